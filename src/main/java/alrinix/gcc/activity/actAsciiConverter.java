/*
 * Runs the text field through TextDescriber.describeText or the number field through
 * describeCharCodes, and shows the returned description. It can also fill a table of sums, cross
 * totals, products and counts. A spinner picks the field, and watchers on both fields and on the
 * spinner's value view recompute on every change, the spinner watcher first switching which field
 * is visible. crossTotalMode, flipped by the toggle listener, decides whether the table is
 * requested and shown. Both inputs and the mode are saved to the Bundle, and restoring the text
 * fires the watchers again.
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

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextDescriber;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.controls.toggle.ToggleGroup;
import alrinix.gcc.gccApplication;

public class actAsciiConverter extends Activity {
    private EditText inputText;
    private EditText inputNum;
    private TextView outputText;
    private LinearLayout checkboxLayout;
    private RelativeLayout outputBox;
    private TruncatingChoice modeSpinner;

    // toggle values
    private int crossTotalMode = 0;  // 0/1 = Off/On

    // input change listener
    private TextWatcher createTextWatcher() {
        // Attached to both input fields; their edits never change which field is visible, so only
        // convert runs.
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
        // Attached to the spinner's value view. Visibility is updated before convert so the field
        // on screen matches the mode convert uses.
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

        if (mode == 0)  {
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

        try {

            // get inputs and settings
            String inputT = inputText.getText().toString().trim(),
                    inputN = inputNum.getText().toString().trim(),
                    asciiInput;
            // Index 0 picks the text field and any other index picks the number field. Only 0 and
            // 1 call a describer, though, so any other index leaves A null.
            int asciiMode = modeSpinner.getSelectedIndex();

            String[] A = null;

            // adjust input depending on mode
            if (asciiMode == 0) asciiInput = inputT;
            else asciiInput = inputN;

            // if nothing ist typed in
            if (asciiInput.length() < 1)  {
                // reset output stuff
                outputText.setVisibility(View.GONE);
                // Emptiness is tested after trimming, so whitespace-only input hides the outputs
                // just like an empty field. outputText keeps its old text here and is only hidden.
                outputBox.setVisibility(View.GONE);
                return;
            }

            // The boolean tells the describer whether to fill the total and count entries as well
            // as the description.
            if (asciiMode == 0) A = TextDescriber.describeText(asciiInput, this.crossTotalMode == 1);
            if (asciiMode == 1) A = TextDescriber.describeCharCodes(asciiInput, this.crossTotalMode == 1);

            // which part of the array has what
            // 0 - Beschreibung des Wortes oder Satzes, 1 - Summe der Zeichen-Codes normal,
            // 2 - Summe der Zeichen-Codes Quersumme,   3 - Summe der Zeichen-Codes iteriert,
            // 4 - Summe der Zeichen-Codes alternierend, 5 - Quersumme normal,

            // 6 - Quersumme iteriert,                   7 - Quersumme alternierend,
            // 8 - Produkt der Zeichen-Codes normal,     9 - Produkt der Zeichen-Codes Querprodukt,
            // 10 - Produkt der Zeichen-Codes iteriert,  11 - Querprodukt normal,

            // 12 - Querprodukt Quersumme,               13 - Querprodukt iteriert,
            // 14 - Anzahl der Zeichen,                     15 - Anzahl der Buchstaben,     16 - Anzahl der Ziffern

            // no result for the selected mode
            if (A == null)  {
                // A is null when the mode index is neither 0 nor 1, or when the chosen describer
                // returns null. Both cases hide the outputs without a message.
                outputText.setVisibility(View.GONE);
                outputBox.setVisibility(View.GONE);
                return;
            }

            // set output text and display
            outputText.setText(A[0]);
            // A[0] is the description. Indices 1 to 16 are read only when totals are on, so the
            // array must then have at least 17 entries, or the exception ends in the catch below.
            outputText.setVisibility(View.VISIBLE);

            // The cells are looked up on every call. When totals are off, the table is only
            // hidden, and its cells keep the values from the last run with totals on.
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
            ErrorDisplay.showError(this, "actAsciiConverter", "a4", 6, "getAsciiConverter", e);
        }

    }


    // crosstotal layout click listener
    public View.OnClickListener createCheckListener(final ToggleGroup group) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tag "1" means currently checked, so a click unchecks
                int on = 0;
                // The first child of checkboxLayout must be an ImageButton with a String tag, or
                // the casts fail at click time. Each click flips the group and stores the new
                // state in crossTotalMode, and convert then shows or hides the table.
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
            gccApplication app = (gccApplication)this.getApplication();

            // set orientation
            if (app.hasOrientation()) this.setRequestedOrientation(app.getOrientation());

            // One Settings instance supplies the theme and is also handed to the ToggleGroup.
            Settings settings = new Settings(this);

            // get theme
            this.setTheme(settings.themeResource);

            // The layout is set after setTheme, so the inflated views use that theme.
            this.setContentView(R.layout.ascii_converter);

            inputText = (EditText)this.findViewById(R.id.ascii_input);
            inputNum = (EditText)this.findViewById(R.id.ascii_input_num);
            outputText = (TextView)this.findViewById(R.id.ascii_output);
            checkboxLayout = ((LinearLayout)this.findViewById(R.id.checkbox_1));
            outputBox = ((RelativeLayout)this.findViewById(R.id.output_box));

            // The check listener needs only box and checkboxLayout, which are both assigned by
            // this point even though the spinner comes later.
            ToggleGroup box = new ToggleGroup(this, settings, checkboxLayout,
                    R.string.ascii_view_box_label);
            ToggleGroup.setClickListenerAll(checkboxLayout, this.createCheckListener(box));


            modeSpinner = new TruncatingChoice(this, R.id.spinner_1,
                    R.array.ascii_mode_values,
                    R.string.ascii_select_mode_label);

            // add listener
            inputText.addTextChangedListener(this.createTextWatcher());
            inputNum.addTextChangedListener(this.createTextWatcher());
            // Watchers are attached last, so convert cannot run while the spinner or any view
            // field is still unassigned.
            modeSpinner.getValueView().addTextChangedListener(this.createRecalcWatcher());

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAsciiConverter", "a4", 1, "onCreate", e);
        }

    }


    // create options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {

            // This screen calls inflateDefaultActivityReturnMenu rather than
            // inflateDefaultActivityMenu; a failure returns false and no menu is shown.
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAsciiConverter", "a4", 2, "onCreateOptionsMenu", e);
            return false;
        }

    }


    // handle selected item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            // get content
            String content;
            // Read before the clear branch, so a copy gets the output shown when the item was
            // chosen.
            content = outputText.getText().toString();

            // clear stuff
            if (MenuHelper.isClearItem(this, item))  {
                // clear inputs
                modeSpinner.select(0);
                // The mode goes back to index 0 before the fields are emptied, so the
                // watcher-driven convert sees empty input and hides the table.
                inputText.setText("");
                inputNum.setText("");

                // Only outputText is emptied and hidden here. outputBox is left to convert, which the
                // cleared inputs trigger through their watchers.
                outputText.setText("");
                outputText.setVisibility(View.GONE);
            }
            // copy stuff if not empty
            else if (MenuHelper.handleCopy(this, item, content))  {
                // A true result from handleCopy marks the item as handled; otherwise the call
                // falls through to the superclass.
                return true;
            }

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAsciiConverter", "a4", 3, "onOptionsItemSelected", e);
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

            int mode = modeSpinner.getSelectedIndex();

            // put values
            outState.putString("input_num", inputN);
            outState.putString("input", inputT);
            // The keys "input_num", "input" and "mode" must match onRestoreInstanceState;
            // crossTotalMode is not stored.
            outState.putInt("mode", mode);

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAsciiConverter", "a4", 4, "onSaveInstanceState", e);
        }

        // super runs outside the try, so framework state is still saved if reading the fields
        // fails.
        super.onSaveInstanceState(outState);
    }


    // restore values
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {

            // restore values
            String inputNum = savedInstanceState.getString("input_num");
            String inputText = savedInstanceState.getString("input");
            // Bundle.getInt yields 0 for a missing key, which selects the text field.
            int mode = savedInstanceState.getInt("mode");

            // set values
            modeSpinner.select(mode);
            // The mode is set first, so the convert calls fired by these setText calls use the
            // restored mode. The text field is set last, so the final convert sees both restored
            // inputs.
            this.inputNum.setText(inputNum);
            this.inputText.setText(inputText);

        }  catch (Exception e)  {
            // show error
            ErrorDisplay.showError(this, "actAsciiConverter", "a4", 5, "onRestoreInstanceState", e);
        }

    }


}
