/*
 * Shows the digit string that Constants.digitAt returns for a typed position, computed when the
 * button is pressed. computePhiPosition checks the input in order: it must be non-empty, must pass
 * TextUtils.isInteger, and must lie in 1..Decimals.COUNT. Each failure shows a toast, hides the
 * output and resets lastText. lastText holds only the bare digit result, without labels, and it is
 * what the copy item hands on. Only the raw input survives recreation. A new instance starts with
 * lastText null and shows nothing until the button is pressed again.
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

public class actPhiPosition extends Activity {

    /**
     * Separates the label line from the digit result.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    private EditText inputField;
    private TextView outputView;
    /**
     * The bare result of the last successful lookup, or null when there is none. The copy menu
     * reads it.
     */
    private String lastText = null;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                computePhiPosition();
            }
        };
    }

    private void computePhiPosition() {
        try {
            String input = inputField.getText().toString().trim();

            if (input.length() >= 1) {
                if (TextUtils.isInteger(input)) {
                    // If parseInt throws for text that isInteger accepted, the exception ends in
                    // the catch below.
                    int num = Integer.parseInt(input);
                    // Positions are 1-based and the upper bound is inclusive. num = Decimals.COUNT
                    // is accepted, while 0 and Decimals.COUNT + 1 go to the range toast.
                    if (num > 0 && num <= Decimals.COUNT) {
                        String labelString1 = getResources().getString(R.string.phi_output_position_label_1);
                        String labelString2 = getResources().getString(R.string.phi_output_position_label_2);
                        lastText = Constants.digitAt(num);
                        // The shown text reads label1, position, label2, then a line break and the
                        // digits. Only the digits are kept for copying.
                        String output = labelString1 + num + labelString2 + lineSeparator +
                                lastText;
                        outputView.setText(output);
                        outputView.setVisibility(View.VISIBLE);
                    }
                    else {
                        String errorInputText = getResources().getString(R.string.err_phi_position_count);
                        Toast.makeText(this, errorInputText, Toast.LENGTH_SHORT).show();
                        // Resetting lastText keeps a later copy from returning the result of an
                        // earlier lookup.
                        lastText = null;
                        outputView.setText("");
                        outputView.setVisibility(View.GONE);
                    }
                }
                else {
                    String errorInputNumber = getResources().getString(R.string.err_phi_position_number);
                    Toast.makeText(this, errorInputNumber, Toast.LENGTH_SHORT).show();
                    lastText = null;
                    outputView.setText("");
                    outputView.setVisibility(View.GONE);
                }
            }
            else {
                String errorInputText = getResources().getString(R.string.err_phi_position_empty);
                Toast.makeText(this, errorInputText, Toast.LENGTH_SHORT).show();
                lastText = null;
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiPosition.this, "actPhiPosition", "p6", 6, "getPhiPosition", e);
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

            setContentView(R.layout.phi_position);

            inputField = (EditText) findViewById(R.id.phi_input);
            outputView = (TextView) findViewById(R.id.phi_output);

            Button btn = (Button) findViewById(R.id.phi_button);
            btn.setOnClickListener(createClickListener());
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiPosition.this, "actPhiPosition", "p6", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // This uses the return-style default menu, not the plain default menu used by the
            // text-watcher activities.
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiPosition.this, "actPhiPosition", "p6", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Copy takes lastText rather than the view's text, so the labels are never copied.
            String copyText = lastText;
            if (MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                // Clear drops lastText as well, so nothing from the cleared result can be copied
                // afterwards.
                lastText = null;
            }
            else if (MenuHelper.handleCopy(this, item, copyText)) {
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiPosition.this, "actPhiPosition", "p6", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String input = savedInstanceState.getString("input");
            // Only the field is refilled. The result view stays hidden until the button is pressed
            // again.
            inputField.setText(input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiPosition.this, "actPhiPosition", "p6", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input = inputField.getText().toString();
            // Only the input is stored. lastText is not saved.
            outState.putString("input", input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiPosition.this, "actPhiPosition", "p6", 4, "onSaveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }
}
