/*
 * Converts typed text into keypad digits with T9Keypad.toDigits and recomputes after every edit.
 * onCreate registers a TextWatcher whose afterTextChanged calls updateConversion. updateConversion
 * shows the digits, or hides the output when the input is empty or the conversion returns null.
 * Only the raw input is saved. Restoring it through setText fires the watcher, so the conversion
 * runs again by itself.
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
import alrinix.gcc.constants.T9Keypad;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actPhoneText2Numbers extends Activity {

    private EditText inputField;
    private TextView outputView;

    /**
     * Only afterTextChanged acts. The other callbacks are empty, so each edit triggers one
     * conversion.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateConversion();
            }

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
    }

    private void updateConversion() {
        try {
            String input = inputField.getText().toString().trim();
            // This stays null unless the input is non-empty, and null is what hides the output
            // below.
            String output = null;

            // A fresh keypad converter is built on every edit. No converter state is kept between
            // keystrokes.
            T9Keypad t9 = new T9Keypad();

            // The check runs after trim, so input of only spaces counts as empty and skips
            // conversion.
            if (!input.equals(""))
                output = t9.toDigits(input);

            // A null from toDigits hides the view just as empty input does.
            if (output != null) {
                outputView.setText(output);
                outputView.setVisibility(View.VISIBLE);
            }
            else {
                // Only the visibility changes here, and the previous text stays in outputView.
                outputView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            // Failures are reported with tag "p1.1" and number 6.
            ErrorDisplay.showError(actPhoneText2Numbers.this, "actPhoneText2Numbers", "p1.1", 6, "getReverse", e);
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

            setContentView(R.layout.phone_text2numbers);

            inputField = (EditText) findViewById(R.id.phone_input);
            outputView = (TextView) findViewById(R.id.phone_output);

            // The watcher is added after both views are assigned, because the first callback
            // writes to outputView.
            TextWatcher watcher = createTextWatcher();
            inputField.addTextChangedListener(watcher);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhoneText2Numbers.this, "actPhoneText2Numbers", "p1.1", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhoneText2Numbers.this, "actPhoneText2Numbers", "p1.1", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The copy item receives the current text of outputView.
            String output   = outputView.getText().toString();

            // Clear only empties the input. The watcher then sees empty text and hides the output.
            if (MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
            }
            else if (MenuHelper.handleCopy(this, item, output)) {
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhoneText2Numbers.this, "actPhoneText2Numbers", "p1.1", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            String input  = savedInstanceState.getString("input");

            // Setting the text fires the watcher, which rebuilds the digits for the restored
            // input.
            inputField.setText(input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhoneText2Numbers.this, "actPhoneText2Numbers", "p1.1", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input  = inputField.getText().toString();

            // Only the input is stored, since the output can be derived from it.
            outState.putString("input", input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPhoneText2Numbers.this, "actPhoneText2Numbers", "p1.1", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }
}
