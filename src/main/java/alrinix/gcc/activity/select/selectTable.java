/*
 * Lists the available tables from the TableTypes catalog and opens the matching screen. onCreate
 * applies orientation and theme, inflates the shared select layout, fills the rows and attaches a
 * click listener. openSelection treats two fixed positions specially and sends every other row to
 * a generic table activity with that row's name string id. The special cases depend on row order
 * in the catalog. Each handler reports its exceptions through ErrorDisplay.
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
import alrinix.gcc.activity.catalog.TableTypes;
import alrinix.gcc.activity.actAsciiTable;
import alrinix.gcc.activity.actNumeralSystems;
import alrinix.gcc.activity.actTables;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectTable extends Activity
{
	/**
	 * Set in onCreate; every branch of openSelection starts its activity through it.
	 */
	Context context;
	/**
	 * Supplies row text and, for the generic branch, the name id that is sent to actTables.
	 */
	private TableTypes entries = new TableTypes();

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
			// Positions 0 and 2 are matched by number, not by catalog id. Reordering the catalog
			// would send these rows to the wrong screen.
			if(pos == 0)
			{
				// ascii
				Intent intent = new Intent(this, actAsciiTable.class);
				this.context.startActivity(intent);
			}
			else if(pos == 2)
			{
				// numeral systems
				Intent intent = new Intent(this, actNumeralSystems.class);
				// A fixed mode of 2 is sent regardless of the catalog contents.
				intent.putExtra("mode", 2);
				this.context.startActivity(intent);
			}
			else
			{
				HashMap<Integer, Integer> entries = this.entries.nameIds;

				Intent intent = new Intent(this, actTables.class);
				// For any other row the name string id is sent under "table". For example, tapping
				// row 1 sends nameIds.get(1), and row 3 sends nameIds.get(3).
				intent.putExtra("table", entries.get(pos));
				this.context.startActivity(intent);
			}
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectTable", "st1", 5, "selectedTable", e);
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
			// Keys must run from 0 to size-1 without gaps. Otherwise getString receives null,
			// throws, and no adapter is set.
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
			ErrorDisplay.showError(this, "selectTable", "st1", 4, "fillList", e);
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
			// The theme is applied before setContentView so the inflated views use it.
			setTheme(settings.themeResource);
			setContentView(R.layout.select);

			// A failure in populateList is caught there, so the listener and title are still set
			// afterwards.
			populateList();
			((ListView)findViewById(R.id.select_list)).setOnItemClickListener(createItemClickListener());
			((TextView)findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.tables_name));
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "selectTable", "st1", 1, "onCreate", e);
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
			ErrorDisplay.showError(this, "selectTable", "st1", 2, "onCreateOptionsMenu", e);
		}

		// Only reached on an exception; false keeps the menu from appearing.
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
			ErrorDisplay.showError(this, "selectTable", "st1", 3, "onOptionsItemSelected", e);
		}

		// The default handling runs when the helper does not consume the item or throws.
		return super.onOptionsItemSelected(item);
	}
}
