/*
 * Looks up a typed digit string with Constants.findPosition and shows the position it returns,
 * computed when the button is pressed. searchPhi rejects empty or non-integer input with a toast
 * and hides the output. A position of zero or less is shown as a "not found" message rather than a
 * toast. lastText holds the found position as text for the copy item and is null in every other
 * case. Only the raw input is saved across recreation, and restoring it does not search again.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actPhiSearch extends Activity {

    /**
     * Separates the label line from the position.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    private EditText inputField;
    private TextView outputView;
    private String lastText = null;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                searchPhi();
            }
        };
    }

    private void searchPhi() {
        try {
            String input = inputField.getText().toString().trim();

            if (input.length() >= 1) {
                if (TextUtils.isInteger(input)) {
                    // The string is passed on unparsed, so leading zeros are kept, as in "0141",
                    // and its length is not bound by int range.
                    int t = Constants.findPosition(input);

                    // Only a positive result counts as found. Zero or a negative value goes to the
                    // not-found message.
                    if (t > 0) {
                        String labelString1 = getResources().getString(R.string.phi_output_search_label_1);
                        String labelString2 = getResources().getString(R.string.phi_output_search_label_2);

                        // The copy value is the position alone, without labels or the search text.
                        lastText = String.valueOf(t);

                        String output = labelString1 + input + labelString2 + lineSeparator + lastText;
                        outputView.setText(output);
                        outputView.setVisibility(View.VISIBLE);
                    }
                    else {
                        // Not finding a match is not treated as an input error. The message stays
                        // visible in the output view, but lastText is null so there is nothing to
                        // copy.
                        String labelString1 = getResources().getString(R.string.phi_output_search_label_3);

                        outputView.setText(labelString1);
                        outputView.setVisibility(View.VISIBLE);

                        lastText = null;
                    }
                }
                else {
                    // Text that fails the integer check is rejected before any search runs.
                    String errorInputNumber = getResources().getString(R.string.err_phi_search_number);
                    Toast.makeText(this, errorInputNumber, Toast.LENGTH_SHORT).show();
                    lastText = null;
                    outputView.setText("");
                    outputView.setVisibility(View.GONE);
                }
            }
            else {
                String errorInputText = getResources().getString(R.string.err_phi_search_empty);
                Toast.makeText(this, errorInputText, Toast.LENGTH_SHORT).show();
                lastText = null;
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiSearch.this, "actPhiSearch", "p8", 6, "getPhiSearch", e);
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

            setContentView(R.layout.phi_search);

            inputField = (EditText) findViewById(R.id.phi_input);
            outputView = (TextView) findViewById(R.id.phi_output);

            Button btn = (Button) findViewById(R.id.phi_button);
            btn.setOnClickListener(createClickListener());
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiSearch.this, "actPhiSearch", "p8", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiSearch.this, "actPhiSearch", "p8", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // lastText is read before clearing so that clear and copy act on the same snapshot.
            String copyText = lastText;
            if (MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                lastText = null;
            }
            else if (MenuHelper.handleCopy(this, item, copyText)) {
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiSearch.this, "actPhiSearch", "p8", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Only the input returns. The result appears again only after another button press.
            String input = savedInstanceState.getString("input");
            inputField.setText(input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiSearch.this, "actPhiSearch", "p8", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input = inputField.getText().toString();
            outState.putString("input", input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhiSearch.this, "actPhiSearch", "p8", 4, "onSaveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }
}
