/*
 * Applies AtbashCipher.atbash to the trimmed input on every text change and shows the result,
 * hiding the output view while the input is blank. The text watcher drives all updates, so the
 * clear menu item only empties the input and relies on the watcher to hide the output. Copy takes
 * whatever the output view currently shows, and the input string is saved and restored under the
 * key "input", which again triggers the watcher to recompute the output.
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
import alrinix.gcc.constants.AtbashCipher;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

/**
 * activity for simple Atbash cipher
 */
public class actAtbash extends Activity {

    private EditText inputField;
    private TextView outputField;

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            // Only afterTextChanged reacts, so each edit recomputes the whole output once the new
            // text is in place.
            public void afterTextChanged(Editable s) {
                updateOutput();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    private void updateOutput() {
        try {
            // Trimming means input made only of spaces counts as empty and hides the output, and
            // leading or trailing spaces never reach the cipher.
            String text = this.inputField.getText().toString().trim();
            // default if no input is there
            if (text.length() == 0) {
                this.outputField.setText("");
                this.outputField.setVisibility(View.GONE);
                return;
            }
            // atbash the text
            text = AtbashCipher.atbash(text);
            this.outputField.setText(text);
            this.outputField.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // On failure the output keeps its previous text and visibility.
            ErrorDisplay.showError(this, "actAtbash", "a11", 6, "getAtbash", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // apply orientation
            gccApplication app = (gccApplication) this.getApplication();
            if (app.hasOrientation())
                this.setRequestedOrientation(app.getOrientation());

            // apply theme
            Settings settings = new Settings(this);
            this.setTheme(settings.themeResource);

            // display view
            this.setContentView(R.layout.atbash);

            // get input and output fields
            this.inputField = (EditText) this.findViewById(R.id.atbash_input);
            this.outputField = (TextView) this.findViewById(R.id.atbash_output);

            // add text watcher for live text changes
            this.inputField.addTextChangedListener(this.createTextWatcher());

        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAtbash", "a11", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAtbash", "a11", 2, "onCreateOptionsMenu", e);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The output text is read before acting; clear does not use it, since emptying the
            // input makes the watcher hide the output.
            String res = this.outputField.getText().toString();
            if (MenuHelper.isClearItem(this, item)) {
                this.inputField.setText("");
            } else {
                if (MenuHelper.handleCopy(this, item, res))
                    return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAtbash", "a11", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // The key "input" must match the one read in onRestoreInstanceState.
            outState.putString("input", this.inputField.getText().toString());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAtbash", "a11", 4, "onSaveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        try {
            String string = savedState.getString("input");
            // Setting the text fires the watcher, so the output is rebuilt from the restored input
            // rather than saved separately.
            this.inputField.setText(string);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAtbash", "a11", 5, "onRestoreInstanceState", e);
        }
    }

}
