/*
 * Takes a position n typed by the user, checks that it lies between 1 and 78498 and shows
 * Primes.nthPrime(n) in the output view. computePrimeNumber, run by the button, either stores the
 * prime in lastResult and shows it, or picks one toast for the failure, shows it and clears the
 * result. A non-positive prime from Primes is raised as an exception and goes to the shared error
 * display. The options menu clears the screen or passes lastResult to the copy helper, and only
 * the raw input text is saved and restored.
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

import java.math.BigInteger;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;
import alrinix.gcc.util.prime.Primes;

public class actPrimeNumber extends Activity {
	
	private EditText inputField;
	private TextView outputView;
	private String lastResult = null;
	
	// Button Click Listener
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				computePrimeNumber();
			}
		};
	}
	
	// Prime: N-th Prime Number
	private void computePrimeNumber() {
		try {
			Toast toast;
			String input = inputField.getText().toString().trim();
			
			if (input.length() > 0) {
				// =========================================== Check: Input Is Number
				if (TextUtils.isDigitsOnly(input)) {
					// BigInteger parses a digit string of any length without overflow, so a long
					// input reaches the range check instead of failing while parsing.
					BigInteger number = new BigInteger(input);
					// A bit length under 31 means the value fits a positive int; anything larger
					// becomes 0. For "2147483648" the bit length is 32, so value is 0 and the
					// err_prime_number_big toast follows.
					int value = number.bitLength() < 31 ? number.intValue() : 0;
					// Zero, whether typed or produced by the overflow case, fails the lower bound
					// and shares the "too big" toast.
					if (value > 0 && value <= 78498) {
						int prime = Primes.nthPrime(value);
					
						if (prime > 0) {
							// A successful result is kept in lastResult; the failures below
							// forget it.
							lastResult = String.valueOf(prime);
							outputView.setText(lastResult);
							outputView.setVisibility(View.VISIBLE);
							return;
						} else {
							// Thrown instead of toasted, so the catch below reports it and the
							// output keeps its previous state.
							throw new Exception("Fatal Error: No Prime Found!");
						}
					} else {
						toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_number_big), Toast.LENGTH_SHORT);
					}
				} else {
					toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_number), Toast.LENGTH_SHORT);
				}
				// number
			}
			else {
				// Each failure branch only picks the toast; the single show and the clearing after
				// the branches serve all three.
				toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_empty), Toast.LENGTH_SHORT);
			}
			// empty
			toast.show();
			// Clearing lastResult keeps handleCopy from being given a result from an earlier
			// input.
			lastResult = null;
			outputView.setText("");
			outputView.setVisibility(View.GONE);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNumber", "p10", 6, "getPrimeNumber", e);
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
			// The theme is set before setContentView so the inflated views pick it up.
			setTheme(new Settings(this).themeResource);
			setContentView(R.layout.prime_number);
			
			inputField  = (EditText) findViewById(R.id.prime_input);
			outputView = (TextView) findViewById(R.id.prime_output);
			
			((Button) findViewById(R.id.prime_button)).setOnClickListener(createClickListener());
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNumber", "p10", 1, "onCreate", e);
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
			// Returning false after a failure means no options menu is shown.
			ErrorDisplay.showError(this, "actPrimeNumber", "p10", 2, "onCreateOptionsMenu", e);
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
				// Clear resets input, output and lastResult, then falls through to super instead
				// of consuming the item.
				inputField.setText("");
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				lastResult = null;
				
			} else {
				// ========================================== Copy To Clipboard
				if (MenuHelper.handleCopy(this, item, result)) {
					return true;
				}
			}
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNumber", "p10", 3, "onOptionsItemSelected", e);
		}
		// result
		return super.onOptionsItemSelected(item);
	}
	
	// Override: Restore Instance State
	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		// super restores view state first, so the saved text set below takes precedence.
		super.onRestoreInstanceState(bundle);
		try {
			String input = bundle.getString("input");
			
			// ======================================= Setup Fields
			inputField.setText(input);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNumber", "p10", 5, "onRestoreInstanceState", e);
		}
	}
	
	// Override: Save Instance State
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		try {
			// Only the raw text is kept under "input"; lastResult and the output view come back
			// only by pressing the button again.
			String input = inputField.getText().toString();
			
			// ======================================= Store Values From UI
			bundle.putString("input", input);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNumber", "p10", 4, "onSaveInstanceState", e);
		}
		
		// ============================================ Base Class Chain
		super.onSaveInstanceState(bundle);
	}
}
