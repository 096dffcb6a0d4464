/*
 * Screen for enciphering and deciphering text with the Solitaire cipher. The solve button sends
 * the trimmed message and key to SolitaireCipher in the direction chosen on the spinner, and shows
 * the result. In advanced mode it also shows the keystream and the final deck. A toggle switches
 * advancedMode, and the menu can clear the fields or copy the output. The input, key and direction
 * are saved with the instance state, and restoring them reruns the cipher.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.SolitaireCipher;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.toggle.ToggleGroup;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

@SuppressWarnings("deprecation")
public class actSolitaire extends Activity {
    // Member Variables
    private int advancedMode = 0;

    // Member Views
    private EditText inputField;
    private EditText keyField;
    private TextView outputView;
    private TextView keystreamView;
    private LinearLayout checkboxBox;
    private RelativeLayout deckBox;
    /**
     * Index 0 encrypts; any other index decrypts.
     */
    private TruncatingChoice modeSpinner;

    // Solve Button Listener
    private View.OnClickListener createSolveListener() {
        return new View.OnClickListener() {
            public void onClick(View v) { runSolitaire(); }
        };
    }

    /**
     * Reads both fields, runs the chosen direction and updates the views. The result array is read
     * as output at index 0, keystream at 1 and deck at 2. An empty output hides all three views.
     * Otherwise the keystream and deck follow advancedMode at solve time, so toggling alone does
     * not change what is already shown.
     */
    private void runSolitaire() {
        try {
            // Get Message
            String input = inputField.getText().toString().trim();
            String key = keyField.getText().toString().trim();
            // Do Solitaire
            String[] temp;
            if ( modeSpinner.getSelectedIndex() == 0 ) {
                temp = SolitaireCipher.encrypt(input, key);
            } else {
                temp = SolitaireCipher.decrypt(input, key);
            }
            // Show Result
            if ( temp[0].length() > 0 ) {
                outputView.setText(temp[0]);
                outputView.setVisibility(TextView.VISIBLE);
                if ( advancedMode == 1 ) {
                    TextView tempView = findViewById(R.id.solitaire_deck);
                    tempView.setText(temp[2]);
                    keystreamView.setText(R.string.solitaire_keystream_label);
                    // The label is set first and the keystream appended after a space, so repeated
                    // solves do not pile up text.
                    keystreamView.append(" " +temp[1]);
                    keystreamView.setVisibility(TextView.VISIBLE);
                    deckBox.setVisibility(TextView.VISIBLE);

                } else {
                    keystreamView.setVisibility(TextView.GONE);
                    deckBox.setVisibility(TextView.GONE);
                }
            } else {
                outputView.setVisibility(TextView.GONE);
                keystreamView.setVisibility(TextView.GONE);
                deckBox.setVisibility(TextView.GONE);
            }
            // Exceptions
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actSolitaire", "s3", 6, "getSolitaire", e);
        }
    }

    /**
     * Captures checkboxBox when called, so it must run after that field is assigned. Each click
     * reads the first child's tag, sets the toggle to the opposite state and stores 1 or 0 in
     * advancedMode.
     */
    public View.OnClickListener createAdvancedListener( final ToggleGroup toggle ) {
        final LinearLayout box = checkboxBox;
        return new View.OnClickListener() {
            public void onClick(View v) {
                int mode;
                // tag "1" means the box is currently checked
                if ( ((ImageButton)box.getChildAt(0)).getTag().equals("1") ) {
                    mode = 0;
                    toggle.setChecked(false);
                } else {
                    mode = 1;
                    toggle.setChecked(true);
                }
                advancedMode = mode;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Activity Background Orientation
            gccApplication appState = (gccApplication)this.getApplication();
            // Applies the orientation lock stored on the application, which the settings screen
            // sets.
            if ( appState.hasOrientation() ) {
                setRequestedOrientation(appState.getOrientation());
            }
            // Get settings
            Settings settings = new Settings(this);
            // Set theme
            setTheme(settings.themeResource);
            // Set Layout
            setContentView(R.layout.solitaire);
            // Views from Layouts
            inputField = findViewById(R.id.solitaire_input);
            keyField = findViewById(R.id.solitaire_key);
            outputView = findViewById(R.id.solitaire_output);
            checkboxBox = findViewById(R.id.checkbox_1);
            keystreamView = findViewById(R.id.solitaire_keystream);
            deckBox = findViewById(R.id.solitaire_deck_box);
            // Spinner
            modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.solitaire_mode_values, R.string.solitaire_mode_select);
            // Basic/Advanced toggle
            ToggleGroup advMode = new ToggleGroup(this,settings, checkboxBox, R.string.solitaire_advanced_box_label);
            ToggleGroup.setClickListenerAll(checkboxBox, createAdvancedListener(advMode));
            // Run Solitaire Button
            Button button = findViewById(R.id.solitaire_button);
            button.setOnClickListener(createSolveListener());
            // Exceptions
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSolitaire", "s3", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSolitaire", "s3", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Read before the item is handled, so Copy receives the output as currently shown.
            String clip = outputView.getText().toString();
            // Clear empties the input, the key and the output. The event still goes on to the
            // default handling.
            if ( MenuHelper.isClearItem(this, item) ) {
                inputField.setText("");
                keyField.setText("");
                outputView.setText("");
                outputView.setVisibility(TextView.GONE);
            } else if ( MenuHelper.handleCopy(this, item, clip) ) {
                return true;
            }
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSolitaire", "s3", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        // Only the input, key and spinner index are saved; the output is rebuilt by rerunning the
        // cipher on restore.
        try {
            String input = inputField.getText().toString();
            String key = keyField.getText().toString();
            int mode = modeSpinner.getSelectedIndex();
            b.putString("input", input);
            b.putString("key", key);
            b.putInt("mode", mode);
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSolitaire", "s3", 4, "onSaveInstanceState", e);
        }
        super.onSaveInstanceState(b);
    }

    @Override
    public void onRestoreInstanceState(Bundle b) {
        super.onRestoreInstanceState(b);
        try {
            String input = b.getString("input");
            String key = b.getString("key");
            int mode = b.getInt("mode");
            modeSpinner.select(mode);
            inputField.setText(input);
            keyField.setText(key);
            // Recomputes the output from the restored text so it appears again after a restart.
            runSolitaire();
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSolitaire", "s3", 5, "onRestoreInstanceState", e);
        }
    }

}
