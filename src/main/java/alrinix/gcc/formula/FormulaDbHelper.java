/*
 * Creates the formula database at version 1. It holds gcc_formulas, a table of names keyed by
 * SQLite's implicit ROWID, and gcc_formulas_sub, which holds the parts of each formula.
 */
package alrinix.gcc.formula;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FormulaDbHelper extends SQLiteOpenHelper {

    public FormulaDbHelper(final Context context) {
        super(context, "gcc_formulas_db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS gcc_formulas");
        database.execSQL("CREATE TABLE IF NOT EXISTS gcc_formulas ( f_name VARCHAR(150));");

        database.execSQL("DROP TABLE IF EXISTS gcc_formulas_sub");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS gcc_formulas_sub ( f_to_id INTEGER, f_position INTEGER, f_formula VARCHAR(500));");
        database.execSQL("CREATE UNIQUE INDEX formula_position_unique ON " +
                "gcc_formulas_sub(f_to_id, f_position)");
    }

    @Override
    public void onUpgrade(
            final SQLiteDatabase database,
            final int oldVersion,
            final int newVersion) {
    }
}
