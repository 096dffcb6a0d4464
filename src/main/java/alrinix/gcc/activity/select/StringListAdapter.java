package alrinix.gcc.activity.select;

import android.content.Context;
import android.widget.ArrayAdapter;

import alrinix.gcc.R;

/**
 * Adapter for rows with one text, as the search list shows them: each row is the layout with its
 * text in select_item_text, in the order of elements.
 */
public class StringListAdapter extends ArrayAdapter<String>
{
	public StringListAdapter(Context context, int layout, String[] elements)
	{
		super(context, layout, R.id.select_item_text, elements);
	}
}
