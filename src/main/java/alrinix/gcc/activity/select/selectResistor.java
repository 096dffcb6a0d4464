/*
 * Lists the resistor modes from the ResistorTypes catalog and opens actResistor for the tapped
 * row. onCreate sets orientation and theme, inflates the shared select layout, fills the rows and
 * attaches a listener that forwards the row position to openSelection. Unlike lookups by id, the
 * raw position itself is handed to the target, so catalog order determines the mode. Exceptions in
 * each handler are reported through ErrorDisplay.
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
import alrinix.gcc.activity.catalog.ResistorTypes;
import alrinix.gcc.activity.actResistor;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectResistor extends Activity
{
	/**
	 * Set in onCreate and used by openSelection to start the activity.
	 */
	Context context;
	/**
	 * Maps row position to name and description string ids. It supplies the text only; dispatch
	 * does not read it.
	 */
	private ResistorTypes entries = new ResistorTypes();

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
			Intent intent = new Intent(this, actResistor.class);
			// The position is sent unchanged under "mode". For example, tapping the third row
			// sends 2, so reordering the catalog changes which mode actResistor receives.
			intent.putExtra("mode", pos);
			this.context.startActivity(intent);
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectResistor", "sr1", 5, "selectedResistor", e);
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
			// Assumes the keys run from 0 to size-1 without gaps. A missing key makes getString
			// fail, and no adapter is set.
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
			ErrorDisplay.showError(this, "selectResistor", "sr1", 4, "fillList", e);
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
			// The theme must be in place before the layout is inflated by setContentView.
			setTheme(settings.themeResource);
			setContentView(R.layout.select);

			// Errors in populateList are caught inside it, so the listener and title are attached
			// regardless.
			populateList();
			((ListView)findViewById(R.id.select_list)).setOnItemClickListener(createItemClickListener());
			((TextView)findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.resistor_select));
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "selectResistor", "sr1", 1, "onCreate", e);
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
			ErrorDisplay.showError(this, "selectResistor", "sr1", 2, "onCreateOptionsMenu", e);
		}

		// Only reached when the helper threw; false suppresses the menu.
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
			ErrorDisplay.showError(this, "selectResistor", "sr1", 3, "onOptionsItemSelected", e);
		}

		// Items the helper did not handle, or that caused an exception, go to the default
		// handling.
		return super.onOptionsItemSelected(item);
	}
}
