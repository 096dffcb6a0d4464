/*
 * Converts text to Brainfuck, translates between Brainfuck and Ook, and runs Brainfuck programs,
 * with six modes chosen by spinner index. onCreate applies orientation and theme, inflates the
 * layout and binds the button to convert. It also watches the spinner's value view so that the
 * program-input field appears only for the two interpreting modes. convert reads the source text,
 * the trimmed program input and the mode, runs the matching BrainfuckCodec or OokConverter call,
 * and then shows or hides the output. The menu resets or copies the result, and source, program
 * input and mode are saved to and restored from the instance-state bundle.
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

import alrinix.gcc.R;
import alrinix.gcc.constants.BrainfuckCodec;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.OokConverter;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actBrainFuck extends Activity {
    /**
     * inputField holds the source text or program, and userInput holds the characters fed to an
     * interpreted program.
     */
    private EditText inputField, userInput;
    private TextView outputView;
    private TruncatingChoice modeSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication globalContext = ((gccApplication) actBrainFuck.this.getApplication());
            if(globalContext.hasOrientation())
                setRequestedOrientation(globalContext.getOrientation());

            Settings settings = new Settings(actBrainFuck.this);
            setTheme(settings.themeResource);
            setContentView(R.layout.brainfuck);

            inputField = (EditText) findViewById(R.id.brainfuck_input);
            userInput = (EditText) findViewById(R.id.brainfuck_user);
            outputView = (TextView) findViewById(R.id.brainfuck_output);
            modeSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_1,
                    R.array.brainfuck_mode_values,
                    R.string.brainfuck_mode_label
            );

            Button button = (Button) findViewById(R.id.brainfuck_button);
            button.setOnClickListener(createClickListener());

            // A mode change fires this watcher, which toggles the userInput field; the conversion
            // itself waits for the button.
            modeSpinner.getValueView().addTextChangedListener(createTextWatcher());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBrainFuck", "b2", 1, "onCreate", e);
        }
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateUserVisibility();
            }
        };
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert();
            }
        };
    }

    /**
     * method to check the used mode and display the user-input if necessary.
     */
    private void updateUserVisibility() {
        try {
            int mode = modeSpinner.getSelectedIndex();

            // Modes 4 and 5 interpret a program, and they are the only modes that read userInput.
            if(mode == 4 || mode == 5)
                userInput.setVisibility(View.VISIBLE);
            else
                userInput.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBrainFuck", "b2", 6, "getField", e);
        }
    }

    /**
     * method to decide which method to use, depending on the used mode
     * and showing the result
     */
    private void convert() {
        try {
            String text = inputField.getText().toString();
            // The program input is trimmed and split into characters before interpreting, so
            // leading and trailing spaces never reach the running program.
            char[] user = userInput.getText().toString().trim().toCharArray();
            int mode = modeSpinner.getSelectedIndex();
            // The result stays null when the index is outside 0 to 5, and that hides the output.
            String result = null;

            //converting text to brainfuck
            if(mode == 0)
                result = new BrainfuckCodec().toBrainfuck(text);
            //converting text to brainfuck to ook
            if(mode == 1)
                result = OokConverter.toOok(new BrainfuckCodec().toBrainfuck(text));
            //translating from brainfuck to ook
            if(mode == 2)
                result = OokConverter.toOok(text);
            //translating from ook to brainfuck
            if(mode == 3)
                result = OokConverter.toBrainfuck(text);
            //interpreting brainfuck
            if(mode == 4)
                result = new BrainfuckCodec().interpret(text.toCharArray(), user);
            //converting ook to brainfuck, then interpreting brainfuck
            if(mode == 5) {
                // The Ook source is first translated to Brainfuck, then run with the same user
                // characters as in mode 4.
                String brainFuck = OokConverter.toBrainfuck(text);
                result = new BrainfuckCodec().interpret(brainFuck.toCharArray(), user);
            }

            if(result != null) {
                outputView.setText(result);
                outputView.setVisibility(View.VISIBLE);
            } else {
                outputView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBrainFuck", "b2", 7, "getBrainfuck", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(actBrainFuck.this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBrainFuck", "b2", 2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            String result = outputView.getText().toString();

            if(MenuHelper.isClearItem(actBrainFuck.this, item)) {
                // Resetting to mode 0 can fire the spinner watcher, which hides userInput again;
                // all fields and the output are then emptied.
                modeSpinner.select(0);
                inputField.setText("");
                userInput.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            } else if(MenuHelper.handleCopy(actBrainFuck.this, item, result)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBrainFuck", "b2", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String text = inputField.getText().toString();
            String user = userInput.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            // These keys must match those read in onRestoreInstanceState.
            outState.putString("user", user);
            outState.putString("input", text);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBrainFuck", "b2", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String input = savedInstanceState.getString("input");
            String user = savedInstanceState.getString("user");
            int mode = savedInstanceState.getInt("mode");

            // Selecting the saved mode can fire the watcher, so userInput visibility matches that
            // mode. No conversion runs here, so a result appears only after the next button press.
            modeSpinner.select(mode);

            userInput.setText(user);
            inputField.setText(input);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBrainFuck", "b2", 5, "onRestoreInstanceState", e);
        }
    }
}
