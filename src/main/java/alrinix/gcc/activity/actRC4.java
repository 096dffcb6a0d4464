/*
 * Runs RC4 on demand: pressing the button reads the input, the key and three type spinners, then
 * calls Rc4Cipher to decode and encrypt. Validation failures show a short toast and stop before
 * the cipher runs. If an output type 0 gives an empty result, the cipher runs again with output
 * type 1, and that result is shown under two explanatory strings. The two texts and three spinner
 * indices are saved and restored under matching keys. The output is not recomputed on restore, so
 * the button must be pressed again.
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
import alrinix.gcc.constants.Rc4Cipher;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actRC4 extends Activity {
	/** variables */
	private static String lineSeparator = System.getProperty("line.separator");

	private EditText inputField;
	private EditText keyField;
	private TextView outputView;

	private TruncatingChoice inputTypeSpinner;
	private TruncatingChoice keyTypeSpinner;
	private TruncatingChoice outputTypeSpinner;

	/** methods */
	private View.OnClickListener createClickListener() {
		// The only path into runCipher; nothing runs while the user types or changes spinners.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				runCipher();
			}
		};
	}

	/**
	 * Reads every field fresh on each call, so no cipher state is kept between presses.
	 */
	private void runCipher() {
		try {
			String input = inputField.getText().toString();
			String key = keyField.getText().toString();

			int inputType = inputTypeSpinner.getSelectedIndex();
			int keyType = keyTypeSpinner.getSelectedIndex();
			int outputType = outputTypeSpinner.getSelectedIndex();

			// The input is checked before the key, so when both are empty only the input toast
			// appears.
			if (input.length() == 0) {
				Toast.makeText(this, R.string.err_rc4_input_empty, Toast.LENGTH_SHORT).show();
				return;
			}

			if (key.length() == 0) {
				Toast.makeText(this, R.string.err_rc4_key_empty, Toast.LENGTH_SHORT).show();
				return;
			}

			// Types 0 and 1 pass through untouched. Any higher index is decoded first and then
			// treated as type 1. A decode failure shows its toast and returns before the key is
			// looked at.
			if (inputType > 1) {
				try {
					input = Rc4Cipher.decodeBytes(input, inputType);
					inputType = 1;
				} catch (Exception e) {
					Toast.makeText(this, R.string.err_rc4_invalid_inputtype, Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// Follows the same rule as the input. An undecodable key stops the run with its own
			// toast.
			if (keyType > 1) {
				try {
					key = Rc4Cipher.decodeBytes(key, keyType);
					keyType = 1;
				} catch (Exception e) {
					Toast.makeText(this, R.string.err_rc4_invalid_keytype, Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// rc4Crypt gets the already decoded input and key, so their types are passed as plain
			// text (1).
			String output = Rc4Cipher.rc4Crypt(input, key, inputType, keyType, outputType);

			// A non-empty result is shown as is, whatever output type produced it.
			if (output.length() > 0) {
				outputView.setText(output);
				outputView.setVisibility(View.VISIBLE);
			} else {
				// An empty result is only retried for output type 0. For every other type the
				// output view is simply hidden.
				if (outputType != 0) {
					outputView.setVisibility(View.GONE);
					return;
				}

				// Runs the cipher again on the same input and key, with only the output type
				// changed to 1.
				String alternatOutput = Rc4Cipher.rc4Crypt(input, key, inputType, keyType, 1);

				if (alternatOutput.length() > 0) {
					String messages =
							getString(R.string.rc4_no_ascii)
							+ lineSeparator + lineSeparator
							+ getString(R.string.rc4_hex)
							+ lineSeparator + alternatOutput;

					outputView.setText(messages);
					outputView.setVisibility(View.VISIBLE);
				} else {
					outputView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// Catches anything not handled above, such as a failure inside rc4Crypt, and reports
			// it without closing the screen.
			ErrorDisplay.showError(this, "actRC4", "r8", 8, "getRC4", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			gccApplication app = (gccApplication) this.getApplication();

			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}

			Settings settings = new Settings(this);
			// The theme is set before setContentView so that the inflated layout picks it up.
			setTheme(settings.themeResource);

			setContentView(R.layout.rc4);

			inputField = (EditText) this.findViewById(R.id.rc4_input);
			keyField = (EditText) this.findViewById(R.id.rc4_key);
			outputView = (TextView) this.findViewById(R.id.rc4_output);

			inputTypeSpinner = new TruncatingChoice(this,
					R.id.spinner_1,
					R.array.rc4_inputtype_values,
					R.string.rc4_inputtype_label);

			keyTypeSpinner = new TruncatingChoice(this,
					R.id.spinner_2,
					R.array.rc4_keytype_values,
					R.string.rc4_keytype_label);

			outputTypeSpinner = new TruncatingChoice(this,
					R.id.spinner_3,
					R.array.rc4_outputtype_values,
					R.string.rc4_outputtype_label);

			Button rc4_button = (Button) findViewById(R.id.rc4_button);
			rc4_button.setOnClickListener(this.createClickListener());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRC4", "r8", 1, "onCreate", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRC4", "r8", 2, "onCreateOptionsMenu", e);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// Read before the clear branch runs, so a copy always takes the text currently shown.
			// A clear falls through to the superclass result instead of returning true.
			String output = outputView.getText().toString();

			if (MenuHelper.isClearItem(this, item)) {
				inputField.setText("");
				keyField.setText("");

				inputTypeSpinner.select(0);
				keyTypeSpinner.select(0);
				outputTypeSpinner.select(0);

				outputView.setText("");
				outputView.setVisibility(View.GONE);
			} else if (MenuHelper.handleCopy(this, item, output)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRC4", "r8", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			// Missing keys give null texts and index 0, because Bundle returns those defaults.
			String input = savedInstanceState.getString("input");
			String key = savedInstanceState.getString("key");

			int inputType = savedInstanceState.getInt("inputType");
			int keyType = savedInstanceState.getInt("keyType");
			int outputType = savedInstanceState.getInt("outputType");

			inputTypeSpinner.select(inputType);
			keyTypeSpinner.select(keyType);
			outputTypeSpinner.select(outputType);

			inputField.setText(input);
			keyField.setText(key);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRC4", "r8", 5, "onRestoreInstanceState", e);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {
			String input = inputField.getText().toString();
			String key = keyField.getText().toString();

			int inputType = inputTypeSpinner.getSelectedIndex();
			int keyType = keyTypeSpinner.getSelectedIndex();
			int outputType = outputTypeSpinner.getSelectedIndex();

			outState.putString("input", input);
			outState.putString("key", key);

			outState.putInt("inputType", inputType);
			outState.putInt("keyType", keyType);
			outState.putInt("outputType", outputType);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRC4", "r8", 4, "onSaveInstanceState", e);
		}

		// The values are put before the superclass call, under the same keys that
		// onRestoreInstanceState reads.
		super.onSaveInstanceState(outState);
	}
}
