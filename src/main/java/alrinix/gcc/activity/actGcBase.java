/*
 * Converts between a GC-prefixed code and its positive numeric id, in the direction chosen by the
 * mode spinner. The spinner's value view carries a TextWatcher, so each mode change first swaps
 * which input field is visible and then reruns the conversion; the button reruns only the
 * conversion. updateOutput reads both fields but uses only the one for the current mode. It
 * validates through GcCode before calling decode or encode, then either shows the result or hides
 * the output view. Both inputs and the mode are kept across recreation through the instance-state
 * bundle.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.GcCode;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Activity to convert GC codes to their numeric id or a numeric id to a GC code.
 */
public class actGcBase extends Activity {
    private EditText inputGc;
    private EditText inputId;
    private TextView outputView;
    private TruncatingChoice modeSpinner;

    /**
     * Update the visible input field for current selected mode.
     *
     * @see #createTextWatcher()
     */
    private void updateVisibility() {
        // Only indices 0 and 1 are handled; any other index leaves both fields with their current
        // visibility.
        int mode = modeSpinner.getSelectedIndex();

        if (mode == 0) {
            inputGc.setVisibility(View.VISIBLE);
            inputId.setVisibility(View.GONE);
        }

        if (mode == 1) {
            inputGc.setVisibility(View.GONE);
            inputId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Do the logic and calculation to convert the input to output.
     *
     * @see #createClickListener()
     * @see #createTextWatcher()
     */
    private void updateOutput() {
        try {
            String hash = "";
            // Both fields are read and upper-cased on every call, but only the one matching the
            // mode is used below.
            String inputGcString = inputGc.getText().toString().toUpperCase();
            String inputIdString = inputId.getText().toString().toUpperCase();

            int mode = modeSpinner.getSelectedIndex();

            // For a code, input " gc1a " becomes "GC1A" after upper-casing and trimming, and the
            // prefix step below reduces it to "1A".
            if (mode == 0)
                hash = inputGcString.toUpperCase().trim();

            // The checks below take the code without its "GC" prefix, as decode does.
            if (mode == 0 && hash.startsWith("GC"))
                hash = hash.substring(2);

            if (mode == 1)
                hash = inputIdString.trim();

            // A blank field, or a bare "GC" that the prefix step emptied, hides the output without
            // showing a message.
            if (hash.length() < 1) {
                outputView.setVisibility(View.GONE);
                return;
            }

            String result = null;

            // code to id
            if (mode == 0) {
                // The character check runs before isValid, so stray characters get their own
                // message rather than the general invalid-code one; each rejection also hides any
                // previous result.
                if (GcCode.hasInvalidChars(hash)) {
                    Toast.makeText(this, getResources().getString(R.string.err_gcbase31_invalid_chars), Toast.LENGTH_SHORT).show();
                    outputView.setVisibility(View.GONE);

                    return;
                }

                if (!GcCode.isValid(hash)) {
                    Toast.makeText(this, getResources().getString(R.string.err_gcbase31_invalid_code), Toast.LENGTH_SHORT).show();
                    outputView.setVisibility(View.GONE);

                    return;
                }

                result = GcCode.decode(hash);
            }
            // id to code
            else if (TextUtils.isInteger(hash)) {
                // Text that TextUtils.isInteger rejects never reaches here, which leaves result
                // null so the output is hidden silently; if isInteger accepts digits beyond the
                // int range, parseInt throws and the outer catch reports it.
                int number = Integer.parseInt(hash);

                // Zero and negative ids are refused, so encode only receives values of 1 or more.
                if (number <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.err_gcbase31_number_too_small), Toast.LENGTH_SHORT).show();
                    outputView.setVisibility(View.GONE);

                    return;
                }

                result = GcCode.encode(number);
            }

            // A null result, from decode or from an id that did not parse, falls through to hide
            // the output.
            if (result != null) {
                outputView.setText(result);
                outputView.setVisibility(View.VISIBLE);

                return;
            }

            outputView.setVisibility(View.GONE);
        } catch (Exception e) {
            // The numeric argument differs per method in this class, from 1 to 6, and identifies
            // where an error was raised.
            ErrorDisplay.showError(this, "actGcBase", "g1", 6, "getGcBase", e);
        }
    }

    /**
     * Create the {@code TextWatcher} to observe changes on the mode selection.
     * Also trigger the visibility updates and the calculation.
     *
     * @see #updateVisibility()
     * @see #updateOutput()
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility is updated before the output, so the field on screen matches the mode
                // the new result was computed for.
                updateVisibility();
                updateOutput();
            }
        };
    }

    /**
     * Create the {@code OnClickListener} for the convert button.
     *
     * @see #updateOutput()
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOutput();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication gApp = (gccApplication) getApplication();

            if (gApp.hasOrientation())
                setRequestedOrientation(gApp.getOrientation());

            // The theme is set before setContentView so that the inflated views pick it up.
            setTheme(new Settings(this).themeResource);
            setContentView(R.layout.gcbase);

            inputGc = (EditText) findViewById(R.id.gcbase_input_gc);
            inputId = (EditText) findViewById(R.id.gcbase_input_id);
            outputView = (TextView) findViewById(R.id.gcbase_output);

            modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.gcbase_mode_values, R.string.gcbase_mode_label);

            Button inputButton = (Button) findViewById(R.id.gcbase_button);
            inputButton.setOnClickListener(createClickListener());

            // Attaching the watcher last means inputGc, inputId and outputView are already
            // assigned when it first fires.
            modeSpinner.getValueView().addTextChangedListener(createTextWatcher());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGcBase", "g1", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actGcBase", "g1", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The output text is read before branching because the copy action needs it; the clear
            // branch discards it.
            String output = outputView.getText().toString();

            // Clear resets both inputs and returns the mode to the first entry, code to id.
            if (MenuHelper.isClearItem(this, item)) {
                inputGc.setText("");
                inputId.setText("");
                modeSpinner.select(0);
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
            else if (MenuHelper.handleCopy(this, item, output)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGcBase", "g1", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            // The keys must match those written in onSaveInstanceState; a missing mode key reads
            // as 0.
            String inGc = savedInstanceState.getString("input_gc");
            String inId = savedInstanceState.getString("input_id");
            int mode = savedInstanceState.getInt("mode");

            modeSpinner.select(mode);

            inputId.setText(inId);
            inputGc.setText(inGc);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGcBase", "g1", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String inGc = inputGc.getText().toString();
            String inId = inputId.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            // These writes happen before super.onSaveInstanceState, and a failure here is reported
            // but still lets the superclass save its own state.
            outState.putString("input_gc", inGc);
            outState.putString("input_id", inId);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGcBase", "g1", 4, "onSaveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }
}
