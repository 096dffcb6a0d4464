/*
 * Shows character, letter and digit counts for a text, together with sums, products, digit sums
 * and digital roots of its numeric encoding. The Calculate button runs updateOutputs, which trims
 * the input, encodes it through Numerology in one of two ways chosen by the mode spinner, and
 * writes each derived value into its own TextView inside outputBox. The menu items that copy a
 * value share the ids of these result views, so onOptionsItemSelected maps an item id straight to
 * the view whose text goes to the clipboard. The input text and the mode index are saved in the
 * instance state, and they are recomputed on restore.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.Numerology;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actCrosstotal
	extends Activity {
	private EditText input;
	private TruncatingChoice modeSpinner;
	/**
	 * Container for all the result views. It is shown only after a non-empty input has been fully
	 * computed.
	 */
	private RelativeLayout outputBox;

	/*
	 * Click events
	 */
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				updateOutputs();
			}
		};
	}

	/**
	 * The three counts are taken from the trimmed text itself; every sum and product is taken from
	 * the encoded string add.
	 */
	private void updateOutputs() {
		try {
			String text = input.getText().toString().trim();
			int type = modeSpinner.getSelectedIndex();

			// Input made only of whitespace counts as empty after trim. It hides the box but
			// leaves the old values in the views.
			if ( text.length() > 0 ) {
				String add;

				// Mode 0 uses encodeWord, and every other index uses encodeWordReversible with
				// true. Each value has "" appended to make it a String, because TextView.setText
				// called with a bare int treats it as a resource id.
				if ( type == 0 )
					add = Numerology.encodeWord(text);
				else
					add = Numerology.encodeWordReversible(text, true);

				((TextView) findViewById(R.id.crosstotal_output_count_char)).setText(Numerology
					.countCharacters(text) + "");
				((TextView) findViewById(R.id.crosstotal_output_count_letter)).setText(Numerology
					.countLetters(text) + "");
				((TextView) findViewById(R.id.crosstotal_output_count_digit)).setText(Numerology.countDigits(text) +
																					  "");

				((TextView) findViewById(R.id.crosstotal_output_ct_normal)).setText(Numerology.sumOfDigitSums(add) +
																					"");
				((TextView) findViewById(R.id.crosstotal_output_ct_interated)).setText(Numerology
					.digitalRootOfDigitSums(add) + "");
				((TextView) findViewById(R.id.crosstotal_output_ct_alternating)).setText(Numerology
					.alternatingDigitSum(add) + "");

				((TextView) findViewById(R.id.crosstotal_output_sum_normal)).setText(Numerology.sumNumbers(add) + "");
				((TextView) findViewById(R.id.crosstotal_output_sum_crosstotal)).setText(Numerology.digitSumOfSum(add) +
																						 "");
				((TextView) findViewById(R.id.crosstotal_output_sum_interated)).setText(Numerology
					.digitalRootOfSum(add) + "");
				((TextView) findViewById(R.id.crosstotal_output_sum_alternating)).setText(Numerology
					.alternatingSum(add) + "");

				((TextView) findViewById(R.id.crosstotal_output_cp_normal)).setText(Numerology
					.productOfDigitProducts(add) + "");
				((TextView) findViewById(R.id.crosstotal_output_cp_crosstotal)).setText(Numerology
					.digitSumOfDigitProducts(add) + "");
				((TextView) findViewById(R.id.crosstotal_output_cp_interated)).setText(Numerology
					.digitalRootOfDigitProducts(add) + "");

				((TextView) findViewById(R.id.crosstotal_output_product_normal)).setText(Numerology
					.productOfNumbers(add) + "");
				((TextView) findViewById(R.id.crosstotal_output_product_crosstotal)).setText(Numerology
					.digitSumOfProduct(add) + "");
				((TextView) findViewById(R.id.crosstotal_output_product_interated)).setText(Numerology
					.digitalRootOfProduct(add) + "");

				// The box is made visible only after every view is filled. An exception partway
				// through goes to the catch, which leaves the visibility unchanged.
				outputBox.setVisibility(View.VISIBLE);
			} else
				outputBox.setVisibility(View.GONE);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotal", "c13", 6, "getCrossTotal", ex);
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
			setContentView(R.layout.crosstotal);

			input = (EditText) findViewById(R.id.crosstotal_input);
			outputBox = (RelativeLayout) findViewById(R.id.output_box);

			modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.crosstotal_mode_values,
				R.string.crosstotal_mode_select);

			Button calculateButton = (Button) findViewById(R.id.crosstotal_button);
			calculateButton.setOnClickListener(createClickListener());
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotal", "c13", 1, "onCreate", ex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		try {
			return MenuHelper.inflateCrosstotalMenu(this, menu);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotal", "c13", 2, "onCreateOptionsMenu", ex);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		try {
			int menuItemId = item.getItemId();
			String output = null;

			// Clear empties the text, selects mode 0 rather than a stored default, and hides the
			// box. It still passes the item to the framework's handling.
			if ( MenuHelper.isClearItem(this, item) ) {
				input.setText("");

				modeSpinner.select(0);
				outputBox.setVisibility(View.GONE);

				return super.onOptionsItemSelected(item);
			}

			// Home closes this screen directly and reports the item as handled.
			if ( menuItemId == R.id.menu_home ) {
				this.finish();

				return true;
			}

			// Each check compares the item id with one result view's id. An item that matches none
			// of them leaves output null, so nothing is copied and the item falls through to the
			// default handling.
			if ( menuItemId == R.id.crosstotal_output_count_char )
				output = ((TextView) findViewById(R.id.crosstotal_output_count_char)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_count_letter )
				output = ((TextView) findViewById(R.id.crosstotal_output_count_letter)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_count_digit )
				output = ((TextView) findViewById(R.id.crosstotal_output_count_digit)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_ct_normal )
				output = ((TextView) findViewById(R.id.crosstotal_output_ct_normal)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_ct_interated )
				output = ((TextView) findViewById(R.id.crosstotal_output_ct_interated)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_ct_alternating )
				output = ((TextView) findViewById(R.id.crosstotal_output_ct_alternating)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_sum_normal )
				output = ((TextView) findViewById(R.id.crosstotal_output_sum_normal)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_sum_crosstotal )
				output = ((TextView) findViewById(R.id.crosstotal_output_sum_crosstotal)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_sum_interated )
				output = ((TextView) findViewById(R.id.crosstotal_output_sum_interated)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_sum_alternating )
				output = ((TextView) findViewById(R.id.crosstotal_output_sum_alternating)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_cp_normal )
				output = ((TextView) findViewById(R.id.crosstotal_output_cp_normal)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_cp_crosstotal )
				output = ((TextView) findViewById(R.id.crosstotal_output_cp_crosstotal)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_cp_interated )
				output = ((TextView) findViewById(R.id.crosstotal_output_cp_interated)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_product_normal )
				output = ((TextView) findViewById(R.id.crosstotal_output_product_normal)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_product_crosstotal )
				output = ((TextView) findViewById(R.id.crosstotal_output_product_crosstotal)).getText().toString();

			if ( menuItemId == R.id.crosstotal_output_product_interated )
				output = ((TextView) findViewById(R.id.crosstotal_output_product_interated)).getText().toString();

			// A hidden box holds the values of an earlier text, so they are copied as empty.
			if ( output != null && outputBox.getVisibility() != View.VISIBLE )
				output = "";

			if ( output != null ) {
				// Uses the android.text ClipboardManager, whose setText puts plain text on the
				// clipboard. A toast then confirms the copy.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(output);

				Toast.makeText(this, getResources().getString(R.string.menu_copy_text), Toast.LENGTH_SHORT)
					.show();

				return true;
			}
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotal", "c13", 3, "onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The mode is selected first and the text set second, and then updateOutputs recomputes
	 * everything, so the box reflects the restored input. A missing "mode" key reads as 0.
	 */
	@Override
	public void onRestoreInstanceState( Bundle savedInstanceState ) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			String lastInput = savedInstanceState.getString("input");
			int lastMode = savedInstanceState.getInt("mode");

			modeSpinner.select(lastMode);

			input.setText(lastInput);

			updateOutputs();
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotal", "c13", 5, "onRestoreInstanceState", ex);
		}
	}

	/**
	 * Saves the untrimmed text and the mode index before calling super. The keys "input" and
	 * "mode" must match the ones read in onRestoreInstanceState.
	 */
	@Override
	public void onSaveInstanceState( Bundle outState ) {
		try {
			String lastInput = input.getText().toString();
			int lastMode = modeSpinner.getSelectedIndex();

			outState.putString("input", lastInput);
			outState.putInt("mode", lastMode);
		} catch ( Exception ex ) {
			ErrorDisplay.showError(this, "actCrosstotal", "c13", 4, "onSaveInstanceState", ex);
		}

		super.onSaveInstanceState(outState);
	}
}
