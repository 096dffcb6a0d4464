/*
 * Computes the distance and the initial and final bearings between two coordinate pairs entered in
 * two CoordinatesController inputs. A button click runs getOutput. It reads both inputs, builds an
 * ellipsoid from Settings, calls Geodesic.inverse and writes a multi-line report into the output
 * view. The same run stores a one-line copy of the figures in result, which the options menu
 * copies or clears. onCreate must have built the controllers and views before any click or menu
 * action reaches them.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.Geodesic;
import alrinix.gcc.geodesy.UnitConverter;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actCoordinatesDistance extends Activity {

	/* Global declaration area */
	private static String lineSeparator = System.getProperty("line.separator");
	private CoordinatesController mInputField1;
	private CoordinatesController mInputField2;
	/**
	 * Hidden until a run succeeds; the clear menu item and the error path set it back to GONE.
	 */
	private TextView mOutputview;
	/**
	 * One-line copy text from the last successful run; null after clear.
	 */
	private String result = null;
	/* End of declaration area */

	/**
	 * OnClickListener
	 */
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOutput();
			}
		};
	}

	/**
	 * Calculate and present the result
	 */
	private void getOutput() {
		try {
			double[] coordinate1 = mInputField1.getCoordinates();
			double[] coordinate2 = mInputField2.getCoordinates();
			// If either point does not give exactly two values, the run ends silently and the
			// output view and result stay as they were.
			if (coordinate1.length != 2 || coordinate2.length != 2) {
				return;
			}

			String txtDistance = getResources().getString(R.string.coordinates_distance);
			String txtBegin = getResources().getString(R.string.coordinates_initial_bearing);
			String txtEnd = getResources().getString(R.string.coordinates_final_bearing);
			Settings settings = new Settings(this);

			Ellipsoid ellipsoid = new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF);
			// Only the first three entries of the returned array are read: [0] is written with the
			// unit m, and [1] and [2] are written with a degree sign as the initial and final
			// bearing.
			double[] fResult = Geodesic.inverse(coordinate1[0], coordinate1[1], coordinate2[0], coordinate2[1], 0, ellipsoid);
			double fLength = fResult[0];
			double fBegin = fResult[1];
			double fEnd = fResult[2];

			String output = (lineSeparator + txtDistance + lineSeparator);
			output += (TextUtils.formatFixed(fLength, 4, false) + " m" + lineSeparator);
			// The kilometre line divides the metre value by 1000, so 2500 m becomes 2.5 before
			// formatting. The nautical mile and foot lines go through UnitConverter instead.
			output += (TextUtils.formatFixed((fLength / 1000), 4, false) + " km" + lineSeparator);
			double dTmp = UnitConverter.metersToNauticalMiles(fLength);
			output += (TextUtils.formatFixed(dTmp, 4, false) + " nm" + lineSeparator);
			dTmp = UnitConverter.metersToFeet(fLength);
			output += (TextUtils.formatFixed(dTmp, 4, false) + " ft" + lineSeparator);

			output += (lineSeparator + txtBegin + lineSeparator);
			output += (TextUtils.formatFixed(fBegin, 4, false) + " °" + lineSeparator);
			output += (lineSeparator + txtEnd + lineSeparator);
			output += (TextUtils.formatFixed(fEnd, 4, false) + " °" + lineSeparator);

			// The copy text is a single line: the length with " m ", then the initial bearing and
			// the final bearing, each separated by a space. This differs from the multi-line
			// report shown on screen.
			result = TextUtils.formatFixed(fLength, 4, false) + " m ";
			result += TextUtils.formatFixed(fBegin, 4, false) + " ";
			result += TextUtils.formatFixed(fEnd, 4, false);

			mOutputview.setText(output);
			// The view is made visible here because both clear and a failed run hide it.
			mOutputview.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			// On any exception the error is reported through ErrorDisplay with the class and
			// method name, and the report is hidden so no partial text stays on screen.
			ErrorDisplay.showError(this, "actCoordinatesDistance", "c5", 4, "getOutput", ex);
			mOutputview.setVisibility(View.GONE);
		}
	}

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			gccApplication app = (gccApplication) getApplication();
			// The orientation lock comes from the application object and is applied only when it
			// reports one. setTheme runs before setContentView so the theme applies to the
			// inflated layout.
			if (app.hasOrientation()) {
				this.setRequestedOrientation(app.getOrientation());
			}
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.coordinates_distance);

			// The two controllers get 1 and 2 and their own label resources. getOutput passes the
			// first as the start point and the second as the end point of Geodesic.inverse.
			mInputField1 = new CoordinatesController(this, 1, R.string.coordinates_first_label);
			mInputField2 = new CoordinatesController(this, 2, R.string.coordinates_second_label);
			mOutputview = (TextView) findViewById(R.id.coordinates_output);
			Button mButton = (Button) findViewById(R.id.coordinates_button);

			mButton.setOnClickListener(createClickListener());
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actCoordinatesDistance", "c5", 1, "onCreate", ex);
		}
	}

	/**
	 * @see android.app.Activity#onRestoreInstanceState(Bundle)
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Only the default Activity handling runs; result is neither written to nor read from the
		// bundle.
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * @see android.app.Activity#onSaveInstanceState(Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * @see android.app.Activity#onCreateOptionsMenu(Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// If inflating the shared return menu throws, the error is shown and false is returned,
		// which tells Android not to display the menu.
		try {
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actCoordinatesDistance", "c5", 2, "onCreateOptionsMenu", ex);
			return false;
		}
	}

	/**
	 * @see android.app.Activity#onOptionsItemSelected(MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// The clear branch resets result, so a copy after clearing offers no old text.
			final String copyText = result;
			// Clear resets both inputs, empties and hides the output and drops result. Any other
			// item is offered to MenuHelper.handleCopy with the captured text, and only a true
			// return keeps the call from reaching the superclass.
			if (MenuHelper.isClearItem(this, item)) {
				mInputField1.clearForm();
				mInputField2.clearForm();
				mOutputview.setText("");
				mOutputview.setVisibility(View.GONE);
				result = null;
			} else {
				if (MenuHelper.handleCopy(this, item, copyText)) {
					return true;
				}
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actCoordinatesDistance", "c5", 3, "onOptionsItemSelected", ex);
		}
		// Reached for clear, for items handleCopy did not take, and after a caught exception, so
		// the base class still sees those items.
		return super.onOptionsItemSelected(item);
	}
}
