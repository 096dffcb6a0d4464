/*
 * Applies a user-defined character table to a plain text as it is typed. The activity holds one
 * input field, one output view and 36 table fields, one for each letter A to Z and each digit 0 to
 * 9. Every one of those 37 fields gets its own TextWatcher, and any finished edit calls
 * substitute. substitute reads all fields, uppercases the table entries, lowercases the input and
 * hands both to TableSubstitution.substitute, and the result replaces the output. There is no
 * button, so the output is recomputed on every edit, and clearing through the menu also runs
 * through the watchers.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TableSubstitution;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actSubstitution extends Activity
{
	/**
	 * Text to be converted; its content is lowercased only when it is passed to the converter, and
	 * the field itself keeps the user's casing.
	 */
	private EditText plainInput;
	/**
	 * Shows the last substitution result; substitute sets it visible on every run that does not
	 * throw.
	 */
	private TextView outputView;
	/**
	 * The letter fields run from A to Z, followed by the digit fields from 0 to 9, and substitute
	 * relies on this order when it builds its array.
	 */
	private EditText cipherA;
	private EditText cipherB;
	private EditText cipherC;
	private EditText cipherD;
	private EditText cipherE;
	private EditText cipherF;
	private EditText cipherG;
	private EditText cipherH;
	private EditText cipherI;
	private EditText cipherJ;
	private EditText cipherK;
	private EditText cipherL;
	private EditText cipherM;
	private EditText cipherN;
	private EditText cipherO;
	private EditText cipherP;
	private EditText cipherQ;
	private EditText cipherR;
	private EditText cipherS;
	private EditText cipherT;
	private EditText cipherU;
	private EditText cipherV;
	private EditText cipherW;
	private EditText cipherX;
	private EditText cipherY;
	private EditText cipherZ;
	/**
	 * Digit fields come after the letters and fill positions 26 to 35 of the cipher array.
	 */
	private EditText cipherDigit0;
	private EditText cipherDigit1;
	private EditText cipherDigit2;
	private EditText cipherDigit3;
	private EditText cipherDigit4;
	private EditText cipherDigit5;
	private EditText cipherDigit6;
	private EditText cipherDigit7;
	private EditText cipherDigit8;
	private EditText cipherDigit9;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			final gccApplication gcc = (gccApplication) getApplication();
			// Orientation and theme are set before setContentView so the inflated fields pick up
			// the chosen theme.
			if (gcc.hasOrientation()) setRequestedOrientation(gcc.getOrientation());
			Settings settings = new Settings(this);
			setTheme(settings.themeResource);
			setContentView(R.layout.substitution);

			// Each lookup must name a view that exists in R.layout.substitution. A wrong id gives
			// null, and the first method call on that field throws into the catch below, which
			// skips every line after it.
			plainInput = (EditText) findViewById(R.id.substitution_edit_input);
			cipherA = (EditText) findViewById(R.id.substitution_edit_a);
			cipherB = (EditText) findViewById(R.id.substitution_edit_b);
			cipherC = (EditText) findViewById(R.id.substitution_edit_c);
			cipherD = (EditText) findViewById(R.id.substitution_edit_d);
			cipherE = (EditText) findViewById(R.id.substitution_edit_e);
			cipherF = (EditText) findViewById(R.id.substitution_edit_f);
			cipherG = (EditText) findViewById(R.id.substitution_edit_g);
			cipherH = (EditText) findViewById(R.id.substitution_edit_h);
			cipherI = (EditText) findViewById(R.id.substitution_edit_i);
			cipherJ = (EditText) findViewById(R.id.substitution_edit_j);
			cipherK = (EditText) findViewById(R.id.substitution_edit_k);
			cipherL = (EditText) findViewById(R.id.substitution_edit_l);
			cipherM = (EditText) findViewById(R.id.substitution_edit_m);
			cipherN = (EditText) findViewById(R.id.substitution_edit_n);
			cipherO = (EditText) findViewById(R.id.substitution_edit_o);
			cipherP = (EditText) findViewById(R.id.substitution_edit_p);
			cipherQ = (EditText) findViewById(R.id.substitution_edit_q);
			cipherR = (EditText) findViewById(R.id.substitution_edit_r);
			cipherS = (EditText) findViewById(R.id.substitution_edit_s);
			cipherT = (EditText) findViewById(R.id.substitution_edit_t);
			cipherU = (EditText) findViewById(R.id.substitution_edit_u);
			cipherV = (EditText) findViewById(R.id.substitution_edit_v);
			cipherW = (EditText) findViewById(R.id.substitution_edit_w);
			cipherX = (EditText) findViewById(R.id.substitution_edit_x);
			cipherY = (EditText) findViewById(R.id.substitution_edit_y);
			cipherZ = (EditText) findViewById(R.id.substitution_edit_z);
			cipherDigit0 = (EditText) findViewById(R.id.substitution_edit_0);
			cipherDigit1 = (EditText) findViewById(R.id.substitution_edit_1);
			cipherDigit2 = (EditText) findViewById(R.id.substitution_edit_2);
			cipherDigit3 = (EditText) findViewById(R.id.substitution_edit_3);
			cipherDigit4 = (EditText) findViewById(R.id.substitution_edit_4);
			cipherDigit5 = (EditText) findViewById(R.id.substitution_edit_5);
			cipherDigit6 = (EditText) findViewById(R.id.substitution_edit_6);
			cipherDigit7 = (EditText) findViewById(R.id.substitution_edit_7);
			cipherDigit8 = (EditText) findViewById(R.id.substitution_edit_8);
			cipherDigit9 = (EditText) findViewById(R.id.substitution_edit_9);
			outputView = (TextView) findViewById(R.id.substitution_output);

			// A new watcher is made for each field. The watchers share no state, and each of them
			// only calls substitute.
			plainInput.addTextChangedListener(createTextWatcher());
			cipherA.addTextChangedListener(createTextWatcher());
			cipherB.addTextChangedListener(createTextWatcher());
			cipherC.addTextChangedListener(createTextWatcher());
			cipherD.addTextChangedListener(createTextWatcher());
			cipherE.addTextChangedListener(createTextWatcher());
			cipherF.addTextChangedListener(createTextWatcher());
			cipherG.addTextChangedListener(createTextWatcher());
			cipherH.addTextChangedListener(createTextWatcher());
			cipherI.addTextChangedListener(createTextWatcher());
			cipherJ.addTextChangedListener(createTextWatcher());
			cipherK.addTextChangedListener(createTextWatcher());
			cipherL.addTextChangedListener(createTextWatcher());
			cipherM.addTextChangedListener(createTextWatcher());
			cipherN.addTextChangedListener(createTextWatcher());
			cipherO.addTextChangedListener(createTextWatcher());
			cipherP.addTextChangedListener(createTextWatcher());
			cipherQ.addTextChangedListener(createTextWatcher());
			cipherR.addTextChangedListener(createTextWatcher());
			cipherS.addTextChangedListener(createTextWatcher());
			cipherT.addTextChangedListener(createTextWatcher());
			cipherU.addTextChangedListener(createTextWatcher());
			cipherV.addTextChangedListener(createTextWatcher());
			cipherW.addTextChangedListener(createTextWatcher());
			cipherX.addTextChangedListener(createTextWatcher());
			cipherY.addTextChangedListener(createTextWatcher());
			cipherZ.addTextChangedListener(createTextWatcher());
			cipherDigit0.addTextChangedListener(createTextWatcher());
			cipherDigit1.addTextChangedListener(createTextWatcher());
			cipherDigit2.addTextChangedListener(createTextWatcher());
			cipherDigit3.addTextChangedListener(createTextWatcher());
			cipherDigit4.addTextChangedListener(createTextWatcher());
			cipherDigit5.addTextChangedListener(createTextWatcher());
			cipherDigit6.addTextChangedListener(createTextWatcher());
			cipherDigit7.addTextChangedListener(createTextWatcher());
			cipherDigit8.addTextChangedListener(createTextWatcher());
			cipherDigit9.addTextChangedListener(createTextWatcher());
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actSubstitution", "s2", 1, "onCreate", exception);
		}
	}

	/**
	 * Builds a watcher that ignores the before and during callbacks and calls substitute once the
	 * text has changed, so the result follows each edit.
	 */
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
				substitute();
			}
		};
	}

	/**
	 * Recomputes the whole output from the current field contents and keeps no state between
	 * calls, so the order in which fields were edited makes no difference.
	 */
	public void substitute()
	{
		try
		{
			final String plainInput = this.plainInput.getText().toString();
			// The array holds 36 entries in the order A to Z, then 0 to 9. An entry's position is
			// its only link to the character it stands for, so reordering these lines changes the
			// table. Entries are uppercased, so typing "q" into the field for A passes "Q".
			final String ciphers[] = {
					cipherA.getText().toString().toUpperCase(),
					cipherB.getText().toString().toUpperCase(),
					cipherC.getText().toString().toUpperCase(),
					cipherD.getText().toString().toUpperCase(),
					cipherE.getText().toString().toUpperCase(),
					cipherF.getText().toString().toUpperCase(),
					cipherG.getText().toString().toUpperCase(),
					cipherH.getText().toString().toUpperCase(),
					cipherI.getText().toString().toUpperCase(),
					cipherJ.getText().toString().toUpperCase(),
					cipherK.getText().toString().toUpperCase(),
					cipherL.getText().toString().toUpperCase(),
					cipherM.getText().toString().toUpperCase(),
					cipherN.getText().toString().toUpperCase(),
					cipherO.getText().toString().toUpperCase(),
					cipherP.getText().toString().toUpperCase(),
					cipherQ.getText().toString().toUpperCase(),
					cipherR.getText().toString().toUpperCase(),
					cipherS.getText().toString().toUpperCase(),
					cipherT.getText().toString().toUpperCase(),
					cipherU.getText().toString().toUpperCase(),
					cipherV.getText().toString().toUpperCase(),
					cipherW.getText().toString().toUpperCase(),
					cipherX.getText().toString().toUpperCase(),
					cipherY.getText().toString().toUpperCase(),
					cipherZ.getText().toString().toUpperCase(),
					cipherDigit0.getText().toString().toUpperCase(),
					cipherDigit1.getText().toString().toUpperCase(),
					cipherDigit2.getText().toString().toUpperCase(),
					cipherDigit3.getText().toString().toUpperCase(),
					cipherDigit4.getText().toString().toUpperCase(),
					cipherDigit5.getText().toString().toUpperCase(),
					cipherDigit6.getText().toString().toUpperCase(),
					cipherDigit7.getText().toString().toUpperCase(),
					cipherDigit8.getText().toString().toUpperCase(),
					cipherDigit9.getText().toString().toUpperCase()};
			// The input is lowercased before the call, so "Hello" is passed as "hello".
			final String output = TableSubstitution.substitute(plainInput.toLowerCase(), ciphers);
			outputView.setText(output);
			// The output is made visible even when the input is empty, and it then shows whatever
			// the converter returns for an empty string.
			outputView.setVisibility(View.VISIBLE);
		}
		catch (Exception exception)
		{
			// An exception while reading the fields or converting leaves the previous output as it
			// was.
			ErrorDisplay.showError(this, "actSubstitution", "s2", 4, "getSubstitution", exception);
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
			ErrorDisplay.showError(this, "actSubstitution", "s2", 2, "onCreateOptionsMenu", exception);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			final String output = outputView.getText().toString();
			// Each setText below can fire that field's watcher, so clearing may run substitute
			// once per field. The output then ends up as the converter's result for empty input
			// with an empty table.
			if (MenuHelper.isClearItem(this, item))
			{
				plainInput.setText("");
				cipherA.setText("");
				cipherB.setText("");
				cipherC.setText("");
				cipherD.setText("");
				cipherE.setText("");
				cipherF.setText("");
				cipherG.setText("");
				cipherH.setText("");
				cipherI.setText("");
				cipherJ.setText("");
				cipherK.setText("");
				cipherL.setText("");
				cipherM.setText("");
				cipherN.setText("");
				cipherO.setText("");
				cipherP.setText("");
				cipherQ.setText("");
				cipherR.setText("");
				cipherS.setText("");
				cipherT.setText("");
				cipherU.setText("");
				cipherV.setText("");
				cipherW.setText("");
				cipherX.setText("");
				cipherY.setText("");
				cipherZ.setText("");
				cipherDigit0.setText("");
				cipherDigit1.setText("");
				cipherDigit2.setText("");
				cipherDigit3.setText("");
				cipherDigit4.setText("");
				cipherDigit5.setText("");
				cipherDigit6.setText("");
				cipherDigit7.setText("");
				cipherDigit8.setText("");
				cipherDigit9.setText("");
			}
			else if (MenuHelper.handleCopy(this, item, output))
			{
				// Copy receives the output that was read before the clear check, and returning
				// true marks the item as handled.
				return true;
			}
		}
		catch (Exception exception)
		{
			ErrorDisplay.showError(this, "actSubstitution", "s2", 3, "onOptionsItemSelected", exception);
		}
		// The clear branch and any item that is not handled above end here.
		return super.onOptionsItemSelected(item);
	}
}
