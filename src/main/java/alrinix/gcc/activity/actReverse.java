/*
 * Shows the input reversed while the user types. A text watcher on the input calls updateReverse
 * on every change. That method trims the text, reverses it with TextUtils and hides the output
 * when nothing is left. Only the input text is saved and restored, and restoring it fires the
 * watcher, so the output is rebuilt.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actReverse extends Activity {
	/** variables */
	private EditText inputField;
	private TextView outputView;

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
				updateReverse();
			}
		};
	}

	/**
	 * Recomputes from the whole field on every change rather than from the edited range.
	 */
	private void updateReverse() {
		try {
			String input = inputField.getText().toString();

			// Leading and trailing spaces are dropped before reversing. For example, "  abc "
			// shows "cba", and input of only spaces hides the output.
			input = input.trim();

			if (input.length() == 0) {
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				return;
			}

			String output = TextUtils.reverseString(input);
			outputView.setText(output);
			outputView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actReverse", "r3", 6, "getReverse", e);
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

			setContentView(R.layout.reverse);

			inputField = (EditText) this.findViewById(R.id.reverse_input);
			outputView = (TextView) this.findViewById(R.id.reverse_output);

			// The watcher is the only trigger for updateReverse.
			inputField.addTextChangedListener(createTextWatcher());
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actReverse", "r3", 1, "onCreate", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actReverse", "r3", 2, "onCreateOptionsMenu", e);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			String output = outputView.getText().toString();

			if (MenuHelper.isClearItem(this, item)) {
				// Setting empty text fires the watcher, which clears and hides the output. The
				// item then falls through to the superclass.
				inputField.setText("");
			} else if (MenuHelper.handleCopy(this, item, output)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actReverse", "r3", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			String input = savedInstanceState.getString("input");
			// setText fires the watcher, so the reversed output is rebuilt without being saved
			// itself.
			inputField.setText(input);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actReverse", "r3", 5, "onRestoreInstanceState", e);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {
			String input = inputField.getText().toString();
			// The key matches the one read in onRestoreInstanceState. The output is not stored
			// because it can be derived from the input.
			outState.putString("input", input);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actReverse", "r3", 4, "onSaveInstanceState", e);
		}

		super.onSaveInstanceState(outState);
	}
}
