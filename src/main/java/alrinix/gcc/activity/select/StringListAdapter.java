package alrinix.gcc.activity.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import alrinix.gcc.R;

/**
 * Adapter for rows with one text, as the search list shows them. The length of texts is the row
 * count.
 */
public class StringListAdapter extends BaseAdapter
{
	private String[] texts;
	private int layoutId;
	private LayoutInflater inflater;

	public StringListAdapter(Context context, int layout, String[] elements)
	{
		layoutId = layout;
		texts = elements;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount()
	{
		return texts.length;
	}

	public Object getItem(int position)
	{
		return texts[position];
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = inflater.inflate(layoutId, null);

		((TextView) view.findViewById(R.id.select_item_text)).setText(texts[position]);

		return view;
	}
}
