/*
 * Lists the entries of a PhiTypes instance and starts one of actPhiPosition, actPhiRange or
 * actPhiSearch for the tapped entry. fillList resolves the name and label resource id maps, keyed
 * by row index, into caption and subtitle arrays and hands them to a TextSubAdapter. On a click,
 * the name resource id stored at that position is matched against three string resources to choose
 * the activity. The choice therefore depends on the entry's name id rather than on its position.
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
import alrinix.gcc.activity.catalog.PhiTypes;
import alrinix.gcc.activity.actPhiPosition;
import alrinix.gcc.activity.actPhiRange;
import alrinix.gcc.activity.actPhiSearch;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectPhi extends Activity {
    /**
     * Supplies the nameIds and labelIds maps that both fillList and the click handler index by
     * list position.
     */
    private PhiTypes phiData = new PhiTypes();
    /**
     * Assigned in onCreate and used to start the chosen activity.
     */
    Context context;


    // -------- Generates OnItemClickListener ----------------------------------
    private AdapterView.OnItemClickListener createItemClickListener()
    {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSelectedPhi(position);
            }
        };
    }

    // -------- Defines what should be done by click on an listEntry -----------
    private void openSelectedPhi( int position )
    {
        try {
            // The position is boxed to an Integer key. An unknown position gives null, and the
            // comparisons below then throw NullPointerException, which is reported as number 5.
            Integer nameId = phiData.nameIds.get(position);
            Intent activityIntent;

            // The Integer is unboxed and compared by value. The three R.string ids are distinct,
            // so at most one of the three branches starts an activity, and an unmatched id opens
            // nothing.
            if(nameId == R.string.phi_position_name) {
                activityIntent = new Intent(this, actPhiPosition.class );
                context.startActivity(activityIntent);
            }
            if(nameId == R.string.phi_range_name) {
                activityIntent = new Intent(this, actPhiRange.class );
                context.startActivity(activityIntent);
            }
            if(nameId == R.string.phi_search_name) {
                activityIntent = new Intent(this, actPhiSearch.class );
                context.startActivity(activityIntent);
            }
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhi",
                    "sp3", 5, "selectedPhi", ex);
        }
    }

    // -------- Fills the list with the Phi entries ----------------------------
    private void fillList() {
        try {
            HashMap<Integer,Integer> nameIds = phiData.nameIds;
            HashMap<Integer, Integer> labelIds = phiData.labelIds;

            // Both arrays take their length from nameIds. For five names, labelIds needs keys 0
            // through 4 as well.
            String[] entryCaptions = new String[ nameIds.size() ];
            String[] entrySubs = new String[ nameIds.size() ];

            for (int i = 0; i < nameIds.size(); i++) {
                // A missing key returns null from HashMap.get, and unboxing it for getString
                // throws. The catch reports number 4 and no adapter is set.
                entryCaptions[i] = getResources().getString(
                        nameIds.get(i));
                entrySubs[i] = getResources().getString(
                        labelIds.get(i));
            }
            // The adapter is set only after all rows are resolved, so a failure leaves the list
            // empty rather than partly filled.
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setAdapter(new TextSubAdapter(this,
                    R.layout.select_item, entryCaptions, entrySubs));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhi",
                    "sp3", 4, "fillList", ex);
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
            // The theme must be applied before setContentView inflates the layout.
            setTheme((new Settings(this)).themeResource);
            setContentView(R.layout.select);

            // fillList depends on the inflated select_list view and catches its own errors, so the
            // listener and title below still run after a failure there.
            fillList();
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setOnItemClickListener( createItemClickListener() );
            // The shared select layout provides this title view, and it is given this screen's
            // heading.
            TextView actionBarTitle = ((TextView) findViewById(R.id.action_bar_title));
            actionBarTitle.setText(getResources().getString(R.string.phi_select));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhi",
                    "sp3", 1, "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhi",
                    "sp3", 2, "onCreateOptionsMenu", ex);
            // Returning false means no options menu appears after an inflation failure.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if(MenuHelper.handleMenuItem(this, item)) return true;
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhi",
                    "sp3", 3, "onOptionsItemSelected", ex);
        }
        // Items that are unhandled, or whose handling threw, fall through to the default Activity
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
