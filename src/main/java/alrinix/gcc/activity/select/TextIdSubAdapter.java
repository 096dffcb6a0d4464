/*
 * Supplies list rows of a main text and a sub-text, each tagged with a caller-chosen long id from
 * a parallel array. The row count follows the text array, so the sub-text and id arrays must be at
 * least as long.
 */
package alrinix.gcc.activity.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import alrinix.gcc.R;

public class TextIdSubAdapter extends BaseAdapter
{
	private String[] texts;
	private String[] subtexts;
	private long[] ids;
	private int layoutId;
	private LayoutInflater inflater;

	public TextIdSubAdapter(Context context, int layout, String[] elements, String[] sub_elements, long[] element_ids)
	{
		layoutId = layout;
		texts = elements;
		subtexts = sub_elements;
		ids = element_ids;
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
		// Returns the supplied id instead of the position, so click callbacks receive it; for
		// example, ids {42, 7} gives 7 for row 1.
		return ids[position];
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = inflater.inflate(layoutId, null);

		String text = texts[position];
		String sub_text = subtexts[position];
		long id = ids[position];

		TextView viewText = (TextView) view.findViewById(R.id.select_item_text);
		viewText.setText(text);
		// The id is also kept as a String tag, for example "42", so it can be read from the row's
		// text view alone.
		viewText.setTag(String.valueOf(id));

		TextView viewSubtext = (TextView) view.findViewById(R.id.select_item_sub);
		viewSubtext.setText(sub_text);

		return view;
	}
}
