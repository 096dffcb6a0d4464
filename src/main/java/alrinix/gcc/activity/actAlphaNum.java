/*
 * Converts either a text or a number string through AlphaNumConverter, using a direction and an
 * integer offset. It can also fill a table of sums, cross totals, products and counts. There is no
 * button: text watchers on both input fields, on the offset field and on the spinners' value views
 * call convert on every change, and the spinner and offset watchers first switch which input field
 * is visible. crossTotalMode, flipped by the toggle listener, decides whether the converters fill
 * the table and whether it is shown. Inputs, offset, mode and direction are saved to the Bundle;
 * restoring the text fields through setText fires the watchers again.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.AlphaNumConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.controls.toggle.ToggleGroup;
import alrinix.gcc.gccApplication;

public class actAlphaNum extends Activity {

    /**
     * All of these are assigned in onCreate before any watcher or listener is attached, and every
     * other method reads them directly.
     */
    private EditText inputText, inputNum, offsetInput;
    private LinearLayout checkboxLayout;
    private TextView outputText;
    private RelativeLayout outputBox;
    private TruncatingChoice modeSpinner, directionSpinner;

    // toggle values
    private int crossTotalMode = 0;  // 0/1 = Off/On


    // input change listener
    private TextWatcher createTextWatcher() {
        // Attached to the two input fields, whose edits cannot change which field is visible, so
        // only convert is needed.
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                convert();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        };
    }


    // list changed listener
    private TextWatcher createRecalcWatcher() {
        // Attached to both spinner value views and to the offset field. Visibility is updated
        // before convert so that the field on screen matches the mode convert uses.
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateInputVisibility();
                convert();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        };
    }


    // update input views
    private void updateInputVisibility() {

        // Only indices 0 and 1 change anything; any other index leaves both fields as they are.
        int mode = modeSpinner.getSelectedIndex();

        if (mode  == 0)  {
            inputText.setVisibility(View.VISIBLE);
            inputNum.setVisibility(View.GONE);
        }
        if (mode == 1)  {
            inputText.setVisibility(View.GONE);
            inputNum.setVisibility(View.VISIBLE);
        }

    }


    // convert input
    private void convert() {

        // Validation runs in a fixed order, offset first and input second, so an invalid offset
        // shows its toast even while the input is empty. Every early return empties and hides the
        // text output and hides the table.
        try {

            // get inputs and settings
            String inputT = inputText.getText().toString().trim(),
                    inputN = inputNum.getText().toString().trim();

            int mode = modeSpinner.getSelectedIndex(),
                    direction = directionSpinner.getSelectedIndex();

            String offsetStr = offsetInput.getText().toString().trim();
            int offset;

            // adjust input depending on mode
            String input;
            // Both fields are read on every call, but only the one matching the mode is converted;
            // the other field keeps its text.
            if (mode == 0) input = inputT;
            else input = inputN;

            // prepare offset
            if (offsetStr.length() == 0) offsetStr = "0";

            // handle user trying to input negative number
            if (offsetStr.equals("-"))  {
                // set output invisible
                outputText.setText("");
                // A lone "-" hides the output without a toast, unlike the non-integer case below.
                outputText.setVisibility(View.GONE);
                outputBox.setVisibility(View.GONE);
                return;
            }

            // test if nothing else is in the string
            if (!TextUtils.isInteger(offsetStr))  {
                // display error
                Toast.makeText(this, getResources().getString(R.string.err_alpha_offset), Toast.LENGTH_SHORT).show();
                // set output invisible
                outputText.setText("");
                outputText.setVisibility(View.GONE);
                outputBox.setVisibility(View.GONE);
                return;
            }

            // only allow numbers between -1234 and 1234
            offset = (Integer.parseInt(offsetStr));

            // The range is inclusive: -1234 and 1234 pass, while 1235 or -1235 show the offset
            // toast. An empty field was turned into "0" above, so it passes with offset 0.
            if (offset < -1234 || offset > 1234)  {
                // display error
                Toast.makeText(this, getResources().getString(R.string.err_alpha_offset), Toast.LENGTH_SHORT).show();
                // set output invisible
                outputText.setText("");
                outputText.setVisibility(View.GONE);
                outputBox.setVisibility(View.GONE);
                return;
            }

            // if nothing ist typed in
            if (input.length() == 0)  {
                // reset output stuff
                outputText.setText("");
                outputText.setVisibility(View.GONE);
                outputBox.setVisibility(View.GONE);
                return;
            }

            // placeholder array
            String[] A = new String[1];

            // crossTotalMode is passed as a boolean telling the converter whether to fill the
            // totals; both converters get the same direction index and offset.
            if (mode == 0)  {
                // this is text
                A = AlphaNumConverter.convertText(
                        input,
                        direction,
                        (this.crossTotalMode == 1),
                        offset
                );
            }

            if (mode == 1)  {
                // this is calculate number
                A = AlphaNumConverter.convertNumbers(
                        input,
                        direction,
                        (this.crossTotalMode == 1),
                        offset
                );
            }

            // set output text and display
            outputText.setText(A[0]);
            // A[0] is the converted text. Indices 1 to 16 are read only when totals are on, so the
            // array must then have at least 17 entries, or an ArrayIndexOutOfBoundsException ends
            // in the catch below.
            outputText.setVisibility(View.VISIBLE);

            // The table cells are looked up on every call. Counts come from indices 14 to 16, sums
            // from 1 to 4, cross totals from 5 to 7, products from 8 to 10 and cross products from
            // 11 to 13.
            if (this.crossTotalMode == 1)  {

                // char count
                ((TextView)this.findViewById(R.id.crosstotal_output_count_char)).
                        setText(A[14]);
                ((TextView)this.findViewById(R.id.crosstotal_output_count_letter)).
                        setText(A[15]);
                ((TextView)this.findViewById(R.id.crosstotal_output_count_digit)).
                        setText(A[16]);

                // set outputs sums
                ((TextView)this.findViewById(R.id.crosstotal_output_sum_normal)).
                        setText(A[1]);
                ((TextView)this.findViewById(R.id.crosstotal_output_sum_crosstotal)).
                        setText(A[2]);
                ((TextView)this.findViewById(R.id.crosstotal_output_sum_interated)).
                        setText(A[3]);
                ((TextView)this.findViewById(R.id.crosstotal_output_sum_alternating)).
                        setText(A[4]);

                // set output cross total
                ((TextView)this.findViewById(R.id.crosstotal_output_ct_normal)).
                        setText(A[5]);
                ((TextView)this.findViewById(R.id.crosstotal_output_ct_interated)).
                        setText(A[6]);
                ((TextView)this.findViewById(R.id.crosstotal_output_ct_alternating)).
                        setText(A[7]);

                // set outputs product
                ((TextView)this.findViewById(R.id.crosstotal_output_product_normal)).
                        setText(A[8]);
                ((TextView)this.findViewById(R.id.crosstotal_output_product_crosstotal)).
                        setText(A[9]);
                ((TextView)this.findViewById(R.id.crosstotal_output_product_interated)).
                        setText(A[10]);

                // set output cross product
                ((TextView)this.findViewById(R.id.crosstotal_output_cp_normal)).
                        setText(A[11]);
                ((TextView)this.findViewById(R.id.crosstotal_output_cp_crosstotal)).
                        setText(A[12]);
                ((TextView)this.findViewById(R.id.crosstotal_output_cp_interated)).
                        setText(A[13]);

                // display table
                outputBox.setVisibility(View.VISIBLE);

            }
            else   {
                // hide table
                outputBox.setVisibility(View.GONE);
            }

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAlphaNum", "a3", 6, "getAlphaNum", e);
        }

    }  // end convert


    // crosstotal layout click listener
    public View.OnClickListener createCheckListener(final ToggleGroup group) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tag "1" means currently checked, so a click unchecks
                int on = 0;
                // The first child of checkboxLayout must be an ImageButton whose tag is a String,
                // or the casts fail at click time. Each click flips the group and mirrors the new
                // state into crossTotalMode. The following convert call then fills and shows the
                // table, or hides it, at once.
                if (((String)((ImageButton)checkboxLayout.getChildAt(0)).getTag()).equals("1"))  {
                    group.setChecked(false);
                }  else  {
                    group.setChecked(true);
                    on = 1;
                }
                crossTotalMode = on;

                convert();

            }
        };
    }


    // build activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // init global access
            gccApplication app = (gccApplication)getApplication();

            // set orientation
            if (app.hasOrientation()) this.setRequestedOrientation(app.getOrientation());

            // One Settings instance supplies the theme and is also handed to the ToggleGroup
            // below.
            Settings settings = new Settings(this);

            // get theme
            this.setTheme(settings.themeResource);

            // build content
            this.setContentView(R.layout.alphanum);

            // get views
            inputText = (EditText)this.findViewById(R.id.alpha_input_text);
            inputNum = (EditText)this.findViewById(R.id.alpha_input_num);
            checkboxLayout = ((LinearLayout)this.findViewById(R.id.checkbox_1));
            offsetInput = ((EditText)this.findViewById(R.id.alpha_offset_num));
            outputText = (TextView)this.findViewById(R.id.alpha_output);
            outputBox = ((RelativeLayout)this.findViewById(R.id.output_box));

            modeSpinner = new TruncatingChoice(this, R.id.spinner_1,
                    R.array.alpha_mode_values,
                    R.string.alpha_mode_label);
            // Both spinners must exist before the watchers below are attached to their value
            // views.
            directionSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.alpha_direction_values,
                    R.string.alpha_direction_label);

            // add views (adds to layout)
            ToggleGroup box = new ToggleGroup(this, settings, checkboxLayout,
                    R.string.alpha_view_box_label);
            ToggleGroup.setClickListenerAll(checkboxLayout, this.createCheckListener(box));

            // add listener
            inputText.addTextChangedListener(this.createTextWatcher());
            inputNum.addTextChangedListener(this.createTextWatcher());
            modeSpinner.getValueView().addTextChangedListener(this.createRecalcWatcher());
            directionSpinner.getValueView().addTextChangedListener(this.createRecalcWatcher());
            // Watchers are attached last, so no convert call can run while fields are still
            // unassigned during setup.
            offsetInput.addTextChangedListener(this.createRecalcWatcher());

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAlphaNum", "a3", 1, "onCreate", e);
        }

    }


    // create options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {

            // If this throws, the catch returns false and no options menu is shown.
            return MenuHelper.inflateDefaultActivityMenu(this, menu);

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAlphaNum", "a3", 2, "onCreateOptionsMenu", e);
            return false;
        }

    }


    // handle selected item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            // get content
            String content;
            // Read before the clear branch runs, so a copy gets the output shown when the item was
            // chosen.
            content = outputText.getText().toString();

            // clear stuff
            if (MenuHelper.isClearItem(this, item))  {
                // clear inputs
                modeSpinner.select(0);
                // Mode and direction go back to index 0 and the offset to "0". The inputs are
                // emptied last, so the final convert fired by their watchers sees empty input and
                // hides both outputs.
                directionSpinner.select(0);
                offsetInput.setText("0");

                inputText.setText("");
                inputNum.setText("");

            }
            // copy stuff if not empty
            else if (MenuHelper.handleCopy(this, item, content))  {
                // A true result from handleCopy marks the item as handled; otherwise the call
                // falls through to the superclass.
                return true;
            }

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAlphaNum", "a3", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }


    // save values
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {

            // get values
            String inputT = inputText.getText().toString(),
                    inputN = inputNum.getText().toString();

            int mode = modeSpinner.getSelectedIndex(),
                    direction = directionSpinner.getSelectedIndex();

            String offset = offsetInput.getText().toString();

            // put values
            outState.putString("input_text", inputT);
            outState.putString("input_num", inputN);
            outState.putInt("direction", direction);
            outState.putInt("mode", mode);
            // These keys must match those read in onRestoreInstanceState; crossTotalMode is not
            // among them.
            outState.putString("offset", offset);

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAlphaNum", "a3", 4, "onSaveInstanceState", e);
        }

        // super runs outside the try, so the framework still saves its view state if reading the
        // fields fails.
        super.onSaveInstanceState(outState);
    }


    // restore values
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {

            // restore values
            String inputText = savedInstanceState.getString("input_text");
            String inputNum = savedInstanceState.getString("input_num");

            int mode = savedInstanceState.getInt("mode");
            int direction = savedInstanceState.getInt("direction");

            String offset = savedInstanceState.getString("offset");

            // set values
            offsetInput.setText(offset);
            // Offset and spinners are set before the inputs. When the input watchers fire on
            // setText, convert therefore already sees the restored offset, direction and mode.
            directionSpinner.select(direction);
            modeSpinner.select(mode);

            this.inputText.setText(inputText);
            // No explicit convert call follows, because setText on these fields fires their
            // watchers.
            this.inputNum.setText(inputNum);

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAlphaNum", "a3", 5, "onRestoreInstanceState", e);
        }

    }

}
