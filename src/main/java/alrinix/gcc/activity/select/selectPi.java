/*
 * Lists the entries of a PiTypes instance and starts one of actPiPosition, actPiRange or
 * actPiSearch for the tapped entry. fillList resolves the name and label resource id maps, keyed
 * by row index, into caption and subtitle arrays that go to a TextSubAdapter. A click looks up the
 * name resource id stored at the tapped position and matches it against three string resources to
 * pick the activity. The choice therefore depends on the entry's name id, not on where the entry
 * sits in the list.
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
import alrinix.gcc.activity.catalog.PiTypes;
import alrinix.gcc.activity.actPiPosition;
import alrinix.gcc.activity.actPiRange;
import alrinix.gcc.activity.actPiSearch;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectPi extends Activity {
    /**
     * Provides the nameIds and labelIds maps that fillList and the click handler both read by list
     * position.
     */
    private PiTypes piData = new PiTypes();
    /**
     * Assigned in onCreate and used to start the selected activity.
     */
    Context context;


    // -------- Generates OnItemClickListener ----------------------------------
    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSelectedPi(position);
            }
        };
    }

    // -------- Defines what should be done by click on an listEntry -----------
    private void openSelectedPi( int position )
    {
        try {
            // position is boxed to look up the Integer key. An absent key gives null, the
            // comparisons below then throw NullPointerException, and the error is reported as
            // number 5.
            Integer nameId = piData.nameIds.get(position);
            Intent activityIntent;

            // The Integer is unboxed, so the comparison is by value. With three distinct R.string
            // ids, at most one branch starts an activity, and a name id matching none of them
            // opens nothing.
            if(nameId == R.string.pi_position_name) {
                activityIntent = new Intent(this, actPiPosition.class );
                context.startActivity(activityIntent);
            }
            if(nameId == R.string.pi_range_name) {
                activityIntent = new Intent(this, actPiRange.class );
                context.startActivity(activityIntent);
            }
            if(nameId == R.string.pi_search_name) {
                activityIntent = new Intent(this, actPiSearch.class );
                context.startActivity(activityIntent);
            }
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPi",
                    "sp2", 5, "selectedPi", ex);
        }
    }

    // -------- Fills the list with the Pi entries -----------------------------
    private void fillList() {
        try {
            HashMap<Integer,Integer> nameIds = piData.nameIds;
            HashMap<Integer, Integer> labelIds = piData.labelIds;

            // Sized from nameIds. With four names, labelIds needs keys 0, 1, 2 and 3 as well.
            String[] entryCaptions = new String[ nameIds.size() ];
            String[] entrySubs = new String[ nameIds.size() ];

            for (int i = 0; i < nameIds.size(); i++) {
                // HashMap.get returns null for a missing key, and unboxing that for getString
                // throws. The catch reports number 4 and no adapter is set.
                entryCaptions[i] = getResources().getString(
                        nameIds.get(i));
                entrySubs[i] = getResources().getString(
                        labelIds.get(i));
            }
            // The adapter is set only after every row resolves, so a failure leaves the list empty
            // rather than half filled.
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setAdapter(new TextSubAdapter(this,
                    R.layout.select_item, entryCaptions, entrySubs));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPi",
                    "sp2", 4, "fillList", ex);
        }
    }


    // -------- Basic Android activity functions ---------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (((gccApplication) getApplication()).hasOrientation())
                setRequestedOrientation(((gccApplication) getApplication()).getOrientation());
            context = this;
            // The theme must be set before setContentView so the layout inflates with it.
            setTheme((new Settings(this)).themeResource);
            setContentView(R.layout.select);

            // fillList reads the select_list view from the inflated layout and reports its own
            // failures, so the listener and title below are still set after an error there.
            fillList();
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setOnItemClickListener(createItemClickListener());
            // The shared select layout supplies this title view, which gets this screen's heading.
            TextView actionBarTitle = ((TextView) findViewById(R.id.action_bar_title));
            actionBarTitle.setText(getResources().getString(R.string.pi_select));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPi",
                    "sp2", 1, "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPi",
                    "sp2", 2, "onCreateOptionsMenu", ex);
            // Returning false here means the options menu is not shown.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if(MenuHelper.handleMenuItem(this, item)) return true;
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPi",
                    "sp2", 3, "onOptionsItemSelected", ex);
        }
        // Items the helper leaves unhandled, or whose handling threw, are passed to the default
        // Activity handling.
        return super.onOptionsItemSelected(item);
    }
}
