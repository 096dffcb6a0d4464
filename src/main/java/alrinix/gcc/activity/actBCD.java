/*
 * Converts between decimal numbers and binary-coded decimal when the button is pressed, with a
 * spinner choosing the direction. onCreate applies the application's orientation and the theme
 * from Settings, inflates the layout and binds the button to convert. convert reads the trimmed
 * input and the spinner index and keeps only the characters that direction accepts. Malformed
 * input gets a toast and a hidden output; otherwise the DigitCodeConverter result is shown. The
 * menu clears or copies that output, and the input and mode are kept in the instance-state bundle
 * and converted again on restore.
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
import alrinix.gcc.constants.DigitCodeConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actBCD extends Activity {
    private EditText inputField;
    private TextView outputView;
    private TruncatingChoice modeSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication globalContext = ((gccApplication) actBCD.this.getApplication());
            if(globalContext.hasOrientation())
                setRequestedOrientation(globalContext.getOrientation());

            Settings settings = new Settings(actBCD.this);
            // The theme has to be set before setContentView, or the inflated views would not pick
            // it up.
            setTheme(settings.themeResource);
            setContentView(R.layout.bcd);

            inputField = (EditText) findViewById(R.id.bcd_input);
            outputView = (TextView) findViewById(R.id.bcd_output);
            // Index 0 converts decimal to BCD, and any other index converts BCD to decimal, as
            // convert reads it.
            modeSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_1,
                    R.array.bcd_mode_values,
                    R.string.bcd_mode_select
            );

            Button button = (Button) findViewById(R.id.bcd_button);
            // Conversion runs only from this button; typing alone changes nothing on screen.
            button.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBCD", "b4", 1, "onCreate", e);
        }
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert();
            }
        };
    }

    /**
     * An empty input just hides the output. Invalid input shows the err_bcd_false toast, hides the
     * output and returns before anything is written.
     */
    private void convert() {
        try {
            // Trimming makes whitespace-only input count as empty.
            String input = inputField.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();
            String result = "";

            if(input.length() > 0) {
                String onlyNumbers;

                if(mode == 0) { //decimal -> bcd
                    // Every non-digit is dropped, so "12-34" becomes "1234"; separators and signs
                    // never reach the parser.
                    onlyNumbers = input.replaceAll("[^0-9]", "");
                    if(!TextUtils.isInteger(onlyNumbers) || Integer.parseInt(onlyNumbers) < 0) {
                        Toast.makeText(
                                actBCD.this,
                                getResources().getString(R.string.err_bcd_false),
                                Toast.LENGTH_SHORT
                        ).show();
                        outputView.setVisibility(View.GONE);
                        return;
                    }

                    result = DigitCodeConverter.encodeDigits(Integer.parseInt(onlyNumbers), 0);
                } else { //bcd -> decimal
                    // Only 0 and 1 survive, so spaces between groups are allowed: "0001 0010"
                    // becomes "00010010".
                    onlyNumbers = input.replaceAll("[^01]", "");
                    // BCD is read in 4-bit groups, so the filtered length must be a positive
                    // multiple of 4. "00010010" (length 8) passes, and "101" (length 3) is
                    // rejected.
                    if(onlyNumbers.length() == 0 || onlyNumbers.length() % 4 != 0) {
                        Toast.makeText(
                                actBCD.this,
                                getResources().getString(R.string.err_bcd_false),
                                Toast.LENGTH_SHORT
                        ).show();
                        outputView.setVisibility(View.GONE);
                        return;
                    }

                    result = Integer.toString(DigitCodeConverter.decodeDigits(onlyNumbers, 0));
                }

                // An empty result leaves the output view exactly as it was.
                if(result.length() > 0) {
                    outputView.setText(result);
                    outputView.setVisibility(View.VISIBLE);
                }
            } else
                outputView.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBCD", "b4", 6, "getBCD", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(actBCD.this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBCD", "b4", 2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The text is read before the branch, so the copy handler gets what is currently
            // shown.
            String result = outputView.getText().toString();

            // Clearing empties the input field and the output, and it still falls through to the
            // superclass handler.
            if(MenuHelper.isClearItem(actBCD.this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            } else if(MenuHelper.handleCopy(actBCD.this, item, result)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBCD", "b4", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String text = inputField.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            // These keys must match the ones read back in onRestoreInstanceState.
            outState.putString("input", text);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBCD", "b4", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String input = savedInstanceState.getString("input");
            int mode = savedInstanceState.getInt("mode");

            // The mode is selected before the text is set and converted, so the restored input
            // uses the restored direction. convert is called explicitly because no watcher
            // triggers it.
            modeSpinner.select(mode);

            inputField.setText(input);

            convert();
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBCD", "b4", 5, "onRestoreInstanceState", e);
        }
    }
}
