/*
 * Shows one of several static reference tables, chosen by the int extra "table" in the starting
 * intent. onCreate compares that value with the fields of a TableTypes instance and inflates the
 * matching layout. The activity takes no input and does no conversion, and its menu only offers
 * the default return items.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.catalog.TableTypes;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

/**
 * An Activity class, that displays the tables for different other ciphers and numeral systems in use
 */
public class actTables extends Activity
{
	/**
	 * Id of the table to show, read once from the intent extras in onCreate.
	 */
	private int tableType;
	private TableTypes tableConstants = new TableTypes();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			final gccApplication gcc = (gccApplication) getApplication();
			if (gcc.hasOrientation()) setRequestedOrientation(gcc.getOrientation());
			// getExtras returns null for an intent without extras, so the call throws here and
			// goes to ErrorDisplay before any layout is set.
			this.tableType = getIntent().getExtras().getInt("table");
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);

			// The checks are independent ifs rather than an else-if chain, and a value that
			// matches none of them leaves the activity with no content view.
			if (this.tableType == this.tableConstants.morseName){ setContentView(R.layout.morse_table); }
			if (this.tableType == this.tableConstants.numeralName){ setContentView(R.layout.numeral_table); }
			if (this.tableType == this.tableConstants.resistor4Name){ setContentView(R.layout.resistor_table_4); }
			if (this.tableType == this.tableConstants.resistor5Name){ setContentView(R.layout.resistor_table_5); }
			if (this.tableType == this.tableConstants.romanName){ setContentView(R.layout.roman_table); }
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actTables", "t1", 1, "onCreate", exception);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			return MenuHelper.inflateDefaultReturnMenu(this, menu);
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actTables", "t1", 2, "onCreateOptionsMenu", exception);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			// MenuHelper decides which items it handles, and anything else goes to the superclass.
			if (MenuHelper.handleMenuItem(this, item))
			{
				return true;
			}
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actTables", "t1", 3, "onOptionsItemSelected", exception);
		}

		return super.onOptionsItemSelected(item);
	}
}
