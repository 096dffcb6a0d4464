/*
 * Lets the user enter four points describing two lines and shows their intersection in one of
 * eleven output formats. onCreate binds four coordinate controllers and the choice controls and
 * routes the button to calculateIntersection. That method checks the points, calls
 * LineIntersection with the configured ellipsoid and formats the first two values it returns.
 * resultText holds the last formatted output for the menu's copy action and is set back to null on
 * clear or failed input. The format choice decides whether gkBox is visible.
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
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.LineIntersection;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Calculate the intersection between two lines, described by four coordinates.
 * 
 */
public class actCoordinatesIntersectLines extends Activity {
	
	/**
	 * Inputs numbered 1 to 4; their order is the argument order passed to LineIntersection.
	 */
	private CoordinatesController firstPointInput;
	private CoordinatesController secondPointInput;
	private CoordinatesController thirdPointInput;
	private CoordinatesController fourthPointInput;
	
	/**
	 * Format choice by index 0 to 10; gkSpinner inside gkBox supplies an extra value used only by
	 * index 8.
	 */
	private TruncatingChoice typeSpinner;
	private TruncatingChoice gkSpinner;
	private LinearLayout gkBox;
	
	private TextView outputView;
	
	/**
	 * Last formatted output, read by the copy menu item; set back to null on failed input and on
	 * clear.
	 */
	private String resultText = null;
	
	/**
	 * Keeps gkBox in step with each text change of the format choice's value view.
	 */
	private TextWatcher createTextWatcher() {
		return new TextWatcher() {
			public void afterTextChanged(Editable s) { updateGkBoxVisibility(); }
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			};
	}

