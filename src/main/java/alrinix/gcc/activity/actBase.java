/*
 * Encodes text as Base16, Base32, Base64 or Ascii85, or decodes it back, and updates the output as
 * the user types. The base comes from the "base" integer extra of the launching intent, and it
 * also serves as the string resource shown in the title. The character set named in Settings is
 * passed to every codec call. Text watchers on the input field and on the spinner's value view
 * both call convert, so a keystroke or a mode change recomputes the result. The menu resets or
 * copies the output, and input, mode and base are saved and restored, with the restored text
 * triggering conversion through the watcher.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alrinix.codec.Ascii85Codec;
import alrinix.common.codec.Base16Codec;
import alrinix.common.codec.Base32Codec;
import alrinix.common.codec.Base64Codec;
import alrinix.gcc.R;
import alrinix.gcc.activity.catalog.BaseList;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actBase extends Activity {
    private EditText inputField;
    private TextView outputView;
    private TruncatingChoice modeSpinner;
    /**
     * This is a string resource id. It is compared against the fields of baseIds to pick the
     * codec, and it is passed to getString for the title.
     */
    private int baseId;
    /**
     * The charset name is handed to each codec, so encoding and decoding map between text and
     * bytes the same way.
     */
    private String key;
    private BaseList baseIds = new BaseList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication globalContext = ((gccApplication) actBase.this.getApplication());
            if(globalContext.hasOrientation())
                setRequestedOrientation(globalContext.getOrientation());

            //getting the selected base from the parent intent
            Intent parentIntent = getIntent();
            Bundle parentIntentContent = parentIntent.getExtras();
            // If the intent carries no extras, getExtras returns null and the resulting exception
            // is caught by the catch below.
            baseId = parentIntentContent.getInt("base");

            Settings settings = new Settings(actBase.this);
            key = settings.getCharsetName(actBase.this);
            setTheme(settings.themeResource);
            setContentView(R.layout.base);

            inputField = (EditText) findViewById(R.id.base_input);
            outputView = (TextView) findViewById(R.id.base_output);
            modeSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_1,
                    R.array.base_mode_values,
                    R.string.base_select_mode_label
            );

            // Both watchers run convert after every change, so the output follows the text and the
            // selected mode without a button.
            inputField.addTextChangedListener(createTextWatcher());
            modeSpinner.getValueView().addTextChangedListener(createTextWatcher());

            TextView title = (TextView) findViewById(R.id.action_bar_title);
            // The title is replaced only when baseId is among the values of baseIds.names;
            // otherwise the layout's own title stays.
            if(baseIds.names.containsValue(baseId))
                title.setText(getResources().getString(baseId));
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBase", "b1", 1, "onCreate", e);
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
                convert();
            }
        };
    }

    /**
     * method to decide which method to use, depending on the used mode
     * and showing the result
     */
    private void convert() {
        try {
            String field = inputField.getText().toString();
            int mode = modeSpinner.getSelectedIndex();
            // The result stays null when no base field matches baseId or the mode is neither 0 nor
            // 1, and a null result hides the output below.
            String result = null;

            // base16
            if(baseId == baseIds.base16Name) {
                if(mode == 0) { //text to base16 (length will be doubled)
                    result = Base16Codec.encode(field, key);
                }
                if(mode == 1) { //base16 to text
                    result = Base16Codec.decode(field, key);
                }
            }


            //base32
            if(baseId == baseIds.base32Name) {
                if(mode == 0) { //text to base32 (length will be multiplied with 1.6)
                    result = Base32Codec.encode(field, key);
                }
                if(mode == 1) { //base32 to text
                    result = Base32Codec.decode(field, key);
                }
            }
            //base64
            else if(baseId == baseIds.base64Name) {
                if(mode == 0) { //text to base64 (length will be multiplied with 1.33)
                    result = Base64Codec.encode(field, key);
                }
                if(mode == 1) { //base64 to text
                    result = Base64Codec.decode(field, key);
                }
            }
            //base85
            else if(baseId == baseIds.base85Name) {
                if(mode == 0) { //text to base85 (length will be multiplied with 1.25)
                    result = Ascii85Codec.encode(field, key);
                }
                if(mode == 1) { //base85 to text
                    result = Ascii85Codec.decode(field, key);
                }
            }

            // An empty but non-null result still makes the output visible.
            if(result != null) {
                outputView.setText(result);
                outputView.setVisibility(View.VISIBLE);
            } else {
                outputView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBase", "b1", 6, "getBase", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(actBase.this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBase", "b1", 2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            String result = outputView.getText().toString();

            // Selecting mode 0 and emptying the input can each fire the watchers and rerun
            // convert. The output is hidden last so that those runs cannot leave it showing.
            if(MenuHelper.isClearItem(actBase.this, item)) {
                modeSpinner.select(0);
                inputField.setText("");
                outputView.setVisibility(View.GONE);
            } else if(MenuHelper.handleCopy(actBase.this, item, result)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBase", "b1", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String text = inputField.getText().toString();
            int mode = modeSpinner.getSelectedIndex();
            // The base is stored with the text and mode so that onRestoreInstanceState can put all
            // three back.
            int baseId = this.baseId;

            outState.putString("input", text);
            outState.putInt("mode", mode);
            outState.putInt("base", baseId);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBase", "b1", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String input = savedInstanceState.getString("input");
            int mode = savedInstanceState.getInt("mode");
            // baseId is restored first so that the conversions fired below use the saved base.
            baseId = savedInstanceState.getInt("base");

            // The mode is selected before the text is set, so the watcher fired by setText
            // converts in the saved direction; no explicit convert call is needed.
            modeSpinner.select(mode);

            inputField.setText(input);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actBase", "b1", 5, "onRestoreInstanceState", e);
        }
    }
}
