/*
 * Shows every saved formula with each of its steps worked out against the stored variable values.
 * fillList reads all formula records, loads each formula's steps, fills bracketed spans with
 * values or evaluated results (or evaluates a step with no brackets as a whole), and hands names,
 * result texts and ids to a TextIdSubAdapter. Two buttons open the values screen and the formulas
 * screen for a result. Any return from either screen runs fillList again, so edits show at once.
 * fillList needs the layout set first, because it looks up the list view on each call.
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
import android.widget.ListView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.ValueStore;
import alrinix.gcc.activity.select.TextIdSubAdapter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.eval.EvalContext;
import alrinix.gcc.constants.eval.EvalOptions;
import alrinix.gcc.constants.eval.Evaluator;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class actFormulaSolver extends Activity
{
	/**
	 * Goes between the result lines of one formula's steps but not after the last one.
	 */
	private static String lineSEPARATOR = System.getProperty ( "line.separator" );

	private
	
	Button valuesButton, formulasButton;



	/**
	 * The key is handed unchanged to openScreen, which only acts on "values" or "formulas"; any
	 * other key opens nothing.
	 */
	private View.OnClickListener makeClickListener ( final String screen )
	{
		return new View.OnClickListener ()
		{
			public void onClick ( View v )
			{
				openScreen ( screen );
			}
		};
	}

	/**
	 * Example: with stored a=3 and x=1.5, the step "2*[a]+[x*2]" becomes "2*" plus the trimmed
	 * text of 3.0 plus "+" plus the formatted value of 3, shown as "#1: …".
	 */
	private void fillList ()
	{
		// These are declared outside the try so the catch can close whatever was opened before a
		// failure.
		ValueStore dat = null;
		Cursor cur = null, rec = null;

		try
		{
			dat = new ValueStore ( this );
			cur = dat.getAllRecords ();

			if ( cur == null )
			{
				return;
			}

			long formula;
			String name, text, step;
			String[] names;
			String[] texts;
			long[] ids;


			// The three arrays are parallel and indexed by i. With no records the loop runs zero
			// times and the adapter gets empty arrays.
			cur.moveToFirst ();
			names = new String[cur.getCount ()];
			texts = new String[cur.getCount ()];
			ids = new long[cur.getCount ()];

			for ( int i = 0; i < cur.getCount (); i++ )
			{
				formula = cur.getLong ( 0 );
				name = cur.getString ( 1 );

				names[i] = name;
				ids[i] = formula;
				text = "";

				// Step cursor for this formula; column 1 holds the step text. It is closed after
				// the text is built, or in the catch on failure.
				rec = dat.getRecord ( formula );
				String store;

				if ( rec != null )
				{
					rec.moveToFirst ();

					double eval;
					// Binds all 26 lowercase letters to stored values read as doubles. A stored
					// value that is not a number throws here, outside the per-step try, so the
					// outer catch ends the whole fill.
					EvalOptions eopts = new EvalOptions ( false );
					eopts.setVariable ( "a", Double.parseDouble ( dat.loadValue ( "a" ) ) );
					eopts.setVariable ( "b", Double.parseDouble ( dat.loadValue ( "b" ) ) );
					eopts.setVariable ( "c", Double.parseDouble ( dat.loadValue ( "c" ) ) );
					eopts.setVariable ( "d", Double.parseDouble ( dat.loadValue ( "d" ) ) );
					eopts.setVariable ( "e", Double.parseDouble ( dat.loadValue ( "e" ) ) );
					eopts.setVariable ( "f", Double.parseDouble ( dat.loadValue ( "f" ) ) );
					eopts.setVariable ( "g", Double.parseDouble ( dat.loadValue ( "g" ) ) );
					eopts.setVariable ( "h", Double.parseDouble ( dat.loadValue ( "h" ) ) );
					eopts.setVariable ( "i", Double.parseDouble ( dat.loadValue ( "i" ) ) );
					eopts.setVariable ( "j", Double.parseDouble ( dat.loadValue ( "j" ) ) );
					eopts.setVariable ( "k", Double.parseDouble ( dat.loadValue ( "k" ) ) );
					eopts.setVariable ( "l", Double.parseDouble ( dat.loadValue ( "l" ) ) );
					eopts.setVariable ( "m", Double.parseDouble ( dat.loadValue ( "m" ) ) );
					eopts.setVariable ( "n", Double.parseDouble ( dat.loadValue ( "n" ) ) );
					eopts.setVariable ( "o", Double.parseDouble ( dat.loadValue ( "o" ) ) );
					eopts.setVariable ( "p", Double.parseDouble ( dat.loadValue ( "p" ) ) );
					eopts.setVariable ( "q", Double.parseDouble ( dat.loadValue ( "q" ) ) );
					eopts.setVariable ( "r", Double.parseDouble ( dat.loadValue ( "r" ) ) );
					eopts.setVariable ( "s", Double.parseDouble ( dat.loadValue ( "s" ) ) );
					eopts.setVariable ( "t", Double.parseDouble ( dat.loadValue ( "t" ) ) );
					eopts.setVariable ( "u", Double.parseDouble ( dat.loadValue ( "u" ) ) );
					eopts.setVariable ( "v", Double.parseDouble ( dat.loadValue ( "v" ) ) );
					eopts.setVariable ( "w", Double.parseDouble ( dat.loadValue ( "w" ) ) );
					eopts.setVariable ( "x", Double.parseDouble ( dat.loadValue ( "x" ) ) );
					eopts.setVariable ( "y", Double.parseDouble ( dat.loadValue ( "y" ) ) );
					eopts.setVariable ( "z", Double.parseDouble ( dat.loadValue ( "z" ) ) );
					// A new context is made for each formula and reset once before its steps, not
					// between steps.
					EvalContext ctx = new EvalContext ();
					ctx.reset ();

					// a is raised inside the body right after the step is read, so labels start at
					// 1 and the last-step test below compares against the count.
					for ( int a = 0; a < rec.getCount (); )
					{
						step = rec.getString ( 1 );
						a++;

						text += "#" + a + ": ";

						try
						{
							// The non-greedy match takes each shortest bracketed span, so
							// "[a]+[b]" gives two matches, not one. The matcher keeps the string
							// it was built on, so rewriting step below does not disturb the
							// search.
							Matcher matcher = Pattern.compile ( "\\[.+?\\]" ).matcher ( step );
							int matches = 0;

							while ( matcher.find () )
							{
								store = matcher.group ();
								store = store.substring ( 1, store.length () - 1 );

								// A single character inside brackets is not evaluated. A letter
								// becomes the stored value under its lowercase name, so "[A]" and
								// "[a]" read the same value. Any other character just loses its
								// brackets, so "[5]" becomes "5".
								if ( store.length () == 1 )
								{
									if ( Character.isLetter ( store.charAt ( 0 ) ) )
									{
										step = step.replace ( "[" + store + "]", TextUtils.toTrimmedString ( Double.parseDouble ( dat.loadValue ( store.toLowerCase () ) ) ) );
									}
									else
									{
										step = step.replace ( "[" + store + "]", store );
									}

									matches++;
									continue;
								}

								// Longer spans are parsed and evaluated with the letter variables.
								// A failure only turns that span into "[-ERR-]" and the next span
								// is still processed.
								try
								{
									eval = Evaluator.parse ( store ).evaluate ( eopts, ctx );
									// A NaN or infinite result makes the BigDecimal constructor
									// throw NumberFormatException, which ends up as "[-ERR-]"
									// here.
									eval = new BigDecimal ( eval ).doubleValue ();

									// replace swaps every identical span at once. When the matcher
									// later reaches a copy of it, the call finds nothing to
									// change.
									step = step.replace ( "[" + store + "]", TextUtils.formatFixed ( eval, 10, true ) );
								}
								catch ( Exception e )
								{
									step = step.replace ( "[" + store + "]", "[-ERR-]" );
								}

								matches++;
							}

							// A step with no brackets is evaluated as one expression and only the
							// result is shown. For example, "a*2" with a=4 shows the formatted 8.
							if ( matches == 0 )
							{
								eval = Evaluator.parse ( step ).evaluate ( eopts, ctx );
								eval = new BigDecimal ( eval ).doubleValue ();
								text += TextUtils.formatFixed ( eval, 10, true );
							}
							else
							{
								text += step;
							}
						}
						catch ( Exception e )
						{
							// Shows the marker followed by the step as rewritten so far, and pops
							// a toast with the message. The loop then goes on to the next step.
							text += "-ERR- " + step;
							Toast.makeText ( this, e.getMessage (), Toast.LENGTH_SHORT ).show ();
						}



						if ( a != rec.getCount () )
						{
							text += lineSEPARATOR;
						}

						rec.moveToNext ();
					}
				}

				// A formula whose step cursor came back null keeps empty text.
				texts[i] = text;

				if ( rec != null )
				{
					rec.close ();
				}
				cur.moveToNext ();
			}

			cur.close ();

			ListView list;

			// The adapter is replaced on every fill, so a refresh rebuilds the whole list.
			list = (ListView) findViewById ( R.id.formulasolver_results );
			list.setAdapter ( new TextIdSubAdapter ( this, R.layout.formulasolver_item, names, texts, ids ) );

			dat.closeDb ();
		}
		catch ( Exception e )
		{
			// After reporting, closes only what is still open. The isClosed checks skip cursors
			// the loop had already closed.
			ErrorDisplay.showError ( this, "actFormulaSolver", "f2", 5, "fillList", e );

			if ( rec != null && !rec.isClosed () )
			{
				rec.close ();
			}

			if ( cur != null && !cur.isClosed () )
			{
				cur.close ();
			}

			if ( dat != null )
			{
				dat.closeDb ();
			}
		}
	}

	/**
	 * Two separate checks; both screens use request code 1 and onActivityResult ignores it.
	 */
	private void openScreen ( String dest )
	{
		try
		{
			if ( dest.equals ( "values" ) )
			{
				Intent act = new Intent ( this, actFormulaSolverValues.class );
				startActivityForResult ( act, 1 );
			}

			if ( dest.equals ( "formulas" ) )
			{
				Intent act = new Intent ( this, actFormulaSolverFormulas.class );
				startActivityForResult ( act, 1 );
			}
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolver", "f2", 4, "getActivity", e );
		}
	}



	/**
	 * Every return, whatever its request or result code, including a cancel, rebuilds the list so
	 * changed values or formulas show.
	 */
	@Override
	public void onActivityResult ( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult ( requestCode, resultCode, data );

		fillList ();
	}

	/**
	 * Orientation and theme are applied before setContentView so the layout is inflated with the
	 * chosen theme.
	 */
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


			setContentView ( R.layout.formulasolver );



			/* --- Read screen elements --- */
			valuesButton = (Button) findViewById ( R.id.formulasolver_button_values );
			formulasButton = (Button) findViewById ( R.id.formulasolver_button_formulas );
			/* ---------------------------- */



			valuesButton.setOnClickListener ( makeClickListener ( "values" ) );
			formulasButton.setOnClickListener ( makeClickListener ( "formulas" ) );

			fillList ();
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolver", "f2", 1, "onCreate", e );
		}
	}

	/**
	 * If inflating fails, the error is shown and false is returned, so no menu appears.
	 */
	@Override
	public boolean onCreateOptionsMenu ( Menu menu )
	{
		try
		{
			return MenuHelper.inflateDefaultHomeMenu ( this, menu );
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolver", "f2", 2, "onCreateOptionsMenu", e );
		}

		return false;
	}

	/**
	 * MenuHelper gets the item first; anything it does not handle, or that throws, falls through
	 * to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected ( MenuItem item )
	{
		try
		{
			if ( MenuHelper.handleMenuItem ( this, item ) )
			{
				return true;
			}
		}
		catch ( Exception e )
		{
			ErrorDisplay.showError ( this, "actFormulaSolver", "f2", 3, "onOptionsItemSelected", e );
		}

		return super.onOptionsItemSelected ( item );
	}
}