	/**
	 * Index 8 is the only format with an extra choice, so only it shows gkBox; GONE frees its
	 * layout space.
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
	 * All four points must give exactly two values, or the output is hidden with no message. A
	 * failed intersection also hides the output but adds a toast.
	 */
	private void calculateIntersection() {
		try {
			int type = typeSpinner.getSelectedIndex();
			
			double[] firstPoint = firstPointInput.getCoordinates();
			double[] secondPoint = secondPointInput.getCoordinates();
			double[] thirdPoint = thirdPointInput.getCoordinates();
			double[] fourthPoint = fourthPointInput.getCoordinates();
			
			if (firstPoint.length!=2 ||
					secondPoint.length!=2 ||
					thirdPoint.length!=2 ||
					fourthPoint.length!=2) {
				resultText = null;
				outputView.setVisibility(View.GONE);
				return;
			}
			
			// fall back to ellipsoid type 0 if the configured one is not valid
			Settings settings = new Settings(this);
			
			int ellipsoidType = settings.ellipsoidType;
			if (!NumberUtils.isSupportedDatumIndex(ellipsoidType)) ellipsoidType = 0;
			
			// get original coordinates and calculate the intersection
			double[] intersection = LineIntersection.intersect(
				firstPoint[0], firstPoint[1],
				secondPoint[0], secondPoint[1],
				thirdPoint[0], thirdPoint[1],
				fourthPoint[0], fourthPoint[1],
				new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF)
				);
			
			// A null or empty array from LineIntersection is reported as no intersection.
			if (intersection==null || intersection.length==0) {
				Toast.makeText(this,
						this.getResources().getString(R.string.err_coordinates_intersection),
						Toast.LENGTH_SHORT).show();
				resultText = null;
				outputView.setVisibility(View.GONE);
				return;
			}
			
			// Only the first two entries are kept, so an array such as {a, b, c} is formatted as
			// {a, b}.
			double[] result = { intersection[0], intersection[1] };
			
			// output in requested format
			if (type==0) {
				resultText = CoordinateFormatter.formatDecimal(this, outputView, result[0], result[1]);
				
			} else if (type==1) {
				resultText = CoordinateFormatter.formatDegrees(this, outputView, result[0], result[1]);
				
			} else if (type==2) {
				resultText = CoordinateFormatter.formatDms(this, outputView, result[0], result[1]);
				
			} else if (type==3) {
				// UTM, MGRS and Mercator get an Ellipsoid built from the settings values, while
				// the Swiss grid and index-8 formatting take the checked ellipsoidType instead.
				resultText = CoordinateFormatter.formatUtm(this, outputView,
						result[0], result[1],
						new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
				
			} else if (type==4) {
				resultText = CoordinateFormatter.formatMgrs(this, outputView,
						result[0], result[1],
						new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
				
			} else if (type==5) {
				resultText = CoordinateFormatter.formatSwissGrid(this, outputView, result[0], result[1], ellipsoidType);
				
			} else if (type==6) {
				resultText = CoordinateFormatter.formatSwissGridPlus(this, outputView, result[0], result[1], ellipsoidType);
				
			} else if (type==7) {
				resultText = CoordinateFormatter.formatMaidenhead(this, outputView, result[0], result[1]);
				
			} else if (type==8) {
				// The gkSpinner index is passed plus one, so its first entry gives 1.
				resultText = CoordinateFormatter.formatGaussKrueger(this, outputView,
						result[0], result[1],
						gkSpinner.getSelectedIndex() + 1,
						ellipsoidType
						);
				
			} else if (type==9) {
				resultText = CoordinateFormatter.formatMercator(this, outputView,
						result[0], result[1],
						new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
				
			} else if (type==10) {
				resultText = CoordinateFormatter.formatGeohash(this, outputView, result[0], result[1]);
				
			} else {
				// Any format index outside 0 to 10 hides the output and stops.
				outputView.setVisibility(View.GONE);
				return;
			}
			
		} catch (Exception e) {
			// Exceptions from reading points, intersecting or formatting are passed to
			// ErrorDisplay with this method's code 4.
			ErrorDisplay.showError(this, "actCoordinatesIntersectLines", "c10", 4, "getOutput", e);
		}
	}
	
	/**
	 * The theme is set before setContentView so the views inflate with it. The format watcher is
	 * added before the saved format is selected, so that selection can set gkBox visibility.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			gccApplication application = (gccApplication) getApplication();
			if (application.hasOrientation()) this.setRequestedOrientation(application.getOrientation());
			
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.coordinates_intersect_lines);
			
			firstPointInput = new CoordinatesController(this, 1, R.string.coordinates_first_label);
			secondPointInput = new CoordinatesController(this, 2, R.string.coordinates_second_label);
			thirdPointInput = new CoordinatesController(this, 3, R.string.coordinates_third_label);
			fourthPointInput = new CoordinatesController(this, 4, R.string.coordinates_fourth_label);
			
			outputView = (TextView) findViewById(R.id.coordinates_output);
			
			gkBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);
			
			typeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values, R.string.coordinates_target_select);
			
			typeSpinner.getValueView().addTextChangedListener(createTextWatcher());
			
			gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
			gkSpinner.select(0);
			
			Button actionButton = (Button) findViewById(R.id.coordinates_button);
			actionButton.setOnClickListener(createClickListener());
			
			typeSpinner.select(settings.coordinatesFormat);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actCoordinatesIntersectLines", "c10", 1, "onCreate", e);
		}
	}
	
	/**
	 * A false return after an error means no menu is displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actCoordinatesIntersectLines", "c10", 2, "onCreateOptionsMenu", e);
		}
		return false;
	}
	
	/**
	 * resultText is read before any branch. Copy returns true when handleCopy handles the item,
	 * and everything else reaches the platform handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			final String data = resultText;
			
			// Clear resets all four points and the format, hides the output and shows the zone box
			// only for the restored format. It then falls through to the platform handler.
			if (MenuHelper.isClearItem(this, item)) {
				this.firstPointInput.clearForm();
				this.secondPointInput.clearForm();
				this.thirdPointInput.clearForm();
				this.fourthPointInput.clearForm();
				
				Settings settings = new Settings(this);
				this.typeSpinner.select(settings.coordinatesFormat);
				
				this.outputView.setText("");
				this.outputView.setVisibility(View.GONE);
				this.resultText = null;
				updateGkBoxVisibility();
				
			} else if (MenuHelper.handleCopy(this, item, data)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actCoordinatesIntersectLines", "c10", 3, "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Both overrides only delegate to the platform; no fields go into the bundle, so a recreated
	 * screen has no copyable result.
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
