/*
 * Encrypts or decrypts a text with the Chaocipher using two alphabets the user types, but only on
 * request. updateResult reads and trims the input and both alphabets. It rejects the run with a
 * toast if either alphabet fails validation, and otherwise calls encrypt or decrypt according to
 * the mode spinner's index. Typing changes nothing until the cipher button is clicked, so
 * onRestoreInstanceState calls updateResult itself after putting back the saved text, alphabets
 * and mode. The options menu clears the fields or copies the output.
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
import alrinix.gcc.constants.Chaocipher;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Powers the Chao Cipher tab.
 * <p/>
 * The user choose two sets of regular alphabets and an text, which will be de-/encrypted
 * using the Chao-cipher.
 */
public class actChao extends Activity {
    private EditText inputField;
    private EditText leftAlphabetField;
    private EditText rightAlphabetField;
    private TextView outputView;
    /**
     * Index 0 selects encryption and any other index selects decryption.
     */
    private TruncatingChoice modeSpinner;

    /**
     * Create cipher button click listener
     */
    private View.OnClickListener createClickListener() {
        // The text fields have no change listeners, so this click and state restore are the only
        // paths into updateResult.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actChao.this.updateResult();
            }
        };
    }

    /**
     * Validate the alphabets and de-/encrypt the input with the selected mode
     */
    private void updateResult() {
        try {
            String input = inputField.getText().toString();
            String leftAlphabet = leftAlphabetField.getText().toString();
            String rightAlphabet = rightAlphabetField.getText().toString();
            input = input.trim();
            leftAlphabet = leftAlphabet.trim();
            rightAlphabet = rightAlphabet.trim();

            // An empty result from validateAlphabet for either alphabet rejects the run. The
            // validated strings are only checked, and the trimmed originals are what encrypt and
            // decrypt receive.
            if (Chaocipher.validateAlphabet(leftAlphabet).equals("")
                    || Chaocipher.validateAlphabet(rightAlphabet).equals("")) {
                Toast.makeText(this, getResources().getString(R.string.err_chao_alphabet_input), Toast.LENGTH_SHORT).show();
                // Only the visibility changes here, and the previous result text stays in the
                // view.
                outputView.setVisibility(View.GONE);
            } else {
                int mode = modeSpinner.getSelectedIndex();

                // Input that is blank after trimming hides the output without calling the cipher.
                if (input.length() > 0) {
                    String ciphered;

                    // encryption
                    if (mode == 0) {
                        ciphered = Chaocipher.encrypt(input, leftAlphabet, rightAlphabet);
                    } else {
                        ciphered = Chaocipher.decrypt(input, leftAlphabet, rightAlphabet);
                    }

                    // output
                    if (ciphered.length() > 0) {
                        outputView.setText(ciphered);
                        outputView.setVisibility(View.VISIBLE);
                    } else {
                        outputView.setVisibility(View.GONE);
                    }
                } else {
                    outputView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A failure is reported through ErrorDisplay with this class's tag and step number 6.
            ErrorDisplay.showError(this, "actChao", "c15", 6, "getchao", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication app = (gccApplication) getApplication();
            if (app.hasOrientation())
                setRequestedOrientation(app.getOrientation());
            // The theme is set before setContentView so the inflated layout picks it up.
            setTheme(new Settings(this).themeResource);
            setContentView(R.layout.chao);

            inputField = findViewById(R.id.chao_input);
            leftAlphabetField = findViewById(R.id.chao_left);
            rightAlphabetField = findViewById(R.id.chao_right);
            outputView = findViewById(R.id.chao_output);

            // Built from spinner_1, the mode values and a label, and its selected index is what
            // updateResult and the saved state use.
            modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.chao_mode_values, R.string.chao_mode_select);

            Button changeTabBtn = findViewById(R.id.chao_button);
            // Without this listener, nothing but restoring state would ever produce output.
            changeTabBtn.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actChao", "c15", 1, "onCreate", e);
        }
    }

    /**
     * Create "Clear" button
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actChao", "c15", 2, "onCreateOptionsMenu", e);
        }
        // Reached only after a failure, and returning false keeps the menu from being shown.
        return false;
    }

    /**
     * Handle "Clear" button (erase fields)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The text is read before the branch so the copy handler gets the result that is shown
            // now.
            String text = outputView.getText().toString();

            if (MenuHelper.isClearItem(this, item)) {
                // The text fields and the output are cleared. The mode keeps its selection.
                inputField.setText("");
                leftAlphabetField.setText("");
                rightAlphabetField.setText("");
                outputView.setText("");
                // The output is hidden as well as emptied because the cleared fields do not
                // trigger any recompute.
                outputView.setVisibility(View.GONE);
            } else if (MenuHelper.handleCopy(this, item, text)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actChao", "c15", 3, "onOptionsItemSelected", e);
        }
        // The clear branch also falls through to this call, so the framework still sees the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String in = savedInstanceState.getString("input");
            String left = savedInstanceState.getString("left");
            String right = savedInstanceState.getString("right");
            int mode = savedInstanceState.getInt("mode");

            // All four values are put back before updateResult because setting the fields does not
            // trigger a recompute here. The shown result, or the alphabet toast, therefore
            // reflects the restored mode and alphabets.
            modeSpinner.select(mode);
            inputField.setText(in);
            leftAlphabetField.setText(left);
            rightAlphabetField.setText(right);
            updateResult();
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actChao", "c15", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String in = inputField.getText().toString();
            String left = leftAlphabetField.getText().toString();
            String right = rightAlphabetField.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            // The raw, untrimmed field text is stored, and trimming happens only in updateResult.
            outState.putString("input", in);
            outState.putString("left", left);
            outState.putString("right", right);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actChao", "c15", 4, "onSaveInstanceState", e);
        }
        // super runs even when saving the fields failed.
        super.onSaveInstanceState(outState);

    }
}
