/*
 * Converts a decimal number to its Gray code written in binary, or a binary Gray code back to
 * decimal, through GrayCode.toGray and fromGray. Conversion runs only from the convert button and
 * after state restore; changing the mode or typing does not recompute. The input text and mode are
 * saved to and restored from the instance-state bundle.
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
import alrinix.gcc.constants.GrayCode;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Gray code converter.
 */
public class actGray extends Activity {
    private EditText inputField;
    private TextView outputView;
    private TruncatingChoice modeSpinner;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert();
            }
        };
    }

    private void convert() {
        try {
            String value = inputField.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();

            // An empty trimmed input hides the output without showing a message.
            if (value.length() > 0) {
                String resultString;

                if (mode == 0) { // to gray
                    // Every non-digit is removed first, so "1,024" becomes "1024" and a leading
                    // minus sign is dropped.
                    value = value.replaceAll("[^0-9]", "");

                    // If TextUtils.isInteger accepts digits beyond the int range, parseInt throws
                    // here and the outer catch reports it.
                    if (!TextUtils.isInteger(value) || Integer.parseInt(value) < 0) {
                        Toast.makeText(this, getResources().getString(R.string.err_bcd_false), Toast.LENGTH_SHORT).show();
                        outputView.setVisibility(View.GONE);

                        return;
                    }

                    int number = Integer.parseInt(value);
                    int operation = GrayCode.toGray(number);

                    // toBinaryString prints no leading zeros, so the length of the output varies
                    // with the value.
                    resultString = Integer.toBinaryString(operation);
                }
                else { // from gray
                    // Everything except 0 and 1 is stripped, so "0110 1001" becomes "01101001".
                    value = value.replaceAll("[^01]", "");

                    // The digit count must be a non-zero multiple of four: "0110" passes, while
                    // "110" and an input with no binary digits are refused.
                    if (value.length() == 0 || value.length() % 4 != 0) {
                        Toast.makeText(this, getResources().getString(R.string.err_bcd_false), Toast.LENGTH_SHORT).show();
                        outputView.setVisibility(View.GONE);

                        return;
                    }

                    int number;

                    // A string of 32 digits starting with 1 exceeds the int range, so parseInt
                    // fails and the same message as for a bad length is shown.
                    try {
                        number = Integer.parseInt(value, 2);
                    }
                    catch (NumberFormatException nfe) {
                        Toast.makeText(this, getResources().getString(R.string.err_bcd_false), Toast.LENGTH_SHORT).show();
                        outputView.setVisibility(View.GONE);

                        return;
                    }

                    int operation = GrayCode.fromGray(number);

                    // The decoded value is shown in decimal.
                    resultString = Integer.toString(operation);
                }

                if (resultString.length() > 0) {
                    outputView.setText(resultString);
                    outputView.setVisibility(View.VISIBLE);
                }
            }
            else {
                outputView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            // The numeric argument identifies this method among the class's error reports, which
            // are numbered 1 to 6.
            ErrorDisplay.showError(this, "actGray", "g4", 6, "getGray", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication gApp = (gccApplication) getApplication();

            if (gApp.hasOrientation())
                setRequestedOrientation(gApp.getOrientation());

            // The theme is set before setContentView so that the inflated layout uses it.
            setTheme(new Settings(this).themeResource);
            setContentView(R.layout.gray);

            inputField = (EditText) findViewById(R.id.gray_input);
            outputView = (TextView) findViewById(R.id.gray_output);

            modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.gray_mode_values, R.string.gray_mode_select);

            Button inputButton = (Button) findViewById(R.id.gray_button);
            inputButton.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGray", "g4", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actGray", "g4", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Read before branching because the copy action needs it.
            String output = outputView.getText().toString();

            if (MenuHelper.isClearItem(this, item)) {
                // Clear empties the input and the output. The mode stays as it is.
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
            else if (MenuHelper.handleCopy(this, item, output)) {
                // Only a handled copy consumes the event; clear still passes to the superclass.
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGray", "g4", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            // The keys match those written in onSaveInstanceState; a missing mode key reads as 0.
            String inputText = savedInstanceState.getString("input");
            int mode = savedInstanceState.getInt("mode");

            modeSpinner.select(mode);
            inputField.setText(inputText);

            // Unlike a mode change, restoring recomputes the output at once from the restored
            // input and mode.
            convert();
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGray", "g4", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String inputText = inputField.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            // Stored before the superclass call, and a failure here still lets super save its own
            // state.
            outState.putString("input", inputText);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGray", "g4", 4, "onSaveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }
}
