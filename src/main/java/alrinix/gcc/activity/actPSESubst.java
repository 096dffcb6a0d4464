/*
 * Turns typed text into groups of digits and shows two renderings of them from PseSubstFormatter,
 * refreshed after every edit. onCreate attaches a TextWatcher to the input field, and that watcher
 * calls updateOutput after each change. updateOutput cuts the text into number pieces, normalises
 * each piece, and shows the unformatted and formatted results one after the other. Only the raw
 * input is saved across recreation. Restoring it with setText fires the watcher again, so the
 * output is rebuilt without an explicit call.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.PseSubstFormatter;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actPSESubst extends Activity {

    /**
     * Platform line separator. It is used twice in a row so that the two formatter outputs are
     * split by one blank line.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    private EditText inputField;
    private TextView outputView;

    /**
     * Only afterTextChanged does any work. The other two callbacks are left empty on purpose, so
     * each edit triggers exactly one recomputation.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                actPSESubst.this.updateOutput();
            }

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
    }

    private void updateOutput() {
        try {
            // Removing the leading non-digit run keeps split from producing an empty first piece.
            // For example, "AB 12 3" becomes "12 3" and then splits into "12" and "3". Input with
            // no digits at all ends up as "".
            String input = inputField.getText().toString().toUpperCase().trim()
                    .replaceFirst("^[^0-9]+", "");

            // An empty result after stripping means the text held no digits, so the output view is
            // hidden.
            if (input.length() >= 1) {
                // Any run of non-digit characters separates numbers, so "12, 3-45" gives "12", "3"
                // and "45". Trailing empty pieces are dropped by split.
                String[] punkte = input.split("[^0-9]+");

                // drop one leading zero, replace anything that is not a number with "0"
                for (int i = 0; i < punkte.length; i++) {
                    // Only one zero is removed, so "007" becomes "07" and a lone "0" becomes "".
                    if (punkte[i].startsWith("0"))
                        punkte[i] = punkte[i].substring(1);

                    if (!TextUtils.isInteger(punkte[i]))
                        punkte[i] = "0";
                }

                // trim removes the separator lines when one or both formatter results are empty,
                // so the shown text never starts or ends with blank lines.
                String text =
                        (PseSubstFormatter.format(punkte, false) + lineSeparator + lineSeparator +
                                PseSubstFormatter.format(punkte, true)).
                                trim();

                // If both renderings are blank, the view is hidden instead of being shown empty.
                if (text.length() > 0) {
                    outputView.setText(text);
                    outputView.setVisibility(View.VISIBLE);
                }
                else {
                    outputView.setVisibility(View.GONE);
                }
            }
            else {
                outputView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            // Failures are reported with tag "p15" and number 6. Each method in this activity uses
            // its own number.
            ErrorDisplay.showError(actPSESubst.this, "actPSESubst", "p15", 6, "getPSESubst", e);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        // Orientation and theme are applied before setContentView, because a theme has to be set
        // before the layout inflates to take effect.
        super.onCreate(icicle);

        try {
            gccApplication app = (gccApplication) getApplication();

            if (app.hasOrientation())
                setRequestedOrientation(app.getOrientation());

            Settings prefs = new Settings(this);
            int theme = prefs.themeResource;
            setTheme(theme);

            setContentView(R.layout.pse_subst);

            inputField = (EditText) findViewById(R.id.psesubst_input);
            outputView = (TextView) findViewById(R.id.psesubst_output);

            // The watcher is attached only after outputView has been looked up, because
            // updateOutput writes to it on the first edit.
            TextWatcher watcher = createTextWatcher();
            inputField.addTextChangedListener(watcher);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPSESubst.this, "actPSESubst", "p15", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPSESubst.this, "actPSESubst", "p15", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The shown text is captured before branching, so the copy item receives exactly what
            // the user currently sees.
            String output   = outputView.getText().toString();

            // Setting the input to "" also fires the watcher. The explicit clearing of outputView
            // makes sure the copy text is empty afterwards.
            if (MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
            else if (MenuHelper.handleCopy(this, item, output)) {
                // A handled copy consumes the event. Every other item, including clear, falls
                // through to super.
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPSESubst.this, "actPSESubst", "p15", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            // The key "input" must match the one written in onSaveInstanceState.
            String input  = savedInstanceState.getString("input");

            inputField.setText(input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPSESubst.this, "actPSESubst", "p15", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input  = inputField.getText().toString();

            // Field contents are written before super.onSaveInstanceState runs.
            outState.putString("input", input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPSESubst.this, "actPSESubst", "p15", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }
}
