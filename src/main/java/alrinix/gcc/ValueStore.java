/*
 * Gives activities one place to reach two local stores: a FormulaDao holding named formulas and
 * their numbered entries, and a value store holding numbers under keys formed as "value_" plus an
 * input name. Most methods open a store, make one call and close it again, catching exceptions and
 * returning false, -1, null or "0.0" instead. getAllRecords and getRecord leave the formula store
 * open because the returned Cursor still reads from it; closeDb closes it afterwards.
 */
package alrinix.gcc;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.formula.FormulaDao;

public class ValueStore
{
	// variables
	private Context context;
	private FormulaDao itemDb;
	private alrinix.gcc.formula.ValueStore valueDb;
	
	// constructor
	public ValueStore(Activity activity)
	{
		context = activity;
		valueDb = new alrinix.gcc.formula.ValueStore(context);
		itemDb = new FormulaDao(context);
	}

	// string handling
	public String trimKey(String key)
	{
		return key.trim();
	}

	public void closeDb()
	{
		itemDb.close();
	}

	// auto save
	public boolean saveValue(String input, String value)
	{
		boolean db = false;

		// Only strings that TextUtils.isDouble accepts are stored; anything else returns false
		// without opening the store.
		if (TextUtils.isDouble(value))
		{
			try
			{
				valueDb.open();

				// Deleting first is meant to leave a single row per key, which loadValue relies on
				// by requiring a count of exactly one.
				valueDb.deleteValue("value_" + input);
				db = valueDb.insertValue("value_" + input, value);

				valueDb.close();
			}
			catch (Exception e)
			{
			}
		}

		return db;
	}

	// single selections
	public boolean deleteRecord(long id)
	{
		boolean db = false;

		try
		{
			itemDb.open();

			db = itemDb.deleteFormula(id);

			itemDb.close();
		}
		catch (Exception e)
		{
		}

		return db;
	}

	public boolean saveEntry(long id, int nr)
	{
		try
		{
			itemDb.open();

			// Removes entry nr of formula id; the result is true whenever no exception is thrown,
			// whatever the delete reports.
			itemDb.deleteSubFormula(id, nr);

			itemDb.close();
		}
		catch (Exception e)
		{
			return false;
		}

		return true;
	}

	public boolean updateEntry(long id, int nr, String value)
	{
		boolean db = false;

		try
		{
			itemDb.open();

			db = itemDb.insertSubFormula(id, nr, value);

			itemDb.close();
		}
		catch (Exception e)
		{
		}

		return db;
	}

	public boolean updateName(long id, String value)
	{
		boolean db = false;

		try
		{
			itemDb.open();
			db = itemDb.renameFormula(id, value);
			itemDb.close();
		}
		catch (Exception e)
		{
		}

		return db;
	}

	// long selections
	public long getIdForName(String name)
	{
		// Names are trimmed, and a blank name returns -1 without touching the store; otherwise the
		// id comes from insertFormula, or -1 on error.
		name = trimKey(name);

		if (!name.equals(""))
		{
			long id = -1;

			try
			{
				itemDb.open();

				id = itemDb.insertFormula(name);

				itemDb.close();
			}
			catch (Exception e)
			{
			}

			return id;
		}

		return -1;
	}

	public String getNameById(long id)
	{
		String name = null;
		Cursor cursor = null;

		try
		{
			itemDb.open();

			cursor = itemDb.getFormulaName(id);
			if (cursor.getCount() == 1)
			{
				cursor.moveToFirst();
				name = cursor.getString(0);

				cursor.close();
				itemDb.close();
			}
		}
		catch (Exception e)
		{
		}

		return name;
	}

	// other
	public Cursor getAllRecords()
	{
		Cursor cursor = null;

		try
		{
			itemDb.open();

			cursor = itemDb.queryAllFormulas();
		}
		catch (Exception e)
		{
			// On failure the exception message is shown as a toast and null is returned.
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return cursor;
	}

	public Cursor getRecord(long id)
	{
		Cursor cursor = null;

		try
		{
			itemDb.open();

			cursor = itemDb.querySubFormulas(id);
		}
		catch (Exception e)
		{
		}

		return cursor;
	}

	public String loadValue(String input)
	{
		// Returned when the key is missing, matches more than once, or the lookup throws.
		String value = "0.0";
		Cursor cursor = null;

		try
		{
			valueDb.open();

			cursor = valueDb.queryValue("value_" + input);
			valueDb.close();

			if (cursor.getCount() == 1)
			{
				value = cursor.getString(1);
				cursor.close();
			}
			else
			{
				cursor.close();
			}
		}
		catch (Exception e)
		{
		}

		return value;
	}

	public void clearValues()
	{
		// Clears only the single-letter keys value_a to value_z; unlike the other methods,
		// exceptions here reach the caller.
		char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();

		valueDb.open();
		
		for (int i = 0; i < alphabet.length; ++i)
		{
			valueDb.deleteValue("value_" + alphabet[i]);
		}

		valueDb.close();
	}

	public boolean insertEntry(long id, int nr, String value)
	{
		boolean db = false;

		try
		{
			itemDb.open();

			db = itemDb.replaceSubFormula(id, nr, value);

			itemDb.close();
		}
		catch (Exception e)
		{
		}

		return db;
	}
}
