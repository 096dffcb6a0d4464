/*
 * Supplies list rows built from three parallel arrays, holding a drawable, a main text and a
 * sub-text for each position. The row count comes from the text array alone, so the image and
 * sub-text arrays must be at least as long or getView throws ArrayIndexOutOfBoundsException.
 * getItem returns the main text and getItemId returns the position.
 */
package alrinix.gcc.activity.select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import alrinix.gcc.R;

public class ImageTextAdapter extends BaseAdapter
{
	private String[] texts;
	private String[] subtexts;
	private Drawable[] images;
	private int layoutId;
	private LayoutInflater inflater;

	public ImageTextAdapter(Context context, int layout, Drawable[] image_elements, String[] elements, String[] sub_elements)
	{
		layoutId = layout;
		images = image_elements;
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
		// Each call inflates a new row and leaves convertView unused. With a null parent, the
		// layout's root layout parameters are not applied.
		View view = inflater.inflate(layoutId, null);

		Drawable image = images[position];
		String text = texts[position];
		String sub_text = subtexts[position];
		
		((ImageView) view.findViewById(R.id.select_item_image)).setImageDrawable(image);
		((TextView) view.findViewById(R.id.select_item_text)).setText(text);
		((TextView) view.findViewById(R.id.select_item_sub)).setText(sub_text);

		return view;
	}
}
