/*
 * Lets the user enter a date, time and timezone, checks them, and fills three text views with sun
 * and moon values that AstroCalculator computes for the coordinates held by a
 * CoordinatesController. The button listener calls updateSunMoon, which reads the six fields and
 * the timezone spinner, rejects bad input, then turns the returned string array into labelled
 * lines by fixed index. The combined text is kept in lastResult, which the options menu hands to
 * the copy action and which clear resets together with every field. onCreate must run first, since
 * it binds every view field and creates the controller that updateSunMoon and the menu use.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.AstroCalculator;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.gccApplication;
import alrinix.gcc.geodesy.Ellipsoid;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * activity for astronomy sun and moon calculations
 */
public class actAstronomySunMoon extends Activity {

	/**
	 * Line separator of the running platform, used between output lines and between the three
	 * blocks joined into lastResult.
	 */
	private static String							newLine						= System.getProperty("line.separator");
	/**
	 * Set only after a full calculation and reset to null on rejected input or clear, so copy sees
	 * null rather than stale text in those cases.
	 */
	private String									lastResult					= null;

	/**
	 * Date and time parts; every field except the seconds must hold an integer, while the seconds
	 * may hold a decimal.
	 */
	private EditText								inputYear, inputMonth, inputDay, inputHour, inputMinute,
			inputSecond;
	/**
	 * outputSun and outputSunSpecific take the two sun blocks and outputMoon the moon block;
	 * whenever there is no result they are hidden together with the title boxes.
	 */
	private TextView								outputSun, outputSunSpecific, outputMoon;
	private LinearLayout							sunBox, moonBox;
	private TruncatingChoice						spinnerTimezone;

	/**
	 * Supplies the two values passed to the calculator ahead of the date; the clear menu item also
	 * resets it.
	 */
	private CoordinatesController	gps;

	// listener for calculation button
	private View.OnClickListener createBtnListener() {
		// Each click recomputes everything from the current field contents; no earlier result is
		// reused.
		return new View.OnClickListener() {
			public void onClick(View v) {
				updateSunMoon();
			}
		};
	}

	// recognise timezone from timezone drop-down menu
	private double getSelectedTimezone() {
		// Maps the spinner position to the offset passed as tmz to the calculator; some entries
		// are fractional, for example index 25 gives 5.75. Only the index is read, so these cases
		// must stay in the same order as the spinner's entries.
		switch (spinnerTimezone.getSelectedIndex()) {
			// start selection
			case (0) :
				return -12;
			case (1) :
				return -11;
			case (2) :
				return -10;
			case (3) :
				return -9.5;
			case (4) :
				return -9;
			case (5) :
				return -8;
			case (6) :
				return -7;
			case (7) :
				return -6;
			case (8) :
				return -5;
			case (9) :
				return -4.5;
			case (10) :
				return -4;
			case (11) :
				return -3.5;
			case (12) :
				return -3;
			case (13) :
				return -2.5;
			case (14) :
				return -2;
			case (15) :
				return -1;
			case (16) :
				return 0;
			case (17) :
				return 1;
			case (18) :
				return 2;
			case (19) :
				return 3;
			case (20) :
				return 3.5;
			case (21) :
				return 4;
			case (22) :
				return 4.5;
			case (23) :
				return 5;
			case (24) :
				return 5.5;
			case (25) :
				return 5.75;
			case (26) :
				return 6;
			case (27) :
				return 6.5;
			case (28) :
				return 7;
			case (29) :
				return 8;
			case (30) :
				return 9;
			case (31) :
				return 9.5;
			case (32) :
				return 10;
			case (33) :
				return 10.5;
			case (34) :
				return 11;
			case (35) :
				return 11.5;
			case (36) :
				return 12;
			case (37) :
				return 12.75;
			case (38) :
				return 13;
			case (39) :
				return 14;
			// An index outside 0–39 falls back to 0, the same offset as index 16, which onCreate
			// and clear select by default.
			default :
				return 0;
			// stop selection
		}
	}

