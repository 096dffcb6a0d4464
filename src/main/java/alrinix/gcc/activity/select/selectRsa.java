/*
 * Lists RSA operations from the RsaTypes catalog and opens actRsa for the selected one. onCreate
 * sets orientation and theme, inflates the shared select layout, fills the rows and registers a
 * click listener. openSelection maps the clicked position back through the catalog to the row's
 * name string id and passes that id to actRsa. Each handler reports its own exceptions through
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
import alrinix.gcc.activity.catalog.RsaTypes;
import alrinix.gcc.activity.actRsa;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectRsa extends Activity
{
	/**
	 * Assigned in onCreate before any click can arrive; openSelection starts actRsa with it.
	 */
	Context context;
	/**
	 * Row position to string id maps, read both to build the list and to decide what to send on a
	 * click.
	 */
	private RsaTypes entries = new RsaTypes();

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
			HashMap<Integer, Integer> entries = this.entries.nameIds;

			Intent intent = new Intent(this, actRsa.class);
			// The "rsa" extra carries the name string resource id of the tapped row, not its
			// position. Row 0 sends nameIds.get(0).
			intent.putExtra("rsa", entries.get(pos));
			this.context.startActivity(intent);
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectRsa", "sr4", 5, "selectedRsa", e);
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
			// Positions 0 to size-1 must all be present in both maps. A missing one makes
			// getString throw, and the list gets no adapter.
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
			ErrorDisplay.showError(this, "selectRsa", "sr4", 4, "fillList", e);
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
			// The theme must come before setContentView to affect the inflated views.
			setTheme(settings.themeResource);
			setContentView(R.layout.select);

			// Because populateList traps its own errors, the listener and title lines still run if
			// it fails.
			populateList();
			((ListView)findViewById(R.id.select_list)).setOnItemClickListener(createItemClickListener());
			((TextView)findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.rsa_name));
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "selectRsa", "sr4", 1, "onCreate", e);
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
			ErrorDisplay.showError(this, "selectRsa", "sr4", 2, "onCreateOptionsMenu", e);
		}

		// False after an exception means the options menu is not shown.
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
			ErrorDisplay.showError(this, "selectRsa", "sr4", 3, "onOptionsItemSelected", e);
		}

		// Unhandled or failed items go to the default handling.
		return super.onOptionsItemSelected(item);
	}
}
