/*
 * Edits an existing formula chosen by the id in the launching intent. onCreate binds the name
 * field and ten pattern fields and maps slot numbers 1 to 10 to those fields in regexs. fillFields
 * then loads the stored name and patterns from ValueStore, and the save button writes them back.
 * The map must exist before fillFields runs, because loading and saving both find fields only
 * through it. An empty name is refused with a toast. A successful save returns RESULT_OK to the
 * caller and closes the activity.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.ValueStore;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class actFormulaSolverFormulasEdit extends Activity
{
	/**
	 * Database id of the formula being edited, read from the intent extra "id" in onCreate and
	 * used for every ValueStore read and write here.
	 */
	private long formulaId;
	
	private Button save;
	private EditText name, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10;
	
	/**
	 * Maps slot numbers 1 to 10 to the ten pattern fields, so loaded rows and the save loop can
	 * reach a field by its number instead of by variable name.
	 */
	private HashMap<Integer, EditText> regexs;
	
	private View.OnClickListener createSaveListener()
	{
		View.OnClickListener listener = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				saveData();
			}
		};
		
		return listener;
	}

	/**
	 * Puts the stored name into the name field, then walks every row of the formula's record,
	 * taking column 0 as the slot number and column 1 as the pattern text. Only non-blank text is
	 * written, so a row holding "  " leaves its field as the layout defined it. Any exception is
	 * passed to ErrorDisplay, and fields after the failing row stay unfilled.
	 */
	private void fillFields()
	{
		try
		{
			ValueStore vs = new ValueStore(this);
			
			String formulaName = vs.getNameById(formulaId);
			name.setText(formulaName);
			Cursor reader = vs.getRecord(formulaId);
			if (reader.getCount() > 0)
			{
				reader.moveToFirst();
				int regexId;
				String regex;
				
				for (int i = 0; i < reader.getCount(); i++)
				{
					regexId = reader.getInt(0);
					regex = reader.getString(1).trim();
					if (!regex.equals(""))
					{
						regexs.get(regexId).setText(regex);
					}
					reader.moveToNext();
				}
			}
			reader.close();
			vs.closeDb();
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverFormulasEdit", "f5", 4, "fillFields", ex);
		}
	}

	/**
	 * Checks the name, renames the formula, then writes the slots in order 1 to 10. A non-blank
	 * trimmed field goes through insertEntry and a blank one through saveEntry without text, so
	 * every slot is written on each save. If updateName returns false, no slot is written and the
	 * activity stays open behind the toast.
	 */
	private void saveData()
	{
		try
		{
			String formulaName = name.getText().toString();
			if (formulaName.equals(""))
			{
				Toast.makeText(this, getResources().getString(R.string.err_formulasolver_no_name), Toast.LENGTH_SHORT).show();
				return;
			} else
			{
				ValueStore vs = new ValueStore(this);
				if (!vs.updateName(formulaId, formulaName))
				{
					vs.closeDb();
					Toast.makeText(this, getResources().getString(R.string.err_formulasolver_create), Toast.LENGTH_SHORT).show();
					return;
				} else
				{
					for (int i = 1; i <= 10; i++)
					{
						String regex = regexs.get(i).getText().toString().trim();
						if (!regex.equals(""))
						{
							vs.insertEntry(formulaId, i, regex);
						} else
						{
							vs.saveEntry(formulaId, i);
						}
					}
					vs.closeDb();
					// RESULT_OK with this intent tells the launching activity that the save went
					// through, and finish() then closes the editor.
					Intent returnIntent = new Intent();
					returnIntent.putExtra("retrurn", 1);
					setResult(RESULT_OK, returnIntent);
					finish();
				}
			}
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverFormulasEdit", "f5", 5, "saveData", ex);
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
			// Throws if the intent carries no extras; the catch below then reports it, and the
			// rest of the form stays unbound.
			formulaId = getIntent().getExtras().getLong("id");
			// Theme laden
			Settings prefs = new Settings(this);
			// The theme is applied before setContentView so that the inflated layout picks it up.
			setTheme(prefs.themeResource);
			// Layout Laden
			setContentView(R.layout.formulasolver_formulas_add);

			// Buttons
			save = (Button) findViewById(R.id.formulasolver_button_save);

			// Felder
			name = (EditText) findViewById(R.id.formulasolver_formula_name);
			s1 = (EditText) findViewById(R.id.formulasolver_formula_s1);
			s2 = (EditText) findViewById(R.id.formulasolver_formula_s2);
			s3 = (EditText) findViewById(R.id.formulasolver_formula_s3);
			s4 = (EditText) findViewById(R.id.formulasolver_formula_s4);
			s5 = (EditText) findViewById(R.id.formulasolver_formula_s5);
			s6 = (EditText) findViewById(R.id.formulasolver_formula_s6);
			s7 = (EditText) findViewById(R.id.formulasolver_formula_s7);
			s8 = (EditText) findViewById(R.id.formulasolver_formula_s8);
			s9 = (EditText) findViewById(R.id.formulasolver_formula_s9);
			s10 = (EditText) findViewById(R.id.formulasolver_formula_s10);
			// Built before fillFields is called at the end of onCreate, since fillFields looks up
			// each field through this map.
			regexs = new HashMap<Integer, EditText>();
			regexs.put(1, s1);
			regexs.put(2, s2);
			regexs.put(3, s3);
			regexs.put(4, s4);
			regexs.put(5, s5);
			regexs.put(6, s6);
			regexs.put(7, s7);
			regexs.put(8, s8);
			regexs.put(9, s9);
			regexs.put(10, s10);

			// Listener
			save.setOnClickListener(createSaveListener());

			// Titel
			TextView actionbarTitle = (TextView) findViewById(R.id.action_bar_title);
			actionbarTitle.setText(getResources().getString(R.string.formulasolver_edit_label));
			fillFields();

		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverFormulasEdit", "f5", 1, "onCreate", ex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			return MenuHelper.inflateDefaultReturnMenu(this, menu);
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverFormulasEdit", "f5", 2, "onCreateOptionsMenu", ex);
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			if (MenuHelper.handleMenuItem(this, item)) return true;
		} catch (Exception ex)
		{
			ErrorDisplay.showError(this, "actFormulaSolverFormulasEdit", "f5", 3, "onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}

}
