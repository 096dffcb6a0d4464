/*
 * Runs one of six RSA tasks, chosen by the int extra "rsa" on the launching intent: crypt, N, E,
 * D, phi and prime. That id is stored in rsaType once in onCreate and then picks the layout, which
 * input fields get bound, what the button does, its label and the menu. The fields a layout lacks
 * stay null. Each task reads the trimmed fields, checks them with TextUtils.isInteger and calls
 * RsaCipher. It then writes labelled text into the single outputView or hides it. The crypt, N, D
 * and phi tasks put the bare result into lastResult, which the copy menu item hands on. Saving and
 * restoring the instance state skip the fields that are null in the current layout.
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
import alrinix.gcc.activity.catalog.RsaTypes;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.RsaCipher;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * RSA input with modes Crypt, N, E, D, Phi and Prime
 */
public class actRsa extends Activity
{
    /* members -------------------------------------- */
    private static String lineSeparator = System.getProperty("line.separator");

    /**
     * Bound in onCreate according to rsaType. inputField and modeSpinner exist only in the crypt
     * layout, and exponentField only in the crypt, E and D layouts. The two prime fields and
     * outputView exist in every layout.
     */
    private EditText inputField;
    private EditText exponentField;
    private EditText prime1Field;
    private EditText prime2Field;
    private TextView outputView;

    /**
     * Holds a string resource id, compared against the R.string.rsa_type_* ids. onCreate also uses
     * it as the title text when it is among lookup's names.
     */
    private int rsaType;
    /**
     * Passed to MenuHelper.handleCopy. Only performCrypt, calculateN, calculateD and calculatePhi
     * set it, and they reset it to null when input is rejected. checkE and checkPrime leave it as
     * it was, and their modes get the menu without copy.
     */
    private String lastResult;

    /**
     * Selected index 0 makes performCrypt encrypt; any other index makes it decrypt.
     */
    private TruncatingChoice modeSpinner;

    /**
     * Only its nameIds values are used, to decide whether rsaType may become the action bar title.
     */
    private RsaTypes lookup = new RsaTypes();


    /* private methods -------------------------------- */

    private View.OnClickListener createButtonListener()
    {
        // The mode is copied when the listener is built, so onCreate must assign rsaType before it
        // creates the listener. Each R.string id is distinct, so at most one of the separate ifs
        // below runs.
        final int type = this.rsaType;

		return new View.OnClickListener()
        {
			public void onClick(View view)
            {
				if(type == R.string.rsa_type_crypt)
                    performCrypt();

                if(type == R.string.rsa_type_e)
                    checkE();

                if(type == R.string.rsa_type_d)
                    calculateD();

                if(type == R.string.rsa_type_n)
                    calculateN();

                if(type == R.string.rsa_type_phi)
                    calculatePhi();

                if(type == R.string.rsa_type_prime)
                    checkPrime();
			}
		};
	}

    /**
     * Needs all four crypt fields and the spinner, so it is only wired up in the crypt layout. N
     * and phi are computed only to be shown next to the result.
     */
    private void performCrypt()
    {
        try
        {
			String input = inputField.getText().toString().trim();
			String exponent = exponentField.getText().toString().trim();
			String prime1 = prime1Field.getText().toString().trim();
			String prime2 = prime2Field.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();

            // The message only has to be non-empty and need not be numeric, while the exponent and
            // both primes must pass TextUtils.isInteger.
            if(input.length() >= 1 && TextUtils.isInteger(exponent) && TextUtils.isInteger(prime1) && TextUtils.isInteger(prime2))
			{
                String N = RsaCipher.modulus(prime1, prime2);
                String phi = RsaCipher.totient(prime1, prime2);
                String result;

				// The spinner index decides the direction; both calls take the same exponent and
				// primes.
				if(mode == 0)
				{
                    result = RsaCipher.encrypt(input, exponent, prime1, prime2);
				}
                else
				{
                    result = RsaCipher.decrypt(input, exponent, prime1, prime2);
				}

				String one = getResources().getString(R.string.rsa_output_label_modulus);
				String two = getResources().getString(R.string.rsa_output_label_phi);
				String three = getResources().getString(R.string.rsa_output_label_calculate);

                // Only the bare result is kept for copying, not the labelled text around it.
                lastResult = result;
                // The text is three blocks separated by blank lines: the modulus label, then N,
                // then the phi label, then phi, then the calculate label, then the result.
                outputView.setText(one + lineSeparator + N + lineSeparator + lineSeparator + two + lineSeparator + phi + lineSeparator + lineSeparator + three + lineSeparator + result);
                outputView.setVisibility(View.VISIBLE);
			}
			else
			{
				// Rejected input shows a toast and clears lastResult so that copy cannot hand on
				// an older result, then hides the output.
				Toast.makeText(this, getResources().getString(R.string.err_rsa_empty), Toast.LENGTH_SHORT).show();
                lastResult = null;
                outputView.setVisibility(View.GONE);
			}
        }
		catch (Exception e)
        {
            // An exception from reading the fields or from RsaCipher is reported with code 6.
            // lastResult is assigned only after every call before it has succeeded, so it keeps
            // its previous value.
            ErrorDisplay.showError(this, "actRsa", "r7", 6, "getOneTimePad", e);
        }
	}

