/*
 * Lists the entries of a PhoneTypes instance and starts actPhoneText2Numbers or actPhoneVanity for
 * the tapped one. fillList turns the name and label resource id maps, keyed by row index, into
 * caption and subtitle arrays for a TextSubAdapter. A click reads the name resource id at that
 * position and compares it with two string resources to decide which activity opens. The target
 * therefore follows the entry's name id, so reordering entries does not change what each caption
 * opens.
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
import alrinix.gcc.activity.catalog.PhoneTypes;
import alrinix.gcc.activity.actPhoneText2Numbers;
import alrinix.gcc.activity.actPhoneVanity;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectPhone extends Activity {
    /**
     * Source of the nameIds and labelIds maps that fillList and the click handler read by list
     * position.
     */
    private PhoneTypes phoneData = new PhoneTypes();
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
                openSelectedPhone(position);
            }
        };
    }

    // -------- Defines what should be done by click on an listEntry -----------
    private void openSelectedPhone( int position )
    {
        try {
            // The int position is boxed to find the Integer key. A position that is not in the map
            // yields null, the comparison below then throws NullPointerException, and the error is
            // reported as number 5.
            Integer nameId = phoneData.nameIds.get(position);
            Intent activityIntent;

            // The stored Integer is unboxed before the comparison, so values are compared.
            // Distinct R.string ids mean that at most one branch fires, and any other id starts
            // nothing.
            if(nameId == R.string.phone_text2numbers_name) {
                activityIntent = new Intent(this, actPhoneText2Numbers.class );
                context.startActivity(activityIntent);
            }
            if(nameId == R.string.phone_vanity_name) {
                activityIntent = new Intent(this, actPhoneVanity.class );
                context.startActivity(activityIntent);
            }
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhone",
                    "sp1", 5, "selectedPhone", ex);
        }
    }

    // -------- Fills the list with the phone entries --------------------------
    private void fillList() {
        try {
            HashMap<Integer,Integer> nameIds = phoneData.nameIds;
            HashMap<Integer, Integer> labelIds = phoneData.labelIds;

            // Both arrays are sized from nameIds, so labelIds must cover every key from 0 to size
            // minus 1.
            String[] entryCaptions = new String[ nameIds.size() ];
            String[] entrySubs = new String[ nameIds.size() ];

            for (int i = 0; i < nameIds.size(); i++) {
                // If either map lacks key i, get returns null and unboxing it for getString
                // throws. That is reported as number 4 and no adapter is set.
                entryCaptions[i] = getResources().getString(
                        nameIds.get(i));
                entrySubs[i] = getResources().getString(
                        labelIds.get(i));
            }
            // The adapter is attached only when every row has been resolved.
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setAdapter(new TextSubAdapter(this,
                    R.layout.select_item, entryCaptions, entrySubs));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhone",
                    "sp1", 4, "fillList", ex);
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
            // The theme is set ahead of setContentView so the inflated views pick it up.
            setTheme((new Settings(this)).themeResource);
            setContentView(R.layout.select);

            // fillList needs the select_list view from the layout above and handles its own
            // errors, so the listener and title are still set if it fails.
            fillList();
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setOnItemClickListener( createItemClickListener() );
            // The title view comes from the shared select layout and receives this screen's
            // heading.
            TextView actionBarTitle = ((TextView) findViewById(R.id.action_bar_title));
            actionBarTitle.setText(getResources().getString(R.string.phone_select));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhone",
                    "sp1", 1, "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhone",
                    "sp1", 2, "onCreateOptionsMenu", ex);
            // A false result keeps the options menu hidden after a failure.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if(MenuHelper.handleMenuItem(this, item)) return true;
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectPhone",
                    "sp1", 3, "onOptionsItemSelected", ex);
        }
        // Items the helper does not handle, or whose handling threw, go to the default Activity
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
