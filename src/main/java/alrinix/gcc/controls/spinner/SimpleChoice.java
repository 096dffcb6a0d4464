/*
 * Makes a row of views into a pick-one control. The container found by id in the Activity must
 * hold a TableRow whose first child is a TextView showing the current choice, and every child of
 * that row opens an AlertDialog that lists the items. Picking an entry, or calling select, stores
 * the item's index in the view's tag and its text in the view, and getSelectedIndex reads that tag
 * back.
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

public class SimpleChoice
{
    private Context context;
    private AlertDialog dialog;

    private String title;
    private String[] items;
    private TextView valueView;

    public SimpleChoice(final Context context, int id, int dataId, int titleId)
    {
        setup(context, id, context.getResources().getStringArray(dataId), titleId);
    }

    /**
     * The context is cast to Activity. valueView must be found before buildDialog, which writes
     * item 0 into it. buildDialog must run before the click listeners are made, because each
     * listener keeps the dialog field as it is at that moment.
     */
    private void setup(final Context context, int id, String[] items, int titleId)
    {
        this.context = context;
        ViewGroup group = (ViewGroup) ((Activity) this.context).findViewById(id);
        this.items = items;
        this.title = this.context.getResources().getString(titleId);

        valueView = (TextView) ((TableRow) group.getChildAt(0)).getChildAt(0);

        // build dialog
        buildDialog();

        // apply clicklistener to all items
        TableRow row = (TableRow) group.getChildAt(0);

        for (int a = 0; a < row.getChildCount(); a++)
            row.getChildAt(a).setOnClickListener(createClickListener());
    }

    private void buildDialog()
    {
        // build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items, createItemListener());

        // The control starts on the first item, so items must not be empty.
        valueView.setText(items[0]);
        valueView.setTag(0);
        valueView.invalidate();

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

    /**
     * position must be a valid index into items; this neither shows nor dismisses the dialog.
     */
    public void select(int position)
    {
        valueView.setTag(position);
        valueView.setText(items[position]);
    }

    public DialogInterface.OnClickListener createItemListener()
    {
        final TextView spinnerView = valueView;
        final String[] items = this.items;

        return new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ((AlertDialog) dialog).dismiss();

                spinnerView.setTag(which);
                spinnerView.setText(items[which]);
            }
        };
    }

    public int getSelectedIndex()
    {
        return TextUtils.getTagAsInt(valueView);
    }
}
