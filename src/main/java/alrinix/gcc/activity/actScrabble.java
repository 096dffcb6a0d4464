/*
 * Recomputes a word analysis on every edit of the input and on every change shown by the mode or
 * language spinner. It sends the trimmed text, a mode flag, the language index and the detail flag
 * to KolnerPhonetic.encodeWord. The first element of the returned array is shown in outputView.
 * When the checkbox toggle has turned on detail view (viewMode 1), elements 1–16 fill the count,
 * sum and product fields in outputBox. viewMode is changed only by the toggle listener and is not
 * saved with the instance state. Clear resets the spinners and the input, and the watcher then
 * hides the output. Copy takes the text currently shown in outputView.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import alrinix.gcc.constants.KolnerPhonetic;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.controls.toggle.ToggleGroup;
import alrinix.gcc.gccApplication;

/**
 * Scrabble helper
 */
public class actScrabble extends Activity
{
    /* members -------------------------------------- */
    private EditText inputText;
    /**
     * Shows element 0 of the encodeWord result; it is hidden whenever that element or the input is
     * empty.
     */
    private TextView outputView;
    /**
     * The detail panel, visible only when viewMode is 1 and element 0 is non-empty.
     */
    private RelativeLayout outputBox;

    private TruncatingChoice modeSpinner;
    private TruncatingChoice languageSpinner;
    /**
     * Holds the toggle; the listener reads the tag of its first child to know the current state.
     */
    private LinearLayout checkboxLayout;

    /**
     * 0 means plain output and 1 means the detail box. It starts at 0 after every recreation,
     * because it is not saved.
     */
    private int viewMode = 0;


    /* private methods -------------------------------- */

