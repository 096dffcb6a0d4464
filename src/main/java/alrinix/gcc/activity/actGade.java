/*
 * Turns the text typed into the input field into a number list and a character table, rebuilt on
 * every edit through a TextWatcher. RingSettingParser.parseRingSettings does the parsing, and its
 * result is read as three strings. The first is the number list; the other two are paired position
 * by position and shown as rows "x = y". Empty input hides the text, the table and the heading.
 * The clear menu item empties the field, and the input text is kept across recreation through the
 * saved instance state.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.RingSettingParser;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.table.TableWriter;
import alrinix.gcc.gccApplication;

public class actGade extends Activity
{
	private EditText input;
	private TextView output;
	private TableLayout outputTable;
	/**
	 * Heading box for the table, shown and hidden together with it.
	 */
	private LinearLayout lt;
	/**
	 * Output style read from Settings in onCreate and handed to TableWriter on each rebuild.
	 */
	private int numberMode;
	/**
	 * Zeilenumbruch-Symbol
	 */
	private static String lineSeparator = System.getProperty("line.separator");
	
	private TextWatcher createTextWatcher()
	{
		final TextWatcher listener= new TextWatcher()
		{
			// Fires after every change, including setText calls from clearing and from state
			// restore, so those paths also rebuild or hide the output.
			public void afterTextChanged(Editable s)
			{
				updateGade();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		};
		return listener;
	}
	
	private void updateGade()
	{
		try
		{
			String cipher=input.getText().toString().trim();
			if(cipher.length()==0)
			{
				output.setText("");
				output.setVisibility(View.GONE);
				outputTable.setVisibility(View.GONE);
				lt.setVisibility(View.GONE);
			}
			else
			{
				// Index 0 is shown as text, and indexes 1 and 2 are paired by position, so index 2
				// must be at least as long as index 1.
				String[] gadeList=RingSettingParser.parseRingSettings(cipher);
				
				// An empty number list is shown as "-", so the line under the heading always shows
				// a value.
				if(gadeList[0].length()==0) gadeList[0]="-";
				
				// Liste aller möglichen Zahlen
				output.setText(getResources().getString(R.string.gade_allnumbers) + lineSeparator + gadeList[0]);
				output.setVisibility(View.VISIBLE);
				
				// Gade-Tabelle
				TableWriter writer = new TableWriter(this, outputTable, numberMode);
				// The table is hidden while its rows are removed and rebuilt, then shown again
				// once the loop is done.
				outputTable.setVisibility(View.GONE);
				outputTable.removeAllViews();
				// These locals shadow the input and output fields, so inside the loop they are the
				// two character sequences, not the views.
				char[] input=gadeList[1].toCharArray();
				char[] output=gadeList[2].toCharArray();
				
				for (int l = 0; l < input.length; l++)
				{
					// One row per position: with sequences "AB" and "12", the table gets the rows
					// "A = 1" and "B = 2".
					writer.addRow(new String[] {""+input[l]," = ",""+output[l]});
				}
				outputTable.setVisibility(View.VISIBLE);
				lt.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actGade", "g3", 6, "getGade", ex);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			gccApplication app=((gccApplication) getApplication());
			if(app.hasOrientation()) setRequestedOrientation(app.getOrientation());
		
			Settings prefs = new Settings(this);
			numberMode = prefs.getTextViewOutputStyle();
			setTheme(prefs.themeResource);

			// Layout laden
			setContentView(R.layout.gade);

			// Eingabefeld
			input = (EditText) findViewById(R.id.gade_input);
			
			// Ausgabefeld
			output = (TextView) findViewById(R.id.gade_output);
			
			// Tabelle
			outputTable =(TableLayout) findViewById(R.id.gade_output_table);
			
			// Überschrift
			lt=(LinearLayout) findViewById(R.id.title_box_3);
			
			// Listener
			input.addTextChangedListener(createTextWatcher());

		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actGade", "g3", 1, "onCreate", ex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actGade", "g3", 2, "onCreateOptionsMenu", ex);
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			String text = output.getText().toString();
			
			if (MenuHelper.isClearItem(this, item))
			{
				// Setting empty text also triggers the watcher, which hides the same views; the
				// handler then falls through to the default menu handling.
				input.setText("");
				lt.setVisibility(View.GONE);
				outputTable.setVisibility(View.GONE);
				output.setVisibility(View.GONE);
			} else if (MenuHelper.handleCopy(this, item, text))
			{
				return true;
			}
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actGade", "g3", 3, "onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		try
		{
			// Restoring the text fires the watcher, so the number list and table are rebuilt from
			// the input rather than saved themselves.
			String input = savedInstanceState.getString("input");
			this.input.setText(input);
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actGade", "g3", 5, "onRestoreInstanceState", ex);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		try
		{
			// Only the raw input is saved, under the same key that onRestoreInstanceState reads
			// back.
			outState.putString("input", input.getText().toString());
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actGade", "g3", 4, "onSaveInstanceState", ex);
		}
		super.onSaveInstanceState(outState);
	}
}
