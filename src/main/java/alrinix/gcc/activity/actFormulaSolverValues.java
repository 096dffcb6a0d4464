/*
 * Shows and edits 26 numeric values, keyed by the letters a to z and kept in ValueStore. onCreate
 * binds one edit button and one label per letter and wires each button to a dialog for that
 * letter's key and label. It then fills every label through refreshValues. The dialog saves a
 * single value and updates only its own label. refreshValues re-reads all 26 values, and it runs
 * again whenever the options-menu handler reports an item as handled. Each step passes its
 * exceptions to ErrorDisplay, with a method tag and a code, instead of throwing them.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.ValueStore;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actFormulaSolverValues extends Activity
{
	/**
	 * One button per letter; each one only opens the edit dialog for its own letter.
	 */
	private Button editA, editB, editC, editD, editE, editF, editG, editH, editI, editJ, editK, editL, editM, editN, editO, editP, editQ, editR, editS, editT, editU, editV, editW, editX, editY, editZ;

	/**
	 * Labels showing the current stored value of each letter. The dialog also takes its starting
	 * text from them, so they serve as the on-screen copy of the store.
	 */
	private TextView labelA, labelB, labelC, labelD, labelE, labelF, labelG, labelH, labelI, labelJ, labelK, labelL, labelM, labelN, labelO, labelP, labelQ, labelR, labelS, labelT, labelU,
			labelV, labelW, labelX, labelY, labelZ;

	/**
	 * Captures the letter key and its label in the listener, so one method serves all 26 buttons;
	 * a click calls showEditDialog with exactly that pair.
	 */
	private View.OnClickListener createEditListener(final String key, final TextView label)
	{
		View.OnClickListener getdata = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showEditDialog(key, label);
			}
		};
		return getdata;
	}

	/**
	 * Builds a dialog whose title ends with the upper-cased key in quotes, so key "a" shows "A",
	 * and whose input is prefilled from the label's current text. Save writes the entered value to
	 * ValueStore and, on success, to the label. Cancel does nothing, and the dialog closes either
	 * way.
	 */
	private void showEditDialog(final String key, final TextView label)
	{
		try
		{
			// Titel holen
			String title = getResources().getString(R.string.formulasolver_values_title);
			String message = getResources().getString(R.string.formulasolver_values_label);

			// Dialogbuilder erstellen
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title + " \"" + key.toUpperCase() + "\"");
			builder.setMessage(message);

			// Wert vorbereiten
			String rawValue = label.getText().toString();
			// A zero shown as "0" or "0.0" is offered as an empty field, so the user can type
			// without deleting it first; any other value, such as "2.5", is kept as it is.
			if (rawValue.equals("0") || rawValue.equals("0.0")) rawValue = "";

			// XML laden
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View content = inflater.inflate(R.layout.formulasolver_values_dialog, (ViewGroup) findViewById(R.id.formulasolver_values_dialog));
			// Declared final so the save handler can read what the user typed at the moment the
			// button is pressed.
			final EditText input = (EditText) content.findViewById(R.id.formulasolver_values_dialog_input);
			input.setText(rawValue);
			builder.setView(content);

			// Buttons setzen
			final actFormulaSolverValues activity = this;
			builder.setPositiveButton(getResources().getString(R.string.formulasolver_button_save_label), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					ValueStore vs = new ValueStore(activity);
					// Eingabe speichern
					String value = input.getText().toString();
					// Empty input is saved as "0.0", and a decimal comma becomes a dot. Typing
					// "3,5" stores "3.5", and typing nothing stores zero.
					if (value.equals("")) value = "0.0";
					value = value.replace(',', '.');
					// The label changes only after saveValue returns true; on failure it keeps the
					// previous value and a short toast appears instead.
					if (vs.saveValue(key, value))
					{
						label.setText(TextUtils.normalizeDecimal(value, true));
					} else
					{
						Toast.makeText(activity, "Error!", Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Empty handler, since the dialog dismisses itself when either button is pressed.
			builder.setNegativeButton(getResources().getString(R.string.formulasolver_button_cancle_label), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{

				}
			});

			builder.show();
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverValues", "f6", 5, "getDialog", ex);
		}
	}

	/**
	 * Opens a ValueStore and loads each letter a to z by its lower-case key, passing the stored
	 * string through TextUtils.normalizeDecimal before display. These keys must match the ones
	 * given to createEditListener in onCreate, because the dialog saves under that key and this
	 * method reads it back. If one load throws, every label after it keeps its old text.
	 */
	public void refreshValues()
	{
		try
		{
			ValueStore vs = new ValueStore(this);
			labelA.setText(TextUtils.normalizeDecimal(vs.loadValue("a"), true));
			labelB.setText(TextUtils.normalizeDecimal(vs.loadValue("b"), true));
			labelC.setText(TextUtils.normalizeDecimal(vs.loadValue("c"), true));
			labelD.setText(TextUtils.normalizeDecimal(vs.loadValue("d"), true));
			labelE.setText(TextUtils.normalizeDecimal(vs.loadValue("e"), true));
			labelF.setText(TextUtils.normalizeDecimal(vs.loadValue("f"), true));
			labelG.setText(TextUtils.normalizeDecimal(vs.loadValue("g"), true));
			labelH.setText(TextUtils.normalizeDecimal(vs.loadValue("h"), true));
			labelI.setText(TextUtils.normalizeDecimal(vs.loadValue("i"), true));
			labelJ.setText(TextUtils.normalizeDecimal(vs.loadValue("j"), true));
			labelK.setText(TextUtils.normalizeDecimal(vs.loadValue("k"), true));
			labelL.setText(TextUtils.normalizeDecimal(vs.loadValue("l"), true));
			labelM.setText(TextUtils.normalizeDecimal(vs.loadValue("m"), true));
			labelN.setText(TextUtils.normalizeDecimal(vs.loadValue("n"), true));
			labelO.setText(TextUtils.normalizeDecimal(vs.loadValue("o"), true));
			labelP.setText(TextUtils.normalizeDecimal(vs.loadValue("p"), true));
			labelQ.setText(TextUtils.normalizeDecimal(vs.loadValue("q"), true));
			labelR.setText(TextUtils.normalizeDecimal(vs.loadValue("r"), true));
			labelS.setText(TextUtils.normalizeDecimal(vs.loadValue("s"), true));
			labelT.setText(TextUtils.normalizeDecimal(vs.loadValue("t"), true));
			labelU.setText(TextUtils.normalizeDecimal(vs.loadValue("u"), true));
			labelV.setText(TextUtils.normalizeDecimal(vs.loadValue("v"), true));
			labelW.setText(TextUtils.normalizeDecimal(vs.loadValue("w"), true));
			labelX.setText(TextUtils.normalizeDecimal(vs.loadValue("x"), true));
			labelY.setText(TextUtils.normalizeDecimal(vs.loadValue("y"), true));
			labelZ.setText(TextUtils.normalizeDecimal(vs.loadValue("z"), true));
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverValues", "f6", 4, "getValues", ex);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			gccApplication app=((gccApplication) getApplication());
			if(app.hasOrientation()) setRequestedOrientation(app.getOrientation());
			
			// Theme laden
			Settings prefs = new Settings(this);
			// The theme is set before setContentView, so the layout is inflated with it.
			setTheme(prefs.themeResource);

			// Layout laden
			setContentView(R.layout.formulasolver_values);

			// Bearbeiten-Buttons
			editA = (Button) findViewById(R.id.formulasolver_edit_a);
			editB = (Button) findViewById(R.id.formulasolver_edit_b);
			editC = (Button) findViewById(R.id.formulasolver_edit_c);
			editD = (Button) findViewById(R.id.formulasolver_edit_d);
			editE = (Button) findViewById(R.id.formulasolver_edit_e);
			editF = (Button) findViewById(R.id.formulasolver_edit_f);
			editG = (Button) findViewById(R.id.formulasolver_edit_g);
			editH = (Button) findViewById(R.id.formulasolver_edit_h);
			editI = (Button) findViewById(R.id.formulasolver_edit_i);
			editJ = (Button) findViewById(R.id.formulasolver_edit_j);
			editK = (Button) findViewById(R.id.formulasolver_edit_k);
			editL = (Button) findViewById(R.id.formulasolver_edit_l);
			editM = (Button) findViewById(R.id.formulasolver_edit_m);
			editN = (Button) findViewById(R.id.formulasolver_edit_n);
			editO = (Button) findViewById(R.id.formulasolver_edit_o);
			editP = (Button) findViewById(R.id.formulasolver_edit_p);
			editQ = (Button) findViewById(R.id.formulasolver_edit_q);
			editR = (Button) findViewById(R.id.formulasolver_edit_r);
			editS = (Button) findViewById(R.id.formulasolver_edit_s);
			editT = (Button) findViewById(R.id.formulasolver_edit_t);
			editU = (Button) findViewById(R.id.formulasolver_edit_u);
			editV = (Button) findViewById(R.id.formulasolver_edit_v);
			editW = (Button) findViewById(R.id.formulasolver_edit_w);
			editX = (Button) findViewById(R.id.formulasolver_edit_x);
			editY = (Button) findViewById(R.id.formulasolver_edit_y);
			editZ = (Button) findViewById(R.id.formulasolver_edit_z);

			// Textviews
			labelA = (TextView) findViewById(R.id.formulasolver_value_a);
			labelB = (TextView) findViewById(R.id.formulasolver_value_b);
			labelC = (TextView) findViewById(R.id.formulasolver_value_c);
			labelD = (TextView) findViewById(R.id.formulasolver_value_d);
			labelE = (TextView) findViewById(R.id.formulasolver_value_e);
			labelF = (TextView) findViewById(R.id.formulasolver_value_f);
			labelG = (TextView) findViewById(R.id.formulasolver_value_g);
			labelH = (TextView) findViewById(R.id.formulasolver_value_h);
			labelI = (TextView) findViewById(R.id.formulasolver_value_i);
			labelJ = (TextView) findViewById(R.id.formulasolver_value_j);
			labelK = (TextView) findViewById(R.id.formulasolver_value_k);
			labelL = (TextView) findViewById(R.id.formulasolver_value_l);
			labelM = (TextView) findViewById(R.id.formulasolver_value_m);
			labelN = (TextView) findViewById(R.id.formulasolver_value_n);
			labelO = (TextView) findViewById(R.id.formulasolver_value_o);
			labelP = (TextView) findViewById(R.id.formulasolver_value_p);
			labelQ = (TextView) findViewById(R.id.formulasolver_value_q);
			labelR = (TextView) findViewById(R.id.formulasolver_value_r);
			labelS = (TextView) findViewById(R.id.formulasolver_value_s);
			labelT = (TextView) findViewById(R.id.formulasolver_value_t);
			labelU = (TextView) findViewById(R.id.formulasolver_value_u);
			labelV = (TextView) findViewById(R.id.formulasolver_value_v);
			labelW = (TextView) findViewById(R.id.formulasolver_value_w);
			labelX = (TextView) findViewById(R.id.formulasolver_value_x);
			labelY = (TextView) findViewById(R.id.formulasolver_value_y);
			labelZ = (TextView) findViewById(R.id.formulasolver_value_z);

			// Listeners
			editA.setOnClickListener(createEditListener("a", labelA));
			// Each button is paired with the label of the same letter and with the lower-case key
			// that refreshValues reads, so a saved value lands where it is later loaded.
			editB.setOnClickListener(createEditListener("b", labelB));
			editC.setOnClickListener(createEditListener("c", labelC));
			editD.setOnClickListener(createEditListener("d", labelD));
			editE.setOnClickListener(createEditListener("e", labelE));
			editF.setOnClickListener(createEditListener("f", labelF));
			editG.setOnClickListener(createEditListener("g", labelG));
			editH.setOnClickListener(createEditListener("h", labelH));
			editI.setOnClickListener(createEditListener("i", labelI));
			editJ.setOnClickListener(createEditListener("j", labelJ));
			editK.setOnClickListener(createEditListener("k", labelK));
			editL.setOnClickListener(createEditListener("l", labelL));
			editM.setOnClickListener(createEditListener("m", labelM));
			editN.setOnClickListener(createEditListener("n", labelN));
			editO.setOnClickListener(createEditListener("o", labelO));
			editP.setOnClickListener(createEditListener("p", labelP));
			editQ.setOnClickListener(createEditListener("q", labelQ));
			editR.setOnClickListener(createEditListener("r", labelR));
			editS.setOnClickListener(createEditListener("s", labelS));
			editT.setOnClickListener(createEditListener("t", labelT));
			editU.setOnClickListener(createEditListener("u", labelU));
			editV.setOnClickListener(createEditListener("v", labelV));
			editW.setOnClickListener(createEditListener("w", labelW));
			editX.setOnClickListener(createEditListener("x", labelX));
			editY.setOnClickListener(createEditListener("y", labelY));
			editZ.setOnClickListener(createEditListener("z", labelZ));

			// Werte auslesen
			refreshValues();

		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverValues", "f6", 1, "onCreate", ex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			// The menu comes from MenuHelper's formula-values variant, and its selections are
			// processed in onOptionsItemSelected below.
			return MenuHelper.inflateFormulaValuesMenu(this, menu);
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverValues", "f6", 2, "onCreateOptionsMenu", ex);
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			// When MenuHelper handles an item, all labels are re-read, so they show the store as
			// it is after that item. Unhandled items, and items whose handling throws, fall
			// through to the default handling.
			if (MenuHelper.handleMenuItem(this, item))
			{
				refreshValues();
				return true;
			}
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverValues", "f6", 3, "onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}

}
