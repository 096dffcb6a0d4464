/*
 * Encodes text with BaudotCodec, or decodes it back, when the button is pressed, with a spinner
 * choosing the direction. onCreate applies the stored orientation and theme, inflates the layout
 * and binds the button to convert. convert hands the trimmed input straight to the codec without
 * any format check; it shows a non-empty result and otherwise hides the output. The menu clears or
 * copies the output, and the input and mode are kept in the instance-state bundle and converted
 * again on restore.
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

import alrinix.gcc.R;
import alrinix.gcc.constants.BaudotCodec;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actCCIT2 extends Activity {
    private EditText inputField;
    private TextView outputView;
    private TruncatingChoice modeSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication globalContext = ((gccApplication) actCCIT2.this.getApplication());
            if(globalContext.hasOrientation())
                setRequestedOrientation(globalContext.getOrientation());

            Settings settings = new Settings(actCCIT2.this);
            // The theme has to precede setContentView so that the inflated views use it.
            setTheme(settings.themeResource);
            setContentView(R.layout.ccit2);

            inputField = (EditText) findViewById(R.id.ccit2_input);
            outputView = (TextView) findViewById(R.id.ccit2_output);
            // Index 0 encodes, and any other index decodes.
            modeSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_1,
                    R.array.ccit2_mode_values,
                    R.string.ccit2_mode_select
            );

            Button button = (Button) findViewById(R.id.ccit2_button);
            // Conversion happens only when this button is pressed.
            button.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCCIT2", "c14", 1, "onCreate", e);
        }
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert();
            }
        };
    }

    private void convert() {
        try {
            // Trimming keeps edge spaces away from the codec and makes whitespace-only input count
            // as empty.
            String field = inputField.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();
            String result = "";

            if(field.length() > 0) {
                if(mode == 0) { //text -> ccit2
                    result = BaudotCodec.encode(field);
                } else { //ccit2 -> text
                    // Any nonzero index decodes; the input is passed as is, so BaudotCodec alone
                    // decides how malformed code is handled.
                    result = BaudotCodec.decode(field);
                }

                // An empty result clears and hides the output view.
                outputView.setText(result);
                outputView.setVisibility(result.length() > 0 ? View.VISIBLE : View.GONE);
            } else {
                // Empty input also clears the old text, so a later copy picks up nothing left
                // over.
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCCIT2", "c14", 6, "getCCIT2", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(actCCIT2.this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCCIT2", "c14", 2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            String result = outputView.getText().toString();

            // Clearing empties the input and the output, and it still falls through to the
            // superclass handler.
            if(MenuHelper.isClearItem(actCCIT2.this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            } else if(MenuHelper.handleCopy(actCCIT2.this, item, result)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCCIT2", "c14", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String text = inputField.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            // These keys must match those read in onRestoreInstanceState.
            outState.putString("input", text);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCCIT2", "c14", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String input = savedInstanceState.getString("input");
            int mode = savedInstanceState.getInt("mode");

            // The mode is restored before the text, and convert is called explicitly because no
            // watcher reruns it after recreation.
            modeSpinner.select(mode);

            inputField.setText(input);

            convert();
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCCIT2", "c14", 5, "onRestoreInstanceState", e);
        }
    }
}
