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
import alrinix.gcc.constants.DigitTable2;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

/**
 * Searches DigitTable2 for the digit string the user types and shows the position where it is
 * found. A button click calls search, which requires a non-empty trimmed input that TextUtils
 * accepts as an integer. Failures there show a toast and clear the output. A position above zero
 * is shown with labels and kept in resultText for the copy menu item. Any other position shows the
 * no-result label. Only the input text is saved across recreation.
 */
public class actESearch extends Activity {
	
	private static String lineSeparator = System.getProperty("line.separator");
	private EditText inputField;
	private TextView outputView;
	/**
	 * Holds the last found position as text so copy omits the labels. It is null after no result,
	 * an error or a clear.
	 */
	private String resultText = null;
	
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {

			public void onClick(View view) {
				search();
			}
			
		};
	}
	
	private void search() {
		try {
			String inputText = inputField.getText().toString().trim();
		
			// check input
			Toast errorToast = null;
			// The input is trimmed first, so text of only whitespace gets the empty toast.
			if (inputText.length() >= 1)
			{
				// check if valid integer
				if (TextUtils.isInteger(inputText))
				{
					// search for number
					int position = DigitTable2.positionOf(inputText);
					// Only positions above zero count as found; 0 or a negative result shows the
					// no-result label instead.
					if (position > 0) {
						// get strings from resources
						String labelString1 = getResources().getString(R.string.e_output_search_label_1);
						String labelString2 = getResources().getString(R.string.e_output_search_label_2);
											
						// format and display output
						resultText = String.valueOf(position);
						// The output reads labelString1, the searched input, labelString2, a line
						// break, and then the position.
						outputView.setText(labelString1 + inputText + labelString2 + lineSeparator + resultText);
						outputView.setVisibility(View.VISIBLE);
					} else {
						// search yielded no result
						String labelString3 = getResources().getString(R.string.e_output_search_label_3);
						// The no-result label is shown in the visible output, but resultText is
						// null, so copy has no position to take.
						outputView.setText(labelString3);
						outputView.setVisibility(View.VISIBLE);
						resultText = null;
					}
					// Both the found and the no-result outcomes return here, so neither reaches
					// the toast and clearing below.
					return;
				} else {
					errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_search_number), Toast.LENGTH_SHORT);
				}
			} else {
				errorToast = Toast.makeText(this, getResources().getString(R.string.err_e_search_empty), Toast.LENGTH_SHORT);
			}
			// errorToast is set on both failing branches, so it is not null when shown.
			errorToast.show();
			resultText = null;
			outputView.setText("");
			outputView.setVisibility(View.GONE);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actESearch", "e4", 6, "getESearch", e);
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
			setContentView(R.layout.e_search);
			
			// view lookups and additional stuff
			inputField = (EditText) findViewById(R.id.e_input);
			outputView = (TextView) findViewById(R.id.e_output);
			Button button = (Button) findViewById(R.id.e_button);
			button.setOnClickListener(createClickListener());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actESearch", "e4", 1, "onCreate", e);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Returns false after an error, so Android shows no options menu.
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actESearch", "e4", 2, "onCreateOptionsMenu", e);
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
				// Clear still falls through to the superclass handler below.
				this.resultText = null;
			} else if (MenuHelper.handleCopy(this, item, resultText)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actESearch", "e4", 3, "onOptionsItemSelected", e);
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
			ErrorDisplay.showError(this, "actESearch", "e4", 4, "onSaveInstanceState", e);
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    try {
	    	String inputText = savedInstanceState.getString("input");
	    	// The search is not rerun on restore, so the output stays hidden until the button is
	    	// pressed again.
	    	inputField.setText(inputText);
	    } catch (Exception e) {
			ErrorDisplay.showError(this, "actESearch", "e4", 5, "onRestoreInstanceState", e);
		}
	}
	
}