    private TextWatcher createTextWatcher()
    {
        // Only afterTextChanged acts, so each edit of the input runs updateScrabble once, after
        // the new text is in place.
        return new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                updateScrabble();
            }

            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
            }
        };
    }

    /**
     * Behaves the same as createTextWatcher but is attached to the text views that the spinners
     * expose through getValueView. A change in a spinner's shown value therefore reruns the
     * analysis.
     */
    private TextWatcher createModeWatcher()
    {
        return new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                updateScrabble();
            }

            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
            }
        };
    }

    /**
     * All three triggers call this, and it reads every control afresh each time, so the call order
     * does not matter.
     */
    private void updateScrabble()
    {
        try
        {
            String inputString = inputText.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();
            int language = languageSpinner.getSelectedIndex();

            // Empty or whitespace-only input hides both views and returns before encodeWord is
            // called.
            if(inputString.length() == 0)
            {
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                outputBox.setVisibility(View.GONE);
                return;
            }

            Log.i("scrable", "GOIN" + inputString);

            // Spinner index 0 is sent as true for the second argument, and the detail flag is true
            // only in viewMode 1.
            String[] info = KolnerPhonetic.encodeWord(inputString, mode == 0, language, viewMode == 1);
            Log.i("scrable", "COMEOUT" + info[0]);

            // An empty element 0 hides the detail box too, even in detail view.
            if(info[0].length() > 0)
            {
                outputView.setText(info[0]);
                outputView.setVisibility(View.VISIBLE);

                if(viewMode == 1)
                {
                    // Elements 14–16 are the counts (characters, letters, digits), 1–4 the sums,
                    // 5–7 the ct fields, 8–10 the products and 11–13 the cp fields. The views are
                    // looked up by id on every update.
                    TextView view = (TextView) findViewById(R.id.crosstotal_output_count_char);
                    view.setText(info[14]);

                    view = (TextView) findViewById(R.id.crosstotal_output_count_letter);
                    view.setText(info[15]);

                    view = (TextView) findViewById(R.id.crosstotal_output_count_digit);
                    view.setText(info[16]);

                    view = (TextView) findViewById(R.id.crosstotal_output_sum_normal);
    				view.setText(info[1]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_sum_crosstotal);
    				view.setText(info[2]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_sum_interated);
    				view.setText(info[3]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_sum_alternating);
    				view.setText(info[4]);

                    view = (TextView) findViewById(R.id.crosstotal_output_ct_normal);
    				view.setText(info[5]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_ct_interated);
    				view.setText(info[6]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_ct_alternating);
    				view.setText(info[7]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_product_normal);
    				view.setText(info[8]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_product_crosstotal);
    				view.setText(info[9]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_product_interated);
    				view.setText(info[10]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_cp_normal);
    				view.setText(info[11]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_cp_crosstotal);
    				view.setText(info[12]);

    	            view = (TextView) findViewById(R.id.crosstotal_output_cp_interated);
    				view.setText(info[13]);

                    outputBox.setVisibility(View.VISIBLE);
                }
                else
                {
                    outputBox.setVisibility(View.GONE);
                }
            }
            else
            {
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                outputBox.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            // Any exception is reported with code 6, and the views keep whatever was set before
            // it.
            ErrorDisplay.showError(this, "actScrabble", "s4", 6, "getScrabble", e);
        }
    }

    /**
     * Flips viewMode based on the toggle's current tag and then recomputes. For example, a tag of
     * "1" gives mode 0, setChecked(false) and a hidden detail box; any other tag gives mode 1.
     */
    public View.OnClickListener createViewToggleListener(final ToggleGroup toggleGroup)
    {
		// The layout is captured when the listener is built, so checkboxLayout must already be
		// assigned at that point.
		final LinearLayout container = checkboxLayout;

		return new View.OnClickListener()
		{
			public void onClick(View view)
			{
				ImageButton checkbox = (ImageButton) container.getChildAt(0);

				// The tag must be a String, and only "1" counts as set.
				boolean isSet = ((String) checkbox.getTag()).equals("1");
                int mode = isSet ? 0 : 1;

                toggleGroup.setChecked(mode == 1);
                viewMode = mode;

				updateScrabble();
            }
        };
    }


    /* override stuff -------------------------------- */

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		try
		{
            gccApplication app = (gccApplication) getApplication();

            if(app.hasOrientation())
            {
                this.setRequestedOrientation(app.getOrientation());
            }

            // themes
            Settings settings = new Settings(this);
            // The theme is set before setContentView so the scrabble layout is inflated with it.
            setTheme(settings.themeResource);
			
            setContentView(R.layout.scrabble);

            // find views
            inputText = (EditText) findViewById(R.id.scrabble_input_text);
            // Assigned before the toggle listener is created below, because that listener keeps
            // this reference.
            checkboxLayout = (LinearLayout) findViewById(R.id.checkbox_1);
            outputView = (TextView) findViewById(R.id.scrabble_output);
            outputBox = (RelativeLayout) findViewById(R.id.output_box);
            modeSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.scrabble_mode_values, R.string.scrabble_mode_label);
            languageSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.scrabble_language_values, R.string.scrabble_language_label);
            ToggleGroup toggleGroup = new ToggleGroup(this, settings, checkboxLayout, R.string.scrabble_view_box_label);
            // The same listener is set on the children of the toggle layout, so every one of them
            // flips the view mode.
            ToggleGroup.setClickListenerAll(checkboxLayout, createViewToggleListener(toggleGroup));

            // listener
            inputText.addTextChangedListener(createTextWatcher());
            modeSpinner.getValueView().addTextChangedListener(createModeWatcher());
            languageSpinner.getValueView().addTextChangedListener(createModeWatcher());
		}
		catch (Exception e)
		{
            ErrorDisplay.showError(this, "actScrabble", "s4", 1, "onCreate", e);
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
            // There are no per-mode menus here, unlike the RSA screen.
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
		}
		catch (Exception e)
		{
            ErrorDisplay.showError(this, "actScrabble", "s4", 2, "onCreateOptionsMenu", e);
		}

		return false;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
            // Copy receives whatever outputView currently shows, which is empty when the output is
            // hidden.
            String result = outputView.getText().toString(); // store value in case it will be reset

            if(MenuHelper.isClearItem(this, item))
            {
                // Setting the input to "" fires the watcher, which takes the empty-input path and
                // hides both output views.
                modeSpinner.select(0);
                languageSpinner.select(0);
                inputText.setText("");
            }
			else if(MenuHelper.handleCopy(this, item, result))
			{
				return true;
			}
		}
		catch (Exception e)
		{
            ErrorDisplay.showError(this, "actScrabble", "s4", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        try
        {
            String inputString = savedInstanceState.getString("input_text");
            int mode = savedInstanceState.getInt("mode");
            int language = savedInstanceState.getInt("language");

            // The spinners are restored before the input so that the recompute fired by the new
            // text sees the restored mode and language.
            languageSpinner.select(language);
            modeSpinner.select(mode);
            inputText.setText(inputString);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actScrabble", "s4", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        try
        {
            String inputString = inputText.getText().toString();
            int mode = modeSpinner.getSelectedIndex();
            int language = languageSpinner.getSelectedIndex();

            // Only the text and the two spinner indices are saved; viewMode is not.
            savedInstanceState.putString("input_text", inputString);
            savedInstanceState.putInt("language", language);
            savedInstanceState.putInt("mode", mode);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actScrabble", "s4", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(savedInstanceState);
    }
}
