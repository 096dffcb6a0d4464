/*
 * Converts between a non-negative decimal number and a 0/1 digit string through
 * DigitCodeConverter, and shows the result in a text view. A spinner picks the direction.
 * Conversion runs only on a button click or after state is restored. onCreate wires the views, the
 * options menu clears or copies the output, and the input text and spinner index travel through
 * the Bundle. Each lifecycle method catches its own exceptions and reports them through
 * ErrorDisplay.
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
import alrinix.gcc.constants.DigitCodeConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actAiken extends Activity {
    private EditText inputField;
    private TextView outputView;
    private TruncatingChoice modeSpinner;

    // convert button listener
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener holds no state of its own; each click re-reads the input field and
                // the spinner.
                convert();
            }
        };
    }

    // convert input
    private void convert() {
        // Spinner index 0 encodes a decimal number and any other index decodes a 0/1 string.
        // Invalid input shows a toast and hides the output; empty input only hides it.
        try {
            String input = inputField.getText().toString().trim();

            int mode = modeSpinner.getSelectedIndex();

            if (input.length() > 0)  {
                String Aiken;

                // encode
                if (mode == 0)  {
                    // Every non-digit is dropped, so "1 2-3" becomes "123". Because the minus sign
                    // is gone too, a successfully parsed value is never negative.
                    input = input.replaceAll("[^0-9]", "");
                    // Integer.parseInt throws for digit strings beyond the int range, such as
                    // "99999999999"; that exception skips the toast and reaches the catch at the
                    // end of the method.
                    if (TextUtils.isInteger(input) && Integer.parseInt(input) >= 0) {
                        Aiken = DigitCodeConverter.encodeDigits(Integer.parseInt(input), 1);
                    }  else  {
                        Toast.makeText(this, getResources().getString(R.string.err_bcd_false), Toast.LENGTH_SHORT).show();
                        outputView.setVisibility(View.GONE);
                        return;
                    }
                }

                // decode
                else  {
                    // Only 0 and 1 survive, so "0101 1000" becomes "01011000", length 8, which
                    // passes the test below; lengths such as 0 or 6 take the toast branch.
                    input = input.replaceAll("[^01]", "");
                    if (input.length() != 0 && input.length() % 4 == 0)  {
                        int result = DigitCodeConverter.decodeDigits(input, 1);
                        Aiken = Integer.toString(result);
                    }  else  {
                        Toast.makeText(this, getResources().getString(R.string.err_bcd_false), Toast.LENGTH_SHORT).show();
                        outputView.setVisibility(View.GONE);
                        return;
                    }
                }

                // show result if something was calculated
                if (Aiken.length() > 0)  {
                    // An empty result skips this block and leaves the output view's text and
                    // visibility as they were.
                    outputView.setText(Aiken);
                    outputView.setVisibility(View.VISIBLE);
                }
            }  else  {
                // nothing typed in
                outputView.setVisibility(View.GONE);
            }

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAiken", "a12", 6, "getAiken", e);
        }
    }  // end convert

    // build activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // init app
            gccApplication app = (gccApplication)getApplication();

            // set orientation
            if (app.hasOrientation()) this.setRequestedOrientation(app.getOrientation());

            // get theme
            Settings settings = new Settings(this);
            // setTheme runs before setContentView so the inflated layout uses the theme from
            // Settings.
            this.setTheme(settings.themeResource);

            // set view
            this.setContentView(R.layout.aiken);

            // get stuff
            inputField = (EditText)this.findViewById(R.id.aiken_input);
            outputView = (TextView)this.findViewById(R.id.aiken_output);
            modeSpinner = new TruncatingChoice(this, R.id.spinner_1,
                    R.array.aiken_mode_values,
                    R.string.aiken_mode_select);

            // add listener to button
            ((Button)this.findViewById(R.id.aiken_button)).
                    setOnClickListener(this.createClickListener());

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAiken", "a12", 1, "onCreate", e);
        }
    }


    // create options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {

            // If this throws, the catch returns false and Android shows no options menu.
            return MenuHelper.inflateDefaultActivityMenu(this, menu);

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAiken", "a12", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }


    // handle selected item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            // get content
            String content = outputView.getText().toString();

            // clear input and output
            if (MenuHelper.isClearItem(this, item))  {
                // Clearing does not return true; it falls through to the superclass call at the
                // end, and the content read above goes unused on this path.
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
            // copy if allowed
            else if (MenuHelper.handleCopy(this, item, content))  {
                return true;
            }

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAiken", "a12", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }


    // save values
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys "input" and "mode" must match those read in onRestoreInstanceState.
        try {

            // getting values
            String input = inputField.getText().toString();
            int select = modeSpinner.getSelectedIndex();

            // put values
            outState.putString("input", input);
            outState.putInt("mode", select);

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAiken", "a12", 4, "onSaveInstanceState", e);
        }

        // super runs outside the try, so the framework still saves its own view state when reading
        // the fields fails.
        super.onSaveInstanceState(outState);
    }


    // restore values
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {

            // restore values
            String input = savedInstanceState.getString("input");
            // Bundle.getInt yields 0 for a missing key, which selects encoding.
            int mode = savedInstanceState.getInt("mode");

            // set values
            modeSpinner.select(mode);
            // The spinner is set before the text. convert is then called explicitly because the
            // input field has no text watcher; otherwise the result would not be recomputed until
            // the next button click.
            inputField.setText(input);

            // refresh
            convert();

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAiken", "a12", 5, "onRestoreInstanceState", e);
        }
    }


}
