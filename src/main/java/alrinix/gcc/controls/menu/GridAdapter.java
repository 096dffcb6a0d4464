/*
 * Feeds a grid view from an ActivityRegistry. The count and the items come from the registry by
 * position, and the id is the position itself. Each cell gets its name, its icon and a background
 * chosen by Settings.
 */
package alrinix.gcc.controls.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.catalog.ActivityRegistry;
import alrinix.gcc.gcc;

public class GridAdapter extends BaseAdapter {
	private gcc activity;
	private Settings settings;
	private ActivityRegistry items;

	public GridAdapter(gcc activity, ActivityRegistry items, Settings settings) {
		this.activity = activity;
		this.settings = settings;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.getCount();
	}

	@Override
	public Object getItem(int position) {
		return this.items.getLayout(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid;
		TextView textView;
		ImageView imageView;
		LayoutInflater inflater = activity.getLayoutInflater();

		// Each call inflates a new cell with no parent; the convertView passed in is not reused.
		grid = inflater.inflate(R.layout.main_grid_item, null);
		textView = (TextView) grid.findViewById(R.id.home_grid_item_text);
		// getName yields a boxed string resource id, so intValue() picks setText(int), which shows
		// the resource's text rather than the number.
		textView.setText(items.getName(position).intValue());
		imageView = (ImageView) grid.findViewById(R.id.home_grid_item_icon);
		imageView.setBackgroundResource(settings.getHomeItemBackground());
		imageView.setImageResource(items.getIcon(position));

		return grid;
	}
}
