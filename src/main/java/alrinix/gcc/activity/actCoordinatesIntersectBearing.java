/*
 * Computes where two lines of bearing, one from each of two entered coordinate pairs, meet, and
 * shows that point in the chosen coordinate format. A click runs computeOutput. It checks both
 * points and both bearing texts, calls BearingIntersection.intersect with an ellipsoid from
 * Settings, and formats the first two returned values through the CoordinateFormatter method
 * chosen by the target spinner's index. A text watcher on the target spinner shows the Gauss
 * Krueger spinner box only for index 8. The field result keeps the formatted text for copying;
 * each rejected input and the clear menu item set it back to null.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.geodesy.BearingIntersection;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Interactive Activity <br>
 * actCoordinatesIntersectBearing calculate the intersection from two given
 * points and the corresponding bearing.
 * 
 */
public class actCoordinatesIntersectBearing extends Activity {

    /* Global declaration area */
    private EditText bearing1Edit;
    /**
     * Free-text bearing fields for the first and second point; computeOutput trims and checks them
     * before parsing.
     */
    private EditText bearing2Edit;
    private CoordinatesController firstPoint;
    private CoordinatesController secondPoint;
    private TruncatingChoice targetSpinner;
    private TruncatingChoice gkSpinner;
    /**
     * Container of gkSpinner; it is visible only while the target format index is 8.
     */
    private LinearLayout gkSpinnerBox;
    private TextView outputView;
    /**
     * Formatted text of the last accepted calculation, read by the copy menu item. computeOutput
     * assigns it through this.result because a local array there has the same name.
     */
    private String result = null;

    // End of declaration area