    /**
     * Needs only the two primes. For valid input, the output shows the modulus under an "N:"
     * header with a line break above and below.
     */
    private void calculateN()
    {
        try
        {
			String prime1 = prime1Field.getText().toString().trim();
			String prime2 = prime2Field.getText().toString().trim();

            if(TextUtils.isInteger(prime1) && TextUtils.isInteger(prime2))
			{
                String N = RsaCipher.modulus(prime1, prime2);

                lastResult = N;
                outputView.setText(lineSeparator + "N:" + lineSeparator + N + lineSeparator);
                outputView.setVisibility(View.VISIBLE);
			}
			else
			{
				lastResult = null;
				outputView.setVisibility(View.GONE);
				Toast.makeText(this, getResources().getString(R.string.err_rsa_empty), Toast.LENGTH_SHORT).show();
			}
        }
		catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 7, "getN", e);
        }
	}

    /**
     * Shows whether RsaCipher.isCoprime accepts the exponent against the two primes, as one of two
     * label strings. It never touches lastResult.
     */
    private void checkE()
    {
        try
        {
			String exponent = exponentField.getText().toString().trim();
			String prime1 = prime1Field.getText().toString().trim();
			String prime2 = prime2Field.getText().toString().trim();

            if(TextUtils.isInteger(exponent) && TextUtils.isInteger(prime1) && TextUtils.isInteger(prime2))
			{
                // Both branches assign outputView, so the branches differ only in which label they
                // set.
                TextView checking;

                if(RsaCipher.isCoprime(exponent, prime1, prime2))
                {
                    checking = outputView;
                    checking.setText(getResources().getString(R.string.rsa_phi_true_label));
                }
				else
				{
                    checking = outputView;
                    checking.setText(getResources().getString(R.string.rsa_phi_false_label));
				}
				checking.setVisibility(View.VISIBLE);
			}
			else
			{
                outputView.setVisibility(View.GONE);
				Toast.makeText(this, getResources().getString(R.string.err_rsa_empty), Toast.LENGTH_SHORT).show();
			}
        }
		catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 8, "getE", e);
        }
	}

    /**
     * RsaCipher.computePrivateKey derives D from the exponent and both primes. The formatting and
     * the rejection path match calculateN.
     */
    private void calculateD()
    {
        try
        {
			String exponent = exponentField.getText().toString().trim();
			String prime1 = prime1Field.getText().toString().trim();
			String prime2 = prime2Field.getText().toString().trim();

            if(TextUtils.isInteger(exponent) && TextUtils.isInteger(prime1) && TextUtils.isInteger(prime2))
			{
                String D = RsaCipher.computePrivateKey(exponent, prime1, prime2);

				lastResult = D;
                outputView.setText(lineSeparator + "D:" + lineSeparator + D + lineSeparator);
                outputView.setVisibility(View.VISIBLE);
			}
			else
			{
				lastResult = null;
				outputView.setVisibility(View.GONE);
				Toast.makeText(this, getResources().getString(R.string.err_rsa_empty), Toast.LENGTH_SHORT).show();
			}
        }
		catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 9, "getD", e);
        }
	}

    /**
     * Uses the same phi label as the crypt output, instead of a literal header like "N:" and "D:".
     */
    private void calculatePhi()
    {
        try
        {
			String prime1 = prime1Field.getText().toString().trim();
			String prime2 = prime2Field.getText().toString().trim();

            if(TextUtils.isInteger(prime1) && TextUtils.isInteger(prime2))
			{
                String phi = RsaCipher.totient(prime1, prime2);
                String label = getResources().getString(R.string.rsa_output_label_phi);

                lastResult = phi;
				outputView.setText(lineSeparator + label + lineSeparator + phi + lineSeparator);
                outputView.setVisibility(View.VISIBLE);
			}
			else
			{
				lastResult = null;
				outputView.setVisibility(View.GONE);
				Toast.makeText(this, getResources().getString(R.string.err_rsa_empty), Toast.LENGTH_SHORT).show();
			}
        }
		catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 10, "getPhi", e);
        }
	}

    /**
     * Checks each prime field on its own, so either one may be empty or non-numeric. Unlike the
     * other tasks it shows no toast and does not touch lastResult.
     */
    private void checkPrime()
    {
        try
        {
			String prime1 = prime1Field.getText().toString().trim();
			String prime2 = prime2Field.getText().toString().trim();
			StringBuilder result = new StringBuilder();

            String trueStr = getResources().getString(R.string.rsa_prime_true_label);
            String falseStr = getResources().getString(R.string.rsa_prime_false_label);

            if(TextUtils.isInteger(prime1))
			{
                // For example, P = "7" with Q empty gives a line break, "P:", a line break, the
                // true label and a line break, with no Q block.
                result.append(lineSeparator + "P:" + lineSeparator);

                if(RsaCipher.isPrime(prime1))
                {
                    result.append(trueStr);
                }
                else
                {
                    result.append(falseStr);
                }

                result.append(lineSeparator);
			}

            if(TextUtils.isInteger(prime2))
			{
                result.append(lineSeparator + "Q:" + lineSeparator);

                if(RsaCipher.isPrime(prime2))
                {
                    result.append(trueStr);
                }
                else
                {
                    result.append(falseStr);
                }

                result.append(lineSeparator);
			}

			// An empty builder means neither field passed isInteger, so the output is hidden
			// without any message.
			if(result.length() > 0)
			{
				outputView.setText(result.toString());
                outputView.setVisibility(View.VISIBLE);
			}
			else
			{
                outputView.setVisibility(View.GONE);
			}
        }
		catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 11, "getPrime", e);
        }
	}

                
    /* override stuff -------------------------------- */

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            gccApplication app = (gccApplication) getApplication();

            // Applies the orientation from the application object only when it has one.
            if(app.hasOrientation())
            {
                this.setRequestedOrientation(app.getOrientation());
            }

			// Must be one of the six R.string.rsa_type_* ids, because only those values choose a
			// layout below.
			Bundle extras = getIntent().getExtras();
            rsaType = extras.getInt("rsa");

            // themes
            Settings settings = new Settings(this);
            // The theme is set before setContentView so the chosen layout is inflated with it.
            setTheme(settings.themeResource);

            // The three layouts differ in their fields. The crypt layout has all four fields plus
            // the spinner, the N/phi/prime layout has only the primes, and the E/D layout has the
            // exponent and the primes.
            if(rsaType == R.string.rsa_type_crypt)
            {
                setContentView(R.layout.rsa);
                inputField = (EditText) findViewById(R.id.rsa_input);
                exponentField = (EditText) findViewById(R.id.rsa_exponent);
                prime1Field = (EditText) findViewById(R.id.rsa_prime_1);
                prime2Field = (EditText) findViewById(R.id.rsa_prime_2);
                outputView = (TextView) findViewById(R.id.rsa_output);
                modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.rsa_mode_values, R.string.rsa_mode_label);
            }

            if(rsaType == R.string.rsa_type_n || rsaType == R.string.rsa_type_phi || rsaType == R.string.rsa_type_prime)
            {
                setContentView(R.layout.rsa_calc);
                prime1Field = (EditText) findViewById(R.id.rsa_prime_1);
                prime2Field = (EditText) findViewById(R.id.rsa_prime_2);
                outputView = (TextView) findViewById(R.id.rsa_output);
            }

            if(rsaType == R.string.rsa_type_e || rsaType == R.string.rsa_type_d)
            {
                setContentView(R.layout.rsa_check);
                exponentField = (EditText) findViewById(R.id.rsa_exponent);
                prime1Field = (EditText) findViewById(R.id.rsa_prime_1);
                prime2Field = (EditText) findViewById(R.id.rsa_prime_2);
                outputView = (TextView) findViewById(R.id.rsa_output);
            }

            Button rsaButton = (Button) findViewById(R.id.rsa_button);
            // The listener is built here, after rsaType is known, because it keeps a copy of the
            // mode.
            rsaButton.setOnClickListener(createButtonListener());

            // This looks up the same rsa_button id again, so it is the same button. The E and
            // prime checks get a different label.
            Button actionButton = (Button) findViewById(R.id.rsa_button);

            if(rsaType == R.string.rsa_type_e || rsaType == R.string.rsa_type_prime)
			{
                actionButton.setText(R.string.rsa_button_2_label);
			}

            // title
            TextView actionBarTitle = (TextView) findViewById(R.id.action_bar_title);

            // The title is replaced only when rsaType is one of the lookup's name ids; otherwise
            // the layout's own title stays.
            if(lookup.nameIds.containsValue(rsaType))
                actionBarTitle.setText(getResources().getString(rsaType));
		}
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 1, "onCreate", e);
        }
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // The copy menu is offered exactly for the modes that fill lastResult.
            if(rsaType == R.string.rsa_type_crypt || rsaType == R.string.rsa_type_n || rsaType == R.string.rsa_type_d || rsaType == R.string.rsa_type_phi)
                return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
            else
                return MenuHelper.inflateDefaultActivityNoCopyMenu(this, menu);
        }
		catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 2, "onCreateOptionsMenu", e);
        }

        // This is reached only after an exception, and returning false shows no menu.
        return false;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // The value is read before the clear branch can set lastResult to null.
            String result = lastResult;

            // Clear empties only the fields that the current layout bound, so none of the null
            // fields are touched.
            if(MenuHelper.isClearItem(this, item))
			{
                if(rsaType == R.string.rsa_type_crypt)
				{
                    inputField.setText("");
                    exponentField.setText("");
                    prime1Field.setText("");
                    prime2Field.setText("");
                    modeSpinner.select(0);
				}

                if(rsaType == R.string.rsa_type_n || rsaType == R.string.rsa_type_phi || rsaType == R.string.rsa_type_prime)
				{
                    prime1Field.setText("");
                    prime2Field.setText("");
				}

                if(rsaType == R.string.rsa_type_e || rsaType == R.string.rsa_type_d)
				{
                    exponentField.setText("");
                    prime1Field.setText("");
                    prime2Field.setText("");
				}

                // The output and lastResult are emptied, and the output is hidden, in every mode.
                lastResult = null;
                outputView.setText("");
                outputView.setVisibility(View.GONE);
			}
			else if(MenuHelper.handleCopy(this, item, result))
			{
				return true;
			}
        }
		catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 3, "onOptionsItemSelected", e);
        }

        // Clear and every unhandled item continue to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // The keys match those written in onSaveInstanceState. The int "mode" defaults to 0 when
        // it is absent.
        super.onRestoreInstanceState(savedInstanceState);

        try
        {
            String inputText = savedInstanceState.getString("input");
            String code = savedInstanceState.getString("exponent");
            String prime1 = savedInstanceState.getString("prime_1");
            String prime2 = savedInstanceState.getString("prime_2");
            int mode = savedInstanceState.getInt("mode");

            // Only the crypt layout has the input and the spinner, and N, Phi and Prime have no
            // exponent.
            if(inputField != null) inputField.setText(inputText);
            if(exponentField != null) exponentField.setText(code);
            // The prime fields exist in every layout, so they need no null check.
            prime1Field.setText(prime1);
            prime2Field.setText(prime2);
            if(modeSpinner != null) modeSpinner.select(mode);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        try
        {
            // A field absent from the layout is saved as a null string. The mode is saved as 0
            // when there is no spinner.
            String inputText = inputField != null ? inputField.getText().toString() : null;
            String code = exponentField != null ? exponentField.getText().toString() : null;
            String prime1 = prime1Field.getText().toString();
            String prime2 = prime2Field.getText().toString();
            int mode = modeSpinner != null ? modeSpinner.getSelectedIndex() : 0;

            savedInstanceState.putString("input", inputText);
            savedInstanceState.putString("exponent", code);
            savedInstanceState.putString("prime_1", prime1);
            savedInstanceState.putString("prime_2", prime2);
            savedInstanceState.putInt("mode", mode);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actRsa", "r7", 4, "onSaveInstanceState", e);
        }

        // The values are added before the base class saves the bundle.
        super.onSaveInstanceState(savedInstanceState);
    }
}
