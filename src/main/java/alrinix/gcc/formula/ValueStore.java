/*
 * Stores one text value per name in the gcc_values table that ValueDbHelper creates. open must be
 * called before the query, insert and delete methods, and close afterwards.
 */
package alrinix.gcc.formula;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ValueStore {

    private SQLiteDatabase database;
    private ValueDbHelper helper;
    private final Context context;

    public ValueStore(final Context context) {
        this.context = context;
        helper = new ValueDbHelper(this.context);
    }

    /**
     * Returns a cursor already moved to its first row. When the name is missing the cursor is
     * empty, so callers must check its count before reading. String.valueOf turns a null name into
     * the text "null".
     */
    public Cursor queryValue(final String name) {
        Cursor result = database.query(
                true,
                "gcc_values",
                new String[] { "v_name", "v_value" },
                "v_name=?",
                new String[] { String.valueOf(name) },
                null,
                null,
                null,
                null);

        if (result != null)
            result.moveToFirst();

        return result;
    }

    public ValueStore open() {
        database = helper.getWritableDatabase();

        return this;
    }

    public boolean insertValue(final String name, final String value) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("v_name", name);
        initialValues.put("v_value", value);

        // Inserting a name that already exists breaks the primary key, so insert returns -1 and
        // this method returns false.
        return database.insert("gcc_values", null, initialValues) > 0;
    }

    public void close() {
        helper.close();
    }

    public boolean deleteValue(final String name) {
        return database.delete("gcc_values", "v_name=?", new String[] { String.valueOf(name) }) > 0;
    }

}
