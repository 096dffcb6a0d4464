/*
 * Reads and writes named formulas and their ordered sub-formulas in the SQLite database that
 * FormulaDbHelper creates. A caller constructs the object, calls open to get the writable
 * database, runs its queries and then calls close. Every other method uses the database field that
 * open sets, so calling one of them before open fails. A formula is identified by its SQLite
 * ROWID; each sub-formula row points to it through f_to_id, with f_position giving its place.
 */
package alrinix.gcc.formula;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class FormulaDao {

    private SQLiteDatabase database;
    private FormulaDbHelper helper;
    private final Context context;

    public FormulaDao(final Context context) {
        this.context = context;
        helper = new FormulaDbHelper(context);
    }

    /**
     * Returns the new formula's ROWID, which then serves as f_to_id for its sub-formulas, or -1 if
     * the insert fails.
     */
    public long insertFormula(final String name) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("f_name", name);

        return database.insert("gcc_formulas", null, initialValues);
    }
    
    /**
     * The cursor gives position then formula text for each row, sorted by f_position ascending.
     */
    public Cursor querySubFormulas(final long rowId) {
        return database.query(
                "gcc_formulas_sub",
                new String[] { "f_position", "f_formula" },
                "f_to_id=" + rowId,
                null,
                null,
                null,
                "f_position ASC");
    }

    public FormulaDao open() {
        database = helper.getWritableDatabase();

        return this;
    }

    public void deleteSubFormula(final long formulaId, final int position) {
        database.delete(
                "gcc_formulas_sub",
                "f_to_id=" + formulaId + " AND f_position=" + position,
                null);
    }

    public boolean insertSubFormula(
            final long formulaId,
            final int position,
            final String formula) {

        ContentValues initialValues = new ContentValues();
        initialValues.put("f_to_id", formulaId);
        initialValues.put("f_position", position);
        initialValues.put("f_formula", formula);

        // Because of the unique index on (f_to_id, f_position), inserting at a position that is
        // already taken fails. insert then returns -1, so this method returns false.
        return database.insert("gcc_formulas_sub", null, initialValues) > 0;
    }

    public boolean renameFormula(final long rowId, final String newName) {
        ContentValues values = new ContentValues();
        values.put("f_name", newName);

        // True only when exactly one row had that ROWID.
        return database.update("gcc_formulas", values, "ROWID=?", new String[] { Long.toString(rowId)}) == 1;
    }

    public Cursor getFormulaName(final long rowId) {

        return database.query(
                "gcc_formulas",
                new String[] { "f_name" },
                "ROWID=" + rowId,
                null,
                null,
                null,
                null);
    }

    public void close() {
        helper.close();
    }

    public boolean replaceSubFormula(
            final long formulaId,
            final int position,
            final String formula) {

        // The old row is deleted first because the unique index refuses a second row for the same
        // formula and position.
        deleteSubFormula(formulaId, position);

        ContentValues initialValues = new ContentValues();
        initialValues.put("f_to_id",formulaId);
        initialValues.put("f_position",position);
        initialValues.put("f_formula",formula);

        return database.insert("gcc_formulas_sub", null, initialValues) > 0;
    }

    public Cursor queryAllFormulas() {

        return database.query(
                "gcc_formulas",
                new String[] { "ROWID", "f_name" },
                null,
                null,
                null,
                null,
                "ROWID ASC");
    }


    /**
     * Sub-formulas are deleted before the formula, so none remain pointing at a missing ROWID. The
     * result reports only whether the formula row itself was removed.
     */
    public boolean deleteFormula(final long formulaId) {
        database.delete(
                "gcc_formulas_sub",
                "f_to_id=" + formulaId,
                null);

        return database.delete(
                "gcc_formulas",
                "ROWID=" + formulaId,
                null) > 0;
    }

}
