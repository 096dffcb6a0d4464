/*
 * Encodes text with the Bacon cipher, or decodes A/B groups back to text, when the button is
 * pressed, with a spinner choosing the direction. onCreate applies the stored orientation and
 * theme, inflates the layout and binds the button to convert. convert passes the trimmed input to
 * BaconCipher, checking only input meant for decoding, and shows the result or hides the output.
 * The menu clears or copies the output, and the input and spinner index are saved to the
 * instance-state bundle and restored from it, after which the conversion runs again.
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
import alrinix.gcc.constants.BaconCipher;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actBacon extends Activity {
    private EditText inputField;
    private TextView outputView;
    private TruncatingChoice modeSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication globalContext = ((gccApplication) actBacon.this.getApplication());
            if(globalContext.hasOrientation())
                setRequestedOrientation(globalContext.getOrientation());

            Settings settings = new Settings(actBacon.this);
            // The theme must be applied before setContentView so that the inflated views use it.
            setTheme(settings.themeResource);
            setContentView(R.layout.bacon);

            inputField = (EditText) findViewById(R.id.bacon_input);
            outputView = (TextView) findViewById(R.id.bacon_output);
            // Index 0 encodes text, and any other index decodes.
            modeSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_1,
                    R.array.bacon_mode_values,
                    R.string.bacon_mode_select
            );

            Button button = (Button) findViewById(R.id.bacon_button);
            // Only this button triggers a conversion.
            button.setOnClickListener(createClickListener());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBacon", "b3", 1, "onCreate", e);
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

    /**
     * An empty trimmed input hides the output. Malformed decode input shows err_bacon_false, hides
     * the output and returns early.
     */
    private void convert() {
        try {
            String field = inputField.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();
            String result = "";

            if(field.length() > 0) {
                if(mode == 0) { //text -> bacon
                    // Encoding takes the trimmed text as typed; no filtering applies in this
                    // direction.
                    result = BaconCipher.baconEncode(field);
                } else { //bacon -> text
                    // Uppercasing first lets lowercase letters count, and then everything except A
                    // and B is dropped: "aabab baaab" becomes "AABABBAAAB".
                    field = field.toUpperCase().replaceAll("[^AB]", "");
                    // Each letter is a group of five symbols, so the length must be a positive
                    // multiple of 5. The 10 symbols above pass; 7 would not.
                    if(field.length() == 0 || field.length() % 5 != 0) {
                        Toast.makeText(
                                actBacon.this,
                                getResources().getString(R.string.err_bacon_false),
                                Toast.LENGTH_SHORT
                        ).show();
                        outputView.setVisibility(View.GONE);
                        return;
                    }

                    result = BaconCipher.baconDecode(field);
                }

                // An empty result clears and hides the output view.
                outputView.setText(result);
                outputView.setVisibility(result.length() > 0 ? View.VISIBLE : View.GONE);
            } else
                outputView.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBacon", "b3", 6, "getBacon", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(actBacon.this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBacon", "b3", 2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            String result = outputView.getText().toString();

            // Clearing resets the input and the output but still falls through to the superclass
            // handler; only a handled copy returns true here.
            if(MenuHelper.isClearItem(actBacon.this, item)) {
                inputField.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);
            } else if(MenuHelper.handleCopy(actBacon.this, item, result)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBacon", "b3", 3, "onOptionsItemSelected", e);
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
            ErrorDisplay.showError(this, "actBacon", "b3", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String input = savedInstanceState.getString("input");
            int mode = savedInstanceState.getInt("mode");

            // The mode is set first, then the text, then convert is called explicitly, since
            // nothing else reruns the conversion after recreation.
            modeSpinner.select(mode);

            inputField.setText(input);

            convert();
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBacon", "b3", 5, "onRestoreInstanceState", e);
        }
    }
}
