package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.HeatIndex;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * This activity is used to compute the value of the thermal comfort of a person
 * based on values like temperature or dry and returns the result as double as Celsius or Fahrenheit
 */
public class actHeatIndex extends Activity {

	/* used for line breaks (hopefully the correct way) */
	private static String lineSeparator = System.getProperty("line.separator");
	
	/* used to refer to last calculated value (with unit as text) */
	private String lastResult = null;

	/* android binding variables */
	private TruncatingChoice systemSpinner;
	private EditText temperatureInput, dryInput;
	private TextView outputView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			// set orientation
			gccApplication app = (gccApplication) getApplication();
			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}
			
			// set theme
			Settings setting = new Settings(this);
			setTheme(setting.themeResource);
			
			// inflate main layout container
			setContentView(R.layout.heatindex);
			
			// bind components
			temperatureInput = (EditText) findViewById(R.id.heatindex_temp_input);
			dryInput = (EditText) findViewById(R.id.heatindex_dry_input);
			outputView = (TextView) findViewById(R.id.heatindex_output);
			
			// Spinner index 0 selects metric (Celsius) in computeHeatIndex; any other index
			// selects imperial (Fahrenheit). Clear resets it to 0.
			systemSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.heatindex_system_values, R.string.heatindex_system_select);
			
			// ***** bind listeners *****
			
			// button click listener for listener void method
			Button calcButton = (Button) findViewById(R.id.heatindex_button);
			// Unlike the text-watching activities, the result is computed only on this click.
			calcButton.setOnClickListener(createClickListener());
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHeatIndex", "h2", 1, "onCreate", e);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHeatIndex", "h2", 2, "onCreateOptionsMenu", e);
		}
		return false;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// get output text and set as clipboard
			String out = lastResult;
			
			// reset values
			if(MenuHelper.isClearItem(this, item)) {
				temperatureInput.setText("");
				dryInput.setText("");
				lastResult = null;
				// Reset returns to index 0, the metric system.
				systemSpinner.select(0);
				outputView.setText("");
				outputView.setVisibility(View.GONE);
			}
			// or copy to clipboard
			else if(MenuHelper.handleCopy(this, item, out)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHeatIndex", "h2", 3, "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		try {
			String temp = temperatureInput.getText().toString();
			String dry = dryInput.getText().toString();
			int sys = systemSpinner.getSelectedIndex();
			
			// save current values for configure changes
			savedInstanceState.putString("temp", temp);
			savedInstanceState.putString("dry", dry);
			// The index is stored as a plain int and handed back to select on restore.
			savedInstanceState.putInt("system", sys);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHeatIndex", "h2", 4, "onSaveInstanceState", e);
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// read previous values from configure changes
			String temp = savedInstanceState.getString("temp");
			String dry = savedInstanceState.getString("dry");
			int sys = savedInstanceState.getInt("system");
			
			// set previous values to fields
			systemSpinner.select(sys);
			dryInput.setText(dry);
			temperatureInput.setText(temp);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHeatIndex", "h2", 5, "onRestoreInstanceState", e);
		}
	}
	
	/**
	 * Listener to be able to call a method every time
	 * the calculate button has been clicked
	 * 
	 * @return The OnClickListener anonymous class listener
	 */
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				computeHeatIndex();
			}
		};
	}
	
	/**
	 * Calculates the heat-index and sets output or make View.GONE if not needed
	 */
	private void computeHeatIndex() {
		try {
			// get all values
			String temperatureString = temperatureInput.getText().toString();
			String dryString = dryInput.getText().toString();
			int systemIndex = systemSpinner.getSelectedIndex();
			
			String result = null;
			
			// Trimmed strings are what both parseDouble and the isDouble check see.
			temperatureString = temperatureString.trim();
			dryString = dryString.trim();
						
			// Values are parsed only after the isDouble check passes; otherwise the output is
			// hidden.
			double temperatureValue = 0;
			double dryValue = 0;
			
			if(
				TextUtils.isDouble(temperatureString)
				&& TextUtils.isDouble(dryString)
			) {
				temperatureValue = Double.parseDouble(temperatureString);
				dryValue = Double.parseDouble(dryString);
				HeatIndex heat = (systemIndex == 0) ?
					new HeatIndex(HeatIndex.Unit.metric) :
					new HeatIndex(HeatIndex.Unit.imperial);
					
				// The formatted result is parsed back with Double.parseDouble for the band checks
				// below, so formatHeatIndex must keep returning a plain number string.
				result = heat.formatHeatIndex(temperatureValue, dryValue);
			}
			
			// display result if valid, otherwise hide the output
			if (result != null) {
				String resultHeader =
					getResources().getString(R.string.windchill_output_text);
				StringBuilder resultBuilder = new StringBuilder()
						.append(lineSeparator)
						.append(resultHeader)
						.append(lineSeparator)
						.append(result);
				
				if (systemIndex == 0) {
					// lastResult keeps the value with its unit but without header or notes; this
					// is what copy puts on the clipboard.
					lastResult = result + " °C";
					resultBuilder.append(" °C");
					
					double res = Double.parseDouble(result);
					
					String[] outputTypes = getResources().getStringArray(R.array.heatindex_output_values);
					
					// Celsius bands are open intervals mapped to outputTypes[0..3], so the array
					// needs four entries. For example, 35 falls in the second band and appends
					// outputTypes[1].
					if (res > 27 && res < 32) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						resultBuilder.append(outputTypes[0]);
					}
					if (res > 32 && res < 41) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						resultBuilder.append(outputTypes[1]);
					}
					if (res > 41 && res < 54) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						resultBuilder.append(outputTypes[2]);
					}
					if (res > 54) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						resultBuilder.append(outputTypes[3]);
					}
					// This note is independent of the bands and can appear with one. The 26.7 °C
					// limit matches the Fahrenheit branch's 80 °F: (80 − 32) × 5/9 ≈ 26.7.
					if (temperatureValue < 26.7 || dryValue < 40) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						String lowerTempName = getResources().getString(R.string.heatindex_celsius_low);
						resultBuilder.append(lowerTempName);
					}
				} else {
					lastResult = result + " °F";
					resultBuilder.append(" °F");
					
					double res = Double.parseDouble(result);
					
					String[] outputTypes = getResources().getStringArray(R.array.heatindex_output_values);
					
					// Fahrenheit bands reuse the same four strings. For example, 100 falls in
					// 90–105 and appends outputTypes[1].
					if (res > 80 && res < 90) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						resultBuilder.append(outputTypes[0]);
					}
					if (res > 90 && res < 105) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						resultBuilder.append(outputTypes[1]);
					}
					if (res > 105 && res < 130) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						resultBuilder.append(outputTypes[2]);
					}
					if (res > 130) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						resultBuilder.append(outputTypes[3]);
					}
					// The dry limit of 40 is the same in both unit systems; only the temperature
					// limit is converted.
					if (temperatureValue < 80 || dryValue < 40) {
						resultBuilder.append(lineSeparator).append(lineSeparator);
						String lowerTempName = getResources().getString(R.string.heatindex_fahrenheit_low);
						resultBuilder.append(lowerTempName);
					}
				}
				
				resultBuilder.append(lineSeparator);
				
				outputView.setText(resultBuilder.toString());
				outputView.setVisibility(View.VISIBLE);
			} else {
				lastResult = null;
				outputView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHeatIndex", "h2", 6, "getHeatIndex", e);
		}
	}
}
