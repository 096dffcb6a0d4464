/*
 * Shows a list of entries from a CaptionTable, each with a caption, a subtitle and a thumbnail
 * from the assets, and opens actMyGeoTools for the tapped entry. onCreate builds the table,
 * inflates the layout and calls fillList. fillList reads each row's id and two string resource ids
 * into parallel arrays and hands them to an ImageTextAdapter. A click passes the list position to
 * openSelectedTable, which reads that position's caption and id from the same table, so the list
 * order and the table order must stay the same.
 */
package alrinix.gcc.activity.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.catalog.CaptionTable;
import alrinix.gcc.activity.actMyGeoTools;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.io.IOException;
import java.io.InputStream;

public class selectMyGeoTools extends Activity {
    /**
     * Created in onCreate before fillList runs. fillList and the click handler both index it by
     * list position.
     */
    private CaptionTable geoTools;
    /**
     * Set to this activity in onCreate and used to start the next activity. It stays null until
     * onCreate reaches that step.
     */
    private Context context;

    // -------- Loads a thumbnail drawable from the assets ---------------------
    private Drawable loadThumbnail(String name, int id)
    {
        try {
            AssetManager assets = getAssets();
            // The path is th/<name>_<id>.png, so name mgt with id 12 gives th/mgt_12.png. A
            // missing asset makes open throw IOException, so the method returns null and that
            // entry gets no icon.
            InputStream inputStream = assets.open("th/" + name + "_" + id + ".png");
            try {
                return Drawable.createFromStream(inputStream, null);
            } finally {
                // Closing in finally releases the stream even when decoding throws. A failure on
                // close is ignored because the result has already been produced.
                try { inputStream.close(); } catch(IOException ignored) { }
            }
        } catch(IOException e) {
            return null;
        }

    }

    // -------- Generates OnClickListener for the Select List ------------------
    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSelectedTable(position);
            }
        };
    }

    // -------- Defines what should be done by click on an listEntry -----------
    private void openSelectedTable(int position) {
        try {
            Intent activityIntent = new Intent(this, actMyGeoTools.class);
            activityIntent.putExtra("pos", Integer.MIN_VALUE);
            // The caption and id come from the table row at the clicked position, which is the
            // same row fillList used to build that entry.
            activityIntent.putExtra("text", geoTools.getCaption(position));
            activityIntent.putExtra("table", geoTools.getId(position));
            // Any exception while building or starting the intent is caught and reported as number
            // 5, so a failed click only leaves this list showing.
            context.startActivity(activityIntent);
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectMyGeoTools",
                    "smgt1", 5, "selectedTable", ex);
        }
    }

    // -------- Fills the list with the table entries --------------------------
    private void fillList() {
        try {
            Object[][] table = geoTools.getTable();
            // The arrays are sized by size() but filled up to table.length. A longer table
            // throws an index error, which the catch below reports, and then no adapter is set.
            String[] entryCaptions = new String[ geoTools.size() ];
            String[] entrySubs = new String[ geoTools.size() ];
            Drawable[] entryIcons = new Drawable[ geoTools.size() ];

            // In each row, column 0 holds the numeric id that also picks the thumbnail, and
            // columns 1 and 2 hold string resource ids for the caption and the subtitle.
            for (int i = 0; i < table.length; i++) {
                entryCaptions[i] = getResources().getString(
                        (Integer) table[i][1]);
                // After the subtitle, the thumbnail is chosen by integer division. Id 800 gives
                // 800 / 733 = 1 and loads th/gcc_1.png, id 1466 loads th/gcc_2.png, and id 12
                // stays below the limit and loads th/mgt_12.png.
                entrySubs[i] = getResources().getString(
                        (Integer) table[i][2]);
                // ids from 733 on use the "gcc" thumbnails
                if((Integer) table[i][0] >= 733)
                    entryIcons[i] = loadThumbnail("gcc", (Integer) table[i][0] / 733);
                else
                    entryIcons[i] = loadThumbnail("mgt", (Integer) table[i][0]);
            }
            // The adapter is set only after every row has converted. A cast or resource lookup
            // that fails in any row skips it, and the list stays empty.
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setAdapter(new ImageTextAdapter(this,
                    R.layout.select_item_mgt, entryIcons, entryCaptions, entrySubs));
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectMyGeoTools",
                    "smgt1", 4, "fillList", ex);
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
            geoTools = new CaptionTable(this);
            // The theme is applied before setContentView so the inflated views use it.
            setTheme((new Settings(this)).themeResource);
            setContentView(R.layout.select_mgt);

            // fillList needs the inflated select_list view and reports its own failures, so the
            // click listener below is still attached even when the list stays empty.
            fillList();
            ListView selectList = (ListView) findViewById(R.id.select_list);
            selectList.setOnItemClickListener( createItemClickListener() );
        } catch(Exception ex) {
            // A failure in any other step is reported as number 1 and leaves the screen partly set
            // up.
            ErrorDisplay.showError(this, "selectMyGeoTools",
                    "smgt1", 1, "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectMyGeoTools",
                    "smgt1", 2, "onCreateOptionsMenu", ex);
            // Returning false means no options menu is shown when inflating fails.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if(MenuHelper.handleMenuItem(this, item)) return true;
        } catch(Exception ex) {
            ErrorDisplay.showError(this, "selectMyGeoTools",
                    "smgt1", 3, "onOptionsItemSelected", ex);
        }
        // Items the helper does not handle, and items whose handling threw, reach the default
        // Activity handling.
        return super.onOptionsItemSelected(item);
    }
}
