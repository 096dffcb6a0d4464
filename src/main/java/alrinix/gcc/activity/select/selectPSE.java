/*
 * Lists the entries of a PseTypes instance and starts actPSE or actPSESubst for the tapped one.
 * fillList builds caption and subtitle arrays from the maps of name and label resource ids, keyed
 * by row index, and gives them to a TextSubAdapter. A click looks up the name resource id at that
 * position and compares it with two string resources to choose the target. The target therefore
 * follows the entry's name id, not its place in the list.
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
import alrinix.gcc.activity.catalog.PseTypes;
import alrinix.gcc.activity.actPSE;
import alrinix.gcc.activity.actPSESubst;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectPSE extends Activity {
    /**
     * Holds the nameIds and labelIds maps. fillList and the click handler both read them by list
     * position.
     */
    private PseTypes pseData = new PseTypes();
    /**
     * Assigned in onCreate and used to start the chosen activity.
     */
    Context         context;


    // -------- Generates OnItemClickListener ----------------------------------
    private AdapterView.OnItemClickListener createItemClickListener()
    {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSelectedPse(position);
            }
        };
    }

    // -------- Defines what should be done by click on an listEntry -----------
    private void openSelectedPse( int position )
    {
        try {
            // The int position is boxed to look up the Integer key. A position with no entry
            // yields null, and the comparison below then throws NullPointerException, which is
            // reported as number 5.
            Integer nameId = pseData.nameIds.get(position);
            Intent activityIntent;

            // Comparing an Integer with an int constant unboxes it, so this compares values.
            // R.string ids differ from each other, so at most one branch runs, and a name id that
            // matches neither starts nothing.
            if(nameId == R.string.pse_name) {
                activityIntent = new Intent(this, actPSE.class );
                context.startActivity(activityIntent);
            }
            if(nameId == R.string.psesubst_name) {
                activityIntent = new Intent(this, actPSESubst.class );
                context.startActivity(activityIntent);
            }
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPSE",
                    "sp4", 5, "selectedPSE", ex);
        }
    }

    // -------- Fills the list with the PSE entries ----------------------------
    private void fillList() {
        try {
            HashMap<Integer,Integer> nameIds = pseData.nameIds;
            HashMap<Integer, Integer> labelIds = pseData.labelIds;

            // Sized from nameIds, so labelIds must have an entry for every key from 0 to size
            // minus 1.
            String[] entryCaptions = new String[ nameIds.size() ];
            String[] entrySubs = new String[ nameIds.size() ];

            for (int i = 0; i < nameIds.size(); i++) {
                // A key that is missing from either map gives null, and unboxing null throws. The
                // catch then reports number 4 and the list stays without an adapter.
                entryCaptions[i] = getResources().getString(
                        nameIds.get(i));
                entrySubs[i] = getResources().getString(
                        labelIds.get(i));
            }
            // The adapter is attached only once every caption and subtitle has been resolved.
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setAdapter(new TextSubAdapter(this,
                    R.layout.select_item, entryCaptions, entrySubs));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPSE",
                    "sp4", 4, "fillList", ex);
        }
    }


    // -------- Basic Android activity functions ---------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if(((gccApplication) getApplication()).hasOrientation())
                setRequestedOrientation(((gccApplication) getApplication()).getOrientation());
            context = this;
            // Set before setContentView so the layout is inflated with the chosen theme.
            setTheme((new Settings(this)).themeResource);
            setContentView(R.layout.select);

            // fillList needs the select_list view from the inflated layout and handles its own
            // errors, so the listener and title are still set if it fails.
            fillList();
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setOnItemClickListener( createItemClickListener() );
            // The title view belongs to the shared select layout and receives this screen's
            // heading.
            TextView actionBarTitle = ((TextView) findViewById(R.id.action_bar_title));
            actionBarTitle.setText(getResources().getString(R.string.pse_select));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPSE",
                    "sp4", 1, "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPSE",
                    "sp4", 2, "onCreateOptionsMenu", ex);
            // A false result here means the options menu is not displayed.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if(MenuHelper.handleMenuItem(this, item)) return true;
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPSE",
                    "sp4", 3, "onOptionsItemSelected", ex);
        }
        // Items the helper does not handle, or whose handling threw, reach the default Activity
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
