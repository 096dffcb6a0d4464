/*
 * Supplies list rows of a main text and a sub-text taken by position from two parallel arrays,
 * with the position as the item id. The row count follows the text array, so the sub-text array
 * must be at least as long. Each row is inflated anew from the given layout, which needs
 * select_item_text and select_item_sub views.
 */
package alrinix.gcc.activity.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import alrinix.gcc.R;

public class TextSubAdapter extends BaseAdapter
{
	private String[] texts;
	private String[] subtexts;
	private int layoutId;
	private LayoutInflater inflater;

	public TextSubAdapter(Context context, int layout, String[] elements, String[] sub_elements)
	{
		layoutId = layout;
		texts = elements;
		subtexts = sub_elements;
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

		String text = texts[position];
		String sub_text = subtexts[position];

		((TextView) view.findViewById(R.id.select_item_text)).setText(text);
		((TextView) view.findViewById(R.id.select_item_sub)).setText(sub_text);

		return view;
	}
}
