/*
 * Lets the user enter two reference points and a distance from each, finds where the two distances
 * meet, and shows the result in one of eleven output formats. onCreate binds the two coordinate
 * controllers, the distance fields and the choice controls, and routes the button to
 * calculateIntersection. That method validates the input and converts both distances through
 * readDistance. It then passes them with the configured ellipsoid to DistanceIntersection and
 * formats one or two resulting points into outputView. The formatted text is kept in resultText,
 * which the options menu copies and resets on clear, and the format choice decides whether gkBox
 * is visible.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.geodesy.DistanceIntersection;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.geodesy.UnitConverter;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.SimpleChoice;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Calculate the intersection between two coordinates and the from them measured distances.
 * 
 */
public class actCoordinatesIntersectDistanceTwo extends Activity {

	/**
	 * Platform line separator, used to put the second intersection point on its own line in
	 * resultText.
	 */
	private static String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * Controllers for the two reference points; getCoordinates must return an array of exactly two
	 * values for each of them, or the calculation stops.
	 */
	private CoordinatesController firstPointInput;
	private CoordinatesController secondPointInput;
	
	/**
	 * Distances from each point, read as plain numbers and scaled by the matching unit choice in
	 * readDistance.
	 */
	private EditText firstDistanceField;
	private EditText secondDistanceField;

	/**
	 * typeSpinner picks the output format by index 0 to 10; gkSpinner supplies an extra value only
	 * for index 8 and sits inside gkBox, which is shown only for that index.
	 */
	private TruncatingChoice typeSpinner;
	private SimpleChoice firstUnitSpinner;
	private SimpleChoice secondUnitSpinner;
	private TruncatingChoice gkSpinner;
	private LinearLayout gkBox;
	
	/**
	 * Result area; each formatter is handed this view, and each failed check hides it.
	 */
	private TextView outputView;
	
	/**
	 * Last formatted result, kept for the copy menu item. It stays null until a calculation
	 * reaches a formatter, and bad input sets it back to null.
	 */
	private String resultText = null;
	
	/**
	 * Parses the trimmed text and converts it by unit index. Index 0 passes the number through,
	 * and 1 multiplies by 1000, so 2.5 becomes 2500. Indices 2 and 3 go through UnitConverter to
	 * meters, and any other index also passes through. parseDouble throws on bad text, so callers
	 * check the string first.
	 */
	private double readDistance(TextView field, SimpleChoice unitSpinner) {
		int unit = unitSpinner.getSelectedIndex();
		double distance = Double.parseDouble(field.getText().toString().trim());
		
		if (unit==1) {
			distance *= 1000;
		}
		if (unit==2) {
			distance = UnitConverter.nauticalMilesToMeters(distance);
		}
		if (unit==3) {
			distance = UnitConverter.feetToMeters(distance);
		}
		return distance;
	}
	
	/**
	 * Watches the format choice's value view so gkBox follows each change of the selected format.
	 */
	private TextWatcher createTextWatcher() {
		return new TextWatcher() {
			public void afterTextChanged(Editable s) { updateGkBoxVisibility(); }
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			};
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden box takes no layout space.
	 */
	private void updateGkBoxVisibility() {
		int type = typeSpinner.getSelectedIndex();
		
		if (type==8) {
			this.gkBox.setVisibility(View.VISIBLE);
		} else {
			this.gkBox.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) { calculateIntersection(); }
			};
	}