    /**
     * Text watcher for the value of the target spinner
     */
    private TextWatcher createTextWatcher() {
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty. Attached to the target spinner's value view, it reruns updateGkBoxVisibility
        // whenever the shown choice changes.
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateGkBoxVisibility();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    /**
     * Show or hide the Gauss Krueger spinner box
     */
    private void updateGkBoxVisibility() {
        int selection = targetSpinner.getSelectedIndex();
        // Index 8 is the only computeOutput branch that reads gkSpinner, so the box is VISIBLE for
        // it and GONE for every other index.
        if (selection == 8) {
            gkSpinnerBox.setVisibility(View.VISIBLE);
        } else {
            gkSpinnerBox.setVisibility(View.GONE);
        }
    }

    /**
     * OnClickListener
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                computeOutput();
            }
        };
    }

    /**
     * Calculate and present the result
     */
    private void computeOutput() {
        try {

            int selection = targetSpinner.getSelectedIndex();
            double[] coordinate1 = firstPoint.getCoordinates();
            double[] coordinate2 = secondPoint.getCoordinates();
            String sBearing1 = bearing1Edit.getText().toString().trim();
            String sBearing2 = bearing2Edit.getText().toString().trim();
            // This local array shadows the field. Inside computeOutput the bare name result means
            // the intersection values, and this.result means the copy text.
            double[] result;

            // If a point does not give exactly two values, the copy text is cleared and the output
            // hidden before any parsing, so the screen shows no answer from an earlier run.
            if (coordinate1.length != 2 || coordinate2.length != 2) {
                this.result = null;
                outputView.setVisibility(View.GONE);
                return;
            }

            // A bearing must pass TextUtils.isDouble and must also be non-empty after trimming;
            // the explicit equals checks reject an empty field whatever isDouble returns for it. A
            // rejected bearing shows a toast, clears the copy text and hides the output.
            if (!TextUtils.isDouble(sBearing1) || !TextUtils.isDouble(sBearing2) || sBearing1.equals("") || sBearing2.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
                this.result = null;
                outputView.setVisibility(View.GONE);
                return;
            }

            Settings settings = new Settings(this);
            // The settings' ellipsoid type reaches the Swiss grid and Gauss Krueger formatters
            // under the name utmZone. It is replaced by 0 when NumberUtils.isSupportedDatumIndex
            // rejects it.
            int utmZone = settings.ellipsoidType;
            if (!NumberUtils.isSupportedDatumIndex(utmZone)) {
                utmZone = 0;
            }

            // Each bearing is parsed with Double.parseDouble only after the check above, and is
            // passed right after its own point. The trailing false is forwarded to
            // BearingIntersection as given.
            result = BearingIntersection.intersect(coordinate1[0], coordinate1[1], Double.parseDouble(sBearing1), coordinate2[0],
                    coordinate2[1], Double.parseDouble(sBearing2), new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                            settings.ellipsoidInvF), false);
            // A null or empty array is treated as no intersection: a toast reports it, the copy
            // text is cleared and the output hidden. Otherwise only entries 0 and 1 are read
            // below, as one coordinate pair.
            if (result == null || result.length == 0) {
                Toast.makeText(this, getResources().getString(R.string.err_coordinates_intersection), Toast.LENGTH_SHORT).show();
                this.result = null;
                outputView.setVisibility(View.GONE);
                return;
            }

            // Each index from 0 to 10 formats the single point with one CoordinateFormatter call.
            // UTM, MGRS and Mercator get a new Ellipsoid from the settings, and the Swiss grid and
            // Gauss Krueger calls get utmZone.
            if (selection == 0) {
                this.result = CoordinateFormatter.formatDecimal(this, outputView, result[0], result[1]);
            } else if (selection == 1) {
                this.result = CoordinateFormatter.formatDegrees(this, outputView, result[0], result[1]);
            } else if (selection == 2) {
                this.result = CoordinateFormatter.formatDms(this, outputView, result[0], result[1]);
            } else if (selection == 3) {
                this.result = CoordinateFormatter.formatUtm(this, outputView, result[0], result[1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF));
            } else if (selection == 4) {
                this.result = CoordinateFormatter.formatMgrs(this, outputView, result[0], result[1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF));
            } else if (selection == 5) {
                this.result = CoordinateFormatter.formatSwissGrid(this, outputView, result[0], result[1], utmZone);
            } else if (selection == 6) {
                this.result = CoordinateFormatter.formatSwissGridPlus(this, outputView, result[0], result[1], utmZone);
            } else if (selection == 7) {
                this.result = CoordinateFormatter.formatMaidenhead(this, outputView, result[0], result[1]);
            } else if (selection == 8) {
                // The gkSpinner index is shifted by one, so its first entry, selected in onCreate,
                // passes 1.
                this.result = CoordinateFormatter.formatGaussKrueger(this, outputView, result[0], result[1], gkSpinner.getSelectedIndex() + 1, utmZone);
            } else if (selection == 9) {
                this.result = CoordinateFormatter.formatMercator(this, outputView, result[0], result[1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF));
            } else if (selection == 10) {
                this.result = CoordinateFormatter.formatGeohash(this, outputView, result[0], result[1]);
            } else {
                // Any index outside 0 to 10 only hides the output; this.result is not assigned in
                // this branch.
                outputView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // An exception is reported through ErrorDisplay with this class and method name.
            ErrorDisplay.showError(this, "actCoordinatesIntersectBearing", "c6", 4, "getOutput", ex);
        }

    }

    /**
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            gccApplication app = (gccApplication) getApplication();
            // The orientation lock is applied only when the application reports one. The theme is
            // set before setContentView so it applies to the inflated layout.
            if (app.hasOrientation()) {
                this.setRequestedOrientation(app.getOrientation());
            }
            Settings settings = new Settings(this);
            setTheme(settings.themeResource);
            setContentView(R.layout.coordinates_intersect_bearing);

            firstPoint = new CoordinatesController(this, 1, R.string.coordinates_first_label);
            secondPoint = new CoordinatesController(this, 2, R.string.coordinates_second_label);
            outputView = (TextView) findViewById(R.id.coordinates_output);
            bearing1Edit = (EditText) findViewById(R.id.coordinates_bearing_1);
            bearing2Edit = (EditText) findViewById(R.id.coordinates_bearing_2);
            gkSpinnerBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);
            targetSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values, R.string.coordinates_target_select);
            // The watcher is attached before the saved format is selected below, so a text change
            // caused by that selection also updates the Gauss Krueger box.
            targetSpinner.getValueView().addTextChangedListener(createTextWatcher());
            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            // Starts gkSpinner on its first entry, which computeOutput turns into 1.
            gkSpinner.select(0);

            Button mButton = (Button) findViewById(R.id.coordinates_button);
            mButton.setOnClickListener(createClickListener());

            // Select the saved output format
            targetSpinner.select(settings.coordinatesFormat);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actCoordinatesIntersectBearing", "c6", 1, "onCreate", ex);
        }
    }

    /**
     * @see android.app.Activity#onRestoreInstanceState(Bundle)
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the default Activity handling runs; result and the spinner choices are not stored
        // in or read from the bundle here.
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * @see android.app.Activity#onSaveInstanceState(Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * @see android.app.Activity#onCreateOptionsMenu(Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // If inflation throws, the error is shown and false is returned, so Android displays
            // no menu.
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actCoordinatesIntersectBearing", "c6", 2, "onCreateOptionsMenu", ex);
            return false;
        }
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected(MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Captured before the clear branch runs, because clear sets the field to null while
            // the copy branch still needs the last text.
            final String copyText = result;
            if (MenuHelper.isClearItem(this, item)) {
                // Clear also empties both bearing fields and restores the saved output format.
                // updateGkBoxVisibility is then called directly, so the box matches that format
                // even if the watcher did not fire.
                firstPoint.clearForm();
                secondPoint.clearForm();
                bearing1Edit.setText("");
                bearing2Edit.setText("");
                Settings settings = new Settings(this);
                targetSpinner.select(settings.coordinatesFormat);
                outputView.setText("");
                result = null;
                outputView.setVisibility(View.GONE);
                updateGkBoxVisibility();
            } else {
                // handleCopy decides whether the item is the copy action; only a true return skips
                // the superclass call.
                if (MenuHelper.handleCopy(this, item, copyText)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actCoordinatesIntersectBearing", "c6", 3, "onOptionsItemSelected", ex);
        }
        // Reached for clear, for items handleCopy did not take, and after a caught exception, so
        // the base class still handles them.
        return super.onOptionsItemSelected(item);
    }
}
