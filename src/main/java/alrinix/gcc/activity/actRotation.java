/*
 * Shifts the letters of the input with Caesar.shiftWithDirection and redraws the result when the
 * text, either spinner, or the step buttons change. The shift amount is the number spinner's
 * selected index, and direction index 1 means backward, any other forward. The increment and
 * decrement buttons step the shift around 26 positions. The menu handler clears all controls or
 * copies the output on screen. Input, shift and direction survive recreation through the saved
 * state.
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

import alrinix.gcc.R;
import alrinix.gcc.constants.Caesar;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

@SuppressWarnings("deprecation")
public class actRotation extends Activity
{
	private EditText input;
	private TruncatingChoice numSpinner;
	private TruncatingChoice directionSpinner;
	private TextView outputView;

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
				updateOutput();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		};
	}

	// Cmd
	private View.OnClickListener createIncListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Wraps past the last of 26 positions, so index 25 steps to 0. updateOutput is
				// then called directly.
				int spinnerNum = (numSpinner.getSelectedIndex() + 1) % 26;
				numSpinner.select(spinnerNum);
				updateOutput();
			}
		};
	}

	// Cmd
	private View.OnClickListener createDecListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Adding 25 instead of subtracting 1 keeps the left operand non-negative, because
				// Java's % keeps the sign of the left side. Index 0 gives (0 + 25) % 26 = 25,
				// where (0 - 1) % 26 would give -1.
				int spinnerNum = (numSpinner.getSelectedIndex() + 25) % 26;
				numSpinner.select(spinnerNum);
				updateOutput();
			}
		};
	}

	// Cmd
	private void updateOutput()
	{
		try
		{
			String value = input.getText().toString();
			// The selected index is passed to Caesar directly as the shift amount.
			int num = numSpinner.getSelectedIndex();
			int direction = directionSpinner.getSelectedIndex();
			Caesar.Direction dir = Caesar.Direction.forward;
			String res = null;
			value = value.trim();

			if (num < 0 && num > 26)
				num = 0;

			// Only index 1 of the direction spinner switches to backward; every other index keeps
			// forward.
			if (direction == 1)
				dir = Caesar.Direction.backward;

			// The value was trimmed above, so whitespace-only input hides the output instead of
			// being shifted.
			if (value.length() > 0)
			{
				res = Caesar.shiftWithDirection(value, num, dir);
				outputView.setText(res);
				outputView.setVisibility(TextView.VISIBLE);
			}
			else
			{
				outputView.setText("");
				outputView.setVisibility(TextView.GONE);
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotation", "r5", 6, "getRotation", e);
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

			Settings settings = new Settings(this);
			this.setTheme(settings.themeResource);

			setContentView(R.layout.rotation);

			// Activity Ini
			input = (EditText) findViewById(R.id.rotation_input);
			outputView = (TextView) findViewById(R.id.rotation_output);

			numSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.rotation_num_values, R.string.rotation_select_num_label);
			directionSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.rotation_direction_values, R.string.rotation_select_direction_label);

			input.addTextChangedListener(createWatcher());
			// When either spinner's shown value changes, its watcher reconverts the current text.
			numSpinner.getValueView().addTextChangedListener(createWatcher());
			directionSpinner.getValueView().addTextChangedListener(createWatcher());

			Button btnInc = (Button) findViewById(R.id.rotation_inc_button);
			Button btnDec = (Button) findViewById(R.id.rotation_dec_button);
			btnInc.setOnClickListener(createIncListener());
			btnDec.setOnClickListener(createDecListener());
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotation", "r5", 1, "onCreate", e);
		}
	}

	// Activity Res
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotation", "r5", 2, "onCreateOptionsMenu", e);
			return false;
		}
	}

	// Activity Res
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			String transfer = outputView.getText().toString();

			// After the text is emptied, the shift and the direction both return to index 0, which
			// means forward.
			if (MenuHelper.isClearItem(this, item))
			{
				input.setText("");
				numSpinner.select(0);
				directionSpinner.select(0);
			}
			else if (MenuHelper.handleCopy(this, item, transfer))
			{
				return true;
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotation", "r5", 3, "onOptionsItemSelected", e);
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
			String c = savedInstanceState.getString("input");
			int r = savedInstanceState.getInt("rotation");
			int d = savedInstanceState.getInt("direction");

			// Both spinners are set before the text, so the watcher fired by setText shifts with
			// the restored amount and direction.
			numSpinner.select(r);
			directionSpinner.select(d);
			input.setText(c);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotation", "r5", 5, "onRestoreInstanceState", e);
		}
	}

	// Activity Lyf
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		try
		{
			String c = input.getText().toString();
			int r = numSpinner.getSelectedIndex();
			int d = directionSpinner.getSelectedIndex();

			outState.putString("input", c);
			outState.putInt("rotation", r);
			outState.putInt("direction", d);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotation", "r5", 4, "onSaveInstanceState", e);
		}
		super.onSaveInstanceState(outState);
	}
}
