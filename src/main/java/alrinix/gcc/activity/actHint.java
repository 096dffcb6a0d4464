package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.StringTransforms;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

/**
 * This activity transforms a text (just ROT13 yet) into a simple hint
 */
public class actHint extends Activity {
    
	/* android binding variables */
	private EditText inputField;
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
			setContentView(R.layout.hint);
			
			// bind components
			inputField = (EditText) findViewById(R.id.hint_input);
			outputView = (TextView) findViewById(R.id.hint_output);
			
			// ***** bind listeners *****
			// update the hint on every input change
			inputField.addTextChangedListener(createInputWatcher());
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHint", "h3", 1, "onCreate", e);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHint", "h3", 2, "onCreateOptionsMenu", e);
		}
		return false;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// get output text and set as clipboard
			String out = outputView.getText().toString();
			
			// reset values
			if(MenuHelper.isClearItem(this, item)) {
				// Clearing fires the watcher; updateHint then sees empty input and empties and
				// hides the output itself.
				inputField.setText("");
			}
			// or copy to clipboard
			else if(MenuHelper.handleCopy(this, item, out)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHint", "h3", 3, "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		try {
			String inp = inputField.getText().toString();
			
			// save current values for configure changes
			savedInstanceState.putString("input", inp);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHint", "h3", 4, "onSaveInstanceState", e);
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// read previous values from configure changes
			String inp = savedInstanceState.getString("input");
			
			// set previous values to fields
			inputField.setText(inp);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHint", "h3", 5, "onRestoreInstanceState", e);
		}
	}
	
	/**
	 * Watcher to be able to call a method every time 
	 * the text of the EditText has been changed by a user
	 * 
	 * @return The TextWatcher anonymous class listener
	 */
	private TextWatcher createInputWatcher() {
		return new TextWatcher() {
		    public void afterTextChanged(Editable s) {
		    	// This runs for programmatic setText as well, so restore and clear refresh the
		    	// hint.
		    	updateHint();
		    }
		    public void	beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	/* stub */
		    }
		    public void	onTextChanged(CharSequence s, int start, int before, int count) {
		    	/* stub */
		    }
		};
	}
	
	/**
	 * Calculates the hint and sets output or make View.GONE if not needed
	 */
	private void updateHint() {
		// get all values
		try {
			// Trimming drops leading and trailing spaces from the hint, and input that is only
			// whitespace counts as empty.
			String input = inputField.getText().toString().trim();
			// The result is shown only when rot13 returns non-null and the trimmed input is
			// non-empty.
			String result = StringTransforms.rot13(input);
			
			// display result if valid, otherwise let it GONE
			if (result != null && input.length() > 0) {
				outputView.setText(result);
				outputView.setVisibility(View.VISIBLE);
			} else {
				outputView.setText("");
				outputView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHint", "h3", 6, "getHint", e);
			// The output is also hidden on failure, so a stale hint from earlier text is not left
			// on screen.
			outputView.setVisibility(View.GONE);
		}
	}
}
