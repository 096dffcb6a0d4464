/*
 * Lists rotation variants from the RotxTypes catalog and opens actRotX configured for the tapped
 * one. onCreate applies orientation and theme, inflates the shared select layout, fills the rows
 * from the catalog and attaches a click listener. openSelection turns the clicked position back
 * into that row's name string id and sends the id, not the position, to the target. Failures in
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
import alrinix.gcc.activity.catalog.RotxTypes;
import alrinix.gcc.activity.actRotX;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectRotX extends Activity
{
	/**
	 * Set in onCreate and used to start actRotX.
	 */
	Context context;
	/**
	 * Shared by populateList and openSelection, which keeps the shown row and the sent id aligned.
	 */
	private RotxTypes entries = new RotxTypes();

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

			Intent intent = new Intent(this, actRotX.class);
			// Sends the name's string resource id under "rot". For example, tapping row 3 sends
			// nameIds.get(3), so actRotX must recognise the catalog's name ids.
			intent.putExtra("rot", entries.get(pos));
			this.context.startActivity(intent);
		}
		catch(Exception e)
		{
			ErrorDisplay.showError(this, "selectRotX", "sr3", 5, "selectedRotX", e);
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
			// Reads keys 0 through size-1, so the catalog positions must be contiguous from 0. A
			// gap causes getString to fail and leaves the list empty.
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
			ErrorDisplay.showError(this, "selectRotX", "sr3", 4, "fillList", e);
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
			// Setting the theme before setContentView lets the inflated views use it.
			setTheme(settings.themeResource);
			setContentView(R.layout.select);

			// populateList catches its own errors, so the listener and title are still attached
			// after a failure there.
			populateList();
			((ListView)findViewById(R.id.select_list)).setOnItemClickListener(createItemClickListener());
			((TextView)findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.rotx_select));
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "selectRotX", "sr3", 1, "onCreate", e);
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
			ErrorDisplay.showError(this, "selectRotX", "sr3", 2, "onCreateOptionsMenu", e);
		}

		// Only returned after an exception, which keeps the menu hidden.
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
			ErrorDisplay.showError(this, "selectRotX", "sr3", 3, "onOptionsItemSelected", e);
		}

		// Anything the helper did not handle falls through to the default processing.
		return super.onOptionsItemSelected(item);
	}
}