	// update output from inputs
	private void updateSunMoon() {
		// Any exception from parsing, resources or the calculator is caught below and handed to
		// ErrorDisplay, leaving the views as they were.
		try {
			// get text from inputs
			String inY = inputYear.getText().toString().trim();
			String inM = inputMonth.getText().toString().trim();
			String inD = inputDay.getText().toString().trim();
			String inH = inputHour.getText().toString().trim();
			String inMi = inputMinute.getText().toString().trim();
			String inS = inputSecond.getText().toString().trim();
			// recognise timezone from timezone drop-down menu
			double tmz = getSelectedTimezone();

			// test if number strings are numbers
			if (TextUtils.isInteger(inY) == false || TextUtils.isInteger(inM) == false
					|| TextUtils.isInteger(inD) == false || TextUtils.isInteger(inH) == false
					|| TextUtils.isInteger(inMi) == false || TextUtils.isDouble(inS) == false
					// test also if inputs are empty
					|| inY.equals("") || inM.equals("") || inD.equals("") || inH.equals("") || inMi.equals("")
					|| inS.equals("") || Double.parseDouble(inS) < 0 || Double.parseDouble(inS) >= 60) {
				// Reached when any field is empty or not numeric, or when the seconds fall outside
				// [0, 60). Short-circuiting means Double.parseDouble(inS) only runs after isDouble
				// accepted inS and inS is non-empty. For example, seconds "59.5" pass while "60"
				// is rejected.
				lastResult = null;
				// give user information about false input
				Toast.makeText(actAstronomySunMoon.this,
						getResources().getString(R.string.err_astronomy_sunmoon_false), Toast.LENGTH_SHORT).show();
				// set text fields gone
				outputSun.setVisibility(View.GONE);
				outputSunSpecific.setVisibility(View.GONE);
				outputMoon.setVisibility(View.GONE);
				// set category title boxes gone
				sunBox.setVisibility(View.GONE);
				moonBox.setVisibility(View.GONE);
				// get out from here
				return;
			}

			// check if date is ok
			SimpleDateFormat x = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
			// The seconds are left out of this pattern because they were range-checked above and
			// may carry a fraction.
			String d = inY + "-" + inM + "-" + inD + "-" + inH + "-" + inMi;
			// Non-lenient parsing rejects out-of-range parts instead of rolling them over, so
			// month 13, or day 30 in month 2, ends in the catch below rather than being shifted to
			// another date.
			x.setLenient(false);
			try {
				x.parse(d.trim());
			}
			// if not catch exception
			catch (ParseException e) {
				// Same handling as the numeric check: clear lastResult, warn with a toast and hide
				// all output views and title boxes.
				lastResult = null;
				// give user information about false input
				Toast.makeText(actAstronomySunMoon.this,
						getResources().getString(R.string.err_astronomy_sunmoon_false), Toast.LENGTH_SHORT).show();
				// set text fields gone
				outputSun.setVisibility(View.GONE);
				outputSunSpecific.setVisibility(View.GONE);
				outputMoon.setVisibility(View.GONE);
				// set category title boxes gone
				sunBox.setVisibility(View.GONE);
				moonBox.setVisibility(View.GONE);
				// get out from here
				return;
			}

			// The calculation runs only when the controller returns exactly two values; any other
			// length skips the whole block, leaving the visible output and lastResult unchanged
			// and showing no message.
			double[] res = gps.getCoordinates();
			if (res.length == 2) {
				// calculate
				Settings settings = new Settings(this);
				Ellipsoid elp = new Ellipsoid(settings.ellipsoidType,
						settings.ellipsoidA, settings.ellipsoidInvF);
				// The returned array is read by fixed position up to index 38; the integers parsed
				// here come from the same strings that passed the checks above.
				String[] calc = AstroCalculator.calculate(res[0], res[1], Integer.parseInt(inY),
						Integer.parseInt(inM), Integer.parseInt(inD), Integer.parseInt(inH),
						Integer.parseInt(inMi), Double.parseDouble(inS), tmz, elp);

				// write output
				String sun = getResources().getString(R.string.astronomy_sunmoon_sun0) + ": " + calc[0]
						+ "sec" + newLine;
				sun += getResources().getString(R.string.astronomy_sunmoon_sun1) + ": " + calc[1] + "d"
						+ newLine;
				sun += getResources().getString(R.string.astronomy_sunmoon_sun2) + ": " + calc[2] + "h"
						+ newLine;
				// The last sun line has no trailing separator because the three blocks are joined
				// with newLine when lastResult is built.
				sun += getResources().getString(R.string.astronomy_sunmoon_sun3) + ": " + calc[3] + "h";
				// insert additional info
				String suns = getResources().getString(R.string.astronomy_sunmoon_sun4) + ": " + calc[4]
						+ "km" + newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun5) + ": " + calc[5] + "km"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun6) + ": " + calc[6] + "°"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun7) + ": " + calc[7] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun8) + ": " + calc[8] + "°"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun9) + ": " + calc[9] + "°"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun10) + ": " + calc[10] + "°"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun11) + ": " + calc[11] + "'"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun12) + ": " + calc[12] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun13) + ": " + calc[13] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun14) + ": " + calc[14] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun15) + ": " + calc[15] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun16) + ": " + calc[16] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun17) + ": " + calc[17] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun18) + ": " + calc[18] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun19) + ": " + calc[19] + "h"
						+ newLine;
				suns += getResources().getString(R.string.astronomy_sunmoon_sun20) + ": " + calc[20] + "h"
						+ newLine;
				// Only the label is appended here; the switch below adds the sign name from
				// calc[21].
				suns += getResources().getString(R.string.astronomy_sunmoon_sun21) + ": ";
				// recognise sign of the sun and display it as categorical data
				switch (Integer.parseInt(calc[21])) {
					// calc[21] must parse as an integer, or the NumberFormatException goes to the
					// outer catch; a value outside 0–11 matches no case and leaves the label with
					// nothing after it.
					case (0) :
						suns += getResources().getString(R.string.astronomy_sunmoon_aries);
						break;
					case (1) :
						suns += getResources().getString(R.string.astronomy_sunmoon_taurus);
						break;
					case (2) :
						suns += getResources().getString(R.string.astronomy_sunmoon_gemini);
						break;
					case (3) :
						suns += getResources().getString(R.string.astronomy_sunmoon_cancer);
						break;
					case (4) :
						suns += getResources().getString(R.string.astronomy_sunmoon_leo);
						break;
					case (5) :
						suns += getResources().getString(R.string.astronomy_sunmoon_virgo);
						break;
					case (6) :
						suns += getResources().getString(R.string.astronomy_sunmoon_libra);
						break;
					case (7) :
						suns += getResources().getString(R.string.astronomy_sunmoon_scorpio);
						break;
					case (8) :
						suns += getResources().getString(R.string.astronomy_sunmoon_sagittarius);
						break;
					case (9) :
						suns += getResources().getString(R.string.astronomy_sunmoon_capricornus);
						break;
					case (10) :
						suns += getResources().getString(R.string.astronomy_sunmoon_aquarius);
						break;
					case (11) :
						suns += getResources().getString(R.string.astronomy_sunmoon_pisces);
						break;
				}
				// moon variables
				String moon = getResources().getString(R.string.astronomy_sunmoon_sun22) + ": " + calc[22] + "km"
						+ newLine;
				// The moon lines use indices 22–33 in order, then 38, then 34 with 36, then 35 and
				// 37, so the display order differs from the array order.
				moon += getResources().getString(R.string.astronomy_sunmoon_sun23) + ": " + calc[23] + "km"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun24) + ": " + calc[24] + "°"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun25) + ": " + calc[25] + "°"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun26) + ": " + calc[26] + "h"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun27) + ": " + calc[27] + "°"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun28) + ": " + calc[28] + "°"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun29) + ": " + calc[29] + "°"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun30) + ": " + calc[30] + "'"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun31) + ": " + calc[31] + "h"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun32) + ": " + calc[32] + "h"
						+ newLine;
				moon += getResources().getString(R.string.astronomy_sunmoon_sun33) + ": " + calc[33] + "h"
						+ newLine;
				// insert julian day string
				moon += getResources().getString(R.string.astronomy_sunmoon_sun38) + ": " + calc[38] + "d"
						+ newLine;
				// display moon phase
				moon += getResources().getString(R.string.astronomy_sunmoon_sun36) + ": ";
				// display phase angle and name of the moon phase
				moon += calc[34] + "° = ";
				// Index 36 selects the phase name shown after the angle from calc[34]; both 0 and
				// 8 give the new-moon text, and a value outside 0–8 adds no name.
				switch (Integer.parseInt(calc[36])) {
					case (0) :
						moon += getResources().getString(R.string.astronomy_sunmoon_newmoon);
						break;
					case (1) :
						moon += getResources().getString(R.string.astronomy_sunmoon_waxingcrescent);
						break;
					case (2) :
						moon += getResources().getString(R.string.astronomy_sunmoon_firstquarter);
						break;
					case (3) :
						moon += getResources().getString(R.string.astronomy_sunmoon_waxingmoon);
						break;
					case (4) :
						moon += getResources().getString(R.string.astronomy_sunmoon_fullmoon);
						break;
					case (5) :
						moon += getResources().getString(R.string.astronomy_sunmoon_decmoon);
						break;
					case (6) :
						moon += getResources().getString(R.string.astronomy_sunmoon_lastquarter);
						break;
					case (7) :
						moon += getResources().getString(R.string.astronomy_sunmoon_deccrescent);
						break;
					case (8) :
						moon += getResources().getString(R.string.astronomy_sunmoon_newmoon);
						break;
				}
				// insert percentage value
				moon += newLine + getResources().getString(R.string.astronomy_sunmoon_sun35) + ": " + calc[35]
						+ "%";
				// insert sign of moon position
				moon += newLine + getResources().getString(R.string.astronomy_sunmoon_sun37) + ": ";
				// recognise sign of the moon and display it as categorical data
				switch (Integer.parseInt(calc[37])) {
					// Same sign mapping as for the sun, read from calc[37]; a value outside 0–11
					// again adds nothing.
					case (0) :
						moon += getResources().getString(R.string.astronomy_sunmoon_aries);
						break;
					case (1) :
						moon += getResources().getString(R.string.astronomy_sunmoon_taurus);
						break;
					case (2) :
						moon += getResources().getString(R.string.astronomy_sunmoon_gemini);
						break;
					case (3) :
						moon += getResources().getString(R.string.astronomy_sunmoon_cancer);
						break;
					case (4) :
						moon += getResources().getString(R.string.astronomy_sunmoon_leo);
						break;
					case (5) :
						moon += getResources().getString(R.string.astronomy_sunmoon_virgo);
						break;
					case (6) :
						moon += getResources().getString(R.string.astronomy_sunmoon_libra);
						break;
					case (7) :
						moon += getResources().getString(R.string.astronomy_sunmoon_scorpio);
						break;
					case (8) :
						moon += getResources().getString(R.string.astronomy_sunmoon_sagittarius);
						break;
					case (9) :
						moon += getResources().getString(R.string.astronomy_sunmoon_capricornus);
						break;
					case (10) :
						moon += getResources().getString(R.string.astronomy_sunmoon_aquarius);
						break;
					case (11) :
						moon += getResources().getString(R.string.astronomy_sunmoon_pisces);
						break;
				}

				// keep combined result for the options menu
				lastResult = sun + newLine + suns + newLine + moon;

				// set text fields visible if variable is correct
				if (sun != "") {
					// insert results
					this.outputSun.setText(sun);
					// Each result view is made visible along with a title box, so the titles are
					// shown and hidden together with their text.
					this.outputSun.setVisibility(View.VISIBLE);
					// set category title boxes visible
					sunBox.setVisibility(View.VISIBLE);
					// insert results
					this.outputSunSpecific.setText(suns);
					this.outputSunSpecific.setVisibility(View.VISIBLE);
					// set category title boxes visible
					moonBox.setVisibility(View.VISIBLE);
					// insert results
					this.outputMoon.setText(moon);
					this.outputMoon.setVisibility(View.VISIBLE);
				}
				// if not set gone
				else {
					// Hides every output view and both title boxes, matching the state after
					// rejected input.
					this.outputSun.setVisibility(View.GONE);
					this.outputSunSpecific.setVisibility(View.GONE);
					this.outputMoon.setVisibility(View.GONE);
					// set category title boxes gone
					sunBox.setVisibility(View.GONE);
					moonBox.setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
			// Reports the failure through ErrorDisplay; visibility and lastResult keep whatever
			// state they had when the exception was thrown.
			ErrorDisplay.showError(this, "actAstronomySunMoon", "a9", 4, "getSunMoon", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// apply orientation
			gccApplication app = (gccApplication) getApplication();
			// Orientation and theme are applied before setContentView, since a theme set after the
			// layout is inflated would not affect those views.
			if (app.hasOrientation())
				setRequestedOrientation(app.getOrientation());

			// apply theme
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.astronomy_sunmoon);

			// Created before any click or menu use, because both updateSunMoon and the clear item
			// call into it.
			gps = new CoordinatesController(this, 1);

			// The casts rely on the layout declaring these ids with matching view types; a
			// mismatch throws here and is reported by the catch below.
			this.inputYear = (EditText) findViewById(R.id.astronomy_sunmoon_year);
			this.inputMonth = (EditText) findViewById(R.id.astronomy_sunmoon_month);
			this.inputDay = (EditText) findViewById(R.id.astronomy_sunmoon_day);
			this.inputHour = (EditText) findViewById(R.id.astronomy_sunmoon_hour);
			this.inputMinute = (EditText) findViewById(R.id.astronomy_sunmoon_minute);
			this.inputSecond = (EditText) findViewById(R.id.astronomy_sunmoon_second);
			this.outputSun = (TextView) findViewById(R.id.astronomy_sunmoon_output);
			this.outputSunSpecific = (TextView) findViewById(R.id.astronomy_sunmoon_sun_output);
			this.outputMoon = (TextView) findViewById(R.id.astronomy_sunmoon_moon_output);
			this.sunBox = (LinearLayout) findViewById(R.id.title_box_sun);
			this.moonBox = (LinearLayout) findViewById(R.id.title_box_moon);

			// set timezone ui and default timezone
			this.spinnerTimezone = new TruncatingChoice(this, R.id.timezone,
					R.array.astronomy_timezone_values, R.string.astronomy_sunmoon_timezone_label);
			// Index 16 is the entry that getSelectedTimezone maps to offset 0, the same position
			// the clear item restores.
			this.spinnerTimezone.select(16);

			// set listener to button
			Button btn = (Button) findViewById(R.id.astronomy_sunmoon_button);
			View.OnClickListener l = createBtnListener();
			btn.setOnClickListener(l);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAstronomySunMoon", "a9", 1, "onCreate", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAstronomySunMoon", "a9", 2, "onCreateOptionsMenu", e);
			// Returning false means no options menu is shown when inflation fails.
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// This is null until a calculation has succeeded, and again after clearing or invalid
			// input. It holds the sun, sun detail and
			// moon text joined by line separators.
			String outp = lastResult;
			// Clear resets the controller, every input, the spinner default and all output, and
			// nulls lastResult; it then falls through to the superclass call instead of returning
			// true.
			if (MenuHelper.isClearItem(this, item)) {
				gps.clearForm();
				lastResult = null;
				this.inputYear.setText("");
				this.inputMonth.setText("");
				this.inputDay.setText("");
				this.inputHour.setText("");
				this.inputMinute.setText("");
				this.inputSecond.setText("");
				this.spinnerTimezone.select(16);
				this.outputSun.setText("");
				this.outputSun.setVisibility(View.GONE);
				this.outputSunSpecific.setText("");
				this.outputSunSpecific.setVisibility(View.GONE);
				this.outputMoon.setText("");
				this.outputMoon.setVisibility(View.GONE);
				this.sunBox.setVisibility(View.GONE);
				this.moonBox.setVisibility(View.GONE);
			} else {
				// Any other item goes to the copy helper with lastResult, which is null when no
				// valid calculation exists; items the helper does not handle fall through to the
				// superclass.
				if (MenuHelper.handleCopy(this, item, outp))
					return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAstronomySunMoon", "a9", 3, "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// No state of its own is saved; lastResult starts as null again in a recreated activity,
		// so copy has nothing to offer until the button is pressed again.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
	}

}
