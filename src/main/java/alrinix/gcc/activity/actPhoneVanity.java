/*
 * Converts between phone keypad digits and text in one of two modes chosen from a spinner, and
 * recomputes the result on every edit instead of on a button press. Text watchers on both inputs
 * and on the spinner's value view all lead into updateOutput, which reads the current mode and the
 * matching input, then shows or hides the output view. The mode watcher also swaps which input is
 * visible, so the field shown is the one the current mode reads. Saved state holds both inputs and
 * the mode, and restoring them makes the watchers rebuild the output.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.T9Keypad;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actPhoneVanity extends Activity {
    private EditText textInput, numbersInput;
    private TruncatingChoice modeSpinner;
    private TextView outputView;

    /**
     * Index 0 shows the digit field and index 1 shows the text field; any other index leaves both
     * visibilities as they were.
     */
    private void updateInputVisibility() {
        int mode = modeSpinner.getSelectedIndex();
        if(mode == 0) {
            numbersInput.setVisibility(View.VISIBLE);
            textInput.setVisibility(View.GONE);
        }
        if(mode == 1) {
            numbersInput.setVisibility(View.GONE);
            textInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attached to the spinner's displayed value, so a change of selection arrives as a text
     * change; visibility is updated before the output so the shown field is the one updateOutput
     * reads.
     */
    private TextWatcher createModeWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateInputVisibility();
                updateOutput();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
    }

    /**
     * Both inputs get their own instance of this watcher, so editing either field recomputes the
     * output, even the field the current mode hides.
     */
    private TextWatcher createInputWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) { updateOutput(); }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
    }

    private void updateOutput() {
        try {
            String output = null;

            // A fresh keypad is made on each call, so nothing carries over from one conversion to
            // the next.
            T9Keypad keypad = new T9Keypad();

            // Any index other than 0 takes the text-to-numbers branch, so 0 selects decodeT9 and
            // every other index selects toMultiTap.
            if(modeSpinner.getSelectedIndex() == 0) { // numbers to text
                String stringInput = numbersInput.getText().toString().trim();

                // Input of only spaces trims to empty, leaves output null and hides the view; for
                // example "  " never reaches the keypad.
                if(stringInput.length() > 0) {
                    output = keypad.decodeT9(stringInput);
                }
            }
            else { // text to numbers
                String stringInput = textInput.getText().toString().trim();

                if(stringInput.length() > 0) {
                    output = keypad.toMultiTap(stringInput);
                }
            }

            if(output != null) {
                outputView.setText(output);
                outputView.setVisibility(View.VISIBLE);
            }
            else {
                // The view keeps its old text while hidden; only its visibility changes.
                outputView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPhoneVanity", "p1.2",6, "getPhoneVanity", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication application = (gccApplication)actPhoneVanity.this.getApplication();
            if(application.hasOrientation()) {
                this.setRequestedOrientation(application.getOrientation());
            }
            // The theme is applied before setContentView so the inflated layout uses it.
            setTheme(new Settings(this).themeResource);

            setContentView(R.layout.phone_vanity);

            numbersInput = (EditText)findViewById(R.id.phone_numbers2text_input);
            textInput = (EditText)findViewById(R.id.phone_text2numbers_input);
            outputView = (TextView)findViewById(R.id.phone_output);

            // TruncatingChoice is given a view id from this layout, so it is built only after
            // setContentView.
            modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.phone_vanity_mode_values, R.string.phone_vanity_select_mode_label);

            // Watchers are added only after every field is found, because each callback runs
            // updateOutput, which reads all of them.
            numbersInput.addTextChangedListener(createInputWatcher());
            textInput.addTextChangedListener(createInputWatcher());
            modeSpinner.getValueView().addTextChangedListener(createModeWatcher());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPhoneVanity", "p1.2",1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPhoneVanity", "p1.2",2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            String outputText = outputView.getText().toString();

            // Clear resets the spinner to the first mode and empties both inputs, which fires
            // their watchers; the output text and visibility are then set explicitly as well.
            if(MenuHelper.isClearItem(this, item)) {
                modeSpinner.select(0);
                numbersInput.setText("");
                textInput.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
            else {
                // Copy hands over the output view's text as read before the branch.
                if(MenuHelper.handleCopy(this, item, outputText)) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actPhoneVanity", "p1.2",3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            String numbers = savedInstanceState.getString("inputNumbers");
            String text = savedInstanceState.getString("inputText");
            // getInt returns 0 when the key is absent, which selects the first mode.
            int mode = savedInstanceState.getInt("mode");
            // The mode is selected before the texts are set, so the watchers fired by setText
            // compute the output under the restored mode.
            modeSpinner.select(mode);
            numbersInput.setText(numbers);
            textInput.setText(text);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPhoneVanity", "p1.2",5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String numbers = numbersInput.getText().toString();
            String text = textInput.getText().toString();
            int mode = modeSpinner.getSelectedIndex();
            outState.putString("inputNumbers", numbers);
            outState.putString("inputText", text);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPhoneVanity", "p1.2",4, "onSaveInstanceState", e);
        }

        // super runs after the try block, so the base state is still saved if reading the fields
        // threw.
        super.onSaveInstanceState(outState);
    }
}
