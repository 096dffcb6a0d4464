/*
 * Computes the midpoint of two coordinates the user enters and shows it in the output format
 * picked in the target choice. The button's listener calls calculate(), which reads both point
 * controllers, calls MidpointCalculator.midpoint with the configured ellipsoid and branches on the
 * selected format index to one CoordinateFormatter call. The formatted text is kept in the output
 * field for the menu's copy action, and the reset item clears inputs and output. A text watcher on
 * the target choice shows the Gauß-Krüger meridian choice only for that format.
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
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.MidpointCalculator;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actCoordinatesMidpoint extends Activity 
{
	private TruncatingChoice targetSpinner;
	private TruncatingChoice gkSpinner;
	private LinearLayout gkSpinnerBox;
	private TextView outputView;

	private CoordinatesController firstPoint;
	private CoordinatesController secondPoint;

	/**
	 * Last formatted midpoint, or null after a reset. The copy menu item receives this value.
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
		// Index 8 is the Gauß-Krüger entry in the format table in calculate(); every other index
		// hides the box.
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
	 * Haupt-Umrechenfunktion. Berechnet den Mittelpunkt der beiden Koordinaten
	 * und gibt ihn im ausgewählten Ausgabeformat aus.
	 */
	private void calculate() 
	{
		try 
		{
			// The format is taken at click time; changing the choice afterwards does not reformat
			// until the next click.
			int target = targetSpinner.getSelectedIndex();

			double coord1_x;
			double coord1_y;
			double coord2_x;
			double coord2_y; 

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
			// Unlike the error branches elsewhere, this returns without a message and leaves the
			// previous output and view unchanged.
			if (firstCoords.length != 2 || secondCoords.length != 2) 
			{
				return;
			}

			Settings g = new Settings(this);
			int ellipsoidType = g.ellipsoidType;

			// The corrected index is only used by the Swiss grid and Gauß-Krüger formatters; an
			// unsupported stored value makes them work with index 0.
			if (NumberUtils.isSupportedDatumIndex(ellipsoidType) == false)
			{
				ellipsoidType = 0;
			}

			coord1_x = firstCoords[0];
			coord1_y = firstCoords[1];
			coord2_x = secondCoords[0];
			coord2_y = secondCoords[1];

			// Only r[0] and r[1] are read below, as latitude and longitude of the single midpoint.
			double[] r = MidpointCalculator.midpoint(
				coord1_x,
				coord1_y,
				coord2_x,
				coord2_y,
				0,
				new Ellipsoid(
					g.ellipsoidType, 
					g.ellipsoidA, 
					g.ellipsoidInvF
					)
				);

			// Exactly one formatter runs per click, so output always reflects the most recent
			// successful calculation for a known index.
			if (target == 0) 
			{
				// Dezimalgrad gewählt
				output = CoordinateFormatter.formatDecimal(this, outputView, r[0], r[1]);
			}
			else if (target == 1) 
			{
				// Grad, dezimale Minuten
				output = CoordinateFormatter.formatDegrees(this, outputView, r[0], r[1]);
			}
			else if (target == 2) 
			{
				// Grad, Minuten, dezimale Sekunden
				output = CoordinateFormatter.formatDms(this, outputView, r[0], r[1]);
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
			}
			else if (target == 7) 
			{
				output = CoordinateFormatter.formatMaidenhead(
					this, 
					outputView, 
					r[0], 
					r[1]
					);
			}
			else if (target == 8) 
			{
				// The zero-based meridian choice is shifted by one, so the first entry is passed
				// as 1.
				output = CoordinateFormatter.formatGaussKrueger(
					this, 
					outputView, 
					r[0], 
					r[1],
					gkSpinner.getSelectedIndex() + 1,
					ellipsoidType
					);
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
			}
			else 
			{
				// kein Format ausgewählt
				outputView.setVisibility(View.GONE);
			}

		} 
		catch (Exception e) 
		{
			// After reporting, the view is hidden; the output field keeps whatever it held before,
			// so copy may still offer the earlier result.
			ErrorDisplay.showError(
				this,
				"actCoordinatesMidpoint",
				"c11",
				4,
				"getOutput",
				e
				);

			// kein Text? -> ausblenden
			outputView.setVisibility(View.GONE);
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
			// The theme must be set before setContentView inflates the layout.
			setTheme(s.themeResource);

			setContentView(R.layout.coordinates_midpoint);

			// Eingabefelder der Koordinaten
			firstPoint = new CoordinatesController(this, 1, R.string.coordinates_first_label);
			secondPoint = new CoordinatesController(this, 2, R.string.coordinates_second_label);

			outputView = (TextView) findViewById(R.id.coordinates_output);
			gkSpinnerBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);

			targetSpinner = new TruncatingChoice(
				this, 
				R.id.spinner_1, 
				R.array.coordinates_type_values, 
				R.string.coordinates_target_select
				);
			// Registered before the default format is selected, so later changes of the value
			// view's text keep the Gauß-Krüger box in step.
			targetSpinner.getValueView().addTextChangedListener(createTextWatcher());

			gkSpinner = new TruncatingChoice(
				this, 
				R.id.spinner_gk, 
				R.array.coordinates_gk_values, 
				R.string.coordinates_gk_select
				);
			// Guarantees a meridian index exists when the Gauß-Krüger branch reads it.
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
				"actCoordinatesMidpoint",
				"c11",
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
				"actCoordinatesMidpoint",
				"c11",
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
			// Taken before the reset can null it, so the copy branch gets the value from the
			// moment of the tap.
			String share = output;
			if ( MenuHelper.isClearItem(this, item) ) 
			{
				firstPoint.clearForm();
				secondPoint.clearForm();

				Settings g = new Settings(this);
				targetSpinner.select(g.coordinatesFormat);

				outputView.setText("");
				outputView.setVisibility(View.GONE);
				output = null;
				// Reset matches the Gauß-Krüger box to the default format and clears the output field.
				updateGkVisibility();
			} 
			else if ( MenuHelper.handleCopy(this, item, share) )
			{
				// Copy is consumed here; reset and other items continue to the base class.
				return true;
			}
		}
		catch (Exception e) 
		{
			ErrorDisplay.showError(
				this,
				"actCoordinatesMidpoint",
				"c11",
				3,
				"onOptionsItemSelected",
				e
				);
		}

		// Also reached after a caught exception, so the base activity still sees the item.
		return super.onOptionsItemSelected(item);
	}

	@Override            
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Only the base behaviour runs; output is not saved to or read from the bundle.
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
