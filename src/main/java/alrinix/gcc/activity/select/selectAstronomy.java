/*
 * Shows a list of astronomy tools and opens the activity for the chosen entry. onCreate applies
 * the stored orientation and theme and loads the layout. fillList then turns AstronomyList's name
 * and label maps into row texts before the click listener is attached. A click maps its position
 * back to a name resource id and compares it with five known ids to pick the activity. Failures in
 * each method are caught and shown through ErrorDisplay with a per-method number.
 */
package alrinix.gcc.activity.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.actAstronomyEasterDate;
import alrinix.gcc.activity.actAstronomyEasterYears;
import alrinix.gcc.activity.actAstronomySeasons;
import alrinix.gcc.activity.actAstronomyShadow;
import alrinix.gcc.activity.actAstronomySunMoon;
import alrinix.gcc.activity.catalog.AstronomyList;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectAstronomy extends Activity
{
	Context context;
	private AstronomyList listData = new AstronomyList();

	private AdapterView.OnItemClickListener createItemClickListener()
	{
		return new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				openItem(position);
			}
		};
	}

	private void openItem(int position)
	{
		try
		{
			HashMap<Integer, Integer> names = listData.names;

			// Routing goes through the name id rather than the raw position, so reordering
			// AstronomyList's entries keeps each row opening its own activity. A position with no
			// key gives null, and the comparisons below unbox it, throwing NullPointerException,
			// which the catch reports.
			Integer selected = names.get(position);

			// Resource ids are distinct, so at most one of these separate checks matches, and an
			// id not listed opens nothing.
			if(selected == R.string.astronomy_sunmoon_name)
			{
				Intent intent = new Intent(this, actAstronomySunMoon.class);
				context.startActivity(intent);
			}

			if(selected == R.string.astronomy_easterdate_name)
			{
				Intent intent = new Intent(this, actAstronomyEasterDate.class);
				context.startActivity(intent);
			}

			if(selected == R.string.astronomy_easteryears_name)
			{
				Intent intent = new Intent(this, actAstronomyEasterYears.class);
				context.startActivity(intent);
			}

			if(selected == R.string.astronomy_seasons_name)
			{
				Intent intent = new Intent(this, actAstronomySeasons.class);
				context.startActivity(intent);
			}

			if(selected == R.string.astronomy_shadow_name)
			{
				Intent intent = new Intent(this, actAstronomyShadow.class);
				context.startActivity(intent);
			}
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectAstronomy", "sa2", 5, "selectedAstronomy", e);
		}
	}

	private void fillList()
	{
		try
		{
			HashMap<Integer, Integer> labels_id = listData.names;
			HashMap<Integer, Integer> text_id = listData.labels;

			String[] text = new String[labels_id.size()];
			String[] values = new String[labels_id.size()];

			// Both maps are read with keys 0 to size minus 1, where size comes from the names map.
			// For example, three entries need keys 0, 1 and 2 in each map, or a null id makes the
			// getString call fail.
			for(int i = 0; i < labels_id.size(); i++)
			{
				text[i] = this.getResources().getString(labels_id.get(i));
				values[i] = this.getResources().getString(text_id.get(i));
			}

			ListView lstSelect = (ListView) findViewById(R.id.select_list);
			lstSelect.setAdapter(new TextSubAdapter(this, R.layout.select_item, text, values));
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectAstronomy", "sa2", 4, "fillList", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			gccApplication app = (gccApplication) this.getApplication();
			if(app.hasOrientation())
				this.setRequestedOrientation(app.getOrientation());

			context = this;
			// setTheme must come before setContentView for the theme to affect the inflated views.
			setTheme(new Settings(this).themeResource);

			setContentView(R.layout.select);

			fillList();

			ListView lstSelect = (ListView) findViewById(R.id.select_list);
			lstSelect.setOnItemClickListener(createItemClickListener());

			TextView title = (TextView) findViewById(R.id.action_bar_title);
			title.setText(getResources().getString(R.string.astronomy_select));
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectAstronomy", "sa2", 1, "onCreate", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			return MenuHelper.inflateDefaultHomeMenu(this, menu);
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectAstronomy", "sa2", 2, "onCreateOptionsMenu", e);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			if(MenuHelper.handleMenuItem(this, item))
				return true;
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectAstronomy", "sa2", 3, "onOptionsItemSelected", e);
		}
		// Items that MenuHelper does not handle, or whose handling threw, go to the default
		// handling.
		return super.onOptionsItemSelected(item);
	}

}
