/*
 * Shows the Caesar-shifted form of a sentence live. Every edit to the input field, or to the value
 * view of the key or direction spinner, calls updateOutput, which reads all three controls and
 * writes the result into the output view. The key spinner's zero-based index becomes the shift,
 * and the direction spinner's index picks forward or backward. Input that is blank after trimming
 * hides the output. The menu clears the fields or copies the result, and the input text and both
 * spinner indices survive recreation through the saved-instance bundle.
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
import alrinix.gcc.constants.Caesar;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Powers the Caesar Cipher tab.
 * <p/>
 * The user can choose an input sentence and a key (a number between 1 and 26)
 * and choose to either encrypt or decrypt the sentence with the selected key.
 */
public class actCaesar extends Activity {
    /**
     * Assigned in onCreate and read by every other method, so they stay null if onCreate fails
     * before reaching them.
     */
    private EditText inputField;
    private TextView outputView;

    private TruncatingChoice numberSpinner;
    private TruncatingChoice directionSpinner;

    /**
     * Create change listener for text fields and spinners
     */
    private TextWatcher createTextWatcher() {
        // A fresh watcher is made for each of the three views, and only afterTextChanged acts, so
        // the output is recomputed once for every finished edit, whatever kind of edit it was.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                actCaesar.this.updateOutput();
            }
        };
    }

    /**
     * Recompute the output from the current input, key and direction
     */
    private void updateOutput() {
        try {
            String input = inputField.getText().toString();
            // The zero-based index, not the shown label, drives the shift: index 0 gives shift 1,
            // index 2 gives shift 3, and index 25 gives shift 26.
            int key = numberSpinner.getSelectedIndex();
            int direction = directionSpinner.getSelectedIndex();

            // Forward is the default, and only index 1 of the direction spinner switches to
            // backward, so any other index shifts forward.
            Caesar.Direction directionValue = Caesar.Direction.forward;

            key++; // shift value between 1 and 26

            if (key < 0 && key > 26)
                key = 1;

            if (direction == 1)
                directionValue = Caesar.Direction.backward;

            // Trimming makes whitespace-only input count as empty, and it also drops leading and
            // trailing spaces from the text that gets shifted.
            input = input.trim();

            if (input.length() != 0) {
                outputView.setText(Caesar.shiftWithDirection(input, key, directionValue));
                outputView.setVisibility(View.VISIBLE);
            } else {
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure is reported through ErrorDisplay with this class's tag and step number 6
            // instead of crashing the activity.
            ErrorDisplay.showError(this, "actCaesar", "c1", 6, "getRotation", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication app = (gccApplication) getApplication();
            // Orientation and theme are applied before setContentView because a theme set after
            // inflation does not restyle views that already exist.
            if (app.hasOrientation())
                setRequestedOrientation(app.getOrientation());
            setTheme(new Settings(this).themeResource);
            setContentView(R.layout.caesar);
            inputField = findViewById(R.id.caesar_input);
            outputView = findViewById(R.id.caesar_output);

            // Each choice is built from a spinner id, its array of values and a label, and its
            // selected index is what updateOutput and the state bundle use.
            numberSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.caesar_num_values,
                R.string.caesar_select_num_label);
            directionSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.caesar_direction_values,
                R.string.caesar_select_direction_label);

            // text change monitor
            inputField.addTextChangedListener(createTextWatcher());
            // Watching the text of each spinner's value view sends changes there through the same
            // updateOutput call as typing.
            numberSpinner.getValueView().addTextChangedListener(createTextWatcher());
            directionSpinner.getValueView().addTextChangedListener(createTextWatcher());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCaesar", "c1", 1, "onCreate", e);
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
            ErrorDisplay.showError(this, "actCaesar", "c1", 2, "onCreateOptionsMenu", e);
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
                // Resetting both spinners to index 0 means shift 1 forward, and clearing the input
                // then fires the watcher, which hides the output.
                numberSpinner.select(0);
                directionSpinner.select(0);
                inputField.setText("");
            } else if (MenuHelper.handleCopy(this, item, text)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCaesar", "c1", 3, "onOptionsItemSelected", e);
        }
        // The clear branch also falls through to this call, so the framework still sees the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String in = savedInstanceState.getString("input");
            int key = savedInstanceState.getInt("key");
            int dir = savedInstanceState.getInt("direction");

            // The spinners are restored before the input because setting the text fires the
            // watcher, and the output must then be computed with the restored key and direction.
            numberSpinner.select(key);
            directionSpinner.select(dir);
            inputField.setText(in);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCaesar", "c1", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String in = inputField.getText().toString();
            int key = numberSpinner.getSelectedIndex();
            int dir = directionSpinner.getSelectedIndex();

            // Indices are stored, not shift values, which matches what onRestoreInstanceState
            // passes back to select.
            outState.putString("input", in);
            outState.putInt("key", key);
            outState.putInt("direction", dir);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCaesar", "c1", 4, "onSaveInstanceState", e);
        }
        // super runs even when saving the fields failed.
        super.onSaveInstanceState(outState);
    }
}
