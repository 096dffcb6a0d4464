/*
 * Reads a whole number from one field, asks Primes.nearestPrimes for the primes near it and lists
 * the positive entries it returns. The button listener calls computeNearestPrimes. On success that
 * method fills and shows the output view and sets lastResult. Otherwise it shows a toast, hides
 * the output and sets lastResult to null. The options menu either clears the field and result or
 * hands lastResult to the copy helper, and only the raw input text survives save and restore, so a
 * restored screen starts without a result.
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

public class actPrimeNearest extends Activity {
	
	/**
	 * Platform line separator, written before every listed prime and once after the last one.
	 */
	private static String lineSeparator = System.getProperty("line.separator");
	private EditText inputField;
	private TextView outputView;
	/**
	 * Null until a computation succeeds and again after bad input or Clear. It is handed to handleCopy as is.
	 */
	private String lastResult = null;
	
	// Button Click Listener
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				computeNearestPrimes();
			}
		};
	}
	
	// Prime: Nearest Prime Number
	private void computeNearestPrimes() {
		try {
			Toast toast;
			// Trimmed so that surrounding spaces neither count as input nor break the integer
			// check.
			String input = inputField.getText().toString().trim();
			
			if (input.length() > 0) {
				// =========================================== Check: Input Is Number
				if (TextUtils.isInteger(input)) {
					int value = Integer.parseInt(input);
					// Inputs above 1000003 get the err_prime_big toast and never reach Primes.
					if (value <= 1000003) {
						int[] primes = Primes.nearestPrimes(value);
						
						// An empty array shows no toast; control falls to the shared clearing
						// after the branches, which hides the output.
						if (primes.length > 0) {
							// Reset Last Result On New Computation
							lastResult = "";
							
							// ========================================== Get Number Of Primes
							int length = primes.length;
							// The positive entries are counted first because that count decides
							// between a numbered list and a bare value.
							int primeCount = 0;
							for (int l = 0; l < length; l++) {
								if (primes[l] > 0) {
									primeCount++;
								}
							}
							
							// Create Result
							String output = "";
							for (int index = 0; index < primes.length; index++) {
								if (primes[index] > 0) {
									// numbered list
									if (primeCount > 1) {
										// Numbers come from the array position plus one, so for
										// {7, 11} the output is separator, "1.) 7", separator,
										// "2.) 11", separator, and lastResult becomes "7, 11".
										output = output + lineSeparator + (index + 1) + ".) " + primes[index];
									}
									else {
										// With a single positive entry, e.g. {13}, the output is
										// just the prime between separators and lastResult is
										// "13".
										output += lineSeparator + primes[index];
									}
									// lastResult was reset to an empty string just before the
									// loop, so the first prime is written bare and every later one
									// after ", ".
									if (lastResult.length() > 0) {
										lastResult += ", " + primes[index];
									}
									else {
										lastResult += primes[index];
									}
								}
							}
							output += lineSeparator;
							outputView.setText(output);
							outputView.setVisibility(View.VISIBLE);
							// Returning here keeps the shown result; every other path runs the
							// clearing after the branches.
							return;
						}
						// primes
					} else {
						toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_big), Toast.LENGTH_SHORT);
						toast.show();
					}
					// value
				} else {
					toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_number), Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			else {
				toast = Toast.makeText(this, this.getResources().getString(R.string.err_prime_empty), Toast.LENGTH_SHORT);
				toast.show();
			}
			// string
			lastResult = null;
			// Reached after any toast and after an empty array, so lastResult never keeps a result
			// from an earlier input.
			outputView.setText("");
			outputView.setVisibility(View.GONE);
		}
		// error
		catch (Exception e) {
			// An exception skips that clearing, so lastResult and the output view keep whatever
			// they held when it was thrown.
			ErrorDisplay.showError(this, "actPrimeNearest", "p9", 6, "getPrimeNearest", e);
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
			// The theme is set before setContentView so the inflated layout uses it.
			setTheme(new Settings(this).themeResource);
			setContentView(R.layout.prime_nearest);
			
			inputField  = (EditText) findViewById(R.id.prime_input);
			outputView = (TextView) findViewById(R.id.prime_output);
			
			((Button) findViewById(R.id.prime_button)).setOnClickListener(createClickListener());
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNearest", "p9", 1, "onCreate", e);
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
			ErrorDisplay.showError(this, "actPrimeNearest", "p9", 2, "onCreateOptionsMenu", e);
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
				// Clear empties input and output and forgets lastResult, then falls through to the
				// superclass result instead of returning true.
				inputField.setText("");
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				lastResult = null;
				
			} else {
				// ========================================== Copy To Clipboard
				if (MenuHelper.handleCopy(this, item, result)) {
					// True only when handleCopy reports that it handled the item; otherwise the
					// superclass decides.
					return true;
				}
			}
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNearest", "p9", 3, "onOptionsItemSelected", e);
		}
		// result
		return super.onOptionsItemSelected(item);
	}
	
	// Override: Restore Instance State
	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		// super runs first, so the saved input set below is written after the framework restores
		// view state.
		super.onRestoreInstanceState(bundle);
		try {
			// Only the input text comes back; the output and lastResult are not restored.
			String input = bundle.getString("input");
			
			// ======================================= Setup Fields
			inputField.setText(input);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNearest", "p9", 5, "onRestoreInstanceState", e);
		}
	}
	
	// Override: Save Instance State
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		try {
			String input = inputField.getText().toString();
			
			// ======================================= Store Values From UI
			bundle.putString("input", input);
		}
		// error
		catch (Exception e) {
			ErrorDisplay.showError(this, "actPrimeNearest", "p9", 4, "onSaveInstanceState", e);
		}
		
		// ============================================ Base Class Chain
		super.onSaveInstanceState(bundle);
	}
}
