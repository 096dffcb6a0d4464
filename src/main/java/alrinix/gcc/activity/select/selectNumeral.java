/*
 * Lists the entries of a NumeralTypes instance and opens actNumeralSystems, passing the tapped
 * row's position as its mode. fillList turns the maps of name and label resource ids, keyed by row
 * index, into caption and subtitle arrays for a TextSubAdapter. The click handler passes the list
 * position on unchanged, so position i always stands for the entry built from key i.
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
import alrinix.gcc.activity.catalog.NumeralTypes;
import alrinix.gcc.activity.actNumeralSystems;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectNumeral extends Activity {
    /**
     * Created with the activity. fillList reads its nameIds and labelIds maps by row index.
     */
    private NumeralTypes numeralData = new NumeralTypes();
    /**
     * Assigned in onCreate and used to start actNumeralSystems.
     */
    Context context;


    // -------- Generates OnItemClickListener ----------------------------------
    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSelectedNumeral(position);
            }
        };
    }

    // -------- Defines what should be done by click on an listEntry -----------
    private void openSelectedNumeral(int position) {
        try {
            Intent activityIntent;

            activityIntent = new Intent(this, actNumeralSystems.class );
            // The position is passed unchanged, so the row built from key 2 starts the activity
            // with mode 2. Reordering the entries in NumeralTypes changes which mode each caption
            // opens.
            activityIntent.putExtra("mode", position);
            context.startActivity(activityIntent);
        } catch(Exception ex) {
            // Failures are reported as number 5 and leave this list showing.
            ErrorDisplay.showError(this, "selectNumeral",
                    "sn1", 5, "selectedNumeral", ex);
        }
    }

    // -------- Fills the list with the numeral entries ------------------------
    private void fillList() {
        try {
            HashMap<Integer, Integer> nameIds = numeralData.nameIds;
            HashMap<Integer, Integer> labelIds = numeralData.labelIds;

            // Both arrays are sized from nameIds. labelIds must hold the same keys, 0 to size
            // minus 1: three names need label keys 0, 1 and 2.
            String[] entryCaptions = new String[ nameIds.size() ];
            String[] entrySubs = new String[ nameIds.size() ];

            for (int i = 0; i < nameIds.size(); i++) {
                // HashMap.get with a missing key returns null, and unboxing it for getString
                // throws NullPointerException. The catch reports that as number 4, and no adapter
                // is set.
                entryCaptions[i] = getResources().getString(
                        nameIds.get(i));
                entrySubs[i] = getResources().getString(
                        labelIds.get(i));
            }
            // The adapter is installed only after both arrays are complete.
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setAdapter(new TextSubAdapter(this,
                    R.layout.select_item, entryCaptions, entrySubs));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectNumeral",
                    "sn1", 4, "fillList", ex);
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
            // The theme has to be set before setContentView for the inflated views to use it.
            setTheme((new Settings(this)).themeResource);
            setContentView(R.layout.select);

            // fillList looks up select_list from the inflated layout and catches its own errors,
            // so the listener and title below are still set if it fails.
            fillList();
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setOnItemClickListener( createItemClickListener() );
            // The shared select layout has its own title view, which is filled here with this
            // screen's caption.
            TextView actionBarTitle = ((TextView) findViewById(R.id.action_bar_title));
            actionBarTitle.setText(getResources().getString(R.string.numeral_select));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectNumeral",
                    "sn1", 1, "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectNumeral",
                    "sn1", 2, "onCreateOptionsMenu", ex);
            // Returning false keeps the options menu hidden after a failure.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if(MenuHelper.handleMenuItem(this, item)) return true;
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectNumeral",
                    "sn1", 3, "onOptionsItemSelected", ex);
        }
        // Items the helper leaves unhandled, or whose handling threw, go to the default Activity
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
