/*
 * Converts numbers between bases on one of three screens, chosen by the integer "mode" extra of
 * the starting intent. In mode 0, the layout's base fields are linked by text watchers, so typing
 * into the focused field rewrites every other field through BaseConverter.convertBase. In mode 1,
 * one input is converted from a source base to a target base picked in two TruncatingChoice lists
 * covering -62..-2 and 2..62; the step buttons, both list watchers and the input watcher all lead
 * into updateResult. Mode 2 only fills base labels. The menu, copy and saved-state code branch on
 * the same mode field, which onCreate sets first.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.ClipboardManager;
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
import alrinix.gcc.constants.BaseConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class actNumeralSystems extends Activity {

	/**
	 * Maps a base to its output field in mode 0 only. Scans over 0..60 visit just these keys, so a
	 * base without an entry, such as 13, has no field and is never converted to.
	 */
	private HashMap<Integer, EditText> outputFields;
	/**
	 * Base names for the bases that have one, used only in mode 1 to decorate spinner items;
	 * buildSpinnerItems reads it, so it must be filled first.
	 */
	private HashMap<Integer, String> baseNames;
	
	/**
	 * The mode 1 views; they stay null in the other modes.
	 */
	private EditText sourceInput;
	private TruncatingChoice sourceSpinner;
	private TruncatingChoice targetSpinner;
	private TextView resultView;
	
	/**
	 * 0 standard, 1 advanced, 2 table, as branched in onCreate; stays 0 if onCreate fails before
	 * reading the extra.
	 */
	private int mode;
	
	private View.OnClickListener createSourceIncListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				// The list holds 122 items (61 negative and 61 positive bases), so adding 1 modulo
				// 122 wraps index 121, base 62, back to index 0, base -62.
				int nextItem = (sourceSpinner.getSelectedIndex() + 1) % 122;
				sourceSpinner.select(nextItem);
				updateResult();
			}
		};
	}
	
	private View.OnClickListener createSourceDecListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				// Adding 121 rather than subtracting 1 keeps the operand non-negative, since
				// Java's % keeps the dividend's sign; index 0 steps to 121, so base -62 wraps to
				// base 62.
				int nextItem = (sourceSpinner.getSelectedIndex() + 121) % 122;
				sourceSpinner.select(nextItem);
				updateResult();
			}
		};
	}
	
	private View.OnClickListener createTargetIncListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				// Same wrap as the source increment, applied to the target list.
				int nextItem = (targetSpinner.getSelectedIndex() + 1) % 122;
				targetSpinner.select(nextItem);
				updateResult();
			}
		};
	}
	
	private View.OnClickListener createTargetDecListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				// Same non-negative wrap as the source decrement, applied to the target list.
				int nextItem = (targetSpinner.getSelectedIndex() + 121) % 122;
				targetSpinner.select(nextItem);
				updateResult();
			}
		};
	}
	
	/**
	 * Must run after setContentView with the mode 0 layout, since the fields are looked up in it;
	 * a failure is reported and leaves the map partly filled.
	 */
	private void initOutputFields() {
		try {
			outputFields = new HashMap<Integer, EditText>();
			
			outputFields.put(2, (EditText) findViewById(R.id.numeral_output_2));
			outputFields.put(3, (EditText) findViewById(R.id.numeral_output_3));
			outputFields.put(4, (EditText) findViewById(R.id.numeral_output_4));
			outputFields.put(5, (EditText) findViewById(R.id.numeral_output_5));
			outputFields.put(6, (EditText) findViewById(R.id.numeral_output_6));
			outputFields.put(7, (EditText) findViewById(R.id.numeral_output_7));
			outputFields.put(8, (EditText) findViewById(R.id.numeral_output_8));
			outputFields.put(9, (EditText) findViewById(R.id.numeral_output_9));
			outputFields.put(10, (EditText) findViewById(R.id.numeral_output_10));
			outputFields.put(11, (EditText) findViewById(R.id.numeral_output_11));
			outputFields.put(12, (EditText) findViewById(R.id.numeral_output_12));
			outputFields.put(14, (EditText) findViewById(R.id.numeral_output_14));
			outputFields.put(15, (EditText) findViewById(R.id.numeral_output_15));
			outputFields.put(16, (EditText) findViewById(R.id.numeral_output_16));
			outputFields.put(20, (EditText) findViewById(R.id.numeral_output_20));
			outputFields.put(26, (EditText) findViewById(R.id.numeral_output_26));
			outputFields.put(27, (EditText) findViewById(R.id.numeral_output_27));
			outputFields.put(60, (EditText) findViewById(R.id.numeral_output_60));
		}
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 7, "getFieldArray", ex);
		}
	}
	
	/**
	 * Fills names for the same bases that have fields in mode 0; any other base gets a spinner
	 * item with its number only.
	 */
	private void initBaseNames() {
		try {
			baseNames = new HashMap<Integer, String>();
			
			baseNames.put(2, getResources().getString(R.string.numeral_base_2_name));
			baseNames.put(3, getResources().getString(R.string.numeral_base_3_name));
			baseNames.put(4, getResources().getString(R.string.numeral_base_4_name));
			baseNames.put(5, getResources().getString(R.string.numeral_base_5_name));
			baseNames.put(6, getResources().getString(R.string.numeral_base_6_name));
			baseNames.put(7, getResources().getString(R.string.numeral_base_7_name));
			baseNames.put(8, getResources().getString(R.string.numeral_base_8_name));
			baseNames.put(9, getResources().getString(R.string.numeral_base_9_name));
			baseNames.put(10, getResources().getString(R.string.numeral_base_10_name));
			baseNames.put(11, getResources().getString(R.string.numeral_base_11_name));
			baseNames.put(12, getResources().getString(R.string.numeral_base_12_name));
			baseNames.put(14, getResources().getString(R.string.numeral_base_14_name));
			baseNames.put(15, getResources().getString(R.string.numeral_base_15_name));
			baseNames.put(16, getResources().getString(R.string.numeral_base_16_name));
			baseNames.put(20, getResources().getString(R.string.numeral_base_20_name));
			baseNames.put(26, getResources().getString(R.string.numeral_base_26_name));
			baseNames.put(27, getResources().getString(R.string.numeral_base_27_name));
			baseNames.put(60, getResources().getString(R.string.numeral_base_60_name));
		}
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 8, "getStringArray", ex);
		}
	}
	
	private void attachFieldWatchers() {
		// Scans 0..60 and attaches a watcher to each base that has a field; the first failure is
		// reported and the break leaves every later field without a watcher.
		for (int i = 0; i <= 60; i++) {
			try {
				if (outputFields.containsKey(i))
					outputFields.get(i).addTextChangedListener(createFieldWatcher(i));
			}
			catch (Exception ex) {
				ErrorDisplay.showError(this, "actNumeralSystems", "n1", 9, "setFieldListener", ex);
				break;
			}
		}
	}
	
	private TextWatcher createFieldWatcher(final Integer base) {
		// Captures the map as it is now, so initOutputFields must have run before any watcher is
		// created.
		final HashMap<Integer, EditText> outputs = outputFields; 
		return new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// nothing to do
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// nothing to do
			}
			
			public void afterTextChanged(Editable s) {
				// Only the focused field starts a conversion. updateOutputs then calls setText on
				// the other fields, which fires their watchers too, but those fields are not
				// focused, so the update does not cascade back.
				if (outputs.get(base).isFocused())
					updateOutputs(base);
			}
		};
	}
	
	/**
	 * Builds the labels in ascending base order, so a list index maps back to its base by the same
	 * arithmetic the spinner watchers and updateResult use.
	 */
	private String[] buildSpinnerItems() {
		String[] items = new String[0];
		String base = getResources().getString(R.string.numeral_base_name);
		
		// bases -62..-2 followed by 2..62
		for (int i = -62; i <= 62; i++) {
			// Leaving out -1, 0 and 1 puts base -2 at index 60 and base 2 at index 61, which the
			// index mapping relies on.
			if ((i > -2) && (i < 2))
				continue;
			
			String value = "";
			try {
				StringBuilder sbItem = new StringBuilder();
				sbItem.append(base + " " + i);
				
				// Only positive bases can match, since every key in baseNames is positive; e.g.
				// base 16 shows its name in parentheses, while base -16 shows the number alone.
				if (baseNames.containsKey(i))
					sbItem.append(" (" + baseNames.get(i) + ")");
				
				value = sbItem.toString();
				items = TextUtils.appendString(items, value);
			}
			catch (Exception ex) {
				// Stops the loop, so the lists receive only the items built before the failure.
				ErrorDisplay.showError(this, "actNumeralSystems", "n1", 11, "getSpinnerArray", ex);
				break;
			}
		}
		
		return items;
	}

	/**
	 * Converts the text of the field for baseId into every other base that has a field.
	 */
	private void updateOutputs(int baseId) {
		try {
			EditText editText = outputFields.get(baseId);
			String text = editText.getText().toString();
			
			// An empty field is treated as "0", so clearing a field sets every other field to the
			// conversion of zero instead of leaving stale values.
			if (text.length() == 0)
				text = "0";
			else
				text = editText.getText().toString();
			
			text = text.trim();
			
			// Bases up to 36 are uppercased before conversion, so "ff" typed in base 16 is passed
			// as "FF"; text for base 60 keeps its case as typed.
			if (baseId <= 36)
				text = text.toUpperCase();
	
			for (int i = 0; i <= 60; i++) {

				if (outputFields.containsKey(i) == false)
					continue;
	
				// Skipping the source field keeps what the user is typing from being overwritten
				// while the other fields update.
				if (i != baseId) {
					try {
						String converted = BaseConverter.convertBase(text, baseId, i);
						outputFields.get(i).setText(converted);
					}
					catch (Exception ex) {
						String convertError = getResources().getString(R.string.err_numeral_convert);
						outputFields.get(i).setText(convertError);
					}
				}
			}
		}
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 13, "getNumbers", ex);
		}
	}
	
	private TextWatcher createInputWatcher() {
		return new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// nothing to do
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// nothing to do
			}

			public void afterTextChanged(Editable s) {
				// Reconverts on every edit of the input.
				updateResult();
			}};
	}
	
	private TextWatcher createSourceSpinnerWatcher() {
		return new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// nothing to do
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// nothing to do
			}

			public void afterTextChanged(Editable s) {
				// Detaches itself before the setText below, which would otherwise call this
				// watcher again without end.
				sourceSpinner.getValueView().removeTextChangedListener(this);
				
				// Worked mapping: index 69 gives 69 - 59 = base 10, and index 5 gives 5 - 62 =
				// base -57.
				int idx = sourceSpinner.getSelectedIndex();
				
				// map spinner index to base: 0..60 -> -62..-2, 61..121 -> 2..62
				if (idx <= 60)
					idx = idx - 62;
				else
					idx = idx - 59;

				String base = getResources().getString(R.string.numeral_base_name);
				// Replaces the item label with the short "label N" form, dropping any base name
				// shown in the list item.
				sourceSpinner.getValueView().setText(base + " " + idx);

				// Reattached so that later selections are handled again.
				sourceSpinner.getValueView().addTextChangedListener(this);
				updateResult();
			}};
	}
	
	private TextWatcher createTargetSpinnerWatcher() {
		return new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// nothing to do
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// nothing to do
			}

			public void afterTextChanged(Editable s) {
				targetSpinner.getValueView().removeTextChangedListener(this);
				
				// Same mapping as the source watcher: index 61 gives base 2, and index 121 gives
				// base 62.
				int idx = targetSpinner.getSelectedIndex();
				
				if (idx <= 60)
					idx = idx - 62;
				else
					idx = idx - 59;

				String base = getResources().getString(R.string.numeral_base_name);
				targetSpinner.getValueView().setText(base + " " + idx);

				targetSpinner.getValueView().addTextChangedListener(this);
				updateResult();
			}};
	}
	
	private void updateResult() {
		try {
			String source = sourceInput.getText().toString().trim();

			// An empty input empties and hides resultView and returns from inside the try.
			if (source.equals("")) {
				// the input is empty, we can skip this
				resultView.setText("");
				resultView.setVisibility(View.GONE);
				return;
			}

			// Bases come from the list indices, not from parsing the shown label, and are mapped
			// as in the watchers.
			int sourceIdx = sourceSpinner.getSelectedIndex();
			int targetIdx = targetSpinner.getSelectedIndex();

			if (sourceIdx <= 60)
				sourceIdx = sourceIdx - 62;
			else
				sourceIdx = sourceIdx - 59;

			if (targetIdx <= 60)
				targetIdx = targetIdx - 62;
			else
				targetIdx = targetIdx - 59;

			String target = "";

			try {
				// A failed conversion shows the error text in the result view and returns, instead
				// of hiding the view.
				target = BaseConverter.convertBase(source, sourceIdx, targetIdx);
			}
			catch (Exception ex) {
				String convertError = getResources().getString(R.string.err_numeral_convert);
				resultView.setText(convertError);
				resultView.setVisibility(View.VISIBLE);
				return;
			}

			// The source is already known to be non-empty here, so in effect only an empty
			// conversion result skips this branch and reaches the hiding line below.
			if ((target.length() > 0) && (source.length() > 0)) {
				resultView.setText(target);
				resultView.setVisibility(View.VISIBLE);
				return;
			}
		}
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 12, "getNumber", ex);
		}
		
		// Reached when the conversion returned an empty string or after an unexpected failure was
		// reported.
		resultView.setVisibility(View.GONE);
	}
	
	/**
	 * Sets the labels of the 18 base rows. With onlyNumbers false, the labels are wrapped in
	 * parentheses and the name labels are filled as well, as mode 0 does; mode 2 passes true and
	 * gets bare labels only.
	 */
	private void updateBaseLabels(boolean onlyNumbers) {
		try {
			((TextView) findViewById(R.id.numeral_base_2)).setText(getBaseLabel(2, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_3)).setText(getBaseLabel(3, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_4)).setText(getBaseLabel(4, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_5)).setText(getBaseLabel(5, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_6)).setText(getBaseLabel(6, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_7)).setText(getBaseLabel(7, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_8)).setText(getBaseLabel(8, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_9)).setText(getBaseLabel(9, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_10)).setText(getBaseLabel(10, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_11)).setText(getBaseLabel(11, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_12)).setText(getBaseLabel(12, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_14)).setText(getBaseLabel(14, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_15)).setText(getBaseLabel(15, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_16)).setText(getBaseLabel(16, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_20)).setText(getBaseLabel(20, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_26)).setText(getBaseLabel(26, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_27)).setText(getBaseLabel(27, onlyNumbers));
			((TextView) findViewById(R.id.numeral_base_60)).setText(getBaseLabel(60, onlyNumbers));
			
			// Name labels are looked up only in this case; mode 2 passes true and never touches
			// them.
			if (onlyNumbers == false) {
				((TextView) findViewById(R.id.numeral_name_2)).setText(getResources().getString(R.string.numeral_base_2_name) + ":");
				((TextView) findViewById(R.id.numeral_name_3)).setText(getResources().getString(R.string.numeral_base_3_name) + ":");
				((TextView) findViewById(R.id.numeral_name_4)).setText(getResources().getString(R.string.numeral_base_4_name) + ":");
				((TextView) findViewById(R.id.numeral_name_5)).setText(getResources().getString(R.string.numeral_base_5_name) + ":");
				((TextView) findViewById(R.id.numeral_name_6)).setText(getResources().getString(R.string.numeral_base_6_name) + ":");
				((TextView) findViewById(R.id.numeral_name_7)).setText(getResources().getString(R.string.numeral_base_7_name) + ":");
				((TextView) findViewById(R.id.numeral_name_8)).setText(getResources().getString(R.string.numeral_base_8_name) + ":");
				((TextView) findViewById(R.id.numeral_name_9)).setText(getResources().getString(R.string.numeral_base_9_name) + ":");
				((TextView) findViewById(R.id.numeral_name_10)).setText(getResources().getString(R.string.numeral_base_10_name) + ":");
				((TextView) findViewById(R.id.numeral_name_11)).setText(getResources().getString(R.string.numeral_base_11_name) + ":");
				((TextView) findViewById(R.id.numeral_name_12)).setText(getResources().getString(R.string.numeral_base_12_name) + ":");
				((TextView) findViewById(R.id.numeral_name_14)).setText(getResources().getString(R.string.numeral_base_14_name) + ":");
				((TextView) findViewById(R.id.numeral_name_15)).setText(getResources().getString(R.string.numeral_base_15_name) + ":");
				((TextView) findViewById(R.id.numeral_name_16)).setText(getResources().getString(R.string.numeral_base_16_name) + ":");
				((TextView) findViewById(R.id.numeral_name_20)).setText(getResources().getString(R.string.numeral_base_20_name) + ":");
				((TextView) findViewById(R.id.numeral_name_26)).setText(getResources().getString(R.string.numeral_base_26_name) + ":");
				((TextView) findViewById(R.id.numeral_name_27)).setText(getResources().getString(R.string.numeral_base_27_name) + ":");
				((TextView) findViewById(R.id.numeral_name_60)).setText(getResources().getString(R.string.numeral_base_60_name) + ":");
			}
		}
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 6, "setLabelData", ex);
		}
	}
	
	/**
	 * For id 16 this gives "B 16" when onlyNumbers is true and "(B 16)" otherwise, where B is the
	 * numeral_base_name string. It returns null after reporting a failure.
	 */
	private String getBaseLabel(int id, boolean onlyNumbers) {
		String value = null; 
		try {
			String base = getResources().getString(R.string.numeral_base_name);
			if (onlyNumbers)
				value = base + " " + id;
			else
				value = "(" + base + " " + id + ")";
		}
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 10, "getBase", ex);
		}
		return value;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			gccApplication application = (gccApplication)getApplication();
			if(application.hasOrientation())
				setRequestedOrientation(application.getOrientation());
			
			// Bundle.getInt yields 0 when the key is absent, which picks standard mode; missing
			// extras throw instead and end onCreate in the catch, with no layout set.
			mode = getIntent().getExtras().getInt("mode");
			
			Settings settings = new Settings(this);
			// The theme is set before setContentView so the views inflate with it.
			setTheme(settings.themeResource);
			
			// standard mode
			if (mode == 0) {
				setContentView(R.layout.numeral_convert);
				
				// open the labels
				updateBaseLabels(false);
				
				// open the fields
				initOutputFields();
				// Runs after initOutputFields because it reads the map that call fills.
				attachFieldWatchers();
			}
			// advanced mode
			else if (mode == 1) {
				setContentView(R.layout.numeral_base);
				
				// generate the strings
				initBaseNames();
				
				// generate the spinner items
				String[] spinnerItems = buildSpinnerItems();
				
				// fetch views
				sourceInput = (EditText) findViewById(R.id.numeral_input);
				// The input and result views are fetched before the lists exist, because the list
				// watchers call updateResult, which reads both.
				resultView = (TextView) findViewById(R.id.numeral_output);
				
				sourceSpinner = new TruncatingChoice(this, R.id.spinner_1, spinnerItems, R.string.numeral_select_base_start_label, 16);
				// The watcher is attached before select, so any text change select makes already
				// reaches it.
				sourceSpinner.getValueView().addTextChangedListener(createSourceSpinnerWatcher());
				// Index 69 maps to 69 - 59 = base 10, the default source.
				sourceSpinner.select(69);
				
				targetSpinner = new TruncatingChoice(this, R.id.spinner_2, spinnerItems, R.string.numeral_select_base_target_label, 16);
				targetSpinner.getValueView().addTextChangedListener(createTargetSpinnerWatcher());
				// Index 61 maps to 61 - 59 = base 2, the default target.
				targetSpinner.select(61);
				
				// Attached after both lists are set up, so every later edit converts with both
				// bases chosen.
				sourceInput.addTextChangedListener(createInputWatcher());
				
				((Button) findViewById(R.id.numeral_source_inc_button)).setOnClickListener(createSourceIncListener());
				((Button) findViewById(R.id.numeral_source_dec_button)).setOnClickListener(createSourceDecListener());
				((Button) findViewById(R.id.numeral_dest_inc_button)).setOnClickListener(createTargetIncListener());
				((Button) findViewById(R.id.numeral_dest_dec_button)).setOnClickListener(createTargetDecListener());
			}
			// table mode
			else if (mode == 2) {
				setContentView(R.layout.numeral_table);
				
				// open the labels
				updateBaseLabels(true);
			}
		}
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 1, "onCreate", ex);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Each mode gets its own menu; any other mode value returns false, and no menu is
			// shown.
			if (mode == 0)
				return MenuHelper.inflateNumeralMenu(this, menu);
			else if (mode == 1)
				return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
			else if (mode == 2)
				return MenuHelper.inflateDefaultReturnMenu(this, menu);
		}
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 2, "onCreateOptionsMenu", ex);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			int id = item.getItemId();
			String text = null;
			
			// The clear item resets the input and both lists to the onCreate defaults, index 69
			// (base 10) and index 61 (base 2).
			if (MenuHelper.isClearItem(this, item)) {
				sourceInput.setText("");
				sourceSpinner.select(69);
				targetSpinner.select(61);
			}
			else if (mode == 0) {
			
				// Items MenuHelper handles return at once. Otherwise the item id is compared with
				// the output field ids, which double as menu item ids for copying that field's
				// text.
				if (MenuHelper.handleMenuItem(this, item))
					return true;

				if (id == R.id.numeral_output_2)
					text = outputFields.get(2).getText().toString();

				if (id == R.id.numeral_output_3)
					text = outputFields.get(3).getText().toString();

				if (id == R.id.numeral_output_4)
					text = outputFields.get(4).getText().toString();

				if (id == R.id.numeral_output_5)
					text = outputFields.get(5).getText().toString();

				if (id == R.id.numeral_output_6)
					text = outputFields.get(6).getText().toString();

				if (id == R.id.numeral_output_7)
					text = outputFields.get(7).getText().toString();

				if (id == R.id.numeral_output_8)
					text = outputFields.get(8).getText().toString();

				if (id == R.id.numeral_output_9)
					text = outputFields.get(9).getText().toString();

				if (id == R.id.numeral_output_10)
					text = outputFields.get(10).getText().toString();

				if (id == R.id.numeral_output_11)
					text = outputFields.get(11).getText().toString();

				if (id == R.id.numeral_output_12)
					text = outputFields.get(12).getText().toString();

				if (id == R.id.numeral_output_14)
					text = outputFields.get(14).getText().toString();

				if (id == R.id.numeral_output_15)
					text = outputFields.get(15).getText().toString();

				if (id == R.id.numeral_output_16)
					text = outputFields.get(16).getText().toString();

				if (id == R.id.numeral_output_20)
					text = outputFields.get(20).getText().toString();

				if (id == R.id.numeral_output_26)
					text = outputFields.get(26).getText().toString();

				if (id == R.id.numeral_output_27)
					text = outputFields.get(27).getText().toString();

				if (id == R.id.numeral_output_60)
					text = outputFields.get(60).getText().toString();
			}
			
			if (mode == 1) {
				// Mode 1 copies the result text; any item handleCopy does not take returns false
				// without reaching super.
				if (MenuHelper.handleCopy(this, item, resultView.getText().toString()))
					return true;
				return false;
			}
			else if (mode == 2)
				return MenuHelper.handleMenuItem(this, item);
			else if (text != null) {
				// In mode 0, a matched field's text goes to the clipboard through
				// android.text.ClipboardManager, and a short toast confirms the copy.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(text);
				Toast toast = Toast.makeText(this, getResources().getString(R.string.menu_copy_text), Toast.LENGTH_SHORT);
				toast.show();
				return true;
			}
		} 
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 3, "onOptionsItemSelected", ex);
		}
		// Reached for unmatched items in mode 0, or after a failure was reported.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {
			// Only mode 1 saves state. The list indices, not the bases, are stored, so restoring
			// needs no mapping.
			if (mode == 1) {
				String input = sourceInput.getText().toString();
				int startBase = sourceSpinner.getSelectedIndex();
				int endBase = targetSpinner.getSelectedIndex();
								
				outState.putString("input", input);
				outState.putInt("start", startBase);
				outState.putInt("target", endBase);
			}
		} 
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 4, "onSaveInstanceState", ex);
		}
		// Called after the own entries are put, whether or not saving them failed.
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// mode was set again by onCreate, which runs before this method, so the same branch as
			// in saving is taken.
			if (mode == 1) {
				String input = savedInstanceState.getString("input");
				int startBase = savedInstanceState.getInt("start");
				int endBase = savedInstanceState.getInt("target");
				 
				// Both lists are restored before the input, so the updateResult started by setting
				// the input converts with the restored bases.
				sourceSpinner.select(startBase);
				targetSpinner.select(endBase);
				sourceInput.setText(input);
			}
		} 
		catch (Exception ex) {
			ErrorDisplay.showError(this, "actNumeralSystems", "n1", 5, "onRestoreInstanceState", ex);
		}
	}
}
