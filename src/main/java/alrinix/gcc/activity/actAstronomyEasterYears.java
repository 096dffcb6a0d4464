/*
 * Lists the years between the bounds 1583 and 10000 on which Easter falls on the date chosen in a
 * spinner. A TextWatcher on the spinner's value view calls showEasterYears on each change, and
 * onCreate calls it once for the initial selection. The spinner index is mapped to two numbers for
 * EasterDates.findEasterYears, and the returned years are laid out five per line. The text is kept
 * in lastResult for the Copy menu item and reset by Clear.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.constants.EasterDates;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actAstronomyEasterYears extends Activity {
	/**
	 * Spinner wrapper bound to spinner_1 with the dates array; its value view is what the
	 * TextWatcher listens to.
	 */
	private TruncatingChoice yearSpinner;
	private TextView output;
	private String lastResult = null;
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
			setContentView(R.layout.astronomy_easteryears);

			yearSpinner = new TruncatingChoice(this, R.id.spinner_1,
					R.array.astronomy_easteryears_dates, R.string.astronomy_easteryears_date_select);
			output = (TextView) findViewById(R.id.astronomy_easteryears_output);
			// The watcher is attached after output is looked up, because each change runs
			// showEasterYears, which writes to output.
			yearSpinner.getValueView().addTextChangedListener(createTextWatcher());

			// Fills the list for the initial selection, since the watcher reacts only to changes
			// made after it is attached.
			showEasterYears();
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomyEasterYears", "a7", 1, "onCreate", ex);
		}
	}

	/// get TextWatcher Listener ///
	private TextWatcher createTextWatcher() {
		return new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// not needed
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// not needed
			}

			@Override
			public void afterTextChanged(Editable s) {
				showEasterYears();
			}
		};
	}

	// Hauptmethode
	private void showEasterYears() {
		try {
			int form = yearSpinner.getSelectedIndex();
			int day_dif;
			// Indices 0 to 9 give day_dif 3 with form 22 to 31; later indices give day_dif 4 with
			// form = index - 9. Example: index 0 gives 3 and 22, index 9 gives 3 and 31, index 10
			// gives 4 and 1, and index 15 gives 4 and 6.
			if (form <= 9) {
				day_dif = 3;
				form += 22;
			} else {
				day_dif = 4;
				form -= 9;
			}
			String[] easterYears = EasterDates.findEasterYears(1583, 10000, day_dif, form);

			String test = "";
			// Counts years on the current line. A line break follows every fifth year except the
			// last one, so 12 years give lines of 5, 5 and 2 with no trailing break. Each year
			// keeps its four trailing spaces.
			int zeileZaehlen = 1;
			for (int i = 0; i < easterYears.length; i++) {
				test += easterYears[i] + "    ";
				if (zeileZaehlen == 5 && i != easterYears.length - 1) {
					test += newLine;
					zeileZaehlen = 0;
				}
				zeileZaehlen++;
			}

			// lastResult is set only after the whole list is joined, so an exception earlier
			// leaves the previous output in place.
			lastResult = test;
			if (lastResult != "") {
				output.setText(lastResult);
				output.setVisibility(View.VISIBLE);
			} else {
				output.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomyEasterYears", "a7", 4, "getEasterYears", ex);
		}
	}

	/// Menu ///
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean retValue = false;

		try {
			retValue = MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomyEasterYears", "a7", 2, "onCreateOptionsMenu", ex);
		}

		return retValue;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		try {
			// Captured before Clear so that Copy gets the current text. Clear resets the spinner
			// to index 0 and then empties and hides the output.
			String copy = lastResult;
			if (MenuHelper.isClearItem(this, item)) {
				yearSpinner.select(0);
				lastResult = null;
				output.setText("");
				output.setVisibility(View.GONE);
			} else if (MenuHelper.handleCopy(this, item, copy)) {
				return true;
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomyEasterYears", "a7", 3, "onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}

	/// instance state ///
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the default instance state is handled; lastResult is not put into the bundle.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

}
