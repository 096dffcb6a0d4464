package alrinix.gcc.controls.table;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * This class provides an easy way to manage table layout with TextViews inside. It makes sure, all rows and textviews
 * were set up correctly.
 */
public class TableWriter {
    /**
     * Every row is added to this one table, and textStyle is applied to every TextView created
     * here.
     */
    private Context context;
    private TableLayout table;
    private int textStyle;

    /**
     * Default constructor for convenient creating an instance of TableWriter.
     *
     * @param context   Context used to create the rows and TextViews
     * @param table     Table object the rows will write in
     * @param textStyle Resource Id of text style the TextViews should have
     */
    public TableWriter(Context context, TableLayout table, int textStyle) {
        this.context = context;
        this.table = table;
        this.textStyle = textStyle;
    }

    /**
     * Method to add a row of TextViews with Strings from the given array and a counter at the beginning of the row.
     *
     * @param counter The integer of the counter
     * @param data    Array of Strings to be added to each TextView
     */
    public void addIndexedRow(int counter, String[] data) {
        addIndexedRow(counter, data, false);
    }

    /**
     * Method to add a row of TextViews with Strings from the given array and a counter or dash at the beginning of the
     * row. You can choose if you want a dash at the beginning or not.
     *
     * @param counter The integer of the counter, ignored when a dash is used
     * @param data    Array of Strings to be added to each TextView
     * @param dash    Flag for adding a dash instead of the natural counter
     */
    public void addIndexedRow(int counter, String[] data, boolean dash) {
        // One extra slot holds the prefix cell. Counter 3 with data {"a", "b"} becomes {"3.", "a",
        // "b"}. A null data array throws here.
        String[] newData = new String[data.length + 1];
        if (!dash) {
            newData[0] = counter + ".";
        } else {
            newData[0] = "-";
        }

        for (int i = 0; i < data.length; i++) {
            newData[i + 1] = data[i];
        }

        // A span of 0 leaves each cell at its default single column.
        addSpannedRow(newData, 0);
    }

    /**
     * Method to add a row of TextViews with Strings from the given array.
     *
     * @param data Array of Strings to be added to each TextView
     */
    public void addRow(String[] data) {
        addSpannedRow(data, 0);
    }

    /**
     * Method to add a row of TextViews with Strings from the given array. All TextViews of the row share the same
     * layout parameters, so the given span applies to each of them.
     *
     * @param data Array of Strings to be added to each TextView
     * @param span Number of columns for each TextView (0 == no span set)
     */
    public void addSpannedRow(String[] data, int span) {
        TableRow row = new TableRow(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the table width, and each
        // cell wraps its content.
        row.setLayoutParams(new TableRow.LayoutParams(-1, -2));

        TableRow.LayoutParams param = new TableRow.LayoutParams(-2, -2);
        // A span of zero or less is ignored.
        if (span > 0) {
            param.span = span;
        }

        // An empty array still adds an empty row to the table.
        for (int i = 0; i < data.length; i++) {
            TextView view = new TextView(context);
            // Only the last cell may wrap onto several lines. The others keep the TextView
            // default.
            if (i == data.length - 1) {
                view.setSingleLine(false);
            }

            // The same params object goes to every cell, so any change to it affects the whole
            // row.
            view.setLayoutParams(param);
            view.setText(data[i]);
            view.setTextAppearance(context, textStyle);
            view.setHorizontallyScrolling(false);

            row.addView(view);
        }

        table.addView(row, new TableLayout.LayoutParams(-1, -2));
    }
}
