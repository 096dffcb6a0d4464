/*
 * Computes the Easter date for a year typed by the user. The button's click listener calls
 * showEasterDate, which validates the input, asks EasterDates.easterSunday for the result values
 * and joins them with localized labels and month names into one text. That text is kept in
 * lastResult. The Copy menu item hands it to MenuHelper, and Clear or rejected input resets it to
 * null. Nothing is calculated until the button is pressed.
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
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.constants.EasterDates;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actAstronomyEasterDate extends Activity {
	private EditText yearInput;
	private TextView output;
	/**
	 * Text last shown in the output. It is null whenever nothing valid has been calculated, and
	 * Copy receives it as is.
	 */
	private String lastResult = null;
	/**
	 * Platform line separator placed between the lines of the result text.
	 */
	private static String newLine = System.getProperty("line.separator");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Set start values
			gccApplication app = (gccApplication) getApplication();
			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.astronomy_easterdate);

			yearInput = (EditText) findViewById(R.id.astronomy_easterdate_year);
			output = (TextView) findViewById(R.id.astronomy_easterdate_output);
			Button calculateButton=(Button) findViewById(R.id.astronomy_easterdate_button);
			// The calculation runs only on a button press, not while the year is being typed.
			calculateButton.setOnClickListener(createClickListener());
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomyEasterDate", "a6", 1, "onCreate", ex);
		}
	}

	/// get Event Listener ///
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEasterDate();
			}
		};
	}

	// Hauptmethode
	private void showEasterDate() {
		try {
			String test = yearInput.getText().toString().trim();
			// Input must be a non-empty integer. Otherwise a toast is shown, the output is hidden
			// and lastResult is forgotten, so Copy yields no previous text.
			if (!TextUtils.isInteger(test) || test.equals("")) {
				Toast.makeText(
						actAstronomyEasterDate.this,
						getResources().getString(
								R.string.err_astronomy_easterdate_false),
						Toast.LENGTH_SHORT).show();
				lastResult = null;
				output.setVisibility(View.GONE);
				return;
			} else if (Integer.parseInt(test) < 1583) {
				Toast.makeText(
						actAstronomyEasterDate.this,
						getResources().getString(
								R.string.err_astronomy_easterdate_yeartoosmall),
						Toast.LENGTH_SHORT).show();
				lastResult = null;
				output.setVisibility(View.GONE);
				return;
			}
			// Result array as read below: index 0 and 1 give the day and month of Easter Sunday,
			// and index 2 and 3 give the day and month of the full moon. Each date is printed as
			// the day, a dot and a space, then a month name.
			String[] easterDates = EasterDates.easterSunday(Integer
					.parseInt(test));
			test = getResources().getString(
					R.string.astronomy_easterdate_easter);
			test += newLine;
			test += easterDates[0] + ". ";
			if (easterDates[1] == "3") {
				test += getResources().getString(R.string.astronomy_easterdate_mar);
			} else {
				test += getResources().getString(R.string.astronomy_easterdate_apr);
			}
			test += newLine;
			test += newLine;
			test += getResources().getString(
					R.string.astronomy_easterdate_fullmoon);
			test += newLine;
			test += easterDates[2] + ". ";
			if (easterDates[3] == "3") {
				test += getResources().getString(R.string.astronomy_easterdate_mar);
			} else {
				test += getResources().getString(R.string.astronomy_easterdate_apr);
			}
			// lastResult is assigned only after the whole text is built, so an exception while
			// building leaves the previous result and output as they were.
			lastResult = test;
			if (lastResult != "") {
				output.setText(lastResult);
				output.setVisibility(View.VISIBLE);
			} else {
				output.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomyEasterDate", "a6", 4, "getEasterDate", ex);
		}
	}

	/// Menu ///
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean retValue = false;

		try {
			// Uses the activity variant of the default menu; Clear and Copy items are recognised
			// through MenuHelper in onOptionsItemSelected.
			retValue = MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomyEasterDate", "a6", 2, "onCreateOptionsMenu", ex);
		}

		return retValue;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		try {
			// Clear empties the views and lastResult, so Copy yields no old text afterwards.
			String copy = lastResult;
			// The text is captured before the Clear branch. After Clear, the method does not
			// return early but falls through to the default handling and returns its result.
			if (MenuHelper.isClearItem(this, item)) {
				yearInput.setText("");
				output.setText("");
				output.setVisibility(View.GONE);
				lastResult = null;
			} else if (MenuHelper.handleCopy(this, item, copy)) {
				return true;
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomyEasterDate", "a6", 3, "onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}

	/// instance state ///
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the framework's default instance state is saved; lastResult is not put into the
		// bundle, so after recreation it starts as null.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

}