	/**
	 * Runs on each button press, checking in order. Both points must give two values, or the
	 * output is hidden with no message. Both distance strings must be non-empty numbers, or a
	 * toast appears. The intersection must return at least one point, or another toast appears.
	 * Each of these failures sets resultText to null so an old result cannot be copied.
	 */
	private void calculateIntersection() {
		try {
			int type = typeSpinner.getSelectedIndex();
			
			double[] firstPoint = firstPointInput.getCoordinates();
			double[] secondPoint = secondPointInput.getCoordinates();
			
			String firstDistanceString = firstDistanceField.getText().toString().trim();
			String secondDistanceString = secondDistanceField.getText().toString().trim();
			
			if (firstPoint.length!=2 || secondPoint.length!=2) {
				resultText = null;
				outputView.setVisibility(View.GONE);
				return;
			}
			// Checked before readDistance so parseDouble never sees invalid or empty text.
			if (!TextUtils.isDouble(firstDistanceString) ||
					!TextUtils.isDouble(secondDistanceString) ||
					firstDistanceString.equals("") ||
					secondDistanceString.equals("")) {
				Toast.makeText(this,
						this.getResources().getString(R.string.err_coordinates_false),
						Toast.LENGTH_SHORT).show();
				resultText = null;
				outputView.setVisibility(View.GONE);
				return;
			}
			
			double[][] result = null;
			double firstDistance = readDistance(firstDistanceField, firstUnitSpinner);
			double secondDistance = readDistance(secondDistanceField, secondUnitSpinner);
			
			// fall back to ellipsoid type 0 if the configured one is not valid
			Settings settings = new Settings(this);
			
			int ellipsoidType = settings.ellipsoidType;
			if (!NumberUtils.isSupportedDatumIndex(ellipsoidType)) ellipsoidType = 0;
			
			// get original coordinates and calculate the intersection
			result = DistanceIntersection.intersect(
				firstPoint[0], firstPoint[1],
				secondPoint[0], secondPoint[1],
				firstDistance, secondDistance,
				new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF)
				);
				
			// A null or empty array is treated as no intersection and reported with a toast.
			if (result==null || result.length==0) {
				Toast.makeText(this,
						this.getResources().getString(R.string.err_coordinates_intersection),
						Toast.LENGTH_SHORT).show();
				resultText = null;
				outputView.setVisibility(View.GONE);
				return;
			}
			
			// output in requested format
			if (type==0) {
				resultText = CoordinateFormatter.formatDecimal(this, outputView, result[0][0], result[0][1]);
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatDecimal(this, outputView, result[1][0], result[1][1], true);
				}
				
			} else if (type==1) {
				resultText = CoordinateFormatter.formatDegrees(this, outputView, result[0][0], result[0][1]);
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatDegrees(this, outputView, result[1][0], result[1][1], true);
				}
				
			} else if (type==2) {
				resultText = CoordinateFormatter.formatDms(this, outputView, result[0][0], result[0][1]);
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatDms(this, outputView, result[1][0], result[1][1], true);
				}
				
			} else if (type==3) {
				// UTM, MGRS and Mercator formatting get a fresh Ellipsoid built from the settings
				// values, while the Swiss grid and index-8 branches get the checked ellipsoidType
				// index instead.
				resultText = CoordinateFormatter.formatUtm(this, outputView,
						result[0][0], result[0][1],
						new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatUtm(this, outputView,
							result[1][0], result[1][1],
							new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF),
							true);
				}
				
			} else if (type==4) {
				resultText = CoordinateFormatter.formatMgrs(this, outputView,
						result[0][0], result[0][1],
						new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatMgrs(this, outputView,
							result[1][0], result[1][1],
							new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF),
							true);
				}
				
			} else if (type==5) {
				resultText = CoordinateFormatter.formatSwissGrid(this, outputView, result[0][0], result[0][1], ellipsoidType);
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatSwissGrid(this, outputView,
							result[1][0], result[1][1], ellipsoidType, true);
				}
				
			} else if (type==6) {
				resultText = CoordinateFormatter.formatSwissGridPlus(this, outputView, result[0][0], result[0][1], ellipsoidType);
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatSwissGridPlus(this, outputView,
							result[1][0], result[1][1], ellipsoidType, true);
				}
				
			} else if (type==7) {
				resultText = CoordinateFormatter.formatMaidenhead(this, outputView, result[0][0], result[0][1]);
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatMaidenhead(this, outputView, result[1][0], result[1][1], true);
				}
				
			} else if (type==8) {
				// The value after the coordinates is the gkSpinner index plus one, so the first
				// entry, index 0, passes 1.
				resultText = CoordinateFormatter.formatGaussKrueger(this, outputView,
						result[0][0], result[0][1],
						gkSpinner.getSelectedIndex() + 1,
						ellipsoidType
						);
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatGaussKrueger(this, outputView,
							result[1][0], result[1][1],
							gkSpinner.getSelectedIndex() + 1,
							ellipsoidType,
							true
							);
				}
				
			} else if (type==9) {
				resultText = CoordinateFormatter.formatMercator(this, outputView,
						result[0][0], result[0][1],
						new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatMercator(this, outputView,
							result[1][0], result[1][1],
							new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF),
							true);
				}
				
			} else if (type==10) {
				resultText = CoordinateFormatter.formatGeohash(this, outputView, result[0][0], result[0][1]);
				if (result.length==2) {
					resultText += lineSeparator + CoordinateFormatter.formatGeohash(this, outputView, result[1][0], result[1][1], true);
				}
				
			} else {
				// Any format index outside 0 to 10 produces no output.
				outputView.setVisibility(View.GONE);
				return;
			}
			
		} catch (Exception e) {
			// Any exception, including one thrown inside a formatter or by parsing, is passed to
			// ErrorDisplay with this method's code 4.
			ErrorDisplay.showError(this, "actCoordinatesIntersectDistanceTwo", "c9", 4, "getOutput", e);
		}
	}
	
	/**
	 * The theme is set before setContentView so the inflated views pick it up. The format watcher
	 * is attached before the final typeSpinner.select, so selecting the saved format can update
	 * gkBox through it. gkSpinner starts on its first entry.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			gccApplication application = (gccApplication) getApplication();
			if (application.hasOrientation()) this.setRequestedOrientation(application.getOrientation());
			
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.coordinates_intersect_distance_two);
			
			firstPointInput = new CoordinatesController(this, 1, R.string.coordinates_first_label);
			secondPointInput = new CoordinatesController(this, 2, R.string.coordinates_second_label);
			
			outputView = (TextView) findViewById(R.id.coordinates_output);
			
			firstDistanceField = (EditText) findViewById(R.id.coordinates_distance_1);
			secondDistanceField = (EditText) findViewById(R.id.coordinates_distance_2);
			
			gkBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);
			
			typeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values, R.string.coordinates_target_select);
			firstUnitSpinner = new SimpleChoice(this, R.id.small_spinner_1, R.array.coordinates_unit_values, R.string.coordinates_unit_label);
			secondUnitSpinner = new SimpleChoice(this, R.id.small_spinner_2, R.array.coordinates_unit_values, R.string.coordinates_unit_label);
			
			typeSpinner.getValueView().addTextChangedListener(createTextWatcher());
			
			gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
			gkSpinner.select(0);
			
			Button actionButton = (Button) findViewById(R.id.coordinates_button);
			actionButton.setOnClickListener(createClickListener());
			
			typeSpinner.select(settings.coordinatesFormat);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actCoordinatesIntersectDistanceTwo", "c9", 1, "onCreate", e);
		}
	}
	
	/**
	 * Returning false after an error keeps the menu from being shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actCoordinatesIntersectDistanceTwo", "c9", 2, "onCreateOptionsMenu", e);
		}
		return false;
	}
	
	/**
	 * resultText is captured before any handling. Clear resets both points, distances, units and
	 * the format to defaults and then still falls through to the platform handler. A copy that
	 * handleCopy handles returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			final String data = resultText;
			
			if (MenuHelper.isClearItem(this, item)) {
				this.firstPointInput.clearForm();
				this.secondPointInput.clearForm();
				
				this.firstDistanceField.setText("");
				this.secondDistanceField.setText("");
				
				Settings settings = new Settings(this);
				this.typeSpinner.select(settings.coordinatesFormat);
				
				this.firstUnitSpinner.select(0);
				this.secondUnitSpinner.select(0);
				
				this.outputView.setText("");
				this.outputView.setVisibility(View.GONE);
				this.resultText = null;
				
			} else if (MenuHelper.handleCopy(this, item, data)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actCoordinatesIntersectDistanceTwo", "c9", 3, "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Both overrides only delegate; resultText is not put in the bundle, so a recreated activity
	 * starts with no copyable result.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedstate) {
		super.onRestoreInstanceState(savedstate);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedstate) {
		super.onSaveInstanceState(savedstate);
	}
}
