/*
 * Encrypts or decrypts text with the ADFGX or ADFGVX cipher and shows the Polybius square that was
 * used. onCreate binds the fields and three TruncatingChoice spinners, and the run button then
 * calls processInput. processInput reads every field, checks the typed alphabet and the input,
 * calls ADFGXCipher, and then calls createTextMatrix to build the square shown below the result. A
 * watcher on the alphabet spinner shows the typed-alphabet field only for index 2. Field texts and
 * spinner indices survive recreation through the save and restore methods, but the result and the
 * square must be computed again.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ADFGXCipher;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.PolybiusSquare;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actAdfgvx extends Activity {

    /**
     * Ends each row of the square text; it is read once from the system property when the class
     * loads.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    private LinearLayout matrixTitle;

    private EditText alphaField,
            inputField,
            key1Field,
            key2Field;
    private TextView outputView,
            matrixView;
    private TruncatingChoice alphaSpinner,
            modeSpinner,
            typeSpinner;

    private OnClickListener createButtonListener(){
        return new OnClickListener() {
            @Override
            public void onClick(final View view) {
                processInput();
            }
        };
    }

    /**
     * Builds the square as text: a bold header of the cipher letters, a dashed line, then one row
     * per letter, each made of a bold label and its cells. For "ADFGX" the header is six spaces
     * then "A D F G X", the line is ten dashes, and each row starts "  A | " followed by five
     * cells, each with a trailing space. A letter count other than 5 or 6, or an alphabet that
     * keyAlphabet rejects with "", gives "". The last row gets no line separator, so the text has
     * no trailing blank line.
     */
    private String createTextMatrix(
            final String adfgvx,
            final int coded_alphabet,
            final String alpha,
            final String key_1) {

        try {
            String alphabeth;
            // The cipher's alphabet, led by key_1. It is passed through keyAlphabet again with
            // index 2 below, which drops the repeats.
            String coded_abc = ADFGXCipher.squareAlphabet(key_1, adfgvx.length(), coded_alphabet, alpha);
            int adfgvx_length = adfgvx.length();

            if (adfgvx_length == 5 || adfgvx_length == 6) {
                alphabeth = PolybiusSquare.keyAlphabet(adfgvx_length, 2, coded_abc);
                if (alphabeth.length() == 0) {
                    return "";
                }
            } else {
                return "";
            }

            // This format string from resources wraps the header and the row labels; String.format
            // fills it with each piece.
            String boldFormat = getResources().getString(R.string.adfgvx_bold);

            char abc[] = adfgvx.toCharArray();
            // Row i is labelled with letter i, so the square built here may have no more rows than
            // the cipher has letters.
            char alph[][] = PolybiusSquare.buildSquare(adfgvx_length, alphabeth);
            String table = "";

            if (adfgvx_length == 6) {
                table = String.format(
                        boldFormat,
                        "      "
                                + abc[0] + " "
                                + abc[1] + " "
                                + abc[2] + " "
                                + abc[3] + " "
                                + abc[4] + " "
                                + abc[5]
                ) + lineSeparator;

                table = table + "     ------------" + lineSeparator;
            }

            if (adfgvx_length == 5) {
                table = String.format(
                        boldFormat,
                        "      "
                                + abc[0] + " "
                                + abc[1] + " "
                                + abc[2] + " "
                                + abc[3] + " "
                                + abc[4]
                ) + lineSeparator;

                table = table + "     ----------" + lineSeparator;
            }

            for (int i = 0; i < alph.length; i++) {
                table = table + String.format(boldFormat, "  " + abc[i] + " | ");

                for (int j = 0; j < alph[0].length; j++) {
                    table = table + alph[i][j] + " ";
                }

                if (i != alph.length - 1) {
                    table = table + lineSeparator;
                }
            }

            return table;
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAdfgvx", "a2", 7, "createTextMatrix", e);
        }

        // Returns null only after the exception has been shown.
        return null;
    }

    /**
     * After each change to the alphabet spinner's value text, rechecks whether the typed-alphabet
     * field should show; only afterTextChanged does any work.
     */
    private TextWatcher createInputWatcher(){
        return new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                setInputMode();
            }

            @Override
            public void beforeTextChanged(
                    final CharSequence sequence,
                    final int start,
                    final int count,
                    final int after) {

                // nothing to do...
            }

            @Override
            public void onTextChanged(
                    final CharSequence sequence,
                    final int start,
                    final int before,
                    final int count) {

                // nothing to do...
            }
        };
    }

    private TextWatcher createAlphaWatcher() {
        return  new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {

            }

            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after) {

            }

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count) {

            }
        };
    }

    /**
     * Index 2 is the only alphabet choice that uses a typed alphabet, so the field shows only
     * then. Otherwise it is set to GONE, which also frees its space.
     */
    private void setInputMode() {
        try {
            int alpha = alphaSpinner.getSelectedIndex();

            if (alpha == 2)
                alphaField.setVisibility(View.VISIBLE);
            else
                alphaField.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAdfgvx", "a2", 6, "setInputMode", e);
        }
    }

    /**
     * Type index 0 means ADFGVX and any other index means ADFGX; mode 0 encrypts and 1 decrypts.
     * With any other mode the output stays "" but is still made visible. An empty typed alphabet
     * or empty input is refused with a toast. Each refusal hides the output, the matrix title and
     * the matrix, so nothing from an earlier run stays visible.
     */
    private void processInput()
    {
        try
        {
            String input = inputField.getText().toString().trim();
            String key_1 = key1Field.getText().toString().trim();
            String key_2 = key2Field.getText().toString().trim();
            String alpha = alphaField.getText().toString().trim();
            int coded_abc = alphaSpinner.getSelectedIndex();
            int cipher = typeSpinner.getSelectedIndex();
            int mode = modeSpinner.getSelectedIndex();
            boolean adfgx = false;

            // Emptied first, so a refused input leaves no old result for copy.
            outputView.setText("");

            if (cipher == 0)
                adfgx = false;
            else
                adfgx = true;

            if (coded_abc == 2)
            {
                if (alpha.length() == 0)
                {
                    Toast.makeText(this, R.string.err_adfgvx_alpha_empty, Toast.LENGTH_SHORT).show();

                    outputView.setVisibility(View.GONE);
                    matrixTitle.setVisibility(View.GONE);
                    matrixView.setVisibility(View.GONE);

                    return;
                }

                // ADFGX uses a 5x5 square (25 cells), ADFGVX a 6x6 square (36 cells).
                int square = adfgx ? 5 : 6;

                // An empty result from keyAlphabet means the typed alphabet does not fit the
                // square. The toast then names the count needed, for example 36 for ADFGVX.
                if (PolybiusSquare.keyAlphabet(square, coded_abc, alpha).length() == 0)
                {
                    String error = String
                            .format(
                                    getResources().getString(R.string.err_adfgvx_alpha_lenght),
                                    (square * square) + "");
                    Toast.makeText(this, error, Toast.LENGTH_LONG).show();

                    outputView.setVisibility(View.GONE);
                    matrixTitle.setVisibility(View.GONE);
                    matrixView.setVisibility(View.GONE);

                    return;
                }
            }

            // The input was trimmed, so text made only of spaces counts as empty here.
            if (input.length() >= 1)
            {
                String result;

                if (mode == 0) {
                    result = ADFGXCipher.encrypt(input, key_1, key_2, coded_abc, alpha, adfgx);
                    outputView.setText(result);
                }

                if (mode == 1) {
                    result = ADFGXCipher.decrypt(input, key_1, key_2, coded_abc, alpha, adfgx);
                    outputView.setText(result);
                }

                outputView.setVisibility(View.VISIBLE);

                String adfgx_text = "";

                if (adfgx)
                    adfgx_text = "ADFGX";
                else
                    adfgx_text = "ADFGVX";

                // The square depends only on key_1, the cipher letters and the alphabet choice;
                // key_2 and the mode play no part in it.
                String matrix = createTextMatrix(adfgx_text, coded_abc, alpha, key_1);

                matrixView.setText(matrix);
                matrixTitle.setVisibility(View.VISIBLE);
                matrixView.setVisibility(View.VISIBLE);
            }
            else {
                Toast.makeText(this, R.string.err_adfgvx_empty, Toast.LENGTH_SHORT).show();

                outputView.setVisibility(View.GONE);
                matrixTitle.setVisibility(View.GONE);
                matrixView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actAdfgvx", "a2", 8, "getAdfgvx", e);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication app = (gccApplication) this.getApplication();

            if (app.hasOrientation()) {
                this.setRequestedOrientation(app.getOrientation());
            }

            // The theme is set before setContentView so the inflated layout uses it.
            setTheme(new Settings(this).themeResource);
            setContentView(R.layout.adfgvx);

            matrixTitle = (LinearLayout) findViewById(R.id.adfgvx_matrix_title);
            inputField = (EditText) findViewById(R.id.adfgvx_input);
            alphaField = (EditText) findViewById(R.id.adfgvx_alpha);
            key1Field = (EditText) findViewById(R.id.adfgvx_key_1);
            key2Field = (EditText) findViewById(R.id.adfgvx_key_2);
            outputView = (TextView) findViewById(R.id.adfgvx_output);
            matrixView = (TextView) findViewById(R.id.adfgvx_matrix);

            // Each TruncatingChoice gets a spinner id from the layout, the array of its choices
            // and its label. Which of spinner_1 to spinner_3 holds the alphabet, the type or the
            // mode is decided only here.
            alphaSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_1,
                    R.array.adfgvx_alpha_values,
                    R.string.adfgvx_alpha_label);

            typeSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_2,
                    R.array.adfgvx_type_values,
                    R.string.adfgvx_type_label);

            modeSpinner = new TruncatingChoice(
                    this,
                    R.id.spinner_3,
                    R.array.adfgvx_mode_values,
                    R.string.adfgvx_mode_label);

            Button runButton = (Button) findViewById(R.id.adfgvx_button);
            runButton.setOnClickListener(createButtonListener());

            // The alphabet spinner's value text is watched, so a selection that changes that text
            // reruns setInputMode.
            alphaSpinner.getValueView().addTextChangedListener(createInputWatcher());
            alphaField.addTextChangedListener(createAlphaWatcher());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAdfgvx", "a2", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAdfgvx", "a2", 2,
                    "onCreateOptionsMenu", e);
        }

        // Reached only after an exception; false keeps the menu from showing.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            // The output text is read before the item is checked, so copy takes whatever is on
            // screen at that moment.
            String result = outputView.getText().toString();

            // Clear empties all four fields, resets the three spinners to index 0, blanks and
            // hides the result and the square, and then falls through to the default handling.
            if (MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
                key1Field.setText("");
                key2Field.setText("");
                alphaField.setText("");

                alphaSpinner.select(0);
                typeSpinner.select(0);
                modeSpinner.select(0);

                outputView.setText("");
                matrixView.setText("");

                outputView.setVisibility(View.GONE);
                matrixTitle.setVisibility(View.GONE);
                matrixView.setVisibility(View.GONE);
            } else if (MenuHelper.handleCopy(this, item, result)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAdfgvx", "a2", 3,
                    "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Spinner indices are restored first and field texts after. The keys must match
     * onSaveInstanceState: "matrix" holds the typed alphabet and "alpha" holds the alphabet
     * spinner index. The result and the square are not among the stored values, so the button must
     * run again to produce them.
     */
    @Override
    public void onRestoreInstanceState(final Bundle outState) {
        super.onRestoreInstanceState(outState);
        try {
            String input = outState.getString("input");
            String key_1 = outState.getString("key_1");
            String key_2 = outState.getString("key_2");
            String alpha = outState.getString("matrix");
            int coded_alphabeth = outState.getInt("alpha");
            int type = outState.getInt("type");
            int mode = outState.getInt("mode");

            alphaSpinner.select(coded_alphabeth);
            typeSpinner.select(type);
            modeSpinner.select(mode);

            inputField.setText(input);
            alphaField.setText(alpha);
            key1Field.setText(key_1);
            key2Field.setText(key_2);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAdfgvx", "a2", 5,
                    "onRestoreInstanceState", e);
        }
    }

    /**
     * Stores the raw, untrimmed field texts and the three spinner indices, then calls super, which
     * also saves the view states.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        try {
            String input = inputField.getText().toString();
            String key_1 = key1Field.getText().toString();
            String key_2 = key2Field.getText().toString();
            String alpha = alphaField.getText().toString();
            int coded_alphabeth = alphaSpinner.getSelectedIndex();
            int type = typeSpinner.getSelectedIndex();
            int mode = modeSpinner.getSelectedIndex();

            outState.putString("input", input);
            outState.putString("key_1", key_1);
            outState.putString("key_2", key_2);
            outState.putString("matrix", alpha);
            outState.putInt("alpha", coded_alphabeth);
            outState.putInt("mode", mode);
            outState.putInt("type", type);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actAdfgvx", "a2", 4,
                    "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(outState);
    }

}
