/*
 * Shows a themed list of prime-number tools and opens the tool the user taps. onCreate applies the
 * orientation and theme, inflates the shared select layout, fills the rows from the PrimeTypes
 * catalog and then attaches a click listener. A click passes the row position to openSelection,
 * which looks it up in the same catalog to get a name string id and chooses the target activity by
 * that id. Each handler catches its own exceptions and reports them through ErrorDisplay.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.catalog.PrimeTypes;
import alrinix.gcc.activity.actPrimeFactors;
import alrinix.gcc.activity.actPrimeIs;
import alrinix.gcc.activity.actPrimeNearest;
import alrinix.gcc.activity.actPrimeNumber;
import alrinix.gcc.activity.actPrimePosition;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectPrime extends Activity
{
	/**
	 * Assigned in onCreate before the click listener is attached, so openSelection can start
	 * activities through it.
	 */
	Context context;
	/**
	 * Catalog whose nameIds and labelIds map a row position to string resource ids. populateList
	 * and openSelection both read it, so rows and dispatch stay in step.
	 */
	private PrimeTypes entries = new PrimeTypes();

	private OnItemClickListener createItemClickListener()
	{
		return new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				openSelection(position);
			}
		};
	}

	private void openSelection(int pos)
	{
		try
		{
			// The position is used as a map key. A position with no entry gives null, and
			// comparing that null with an int below unboxes it and throws into the catch.
			Integer selected = entries.nameIds.get(pos);

			// Distinct string resources have distinct ids, so at most one of these independent
			// checks matches. An id that none of them lists starts nothing.
			if(selected == R.string.prime_number_name)
			{
				Intent intent = new Intent(this, actPrimeNumber.class);
				this.context.startActivity(intent);
			}

			if(selected == R.string.prime_position_name)
			{
				Intent intent = new Intent(this, actPrimePosition.class);
				this.context.startActivity(intent);
			}

			if(selected == R.string.prime_nearest_name)
			{
				Intent intent = new Intent(this, actPrimeNearest.class);
				this.context.startActivity(intent);
			}

			if(selected == R.string.prime_isprime_name)
			{
				Intent intent = new Intent(this, actPrimeIs.class);
				this.context.startActivity(intent);
			}

			if(selected == R.string.prime_factor_name)
			{
				Intent intent = new Intent(this, actPrimeFactors.class);
				this.context.startActivity(intent);
			}
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectPrime", "sp3", 5, "selectedPrime", e);
		}
	}

	private void populateList()
	{
		try
		{
			HashMap<Integer, Integer> entries = this.entries.nameIds;
			HashMap<Integer, Integer> entryDescription = this.entries.labelIds;

			String[] names = new String[entries.size()];
			String[] descriptions = new String[entries.size()];
			// Keys are read as 0 through size-1, so the catalog must use contiguous positions from
			// 0. A gap returns null, getString fails, and the list is left without an adapter.
			for(int i = 0; i < entries.size(); i++)
			{
				names[i] = getResources().getString(entries.get(i));
				descriptions[i] = getResources().getString(entryDescription.get(i));
			}

			ListView list = (ListView)findViewById(R.id.select_list);
			list.setAdapter(new TextSubAdapter(this, R.layout.select_item, names, descriptions));
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectPrime", "sp3", 4, "fillList", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			gccApplication app = ((gccApplication) getApplication());

			if(app.hasOrientation())
			{
				setRequestedOrientation(app.getOrientation());
			}

			this.context = this;

			Settings settings = new Settings(this);
			// The theme is set before setContentView so the inflated views use it.
			setTheme(settings.themeResource);
			setContentView(R.layout.select);

			// A failure inside populateList is caught there, so the listener and the title are
			// still set.
			populateList();
			((ListView)findViewById(R.id.select_list)).setOnItemClickListener(createItemClickListener());
			((TextView)findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.prime_select));
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "selectPrime", "sp3", 1, "onCreate", e);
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
			ErrorDisplay.showError(this, "selectPrime", "sp3", 2, "onCreateOptionsMenu", e);
		}

		// Reached only after an exception. Returning false keeps the options menu from being
		// shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			if(MenuHelper.handleMenuItem(this, item)) return true;
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectPrime", "sp3", 3, "onOptionsItemSelected", e);
		}

		// Falls back to the platform's handling when the helper did not consume the item or threw.
		return super.onOptionsItemSelected(item);
	}
}
