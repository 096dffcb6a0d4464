/*
 * Shows a run of digits from Constants.digitRange for two typed integers a and b when the button
 * is pressed. computePhiRange checks in sequence that both fields are filled, both pass
 * TextUtils.isInteger, both are positive, a + b stays within Decimals.COUNT, and b is at most
 * 5000. Every failing check only picks a message for errorToast. One shared block at the end then
 * shows the toast and clears the output, so the success path never reaches it. lastText keeps only
 * the digits, which the copy item uses. Both fields are saved and restored under separate keys,
 * and restoring does not recompute the result.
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
import alrinix.gcc.constants.Constants;
import alrinix.gcc.constants.Decimals;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actPhiRange extends Activity {

    private static String lineSeparator = System.getProperty("line.separator");

    private EditText startField;
    private EditText endField;
    private TextView outputView;
    /**
     * Bare digits from the last successful request, or null. This is the copy source.
     */
    private String lastText = null;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                computePhiRange();
            }
        };
    }

    private void computePhiRange() {
        try {
            String start = startField.getText().toString().trim();
            String end = endField.getText().toString().trim();

            // This stays null only on success. Any non-null value means the result area is cleared
            // below.
            String errorToast = null;

            if (start.length() > 0 && end.length() > 0) {
                if (TextUtils.isInteger(start) && TextUtils.isInteger(end)) {
                    int a = Integer.parseInt(start);
                    int b = Integer.parseInt(end);

                    // The sum is taken as long so that large inputs cannot wrap around. With a = b
                    // = 2000000000, an int sum would turn negative and pass the check, while the
                    // long sum of 4000000000 fails it.
                    if (a > 0 && b > 0 && (long) a + b <= Decimals.COUNT) {
                        // The 5000 limit applies to b alone. For example, a = 1 and b = 5001
                        // passes the count check but gets the err_phi_range_big message.
                        if (b <= 5000) {
                            String labelString1 = getResources().getString(R.string.phi_output_range_label_1);
                            String labelString2 = getResources().getString(R.string.phi_output_range_label_2);
                            String labelString3 = getResources().getString(R.string.phi_output_range_label_3);

                            // lastText takes the bare digits. The labels exist only in the
                            // displayed text.
                            lastText = Constants.digitRange(a, b);

                            // The display reads label1, a, label2, b, label3, then a line break
                            // and the digits.
                            String output = labelString1 + a + labelString2 + b + labelString3 + lineSeparator + lastText;
                            outputView.setText(output);
                            outputView.setVisibility(View.VISIBLE);
                        }
                        else {
                            errorToast = getResources().getString(R.string.err_phi_range_big);
                        }
                    }
                    else {
                        errorToast = getResources().getString(R.string.err_phi_range_count);
                    }
                }
                else {
                    errorToast = getResources().getString(R.string.err_phi_range_number);
                }
            }
            else {
                errorToast = getResources().getString(R.string.err_phi_range_empty);
            }

            // All four failure cases share this handling: a toast, a cleared copy source and a
            // hidden output.
            if (errorToast != null) {
                Toast.makeText(this, errorToast, Toast.LENGTH_SHORT).show();
                lastText = null;
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            // Failures are reported with tag "p7" and number 6.
            ErrorDisplay.showError(actPhiRange.this, "actPhiRange", "p7", 6, "getPhiRange", e);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        try {
            gccApplication app = (gccApplication) getApplication();

            if (app.hasOrientation())
                setRequestedOrientation(app.getOrientation());

            Settings prefs = new Settings(this);
            int theme = prefs.themeResource;
            setTheme(theme);

            setContentView(R.layout.phi_range);

            // The start field uses the same phi_input id as the other phi layouts. The second
            // field has its own phi_input_end id.
            startField = (EditText) findViewById(R.id.phi_input);
            endField = (EditText) findViewById(R.id.phi_input_end);
            outputView = (TextView) findViewById(R.id.phi_output);

            Button btn = (Button) findViewById(R.id.phi_button);
            btn.setOnClickListener(createClickListener());
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiRange.this, "actPhiRange", "p7", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiRange.this, "actPhiRange", "p7", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Copy uses lastText, so only the digits reach the clipboard path and never the
            // labels.
            String copyText = lastText;
            if (MenuHelper.isClearItem(this, item)) {
                startField.setText("");
                endField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                lastText = null;
            }
            else if (MenuHelper.handleCopy(this, item, copyText)) {
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiRange.this, "actPhiRange", "p7", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // These keys must match the ones written in onSaveInstanceState. Two fields need two
            // separate keys.
            String start = savedInstanceState.getString("input_start");
            String end = savedInstanceState.getString("input_end");
            startField.setText(start);
            endField.setText(end);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiRange.this, "actPhiRange", "p7", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String start = startField.getText().toString();
            String end = endField.getText().toString();
            outState.putString("input_start", start);
            outState.putString("input_end", end);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiRange.this, "actPhiRange", "p7", 4, "onSaveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }
}
