/*
 * Lists the Roman numeral modes from the RomanTypes catalog and opens actRoman for the chosen row.
 * onCreate applies orientation and theme, inflates the shared select layout, fills the list and
 * then hooks up a listener. The listener passes the row position on, and openSelection forwards it
 * as the "mode" extra. Each lifecycle and menu handler wraps its work and reports failures through
 * ErrorDisplay.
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
import alrinix.gcc.activity.catalog.RomanTypes;
import alrinix.gcc.activity.actRoman;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectRoman extends Activity
{
	/**
	 * Assigned to this activity during onCreate; openSelection starts actRoman through it.
	 */
	Context context;
	/**
	 * Provides the name and description string ids per row position for populateList.
	 */
	private RomanTypes entries = new RomanTypes();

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
			Intent intent = new Intent(this, actRoman.class);
			// The list position itself becomes the mode. Row 0 sends 0, row 1 sends 1, and so on,
			// so the catalog order must match the modes actRoman expects.
			intent.putExtra("mode", pos);
			this.context.startActivity(intent);
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectRoman", "sr2", 5, "selectedRoman", e);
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
			// Each index from 0 to size-1 must be a key in both maps. Otherwise a null id reaches
			// getString, and the adapter is never set.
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
			ErrorDisplay.showError(this, "selectRoman", "sr2", 4, "fillList", e);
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
			// Applied before setContentView so the inflated layout is styled with it.
			setTheme(settings.themeResource);
			setContentView(R.layout.select);

			// The rows are built first; a caught failure inside populateList does not stop the
			// listener and title from being set.
			populateList();
			((ListView)findViewById(R.id.select_list)).setOnItemClickListener(createItemClickListener());
			((TextView)findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.roman_select));
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "selectRoman", "sr2", 1, "onCreate", e);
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
			ErrorDisplay.showError(this, "selectRoman", "sr2", 2, "onCreateOptionsMenu", e);
		}

		// Returned only after an exception, so no menu is displayed.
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
			ErrorDisplay.showError(this, "selectRoman", "sr2", 3, "onOptionsItemSelected", e);
		}

		// Default handling applies when the helper returns false or throws.
		return super.onOptionsItemSelected(item);
	}
}
