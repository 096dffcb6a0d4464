/*
 * Encrypts or decrypts text with the affine cipher, using keys a and b picked from spinners.
 * onCreate binds the input, the output and three TruncatingChoice spinners for a, b and mode. The
 * run button calls runCipher, which checks the keys and the input and then calls AffineCipher. The
 * input text and spinner indices survive recreation through the save and restore methods, while
 * the output must be computed again.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.AffineCipher;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actAffine extends Activity {

    private EditText inputField;
    private TextView outputView;

    private TruncatingChoice modeSpinner,
            aSpinner,
            bSpinner;

    private OnClickListener createButtonListener() {
        return new OnClickListener() {
            @Override
            public void onClick(final View view) {
                runCipher();
            }
        };
    }

    /**
     * The keys are the texts of the selected items, not their indices, so each must pass as an
     * integer; a non-numeric choice gives a toast and hides the output. An empty trimmed input
     * blanks and hides the output without a toast. With a mode index other than 0 or 1 the result
     * stays "", and it is hidden just like an empty cipher result.
     */
    private void runCipher() {
        try {
            String input = inputField.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();
            String one = aSpinner.getSelectedItem().trim();
            String two = bSpinner.getSelectedItem().trim();

            // TextUtils.isInteger decides what counts as a number, and the equals("") tests also
            // refuse an empty choice. Integer.parseInt below only gets text that passed these
            // tests.
            if (!TextUtils.isInteger(one) || one.equals("") || !TextUtils.isInteger(two) || two.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.err_affine_wrong_key), Toast.LENGTH_SHORT).show();
                outputView.setVisibility(View.GONE);
                return;
            }

            if (input.length() == 0) {
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                return;
            }

            String result = "";

            // Both directions get the same parsed a and b; AffineCipher decides how each mode uses
            // them.
            if (mode == 0) {
                result = AffineCipher
                        .encrypt(input, Integer.parseInt(one), Integer.parseInt(two));
            }

            if (mode == 1) {
                result = AffineCipher
                        .decrypt(input, Integer.parseInt(one), Integer.parseInt(two));
            }

            if (result.length() > 0) {
                outputView.setText(result);
                outputView.setVisibility(View.VISIBLE);
            } else {
                outputView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAffine", "a10", 6, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication app = (gccApplication) this.getApplication();

            if (app.hasOrientation()) {
                this.setRequestedOrientation(app.getOrientation());
            }

            // The theme is set before setContentView so the inflated views use it.
            setTheme(new Settings(this).themeResource);
            setContentView(R.layout.affine);

            inputField = (EditText) findViewById(R.id.affine_input);
            outputView = (TextView) findViewById(R.id.affine_output);

            // b uses spinner_3 and mode uses spinner_2, so the spinner ids do not follow the order
            // in which the choices are created here.
            aSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_1,
                    R.array.affine_select_a_values,
                    R.string.affine_a_label);

            bSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_3,
                    R.array.affine_select_b_values,
                    R.string.affine_b_label);

            modeSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_2,
                    R.array.affine_select_mode_values,
                    R.string.affine_mode_label);

            Button runButton = (Button) findViewById(R.id.affine_button);
            runButton.setOnClickListener(createButtonListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAffine", "a10", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAffine", "a10", 2,
                    "onCreateOptionsMenu", e);
        }

        // Returning false after an exception keeps the menu from showing.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            // The output text is read before the item is checked, so copy takes what is currently
            // shown. After clear, the code falls through to the default handling.
            String result = outputView.getText().toString();

            // Clear empties the input and the output and resets a, b and mode to index 0.
            if (MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);

                bSpinner.select(0);
                aSpinner.select(0);
                modeSpinner.select(0);
            } else if (MenuHelper.handleCopy(this, item, result)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAffine", "a10", 3,
                    "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Restores the a, b and mode indices, then the input, using the same keys that
     * onSaveInstanceState writes. The output is not stored, so runCipher must run again to produce
     * it.
     */
    @Override
    public void onRestoreInstanceState(final Bundle outState) {
        super.onRestoreInstanceState(outState);
        try {
            String input = outState.getString("input");
            int mode = outState.getInt("mode");
            int a = outState.getInt("a");
            int b = outState.getInt("b");

            aSpinner.select(a);
            bSpinner.select(b);
            modeSpinner.select(mode);

            inputField.setText(input);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAffine", "a10", 5,
                    "onRestoreInstanceState", e);
        }
    }

    /**
     * Stores the untrimmed input and the three spinner indices, then calls super, which also saves
     * the view states.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        try {
            String input = inputField.getText().toString();
            int b = bSpinner.getSelectedIndex();
            int a = aSpinner.getSelectedIndex();
            int mode = modeSpinner.getSelectedIndex();

            outState.putString("input", input);
            outState.putInt("a", a);
            outState.putInt("b", b);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAffine", "a10", 4,
                    "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }

}
