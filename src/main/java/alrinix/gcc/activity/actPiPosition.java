/*
 * Looks up one digit of pi by its 1-based position when the button is pressed and shows it under a
 * label. showPiPosition checks the input in three steps (empty, not an integer, out of range);
 * each failure shows a toast and clears both the output view and the copyable digit field. A
 * success fills that field and returns before the clearing code. Copy in the menu uses the field,
 * not the labelled text. Only the input text survives recreation, so the lookup must be run again
 * afterwards.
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

public class actPiPosition extends Activity {
    /**
     * Platform line separator, used to put the digit on its own line below the label.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    private EditText inputField;
    private TextView outputView;
    /**
     * Holds only the digits last shown, without labels, so Copy puts just the digits on the
     * clipboard. It is null until a lookup succeeds and again after bad input or Clear.
     */
    private String position = null;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                showPiPosition();
            }
        };
    }

    /**
     * Each failure branch only picks a toast; the shared code after the if chain shows it and
     * clears the result, so no failure leaves an earlier result on screen.
     */
    private void showPiPosition() {
        try {
            Toast toast;
            // This local shadows the field of the same name, so the field is reached only as
            // this.position.
            String position = inputField.getText().toString().trim();

            if(position.length() >= 1) {
                if(TextUtils.isInteger(position)) {
                    int positionInt = Integer.parseInt(position);

                    // Valid positions run from 1 to Decimals.COUNT inclusive; 0 and negative
                    // numbers fail here as out of range, not as bad numbers.
                    if(positionInt > 0 && positionInt <= Decimals.COUNT) {
                        String output_label_1 = this.getResources().getString(R.string.pi_output_position_label_1);
                        String output_label_2 = this.getResources().getString(R.string.pi_output_position_label_2);
                        this.position = DigitTable.digitAt(positionInt);
                        // For position 5 this shows label 1, then "5", then label 2, a line break
                        // and the digit.
                        outputView.setText(output_label_1 + positionInt + output_label_2 + lineSeparator + this.position);
                        outputView.setVisibility(View.VISIBLE);
                        // Returning skips the toast and the clearing code below.
                        return;
                    }
                    else { // position out of range
                        toast = Toast.makeText(actPiPosition.this, this.getResources().getString(R.string.err_pi_position_count), Toast.LENGTH_SHORT);
                    }
                }
                else { // not a valid number
                    toast = Toast.makeText(actPiPosition.this, this.getResources().getString(R.string.err_pi_position_number), Toast.LENGTH_SHORT);
                }
            }
            else { // no input at all
                toast = Toast.makeText(actPiPosition.this, this.getResources().getString(R.string.err_pi_position_empty), Toast.LENGTH_SHORT);
            }

            toast.show();
            this.position = null;
            outputView.setText("");
            outputView.setVisibility(View.GONE);
        }
        catch (Exception e) {
            // An exception from reading, parsing or the lookup is reported here and leaves the
            // output as it was.
            ErrorDisplay.showError(this, "actPiPosition", "p3",6, "getPiPosition", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication application = (gccApplication)actPiPosition.this.getApplication();
            if(application.hasOrientation()) {
                this.setRequestedOrientation(application.getOrientation());
            }
            setTheme(new Settings(this).themeResource);

            setContentView(R.layout.pi_position);

            inputField = (EditText) findViewById(R.id.pi_input);
            outputView = (TextView) findViewById(R.id.pi_output);

            Button showButton = (Button) findViewById(R.id.pi_button);
            showButton.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiPosition", "p3",1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiPosition", "p3",2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Read before the branch, because Clear sets the field to null.
            String digits = this.position;

            // The input has no text watcher, so clearing it triggers nothing else; the result is
            // cleared by hand below.
            if(MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                position = null;
            }
            else {
                if(MenuHelper.handleCopy(this, item, digits)) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actPiPosition", "p3",3, "onOptionsItemSelected", e);
        }

        // Clear and items that handleCopy does not take go on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            // Only the input is restored; the output and the digit field stay empty until the
            // button is pressed again.
            String input = savedInstanceState.getString("input");
            inputField.setText(input);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiPosition", "p3",5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input = inputField.getText().toString();

            outState.putString("input", input);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPiPosition", "p3",4, "onSaveInstanceState", e);
        }

        // super runs after the try block, so the base state is still saved if reading the input
        // threw.
        super.onSaveInstanceState(outState);
    }
}
