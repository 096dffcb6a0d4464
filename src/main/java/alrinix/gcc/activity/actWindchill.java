/*
 * Computes a wind chill value from a temperature and a wind speed when the button is pressed,
 * using WindChill's Celsius function for selector index 0 and its NWS Fahrenheit function for any
 * other index. calculate parses both fields, puts the result into the output view with a label and
 * a unit, and keeps the bare value plus unit in lastOutput for the copy menu item. Clearing resets
 * the fields, the selector and lastOutput, and the save/restore pair keeps the two raw inputs and
 * the unit index.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.WindChill;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actWindchill extends Activity {

	/**
	 * Read once when the class loads and used to put the label and the value on their own lines.
	 */
	private static String lineSeparator = System.getProperty("line.separator");

	/**
	 * Holds value and unit of the last successful result, or null while no result is shown; copy
	 * hands over this, not the multi-line view text.
	 */
	private String lastOutput = null;

	private EditText tempInput, speedInput;

	private TruncatingChoice systemSelector;

	private TextView outputView;

	private View.OnClickListener createButtonListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calculate();
			}
		};
	}

	private void calculate() {

		try {

			String temperatureInput = tempInput.getText().toString();
			String speedInputStr = speedInput.getText().toString();

			int system = systemSelector.getSelectedIndex();

			String output = null;

			String tempTrimmed = temperatureInput.trim();
			String speedTrimmed = speedInputStr.trim();


			// Both trimmed fields must pass TextUtils.isDouble; if either fails, output stays null
			// and the view is hidden.
			if (TextUtils.isDouble(tempTrimmed) && TextUtils.isDouble(speedTrimmed)) {

				double temp = Double.parseDouble(tempTrimmed);
				double speed = Double.parseDouble(speedTrimmed);

				// Example: system 0 with " -5 " and "20" calls windChillCelsius(-5.0, 20.0); any
				// other index sends the same numbers to the Fahrenheit function.
				if (system == 0) {
					output = WindChill.windChillCelsius(temp, speed);

				} else {
					output = WindChill.windChillNwsFahrenheit(temp, speed);
				}

			}


			// A null result from a WindChill call is handled the same way as unparsable input.
			if (output != null) {

				String outputText = getResources().getString(R.string.windchill_output_text);

				// plain value, used for copying
				String value = output;

				// The view text becomes separator, label, separator, value, then the unit and a
				// final separator added below, so the value sits on its own line, while lastOutput
				// keeps only value and unit.
				output = lineSeparator + outputText + lineSeparator + output;


				if (system == 0) {

					// Celcius
					lastOutput = value + " °C";
					output += " °C";

				} else {

					// Fahrenheit
					lastOutput = value + " °F";
					output += " °F";
				}


				output += lineSeparator;


				outputView.setText(output);
				outputView.setVisibility(View.VISIBLE);

			} else {

				lastOutput = null;
				outputView.setVisibility(View.GONE);
			}

		} catch (Exception e) {

			// Any failure is shown through ErrorDisplay, leaving the output view and lastOutput as
			// they were.
			ErrorDisplay.showError(this, "actWindchill", "w1", 6, "getWindchill", e);
		}

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {

			// override global oritentation settings
			gccApplication app = ((gccApplication) this.getApplication());

			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}

			Settings settings = new Settings(this);

			// set theme
			setTheme(settings.themeResource);

			setContentView(R.layout.windchill);

			// bind input
			tempInput = (EditText) findViewById(R.id.windchill_temp_input);
			speedInput = (EditText) findViewById(R.id.windchill_speed_input);

			// output
			outputView = (TextView) findViewById(R.id.windchill_output);

			// get choosers
			systemSelector = new TruncatingChoice(this, R.id.spinner_1, R.array.windchill_system_values, R.string.windchill_system_select);


			// button listener
			Button calculate = (Button) findViewById(R.id.windchill_button);
			// No text watchers are registered, so editing a field or the selector changes nothing
			// until the button is pressed.
			calculate.setOnClickListener(createButtonListener());


		} catch (Exception e) {

			ErrorDisplay.showError(this, "actWindchill", "w1", 1, "onCreate", e);
		}

	}


	// ############ Menu ####################################################

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		try {

			return MenuHelper.inflateDefaultActivityMenu(this, menu);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actWindchill", "w1", 2, "onCreateOptionsMenu", e);
		}

		return false;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		try {

			// Taken before the clear branch resets lastOutput; copy receives null when no result
			// exists.
			String textOutput = lastOutput;

			if (MenuHelper.isClearItem(this, item)) {

				// clear inputs
				tempInput.setText("");
				speedInput.setText("");
				systemSelector.select(0);

				// also hide results
				lastOutput = null;
				outputView.setText("");
				outputView.setVisibility(View.GONE);

			} else if (MenuHelper.handleCopy(this, item, textOutput)) {

				return true;
			}

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actWindchill", "w1", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
	}


	// ############ Restore State ###########################################

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {

			String temp = savedInstanceState.getString("temp");
			String speed = savedInstanceState.getString("speed");
			int system = savedInstanceState.getInt("system");

			// Restoring the fields does not call calculate, so the output is not rebuilt until the
			// next button press.
			systemSelector.select(system);
			speedInput.setText(speed);
			tempInput.setText(temp);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actWindchill", "w1", 5, "onRestoreInstanceState", e);
		}

	}

	// ############ Save State #############################################


	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		try {

			// Raw, untrimmed text is saved, and calculate trims it again on the next press.
			String temp = tempInput.getText().toString();
			String speed = speedInput.getText().toString();
			int system = systemSelector.getSelectedIndex();

			savedInstanceState.putString("temp", temp);
			savedInstanceState.putString("speed", speed);
			savedInstanceState.putInt("system", system);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actWindchill", "w1", 4, "onSaveInstanceState", e);
		}


		super.onSaveInstanceState(savedInstanceState);
	}

}
