/*
 * Runs one of three Roman numeral screens, picked by the "mode" intent extra. Mode 0 converts a
 * Roman numeral to a number, or a number to Roman forms, depending on a spinner. Mode 1 sums a
 * numeral additively, and any other mode shows a table with no input. Text watchers call
 * updateInputVisibility and then convert after every edit, so the output follows the fields live.
 * convert leaves its latest output in result for the copy item, and the save and restore hooks
 * carry the field text and the spinner index.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.RomanNumerals;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

@SuppressWarnings("deprecation")
public class actRoman extends Activity
{
	private final static String lineSeparator = System.getProperty("line.separator");

	/**
	 * Read from the intent in onCreate. It picks the layout, which views exist, and the branch
	 * that convert and the menu handler take.
	 */
	private int mode;
	/**
	 * Text handed to the copy menu item. It is null after empty input, an unreadable numeral, or a
	 * number outside the accepted range.
	 */
	private String result;
	/**
	 * True only for modes 0 and 1, whose layouts have input fields. It makes onCreateOptionsMenu
	 * choose the activity menu over the plain return menu.
	 */
	private boolean hasInput;
	private EditText romanInput;
	private EditText numberInput;
	private TruncatingChoice modeSpinner;
	private TextView outputView;

	public actRoman()
	{
		result = null;
		hasInput = false;
	}

	// Cmd
	private TextWatcher createWatcher()
	{
		return new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				updateInputVisibility();
				convert();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		};
	}

	/**
	 * Runs only in mode 0, the only mode with the spinner. Spinner index 0 shows the Roman field
	 * and index 1 shows the number field, so one input is visible at a time.
	 */
	private void updateInputVisibility()
	{
		if (mode == 0)
		{
			int mode = modeSpinner.getSelectedIndex();
			if (mode == 0)
			{
				romanInput.setVisibility(EditText.VISIBLE);
				numberInput.setVisibility(EditText.GONE);
			}
			if (mode == 1)
			{
				romanInput.setVisibility(EditText.GONE);
				numberInput.setVisibility(EditText.VISIBLE);
			}
		}
	}

	// Cmd
	private void convert()
	{
		// Reads the field that belongs to the current mode and spinner choice, then writes the
		// outcome to outputView and result. Any exception, such as Integer.parseInt rejecting
		// non-numeric text, goes to ErrorDisplay instead of escaping the watcher.
		try
		{
			if (mode == 0)
			{
				int selected = modeSpinner.getSelectedIndex();

				if (selected == 0)
				{
					String text = romanInput.getText().toString().trim();

					// Empty input clears and hides the output and forgets result.
					if (text.length() == 0)
					{
						result = null;
						outputView.setText("");
						outputView.setVisibility(TextView.GONE);
						return;
					}

					// Only the first element of the returned array is used below. A value of zero
					// or less counts as unreadable.
					int[] range = RomanNumerals.parseRomanRange(text);

					result = String.valueOf(range[0]);
					if (range[0] <= 0)
					{
						result = null;
						String msg = getResources().getString(R.string.err_roman_invalide);
						outputView.setText(msg);
						outputView.setVisibility(TextView.VISIBLE);
					}
					else if (RomanNumerals.isValidRoman(text) || RomanNumerals.isValidAdditiveRoman(text))
					{
						result = String.valueOf(range[0]);
						outputView.setText(range[0] + "");
						outputView.setVisibility(TextView.VISIBLE);
					}
					else
					{
						// Not a well-formed numeral: show the values it could mean.
						result = String.valueOf(range[0]);
						String errMsg = getResources().getString(R.string.err_roman_invalide);
						String couldLabel = getResources().getString(R.string.roman_could_number);
						int additiveVal = RomanNumerals.parseAdditive(text);
						// When the additive sum equals range[0], a single value is offered.
						// Otherwise both are: range[0] 14 and an additive sum of 16 give the
						// error, a blank line, the label, then "14", the or-label and "16" on one
						// line.
						if (additiveVal == range[0])
						{
							outputView.setText(errMsg + lineSeparator + lineSeparator
									+ couldLabel + lineSeparator + range[0]);
						}
						else
						{
							String orLabel = getResources().getString(R.string.roman_or_label);
							outputView.setText(errMsg + lineSeparator + lineSeparator
									+ couldLabel + lineSeparator + range[0]
									+ " " + orLabel + " " + additiveVal);
						}
						outputView.setVisibility(TextView.VISIBLE);
					}
				}
				else if (selected == 1)
				{
					String text = numberInput.getText().toString().trim();

					if (text.length() == 0)
					{
						result = null;
						outputView.setText("");
						outputView.setVisibility(TextView.GONE);
						return;
					}

					int num = Integer.parseInt(text);

					// Only 1 to 29999 is converted. Zero, negatives and 30000 or more show the
					// range error.
					if (num <= 0 || num >= 30000)
					{
						result = null;
						String msg = getResources().getString(R.string.err_roman_range);
						outputView.setText(msg);
						outputView.setVisibility(TextView.VISIBLE);
					}
					else
					{
						// Each returned form is shown on its own line as "number: form", and the
						// first one becomes the copied result.
						String[] variants = RomanNumerals.toRomanVariants(num);

						if (variants.length == 1)
						{
							result = variants[0];
							outputView.setText(text + ": " + variants[0]);
							outputView.setVisibility(TextView.VISIBLE);
						}
						if (variants.length == 2)
						{
							result = variants[0];
							outputView.setText(text + ": " + variants[0]);
							outputView.append(lineSeparator);
							outputView.append(text + ": " + variants[1]);
							outputView.setVisibility(TextView.VISIBLE);
						}
					}
				}
			}
			else if (mode == 1)
			{
				String text = romanInput.getText().toString().trim();

				// Mode 1 has no validity check, so the additive sum is always shown and stored.
				int num = RomanNumerals.parseAdditive(text);

				result = String.valueOf(num);
				outputView.setText(num + "");
				outputView.setVisibility(TextView.VISIBLE);
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRoman", "r4", 6, "getRoman", e);
		}
	}

	// Activity Res
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// Activity Setup
			gccApplication app = (gccApplication) this.getApplication();
			if (app.hasOrientation())
				this.setRequestedOrientation(app.getOrientation());

			Bundle extras = this.getIntent().getExtras();
			// The screen mode comes from the intent on every creation. Saved state keeps only the
			// field text and the spinner index.
			mode = extras.getInt("mode");

			Settings settings = new Settings(this);
			this.setTheme(settings.themeResource);

			if (mode == 0)
			{
				setContentView(R.layout.roman);
				hasInput = true;

				numberInput = (EditText) findViewById(R.id.roman_input_num);
				numberInput.addTextChangedListener(createWatcher());

				modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.roman_mode_values, R.string.roman_mode_label);
				// Watching the spinner's value view makes a new direction choice swap the visible
				// field and reconvert.
				modeSpinner.getValueView().addTextChangedListener(createWatcher());
			}
			else if (mode == 1)
			{
				setContentView(R.layout.roman_chronogram);
				hasInput = true;
			}
			else
			{
				// Returning here leaves romanInput, outputView and hasInput unset. The save hook
				// checks those fields for null, and the menu handler branches on mode.
				setContentView(R.layout.roman_table);
				return;
			}

			// Activity Ini
			romanInput = (EditText) findViewById(R.id.roman_input);
			outputView = (TextView) findViewById(R.id.roman_output);

			romanInput.addTextChangedListener(createWatcher());
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRoman", "r4", 1, "onCreate", e);
		}
	}

	// Activity Res
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			if (hasInput)
				return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
			else
				return MenuHelper.inflateDefaultReturnMenu(this, menu);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRoman", "r4", 2, "onCreateOptionsMenu", e);
			return false;
		}
	}

	// Activity Res
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			if (mode == 0 || mode == 1)
			{
				String transfer = result;

				// Each setText fires that field's watcher, which empties the output and result.
				// The spinner then goes back to index 0, the Roman field.
				if (MenuHelper.isClearItem(this, item))
				{
					if (mode == 0)
						numberInput.setText("");
					romanInput.setText("");
					if (mode == 0)
						modeSpinner.select(0);
				}
				else if (MenuHelper.handleCopy(this, item, transfer))
				{
					return true;
				}
			}

			// The table screen handles only the shared menu items. Anything it leaves unhandled
			// falls through to the framework.
			if (mode == 2)
			{
				if (MenuHelper.handleMenuItem(this, item))
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRoman", "r4", 3, "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
	}

	// Activity Lyf
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		try
		{
			String input = savedInstanceState.getString("input");
			String num = savedInstanceState.getString("num");
			// Holds the saved spinner index, not the screen mode.
			int mode = savedInstanceState.getInt("mode");

			// The spinner is restored before the text so the watchers convert with the restored
			// direction. Only mode 0 has the spinner and the number field, and mode 2 no input.
			if (modeSpinner != null) modeSpinner.select(mode);
			if (romanInput != null) romanInput.setText(input);
			if (numberInput != null) numberInput.setText(num);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRoman", "r4", 5, "onRestoreInstanceState", e);
		}
	}

	// Activity Lyf
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		try
		{
			String input = romanInput != null ? romanInput.getText().toString() : null;
			String num = numberInput != null ? numberInput.getText().toString() : null;
			// Screens without the spinner save index 0. The table screen has no fields, so it
			// saves null text.
			int mode = modeSpinner != null ? modeSpinner.getSelectedIndex() : 0;

			outState.putString("input", input);
			outState.putString("num", num);
			outState.putInt("mode", mode);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRoman", "r4", 4, "onSaveInstanceState", e);
		}
		super.onSaveInstanceState(outState);
	}
}
