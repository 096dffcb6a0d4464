/*
 * Finds one center point from three coordinate pairs and shows it in an output format the user
 * picks. The Calculate button runs calculate, which reads the three coordinate controllers and
 * passes the values to ThreePointCenter.center with an ellipsoid built from the stored settings.
 * It then picks a CoordinateFormatter method by the type spinner's index; that method writes into
 * the output view and returns text, which is kept in lastResult for the menu's copy item. A text
 * watcher on the type spinner's value view shows the Gauss-Krueger zone box only while index 8 is
 * selected. The clear item resets the inputs, the output and lastResult.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.geodesy.ThreePointCenter;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actCoordinatesThreePointCenter
	extends Activity {
	private CoordinatesController firstInput;
	private CoordinatesController secondInput;
	private CoordinatesController thirdInput;
	private TextView output;
	private LinearLayout gkBox;
	private TruncatingChoice typeSpinner;
	private TruncatingChoice gkSpinner;
	/**
	 * Text returned by the last successful formatting. It stays null until a calculation succeeds,
	 * and it is set back to null by a failure or by clear.
	 */
	private String lastResult = null;

	/*
	 * Helpers
	 */
	private TextWatcher createTextWatcher() {
		// Only afterTextChanged acts. It re-reads the spinner's selected index, so the zone box
		// follows whatever the value view now shows.
		return new TextWatcher() {
			@Override
			public void afterTextChanged( Editable s ) {
				updateGkBoxVisibility();
			}

			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
			}
		};
	}

	/**
	 * Index 8 is the branch in calculate that calls formatGaussKrueger with the zone spinner's
	 * value. GONE, rather than INVISIBLE, also frees the box's layout space while it is hidden.
	 */
	private void updateGkBoxVisibility() {
		gkBox.setVisibility(typeSpinner.getSelectedIndex() == 8 ? View.VISIBLE : View.GONE);
	}

	/*
	 * Click events
	 */
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				calculate();
			}
		};
	}

	private void calculate() {
		try {
			int type = typeSpinner.getSelectedIndex();

			double[] a = firstInput.getCoordinates();
			double[] b = secondInput.getCoordinates();
			double[] c = thirdInput.getCoordinates();

			// If any input does not give exactly two numbers, the calculation ends quietly, and
			// the previous output and lastResult stay as they were.
			if ( a.length != 2 ||
				 b.length != 2 ||
				 c.length != 2 )
				return;

			Settings settings = new Settings(this);
			// fall back to 0 when the stored value is not valid
			int coordSystem = !NumberUtils.isSupportedDatumIndex(settings.ellipsoidType) ?
							  0 :
							  settings.ellipsoidType;

			// The center comes back in the same two-value layout as the inputs, and result[0] and
			// result[1] are passed on to the formatter in that order.
			double[] result = ThreePointCenter.center(a[0], a[1],
													  b[0], b[1],
													  c[0], c[1],
													  new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
														  settings.ellipsoidInvF));

			// Indices 0 to 10 each pick one formatter. UTM, MGRS and Mercator get a new ellipsoid
			// built from the settings, and the Swiss grid and Gauss-Krueger branches get
			// coordSystem. The Gauss-Krueger zone is the zone spinner's index plus one, so its
			// first entry gives zone 1. Any other index hides the output and leaves lastResult
			// unchanged.
			if ( type == 0 )
				lastResult = CoordinateFormatter.formatDecimal(this, output, result[0], result[1]);
			else if ( type == 1 )
				lastResult = CoordinateFormatter.formatDegrees(this, output, result[0], result[1]);
			else if ( type == 2 )
				lastResult = CoordinateFormatter.formatDms(this, output, result[0], result[1]);
			else if ( type == 3 )
				lastResult = CoordinateFormatter.formatUtm(this, output, result[0], result[1],
					new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
			else if ( type == 4 )
				lastResult = CoordinateFormatter.formatMgrs(this, output, result[0], result[1],
					new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
			else if ( type == 5 )
				lastResult = CoordinateFormatter.formatSwissGrid(this, output, result[0], result[1], coordSystem);
			else if ( type == 6 )
				lastResult = CoordinateFormatter.formatSwissGridPlus(this, output, result[0], result[1], coordSystem);
			else if ( type == 7 )
				lastResult = CoordinateFormatter.formatMaidenhead(this, output, result[0], result[1]);
			else if ( type == 8 )
				lastResult = CoordinateFormatter.formatGaussKrueger(this, output, result[0], result[1], gkSpinner
					.getSelectedIndex() + 1, coordSystem);
			else if ( type == 9 )
				lastResult = CoordinateFormatter.formatMercator(this, output, result[0], result[1],
					new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
			else if ( type == 10 )
				lastResult = CoordinateFormatter.formatGeohash(this, output, result[0], result[1]);
			else
				output.setVisibility(View.GONE);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCoordinatesThreePointCenter", "c16", 4, "getOutput",
				ex);
			// lastResult is forgotten too, so copying after a failure yields no previous result.
			lastResult = null;
			output.setVisibility(View.GONE);
		}
	}

	/*
	 * Activity events
	 */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);

		try {
			gccApplication application = (gccApplication) getApplication();
			if ( application.hasOrientation() )
				setRequestedOrientation(application.getOrientation());

			Settings settings = new Settings(this);
			// The theme is set before setContentView so that the layout is inflated with it.
			setTheme(settings.themeResource);
			setContentView(R.layout.coordinates_threepointcenter);

			firstInput = new CoordinatesController(this, 1,
				R.string.coordinates_first_label);
			secondInput = new CoordinatesController(this, 2,
				R.string.coordinates_second_label);
			thirdInput = new CoordinatesController(this, 3,
				R.string.coordinates_third_label);
			output = (TextView) findViewById(R.id.coordinates_output);
			// gkBox is looked up before the type spinner gets its watcher, because that watcher
			// reads gkBox.
			gkBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);

			typeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values,
				R.string.coordinates_target_select);
			typeSpinner.getValueView().addTextChangedListener(createTextWatcher());
			gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values,
				R.string.coordinates_gk_select);
			gkSpinner.select(0);

			Button calculateButton = (Button) findViewById(R.id.coordinates_button);
			calculateButton.setOnClickListener(createClickListener());

			// The default format is selected last, after the watcher is attached, so the zone box
			// can follow the first selection.
			typeSpinner.select(settings.coordinatesFormat);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCoordinatesThreePointCenter", "c16", 1, "onCreate", ex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		try {
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCoordinatesThreePointCenter", "c16",
				2, "onCreateOptionsMenu", ex);
		}

		// Reached only when inflating the menu throws. Returning false tells Android not to show
		// the menu.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		try {
			// Captured before the clear branch runs. Copy hands over null if nothing has been
			// calculated yet.
			String output = lastResult;

			if ( MenuHelper.isClearItem(this, item) ) {
				firstInput.clearForm();
				secondInput.clearForm();
				thirdInput.clearForm();

				Settings settings = new Settings(this);

				// Resets the format to the stored default. The watcher may then show the
				// Gauss-Krueger box, and its visibility is refreshed again after this call.
				typeSpinner.select(settings.coordinatesFormat);

				this.output.setText("");
				this.output.setVisibility(View.GONE);
				lastResult = null;
				updateGkBoxVisibility();
			} else if ( MenuHelper.handleCopy(this, item, output) )
				return true;
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCoordinatesThreePointCenter", "c16",
				3, "onOptionsItemSelected", ex);
		}

		// A clear, or any item the copy helper does not handle, falls through to the framework's
		// default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState( Bundle savedInstanceState ) {
		// Nothing extra is restored here, so after the activity is recreated lastResult starts out
		// null and the output is empty.
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState(outState);
	}
}
