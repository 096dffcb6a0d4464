/*
 * Shows either a static Morse table or an interactive converter, chosen once in onCreate from the
 * integer extra "mode". A value of 0 builds the converter; any other value only inflates the table
 * layout and leaves ready false. In the converter, four buttons append Morse symbols to the input
 * field. Text watchers on that field and on the spinner's value view re-run the conversion into
 * the output view and show or hide the button box. The ready flag gates menu handling and state
 * save/restore, because the view fields stay null in table mode.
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
import android.widget.TableLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.MorseCode;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actMorseCode extends Activity {
    /**
     * Display variant taken from the launching intent's extras; it is separate from the spinner's
     * direction index, which local variables named mode hold in other methods.
     */
    private int mode;
    /**
     * True only after the converter layout is inflated; every method that touches inputView,
     * outputView or modeSpinner outside onCreate checks it first.
     */
    private boolean ready = false;

    private EditText inputView;
    private TextView outputView;
    private TruncatingChoice modeSpinner;

    /**
     * Symbols the on-screen keypad can append; appendSymbol maps each one to a single character.
     */
    private enum MorseButton {
        btnShort,
        btnLong,
        btnNext,
        btnPause
    }

    /**
     * Each button gets its own listener that captures which symbol it stands for, so all four
     * buttons share appendSymbol.
     */
    private View.OnClickListener makeClickListener(final MorseButton button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actMorseCode.this.appendSymbol(button);
            }
        };
    }

    /**
     * Recomputes the output from the trimmed input using the spinner's current direction; both
     * text watchers call it after every change.
     */
    private void updateOutput() {
        try {
            String in = inputView.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            in = in.trim();
            // Blank or whitespace-only input hides the output view instead of converting an empty
            // string.
            if (in.length() == 0) {
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                return;
            }

            // Spinner index 0 decodes Morse into characters and index 1 encodes characters into
            // Morse; any other index leaves the output as it was.
            if (mode == 0) {
                outputView.setText(MorseCode.convert(in, MorseCode.ConversionType.MorseToChar));
                outputView.setVisibility(View.VISIBLE);
            }
            if (mode == 1) {
                outputView.setText(MorseCode.convert(in, MorseCode.ConversionType.CharToMorse));
                outputView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMorseCode", "m1", 8, "getMorseCode", ex);
        }
    }

    private void appendSymbol(MorseButton button) {
        try {
            // Keypad mapping: short is a dot, long is a dash, next is a space between letters,
            // pause is a slash. For example, pressing short, long, next appends ".- ".
            String symbol = null;
            if (button == MorseButton.btnShort) {
                symbol = ".";
            }
            if (button == MorseButton.btnLong) {
                symbol = "-";
            }
            if (button == MorseButton.btnNext) {
                symbol = " ";
            }
            if (button == MorseButton.btnPause) {
                symbol = "/";
            }

            EditText input = (EditText) findViewById(R.id.morse_input);
            // Appending fires the input watcher, which refreshes the output, so no direct
            // updateOutput call is needed here.
            input.append(symbol);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMorseCode", "m1", 7, "addChar", ex);
        }
    }

    /**
     * The activity is passed in so the anonymous watchers can look up views on it.
     */
    private void registerListener(final actMorseCode activity) {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The keypad is only useful when typing Morse, so it is shown for index 0 and
                    // hidden for index 1.
                    int mode = modeSpinner.getSelectedIndex();
                    if (mode == 0) {
                        TableLayout btnBox = (TableLayout) activity.findViewById(R.id.morse_button_box);
                        btnBox.setVisibility(View.VISIBLE);
                    }
                    if (mode == 1) {
                        TableLayout btnBox = (TableLayout) activity.findViewById(R.id.morse_button_box);
                        btnBox.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ErrorDisplay.showError(activity, "actMorseCode", "m1", 6, "inputListener.afterTextChanged", ex);
                }

                updateOutput();
            }
        });

        // Same refresh as the input watcher, triggered when the spinner's displayed value changes,
        // so switching direction reconverts the current input at once.
        modeSpinner.getValueView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int mode = modeSpinner.getSelectedIndex();
                    if (mode == 0) {
                        TableLayout btnBox = (TableLayout) activity.findViewById(R.id.morse_button_box);
                        btnBox.setVisibility(View.VISIBLE);
                    }
                    if (mode == 1) {
                        TableLayout btnBox = (TableLayout) activity.findViewById(R.id.morse_button_box);
                        btnBox.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ErrorDisplay.showError(activity, "actMorseCode", "m1", 6, "inputListener.afterTextChanged", ex);
                }
                updateOutput();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication app = ((gccApplication) getApplication());
            if (app.hasOrientation()) {
                setRequestedOrientation(app.getOrientation());
            }

            Bundle ext = getIntent().getExtras();
            // getExtras returns null when the intent carries no extras; the resulting exception is
            // reported through the catch below.
            mode = ext.getInt("mode");

            Settings settings = new Settings(this);
            // The theme is set before setContentView so the inflated views pick it up.
            setTheme(settings.themeResource);

            // A non-zero mode shows only the reference table, so the fields stay null and ready
            // stays false.
            if (mode != 0) {
                setContentView(R.layout.morse_table);
                return;
            }

            setContentView(R.layout.morse);
            ready = true;

            inputView = (EditText) findViewById(R.id.morse_input);
            outputView = (TextView) findViewById(R.id.morse_output);
            modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.morse_mode_values, R.string.morse_mode_label);

            // Listeners are registered only after the fields are assigned, because the watchers
            // dereference modeSpinner and both views.
            registerListener(this);

            Button btnShort = (Button) findViewById(R.id.morse_button_short);
            btnShort.setOnClickListener(makeClickListener(MorseButton.btnShort));
            Button btnLong = (Button) findViewById(R.id.morse_button_long);
            btnLong.setOnClickListener(makeClickListener(MorseButton.btnLong));
            Button btnNext = (Button) findViewById(R.id.morse_button_next);
            btnNext.setOnClickListener(makeClickListener(MorseButton.btnNext));
            Button btnPause = (Button) findViewById(R.id.morse_button_pause);
            btnPause.setOnClickListener(makeClickListener(MorseButton.btnPause));
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMorseCode", "m1", 1, "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Only the converter gets the activity return menu; table mode, or an exception, falls
            // through to the default return menu.
            if (ready) {
                return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
            }
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMorseCode", "m1", 2, "onCreateOptionsMenu", ex);
        }
        return MenuHelper.inflateDefaultReturnMenu(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (ready) {
                // The output text is read before the item is checked and is used only by the copy
                // handler.
                String clip = outputView.getText().toString();

                // Clear resets both the input and the mode to index 0.
                if (MenuHelper.isClearItem(this, item)) {
                    inputView.setText("");
                    modeSpinner.select(0);
                    return true;
                } else {
                    if (MenuHelper.handleCopy(this, item, clip)) {
                        return true;
                    }
                }
            }

            // Items not consumed by clear or copy, and every item in table mode, go to the shared
            // handler and then to the framework.
            if (MenuHelper.handleMenuItem(this, item)) {
                return true;
            }
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMorseCode", "m1", 3, "onOptionsItemSelected", ex);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // The table layout has no input views to restore.
        if (!ready) {
            return;
        }
        try {
            String in = state.getString("input");
            int mode = state.getInt("mode");

            // Selecting the mode before setting the text means the watcher fired by setText
            // converts with the restored direction and sets the keypad visibility to match it.
            modeSpinner.select(mode);
            inputView.setText(in);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMorseCode", "m1", 5, "onRestoreInstanceState", ex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // The table layout has no input views to save.
        if (!ready) {
            super.onSaveInstanceState(state);
            return;
        }
        try {
            String in = inputView.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            // These keys must match those read in onRestoreInstanceState; the saved mode is the
            // spinner index, not the extras field.
            state.putString("input", in);
            state.putInt("mode", mode);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMorseCode", "m1", 4, "onSaveInstanceState", ex);
        }
        // Called after the puts, and also after a failure, so the framework still saves its own
        // view state.
        super.onSaveInstanceState(state);
    }
}
