/*
 * Shows, for a year typed by the user, the dates and times of the four seasons, plus perihelion
 * and aphelion with the sun distance in AU and in km. The button's click listener calls
 * showSeasons, which validates the year, takes a string array from
 * SeasonCalculator.calculateSeasons and joins its entries with localized labels and month names
 * into one text. That text is stored in lastResult. The Copy menu item passes it to MenuHelper,
 * and Clear or rejected input resets it to null.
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
import alrinix.gcc.constants.AstroCalculator;
import alrinix.gcc.constants.SeasonCalculator;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.math.BigDecimal;

public class actAstronomySeasons extends Activity {
	private EditText yearInput;
	private TextView output;
	/**
	 * Text last shown in the output. It is null after rejected input or Clear and is handed to
	 * Copy as is.
	 */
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
			setContentView(R.layout.astronomy_seasons);

			yearInput = (EditText) findViewById(R.id.astronomy_seasons_year);
			output = (TextView) findViewById(R.id.astronomy_seasons_output);
			Button calculateButton = (Button) findViewById(R.id.astronomy_seasons_button);
			// The calculation runs only when the button is pressed, not while typing.
			calculateButton.setOnClickListener(createClickListener());
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomySeasons", "a8", 1, "onCreate", ex);
		}
	}

	/// get Event Listener ///
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSeasons();
			}
		};
	}

	// Hauptmethode
	private void showSeasons() {
		try {
			String test = yearInput.getText().toString().trim();
			// Blank or non-integer input shows a toast, hides the output and drops lastResult, so
			// Copy has no stale text.
			if (!TextUtils.isInteger(test) || test.equals("")) {
				Toast.makeText(
						actAstronomySeasons.this,
						getResources().getString(
								R.string.err_astronomy_seasons_false),
						Toast.LENGTH_SHORT).show();
				lastResult = null;
				output.setVisibility(View.GONE);
				return;
			} else if (Integer.parseInt(test) < 1583) {
				Toast.makeText(
						actAstronomySeasons.this,
						getResources().getString(
								R.string.err_astronomy_seasons_yeartoosmall),
						Toast.LENGTH_SHORT).show();
				lastResult = null;
				output.setVisibility(View.GONE);
				return;
			}
			// Array layout as read below: pairs 0/1, 2/3, 4/5 and 6/7 are the day and time for the
			// March, June, September and December entries. Entries 8/9 are perihelion, with 10 its
			// distance in AU; entries 11/12 are aphelion, with 13 its distance. All times are
			// labelled UT.
			String[] seasons = SeasonCalculator.calculateSeasons(Integer
					.parseInt(test));
			test = getResources().getString(R.string.astronomy_seasons_spring);
			test += newLine;
			test += seasons[0] + " "
					+ getResources().getString(R.string.astronomy_seasons_mar)
					+ ", " + seasons[1] + " UT";
			test += newLine;
			test += newLine;
			test += getResources().getString(R.string.astronomy_seasons_summer);
			test += newLine;
			test += seasons[2] + " "
					+ getResources().getString(R.string.astronomy_seasons_jun)
					+ ", " + seasons[3] + " UT";
			test += newLine;
			test += newLine;
			test += getResources().getString(R.string.astronomy_seasons_autumn);
			test += newLine;
			test += seasons[4] + " "
					+ getResources().getString(R.string.astronomy_seasons_sep)
					+ ", " + seasons[5] + " UT";
			test += newLine;
			test += newLine;
			test += getResources().getString(R.string.astronomy_seasons_winter);
			test += newLine;
			test += seasons[6] + " "
					+ getResources().getString(R.string.astronomy_seasons_dec)
					+ ", " + seasons[7] + " UT";
			test += newLine;
			test += newLine;
			test += getResources().getString(R.string.astronomy_seasons_peri);
			test += newLine;
			test += seasons[8] + " "
					+ getResources().getString(R.string.astronomy_seasons_jan)
					+ ", " + seasons[9] + " UT";
			test += newLine;
			test += getResources().getString(
					R.string.astronomy_seasons_sundistance)
					+ " " + seasons[10] + " "
					+ getResources().getString(R.string.astronomy_seasons_au);
			// parseDouble throws on a non-numeric entry. The catch below then reports it, and
			// because lastResult is set only at the end, the previous output stays.
			double au = Double.parseDouble(seasons[10]);
			// Multiplying by 100000, rounding and dividing again keeps five decimal places of the
			// km value. Example: if au times AU were 147098074.1234567, the product
			// 14709807412345.67 rounds to 14709807412346, and dividing gives 147098074.12346.
			double km = Math.round((au * 100000 * AstroCalculator.AU)) / 100000.0;
			// toPlainString avoids the exponent form that Double.toString uses from 1e7 upward, so
			// the value prints as 147098074.12346 rather than 1.4709807412346E8.
			test += " = " + BigDecimal.valueOf(km).toPlainString() + " km";
			test += newLine;
			test += newLine;
			test += getResources().getString(R.string.astronomy_seasons_aphe);
			test += newLine;
			test += seasons[11] + " "
					+ getResources().getString(R.string.astronomy_seasons_jul)
					+ ", " + seasons[12] + " UT";
			test += newLine;
			test += getResources().getString(
					R.string.astronomy_seasons_sundistance)
					+ " " + seasons[13] + " "
					+ getResources().getString(R.string.astronomy_seasons_au);
			// Aphelion distance, with the same five-decimal rounding and plain formatting as the
			// perihelion line.
			au = Double.parseDouble(seasons[13]);
			km = Math.round((au * 100000 * AstroCalculator.AU)) / 100000.0;
			test += " = " + BigDecimal.valueOf(km).toPlainString() + " km";
			// Assigned only once the full text exists, so a failure in any step above leaves the
			// earlier result intact.
			lastResult = test;
			if (lastResult != "") {
				output.setText(lastResult);
				output.setVisibility(View.VISIBLE);
			} else {
				output.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomySeasons", "a8", 4, "getSeasons", ex);
		}
	}

	/// Menu ///
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean retValue = false;

		try {
			// Activity variant of the default menu; its Clear and Copy items are told apart
			// through MenuHelper in onOptionsItemSelected.
			retValue = MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomySeasons", "a8", 2, "onCreateOptionsMenu", ex);
		}

		return retValue;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		try {
			// Clear empties the views and lastResult, so Copy yields no old text afterwards.
			String copy = lastResult;
			if (MenuHelper.isClearItem(this, item)) {
				yearInput.setText("");
				output.setText("");
				output.setVisibility(View.GONE);
				lastResult = null;
			} else if (MenuHelper.handleCopy(this, item, copy)) {
				return true;
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAstronomySeasons", "a8", 3, "onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}

	/// instance state ///
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the framework's default instance state is saved; lastResult is not stored, so after
		// recreation it starts as null.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

}
