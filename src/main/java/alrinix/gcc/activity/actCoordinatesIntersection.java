/*
 * Computes where two bearing lines meet, each starting from a point the user enters, and shows the
 * crossing point in the output format picked in the target choice. The button's click listener
 * calls calculate(), which reads both point controllers and both bearing fields, validates them,
 * calls BearingIntersection.intersect and branches on the selected format index. The formatted
 * text is also kept in the output field, which the options menu hands to the copy action or
 * resets. A text watcher on the target choice shows the Gauß-Krüger meridian choice only while
 * that format is selected.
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
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.BearingIntersection;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actCoordinatesIntersection extends Activity 
{
	/**
	 * Read once per class load; calculate() puts it between the first and second intersection
	 * result when two points come back, so the joined text uses the platform's own line break.
	 */
	private static String lineSeparator = System.getProperty("line.separator");

	private EditText bearing1Input; 
	private EditText bearing2Input;

	private TruncatingChoice targetSpinner;
	private TruncatingChoice gkSpinner;
	private LinearLayout gkSpinnerBox;
	private TextView outputView;

	private CoordinatesController firstPoint;
	private CoordinatesController secondPoint;

	/**
	 * Holds the last formatted result and is null when there is none. Every failed validation in
	 * calculate() and the reset menu item set it back to null, and onOptionsItemSelected passes it
	 * to the copy handler.
	 */
	private String output = null;

	/**
	 * erzeugt den TextWatcher für die Koordinatentypauswahl
	 * TextWatcher überwacht Eingaben und reagiert entsprechend darauf
	 * 
	 * @return	TextWatcher		
	 */
	private TextWatcher createTextWatcher() 
	{
		// The only callback that acts is afterTextChanged, so the Gauß-Krüger box is recomputed
		// once per finished change of the target choice's value text, not during each edit step.
		return new TextWatcher() 
		{
			@Override
			public void afterTextChanged(Editable s) {
				updateGkVisibility();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
		};
	}

	/**
	 * Steuert die Sichtbarkeit des Auswahlfeldes für die Gauß-Krüger-Nullmeridiane.
	 * Toggelt zwischen gone und visible.
	 */
	private void updateGkVisibility() 
	{
		// Index 8 is the Gauß-Krüger entry in the format table listed in calculate(). Any other
		// index, including one with nothing selected, hides the box with GONE so it takes no
		// layout space.
		gkSpinnerBox.setVisibility(
			targetSpinner.getSelectedIndex() == 8 ? View.VISIBLE : View.GONE
			);
	}

	/**
	 * erstellt den ClickListener für den Umrechne-Button
	 * 
	 * @return Click-Listener	
	 */
	private View.OnClickListener createClickListener() {
		// The listener is the only way into calculate(); nothing is computed while the user types.
		return new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				calculate();
			}
		};
	}

	/**
	 * Haupt-Umrechenfunktion. Berechnet den Schnittpunkt der beiden Peilungen
	 * und gibt ihn im ausgewählten Ausgabeformat aus.
	 */
	private void calculate() 
	{
		try 
		{
			// The index is read before validation, so the format is fixed at click time even if
			// the later steps take a while.
			int target = targetSpinner.getSelectedIndex();

			double coord1_x;
			double coord1_y;
			double coord2_x;
			double coord2_y; 

			double bearing1;
			double bearing2;

			// Targettype
			// 0 -> Dezimalgrad
			// 1 -> Grad, dezimale Minuten
			// 2 -> Grad, Minuten, dezimale Sekunden
			// 3 -> UTM
			// 4 -> MGRS
			// 5 -> CH1903
			// 6 -> CH1903+
			// 7 -> Maidenhead
			// 8 -> Gauß-Krüger
			// 9 -> Mercator
			// 10 -> geohash

			// Koordinaten einlesen, falls vorhanden. Wenn bei den Koordinaten was
			// nicht passt, auf jeden Fall raus hier...
			double[] firstCoords = this.firstPoint.getCoordinates();
			double[] secondCoords = this.secondPoint.getCoordinates();

			// Trimming lets a bearing like " 45 " pass the numeric check, and whitespace alone
			// becomes the empty string that the checks below reject.
			String b1_local = bearing1Input.getText().toString().trim();
			String b2_local = bearing2Input.getText().toString().trim();

			// vector is too small?
			if (firstCoords.length != 2 || secondCoords.length != 2) 
			{
				// The previous result is dropped and hidden so the copy menu no longer receives
				// text for coordinates that are now invalid.
				output = null;
				outputView.setVisibility(View.GONE);
				return;
			}

			// A failed check shows a short toast, clears the stored result and hides the output,
			// so nothing stale stays on screen. The second bearing below is handled the same way.
			if (TextUtils.isDouble(b1_local) == false || b1_local.equals(""))
			{
				// Eingabe nicht alles Zahlen, oder
				// es ist leer
				Toast.makeText(this, getResources().getString(R.string.err_coordinates_false),
						Toast.LENGTH_SHORT).show();
				output = null;
				outputView.setVisibility(View.GONE);
				return;
			}

			if (TextUtils.isDouble(b2_local) == false || b2_local.equals(""))
			{
				// Eingabe nicht alles Zahlen, oder
				// es ist leer
				Toast.makeText(this, getResources().getString(R.string.err_coordinates_false),
						Toast.LENGTH_SHORT).show();
				output = null;
				outputView.setVisibility(View.GONE);
				return;
			}

			// Settings are read on each click, so a changed ellipsoid or datum takes effect on the
			// next calculation without restarting the activity.
			Settings g = new Settings(this);
			int ellipsoidType = g.ellipsoidType;

			// Only the datum index handed to the Swiss grid and Gauß-Krüger formatters is
			// corrected. For example, a stored index the check rejects is replaced by 0 before
			// those formatters run.
			if (NumberUtils.isSupportedDatumIndex(ellipsoidType) == false)
			{
				ellipsoidType = 0;
			}

			coord1_x = firstCoords[0];
			coord1_y = firstCoords[1];

			// Parsing runs only after the isDouble checks; any exception that still occurred would
			// land in the outer catch and be reported there.
			bearing1 = Double.parseDouble(b1_local);

			coord2_x = secondCoords[0];
			coord2_y = secondCoords[1];

			bearing2 = Double.parseDouble(b2_local);

			// The result array holds latitude/longitude pairs: r[0] and r[1] for the first point
			// and, when present, r[2] and r[3] for a second one. Each format branch below reads
			// them in that layout.
			double[] r = BearingIntersection.intersect(
				coord1_x, coord1_y, bearing1, coord2_x, coord2_y, bearing2,
				new Ellipsoid(g.ellipsoidType, g.ellipsoidA, g.ellipsoidInvF),
				false
				);
			// On null the stored result is cleared and the view hidden, as for the input errors
			// above, after a toast tells the user that no intersection was found.
			if (r == null) 
			{
				// null = kein Schnittpunkt
				Toast.makeText(this, getResources().getString(R.string.err_coordinates_intersection),
						Toast.LENGTH_SHORT).show();
				output = null;
				outputView.setVisibility(View.GONE);
				return;
			} 
			else 
			{
				// Koordinaten sind okay, Abstand und Richtung sind okay, also
				// nächster Schritt

				// Umrechnung beginnt bei 0
				if (target == 0) 
				{
					// Dezimalgrad gewählt
					output = CoordinateFormatter.formatDecimal(this, outputView, r[0], r[1]);
					// With four values, for example r = {a, b, c, d}, the text becomes the format
					// of (a, b), a line separator, then the format of (c, d) produced by the
					// overload with a trailing true. A two-value array yields one line only. Every
					// format branch repeats this pattern.
					if ( r.length > 2 )
					{
						output = output + lineSeparator + 
								CoordinateFormatter.formatDecimal(this, outputView, r[2], r[3], true);
					}
				}
				else if (target == 1) 
				{
					// Grad, dezimale Minuten
					output = CoordinateFormatter.formatDegrees(this, outputView, r[0], r[1]);
					if ( r.length > 2 )
					{
						output = output + lineSeparator + 
								CoordinateFormatter.formatDegrees(this, outputView, r[2], r[3], true);
					}
				}
				else if (target == 2) 
				{
					// Grad, Minuten, dezimale Sekunden
					output = CoordinateFormatter.formatDms(this, outputView, r[0], r[1]);
					if ( r.length > 2 )
					{
						output = output + lineSeparator + 
								CoordinateFormatter.formatDms(this, outputView, r[2], r[3], true);
					}
				}
				else if (target == 3) 
				{
					// UTM
					output = CoordinateFormatter.formatUtm(
						this,
						outputView, 
						r[0], 
						r[1], 
						new Ellipsoid(
							g.ellipsoidType, 
							g.ellipsoidA, 
							g.ellipsoidInvF
							)
						);

					if ( r.length > 2 )
					{
						output = output + lineSeparator +
								CoordinateFormatter.formatUtm(
									this, 
									outputView, 
									r[2], 
									r[3], 
									new Ellipsoid(
										g.ellipsoidType, 
										g.ellipsoidA, 
										g.ellipsoidInvF
										),
									true
									);
					}
				}
				else if (target == 4) 
				{
					// MGRS
					output = CoordinateFormatter.formatMgrs(
						this,
						outputView, 
						r[0], 
						r[1], 
						new Ellipsoid(
							g.ellipsoidType, 
							g.ellipsoidA, 
							g.ellipsoidInvF
							)
						);

					if ( r.length > 2 )
					{
						output = output + lineSeparator +
								CoordinateFormatter.formatMgrs(
									this,
									outputView, 
									r[2], 
									r[3], 
									new Ellipsoid(
										g.ellipsoidType, 
										g.ellipsoidA, 
										g.ellipsoidInvF
										),
									true
									);
					}
				}
				else if (target == 5) 
				{
					// CH1903
					output = CoordinateFormatter.formatSwissGrid(
						this, 
						outputView, 
						r[0], 
						r[1],
						ellipsoidType
						);

					if ( r.length > 2 )
					{
						output = output + lineSeparator + 
								CoordinateFormatter.formatSwissGrid(
									this, 
									outputView, 
									r[2], 
									r[3],
									ellipsoidType,
									true
									);
					}
				}
				else if (target == 6) 
				{
					output = CoordinateFormatter.formatSwissGridPlus(
						this, 
						outputView, 
						r[0], 
						r[1],
						ellipsoidType
						);

					if ( r.length > 2 )
					{
						output = output + lineSeparator + 
								CoordinateFormatter.formatSwissGridPlus(
									this, 
									outputView, 
									r[2], 
									r[3],
									ellipsoidType,
									true
									);
					}
				}
				else if (target == 7) 
				{
					output = CoordinateFormatter.formatMaidenhead(
						this, 
						outputView, 
						r[0], 
						r[1]
						);

					if ( r.length > 2 )
					{
						output = output + lineSeparator + 
								CoordinateFormatter.formatMaidenhead(
									this, 
									outputView, 
									r[2], 
									r[3],
									true
									);
					}
				}
				else if (target == 8) 
				{
					// The choice is zero-based and the formatter takes the value plus one, so the
					// first meridian entry (index 0) is passed as 1.
					output = CoordinateFormatter.formatGaussKrueger(
						this, 
						outputView, 
						r[0], 
						r[1],
						gkSpinner.getSelectedIndex() + 1,
						ellipsoidType
						);

					if ( r.length > 2 )
					{
						output = output + lineSeparator + 
								CoordinateFormatter.formatGaussKrueger(
									this, 
									outputView, 
									r[2], 
									r[3],
									gkSpinner.getSelectedIndex() + 1,
									ellipsoidType,
									true
									);
					}
				}
				else if (target == 9) 
				{
					// Mercator
					output = CoordinateFormatter.formatMercator(
						this, 
						outputView, 
						r[0], 
						r[1], 
						new Ellipsoid(
							g.ellipsoidType, 
							g.ellipsoidA, 
							g.ellipsoidInvF)
						);

					if ( r.length > 2 )
					{
						output = output + lineSeparator +
								CoordinateFormatter.formatMercator(
									this, 
									outputView, 
									r[2], 
									r[3], 
									new Ellipsoid(
										g.ellipsoidType, 
										g.ellipsoidA, 
										g.ellipsoidInvF),
									true
									);
					}
				}
				else if (target == 10) 
				{
					// geohash
					output = CoordinateFormatter.formatGeohash(
						this, 
						outputView, 
						r[0], 
						r[1]
						);

					if ( r.length > 2 )
					{
						output = output + lineSeparator + 
								CoordinateFormatter.formatGeohash(
									this, 
									outputView, 
									r[2], 
									r[3],
									true
									);
					}
				}
				else 
				{
					// kein Format ausgewählt
					outputView.setVisibility(View.GONE);
				}
			}
		} 
		catch (Exception e) 
		{
			// Any exception in the calculation, including parse or index errors, is reported
			// through ErrorDisplay with this activity's name and the method label rather than
			// ending the activity.
			ErrorDisplay.showError(
				this,
				"actCoordinatesIntersection",
				"c18",
				4,
				"getOutput",
				e
				);
		}
	}

	@Override
	/*
	 * erzeugt das Layout und alle Views, welche darin enthalten sind
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try 
		{
			gccApplication app = (gccApplication) getApplication();
			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}

			Settings s = new Settings(this);
			// The theme is applied before setContentView so that the inflated views use it.
			setTheme(s.themeResource);

			setContentView(R.layout.coordinates_intersection);

			// Eingabefelder der Koordinaten
			firstPoint = new CoordinatesController(this, 1, R.string.coordinates_first_label);
			secondPoint = new CoordinatesController(this, 2, R.string.coordinates_second_label);

			outputView = (TextView) findViewById(R.id.coordinates_output);

			bearing1Input = (EditText) findViewById(R.id.coordinates_bearing_1);
			bearing2Input = (EditText) findViewById(R.id.coordinates_bearing_2);
			gkSpinnerBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);

			targetSpinner = new TruncatingChoice(
				this, 
				R.id.spinner_1, 
				R.array.coordinates_type_values, 
				R.string.coordinates_target_select
				);
			// The watcher is registered before the default format is selected below, so the
			// Gauß-Krüger box follows the value view's text from the first change onward.
			targetSpinner.getValueView().addTextChangedListener(createTextWatcher());

			gkSpinner = new TruncatingChoice(
				this, 
				R.id.spinner_gk, 
				R.array.coordinates_gk_values, 
				R.string.coordinates_gk_select
				);
			// Selecting the first meridian up front means calculate() always has an index to add
			// one to when Gauß-Krüger is chosen.
			gkSpinner.select(0);

			((Button) findViewById(R.id.coordinates_button)).setOnClickListener(
				createClickListener()
				);

			// Spinner mit default-Wert befüllen
			targetSpinner.select(s.coordinatesFormat);

		}
		catch (Exception e) 
		{
			ErrorDisplay.showError(
				this,
				"actCoordinatesIntersection",
				"c18",
				1,
				"onCreate",
				e
				);
		}

	} // End Of onCreate

	/**
	 * Erzeugt das Options-Menü.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try 
		{
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		}
		catch (Exception e) 
		{
			ErrorDisplay.showError(
				this,
				"actCoordinatesIntersection",
				"c18",
				2,
				"onCreateOptionsMenu",
				e
				);

			return false;
		}
	}

	@Override
	/*
	 * reagiert auf die Menüauswahl; beim Zurücksetzen werden alle Eingaben
	 * und die Ausgabe geleert
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		try 
		{
			// The result is captured before any branch runs, so a copy always sees the value that
			// was current when the menu item was tapped.
			String share = output;
			if ( MenuHelper.isClearItem(this, item) ) 
			{
				// Reset empties the inputs and the visible output. The output field is set back
				// to null.
				firstPoint.clearForm();
				secondPoint.clearForm();
				bearing1Input.setText("");
				bearing2Input.setText("");

				Settings g = new Settings(this);
				// The reset re-reads the stored default format instead of keeping the user's last
				// choice.
				targetSpinner.select(g.coordinatesFormat);

				outputView.setText("");
				outputView.setVisibility(View.GONE);
				output = null;
			} 
			else if ( MenuHelper.handleCopy(this, item, share) )
			{
				// Returning true marks the copy item as handled; the reset branch instead falls
				// through to the base class.
				return true;
			}
		}
		catch (Exception e) 
		{
			ErrorDisplay.showError(
				this,
				"actCoordinatesIntersection",
				"c18",
				3,
				"onOptionsItemSelected",
				e
				);
		}

		// Reached after a reset, after an unhandled item and after a caught exception, so the base
		// activity still handles items such as home navigation.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Only the base behaviour runs; the output field is not written to the bundle, so after
		// recreation it starts as null.
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
