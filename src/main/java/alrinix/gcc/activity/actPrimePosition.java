/*
 * Passes a typed integer to Primes.primeIndex and shows the value it returns when that value is
 * positive. computePrimePosition, run by the button, accepts integers up to 1000000 and stores a
 * positive result in lastResult. For every other outcome it picks one toast, shows it and clears
 * the result and output. The options menu clears the screen or passes lastResult to the copy
 * helper, and only the input text is saved and restored across instance state.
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
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;
import alrinix.gcc.util.prime.Primes;

public class actPrimePosition extends Activity {
	
	private EditText inputField;
	private TextView outputView;
	private String lastResult = null;
	
	// Button Click Listener
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				computePrimePosition();
			}
		};
	}
	
	// Prime: Prime Number Position 
	private void computePrimePosition() {
		try {
			Toast toast;
			String input = inputField.getText().toString().trim();
			
			if (input.length() > 0) {
				// =========================================== Check: Input Is Number
				if (TextUtils.isInteger(input)) {
					int value = Integer.parseInt(input);
					// Values above 1000000 get the err_prime_big toast without calling Primes;
					// there is no lower bound here, so 0 and any smaller value that isInteger
					// accepts reach primeIndex.
					if (value <= 1000000) {
						int position = Primes.primeIndex(value);
						
						// Any result of 0 or less is not shown and takes the err_prime_no_prime
						// toast instead.
						if (position > 0) {
							// A successful lookup is kept in lastResult; the failures below
							// forget it.
							lastResult = String.valueOf(position);
							outputView.setText(lastResult);
							outputView.setVisibility(View.VISIBLE);
							return;
						}
						// position
						toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_no_prime), Toast.LENGTH_SHORT);
					} else {
						toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_big), Toast.LENGTH_SHORT);
					}
					// value
				} else {
					toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_number), Toast.LENGTH_SHORT);
				}
			}
			else {
				// All four failure branches only assign the toast, so the show and the clearing
				// after them run once for every failure.
				toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_empty), Toast.LENGTH_SHORT);
			}
			// string
			toast.show();
			// Forgetting lastResult here keeps a result from an earlier input away from
			// handleCopy.
			lastResult = null;
			outputView.setText("");
			outputView.setVisibility(View.GONE);
		}
		// error
		catch (Exception e) {
			// An exception bypasses that clearing, leaving lastResult and the output view as they
			// were.
			ErrorDisplay.showError(this, "actPrimePosition", "p11", 6, "getPrimePosition", e);
		}
	}

	// Override: Create
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {
			gccApplication gccApplication = ((gccApplication) getApplication());
			if (gccApplication.hasOrientation()) {
				setRequestedOrientation(gccApplication.getOrientation());
			}
			// The theme is set before setContentView so the layout inflates with it.
			setTheme(new Settings(this).themeResource);
			setContentView(R.layout.prime_position);
			
			inputField  = (EditText) findViewById(R.id.prime_input);
			outputView = (TextView) findViewById(R.id.prime_output);
			
			((Button) findViewById(R.id.prime_button)).setOnClickListener(createClickListener());
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimePosition", "p11", 1, "onCreate", e);
		}
	}
	
	// Override: Create Options Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// result
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		}
		// error
		catch (Exception e) {
			// Returning false after a failure means no menu is shown.
			ErrorDisplay.showError(this, "actPrimePosition", "p11", 2, "onCreateOptionsMenu", e);
		}
		// result
		return false;
	}
	
	// Override: Options Item Selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// ======================================= Copy Result
			final String result = lastResult;
			
			// ======================================= Clear Fields
			if (MenuHelper.isClearItem(this, item)) {
				// Clear resets input, output and lastResult, then falls to the superclass return
				// rather than returning true.
				inputField.setText("");
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				lastResult = null;
				
			} else {
				// ========================================== Copy To Clipboard
				if (MenuHelper.handleCopy(this, item, result)) {
					// True only when handleCopy says it handled the item.
					return true;
				}
			}
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimePosition", "p11", 3, "onOptionsItemSelected", e);
		}
		// result
		return super.onOptionsItemSelected(item);
	}
	
	// Override: Restore Instance State
	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		// super runs first, so the saved input written below overrides the restored view text.
		super.onRestoreInstanceState(bundle);
		try {
			String input = bundle.getString("input");
			
			// ======================================= Setup Fields
			inputField.setText(input);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimePosition", "p11", 5, "onRestoreInstanceState", e);
		}
	}
	
	// Override: Save Instance State
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		try {
			// Only the raw text is saved under "input"; the result is not, so it must be
			// recomputed after a restore.
			String input = inputField.getText().toString();
			
			// ======================================= Store Values From UI
			bundle.putString("input", input);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimePosition", "p11", 4, "onSaveInstanceState", e);
		}
		
		// ============================================ Base Class Chain
		super.onSaveInstanceState(bundle);
	}
}
