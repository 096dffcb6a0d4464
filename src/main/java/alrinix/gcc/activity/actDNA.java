/*
 * Converts the nucleotide text the user types by passing it to CodonTranslator, and shows the
 * result under the input. A button click calls convert, which reads two TruncatingChoice
 * selections. One chooses between reverseTranslate and translate. The other sets the dna flag,
 * which picks T or U as the expected base for the length check and is passed to CodonTranslator.
 * onCreate applies orientation and theme before the layout is inflated. The options menu clears
 * the form or copies the shown output. The input text and both selection indices are kept across
 * recreation through the saved state Bundle.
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
import alrinix.gcc.constants.CodonTranslator;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actDNA extends Activity {
	
	private EditText inputField;
	private TextView outputView;
	
	/**
	 * Index 0 runs reverseTranslate and index 1 runs translate; any other index leaves the output
	 * view as it was.
	 */
	private TruncatingChoice modeSpinner;
	/**
	 * Index 0 sets the dna flag to true and every other index sets it to false, so the length
	 * check filters on ATGC instead of AUGC.
	 */
	private TruncatingChoice dnaSpinner;

	/**
	 * Each call builds a new listener, and onCreate attaches it to the convert button, so a click
	 * is the only way a conversion starts.
	 */
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {

			public void onClick(View view) {
				convert();
			}
			
		};
	}
	
	/**
	 * The input is trimmed first, so text of only spaces counts as empty and hides the output
	 * instead of being translated. Any exception during conversion is passed to ErrorDisplay
	 * instead of stopping the activity.
	 */
	private void convert() {
		try {
			// get values
			String input = inputField.getText().toString().trim();
			int mode = modeSpinner.getSelectedIndex();
			boolean dna = dnaSpinner.getSelectedIndex() == 0;
			
			// check if the input field is empty
			if (input.length() == 0) {
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				return;
			}
			
			// Reverse translation has no length check and receives the trimmed input with the two
			// flags fixed at false.
			if (mode == 0)
			{
				String result = CodonTranslator.reverseTranslate(input, dna, false, false);
				outputView.setText(result);
				outputView.setVisibility(View.VISIBLE);
			}
			
			// Before counting, every character outside the chosen base set is removed, ignoring
			// case, so spaces and separators do not count. In DNA mode "atg cca" leaves "atgcca":
			// that is 6 bases, 6 % 3 = 0, so it is translated. "ATG CC" leaves 5 bases, 5 % 3 = 2,
			// so it gets the error toast. translate still receives the unfiltered input.
			if (mode == 1)
			{
				// the number of bases that translate reads must be a multiple of three
				if (input.replaceAll(dna ? "(?i)[^ATGC]" : "(?i)[^AUGC]", "").length() % 3 == 0)
				{
					String result = CodonTranslator.translate(input, dna);
					outputView.setText(result);
					outputView.setVisibility(View.VISIBLE);
				}
				else
				{
					// The previous output is emptied and hidden when the length check fails.
					Toast.makeText(this, getResources().getString(R.string.err_dna_error), Toast.LENGTH_SHORT).show();
					outputView.setText("");
					outputView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDNA", "d2", 6, "onRestoreInstanceState", e);
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setTheme runs before setContentView so the theme from Settings applies to the inflated
		// views. If any step throws, ErrorDisplay reports it and every field not yet assigned
		// stays null.
		super.onCreate(savedInstanceState);
		
		try {
			// set orientation lock
			gccApplication myApp = (gccApplication) getApplication();
			if (myApp.hasOrientation())
				setRequestedOrientation(myApp.getOrientation());
			
			// set theme
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			
			// load content
			setContentView(R.layout.dna);
			
			// view lookups and additional stuff
			inputField = (EditText) findViewById(R.id.dna_input);
			outputView = (TextView) findViewById(R.id.dna_output);
			// Both selectors wrap spinners of the dna layout, each with its own value array and
			// label string.
			dnaSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.dna_select_dna_values, R.string.dna_dna_label);
			modeSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.dna_select_mode_values, R.string.dna_mode_label);
			
			Button button = (Button) findViewById(R.id.dna_button);
			button.setOnClickListener(createClickListener());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDNA", "d2", 1, "onCreate", e);
		}
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// After an error this method returns false, and Android then shows no options menu.
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDNA", "d2", 2, "onCreateOptionsMenu", e);
		}
		return false;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// Copy takes whatever the output view holds, which is empty after a clear or a failed
			// length check.
			String resultText = outputView.getText().toString();
			if (MenuHelper.isClearItem(this, item)) {
				// clear all fields
				inputField.setText("");
				// Clear resets both selectors to index 0 (dna flag true, reverseTranslate) and
				// then still falls through to the superclass handler.
				dnaSpinner.select(0);
				modeSpinner.select(0);
				outputView.setText("");
				outputView.setVisibility(View.GONE);
			} else if (MenuHelper.handleCopy(this, item, resultText)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDNA", "d2", 3, "onOptionsItemSelected", e);
		}
		// Handle item selection
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Only the untrimmed input and the two indices are written to the Bundle; the output text
		// is not stored here.
		try {
			// gather values
			String inputText = inputField.getText().toString();
			int dnaIndex = dnaSpinner.getSelectedIndex();
			int modeIndex = modeSpinner.getSelectedIndex();
			
			savedInstanceState.putString("input", inputText);
			savedInstanceState.putInt("dna", dnaIndex);
			savedInstanceState.putInt("mode", modeIndex);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actDNA", "d2", 4, "onSaveInstanceState", e);
		}
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    // This runs after onCreate has built the selectors, so the stored indices can be selected.
	    // The output is not recomputed until the button is pressed again.
	    super.onRestoreInstanceState(savedInstanceState);
	    try {
	    	// get values
	    	String inputText = savedInstanceState.getString("input");
	    	int mode = savedInstanceState.getInt("mode");
	    	int dna = savedInstanceState.getInt("dna");
	    	
	    	// set values
	    	dnaSpinner.select(dna);
	    	modeSpinner.select(mode);
	    	inputField.setText(inputText);
	    } catch (Exception e) {
			ErrorDisplay.showError(this, "actDNA", "d2", 5, "onRestoreInstanceState", e);
		}
	}
	
}
