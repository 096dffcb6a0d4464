/*
 * Runs the text the user types through SquaringInterpreter and shows what it returns. A button
 * click calls convert, which reads the single mode selection: index 0 interprets with the flag
 * true and index 1 with false. An empty result counts as a failure and is answered with a toast
 * that depends on the mode. onCreate applies orientation and theme before inflating the layout.
 * The options menu clears the form or copies the output view's text. The input and the mode index
 * are kept across recreation through the saved state Bundle.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.SquaringInterpreter;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actDeadfish extends Activity {
	
	private EditText inputField;
	private TextView outputView;
	
	/**
	 * Index 0 passes true to SquaringInterpreter.interpret and index 1 passes false; no other
	 * index calls the interpreter.
	 */
	private TruncatingChoice modeSpinner;

	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {

			public void onClick(View view) {
				convert();
			}
			
		};
	}
	
	/**
	 * The input is trimmed before the empty check, so only whitespace clears and hides the output
	 * without running the interpreter.
	 */
	private void convert() {
		try {
			// get values
			String input = inputField.getText().toString().trim();
			int mode = modeSpinner.getSelectedIndex();
			
			// check if the input field is empty
			if (input.length() == 0) {
				// clear output view
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				return;
			}
			
			// compute output
			String output = "";
			// output starts empty, so an index other than 0 or 1 falls into the empty-result
			// branch below. There it hides the output without showing any toast.
			if (mode == 0)
				output = SquaringInterpreter.interpret(input, true);
			else if (mode == 1)
				output = SquaringInterpreter.interpret(input, false);
			
			// display output or show error
			if (output.length() > 0)
			{
				// Only a non-empty interpreter result is displayed; an empty string is the only
				// failure signal this method checks.
				outputView.setText(output);
				outputView.setVisibility(View.VISIBLE);
			} else {
				// The old text is not cleared here, only hidden, so a later copy still picks up
				// the previous result from the view.
				outputView.setVisibility(View.GONE);
				if (mode == 0)
					Toast.makeText(this, R.string.err_deadfish_output_o, Toast.LENGTH_SHORT).show();
				if (mode == 1)
					Toast.makeText(this, R.string.err_deadfish_output_c, Toast.LENGTH_SHORT).show();
				outputView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDeadfish", "d1", 6, "onRestoreInstanceState", e);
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
			setContentView(R.layout.deadfish);
			
			// view lookups and additional stuff
			inputField = (EditText) findViewById(R.id.deadfish_input);
			outputView = (TextView) findViewById(R.id.deadfish_output);
			// The only selector uses spinner_1 of the deadfish layout, with the deadfish mode
			// values and label.
			modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.deadfish_select_mode_values, R.string.deadfish_mode_label);
			
			Button button = (Button) findViewById(R.id.deadfish_button);
			button.setOnClickListener(createClickListener());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDeadfish", "d1", 1, "onCreate", e);
		}
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// After an error this method returns false, so Android shows no options menu.
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDeadfish", "d1", 2, "onCreateOptionsMenu", e);
		}
		return false;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// do we have an active result?
			String resultText = outputView.getText().toString();
			if (MenuHelper.isClearItem(this, item)) {
				// clear all fields
				inputField.setText("");
				// Clear selects the first mode and empties the output view.
				modeSpinner.select(0);
				// After clearing, control still reaches the superclass handler below, and its
				// result is returned.
				outputView.setText("");
				outputView.setVisibility(View.GONE);
			} else if (MenuHelper.handleCopy(this, item, resultText)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDeadfish", "d1", 3, "onOptionsItemSelected", e);
		}
		// Handle item selection
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		try {
			String inputText = inputField.getText().toString();
			// The input is saved untrimmed, so the restored field shows exactly what was typed.
			int modeIndex = modeSpinner.getSelectedIndex();
			
			savedInstanceState.putString("input", inputText);
			savedInstanceState.putInt("mode", modeIndex);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDeadfish", "d1", 4, "onSaveInstanceState", e);
		}
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    // The selector exists by now because onCreate built it; the output stays hidden until the
	    // button is pressed again.
	    super.onRestoreInstanceState(savedInstanceState);
	    try {
	    	String inputText = savedInstanceState.getString("input");
	    	int mode = savedInstanceState.getInt("mode");
	    	
	    	modeSpinner.select(mode);
	    	inputField.setText(inputText);
	    } catch (Exception e) {
			ErrorDisplay.showError(this, "actDeadfish", "d1", 5, "onRestoreInstanceState", e);
		}
	}
	
}
