/*
 * Reads a start position and a count of digits, then shows the digits DigitTable2.digitsAt returns
 * for that span under a label. A button click calls computeRange, which checks in order that both
 * fields are non-empty, that both are integers, and that start and count are positive with their
 * sum not above Decimals.COUNT. It then checks that the count is at most 5000. Each failed check
 * gets its own toast and clears the output. The digits alone are kept in resultText for the copy
 * menu item. The two input strings are the only state saved across recreation.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.Decimals;
import alrinix.gcc.constants.DigitTable2;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actERange extends Activity {
	
	private static String lineSeparator = System.getProperty("line.separator");
	private EditText startInput;
	/**
	 * Despite its name this field holds the number of digits to read (range), not an end position.
	 */
	private EditText endInput;
	private TextView outputView;
	/**
	 * Holds only the digits of the last successful range so that copy omits the labels; null after
	 * an error or a clear.
	 */
	private String resultText = null;
	
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {

			public void onClick(View view) {
				computeRange();
			}
			
		};
	}
	
	private void computeRange() {
		try {
			String startInputText = startInput.getText().toString().trim();
			String endInputText = endInput.getText().toString().trim();
		
			// check input
			Toast errorToast = null;
			// Both fields must be non-empty after trimming; if either is blank, the empty toast is
			// shown before the integer check runs.
			if (startInputText.length() > 0 && endInputText.length() > 0)
			{
				// check if valid integer
				if (TextUtils.isInteger(startInputText) && TextUtils.isInteger(endInputText))
				{
					// read values
					int start = Integer.parseInt(startInputText);
					// The second field is read as a digit count, which is added to start in the
					// bound check below.
					int range = Integer.parseInt(endInputText);
					
					// The sum is computed as a long so that large inputs cannot wrap: start =
					// Integer.MAX_VALUE with range = 1 would overflow int to a negative value and
					// slip past the check. As a long it is 2147483648 and fails.
					if (start > 0 && range > 0 && ((long) start + range) <= Decimals.COUNT)
					{
						// The count limit is checked after the bounds. For example, start 10 with
						// range 6000 passes the bound check when Decimals.COUNT allows it, and
						// then gets the err_e_range_big toast.
						if (range <= 5000)
						{
							// get strings from resources
							String labelString1 = getResources().getString(R.string.e_output_range_label_1);
							String labelString2 = getResources().getString(R.string.e_output_range_label_2);
							// The output reads labelString1, start, labelString2, range,
							// labelString3, a line break, and then the digits.
							String labelString3 = getResources().getString(R.string.e_output_range_label_3);
							
							// get digits of the range
							resultText = DigitTable2.digitsAt(start, range);
							
							// format and display output
							outputView.setText(labelString1 + start + labelString2 + range + labelString3 + lineSeparator + resultText);
							outputView.setVisibility(View.VISIBLE);
							// Returning here skips the shared failure handling, which would hide
							// the output again.
							return;
						} else {
							errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_range_big), Toast.LENGTH_SHORT);
						}
					} else {
						errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_range_count), Toast.LENGTH_SHORT);
					}
				} else {
					errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_range_number), Toast.LENGTH_SHORT);
				}
			} else {
				errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_range_empty), Toast.LENGTH_SHORT);
			}
			// errorToast is set on every failing branch, so it is not null when shown.
			errorToast.show();
			resultText = null;
			outputView.setText("");
			outputView.setVisibility(View.GONE);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actERange", "e3", 6, "getERange", e);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// set orientation lock
			gccApplication app = (gccApplication) getApplication();
			if (app.hasOrientation())
				setRequestedOrientation(app.getOrientation());
			
			// set theme
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			
			// load content
			setContentView(R.layout.e_range);
			
			// view lookups and additional stuff
			startInput = (EditText) findViewById(R.id.e_input);
			endInput = (EditText) findViewById(R.id.e_input_end);
			outputView = (TextView) findViewById(R.id.e_output);
			Button button = (Button) findViewById(R.id.e_button);
			button.setOnClickListener(createClickListener());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actERange", "e3", 1, "onCreate", e);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Returns false after an error, so Android shows no options menu.
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actERange", "e3", 2, "onCreateOptionsMenu", e);
		}
		return false;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// do we have an active result?
			String resultText = this.resultText;
			if (MenuHelper.isClearItem(this, item)) {
				// clear all fields
				startInput.setText("");
				endInput.setText("");
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				// Clear still falls through to the superclass handler below.
				this.resultText = null;
			} else if (MenuHelper.handleCopy(this, item, resultText)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actERange", "e3", 3, "onOptionsItemSelected", e);
		}
		// Handle item selection
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		try {
			String startInputText = startInput.getText().toString();
			String endInputText = endInput.getText().toString();
			// Each field is stored under its own key, and onRestoreInstanceState reads those same
			// keys back; resultText and the output are not saved.
			savedInstanceState.putString("input_start", startInputText);
			savedInstanceState.putString("input_end", endInputText);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actERange", "e3", 4, "onSaveInstanceState", e);
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    try {
	    	String startInputText = savedInstanceState.getString("input_start");
	    	String endInputText = savedInstanceState.getString("input_end");
	    	startInput.setText(startInputText);
	    	// The output is not recomputed on restore, so it stays hidden until the button is
	    	// pressed again.
	    	endInput.setText(endInputText);
	    } catch (Exception e) {
			ErrorDisplay.showError(this, "actERange", "e3", 5, "onRestoreInstanceState", e);
		}
	}
	
}
