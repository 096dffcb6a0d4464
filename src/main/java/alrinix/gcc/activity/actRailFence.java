/*
 * Shows a rail fence result that updates live. Any change to the input text, the rail spinner or
 * the mode spinner calls updateOutput. That method trims the input and passes it to
 * ColumnTransposition with a rail count taken from the spinner. Mode 0 encrypts and mode 1
 * decrypts. The input text and both spinner indices survive recreation through the instance state
 * bundle.
 */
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
import alrinix.gcc.constants.ColumnTransposition;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actRailFence extends Activity {
	/** variables */
	private EditText inputField;
	private TextView outputView;

	/**
	 * Holds a list index rather than a rail count. updateOutput adds 2 to the index before using
	 * it.
	 */
	private TruncatingChoice railSpinner;
	private TruncatingChoice modeSpinner;

	/** methods */
	private TextWatcher createTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateOutput();
			}
		};
	}

	private void updateOutput() {
		try {
			String input = inputField.getText().toString();
			int mode = modeSpinner.getSelectedIndex();
			// Index 0 means 2 rails, so index 3 gives 5 rails.
			int rail = railSpinner.getSelectedIndex() + 2;

			// Trimming means input made only of spaces hides the output, just as empty input does.
			input = input.trim();

			if (input.length() == 0) {
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				return;
			}

			// The two modes are checked with separate ifs. Any index other than 0 or 1 leaves the
			// previous output unchanged.
			if (mode == 0) {
				String output = ColumnTransposition.encrypt(input, rail, 1);
				outputView.setText(output);
				outputView.setVisibility(View.VISIBLE);
			}

			if (mode == 1) {
				String output = ColumnTransposition.decrypt(input, rail, 1);
				outputView.setText(output);
				outputView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRailFence", "r1", 6, "onRestoreInstanceState", e);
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
			setTheme(settings.themeResource);

			setContentView(R.layout.railfence);

			inputField = (EditText) this.findViewById(R.id.railfence_input);
			outputView = (TextView) this.findViewById(R.id.railfence_output);

			railSpinner = new TruncatingChoice(this,
					R.id.spinner_1,
					R.array.railfence_select_rail_values,
					R.string.railfence_rail_label);

			modeSpinner = new TruncatingChoice(this,
					R.id.spinner_2,
					R.array.railfence_select_mode_values,
					R.string.railfence_mode_label);

			// Each source gets its own watcher instance, all calling updateOutput. Picking a new
			// rail or mode recomputes at once, because the spinners' value views change text.
			inputField.addTextChangedListener(createTextWatcher());
			railSpinner.getValueView().addTextChangedListener(createTextWatcher());
			modeSpinner.getValueView().addTextChangedListener(createTextWatcher());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRailFence", "r1", 1, "onCreate", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRailFence", "r1", 2, "onCreateOptionsMenu", e);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			String output = outputView.getText().toString();

			if (MenuHelper.isClearItem(this, item)) {
				// Emptying the input fires the text watcher, which hides the output. The spinners
				// go back to index 0, meaning 2 rails and mode 0.
				inputField.setText("");

				railSpinner.select(0);
				modeSpinner.select(0);
			} else if (MenuHelper.handleCopy(this, item, output)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRailFence", "r1", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			String input = savedInstanceState.getString("input");

			int mode = savedInstanceState.getInt("mode");
			int rail = savedInstanceState.getInt("rail");

			// The spinners are restored before the input. When setText fires the watcher, the
			// output is then computed with the saved rail and mode.
			railSpinner.select(rail);
			modeSpinner.select(mode);

			inputField.setText(input);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRailFence", "r1", 5, "onRestoreInstanceState", e);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {
			String input = inputField.getText().toString();

			// Saves the spinner index, not the rail count, so onRestoreInstanceState can pass it
			// straight to select.
			int rail = railSpinner.getSelectedIndex();
			int mode = modeSpinner.getSelectedIndex();

			outState.putString("input", input);

			outState.putInt("rail", rail);
			outState.putInt("mode", mode);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actRailFence", "r1", 4, "onSaveInstanceState", e);
		}

		super.onSaveInstanceState(outState);
	}
}
