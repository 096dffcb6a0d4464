/*
 * Computes one of three linked quantities from the other two, chosen by a mode spinner: energy
 * from speed and weight, speed from weight and energy, or weight from energy and speed. The mode
 * spinner's text watcher calls updateMode, which shows only the input boxes the mode needs. The
 * button calls calculate, which parses all three fields with parseInput, converts them by the unit
 * spinners and asks Kinetics for the results. It prints two rounded unit forms and keeps one of
 * them in lastResult. Save stores the three texts and four spinner indices; restore reselects the
 * spinners and puts the texts on the fields as tags.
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
import android.widget.TableLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.Kinetics;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.SimpleChoice;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class actProjectile extends Activity {
	
	/**
	 * Separates the two result lines.
	 */
	private static String lineSeparator = System.getProperty("line.separator");
	private EditText speedInput, weightInput, energyInput;
	private SimpleChoice speedSpinner, weightSpinner, energySpinner;
	private TruncatingChoice modeSpinner;
	private TableLayout speedBox, weightBox, energyBox;
	private TextView outputView;
	private String lastResult = null;
	
	// Parse Edit Text Content
	private double parseInput(String input) {
		// Lenient parse: "1,5" becomes "1.5", "" becomes "0.0" and "12" becomes "12.0", giving
		// 1.5, 0.0 and 12.0. Text that isDouble rejects also yields 0.0 without a message; only an
		// exception shows an error.
		try {
			// replace comma
			String value = input.replace(',', '.');
			
			// empty
			if (value.equals("")) {
				value = "0";
			}
			// no dot
			if (!value.contains(".")) {
				// Appending ".0" when no dot is present means isDouble only ever sees text that
				// contains a decimal point.
				value += ".0";
			}
			
			// ================================= Check: Input Is Double
			if (TextUtils.isDouble(value)) {
				return Double.parseDouble(value);
			}
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actProjectile", "p12", 8, "getDouble", e);
		}
		// result
		return 0.0;
	}
	
	// Button Click Listener
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calculate();
			}
		};
	}
	
	// Text Changed Listener
	private TextWatcher createTextWatcher() {
		// Only afterTextChanged does work; the other two callbacks are required by the interface.
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				updateMode();
			}
		};
	}
	
	// Visibility Changed
	private void updateMode() {
		try {
			// Each index shows the two boxes that mode reads and hides the box for the value it
			// computes; indices other than 0, 1 and 2 leave visibility unchanged.
			int mode = modeSpinner.getSelectedIndex();
			
			// 0 = energy
			if (mode == 0) {
				speedBox.setVisibility(View.VISIBLE);
				weightBox.setVisibility(View.VISIBLE);
				energyBox.setVisibility(View.GONE);
			}
			// 1 = speed
			if (mode == 1) {
				speedBox.setVisibility(View.GONE);
				weightBox.setVisibility(View.VISIBLE);
				energyBox.setVisibility(View.VISIBLE);
			}
			// 2 = weight
			if (mode == 2) {
				speedBox.setVisibility(View.VISIBLE);
				weightBox.setVisibility(View.GONE);
				energyBox.setVisibility(View.VISIBLE);
			}
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actProjectile", "p12", 6, "setMode", e);
		}
	}
	
	// Get Projectile First Calculation
	private void calculate() {
		try {
			String strSpeedInput = speedInput.getText().toString().trim();
			String strWeightInput = weightInput.getText().toString().trim();
			String strEnergyInput = energyInput.getText().toString().trim();
			int mode = modeSpinner.getSelectedIndex();
			int selSpeedSpinner = speedSpinner.getSelectedIndex();
			int selWeightSpinner = weightSpinner.getSelectedIndex();
			int selEnergySpinner = energySpinner.getSelectedIndex();
			
			// number parsing
			double speed = parseInput(strSpeedInput);
			// All three fields are parsed whether or not the mode uses them; empty ones become
			// 0.0, but the length checks below still refuse to compute from them.
			double weight = parseInput(strWeightInput);
			double energy = parseInput(strEnergyInput);
			
			// convert: feet
			if (selSpeedSpinner == 0) {
				// Index 0 of the speed spinner multiplies by 0.3048, the feet-to-metres factor, so
				// 1000 becomes 304.8; any other index keeps the number as typed.
				final double factor = 0.3048;
				speed = speed * factor;
			}
			
			// convert: weight
			if (selWeightSpinner == 0) {
				// Index 0 of the weight spinner divides by 1000, so 5 becomes 0.005; other indices
				// pass the number through.
				weight = weight / 1000d;
			}
			
			// convert: foot-pound
			if (selEnergySpinner == 1) {
				// Foot-pound to joule factor: with index 1 selected, 10 becomes 13.55817945; every
				// other index keeps the number as typed.
				final double factor = 1.355817945; // 0.737562149 = 1 / 1.355817945
				energy = energy * factor;
			}
			
			String output = "";
			
			// ============================================ Calculate: energy
			if (mode == 0 && strSpeedInput.length() > 0 && strWeightInput.length() > 0) {
				// Mode 0 needs non-empty speed and weight texts; because the checks use the raw
				// texts, a field holding text that parseInput maps to 0.0 still counts as filled.
				double energyJoule = Kinetics.kineticEnergy(speed, weight);
				double energyFoot = Kinetics.energyFootPounds(speed, weight);
				
				// new BigDecimal(double) keeps the exact binary value, and HALF_DOWN only differs
				// from HALF_UP on an exact tie, so the shown numbers always carry four decimals.
				BigDecimal energyJouleFinal = new BigDecimal(energyJoule).setScale(4, RoundingMode.HALF_DOWN);
				BigDecimal energyFootFinal = new BigDecimal(energyFoot).setScale(4, RoundingMode.HALF_DOWN);
				
				output += energyJouleFinal + " Joule";
				output += lineSeparator;
				output += energyFootFinal + " Foot-pound";
				
				// Only the joule figure is kept for copying, without its unit.
				lastResult = String.valueOf(energyJouleFinal);
			}
			
			// ================================== Calculate: speed
			if (mode == 1 && strWeightInput.length() > 0 && strEnergyInput.length() > 0) {
				double velocityFeet = Kinetics.velocityFeet(weight, energy);
				double velocityMeters = Kinetics.velocityMeters(weight, energy);
				
				BigDecimal velocityFeetFinal = new BigDecimal(velocityFeet).setScale(4, RoundingMode.HALF_DOWN);
				BigDecimal velocityMetersFinal = new BigDecimal(velocityMeters).setScale(4, RoundingMode.HALF_DOWN);
				
				output += velocityFeetFinal + " fps";
				output += lineSeparator;
				output += velocityMetersFinal + " m/s";
				
				// The fps figure is what the copy menu receives in this mode.
				lastResult = String.valueOf(velocityFeetFinal);
			}
			
			// ================================== Calculate: weight
			if (mode == 2 && strEnergyInput.length() > 0 && strSpeedInput.length() > 0) {
				// The energyRatio result is shown with six decimals as "g", and the same value
				// divided by 1000 is shown as "kg", which lastResult takes; a result of 12.5 gives
				// "0.012500 kg" and "12.500000 g".
				double weightMiligram = Kinetics.energyRatio(energy, speed);
				
				BigDecimal weightGrain = new BigDecimal(weightMiligram).setScale(6, RoundingMode.HALF_DOWN);
				BigDecimal weightGram = new BigDecimal(weightMiligram / 1000d).setScale(6, RoundingMode.HALF_DOWN);
				
				// output
				output += weightGram + " kg";
				output += lineSeparator;
				output += weightGrain + " g";
				
				lastResult = String.valueOf(weightGram);
			}
			
			// Empty output means the chosen mode lacked an input, so control falls to the code
			// that nulls lastResult and hides the output.
			if (output.length() > 0) {
				outputView.setText(output);
				outputView.setVisibility(View.VISIBLE);
				return;
			}
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actProjectile", "p12", 7, "getProjectile", e);
		}
		// output
		lastResult = null;
		// Reached on missing inputs and after exceptions; the output text itself is not erased,
		// only hidden.
		outputView.setVisibility(View.GONE);
	}
	
	// Override: Create
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {
			gccApplication gccApplication = ((gccApplication) getApplication());
			if (gccApplication.hasOrientation()) {
				setRequestedOrientation(gccApplication.getOrientation());
			}
			// The theme is set before setContentView so the layout inflates with it.
			setTheme(new Settings(this).themeResource);
			setContentView(R.layout.projectile);
			
			speedInput   = (EditText) findViewById(R.id.projectile_speed_input);
			weightInput  = (EditText) findViewById(R.id.projectile_weight_input);
			energyInput  = (EditText) findViewById(R.id.projectile_energy_input);
			speedBox  = (TableLayout) findViewById(R.id.projectile_speed_box);
			weightBox = (TableLayout) findViewById(R.id.projectile_weight_box);
			energyBox = (TableLayout) findViewById(R.id.projectile_energy_box);
			outputView = (TextView) findViewById(R.id.projectile_output);
			
			modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.projectile_select_values, R.string.projectile_select_label);
			
			speedSpinner = new SimpleChoice(this, R.id.small_spinner_1, R.array.projectile_speed_values, R.string.projectile_speed_label);
			weightSpinner = new SimpleChoice(this, R.id.small_spinner_2, R.array.projectile_weight_values, R.string.projectile_weight_label);
			energySpinner = new SimpleChoice(this, R.id.small_spinner_3, R.array.projectile_energy_values, R.string.projectile_energy_label);
			
			((Button) findViewById(R.id.projectile_button)).setOnClickListener(createClickListener());
			// Watching the mode spinner's value view ties box visibility to the displayed
			// selection; onCreate does not call updateMode directly.
			modeSpinner.getValueView().addTextChangedListener(createTextWatcher());
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actProjectile", "p12", 1, "onCreate", e);
		}
	}
	
	// Override: Create Options Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// result
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actProjectile", "p12", 2, "onCreateOptionsMenu", e);
		}
		// result
		return false;
	}
	
	// Override: Options Item Selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// ======================================= Copy Result
			final String result = lastResult;
			
			// ======================================= Clear Fields
			if (MenuHelper.isClearItem(this, item)) {
				// Clear empties all three fields, returns every spinner to index 0 and hides the
				// output, then falls to the superclass result.
				speedInput.setText("");
				weightInput.setText("");
				energyInput.setText("");
				modeSpinner.select(0);
				speedSpinner.select(0);
				weightSpinner.select(0);
				energySpinner.select(0);
				outputView.setVisibility(View.GONE);
				lastResult = null;
				
			} else {
				// ========================================== Copy To Clipboard
				if (MenuHelper.handleCopy(this, item, result)) {
					return true;
				}
			}
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actProjectile", "p12", 3, "onOptionsItemSelected", e);
		}
		// result
		return super.onOptionsItemSelected(item);
	}
	
	// Override: Restore Instance State
	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		try {
			String inputSpeed = bundle.getString("inputSpeed");
			String inputWeight = bundle.getString("inputWeight");
			String inputEnergy = bundle.getString("inputEnergy");
			// Bundle.getInt returns 0 for a missing key, so an absent entry selects index 0 on
			// that spinner.
			int selMode = bundle.getInt("mode");
			int selSpeed = bundle.getInt("speed");
			int selWeight = bundle.getInt("weight");
			int selEnergy = bundle.getInt("energy");
			
			// ======================================= Setup Fields
			modeSpinner.select(selMode);
			speedSpinner.select(selSpeed);
			weightSpinner.select(selWeight);
			energySpinner.select(selEnergy);
			
			// ======================================= Setup Tags
			speedInput.setTag(inputSpeed);
			weightInput.setTag(inputWeight);
			energyInput.setTag(inputEnergy);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actProjectile", "p12", 5, "onRestoreInstanceState", e);
		}
	}
	
	// Override: Save Instance State
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		try {
			String inputSpeed = speedInput.getText().toString();
			String inputWeight = weightInput.getText().toString();
			String inputEnergy = energyInput.getText().toString();
			int selMode = modeSpinner.getSelectedIndex();
			int selSpeed = speedSpinner.getSelectedIndex();
			int selWeight = weightSpinner.getSelectedIndex();
			int selEnergy = energySpinner.getSelectedIndex();
			
			// ======================================= Store Values From UI
			bundle.putString("inputSpeed", inputSpeed);
			// These key names must match the ones onRestoreInstanceState reads, and all values go
			// in before super.onSaveInstanceState runs.
			bundle.putString("inputWeight", inputWeight);
			bundle.putString("inputEnergy", inputEnergy);
			bundle.putInt("mode", selMode);
			bundle.putInt("speed", selSpeed);
			bundle.putInt("weight", selWeight);
			bundle.putInt("energy", selEnergy);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actProjectile", "p12", 4, "onSaveInstanceState", e);
		}
		
		// ============================================ Base Class Chain
		super.onSaveInstanceState(bundle);
	}
}
