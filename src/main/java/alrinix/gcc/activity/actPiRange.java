/*
 * Shows a run of pi digits chosen by two numbers typed in separate fields, after checking that
 * both are present, integers, positive, within the digit count, and that the second is at most
 * 5000. Each failed check picks a toast and falls through to shared code that shows it and clears
 * the output and the copyable range field. A success fills the field, shows the labelled digits
 * and returns early. Copy in the menu hands over the bare digits from that field, and Clear
 * empties both inputs and the output. Only the two input texts are saved across recreation.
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
import alrinix.gcc.constants.Decimals;
import alrinix.gcc.constants.DigitTable;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actPiRange extends Activity {
    /**
     * Platform line separator, used to put the digits on their own line below the labels.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    private EditText startInput, endInput;
    private TextView outputView;
    /**
     * Holds the digits without labels so Copy puts just the digits on the clipboard. It is null
     * until a lookup succeeds and again after bad input or Clear.
     */
    private String range = null;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                showPiRange();
            }
        };
    }

    /**
     * Checks run in a fixed order (both fields filled, both integers, count limits, size limit),
     * and the first one that fails decides which toast is shown.
     */
    private void showPiRange() {
        try {
            Toast toast;
            String start = startInput.getText().toString().trim();
            String end = endInput.getText().toString().trim();

            // Both fields must be non-empty after trimming; a single blank field is enough to get
            // the empty-input toast.
            if(start.length() > 0 && end.length() > 0) {
                if(TextUtils.isInteger(start) && TextUtils.isInteger(end)) {
                    int startInt = Integer.parseInt(start);
                    int endInt = Integer.parseInt(end);

                    // The sum is taken as a long, so a start near Integer.MAX_VALUE does not wrap
                    // to a negative sum and get under the limit; 2147483647 + 1 gives 2147483648,
                    // not -2147483648. A zero or negative value in either field also fails here.
                    if(startInt <= 0 || endInt <= 0 || (long) startInt + endInt > Decimals.COUNT) {
                        toast = Toast.makeText(actPiRange.this, this.getResources().getString(R.string.err_pi_range_count), Toast.LENGTH_SHORT);
                    }
                    else if(endInt > 5000) {
                        toast = Toast.makeText(actPiRange.this, this.getResources().getString(R.string.err_pi_range_big), Toast.LENGTH_SHORT);
                    }
                    else {
                        String output_label_1 = this.getResources().getString(R.string.pi_output_range_label_1);
                        String output_label_2 = this.getResources().getString(R.string.pi_output_range_label_2);
                        String output_label_3 = this.getResources().getString(R.string.pi_output_range_label_3);
                        // Only the bare digits are kept in the field, so Copy leaves out the
                        // labels.
                        this.range = DigitTable.digitRange(startInt, endInt);
                        outputView.setText(output_label_1 + startInt + output_label_2 + endInt + output_label_3 + lineSeparator + this.range);
                        outputView.setVisibility(View.VISIBLE);
                        // Returning skips the toast and the clearing code below.
                        return;
                    }
                }
                else { // not a valid number
                    toast = Toast.makeText(actPiRange.this, this.getResources().getString(R.string.err_pi_range_number), Toast.LENGTH_SHORT);
                }
            }
            else { // no input at all
                toast = Toast.makeText(actPiRange.this, this.getResources().getString(R.string.err_pi_range_empty), Toast.LENGTH_SHORT);
            }

            // Shared failure path: every rejected input ends here with its toast, and the earlier
            // result is cleared.
            toast.show();
            this.range = null;
            outputView.setText("");
            outputView.setVisibility(View.GONE);
        }
        catch (Exception e) {
            // An exception from reading, parsing or the lookup is reported here and leaves the
            // output as it was.
            ErrorDisplay.showError(this, "actPiRange", "p4",6, "getPiRange", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication application = (gccApplication)actPiRange.this.getApplication();
            if(application.hasOrientation()) {
                this.setRequestedOrientation(application.getOrientation());
            }
            setTheme(new Settings(this).themeResource);

            setContentView(R.layout.pi_range);

            startInput = (EditText) findViewById(R.id.pi_input);
            endInput = (EditText) findViewById(R.id.pi_input_end);
            outputView = (TextView) findViewById(R.id.pi_output);

            Button showButton = (Button) findViewById(R.id.pi_button);
            showButton.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiRange", "p4",1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiRange", "p4",2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Read before the branch, because Clear sets the field to null.
            String digits = this.range;

            if(MenuHelper.isClearItem(this, item)) {
                startInput.setText("");
                endInput.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                range = null;
            }
            else {
                if(MenuHelper.handleCopy(this, item, digits)) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actPiRange", "p4",3, "onOptionsItemSelected", e);
        }

        // Clear and items that handleCopy does not take go on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            // Only the two inputs are restored; the digits appear again only after the button is
            // pressed.
            String input_start = savedInstanceState.getString("input_start");
            String input_end = savedInstanceState.getString("input_end");
            startInput.setText(input_start);
            endInput.setText(input_end);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiRange", "p4",5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input_start = startInput.getText().toString();
            String input_end = endInput.getText().toString();

            outState.putString("input_start", input_start);
            outState.putString("input_end", input_end);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiRange", "p4",4, "onSaveInstanceState", e);
        }

        // super runs after the try block, so the base state is still saved if reading the inputs
        // threw.
        super.onSaveInstanceState(outState);
    }
}
