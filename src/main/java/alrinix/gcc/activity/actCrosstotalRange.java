/*
 * Lists every integer in a range whose digit sum, digit-sum digital root or alternating digit sum,
 * chosen by the mode spinner, equals a target value. calculateRange checks that the three fields
 * hold integers and orders the bounds. It refuses spans wider than 100000, scans the range and
 * shows the hits one per line. The menu clears the fields or copies the visible list through
 * MenuHelper. The raw field texts and the mode index are saved in the instance state, and the
 * search is rerun on restore.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.Numerology;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actCrosstotalRange
	extends Activity {
	/**
	 * Separator placed after each hit. The trailing one is removed by the trim after the scan.
	 */
	private static String lineSeparator = System.getProperty("line.separator");

	private EditText startInput;
	private EditText endInput;
	private EditText valueInput;
	private TextView output;
	private TruncatingChoice modeSpinner;

	/*
	 * Click events
	 */
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				calculateRange();
			}
		};
	}

	private void calculateRange() {
		try {
			String value = this.valueInput.getText().toString().trim();
			String start = this.startInput.getText().toString().trim();
			String end = this.endInput.getText().toString().trim();

			// Emptied first, so a refused input or a search without hits leaves no old list to
			// copy.
			this.output.setText("");

			// All three fields must be non-empty and pass TextUtils.isInteger. Otherwise a toast
			// is shown and the output is hidden.
			if ( value.equals("") || !TextUtils.isInteger(value) ||
				 start.equals("") || !TextUtils.isInteger(start) ||
				 end.equals("") || !TextUtils.isInteger(end) ) {
				Toast.makeText(this, getResources().getString(R.string.err_crosstotal_range_no_integer),
					Toast.LENGTH_SHORT).show();
				this.output.setVisibility(View.GONE);
				return;
			}

			int type = this.modeSpinner.getSelectedIndex();
			int st = Integer.parseInt(start);
			int en = Integer.parseInt(end);
			int val = Integer.parseInt(value);

			// Reversed bounds are swapped; for example, start 50 and end 10 scan from 10 to 50.
			if ( st > en ) {
				int tmp = st;
				st = en;
				en = tmp;
			}

			// The span is checked after the swap. For example, 0 to 100000 (100001 numbers) is
			// allowed, but 0 to 100001 is refused with a toast.
			if ( (en - st) > 100000 ) {
				Toast.makeText(this, getResources().getString(R.string.err_crosstotal_range_too_big),
					Toast.LENGTH_SHORT).show();

				this.output.setVisibility(View.GONE);
				return;
			}

			String results = "";

			// Both bounds are included. A mode index other than 0 to 2 matches nothing, so the
			// output ends up hidden.
			for ( int i = st; i <= en; i++ ) {
				if ( type == 0 ) {
					if ( Numerology.digitSum(i) == val )
						results += i + lineSeparator;
				} else if ( type == 1 ) {
					// Mode 1 takes the digital root of the digit sum, not of i itself.
					int ct = Numerology.digitSum(i);
					if ( Numerology.digitalRoot(ct) == val )
						results += i + lineSeparator;
				} else if ( type == 2 ) {
					// The alternating digit sum is computed on the decimal string form of i.
					if ( Numerology.alternatingDigitSum(String.valueOf(i)) == val )
						results += i + lineSeparator;
				}
			}

			// After trim, an empty result means there were no hits, so the output stays hidden.
			results = results.trim();
			if ( results.length() > 0 ) {
				this.output.setText(results);
				this.output.setVisibility(View.VISIBLE);
			} else
				this.output.setVisibility(View.GONE);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotalRange", "c16", 6, "getCrosstotalRange", ex);
		}
	}

	/*
	 * Activity events
	 */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);

		try {
			gccApplication application = (gccApplication) getApplication();
			if ( application.hasOrientation() )
				setRequestedOrientation(application.getOrientation());

			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.crosstotal_range);

			this.valueInput = (EditText) findViewById(R.id.crosstotal_range_value);
			this.startInput = (EditText) findViewById(R.id.crosstotal_range_start);
			this.endInput = (EditText) findViewById(R.id.crosstotal_range_end);
			this.output = (TextView) findViewById(R.id.crosstotal_range_output);

			this.modeSpinner = new TruncatingChoice(
				this,
				R.id.spinner_1,
				R.array.crosstotal_range_select_mode_values,
				R.string.crosstotal_range_mode_select);

			Button calculateButton = (Button) findViewById(R.id.crosstotal_range_button);
			calculateButton.setOnClickListener(createClickListener());
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotalRange", "c16", 1, "onCreate", ex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu( android.view.Menu menu ) {
		try {
			return MenuHelper.inflateDefaultActivityMenu(this, menu);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotalRange", "c16", 2, "onCreateOptionsMenu",
				ex);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		try {
			// Copy takes the text that is currently shown. It is empty after a refused input,
			// because calculateRange clears it first.
			String output = this.output.getText().toString();

			// Clear empties the three fields and the output but keeps the selected mode.
			if ( MenuHelper.isClearItem(this, item) ) {
				this.valueInput.setText("");
				this.startInput.setText("");
				this.endInput.setText("");
				this.output.setText("");
				this.output.setVisibility(View.GONE);
			} else if ( MenuHelper.handleCopy(this, item, output) )
				return true;
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotalRange", "c16", 3,
				"onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState( Bundle savedInstanceState ) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			String value = savedInstanceState.getString("value");
			String start = savedInstanceState.getString("start");
			String end = savedInstanceState.getString("end");
			int type = savedInstanceState.getInt("mode");

			// The mode and the fields are restored before calculateRange reruns the search with
			// them.
			this.modeSpinner.select(type);

			this.valueInput.setText(value);
			this.startInput.setText(start);
			this.endInput.setText(end);

			calculateRange();
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotalRange", "c16", 5,
				"onRestoreInstanceState", ex);
		}
	}

	@Override
	public void onSaveInstanceState( Bundle outState ) {
		// Saves the raw, untrimmed field texts and the mode index before calling super. The keys
		// match the ones read in onRestoreInstanceState.
		try {
			String value = this.valueInput.getText().toString();
			String start = this.startInput.getText().toString();
			String end = this.endInput.getText().toString();
			int type = this.modeSpinner.getSelectedIndex();

			outState.putString("value", value);
			outState.putString("start", start);
			outState.putString("end", end);
			outState.putInt("mode", type);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotalRange", "c16", 4,
				"onSaveInstanceState", ex);
		}

		super.onSaveInstanceState(outState);
	}
}
