/*
 * Lets the user run TelegramCipher on a text with a key, in one of two modes picked from a
 * TruncatingChoice. onCreate binds the views, wires the button to runTapir and puts a TextWatcher
 * on the selector's value view, so a change of mode only swaps which input field is shown, while
 * the cipher runs only on a button press. runTapir reads the selected index and either shows the
 * result or hides the output when there is none. The options menu clears everything or copies the
 * output text, and the save/restore pair carries both inputs, the key and the mode index through
 * recreation under matching bundle keys.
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
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TelegramCipher;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actTapir extends Activity {

	/**
	 * Index 0 means encrypt from encodeInput; runTapir treats every other index as decrypt from
	 * decodeInput.
	 */
	private TruncatingChoice modeSelector;

	private EditText encodeInput;
	private EditText decodeInput;
	private EditText keyInput;

	private TextView outputView;

	/**
	 * Creates the input watcher listener
	 * @return Created input watcher
	 */
	private TextWatcher createInputWatcher() {
		// Only afterTextChanged does work; it fires once the selector's value text has changed,
		// which is how a new mode choice reaches updateInputVisibility.
		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				updateInputVisibility();
			}
		};
	}


	/**
	 * Returns the onClickListener for the tapir button
	 * @return on click listener
	 */
	private View.OnClickListener createButtonListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				runTapir();
			}
		};
	}

	/**
	 * Updates the visibility of the input fields
	 */
	private void updateInputVisibility() {

		// Only indices 0 and 1 change anything; any other index leaves both fields as they were.
		int mode = modeSelector.getSelectedIndex();

		if (mode == 0) {

			encodeInput.setVisibility(View.VISIBLE);
			decodeInput.setVisibility(View.GONE);

		}

		if (mode == 1) {

			encodeInput.setVisibility(View.GONE);
			decodeInput.setVisibility(View.VISIBLE);

		}

	}


	/**
	 * Executes tapir action
	 */
	private void runTapir() {

		try {

			// Values are trimmed, so input made only of spaces counts as empty and yields no
			// output; the key is trimmed too but may be empty and is still passed to the cipher.
			String input_enc = encodeInput.getText().toString().trim();
			String input_dec = decodeInput.getText().toString().trim();
			String key = keyInput.getText().toString().trim();

			int mode = modeSelector.getSelectedIndex();

			String output = "";

			// Example: mode 0 with encode text "abc" calls encrypt, while mode 1 ignores the
			// encode field and reads only the decode field.
			if (mode == 0) {

				if (input_enc.length() > 0) {
					output = TelegramCipher.encrypt(input_enc, key);
				}

			} else {

				if (input_dec.length() > 0) {
					output = TelegramCipher.decrypt(input_dec, key);
				}

			}

			// output stays "" when the chosen field was empty, which hides the view instead of
			// showing a blank result.
			if (output.length() > 0) {
				outputView.setText(output);
				outputView.setVisibility(View.VISIBLE);

			} else {

				// no full input
				outputView.setVisibility(View.GONE);
			}


		} catch (Exception e) {

			// A failure in reading the views or in the cipher is reported through ErrorDisplay
			// rather than thrown, and the previous output is left as it was.
			ErrorDisplay.showError(this, "actTapir", "t3", 6, "getTapir", e);
		}

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {

			// override global oritentation settings
			gccApplication app = ((gccApplication) this.getApplication());

			// Orientation is forced only when the application object holds one; the cast requires
			// the application to be a gccApplication.
			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}

			Settings settings = new Settings(this);

			// set theme
			setTheme(settings.themeResource);

			// The theme is set before setContentView so the inflated layout is built with it.
			setContentView(R.layout.tapir);

			// bind input
			encodeInput = (EditText) findViewById(R.id.tapir_input_encode);
			decodeInput = (EditText) findViewById(R.id.tapir_input_decode);
			keyInput = (EditText) findViewById(R.id.tapir_key);

			outputView = (TextView) findViewById(R.id.tapir_output);

			// get choosers
			modeSelector = new TruncatingChoice(this, R.id.spinner_1, R.array.tapir_mode_values, R.string.tapir_mode_label);

			// button
			Button button = (Button) findViewById(R.id.tapir_button);
			// The button is the only trigger for runTapir; the watcher registered next reacts to
			// mode changes, not to typing in the fields.
			button.setOnClickListener(createButtonListener());

			// register listener
			modeSelector.getValueView().addTextChangedListener(createInputWatcher());

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actTapir", "t3", 1, "onCreate", e);
		}

	}


	// ############ Menu ####################################################

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		try {

			return MenuHelper.inflateDefaultActivityMenu(this, menu);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actTapir", "t3", 2, "onCreateOptionsMenu", e);
		}

		return false;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		try {

			// The output text is read before any branch, so copy hands over whatever the output
			// view currently holds.
			String textOutput = outputView.getText().toString();

			if (MenuHelper.isClearItem(this, item)) {

				// clear inputs
				encodeInput.setText("");
				decodeInput.setText("");
				keyInput.setText("");
				// Selecting index 0 after emptying the fields returns the screen to encode mode.
				modeSelector.select(0);

				// also hide results
				outputView.setText("");
				outputView.setVisibility(View.GONE);

			} else if (MenuHelper.handleCopy(this, item, textOutput)) {

				return true;
			}

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actTapir", "t3", 3, "onOptionsItemSelected", e);
		}

		// Clear does not return true, so it also falls through to the default handling, as do
		// items that neither branch claims.
		return super.onOptionsItemSelected(item);
	}


	// ############ Restore State ###########################################

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {

			// These keys must match those written in onSaveInstanceState; a missing int key yields
			// 0, which is encode mode.
			String enc = savedInstanceState.getString("inputEnc");
			String dec = savedInstanceState.getString("inputDec");
			String key = savedInstanceState.getString("key");
			int mode = savedInstanceState.getInt("mode");


			// This runs after onCreate has built modeSelector and the fields; if onCreate failed,
			// the null fields throw here and the error is shown.
			modeSelector.select(mode);
			encodeInput.setText(enc);
			decodeInput.setText(dec);
			keyInput.setText(key);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actTapir", "t3", 5, "onRestoreInstanceState", e);
		}

	}

	// ############ Save State #############################################


	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		try {

			// Raw, untrimmed text is saved so the fields come back exactly as typed.
			String enc = encodeInput.getText().toString();
			String dec = decodeInput.getText().toString();
			String key = keyInput.getText().toString();
			int mode = modeSelector.getSelectedIndex();

			savedInstanceState.putString("inputEnc", enc);
			savedInstanceState.putString("inputDec", dec);
			savedInstanceState.putString("key", key);
			savedInstanceState.putInt("mode", mode);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actTapir", "t3", 4, "onSaveInstanceState", e);
		}


		// The superclass call comes last and runs even when saving the values failed.
		super.onSaveInstanceState(savedInstanceState);
	}

}
