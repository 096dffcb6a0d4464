/*
 * Searches the digits of pi for a digit string typed by the user and shows the position where it
 * is found, or a not-found message. Unlike the other failures, a miss is shown in the output view,
 * not as a toast, and both a hit and a miss return before the shared toast-and-clear code. The
 * position of a hit is kept as text in a field so Copy in the menu hands over the bare number; a
 * miss, bad input or Clear sets it to null. Only the input text is saved across recreation.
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
import alrinix.gcc.constants.DigitTable;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actPiSearch extends Activity {
    /**
     * Platform line separator, used to put the position on its own line below the labels.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    private EditText inputField;
    private TextView outputView;
    /**
     * Decimal text of the last position found, or null when there is no hit to copy.
     */
    private String foundPosition = null;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                showPiSearch();
            }
        };
    }

    /**
     * Empty or non-integer input gets a toast and clears the result; valid input always leaves a
     * visible message, either the position or the not-found label.
     */
    private void showPiSearch() {
        try {
            Toast toast;
            String digits = inputField.getText().toString().trim();

            if(digits.length() >= 1) {
                if(TextUtils.isInteger(digits)) {
                    // The trimmed string is passed unparsed, so leading zeros such as in "0123"
                    // stay part of the digits searched for.
                    int position = DigitTable.findPosition(digits);

                    // A result of 0 or below is treated as not found.
                    if(position > 0) {
                        String output_label_1 = this.getResources().getString(R.string.pi_output_search_label_1);
                        String output_label_2 = this.getResources().getString(R.string.pi_output_search_label_2);
                        foundPosition = String.valueOf(position);
                        // For "123" found at position p, this shows label 1, "123", label 2, a
                        // line break, then p.
                        outputView.setText(output_label_1 + digits + output_label_2 + lineSeparator + foundPosition);
                        outputView.setVisibility(View.VISIBLE);
                    }
                    else { // digits not found
                        String output_label_3 = this.getResources().getString(R.string.pi_output_search_label_3);
                        outputView.setText(output_label_3);
                        outputView.setVisibility(View.VISIBLE);
                        foundPosition = null;
                    }
                    // Both a hit and a miss leave here, so neither shows a toast or reaches the
                    // clearing code.
                    return;
                }
                else { // not a valid number
                    toast = Toast.makeText(actPiSearch.this, this.getResources().getString(R.string.err_pi_search_number), Toast.LENGTH_SHORT);
                }
            }
            else { // no input at all
                toast = Toast.makeText(actPiSearch.this, this.getResources().getString(R.string.err_pi_search_empty), Toast.LENGTH_SHORT);
            }

            // Shared failure path for empty or non-integer input: show the toast, then drop any
            // earlier result.
            toast.show();
            foundPosition = null;
            outputView.setText("");
            outputView.setVisibility(View.GONE);
        }
        catch (Exception e) {
            // An exception from reading the input or from the search is reported here and leaves
            // the output as it was.
            ErrorDisplay.showError(this, "actPiSearch", "p5",6, "getPiSearch", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication application = (gccApplication)actPiSearch.this.getApplication();
            if(application.hasOrientation()) {
                this.setRequestedOrientation(application.getOrientation());
            }
            setTheme(new Settings(this).themeResource);

            setContentView(R.layout.pi_search);

            inputField = (EditText) findViewById(R.id.pi_input);
            outputView = (TextView) findViewById(R.id.pi_output);

            Button showButton = (Button) findViewById(R.id.pi_button);
            showButton.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiSearch", "p5",1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiSearch", "p5",2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // This is null after a miss, bad input or Clear, and is passed to handleCopy as it is.
            String output = this.foundPosition;

            if(MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                foundPosition = null;
            }
            else {
                // Only a hit gives non-null text here, since the not-found label is never stored
                // in the field.
                if(MenuHelper.handleCopy(this, item, output)) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actPiSearch", "p5",3, "onOptionsItemSelected", e);
        }

        // Clear and items that handleCopy does not take go on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            // Only the input is restored; the search result appears again only after the button is
            // pressed.
            String input = savedInstanceState.getString("input");
            inputField.setText(input);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiSearch", "p5",5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input = inputField.getText().toString();

            outState.putString("input", input);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiSearch", "p5",4, "onSaveInstanceState", e);
        }

        // super runs after the try block, so the base state is still saved if reading the input
        // threw.
        super.onSaveInstanceState(outState);
    }
}
