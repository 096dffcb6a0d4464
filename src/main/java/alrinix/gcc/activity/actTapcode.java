/*
 * Encodes text to tap code and decodes it back, using two inputs, one for each direction, plus a
 * mode spinner and a version spinner. A watcher on the mode spinner's value view swaps which input
 * is visible whenever the shown mode text changes. The button runs convert, which clears the
 * output, checks the input for the chosen mode and calls PolybiusSquare.encrypt or decrypt. Both
 * input texts and both spinner indices are saved and restored, but the output is not saved and
 * restoring does not rerun convert.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.PolybiusSquare;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Tap code conversion through PolybiusSquare, with separate inputs for encoding and decoding.
 * Only the input for the selected mode is shown. The version spinner index is passed through
 * unchanged.
 */
public class actTapcode extends Activity
{
	/**
	 * Input for mode 0; its text is only used when mode 0 is selected.
	 */
	private EditText encodeInput;
	/**
	 * Input for mode 1; its text is only used when mode 1 is selected.
	 */
	private EditText decodeInput;
	private TextView outputView;
	private TruncatingChoice modeSpinner;
	private TruncatingChoice versionSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			final gccApplication gcc = (gccApplication) getApplication();
			if (gcc.hasOrientation()) setRequestedOrientation(gcc.getOrientation());
			final Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.tapcode);

			this.encodeInput = (EditText) findViewById(R.id.tapcode_input_encode);
			this.decodeInput = (EditText) findViewById(R.id.tapcode_input_decode);
			this.outputView = (TextView) findViewById(R.id.tapcode_output);

			this.modeSpinner = new TruncatingChoice(this,
					R.id.spinner_2, R.array.tapcode_mode_values, R.string.tapcode_mode_label);
			this.versionSpinner = new TruncatingChoice(this,
					R.id.spinner_1, R.array.tapcode_version_values, R.string.tapcode_version_label);
			final Button button = (Button) findViewById(R.id.tapcode_button);
			button.setOnClickListener(createClickListener());
			// The watcher is attached to the spinner's value view rather than to a selection
			// callback, so it reacts to any change of that view's text.
			this.modeSpinner.getValueView().addTextChangedListener(createTextWatcher());
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actTapcode", "t2", 1, "onCreate", exception);
		}
	}

	private TextWatcher createTextWatcher()
	{
		return new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{ }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{ }

			@Override
			public void afterTextChanged(Editable s)
			{
				updateInputVisibility();
			}
		};
	}

	/**
	 * Only indices 0 and 1 change anything here, and any other index leaves both inputs as they
	 * were.
	 */
	private void updateInputVisibility()
	{
		final int selectedMode = this.modeSpinner.getSelectedIndex();

		if (0 == selectedMode)
		{
			this.encodeInput.setVisibility(View.VISIBLE);
			this.decodeInput.setVisibility(View.GONE);
		}
		if (1 == selectedMode)
		{
			this.encodeInput.setVisibility(View.GONE);
			this.decodeInput.setVisibility(View.VISIBLE);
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
			// Both inputs are read on every call, though only the one for the selected mode is
			// used.
			final String plainInput = this.encodeInput.getText().toString().trim();
			final String cipherInput = this.decodeInput.getText().toString().trim();
			final int selectedMode = this.modeSpinner.getSelectedIndex();
			final int version = this.versionSpinner.getSelectedIndex();
			String output = null;

			// The old output is emptied and hidden first, so a refused input leaves nothing to
			// copy.
			this.outputView.setText("");
			this.outputView.setVisibility(View.GONE);

			// if encryption mode
			if (0 == selectedMode)
			{
				// Blank input only shows a toast.
				if (plainInput.length() <= 0)
				{
					Toast.makeText(actTapcode.this, R.string.err_tapcode_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				output = PolybiusSquare.encrypt(plainInput, version);
			}

			// if decryption mode
			if (1 == selectedMode)
			{
				if (cipherInput.length() <= 0)
				{
					Toast.makeText(actTapcode.this, R.string.err_tapcode_empty, Toast.LENGTH_SHORT).show();
					return;
				}

				// Only the digits 1 to 5 count for the parity check. "11 23 4" keeps "11234",
				// length 5, and is refused, while "11 23" keeps "1123", length 4, and passes. The
				// filtered string is used only for this check, and decrypt receives the trimmed
				// input with its separators still in it.
				final String filtered = cipherInput.replaceAll("[^12345]", "");
				if ((filtered.length() % 2) == 1)
				{
					Toast.makeText(actTapcode.this, R.string.err_tapcode_check_input,
							Toast.LENGTH_SHORT).show();
					return;
				}

				output = PolybiusSquare.decrypt(cipherInput, version);
			}


			// An empty result from the converter is reported as bad input, and the old output
			// is emptied and hidden.
			if (output.length() > 0)
			{
				this.outputView.setText(output);
				this.outputView.setVisibility(View.VISIBLE);
			}
			else
			{
				Toast.makeText(actTapcode.this, R.string.err_tapcode_check_input,
						Toast.LENGTH_SHORT).show();
				this.outputView.setText("");
				this.outputView.setVisibility(View.GONE);
			}
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actTapcode", "t2", 8, "gettapcode", exception);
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
			ErrorDisplay.showError(this, "actTapcode", "t2", 2, "onCreateOptionsMenu", exception);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			final String output = this.outputView.getText().toString();
			if (MenuHelper.isClearItem(this, item))
			{
				// Clearing also resets both spinners to their first entry along with emptying both
				// inputs and the output.
				this.encodeInput.setText("");
				this.decodeInput.setText("");
				this.modeSpinner.select(0);
				this.versionSpinner.select(0);
				this.outputView.setText("");
				this.outputView.setVisibility(View.GONE);
			}
			else if (MenuHelper.handleCopy(this, item, output))
			{
				return true;
			}
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actTapcode", "t2", 3, "onOptionsItemSelected", exception);
		}
		// Clear falls through to here instead of returning true, and only a handled copy returns
		// early.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		try
		{
			final String inputStringEncode = this.encodeInput.getText().toString();
			final String inputStringDecode = this.decodeInput.getText().toString();
			final int selMode = this.modeSpinner.getSelectedIndex();
			final int version = this.versionSpinner.getSelectedIndex();

			// These keys must match the ones read in onRestoreInstanceState: "inputEnc",
			// "inputDec", "mode" and "version".
			bundle.putString("inputEnc", inputStringEncode);
			bundle.putString("inputDec", inputStringDecode);
			bundle.putInt("mode", selMode);
			bundle.putInt("version", version);
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actTapcode", "t2", 4, "onSaveInstanceState", exception);
		}

		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);

		try
		{
			final String inputStringEncode = savedInstanceState.getString("inputEnc");
			final String inputStringDecode = savedInstanceState.getString("inputDec");
			final int mode = savedInstanceState.getInt("mode");
			final int version = savedInstanceState.getInt("version");

			// The spinners are set before the texts. Unlike the button, nothing here checks or
			// converts the restored input.
			this.modeSpinner.select(mode);
			this.versionSpinner.select(version);
			this.encodeInput.setText(inputStringEncode);
			this.decodeInput.setText(inputStringDecode);
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actTapcode", "t2", 5, "onRestoreInstanceState", exception);
		}
	}
}
