/*
 * Runs a scytale transposition live: each change to the input or to any of the three spinners
 * reruns updateOutput. It converts the spinner indices to numbers (radius index + 2, strip width
 * index + 1) and calls ColumnTransposition.encrypt or decrypt depending on the mode index. Clear
 * resets the input and the spinners, and copy takes the text shown in outputView. The instance
 * state stores the spinner indices, not the derived numbers.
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
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ColumnTransposition;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Scytale input with mode Decode and Encode
 */
public class actScytale extends Activity
{  
    /* members -------------------------------------- */
    private EditText inputText;
    /**
     * Hidden while the input is empty, and otherwise holds the latest result.
     */
    private TextView outputView;

    /**
     * Selected index 0 encrypts and index 1 decrypts.
     */
    private TruncatingChoice modeSpinner;
    /**
     * The selected index is stored, and the value used is the index plus 2.
     */
    private TruncatingChoice radiusSpinner;
    /**
     * The value used is the index plus 1, passed as the number of characters per line.
     */
    private TruncatingChoice stripWidthSpinner;


    /* private methods -------------------------------- */

    private TextWatcher createTextWatcher()
    {
        // One factory serves all four sources; only afterTextChanged reacts.
        return new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                updateOutput();
            }

            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
            }
        };
    }

    private void updateOutput()
    {
        try
        {
            String inputString = inputText.getText().toString().trim();
            int mode = modeSpinner.getSelectedIndex();
            // the radius list starts at 2
            int radiusPercent = radiusSpinner.getSelectedIndex() + 2;
            // For example, index 0 gives 1 character per line and index 4 gives 5.
            int charsPerLine = stripWidthSpinner.getSelectedIndex() + 1;

            // An empty trimmed input hides the output without calling the cipher.
            if(inputString.length() == 0)
			{
				outputView.setText("");
				outputView.setVisibility(View.GONE);
                return;
			}

            // The two mode checks are separate ifs. Any index other than 0 or 1 leaves the output
            // as it was.
            if(mode == 0)
            {
                String text = ColumnTransposition.encrypt(inputString, radiusPercent, charsPerLine);
                outputView.setText(text);
                outputView.setVisibility(View.VISIBLE);
            }

            if(mode == 1)
            {
                String text = ColumnTransposition.decrypt(inputString, radiusPercent, charsPerLine);
                outputView.setText(text);
                outputView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            // An exception from the cipher is reported with code 6, and the output keeps its
            // previous text.
            ErrorDisplay.showError(this, "actScytale", "s1", 6, "onRestoreInstanceState", e);
        }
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
            setTheme(settings.themeResource);
			
            setContentView(R.layout.scytale);

            // find views
            inputText = (EditText) findViewById(R.id.scytale_input);
            outputView = (TextView) findViewById(R.id.scytale_output);
            // The spinners are built before the watchers are attached, because every watcher call
            // reads all three of them.
            radiusSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.scytale_select_radius_values, R.string.scytale_radius_label);
            stripWidthSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.scytale_select_stripwidth_values, R.string.scytale_stripwidth_label);
            modeSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.scytale_select_mode_values, R.string.scytale_mode_label);

            // listener
            inputText.addTextChangedListener(createTextWatcher());
            // Each spinner's shown value view gets its own watcher, so changing a selection
            // recomputes the output.
            radiusSpinner.getValueView().addTextChangedListener(createTextWatcher());
            stripWidthSpinner.getValueView().addTextChangedListener(createTextWatcher());
            modeSpinner.getValueView().addTextChangedListener(createTextWatcher());
		}
		catch (Exception e)
		{
            ErrorDisplay.showError(this, "actScytale", "s1", 1, "onCreate", e);
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
		}
		catch (Exception e)
		{
            ErrorDisplay.showError(this, "actScytale", "s1", 2, "onCreateOptionsMenu", e);
		}

		return false;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
            // The text is read before clear empties the input and hides the output.
            String result = outputView.getText().toString(); // store value in case it will be reset

            if(MenuHelper.isClearItem(this, item))
            {
                // Emptying the input fires the watcher, which hides the output. The spinner resets
                // after it fire again, but still find the input empty.
                inputText.setText("");
                radiusSpinner.select(0);
                stripWidthSpinner.select(0);
                modeSpinner.select(0);
            }
			else if(MenuHelper.handleCopy(this, item, result))
			{
				return true;
			}
		}
		catch (Exception e)
		{
            ErrorDisplay.showError(this, "actScytale", "s1", 3, "onOptionsItemSelected", e);
		}

		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        try
        {
            String inputString = savedInstanceState.getString("input");
            int mode = savedInstanceState.getInt("mode");
            int radiusSize = savedInstanceState.getInt("radius");
            int stripWidth = savedInstanceState.getInt("stripwidth");

            // The input is restored last so that the recompute it fires uses the restored spinner
            // choices.
            radiusSpinner.select(radiusSize);
            stripWidthSpinner.select(stripWidth);
            modeSpinner.select(mode);
            inputText.setText(inputString);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actScytale", "s1", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        try
        {
            // Raw indices are stored, and restore selects them again, so the +2 and +1 offsets are
            // applied only in updateOutput.
            String inputString = inputText.getText().toString();
            int radiusSize = radiusSpinner.getSelectedIndex();
            int stripWidth = stripWidthSpinner.getSelectedIndex();
            int mode = modeSpinner.getSelectedIndex();

            savedInstanceState.putString("input", inputString);
            savedInstanceState.putInt("radius", radiusSize);
            savedInstanceState.putInt("stripwidth", stripWidth);
            savedInstanceState.putInt("mode", mode);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actScytale", "s1", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(savedInstanceState);
    }
}
