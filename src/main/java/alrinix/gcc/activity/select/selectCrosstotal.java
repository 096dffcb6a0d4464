/*
 * Lists the cross-total tools as rows of text, each with a name and a label, and opens the chosen
 * tool when a row is tapped. onCreate applies the stored orientation and theme, inflates the
 * shared select layout, fills the list from the model and attaches a click listener. The listener
 * passes the position to openSelection, which looks up that row's name resource id in the same
 * model map and starts the matching activity. Menu handling is passed to MenuHelper, and errors go
 * to ErrorDisplay with the "sc2" tag.
 */
package alrinix.gcc.activity.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.actCrosstotal;
import alrinix.gcc.activity.actCrosstotalRange;
import alrinix.gcc.activity.catalog.CrosstotalList;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectCrosstotal extends Activity
{
    /**
     * The names and labels maps are keyed by list position and hold string resource ids. The
     * displayed order and the click lookup both depend on these keys.
     */
    private CrosstotalList model = new CrosstotalList();

    /**
     * Assigned in onCreate and used by openSelection to start the chosen activity. It is null
     * before that assignment.
     */
    Context context;

    /**
     * Only the row position is forwarded. The view and the row id are not used.
     */
    private AdapterView.OnItemClickListener createItemClickListener()
    {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openSelection(position);
            }
        };

        return listener;
    }

    /**
     * Each if is tested on its own, without a return. A name id matching neither tool starts
     * nothing. A position with no map entry makes value null, and unboxing it throws into the
     * catch.
     */
    private void openSelection(int position)
    {
        try
        {
            Integer value = model.names.get(position);

            // Compares numerically after unboxing the Integer. For example, a row whose name id is
            // crosstotal_range_name skips this block and starts actCrosstotalRange below.
            if (value == R.string.crosstotal_name) {
                Intent i1 = new Intent(selectCrosstotal.this, actCrosstotal.class);
                context.startActivity(i1);
            }

            if(value == R.string.crosstotal_range_name){
                Intent i2 = new Intent(selectCrosstotal.this, actCrosstotalRange.class);
                context.startActivity(i2);
            }
        }
        catch (Exception ex)
        {
            // Code 5 separates selection failures from those in onCreate (1), the menu (2, 3) and
            // fillList (4).
            ErrorDisplay.showError(selectCrosstotal.this, "selectCrosstotal",
                    "sc2", 5,
                    "selectedCrosstotal", ex);
        }
    }

    /**
     * Resolves each row's name and label resource ids to strings and binds them to a two-line
     * adapter. No images are used here.
     */
    private void fillList()
    {
        try
        {
            HashMap<Integer, Integer> names = model.names;
            HashMap<Integer, Integer> labels = model.labels;

            String name[] = new String[names.size()];
            String label[] = new String[names.size()];

            // This loop assumes keys 0 to size-1 in both maps. A gap makes getString receive null
            // and throw, so the list stays empty.
            for (int i = 0; i < names.size(); i++)
            {
                name[i] = getResources().getString(names.get(i));
                label[i] = getResources().getString(labels.get(i));
            }

            ListView select = findViewById(R.id.select_list);
            // The adapter gets parallel arrays, so name[i] and label[i] are shown together as row
            // i.
            select.setAdapter(new TextSubAdapter(this, R.layout.select_item, name, label));
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectCrosstotal.this, "selectCrosstotal",
                    "sc2", 4,
                    "fillList", ex);
        }
    }

    /**
     * The steps run in a set order: orientation, then theme, then layout, then list, then
     * listener, then title. An exception skips all the steps that follow it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            gccApplication currentApp = (gccApplication) getApplication();
            if (currentApp.hasOrientation())
            {
                setRequestedOrientation(currentApp.getOrientation());
            }

            // context used to start the selected activities
            context = this;

            Settings settings = new Settings(this);
            // The theme must be applied before setContentView, or the inflated views miss it.
            setTheme(settings.themeResource);

            setContentView(R.layout.select);

            // select_list only exists after setContentView, so fillList has to run here.
            fillList();

            ListView select = findViewById(R.id.select_list);
            select.setOnItemClickListener(createItemClickListener());

            TextView headline = findViewById(R.id.action_bar_title);
            headline.setText(getResources().getString(R.string.crosstotal_select));
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectCrosstotal.this, "selectCrosstotal",
                    "sc2", 1,
                    "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // The shared home menu comes from MenuHelper. If inflating it throws, the method falls
            // through to return false, and no menu is shown.
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectCrosstotal.this, "selectCrosstotal",
                    "sc2", 2,
                    "onCreateOptionsMenu", ex);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // If MenuHelper does not claim the item, or throws, the item goes to the framework's
            // default handler.
            if(MenuHelper.handleMenuItem(this, item))
            {
                return true;
            }
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectCrosstotal.this, "selectCrosstotal",
                    "sc2", 3,
                    "onOptionsItemSelected", ex);
        }

        return super.onOptionsItemSelected(item);
    }
}
