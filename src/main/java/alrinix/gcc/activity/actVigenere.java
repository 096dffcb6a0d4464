/*
 * Computes results with Caesar.vigenere live, recomputing on every edit of the plaintext or key,
 * every change of the mode or shift selectors, and every click of the autokey toggle. updateOutput
 * checks the key, runs vigenere with its fourth argument false and, for letters-only input, once
 * more with it true, and pairs each run with a Caesar shift whose direction depends on the mode.
 * The second result gets its own box, and the normal result a headline, only when it differs from
 * the first. The options menu clears, goes home or copies either output, and save/restore carry
 * input, key, mode and shift index.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.Caesar;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.controls.toggle.ToggleGroup;
import alrinix.gcc.gccApplication;

public class actVigenere extends Activity {

	private EditText plainInput;
	private EditText keyInput;

	private LinearLayout toggleLayout;
	private RelativeLayout normalOutputBox, autokeyOutputBox;
	private TextView normalLabel, normalOutput, autokeyOutput;

	private TruncatingChoice modeSelector;
	private TruncatingChoice shiftSelector;

	/**
	 * Holds 1 while the autokey toggle is checked and 0 otherwise; only createToggleListener
	 * changes it, and updateOutput passes it to Caesar.vigenere as the last argument.
	 */
	private int autokeyEnabled = 0;

	/**
	 * Creates the input watcher listener
	 * @return Created input watcher
	 */
	private TextWatcher createInputWatcher() {
		// Each of the two EditTexts and both selectors' value views gets its own instance, and any
		// change in one of them reruns updateOutput.
		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				updateOutput();
			}
		};
	}

	/**
	 * Updates the output view
	 */
	private void updateOutput() {

		try {

			// Both values are trimmed, so leading or trailing spaces never reach the cipher or the
			// key check.
			String input = plainInput.getText().toString().trim();
			String key = keyInput.getText().toString().trim();

			int mode = modeSelector.getSelectedIndex();
			int shift = shiftSelector.getSelectedIndex();

			// autokey
			boolean autokey = autokeyEnabled != 0;


			// check key
			if (!key.equals(key.replaceAll("[^A-Za-z]", ""))) {
				// The key must be letters only: stripping non-letters must leave it unchanged.
				// Example: "ab1" becomes "ab", so the toast is shown; since the key was trimmed
				// only at its ends, "a b" fails too. An empty key passes this check but fails the
				// length check below.
				Toast.makeText(this, R.string.err_vigenere_wrongkey, Toast.LENGTH_SHORT).show();

		    	normalOutputBox.setVisibility(View.GONE);
				autokeyOutputBox.setVisibility(View.GONE);

				// Returning early after hiding both boxes keeps a result from an earlier valid key
				// from staying on screen.
				return;
			}


			// Both input and key must be non-empty after trimming; otherwise both boxes are hidden
			// in the final else.
			if (input.length() > 0 && key.length() > 0) {

				String result = "", result_auto = "";

				// only execute autokey for a-z input
				boolean execAutokey = input.equals(input.replaceAll("[^A-Za-z]", ""));

				// Index 1 decrypts; every other index encrypts.
				if (mode == 1) {

					// decryption

					// rewind shift
					String shifted = Caesar.shiftWithDirection(input, shift, Caesar.Direction.backward);

					// Decryption shifts backward first and then runs vigenere, while encryption
					// runs vigenere first and then shifts forward, both by the same selected shift
					// index, so the two modes apply the same steps in reverse order.
					result = Caesar.vigenere(shifted, key, Caesar.Mode.decrypt, false, autokey);

					// The second variant runs only for letters-only input; for "Hello World" the
					// space makes execAutokey false, result_auto stays "" and its box is hidden.
					if (execAutokey) {
						result_auto = Caesar.vigenere(shifted, key, Caesar.Mode.decrypt, true, autokey);
					}


				} else {

					// encryption
					result = Caesar.shiftWithDirection(Caesar.vigenere(input, key, Caesar.Mode.encrypt, false, autokey), shift, Caesar.Direction.forward);

					if (execAutokey) {
						result_auto = Caesar.shiftWithDirection(Caesar.vigenere(input, key, Caesar.Mode.encrypt, true, autokey), shift, Caesar.Direction.forward);
					}

				}

				// output normal
				if (result.length() > 0) {

					// display output
			    	normalOutput.setText(result);
			    	normalOutputBox.setVisibility(View.VISIBLE);

			    	// The autokey box and the normal headline appear only when the second result
			    	// adds something, that is, when it is non-empty and differs from the normal
			    	// result.
			    	if (result_auto.length() > 0 && !result.equals(result_auto)) {

				    	autokeyOutput.setText(result_auto);

				    	// headline
				    	normalLabel.setVisibility(View.VISIBLE);
				    	autokeyOutputBox.setVisibility(View.VISIBLE);

			    	} else {

			    		// headline
			    		normalLabel.setVisibility(View.GONE);
			    		autokeyOutputBox.setVisibility(View.GONE);
			    	}

		    	// no full input
				} else {

					// hide outputs
			    	normalOutputBox.setVisibility(View.GONE);
					autokeyOutputBox.setVisibility(View.GONE);

				}

			// no full input
			} else {

				// hide outputs
		    	normalOutputBox.setVisibility(View.GONE);
				autokeyOutputBox.setVisibility(View.GONE);

			}

		} catch (Exception e) {

			// Any failure while computing is shown through ErrorDisplay, leaving the boxes in
			// their last state.
			ErrorDisplay.showError(this, "actVigenere", "v1", 6, "getViginere", e);
		}

	}

	/**
	 * Returns the onClickListener for a ToggleGroup
	 * @param toggleGroup given ToggleGroup
	 * @return on click listener
	 */
	public View.OnClickListener createToggleListener(final ToggleGroup toggleGroup) {

		// Reads toggleLayout when the listener is created, so this must be called after onCreate
		// has bound that field.
		final LinearLayout toggleBox = toggleLayout;

		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The checked state is read from the tag of the first child, where the string "1"
				// means checked and any other string means unchecked; the tag must be a non-null
				// String or the click throws and is not caught here.
				ImageButton toggleButton = (ImageButton) toggleBox.getChildAt(0);

				boolean checked = ((String) toggleButton.getTag()).equals("1");

				checked = !checked;

				toggleGroup.setChecked(checked);

				// The flipped state is stored for updateOutput, which then runs at once so the
				// visible result follows the toggle.
				autokeyEnabled = checked ? 1 : 0;

				updateOutput();
			}
		};
   }

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {

			// override global oritentation settings
			gccApplication app = ((gccApplication) this.getApplication());

			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}

			// get settings helper
			Settings settings = new Settings(this);

			// set theme
			setTheme(settings.themeResource);

			setContentView(R.layout.vigenere);

			// bind input
			plainInput = (EditText) findViewById(R.id.vigenere_input);
			keyInput = (EditText) findViewById(R.id.vigenere_key);

			// bind output boxes & label
			toggleLayout = (LinearLayout) findViewById(R.id.checkbox_1);
			normalOutputBox = (RelativeLayout) findViewById(R.id.vigenere_output_normal_box);
			autokeyOutputBox = (RelativeLayout) findViewById(R.id.vigenere_output_autokey_box);
			normalLabel = (TextView) findViewById(R.id.vigenere_output_normal_label);
			normalOutput = (TextView) findViewById(R.id.vigenere_output_normal);
			autokeyOutput = (TextView) findViewById(R.id.vigenere_output_autokey);

			// get choosers
			modeSelector = new TruncatingChoice(this, R.id.spinner_1, R.array.vigenere_mode_values, R.string.vigenere_mode_label);
			shiftSelector = new TruncatingChoice(this, R.id.spinner_2, R.array.vigenere_a_values, R.string.vigenere_a_label);

			// toggle button
			ToggleGroup toggleGroup = new ToggleGroup(this, settings, toggleLayout, R.string.vigenere_view_box_label);
			// toggleLayout is bound above, before createToggleListener reads it, and the listener
			// keeps this ToggleGroup to set its checked state on each click.
			ToggleGroup.setClickListenerAll(toggleLayout, createToggleListener(toggleGroup));


			// register listener to input
			plainInput.addTextChangedListener(createInputWatcher());
			// Watchers are added last, after every view and selector exists, because each one
			// calls updateOutput, which uses all of them.
			keyInput.addTextChangedListener(createInputWatcher());
			modeSelector.getValueView().addTextChangedListener(createInputWatcher());
			shiftSelector.getValueView().addTextChangedListener(createInputWatcher());


		} catch (Exception e) {

			ErrorDisplay.showError(this, "actVigenere", "v1", 1, "onCreate", e);
		}

	}


	@Override
    public boolean onCreateOptionsMenu(Menu menu) {

		try {

			// Uses the Vigenere menu, whose copy items are matched below by id.
			return MenuHelper.inflateVigenereMenu(this, menu);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actVigenere", "v1", 2, "onCreateOptionsMenu", e);
		}

        return false;
    }


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		try {

			// identify menu item
			final int id = item.getItemId();

			// Clear empties only the plain input and resets the mode to 0; the key, the shift
			// selector and the autokey toggle keep their values.
			if (MenuHelper.isClearItem(this, item)) {

				// clear
				plainInput.setText("");
				modeSelector.select(0);

				// empty and hide output
				normalOutput.setText("");
				autokeyOutput.setText("");
				normalOutputBox.setVisibility(View.GONE);
				autokeyOutputBox.setVisibility(View.GONE);

			} else if (id == R.id.menu_home) {

				// go back to home
				finish();

				return true;

			// copy
			} else if (id == R.id.vigenere_output_normal || id == R.id.vigenere_output_autokey) {

				// The copy items share their ids with the two output TextViews, so the item id
				// picks which view's text goes to the clipboard.
				String textOutput = null;

				if (id == R.id.vigenere_output_normal) {
					textOutput = ((TextView) findViewById(R.id.vigenere_output_normal)).getText().toString();
				}
				if (id == R.id.vigenere_output_autokey) {
					textOutput = ((TextView) findViewById(R.id.vigenere_output_autokey)).getText().toString();
				}

				if (textOutput != null) {

				    // Uses the android.text ClipboardManager, which takes plain text through
				    // setText.
				    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				    clipboard.setText(textOutput);

					Toast.makeText(this, getResources().getString(R.string.menu_copy_text), Toast.LENGTH_SHORT).show();

					return true;

				}

			}

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actVigenere", "v1", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
    }


	// ############ Restore State ###########################################

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {

			String input = savedInstanceState.getString("input");
			String key = savedInstanceState.getString("key");
			int mode = savedInstanceState.getInt("mode");
			// The shift index is stored under the key "a" on both the save and the restore side.
			int a = savedInstanceState.getInt("a");

			// Shift is restored before mode, and both before the text fields; setText on the
			// EditTexts fires their watchers, so updateOutput runs again and its last run sees
			// every restored value.
			shiftSelector.select(a);
			modeSelector.select(mode);
			plainInput.setText(input);
			keyInput.setText(key);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actVigenere", "v1", 5, "onRestoreInstanceState", e);
		}

	}

	// ############ Save State #############################################


	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		try {

			String input = plainInput.getText().toString();
			String key = keyInput.getText().toString();
			int mode = modeSelector.getSelectedIndex();
			int a = shiftSelector.getSelectedIndex();

			savedInstanceState.putString("input", input);
			savedInstanceState.putString("key", key);
			savedInstanceState.putInt("mode", mode);
			savedInstanceState.putInt("a", a);

		} catch (Exception e) {

			ErrorDisplay.showError(this, "actVigenere", "v1", 4, "onSaveInstanceState", e);
		}


		// The superclass call comes last and runs even when saving the values failed.
		super.onSaveInstanceState(savedInstanceState);
	}

}
