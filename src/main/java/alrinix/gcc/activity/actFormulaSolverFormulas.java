/*
 * Lists the saved formulas with their raw, unevaluated step texts and lets the user add, edit or
 * delete them. The add button and the Edit entry of a long-press dialog start child screens for a
 * result. Their return, like a Delete, calls fillList again so the list matches storage.
 * resultsList is set in onCreate before the long-press listener can use it through
 * makeItemMenuListener.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.ValueStore;
import alrinix.gcc.activity.select.TextIdSubAdapter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actFormulaSolverFormulas extends Activity
{
	/**
	 * Goes between step lines of one formula, never after the last.
	 */
	private static String lineSEPARATOR = System.getProperty ( "line.separator" );

	private
	
	Button formulasButton;
	private ListView resultsList;



	/**
	 * Passes id 0, which startFormulaScreen ignores for "add".
	 */
	private View.OnClickListener makeAddListener ()
	{
		return new View.OnClickListener ()
		{
			public void onClick ( View v )
			{
				startFormulaScreen ( "add", 0 );
			}
		};
	}

	/**
	 * Only "edit" sends the row id, as the "id" extra. Both screens use request code 1 and any
	 * return refreshes the list.
	 */
	private void startFormulaScreen ( String dest, long id )
	{
		try
		{
			if ( dest.equals ( "add" ) )
			{
				Intent act = new Intent ( this, actFormulaSolverFormulasAdd.class );
				startActivityForResult ( act, 1 );
			}

			if ( dest.equals ( "edit" ) )
			{
				Intent act = new Intent ( this, actFormulaSolverFormulasEdit.class );
				act.putExtra ( "id", id );
				startActivityForResult ( act, 1 );
			}
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolverFormulas", "f3", 4, "getActivity", e );
		}
	}

	/**
	 * Example: a formula with steps "a+b" and "[c]" gets the subtext "#1: a+b", a line separator,
	 * then "#2: [c]".
	 */
	private void fillList ()
	{
		try
		{
			ValueStore dat = new ValueStore ( this );
			Cursor cur = dat.getAllRecords ();

			// With a null cursor nothing is set and the list keeps its old contents.
			if ( cur != null )
			{
				String text;
				long formula;
				String[] texts;
				String[] subtexts;
				long[] ids;
				int a;

				cur.moveToFirst ();
				texts = new String[cur.getCount ()];
				subtexts = new String[cur.getCount ()];
				ids = new long[cur.getCount ()];

				for ( int i = 0; i < cur.getCount (); i++ )
				{
					formula = cur.getLong ( 0 );

					texts[i] = cur.getString ( 1 );
					ids[i] = formula;
					text = "";

					Cursor rec = dat.getRecord ( formula );

					if ( rec != null )
					{
						rec.moveToFirst ();

						// a counts from 0 and the label shows a+1, so the separator test compares
						// with count-1.
						for ( a = 0; a < rec.getCount (); a++ )
						{
							text += "#" + (a + 1) + ": ";
							text += rec.getString ( 1 );

							if ( a != rec.getCount () - 1 )
							{
								text += lineSEPARATOR;
							}

							rec.moveToNext ();
						}
					}

					subtexts[i] = text;

					if ( rec != null )
					{
						rec.close ();
					}
					cur.moveToNext ();
				}
				
				ListView list;

				list = (ListView) findViewById ( R.id.formulasolver_results );
				// Names, step texts and ids go in as parallel arrays sharing the same index.
				list.setAdapter ( new TextIdSubAdapter ( this, R.layout.formulasolver_item, texts, subtexts, ids ) );

				cur.close ();
				dat.closeDb ();
			}
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolverFormulas", "f3", 5, "fillList", e );
		}
	}

	/**
	 * Made fresh for each long press, holding that row's position. which is the index in the
	 * dialog's item array: 0 is Edit, 1 is Delete.
	 */
	public DialogInterface.OnClickListener makeItemMenuListener ( final Context c, final int position )
	{
		// Takes resultsList as it is when the listener is made, so onCreate must already have set
		// it.
		final ListView list = resultsList;

		return new DialogInterface.OnClickListener ()
		{
			public void onClick ( DialogInterface dialog, int which )
			{
				// The id is read when the item is chosen, as the adapter reports it for the held
				// position.
				long id = list.getItemIdAtPosition ( position );

				if ( which == 0 )
				{
					startFormulaScreen ( "edit", id );
				}

				if ( which == 1 )
				{
					try
					{
						// The cast relies on c being the activity passed in from onCreate. After
						// the delete the list is refilled; an exception in between shows no
						// message.
						ValueStore dat = new ValueStore ( (Activity) c );
						dat.deleteRecord ( id );
						fillList ();
					}
					catch ( Exception e )
					{}
				}
			}
		};
	}



	/**
	 * Any return from the add or edit screen refills the list, whatever the result code.
	 */
	@Override
	public void onActivityResult ( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult ( requestCode, resultCode, data );

		fillList ();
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
			setTheme ( set.themeResource );
			/* ------------------- */


			setContentView ( R.layout.formulasolver_formulas );



			/* --- Read screen elements --- */
			formulasButton = (Button) findViewById ( R.id.formulasolver_button_formulas );
			resultsList = (ListView) findViewById ( R.id.formulasolver_results );
			/* ---------------------------- */



			formulasButton.setOnClickListener ( makeAddListener () );

			fillList ();


			// Kept in a final local because inside the anonymous listener "this" is the listener,
			// not the activity.
			final Activity activity = this;

			// Returning true uses up the long press, so it is not also handled as a normal click.
			resultsList.setOnItemLongClickListener ( new AdapterView.OnItemLongClickListener ()
			{
				public boolean onItemLongClick ( AdapterView<?> adapterView, View view, int position, long id )
				{
					String title = activity.getResources ().getString ( R.string.formulasolver_menu_action );
					String edit = activity.getResources ().getString ( R.string.formulasolver_menu_edit );
					String del = activity.getResources ().getString ( R.string.formulasolver_menu_delete );

					AlertDialog.Builder builder = new AlertDialog.Builder ( activity );
					builder.setTitle ( title );
					// The item order must match the which checks in makeItemMenuListener: Edit
					// first, Delete second.
					builder.setItems ( new String[] { edit, del }, makeItemMenuListener ( activity, position ) );
					AlertDialog alert = builder.create ();

					alert.show ();

					return true;
				}
			} );
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolverFormulas", "f3", 1, "onCreate", e );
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
			ErrorDisplay.showError ( this, "actFormulaSolverFormulas", "f3", 2, "onCreateOptionsMenu", e );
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
			ErrorDisplay.showError ( this, "actFormulaSolverFormulas", "f3", 3, "onOptionsItemSelected", e );
		}

		return super.onOptionsItemSelected ( item );
	}
}
