/*
 * Looks up the entry at a 1-based position with DigitTable2.digitAt and displays it under a label.
 * A button click calls computePosition, which checks the trimmed input in order: it must be
 * non-empty, an integer, and within 1 to Decimals.COUNT. The first check that fails chooses its
 * own toast. The looked-up string alone is kept in resultText, which onOptionsItemSelected uses,
 * so copying gives the digits without the labels. Only the input text is saved across recreation,
 * so resultText is null again after a restore until the button is pressed.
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

public class actEPosition extends Activity {
	
	/**
	 * This is the platform line separator placed between the label line and the digits in the
	 * output view.
	 */
	private static String lineSeparator = System.getProperty("line.separator");
	private EditText inputField;
	private TextView outputView;
	/**
	 * Holds the last looked-up string for copying, or null. Every error path and the clear item
	 * reset it to null.
	 */
	private String resultText = null;
	
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {

			public void onClick(View view) {
				computePosition();
			}
			
		};
	}
	
	private void computePosition() {
		try {
			String inputText = inputField.getText().toString().trim();
		
			// check input
			Toast errorToast = null;
			// Every branch that fails assigns errorToast, so it is not null when shown after the
			// if chain.
			if (inputText.length() >= 1)
			{
				// check if valid integer
				if (TextUtils.isInteger(inputText))
				{
					// read values
					int index = Integer.parseInt(inputText);
					
					// Positions count from 1. Input 1 reads the first entry, while 0, negative
					// values and anything above Decimals.COUNT all get the count toast.
					if (index > 0 && index <= Decimals.COUNT)
					{
						// get strings from resources
						String labelString1 = getResources().getString(R.string.e_output_position_label_1);
						// The output is labelString1, the index, labelString2, a line break and
						// the digits. For example, input 7 shows label1 + "7" + label2 and then
						// the digits on the next line.
						String labelString2 = getResources().getString(R.string.e_output_position_label_2);
											
						// get digit at position
						resultText = DigitTable2.digitAt(index);
						
						// format and display output
						outputView.setText(labelString1 + index + labelString2 + lineSeparator + resultText);
						outputView.setVisibility(View.VISIBLE);
						// Returning here skips the shared error handling below, which would
						// otherwise hide the output that was just shown.
						return;
						
					} else {
						errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_position_count), Toast.LENGTH_SHORT);
					}
				} else {
					errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_position_number), Toast.LENGTH_SHORT);
				}
			} else {
				errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_position_empty), Toast.LENGTH_SHORT);
			}
			// Every failure shows its toast, then drops the stored result and empties and hides
			// the output.
			errorToast.show();
			resultText = null;
			outputView.setText("");
			outputView.setVisibility(View.GONE);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actEPosition", "e2", 6, "getEPosition", e);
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
			setContentView(R.layout.e_position);
			
			// view lookups and additional stuff
			inputField = (EditText) findViewById(R.id.e_input);
			outputView = (TextView) findViewById(R.id.e_output);
			Button button = (Button) findViewById(R.id.e_button);
			button.setOnClickListener(createClickListener());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actEPosition", "e2", 1, "onCreate", e);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Inflates the return variant of the default menu. After an error this returns false,
			// so no menu is shown.
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actEPosition", "e2", 2, "onCreateOptionsMenu", e);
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
				inputField.setText("");
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				this.resultText = null;
			} else if (MenuHelper.handleCopy(this, item, resultText)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actEPosition", "e2", 3, "onOptionsItemSelected", e);
		}
		// Handle item selection
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		try {
			// Only the raw input is stored; resultText and the output are not saved.
			savedInstanceState.putString("input", inputField.getText().toString());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actEPosition", "e2", 4, "onSaveInstanceState", e);
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    try {
	    	String inputText = savedInstanceState.getString("input");
	    	inputField.setText(inputText);
	    } catch (Exception e) {
			ErrorDisplay.showError(this, "actEPosition", "e2", 5, "onRestoreInstanceState", e);
		}
	}
	
}
