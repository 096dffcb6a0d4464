/*
 * A form for creating a formula from a name and up to ten step fields. saveData checks the name,
 * gets a record id for it from ValueStore, and stores each non-empty step under its position. It
 * then returns RESULT_OK and finishes, and the calling screen refreshes its list on return.
 * stepEdits, filled in onCreate, maps positions 1 to 10 to their fields so saveData can walk them
 * by number.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.ValueStore;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class actFormulaSolverFormulasAdd extends Activity
{
	private
	
	Button saveButton;
	private EditText nameEdit, step1Edit, step2Edit, step3Edit, step4Edit, step5Edit, step6Edit, step7Edit, step8Edit, step9Edit, step10Edit;
	/**
	 * Keys 1 to 10 match the step positions written by saveData; each key must be present or the
	 * lookup there fails.
	 */
	private HashMap<Integer, EditText> stepEdits;



	private View.OnClickListener makeSaveListener ()
	{
		return new View.OnClickListener ()
		{
			public void onClick ( View v )
			{
				saveData ();
			}
		};
	}

	/**
	 * Example: step 1 "a+b", step 2 empty, step 3 "[c]" writes entries at positions 1 and 3 only,
	 * leaving position 2 as a gap.
	 */
	private void saveData ()
	{
		try
		{
			String name = nameEdit.getText ().toString ();

			// The name is not trimmed, so only a truly empty name is refused here; a name of
			// spaces passes.
			if ( name.equals ( "" ) )
			{
				Toast.makeText ( this, getResources ().getString ( R.string.err_formulasolver_no_name ), Toast.LENGTH_SHORT ).show ();
				return;
			}

			ValueStore dat = new ValueStore ( this );
			long rid = dat.getIdForName ( name );
			String value;

			// A negative id is treated as failure to create. The toast shows and the screen stays
			// open with the input kept.
			if ( rid < 0 )
			{
				Toast.makeText ( this, getResources ().getString ( R.string.err_formulasolver_create ), Toast.LENGTH_SHORT ).show ();
				return;
			}

			for ( int a = 1; a <= 10; a++ )
			{
				// Trimming means a step of only spaces counts as empty and is skipped.
				value = stepEdits.get ( a ).getText ().toString ().trim ();

				if ( !value.equals ( "" ) )
				{
					dat.updateEntry ( rid, a, value );
				}
			}

			// The calling screen refreshes on any result without reading this extra.
			Intent data = new Intent ();
			data.putExtra ( "retrurn", 1 );
			setResult ( RESULT_OK, data );
			// Finishing returns to the caller, which then runs its onActivityResult.
			finish ();
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolverFormulasAdd", "f4", 4, "saveData", e );
		}
	}



	@Override
	public void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );

		try
		{
			/* --- Apply orientation --- */
			gccApplication app = (gccApplication) getApplication ();

			if ( app.hasOrientation () )
			{
				setRequestedOrientation ( app.getOrientation () );
			}
			/* ------------------------- */


			/* --- Apply theme --- */
			Settings set = new Settings ( this );
			// The theme is set before setContentView so the form is inflated with it.
			setTheme ( set.themeResource );
			/* ------------------- */


			setContentView ( R.layout.formulasolver_formulas_add );



			/* --- Read screen elements --- */
			saveButton = (Button) findViewById ( R.id.formulasolver_button_save );
			nameEdit = (EditText) findViewById ( R.id.formulasolver_formula_name );
			step1Edit = (EditText) findViewById ( R.id.formulasolver_formula_s1 );
			step2Edit = (EditText) findViewById ( R.id.formulasolver_formula_s2 );
			step3Edit = (EditText) findViewById ( R.id.formulasolver_formula_s3 );
			step4Edit = (EditText) findViewById ( R.id.formulasolver_formula_s4 );
			step5Edit = (EditText) findViewById ( R.id.formulasolver_formula_s5 );
			step6Edit = (EditText) findViewById ( R.id.formulasolver_formula_s6 );
			step7Edit = (EditText) findViewById ( R.id.formulasolver_formula_s7 );
			step8Edit = (EditText) findViewById ( R.id.formulasolver_formula_s8 );
			step9Edit = (EditText) findViewById ( R.id.formulasolver_formula_s9 );
			step10Edit = (EditText) findViewById ( R.id.formulasolver_formula_s10 );
			/* ---------------------------- */



			stepEdits = new HashMap<Integer, EditText> ();
			stepEdits.put ( 1, step1Edit );
			stepEdits.put ( 2, step2Edit );
			stepEdits.put ( 3, step3Edit );
			stepEdits.put ( 4, step4Edit );
			stepEdits.put ( 5, step5Edit );
			stepEdits.put ( 6, step6Edit );
			stepEdits.put ( 7, step7Edit );
			stepEdits.put ( 8, step8Edit );
			stepEdits.put ( 9, step9Edit );
			stepEdits.put ( 10, step10Edit );

			// Save is wired last, once the map that saveData reads is complete.
			saveButton.setOnClickListener ( makeSaveListener () );
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolverFormulasAdd", "f4", 1, "onCreate", e );
		}
	}

	@Override
	public boolean onCreateOptionsMenu ( Menu menu )
	{
		try
		{
			// If inflating fails, the error is shown and false is returned, so no menu appears.
			return MenuHelper.inflateDefaultReturnMenu ( this, menu );
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolverFormulasAdd", "f4", 2, "onCreateOptionsMenu", e );
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected ( MenuItem item )
	{
		try
		{
			// Items MenuHelper does not handle, or that throw, go to the default handling.
			if ( MenuHelper.handleMenuItem ( this, item ) )
			{
				return true;
			}
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolverFormulasAdd", "f4", 3, "onOptionsItemSelected", e );
		}

		return super.onOptionsItemSelected ( item );
	}
}
