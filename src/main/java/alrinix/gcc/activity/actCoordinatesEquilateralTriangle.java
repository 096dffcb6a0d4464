/*
 * Finds two points that each form an equilateral triangle with two entered coordinate pairs, and
 * shows them in the chosen coordinate format. A click runs computeOutput. It measures the baseline
 * with Geodesic.inverse, passes that length as both distances to DistanceIntersection.intersect,
 * and formats both returned pairs through the CoordinateFormatter method picked by the target
 * spinner's index. A text watcher on the target spinner shows the Gauss Krueger spinner box only
 * for index 8, and that box's value feeds the Gauss Krueger formatter. result holds the formatted
 * text for the menu's copy action; clear and errors set it back to null.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.geodesy.DistanceIntersection;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.Geodesic;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Interactive Activity <br>
 * actCoordinatesEquilateralTriangle calculated two poins for a equilateral
 * triangle.
 * 
 */
public class actCoordinatesEquilateralTriangle extends Activity {

    /* Global declaration area */
    private static String lineSeparator = System.getProperty("line.separator");
    private CoordinatesController firstPoint;
    private CoordinatesController secondPoint;
    private TruncatingChoice targetSpinner;
    /**
     * Container of gkSpinner; it is visible only while the target format index is 8.
     */
    private LinearLayout gkSpinnerBox;
    private TruncatingChoice gkSpinner;
    private TextView outputView;
    /**
     * Formatted text of the last run, read by the copy menu item; null after clear or an
     * exception.
     */
    private String result = null;

    // End of declaration area

