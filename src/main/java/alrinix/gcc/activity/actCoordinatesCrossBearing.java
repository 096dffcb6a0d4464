/*
 * Finds the point where two bearings meet, each taken from its own start coordinate, and shows
 * that point in a chosen notation. Two CoordinatesController forms supply the start points and two
 * text fields supply the bearings. computeOutput checks them and calls
 * BearingIntersection.intersect with an Ellipsoid from settings. It passes the result to the
 * CoordinateFormatter method picked by the type spinner's index and keeps the returned text in
 * lastResult for copying. The same index, when it is 8, makes a text watcher show the Gauss-Krüger
 * box. Clear resets the forms, bearings and format to stored defaults.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.geodesy.BearingIntersection;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actCoordinatesCrossBearing extends Activity {
    // save last result
    private String lastResult = null;

    // ui and processing variables
    private TruncatingChoice typeSpinner;
    /**
     * Read only by the Gauss-Krüger branch, which passes its index plus one.
     */
    private TruncatingChoice gkSpinner;
    /**
     * Read as trimmed text and parsed with Double.parseDouble only after both bearings pass
     * validation.
     */
    private EditText bearingInput1;
    private EditText bearingInput2;
    private TextView outputView;
    /**
     * Supplies the first start point, which must come back as exactly two values.
     */
    private CoordinatesController firstConverter;
    /**
     * Supplies the second start point, under the same two-value rule.
     */
    private CoordinatesController secondConverter;
    private LinearLayout gkSpinnerBox;

    /**
     * Attached to the type spinner's value view, so the box follows every change of the shown
     * format.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateGkBoxVisibility();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {}

            public void onTextChanged(CharSequence s, int start, int before,
                int count) {}
        };
    }

    /**
     * The raw spinner index is compared with 8 directly. Unlike the single-point converter,
     * nothing is mapped through an input type.
     */
    private void updateGkBoxVisibility() {
        int output = typeSpinner.getSelectedIndex();
        gkSpinnerBox.setVisibility(output == 8 ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }

    private View.OnClickListener createButtonListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                computeOutput();
            }
        };
    }

    /**
     * Reads both points and both bearings, checks them, intersects and formats. Three outcomes
     * hide the output and clear lastResult: a point not given as two values, a bearing that is
     * empty or not a number, and no intersection. The last two also show a toast.
     */
    private void computeOutput() {
        try {
            double first[] = {};
            double second[] = {};

            // get output format
            int output = typeSpinner.getSelectedIndex();
            // get input coordinates
            first = firstConverter.getCoordinates();
            second = secondConverter.getCoordinates();
            // get bearings
            String sFirstBearing = bearingInput1.getText().toString().trim();
            String sSecondBearing = bearingInput2.getText().toString().trim();

            // Checked before the bearings, so a missing point hides the output silently even when
            // the bearings are also invalid.
            if (first.length != 2 || second.length != 2) {
                lastResult = null;
                outputView.setVisibility(LinearLayout.GONE);
            }
            // valid input ?
            else if ((!TextUtils.isDouble(sFirstBearing)) || (!TextUtils.isDouble(sSecondBearing))
                || (sFirstBearing.equals(""))
                || (sSecondBearing.equals(""))) {
                // The same coordinates error text is shown for a bearing that fails isDouble or is
                // empty. Both bearings must pass before either parseDouble runs.
                Toast.makeText(this, getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
                lastResult = null;
                outputView.setVisibility(LinearLayout.GONE);
            }
            else {
                Settings settings = new Settings(this);
                // The checked index below goes only to the Swiss grid, Swiss grid plus and
                // Gauss-Krüger formatters. intersect and the Ellipsoid-based formatters use the
                // raw settings values.
                int ellipsoidType = settings.ellipsoidType;
                // fall back to the default ellipsoid
                if (!(NumberUtils.isSupportedDatumIndex(ellipsoidType))) {
                    ellipsoidType = 0;
                }

                // intersection
                double[] intersectionCoordinates = BearingIntersection
                    .intersect(first[0], first[1], Double
                            .parseDouble(sFirstBearing), second[0],
                            second[1], Double.parseDouble(sSecondBearing),
                        new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF),
                        true);

                // no intersection found ?
                if (intersectionCoordinates == null || intersectionCoordinates.length == 0) {
                    // intersect receives the first point and bearing, then the second point and
                    // bearing, the ellipsoid and true. A null or empty array both count as no
                    // meeting point, and the previous result is dropped.
                    Toast.makeText(this, getResources().getString(R.string.err_coordinates_intersection), Toast.LENGTH_SHORT).show();
                    lastResult = null;
                    outputView.setVisibility(LinearLayout.GONE);
                }
                else {
                    // A non-empty result is read as at least two values, and the first two form
                    // the pair handed to the formatter.
                    double firstIntersectionCoordinate = intersectionCoordinates[0];
                    double secondIntersectionCoordinate = intersectionCoordinates[1];

                    // decimal
                    if (output == 0) {
                        // The type spinner's index selects the formatter directly; e.g. index 5
                        // sends the point to formatSwissGrid with the checked ellipsoid index.
                        lastResult = CoordinateFormatter.formatDecimal(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate);
                    }
                    // degrees
                    else if (output == 1) {
                        lastResult = CoordinateFormatter.formatDegrees(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate);
                    }
                    // dms
                    else if (output == 2) {
                        lastResult = CoordinateFormatter.formatDms(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate);
                    }
                    // ellipsoid decimal
                    else if (output == 3) {
                        // Codes 3, 4 and 9 each build a fresh Ellipsoid from the stored type,
                        // semi-major axis and inverse flattening.
                        lastResult = CoordinateFormatter.formatUtm(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate,
                            new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
                    }
                    // ellipsoid degrees
                    else if (output == 4) {
                        lastResult = CoordinateFormatter.formatMgrs(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate,
                            new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
                    }
                    // swiss grid
                    else if (output == 5) {
                        lastResult = CoordinateFormatter.formatSwissGrid(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate, ellipsoidType);
                    }
                    // swiss grid plus
                    else if (output == 6) {
                        lastResult = CoordinateFormatter.formatSwissGridPlus(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate, ellipsoidType);
                    }
                    // maidenhead
                    else if (output == 7) {
                        lastResult = CoordinateFormatter.formatMaidenhead(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate);
                    }
                    // gauss-krueger
                    else if (output == 8) {
                        // The Gauss-Krüger selection is passed one-based: gkSpinner index 0
                        // becomes 1.
                        lastResult = CoordinateFormatter.formatGaussKrueger(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate, gkSpinner.getSelectedIndex() + 1,
                            ellipsoidType);
                    }
                    // ellipsoid dms
                    else if (output == 9) {
                        lastResult = CoordinateFormatter.formatMercator(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate,
                            new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
                    }
                    // geohash
                    else if (output == 10) {
                        lastResult = CoordinateFormatter.formatGeohash(this, outputView,
                            firstIntersectionCoordinate,
                            secondIntersectionCoordinate);
                    }
                    // otherwise, no output
                    else {
                        // An index outside 0 to 10 hides the output but leaves lastResult as it
                        // was.
                        outputView.setVisibility(LinearLayout.GONE);
                    }

                }
            }
        }
        catch (Exception e) {
            // Any exception is reported here. lastResult changes only when a formatter returns, so
            // a throw inside one keeps the earlier value.
            ErrorDisplay.showError(this, "actCoordinatesCrossBearing", "c20", 4, "getOutput", e);
        }
    }

    // onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests orientation and sets the theme before the layout, builds the two forms with ids
        // 1 and 2 and their own labels, wires spinners and button, and selects the stored default
        // format last.
        super.onCreate(savedInstanceState);
        try {
            // set orientation
            gccApplication app = (gccApplication) getApplication();
            if (app.hasOrientation()) {
                setRequestedOrientation(app.getOrientation());
            }
            
            // get settings
            Settings settings = new Settings(this);
            // set theme
            setTheme(settings.themeResource);
            // Everything below looks views up in this layout, so it must be set first.
            setContentView(R.layout.coordinates_cross_bearing);
            // link resources
            firstConverter = new CoordinatesController(this, 1,
                R.string.coordinates_first_label);
            secondConverter = new CoordinatesController(this, 2,
                R.string.coordinates_second_label);
            outputView = (TextView)findViewById(R.id.coordinates_output);
            bearingInput1 = (EditText)findViewById(R.id.coordinates_bearing_1);
            bearingInput2 = (EditText)findViewById(R.id.coordinates_bearing_2);
            gkSpinnerBox = (LinearLayout)findViewById(R.id.coordinates_gkspinner_box);

            // setup selection spinners
            typeSpinner = new TruncatingChoice(this, R.id.spinner_1,
                R.array.coordinates_type_values, R.string.coordinates_target_select);
            // Attached before the default format is selected at the end of onCreate, so that
            // selection can already set the box; gkSpinnerBox and typeSpinner are both assigned by
            // then.
            typeSpinner.getValueView().addTextChangedListener(createTextWatcher());
            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk,
                R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            // Selecting on gkSpinner does not involve the watcher, which listens only to
            // typeSpinner.
            gkSpinner.select(0);

            // listen for click
            final Button outputButton = (Button)findViewById(R.id.coordinates_button);
            outputButton.setOnClickListener(createButtonListener());

            // set default value
            typeSpinner.select(settings.coordinatesFormat);
        }
        catch (Exception e) {
            // Failures are reported, and fields assigned after the failing step stay null.
            ErrorDisplay.showError(this, "actCoordinatesCrossBearing", "c20", 1, "onCreate", e);
        }
    }

    // onSaveInstanceState
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Neither the bearings, the output nor lastResult is written to the bundle here.
        super.onSaveInstanceState(savedInstanceState);
    }

    // onRestore
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the base class's restore runs.
        super.onRestoreInstanceState(savedInstanceState);
    }

    // onCreateOptionsMenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actCoordinatesCrossBearing", "c20", 2, "onCreateOptionsMenu", e);
        }
        // Returning false after a failure keeps the options menu from being shown.
        return false;
    }

    // onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Captured before Clear can set lastResult to null.
            String toCopy = lastResult;
            if (MenuHelper.isClearItem(this, item)) {
                // Clear resets both forms, the bearing fields, the format to the stored default
                // and the output, then falls through to the superclass call.
                firstConverter.clearForm();
                secondConverter.clearForm();
                // clear gui
                bearingInput1.setText("");
                bearingInput2.setText("");
                // set default value
                Settings settings = new Settings(this);
                typeSpinner.select(settings.coordinatesFormat);
                outputView.setText("");
                outputView.setVisibility(LinearLayout.GONE);
                // Called explicitly so the box matches the default format even if selecting it
                // left the shown text unchanged and the watcher did not fire.
                updateGkBoxVisibility();
                lastResult = null;
            }
            else if (MenuHelper.handleCopy(this, item, toCopy)) {
                // A true result from handleCopy ends handling; otherwise the item reaches the
                // superclass.
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actCoordinatesCrossBearing", "c20", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

}
