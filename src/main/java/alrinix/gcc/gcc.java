/*
 * Home screen activity: onCreate increments the start counter, pins the current screen orientation
 * when the lock setting is on, applies the theme from Settings and fills a grid whose positions
 * index an ActivityRegistry. Tapping an item launches that registry entry. The settings screen is
 * started for a result, so that on return the orientation and theme are read again and the screen
 * is rebuilt when the theme changed. The pinned orientation is held in gccApplication, shared
 * across the process.
 */
package alrinix.gcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import alrinix.gcc.activity.actSettings;
import alrinix.gcc.activity.catalog.ActivityRegistry;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.GridAdapter;
import alrinix.gcc.controls.menu.MenuHelper;

public class gcc extends Activity
{
	/**
	 * -1 until onCreate applies a theme; compared with the freshly loaded themeResource when the
	 * settings screen returns.
	 */
	private int currentTheme = -1;
	private Context context = null;
	private ActivityRegistry registry = new ActivityRegistry(this);

	// onActivityResult
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// settings
		if (requestCode == 1337)
		{
			// 1337 is the request code launchActivity uses for the settings screen; orientation
			// and theme are re-read from preferences.
			Settings prefs = new Settings(this);

			// orientation
			if (prefs.lock)
			{
				// Reuses the orientation recorded in onCreate; if none was recorded, the requested
				// orientation is left unchanged.
				gccApplication myApp = (gccApplication) getApplication();

				if (myApp.hasOrientation())
					setRequestedOrientation(myApp.getOrientation());
			}
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

			// theme
			if (currentTheme != prefs.themeResource)
			{
				setTheme(prefs.themeResource);
				currentTheme = prefs.themeResource;

				// Rebuilds the screen by re-running onCreate, which sets the new theme before
				// inflating the layout again.
				super.onStop();
				onCreate(getIntent().getExtras());
			}
		}
	}

	// onCreate
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		context = this;

		try
		{
			Settings settings = new Settings(this);

			// starts incrementor
			settings.incrementStarts(this);

			// orientation
			if (settings.lock)
			{
				gccApplication myApp = (gccApplication) getApplication();

				// Locks to whichever of landscape or portrait the device is in at this start.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					myApp.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				else
					myApp.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				if (myApp.hasOrientation())
					setRequestedOrientation(myApp.getOrientation());
			}

			// theme settings
			setTheme(settings.themeResource);
			currentTheme = settings.themeResource;
			// The theme is set before setContentView so the layout inflates with that style.
			setContentView(R.layout.main);

			// adapter and listener
			GridAdapter ia = new GridAdapter(this, registry, settings);

			GridView dataGrid = (GridView) findViewById(R.id.home_grid);
			dataGrid.setAdapter(ia);
			dataGrid.setOnItemClickListener(createGridClickListener(this));
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "gcc", "gcc", 1, "onCreate", e);
		}
	}

	// onCreateOptionsMenu
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			return MenuHelper.inflateHomeMenu(this, menu);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "gcc", "gcc", 2, "onCreateOptionsMenu", e);
			return false;
		}
	}

	// onOptionsItemSelected
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			if (MenuHelper.handleMenuItem(this, item))
				return true;
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "gcc", "gcc", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
	}

	// show search
	public void showSearch(View v)
	{
		onSearchRequested();
	}

	private void launchActivity(int position)
	{
		try
		{
			Class<?> selectedActivity = registry.getActivityClass(position);
			// Only the settings activity is started for a result, with mode 0, so its return
			// triggers onActivityResult.
			if (selectedActivity == actSettings.class)
			{
				Context c = context;
				Intent i = new Intent(c, selectedActivity);
				i.putExtra("mode", 0);
				startActivityForResult(i, 1337);
			}
			else
			{
				Context c = context;
				Intent i = new Intent(c, selectedActivity);
				c.startActivity(i);
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "gcc", "gcc", 5, "gridSelectSwitch", e);
		}
	}

	private AdapterView.OnItemClickListener createGridClickListener(gcc gcc)
	{
		return new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The clicked grid position is the registry index.
				launchActivity(position);
			}
		};
	}
}
