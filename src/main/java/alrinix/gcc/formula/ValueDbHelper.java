/*
 * Creates the single-table value database, at version 1, that ValueStore uses.
 */
package alrinix.gcc.formula;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ValueDbHelper extends SQLiteOpenHelper {

    public ValueDbHelper(final Context context) {
        super(context, "gcc_values_db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS gcc_values");
        // v_name is the primary key, so a name holds at most one value, and v_value may not be
        // null. SQLite does not enforce the VARCHAR lengths.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS gcc_values ( v_name VARCHAR(1) PRIMARY KEY, v_value VARCHAR(100) NOT NULL);");
    }

    @Override
    public void onUpgrade(
            final SQLiteDatabase database,
            final int oldVersion,
            final int newVersion) {
    }
}
