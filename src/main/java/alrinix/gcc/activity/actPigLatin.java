/*
 * Encodes text into Pig Latin or decodes it back, with the direction chosen from a spinner, when
 * the button is pressed. translatePigLatin reads the trimmed input and the mode, writes the result
 * to the output view, and hides the view when the input or the result is empty. A decode that
 * gives no result also shows a toast. The input and mode are saved across recreation, and
 * restoring them runs the translation again, since no watcher would recompute it.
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
import alrinix.gcc.constants.PigLatin;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actPigLatin extends Activity {
    private EditText inputField;
    private TruncatingChoice modeSpinner;
    private TextView outputView;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                translatePigLatin();
            }
        };
    }

    /**
     * Does nothing visible except hide the output when the trimmed input is empty; otherwise the
     * output always takes the new result, even an empty one.
     */
    private void translatePigLatin() {
        try {
            String input = inputField.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();

            if(input.length() > 0) {
                String output;
                // Only index 0 encodes; every other index decodes.
                if(mode == 0) { // encode
                    output = PigLatin.encode(input, true);
                }
                else { // decode
                    output = PigLatin.decode(input);

                    // An empty decode result shows the toast and then goes on to the shared code
                    // below, which clears and hides the output.
                    if(output.length() == 0) {
                        Toast.makeText(actPigLatin.this, getResources().getString(R.string.err_piglatin_decode), Toast.LENGTH_SHORT).show();
                    }
                }

                // An empty result clears and hides the output view.
                outputView.setText(output);
                outputView.setVisibility(output.length() > 0 ? View.VISIBLE : View.GONE);
            }
            else {
                // Blank input hides the view but leaves its old text in it.
                outputView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actPigLatin", "p9",6, "getPigLatin", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication application = (gccApplication)actPigLatin.this.getApplication();
            if(application.hasOrientation()) {
                this.setRequestedOrientation(application.getOrientation());
            }
            setTheme(new Settings(this).themeResource);

            setContentView(R.layout.piglatin);

            inputField = (EditText)findViewById(R.id.piglatin_input);
            outputView = (TextView)findViewById(R.id.piglatin_output);

            // TruncatingChoice is given a view id from this layout, so it is built only after
            // setContentView.
            modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.piglatin_mode_values, R.string.piglatin_mode_select);

            Button startButton = (Button)findViewById(R.id.piglatin_button);
            startButton.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPigLatin", "p9",1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPigLatin", "p9",2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Copy takes the output view's text as read before the branch, whether the view is
            // shown or hidden.
            String output = outputView.getText().toString();

            if(MenuHelper.isClearItem(this, item)) {
                // Clear empties only the input; the output text and its visibility stay until the
                // next translation.
                inputField.setText("");
            }
            else {
                if(MenuHelper.handleCopy(this, item, output)) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actPigLatin", "p9",3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            String input = savedInstanceState.getString("input");
            // getInt returns 0 when the key is absent, which selects encoding.
            int mode = savedInstanceState.getInt("mode");

            modeSpinner.select(mode);
            inputField.setText(input);

            // Run after the mode and input are restored so the output matches them; nothing else
            // here would rebuild it.
            translatePigLatin();
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPigLatin", "p9",5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input = inputField.getText().toString();
            int mode = modeSpinner.getSelectedIndex();

            outState.putString("input", input);
            outState.putInt("mode", mode);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actPigLatin", "p9",4, "onSaveInstanceState", e);
        }

        // super runs after the try block, so the base state is still saved if reading the fields
        // threw.
        super.onSaveInstanceState(outState);
    }
}
