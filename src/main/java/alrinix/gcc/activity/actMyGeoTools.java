/*
 * Shows one reference image in a WebView under a title taken from a string resource. onCreate
 * picks the title and table id either from a catalog position extra resolved through CaptionTable
 * or from explicit "text" and "table" extras. Ids from 733 upward are mapped to a different image
 * prefix. onCreate then calls loadContent, which builds a one-image HTML page pointing at an asset
 * named prefix_id.png.
 */
package alrinix.gcc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.catalog.CaptionTable;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actMyGeoTools extends Activity {
    private int titleRes;
    private int tableId;
    /**
     * Asset filename prefix; onCreate switches it to "gcc" for ids at or above 733.
     */
    private String imagePrefix = "mgt";

    private CaptionTable geoLookup;

    @SuppressLint("InlinedApi")
    private void loadContent() {
        try {
            String webcontent = "<html><body>" +
                    "<img src=\"file:///android_asset/" + imagePrefix + "_" + tableId + ".png\" />" +
                    "</body></html>";

            WebView view = (WebView) findViewById(R.id.mgt_image_view);

            view.getSettings().setAllowFileAccess(true);
            view.getSettings().setLoadsImagesAutomatically(true);
            view.getSettings().setPluginsEnabled(false);
            view.getSettings().setSupportMultipleWindows(false);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setSupportZoom(true);

            // setters looked up by reflection; if missing, fall back to far zoom
            try {
                // When both methods exist, the page is fitted to the screen width. If either
                // lookup or call throws, the far default zoom and an initial scale of 1 are set
                // instead.
                WebSettings.class.getMethod("setLoadWithOverviewMode", boolean.class).invoke(view.getSettings(), true);
                WebSettings.class.getMethod("setUseWideViewPort", boolean.class).invoke(view.getSettings(), true);
            } catch (Exception reflectionError) {
                view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                view.setInitialScale(1);
            }

            // The asset base URL lets the img tag resolve against the asset folder.
            view.loadDataWithBaseURL("file:///android_asset", webcontent, "text/html", "UTF-8", null);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMyGeoTools", "m2", 6, "getContent", ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            gccApplication app = ((gccApplication) getApplication());
            if (app.hasOrientation()) {
                setRequestedOrientation(app.getOrientation());
            }

            geoLookup = new CaptionTable(this);

            Bundle ext = getIntent().getExtras();

            // A pos value above Integer.MIN_VALUE selects the catalog lookup; otherwise the
            // explicit "text" and "table" extras are read.
            if (TextUtils.getBundleInt(ext, "pos") > Integer.MIN_VALUE) {
                int pos = TextUtils.getBundleInt(ext, "pos");
                // pos is first turned into a catalog index, and that index yields both the caption
                // resource and the table id.
                titleRes = geoLookup.getCaption(geoLookup.indexOf(pos));
                tableId = geoLookup.getId(geoLookup.indexOf(pos));
            } else {
                titleRes = ext.getInt("text");
                tableId = ext.getInt("table");
            }

            // Ids from 733 upward use the "gcc" assets and are divided by 733; for example,
            // tableId 1466 becomes 2 and loads gcc_2.png.
            if (tableId >= 733) {
                imagePrefix = "gcc";
                tableId = Math.round(tableId / 733);
            }

            Settings settings = new Settings(this);
            setTheme(settings.themeResource);
            setContentView(R.layout.mgt_table);

            TextView title = (TextView) findViewById(R.id.action_bar_title);

            // titleRes is a string resource id; an id the resources cannot resolve throws, and the
            // catch below reports it.
            title.setText(getResources().getString(titleRes));

            loadContent();
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMyGeoTools", "m2", 1, "onCreate", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultReturnMenu(this, menu);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMyGeoTools", "m2", 2, "onCreateOptionsMenu", ex);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (MenuHelper.handleMenuItem(this, item)) {
                return true;
            }
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMyGeoTools", "m2", 3, "onOptionsItemSelected", ex);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        try {
            // This runs after onCreate has built the page from the intent extras; the restored id
            // only updates the field.
            tableId = state.getInt("table");
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMyGeoTools", "m2", 5, "onRestoreInstanceState", ex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        try {
            // Saves the id after any division by 733, not the original extra value.
            state.putInt("table", tableId);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actMyGeoTools", "m2", 4, "onSaveInstanceState", ex);
        }
        super.onSaveInstanceState(state);
    }
}
