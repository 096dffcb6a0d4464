/*
 * Serves three screens chosen by the intent's "mode" extra. Modes 1 and other values only show a
 * static table. Mode 0 is a calculator: a mode spinner picks four or five bands, and five band
 * selectors feed updateResistance. That method parses each band's value and computes the
 * resistance. It then lists the value in G, M and K units as far as they apply. Changing the mode
 * spinner calls setMode, which rebuilds the band selectors and resets them to index 0. Saving,
 * restoring, clearing and copying apply only on the calculator screen.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.ResistorBandSelector;
import alrinix.gcc.controls.spinner.ResistorBandSelector.BandCount;
import alrinix.gcc.controls.spinner.ResistorBandSelector.BandPosition;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class actResistor extends Activity {
	/** variables */
	private static String lineSeparator = System.getProperty("line.separator");

	/**
	 * True only on the calculator screen. Menu building, item handling, saving and restoring all
	 * branch on it.
	 */
	private boolean standardMode = false;
	/**
	 * Holds the screen type from the intent. setMode and updateResistance declare a local of the
	 * same name holding the spinner index, which hides this field.
	 */
	private int mode;

	private TextView listOutput;
	private TextView valueOutput;

	private TruncatingChoice modeSpinner;

	/**
	 * setMode replaces selectors one to four on each mode change. The fifth is rebuilt only when
	 * switching to five bands.
	 */
	private ResistorBandSelector ring1Spinner;
	private ResistorBandSelector ring2Spinner;
	private ResistorBandSelector ring3Spinner;
	private ResistorBandSelector ring4Spinner;
	private ResistorBandSelector ring5Spinner;

	/** methods */
	private TextWatcher createModeWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setMode();
			}
		};
	}

	private TextWatcher createRingWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateResistance();
			}
		};
	}

	/**
	 * Mode 0 builds four-band selectors and mode 1 builds five-band selectors on the same spinner
	 * ids.
	 */
	private void setMode() {
		try {
			int mode = modeSpinner.getSelectedIndex();

			if (mode == 0) {
				// In four-band mode the fifth selector is only hidden, not replaced, so it keeps
				// its last instance.
				ring5Spinner.hide();

				ring1Spinner = new ResistorBandSelector(
						this, R.id.spinner_2, R.string.resistor_select_ring_1, BandCount.FourRing, BandPosition.Ring_1);
				ring2Spinner = new ResistorBandSelector(
						this, R.id.spinner_3, R.string.resistor_select_ring_2, BandCount.FourRing, BandPosition.Ring_2);
				ring3Spinner = new ResistorBandSelector(
						this, R.id.spinner_4, R.string.resistor_select_ring_3, BandCount.FourRing, BandPosition.Ring_3);
				ring4Spinner = new ResistorBandSelector(
						this, R.id.spinner_5, R.string.resistor_select_ring_4, BandCount.FourRing, BandPosition.Ring_4);
			}

			if (mode == 1) {
				ring5Spinner.show();

				ring1Spinner = new ResistorBandSelector(
						this, R.id.spinner_2, R.string.resistor_select_ring_1, BandCount.FiveRing, BandPosition.Ring_1);
				ring2Spinner = new ResistorBandSelector(
						this, R.id.spinner_3, R.string.resistor_select_ring_2, BandCount.FiveRing, BandPosition.Ring_2);
				ring3Spinner = new ResistorBandSelector(
						this, R.id.spinner_4, R.string.resistor_select_ring_3, BandCount.FiveRing, BandPosition.Ring_3);
				ring4Spinner = new ResistorBandSelector(
						this, R.id.spinner_5, R.string.resistor_select_ring_4, BandCount.FiveRing, BandPosition.Ring_4);
				ring5Spinner = new ResistorBandSelector(
						this, R.id.spinner_6, R.string.resistor_select_ring_5, BandCount.FiveRing, BandPosition.Ring_5);
			}

			// Every band, including a hidden fifth, returns to index 0 after a mode change. Any
			// band choice made before the change is lost.
			ring1Spinner.selectIndex(0);
			ring2Spinner.selectIndex(0);
			ring3Spinner.selectIndex(0);
			ring4Spinner.selectIndex(0);
			ring5Spinner.selectIndex(0);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actResistor", "r2", 6, "setMode", e);
		}
	}

	/**
	 * Clears both output views on any early return, any exception or any non-positive result. Only
	 * a positive value reaches the display block.
	 */
	private void updateResistance() {
		try {
			int mode = modeSpinner.getSelectedIndex();

			double number1 = 0;
			double number2 = 0;
			double number3 = 0;
			double number4 = 0;
			double number5 = 0;

			double tolerance = 0;
			double candidatOhm = 0;
			double o = 0;

			// All five values are parsed even in four-band mode. A fifth value that does not parse
			// throws and hides the output.
			String ring1Value = ring1Spinner.getValue();
			String ring2Value = ring2Spinner.getValue();
			String ring3Value = ring3Spinner.getValue();
			String ring4Value = ring4Spinner.getValue();
			String ring5Value = ring5Spinner.getValue();

			/** parse numbers */
			number1 = Double.parseDouble(ring1Value);
			number2 = Double.parseDouble(ring2Value);
			number3 = Double.parseDouble(ring3Value);
			number4 = Double.parseDouble(ring4Value);
			number5 = Double.parseDouble(ring5Value);

			/** calculate resistance */
			if (mode == 0) {
				// A multiplier of zero or less hides both views and skips the unit list.
				if (number3 <= 0) {
					valueOutput.setVisibility(View.GONE);
					listOutput.setVisibility(View.GONE);

					return;
				}

				// For example, bands 4, 7 and a multiplier of 100 give (4 * 10 + 7) * 100 = 4700.
				tolerance = number4;
				/** (number1 * 10 + number2) * multiplier */
				candidatOhm = (number1 * 10 + number2) * number3;

				o = candidatOhm;
			}

			/** calculate precision resistance */
			if (mode == 1) {
				// In five-band mode the fourth band is the multiplier and the fifth is the
				// tolerance.
				if (number4 <= 0) {
					valueOutput.setVisibility(View.GONE);
					listOutput.setVisibility(View.GONE);

					return;
				}

				// For example, bands 1, 0, 0 and a multiplier of 1000 give (100 + 0 + 0) * 1000 =
				// 100000.
				tolerance = number5;
				/** (number1 * 100 + number2 * 10 + number3) * multiplier */
				candidatOhm = (number1 * 100 + number2 * 10 + number3) * number4;

				o = candidatOhm;
			}

			if (o > 0) {
				// Thresholds use the value rounded to whole ohms. The shown values keep the fraction,
				// so a product such as 4.7 is shown as 4.70.
				long rounded = Math.round(o);
				double unrounded_double = o;
				String[] ohms = new String[]{};

				// The thresholds are checked from largest to smallest, so ohms[0] always holds the
				// largest unit that applies. For 999.6, the rounded value 1000 passes the K check,
				// and 0.9996 is shown as "1.00 K".
				if (rounded >= 1e9) {
					BigDecimal dec = new BigDecimal(unrounded_double / 1e9);
					dec = dec.setScale(2, RoundingMode.HALF_DOWN);
					ohms = TextUtils.appendString(ohms, dec + " G");
				}

				if (rounded >= 1e6) {
					BigDecimal dec = new BigDecimal(unrounded_double / 1e6);
					dec = dec.setScale(2, RoundingMode.HALF_DOWN);
					ohms = TextUtils.appendString(ohms, dec + " M");
				}

				if (rounded >= 1e3) {
					BigDecimal dec = new BigDecimal(unrounded_double / 1e3);
					dec = dec.setScale(2, RoundingMode.HALF_DOWN);
					ohms = TextUtils.appendString(ohms, dec + " K");
				}

				// The plain value is always appended last. A value under 1000 therefore yields a
				// single entry.
				BigDecimal dec = new BigDecimal(unrounded_double);
				dec = dec.setScale(2, RoundingMode.HALF_DOWN);
				ohms = TextUtils.appendString(ohms, dec + " ");

				/** show background info */
				StringBuilder builder = new StringBuilder();

				// Starts at 1 because entry 0 is shown separately in valueOutput. For 4700 the
				// list holds "4700.00 Ohm".
				for (int i = 1; i < ohms.length; ++i) {
					builder.append(ohms[i] + "Ohm" + lineSeparator);
				}

				// The blank line separates the unit list from the tolerance only when a list was
				// written.
				if (ohms.length > 1) {
					builder.append(lineSeparator);
				}

				String tolerance_str = getResources().getString(R.string.resistor_tolerance);
				builder.append(tolerance_str + lineSeparator + "+/- " + tolerance + "%");

				// For 4700 this shows "4.70 KOhm". For 100000 it shows "100.00 KOhm" and lists
				// "100000.00 Ohm".
				valueOutput.setText(ohms[0] + "Ohm");
				listOutput.setText(builder.toString());

				valueOutput.setVisibility(View.VISIBLE);
				listOutput.setVisibility(View.VISIBLE);
				return;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actResistor", "r2", 7, "getResistorValue", e);
		}

		// Reached after an exception or when the computed value is not positive.
		valueOutput.setVisibility(View.GONE);
		listOutput.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			gccApplication app = (gccApplication) this.getApplication();

			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}

			// Bundle.getInt returns 0 when the key is absent, so an extras bundle without "mode"
			// opens the calculator.
			final Intent intent = getIntent();
			final Bundle extras = intent.getExtras();
			this.mode = extras.getInt("mode");

			Settings settings = new Settings(this);
			setTheme(settings.themeResource);

			// Only case 0 creates the spinners and output views. The table screens leave those
			// fields null, which is why the other methods check standardMode first.
			switch (mode) {
				case 0:
					setContentView(R.layout.resistor);

					this.standardMode = true;

					valueOutput = (TextView) this.findViewById(R.id.resistor_output);
					listOutput = (TextView) this.findViewById(R.id.resistor_output_list);

					modeSpinner = new TruncatingChoice(this,
							R.id.spinner_1,
							R.array.resistor_select_mode_values,
							R.string.resistor_select_mode_label);

					ring1Spinner = new ResistorBandSelector(
							this, R.id.spinner_2, R.string.resistor_select_ring_1, BandCount.FourRing, BandPosition.Ring_1);
					ring2Spinner = new ResistorBandSelector(
							this, R.id.spinner_3, R.string.resistor_select_ring_2, BandCount.FourRing, BandPosition.Ring_2);
					ring3Spinner = new ResistorBandSelector(
							this, R.id.spinner_4, R.string.resistor_select_ring_3, BandCount.FourRing, BandPosition.Ring_3);
					ring4Spinner = new ResistorBandSelector(
							this, R.id.spinner_5, R.string.resistor_select_ring_4, BandCount.FourRing, BandPosition.Ring_4);
					// The fifth selector starts as a five-band selector but is hidden until mode 1
					// is chosen.
					ring5Spinner = new ResistorBandSelector(
							this, R.id.spinner_6, R.string.resistor_select_ring_5, BandCount.FiveRing, BandPosition.Ring_5);

					modeSpinner.getValueView().addTextChangedListener(createModeWatcher());
					ring1Spinner.getValueText().addTextChangedListener(createRingWatcher());
					ring2Spinner.getValueText().addTextChangedListener(createRingWatcher());
					ring3Spinner.getValueText().addTextChangedListener(createRingWatcher());
					ring4Spinner.getValueText().addTextChangedListener(createRingWatcher());
					ring5Spinner.getValueText().addTextChangedListener(createRingWatcher());

					ring5Spinner.hide();

					break;
				case 1:
					setContentView(R.layout.resistor_table_4);
					break;
				default:
					setContentView(R.layout.resistor_table_5);
					break;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actResistor", "r2", 1, "onCreate", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// The calculator gets a menu built by inflateDefaultActivityReturnMenu. The table
			// screens get the one built by inflateDefaultReturnMenu.
			if (this.standardMode) {
				return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
			}

			return MenuHelper.inflateDefaultReturnMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actResistor", "r2", 2, "onCreateOptionsMenu", e);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// Clear and copy only apply to the calculator. Other items of every screen go on to
			// handleMenuItem.
			if (standardMode) {
				// Copy takes only the headline value, such as "4.70 KOhm", not the unit list or
				// tolerance.
				String output = valueOutput.getText().toString();

				if (MenuHelper.isClearItem(this, item)) {
					modeSpinner.select(0);

					ring1Spinner.selectIndex(0);
					ring2Spinner.selectIndex(0);
					ring3Spinner.selectIndex(0);
					ring4Spinner.selectIndex(0);
					ring5Spinner.selectIndex(0);
					return true;
				} else if (MenuHelper.handleCopy(this, item, output)) {
					return true;
				}
			}

			// Reached on every screen for items that clear and copy did not handle.
			if (MenuHelper.handleMenuItem(this, item)) {
				return true;
			}
		}

		catch (Exception e) {
			ErrorDisplay.showError(this, "actResistor", "r2", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (!standardMode) {
			return;
		}

		try {
			// Table screens return before this point, so their bundles are never read.
			int mode = savedInstanceState.getInt("mode");

			int ring1 = savedInstanceState.getInt("ring_1");
			int ring2 = savedInstanceState.getInt("ring_2");
			int ring3 = savedInstanceState.getInt("ring_3");
			int ring4 = savedInstanceState.getInt("ring_4");
			int ring5 = savedInstanceState.getInt("ring_5");

			// The mode spinner is selected before the band indices are restored.
			modeSpinner.select(mode);

			// These run after the mode is restored because setMode resets every band to index 0.
			// Bands set earlier would be overwritten.
			ring1Spinner.selectIndex(ring1);
			ring2Spinner.selectIndex(ring2);
			ring3Spinner.selectIndex(ring3);
			ring4Spinner.selectIndex(ring4);
			ring5Spinner.selectIndex(ring5);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actResistor", "r2", 5, "onRestoreInstanceState", e);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Table screens keep nothing of their own and only call the superclass.
		if (!standardMode) {
			super.onSaveInstanceState(outState);
			return;
		}

		try {
			int mode = modeSpinner.getSelectedIndex();
			// The values are saved under ring_1 to ring_5 and mode, the keys
			// onRestoreInstanceState reads back.
			int ring1 = ring1Spinner.getBandColor();
			int ring2 = ring2Spinner.getBandColor();
			int ring3 = ring3Spinner.getBandColor();
			int ring4 = ring4Spinner.getBandColor();
			int ring5 = ring5Spinner.getBandColor();

			outState.putInt("ring_1", ring1);
			outState.putInt("ring_2", ring2);
			outState.putInt("ring_3", ring3);
			outState.putInt("ring_4", ring4);
			outState.putInt("ring_5", ring5);

			outState.putInt("mode", mode);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actResistor", "r2", 4, "onSaveInstanceState", e);
		}

		super.onSaveInstanceState(outState);
	}
}