    /**
     * Text watcher for the value of the target spinner
     */
    private TextWatcher createTextWatcher() {
        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty. The watcher is attached to the target spinner's value view, so each
        // change of the shown choice reruns updateGkBoxVisibility.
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
        // Index 8 is the only branch in computeOutput that reads gkSpinner, so the box is shown
        // only then. For every other index it is GONE and takes no layout space.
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
        // outputView is handed to each formatter. This method never makes the view visible itself;
        // it only hides it for an unknown index or an error.
        try {
            int selection = targetSpinner.getSelectedIndex();
            double[] coordinate1 = firstPoint.getCoordinates();
            double[] coordinate2 = secondPoint.getCoordinates();
            // If either point gives anything but two values, the run ends before any calculation,
            // and the previous output and result are kept.
            if (coordinate1.length != 2 || coordinate2.length != 2) {
                return;
            }
            Settings settings = new Settings(this);
            // The ellipsoid type is passed as the last argument to the two Swiss grid and the Gauss
            // Krueger formatters. It is replaced by 0 when NumberUtils.isSupportedDatumIndex
            // rejects it.
            int utmZone = settings.ellipsoidType;
            // Example: a settings ellipsoid type that isSupportedDatumIndex rejects reaches the
            // Swiss grid and Gauss Krueger formatters as 0.
            if (!NumberUtils.isSupportedDatumIndex(utmZone)) {
                utmZone = 0;
            }

            // Distance between first and second point
            Ellipsoid ellipsoid = new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF);
            // Only entry [0] of the inverse result is used. It is passed as both distances below,
            // so each returned point is requested at the baseline length from both inputs; for
            // inputs 1000 m apart, both candidates are asked to lie 1000 m from each input.
            double fDistance = Geodesic.inverse(coordinate1[0], coordinate1[1], coordinate2[0], coordinate2[1], 0,
                    ellipsoid)[0];
            // tTriangle is read as two rows, each a coordinate pair for one solution. Every branch
            // below formats row 0, then the line separator, then row 1, and the row 1 call adds a
            // trailing true argument.
            double[][] tTriangle = DistanceIntersection.intersect(coordinate1[0], coordinate1[1], coordinate2[0], coordinate2[1],
                    fDistance, fDistance, ellipsoid);

            // Indices 0 to 10 each select one CoordinateFormatter method. The UTM, MGRS and
            // Mercator branches build a fresh Ellipsoid from the same settings for each of the two
            // calls, while the Swiss grid and Gauss Krueger branches take utmZone instead.
            if (selection == 0) {
                result = CoordinateFormatter.formatDecimal(this, outputView, tTriangle[0][0], tTriangle[0][1])
                        + lineSeparator + CoordinateFormatter.formatDecimal(this, outputView, tTriangle[1][0], tTriangle[1][1], true);
            } else if (selection == 1) {
                result = CoordinateFormatter.formatDegrees(this, outputView, tTriangle[0][0], tTriangle[0][1])
                        + lineSeparator + CoordinateFormatter.formatDegrees(this, outputView, tTriangle[1][0], tTriangle[1][1], true);
            } else if (selection == 2) {
                result = CoordinateFormatter.formatDms(this, outputView, tTriangle[0][0], tTriangle[0][1])
                        + lineSeparator + CoordinateFormatter.formatDms(this, outputView, tTriangle[1][0], tTriangle[1][1], true);
            } else if (selection == 3) {
                String output = CoordinateFormatter.formatUtm(this, outputView, tTriangle[0][0], tTriangle[0][1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF));
                output += lineSeparator + CoordinateFormatter.formatUtm(this, outputView, tTriangle[1][0], tTriangle[1][1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF), true);
                result = output;
            } else if (selection == 4) {
                String output = CoordinateFormatter.formatMgrs(this, outputView, tTriangle[0][0], tTriangle[0][1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF));
                output += lineSeparator + CoordinateFormatter.formatMgrs(this, outputView, tTriangle[1][0], tTriangle[1][1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF), true);
                result = output;
            } else if (selection == 5) {
                result = CoordinateFormatter.formatSwissGrid(this, outputView, tTriangle[0][0], tTriangle[0][1], utmZone)
                        + lineSeparator + CoordinateFormatter.formatSwissGrid(this, outputView, tTriangle[1][0], tTriangle[1][1], utmZone, true);
            } else if (selection == 6) {
                result = CoordinateFormatter.formatSwissGridPlus(this, outputView, tTriangle[0][0], tTriangle[0][1], utmZone)
                        + lineSeparator + CoordinateFormatter.formatSwissGridPlus(this, outputView, tTriangle[1][0], tTriangle[1][1], utmZone, true);
            } else if (selection == 7) {
                result = CoordinateFormatter.formatMaidenhead(this, outputView, tTriangle[0][0], tTriangle[0][1])
                        + lineSeparator + CoordinateFormatter.formatMaidenhead(this, outputView, tTriangle[1][0], tTriangle[1][1], true);
            } else if (selection == 8) {
                // The gkSpinner index is shifted by one, so its first entry, which onCreate
                // selects, passes 1, and the third entry passes 3. The same value is used for both
                // points.
                result = CoordinateFormatter.formatGaussKrueger(this, outputView, tTriangle[0][0], tTriangle[0][1], gkSpinner.getSelectedIndex() + 1, utmZone)
                        + lineSeparator + CoordinateFormatter.formatGaussKrueger(this, outputView, tTriangle[1][0], tTriangle[1][1], gkSpinner.getSelectedIndex() + 1, utmZone, true);
            } else if (selection == 9) {
                String output = CoordinateFormatter.formatMercator(this, outputView, tTriangle[0][0], tTriangle[0][1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF));
                output += lineSeparator + CoordinateFormatter.formatMercator(this, outputView, tTriangle[1][0], tTriangle[1][1], new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                        settings.ellipsoidInvF), true);
                result = output;
            } else if (selection == 10) {
                result = CoordinateFormatter.formatGeohash(this, outputView, tTriangle[0][0], tTriangle[0][1])
                        + lineSeparator + CoordinateFormatter.formatGeohash(this, outputView, tTriangle[1][0], tTriangle[1][1], true);
            } else {
                // Any index outside 0 to 10 only hides the output; result is not assigned in this
                // branch.
                outputView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // On any exception the error is shown, result is set to null so copy has no text from
            // an earlier run, and the output is hidden.
            ErrorDisplay.showError(this, "actCoordinatesEquilateralTriangle", "c17", 4, "getOutput", ex);
            result = null;
            outputView.setVisibility(View.GONE);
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
            if (app.hasOrientation()) {
                // The orientation lock is applied only when the application reports one. The theme
                // is set before setContentView so it applies to the inflated layout.
                this.setRequestedOrientation(app.getOrientation());
            }
            Settings settings = new Settings(this);
            setTheme(settings.themeResource);
            setContentView(R.layout.coordinates_equilateraltriangle);

            firstPoint = new CoordinatesController(this, 1, R.string.coordinates_first_label);
            secondPoint = new CoordinatesController(this, 2, R.string.coordinates_second_label);
            outputView = (TextView) findViewById(R.id.coordinates_output);
            gkSpinnerBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);
            // The watcher is attached before the saved format is selected below, so a text change
            // caused by that selection also runs updateGkBoxVisibility.
            targetSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values, R.string.coordinates_target_select);
            targetSpinner.getValueView().addTextChangedListener(createTextWatcher());
            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            // Starts gkSpinner on its first entry, which computeOutput turns into 1.
            gkSpinner.select(0);

            Button mButton = (Button) findViewById(R.id.coordinates_button);
            mButton.setOnClickListener(createClickListener());

            // Select the saved output format
            targetSpinner.select(settings.coordinatesFormat);
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actCoordinatesEquilateralTriangle", "c17", 1, "onCreate", ex);
        }
    }

    /**
     * @see android.app.Activity#onRestoreInstanceState(Bundle)
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the default Activity handling runs; result and the spinner choices are not put into
        // or read from the bundle here.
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
            ErrorDisplay.showError(this, "actCoordinatesEquilateralTriangle", "c17", 2, "onCreateOptionsMenu", ex);
            return false;
        }
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected(MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Captured before the clear branch runs; the copy branch uses this value, while clear
            // sets the field to null.
            final String copyText = result;
            if (MenuHelper.isClearItem(this, item)) {
                firstPoint.clearForm();
                secondPoint.clearForm();
                Settings settings = new Settings(this);
                // Clear restores the saved output format instead of index 0 and resets result,
                // so copy offers no old output.
                targetSpinner.select(settings.coordinatesFormat);
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                result = null;
                // The box visibility is updated directly as well as through the watcher, so it
                // matches the restored format even if the value text did not change.
                updateGkBoxVisibility();
            } else {
                // handleCopy decides whether the item is the copy action; only a true return skips
                // the superclass call.
                if (MenuHelper.handleCopy(this, item, copyText)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ErrorDisplay.showError(this, "actCoordinatesEquilateralTriangle", "c17", 3, "onOptionsItemSelected", ex);
        }
        // Reached for clear, for items handleCopy did not take, and after a caught exception.
        return super.onOptionsItemSelected(item);
    }

}
