/*
 * Converts a number to a digit code and back, driven by a mode spinner and a button. onCreate
 * builds the views and wires the button to convert. convert reads the trimmed input and the
 * selected mode index, checks the input for that mode, calls DigitCodeConverter with the fixed
 * argument 2, and shows or hides outputView. Only the input text and the mode index are saved
 * across recreation, and onRestoreInstanceState puts them back and reruns convert to rebuild the
 * output. Every entry point catches its own exceptions and reports them through ErrorDisplay with
 * a distinct number.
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
import alrinix.gcc.Settings;
import alrinix.gcc.constants.DigitCodeConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actStibitz extends Activity
{
	private EditText inputField;
	private TextView outputView;
	private TruncatingChoice modeSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// The orientation request and the theme are applied before setContentView, since a
			// theme set after the layout is inflated does not restyle the views already created.
			final gccApplication gcc = (gccApplication) getApplication();
			if (gcc.hasOrientation()) setRequestedOrientation(gcc.getOrientation());
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.stibitz);

			inputField = (EditText) findViewById(R.id.stibitz_input);
			outputView = (TextView) findViewById(R.id.stibitz_output);
			// The spinner index is the mode: 0 encodes digits, and any other index decodes a bit
			// string.
			modeSpinner = new TruncatingChoice(this,
					R.id.spinner_1, R.array.stibitz_mode_values, R.string.stibitz_mode_select);
			final Button button = (Button) findViewById(R.id.stibitz_button);
			button.setOnClickListener(createClickListener());
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actStibitz", "s5", 1, "onCreate", exception);
		}
	}

	private View.OnClickListener createClickListener()
	{
		return new View.OnClickListener()
		{
			public void onClick(View v)
			{
				convert();
			}
		};
	}

	private void convert()
	{
		try
		{
			final String plainInput = inputField.getText().toString().trim();
			final int selectedMode = modeSpinner.getSelectedIndex();
			String output = "";

			// if there is any input in the plain field
			if (plainInput.length() > 0)
			{
				// if encryption mode
				if (0 == selectedMode)
				{
					// Everything but decimal digits is dropped first, so "12-3" becomes "123", and
					// an input with no digits at all gives an empty string here.
					final String digits = plainInput.replaceAll("[^0-9]", "");
					if (!TextUtils.isInteger(digits) || Integer.parseInt(digits) < 0)
					{
						Toast.makeText(actStibitz.this, getResources().getString(R.string.err_bcd_false),
								Toast.LENGTH_SHORT).show();
						outputView.setVisibility(View.GONE);
						return;
					}
					// The digit string is parsed a second time here, only after the check above
					// has passed.
					output = DigitCodeConverter.encodeDigits(Integer.parseInt(digits), 2);
				}
				// if decryption mode
				else
				{
					// Only 0 and 1 are kept, so spaces and other separators vanish: "0001 0010"
					// becomes "00010010", length 8, which passes, while "101" has length 3 and is
					// refused.
					final String digits = plainInput.replaceAll("[^01]", "");
					if ((digits.length() == 0) || (digits.length() % 4 != 0))
					{
						Toast.makeText(actStibitz.this, getResources().getString(R.string.err_bcd_false),
								Toast.LENGTH_SHORT).show();
						outputView.setVisibility(View.GONE);
						return;
					}
					// The int from the converter is turned back into decimal text for display.
					output = Integer.toString(DigitCodeConverter.decodeDigits(digits, 2));
				}

				// If the converter returns an empty string, outputView keeps whatever text and
				// visibility it had before.
				if (output.length() > 0)
				{
					outputView.setText(output);
					outputView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				// Blank or whitespace-only input hides the output without showing a toast.
				outputView.setVisibility(View.GONE);
			}
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actStibitz", "s5", 6, "getStibitz", exception);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actStibitz", "s5", 2, "onCreateOptionsMenu", exception);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			// The output text is read before the item is checked, so Copy receives what is
			// currently shown.
			final String output = outputView.getText().toString();
			// Clearing empties the input and the output.
			if (MenuHelper.isClearItem(this, item))
			{
				inputField.setText("");
				outputView.setText("");
				// After clearing, control falls through to the superclass call rather than
				// returning true.
				outputView.setVisibility(View.GONE);
			}
			else if (MenuHelper.handleCopy(this, item, output))
			{
				return true;
			}
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actStibitz", "s5", 3, "onOptionsItemSelected", exception);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		try
		{
			final String input = inputField.getText().toString();
			final int selMode = modeSpinner.getSelectedIndex();

			// These keys must match the ones read back in onRestoreInstanceState.
			bundle.putString("input", input);
			bundle.putInt("mode", selMode);
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actStibitz", "s5", 4, "onSaveInstanceState", exception);
		}

		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);

		try
		{
			final String input = savedInstanceState.getString("input");
			final int selMode = savedInstanceState.getInt("mode");

			// The mode is selected before the text is set and convert runs, so the restored input
			// is converted under its saved mode.
			modeSpinner.select(selMode);
			inputField.setText(input);
			convert();
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actStibitz", "s5", 5, "onRestoreInstanceState", exception);
		}
	}
}
