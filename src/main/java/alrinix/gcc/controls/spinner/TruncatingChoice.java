/*
 * Works as a dialog-backed pick-one control over a TableRow found by id in the Activity. The row's
 * first child is given the title text, its second child shows the chosen item, and every child
 * opens the AlertDialog list. Labels longer than maxLength are shown as their first maxLength - 3
 * characters plus " ...", while the tag holds the index, so getSelectedItem can return the full
 * string.
 */
package alrinix.gcc.controls.spinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import alrinix.gcc.constants.TextUtils;

public class TruncatingChoice
{
    protected Context context;
    protected AlertDialog dialog;
    protected String title;
    protected String[] items;
    protected TextView valueView;
    protected int maxLength = 16;

    public TruncatingChoice(final Context context, int id, int dataId, int titleId)
    {
        setup(context, id, context.getResources().getStringArray(dataId), titleId);
    }
    /**
     * maxLength is set before setup because buildDialog already truncates the first item with it;
     * the other constructor keeps the field's 16.
     */
    public TruncatingChoice(final Context context, int id, String[] items, int titleId, int maxLength)
    {
        this.maxLength = maxLength;
        setup(context, id, items, titleId);
    }

    private void setup(final Context context, int id, String[] items, int titleId)
    {
        this.context = context;
        ViewGroup group = (ViewGroup) ((Activity)this.context).findViewById(id);
        this.items = items;
        this.title = this.context.getResources().getString(titleId);

        valueView = (TextView) ((TableRow)group.getChildAt(0)).getChildAt(1);

        // build dialog
        buildDialog();

        // apply clicklistener to all items
        TableRow row = (TableRow) group.getChildAt(0);

        for (int a = 0; a < row.getChildCount(); a++)
        {
            final View view = row.getChildAt(a);
            if(a == 0)
                ((TextView)view).setText(title);

            view.setOnClickListener(createClickListener());
        }
    }
    private void buildDialog()
    {
        // build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items, createItemListener());

        // With maxLength 16, a 20-character label keeps 13 characters and gains a space and three
        // dots, 17 characters in all. A maxLength below 3 makes substring throw for any longer
        // label.
        String text = items[0];
        if (text.length() > maxLength)
            text = text.substring(0, maxLength - 3) + " ...";

        valueView.setText(text);
        valueView.setTag(0);

        dialog = builder.create();
    }

    public View.OnClickListener createClickListener()
    {
        final AlertDialog dialog = this.dialog;
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.show();
            }
        };
    }
    public void select(int position)
    {
        String text = items[position];
        if (text.length() > maxLength)
            text = text.substring(0, maxLength - 3) + " ...";

        valueView.setTag(position);
        valueView.setText(text);
    }
    public DialogInterface.OnClickListener createItemListener()
    {
        final TextView spinnerView = valueView;
        final String[] items = this.items;
        // The limit is copied when the listener is built, so the dialog keeps the value in force
        // during setup even if the field changes later.
        final int maxLength = this.maxLength;

        return new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ((AlertDialog) dialog).dismiss();

                String text = items[which];
                if (text.length() > maxLength)
                    text = text.substring(0, maxLength - 3) + " ...";

                spinnerView.setTag(which);
                spinnerView.setText(text);
            }
        };
    }

    public int getSelectedIndex()
    {
        return TextUtils.getTagAsInt(valueView);
    }
    /**
     * Returns the full item text, because only the displayed copy is shortened.
     */
    public String getSelectedItem()
    {
        return items[getSelectedIndex()];
    }

    public TextView getValueView(){ return valueView; }
}
