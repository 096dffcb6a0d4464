/*
 * Android screen that takes three coordinates, each with a distance, plus a tolerance, and looks
 * for the points that lie at those distances from all three, using CircleIntersection.intersect on
 * the ellipsoid from Settings. onCreate builds the coordinate controllers, inputs and spinners and
 * wires the button to calculateIntersections. That method validates the inputs, converts every
 * distance to meters through readDistance, runs the intersection and writes a readable report into
 * outputView. It also collects the plain coordinate text in outputText, which the options menu
 * copies; the clear item resets the form. A text watcher on the format spinner shows the
 * Gauss-Krüger box only while format index 8 is chosen, and expert mode decides whether points
 * outside the tolerance are listed.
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
import alrinix.gcc.geodesy.CircleIntersection;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.geodesy.UnitConverter;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.SimpleChoice;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.controls.toggle.ToggleGroup;
import alrinix.gcc.gccApplication;

public class actCoordinatesIntersectDistanceThree extends Activity {

    /**
     * Plain coordinate lines of the last calculation, joined by lineSeparator, and handed to the
     * copy menu item; the early exits and the clear item set it to null.
     */
    private String outputText = null;

    /**
     * Platform line separator, used both to join outputText entries and to space the entries in
     * outputView.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    /**
     * Each controller's getCoordinates result must have exactly two values; any other length makes
     * calculateIntersections stop quietly.
     */
    private CoordinatesController firstCoordinate;
    private CoordinatesController secondCoordinate;
    private CoordinatesController thirdCoordinate;

    /**
     * The three distances pair with unitSpinner1 to unitSpinner3, and the tolerance pairs with
     * unitSpinner4.
     */
    private EditText distanceInput1;
    private EditText distanceInput2;
    private EditText distanceInput3;
    private EditText toleranceInput;

    /**
     * Unit index as read by readDistance: 0 leaves the number as meters, 1 multiplies by 1000, 2
     * converts nautical miles and 3 converts feet.
     */
    private SimpleChoice unitSpinner1;
    private SimpleChoice unitSpinner2;
    private SimpleChoice unitSpinner3;
    private SimpleChoice unitSpinner4;

    /**
     * typeSpinner picks one of the output formats 0 to 10; gkSpinner and its box only matter for
     * index 8.
     */
    private TruncatingChoice typeSpinner;
    private TruncatingChoice gkSpinner;
    private LinearLayout gkSpinnerBox;

    // checkbox for expert mode
    private ToggleGroup expertModeBox;
    /**
     * Container layout that the expert-mode ToggleGroup is built into.
     */
    private LinearLayout expertBoxLayout;

    /**
     * Report view; it is set to GONE whenever a calculation ends without a result.
     */
    private TextView outputView;

    /**
     * Returns the field's number in meters, e.g. "2.5" with unit index 1 gives 2500; an unknown
     * index returns the number unchanged. parseDouble throws on text that is not a number, so
     * callers validate first.
     */
    private double readDistance(TextView input, SimpleChoice unit) {
        int unitSel = unit.getSelectedIndex();

        double in = Double.parseDouble(input.getText().toString().trim());

        if(unitSel == 1) in *= 1000;
        if(unitSel == 2) in = UnitConverter.nauticalMilesToMeters(in);
        if(unitSel == 3) in = UnitConverter.feetToMeters(in);

        return in;
    }

    /**
     * Only afterTextChanged does work, so the Gauss-Krüger box follows every change to the
     * spinner's shown value, including changes made in code.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateGkBoxVisibility();
            }
        };
    }

    /**
     * Index 8 is the format that calculateIntersections renders with formatGaussKrueger, the only
     * branch that reads gkSpinner.
     */
    private void updateGkBoxVisibility() {
        int sel = typeSpinner.getSelectedIndex();

        gkSpinnerBox.setVisibility(sel == 8 ? View.VISIBLE : View.GONE);
    }

    /**
     * The button is the only trigger for a calculation; nothing recalculates on input changes.
     */
    private View.OnClickListener createButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                calculateIntersections();
            }
        };
    }

    /**
     * Reads and checks the inputs, converts the distances to meters, runs the intersection, then
     * renders either the tolerance-filtered list or the full expert list. Any exception goes to
     * ErrorDisplay, and the output is left as it was.
     */
    private void calculateIntersections() {
        try {
            int sel = typeSpinner.getSelectedIndex();

            boolean expertMode = expertModeBox.isChecked();

            double[] input1 = firstCoordinate.getCoordinates();
            double[] input2 = secondCoordinate.getCoordinates();
            double[] input3 = thirdCoordinate.getCoordinates();

            String distInput1 = distanceInput1.getText().toString().trim();
            String distInput2 = distanceInput2.getText().toString().trim();
            String distInput3 = distanceInput3.getText().toString().trim();
            String toleranceInput = this.toleranceInput.getText().toString().trim();

            // An incomplete coordinate hides the output without a toast, unlike the
            // invalid-distance case below.
            if(input1.length != 2 || input2.length != 2 || input3.length != 2) {
                outputText = null;
                outputView.setVisibility(View.GONE);
                return;
            }

            // An empty tolerance becomes 10 and unit index 0, so it is read as 10 meters, and it
            // is written back so the user sees the value used.
            if(toleranceInput.length() == 0) {
                toleranceInput = "10";

                this.toleranceInput.setText(toleranceInput);
                unitSpinner4.select(0);
            }

            // After the default above, the tolerance can no longer be empty here, but any empty or
            // non-numeric distance still rejects the whole input.
            if(!TextUtils.isDouble(distInput1) ||
                    !TextUtils.isDouble(distInput2) ||
                    !TextUtils.isDouble(distInput3) ||
                    !TextUtils.isDouble(toleranceInput)  ||
                    distInput1.equals("") || distInput2.equals("") || distInput3.equals("") || toleranceInput.equals("")) {

                Toast.makeText(
                        this, getResources().getString(R.string.err_coordinates_false),
                        Toast.LENGTH_SHORT).show();

                outputText = null;
                outputView.setVisibility(View.GONE);
                return;
            }

            // All four values are meters from here on, whatever units were chosen.
            double distanceFirstCircle = readDistance(distanceInput1, unitSpinner1);
            double distanceSecondCircle = readDistance(distanceInput2, unitSpinner2);
            double distanceThirdCircle = readDistance(distanceInput3, unitSpinner3);
            double maxDistanceOffset = readDistance(this.toleranceInput, this.unitSpinner4);

            // Settings are read again on each run, so changes to the ellipsoid or format take
            // effect without restarting the screen.
            Settings mySettings = new Settings(this);

            int gksys = mySettings.ellipsoidType;

            // gksys falls back to 0 only for the Swiss grid and Gauss-Krüger formatters; the
            // Ellipsoid below still uses the raw settings values.
            if (!NumberUtils.isSupportedDatumIndex(gksys)) {
                gksys = 0;
            }

            // Each result row holds the two coordinates in the same order as the inputs, a
            // distance in meters at index 2, and at index 3 a flag that is 1 when the point is
            // within the tolerance.
            double[][] answer = CircleIntersection.intersect(
                    input1[0], input1[1], distanceFirstCircle,
                    input2[0], input2[1], distanceSecondCircle,
                    input3[0], input3[1], distanceThirdCircle,
                    maxDistanceOffset,
                    new Ellipsoid(
                            mySettings.ellipsoidType,
                            mySettings.ellipsoidA,
                            mySettings.ellipsoidInvF)
            );

            int len = answer.length;

            // No rows at all means no intersection, so a toast is shown and the output is hidden.
            if(len == 0) {
                Toast.makeText(
                        this, getResources().getString(R.string.err_coordinates_intersection),
                        Toast.LENGTH_SHORT).show();

                outputText = null;
                outputView.setVisibility(View.GONE);
                return;
            }

            // Reset before appending so the separator logic below starts from an empty string.
            outputText = "";

            // Counts only the leading rows flagged 1 and stops at the first other flag, so flags
            // 1,1,0,1 give realLen 2 and the last row is not shown.
            if(!expertMode) {
                int realLen = 0;

                for(int ii = 0; ii < len; ii++) {
                    // isInsideMaxTolerance
                    if(answer[ii][3] == 1) {
                        realLen++;
                    } else break;
                }

                // Every row lies outside the tolerance, so the user gets the same no-intersection
                // toast.
                if(realLen <= 0) {
                    Toast.makeText(
                            this, getResources().getString(R.string.err_coordinates_intersection),
                            Toast.LENGTH_SHORT).show();

                    outputView.setVisibility(View.GONE);
                    return;
                }

                outputView.setText(
                        String.format(
                                getResources().getString(R.string.coordinates_intersection_count),
                                realLen));

                // For each point, the formatter receives outputView and its returned string is
                // added to outputText; the separator goes only before the second and later
                // entries, so there is no leading line break.
                for(int ii = 0; ii < realLen; ii++) {
                    outputView.append(String.format(
                            getResources().getString(R.string.coordinates_intersection_num),
                            String.valueOf(ii + 1)));

                    // Exactly one of these eleven branches matches; a selection outside 0 to 10
                    // adds no coordinate text.
                    if (sel == 0) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatDecimal(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    if (sel == 1) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatDegrees(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    if (sel == 2) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatDms(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    if (sel == 3) {
                        // UTM, MGRS and Mercator each get a fresh Ellipsoid built from the raw
                        // settings values.
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatUtm(this, outputView, answer[ii][0], answer[ii][1], new Ellipsoid(mySettings.ellipsoidType, mySettings.ellipsoidA, mySettings.ellipsoidInvF), true, true);
                    }

                    if (sel == 4) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatMgrs(this, outputView, answer[ii][0], answer[ii][1], new Ellipsoid(mySettings.ellipsoidType, mySettings.ellipsoidA, mySettings.ellipsoidInvF), true, true);
                    }

                    if (sel == 5) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatSwissGrid(this, outputView, answer[ii][0], answer[ii][1], gksys, true, true);
                    }

                    if (sel == 6) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatSwissGridPlus(this, outputView, answer[ii][0], answer[ii][1], gksys, true, true);
                    }

                    if (sel == 7) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatMaidenhead(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    if (sel == 8) {
                        // The second spinner's index is passed plus one, so its first entry passes
                        // 1.
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatGaussKrueger(this, outputView, answer[ii][0], answer[ii][1], gkSpinner.getSelectedIndex() + 1, gksys, true, true);
                    }

                    if (sel == 9) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatMercator(this, outputView, answer[ii][0], answer[ii][1], new Ellipsoid(mySettings.ellipsoidType, mySettings.ellipsoidA, mySettings.ellipsoidInvF), true, true);
                    }

                    if (sel == 10) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatGeohash(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    // The same distance is shown in four units with four decimals, e.g. 1234.5 m
                    // also appears as 1.2345 km.
                    String distanceText = getResources().getString(R.string.coordinates_intersection_distance) + "\t\t" + TextUtils.formatFixed(answer[ii][2], 4, false) + " m" + lineSeparator;
                    distanceText += "\t\t" + TextUtils.formatFixed(answer[ii][2] / 1000, 4, false) + " km" + lineSeparator;
                    distanceText += "\t\t" + TextUtils.formatFixed(UnitConverter.metersToNauticalMiles(answer[ii][2]), 4, false) + " nm" + lineSeparator;
                    distanceText += "\t\t" + TextUtils.formatFixed(UnitConverter.metersToFeet(answer[ii][2]), 4, false) + " ft" + lineSeparator;

                    outputView.append(" - " + distanceText);

                    // A blank line separates entries but is not added after the last one.
                    if (ii < realLen - 1)
                        outputView.append(lineSeparator + lineSeparator);
                }

                outputView.setVisibility(View.VISIBLE);

            } else {

                // Expert mode lists every returned row, including those outside the tolerance,
                // under the short count header.
                outputView.setText(
                        String.format(
                                getResources().getString(R.string.coordinates_intersection_count_short),
                                len));

                // These labels are looked up once, outside the loop, because every entry uses
                // them.
                String responseInside = getResources().getString(R.string.coordinates_intersection_inside);
                String responseYes = getResources().getString(R.string.coordinates_intersection_yes);
                String responseNo = getResources().getString(R.string.coordinates_intersection_no);

                for(int ii = 0; ii < len; ii++) {
                    outputView.append(String.format(
                            getResources().getString(R.string.coordinates_intersection_num),
                            String.valueOf(ii + 1)));

                    if (sel == 0) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatDecimal(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    if (sel == 1) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatDegrees(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    if (sel == 2) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatDms(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    if (sel == 3) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatUtm(this, outputView, answer[ii][0], answer[ii][1], new Ellipsoid(mySettings.ellipsoidType, mySettings.ellipsoidA, mySettings.ellipsoidInvF), true, true);
                    }

                    if (sel == 4) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatMgrs(this, outputView, answer[ii][0], answer[ii][1], new Ellipsoid(mySettings.ellipsoidType, mySettings.ellipsoidA, mySettings.ellipsoidInvF), true, true);
                    }

                    if (sel == 5) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatSwissGrid(this, outputView, answer[ii][0], answer[ii][1], gksys, true, true);
                    }

                    if (sel == 6) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatSwissGridPlus(this, outputView, answer[ii][0], answer[ii][1], gksys, true, true);
                    }

                    if (sel == 7) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatMaidenhead(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    if (sel == 8) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatGaussKrueger(this, outputView, answer[ii][0], answer[ii][1], gkSpinner.getSelectedIndex() + 1, gksys, true, true);
                    }

                    if (sel == 9) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatMercator(this, outputView, answer[ii][0], answer[ii][1], new Ellipsoid(mySettings.ellipsoidType, mySettings.ellipsoidA, mySettings.ellipsoidInvF), true, true);
                    }

                    if (sel == 10) {
                        outputText += (ii > 0 ? lineSeparator : "") + CoordinateFormatter.formatGeohash(this, outputView, answer[ii][0], answer[ii][1], true, true);
                    }

                    String distanceText = getResources().getString(R.string.coordinates_intersection_distance) + "\t\t" + TextUtils.formatFixed(answer[ii][2], 4, false) + " m" + lineSeparator;
                    distanceText += "\t\t" + TextUtils.formatFixed(answer[ii][2] / 1000, 4, false) + " km" + lineSeparator;
                    distanceText += "\t\t" + TextUtils.formatFixed(UnitConverter.metersToNauticalMiles(answer[ii][2]), 4, false) + " nm" + lineSeparator;
                    distanceText += "\t\t" + TextUtils.formatFixed(UnitConverter.metersToFeet(answer[ii][2]), 4, false) + " ft" + lineSeparator;

                    outputView.append(" - " + distanceText);
                    // The yes/no answer reflects the tolerance flag at index 3 of the row.
                    outputView.append(" - " + responseInside + " ");

                    if (answer[ii][3] == 1) {
                        outputView.append(responseYes);
                    } else {
                        outputView.append(responseNo);
                    }

                    // Entries are separated by a blank line, and every entry, the last included,
                    // then gets one more line break.
                    if (ii < len - 1)
                        outputView.append(lineSeparator + lineSeparator);

                    outputView.append(lineSeparator);
                }

                outputView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure, including a number that fails to parse, is reported with code 4 instead
            // of ending the screen.
            ErrorDisplay.showError(this, "actCoordinatesIntersectDistanceThree", "c8", 4, "getOutput", e);
        }
    }

    /**
     * The setup order matters: the theme is set before setContentView so it applies to the
     * inflated layout, and the views must exist before findViewById and the controllers use them.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication app = (gccApplication) getApplication();

            if (app.hasOrientation()) setRequestedOrientation(app.getOrientation());

            Settings mySettings = new Settings(this);

            setTheme(mySettings.themeResource);
            setContentView(R.layout.coordinates_intersect_distance_three);

            firstCoordinate = new CoordinatesController(this, 1, R.string.coordinates_first_label);
            secondCoordinate = new CoordinatesController(this, 2, R.string.coordinates_second_label);
            thirdCoordinate = new CoordinatesController(this, 3, R.string.coordinates_third_label);

            outputView = (TextView) findViewById(R.id.coordinates_output);
            distanceInput1 = (EditText) findViewById(R.id.coordinates_distance_1);
            distanceInput2 = (EditText) findViewById(R.id.coordinates_distance_2);
            distanceInput3 = (EditText) findViewById(R.id.coordinates_distance_3);
            toleranceInput = (EditText) findViewById(R.id.coordinates_tolerance);
            gkSpinnerBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);

            // Same default tolerance that calculateIntersections and the clear item use.
            toleranceInput.setText("10");

            expertBoxLayout = (LinearLayout) findViewById(R.id.checkbox_1);
            expertModeBox = new ToggleGroup(this, mySettings, expertBoxLayout, R.string.coordinates_expert_label);

            typeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values, R.string.coordinates_target_select);
            // The watcher is attached before typeSpinner.select at the end of onCreate, so the
            // initial format selection already sets the Gauss-Krüger box visibility.
            typeSpinner.getValueView().addTextChangedListener(createTextWatcher());
            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            gkSpinner.select(0);

            unitSpinner1 = new SimpleChoice(this, R.id.small_spinner_1, R.array.coordinates_unit_values, R.string.coordinates_unit_label);
            unitSpinner2 = new SimpleChoice(this, R.id.small_spinner_2, R.array.coordinates_unit_values, R.string.coordinates_unit_label);
            unitSpinner3 = new SimpleChoice(this, R.id.small_spinner_3, R.array.coordinates_unit_values, R.string.coordinates_unit_label);
            unitSpinner4 = new SimpleChoice(this, R.id.small_spinner_4, R.array.coordinates_unit_values, R.string.coordinates_unit_label);

            ((Button) findViewById(R.id.coordinates_button)).setOnClickListener(createButtonListener());

            // Starts from the format saved in Settings, which the watcher above reacts to.
            typeSpinner.select(mySettings.coordinatesFormat);

        } catch (Exception e) {
            // Any failure during setup is reported with code 1.
            ErrorDisplay.showError(this, "actCoordinatesIntersectDistanceThree", "c8", 1, "onCreate", e);
        }
    }

    // options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu inflation failures are reported with code 2, and the method then returns false.
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCoordinatesIntersectDistanceThree", "c8", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        try {
            // Copy always uses the text of the most recent calculation. The clear branch below
            // resets it.
            String tempText = this.outputText;

            // Clear puts every input back to the defaults used in onCreate and drops the last
            // result.
            if (MenuHelper.isClearItem(this, mi)) {
                firstCoordinate.clearForm();
                secondCoordinate.clearForm();
                thirdCoordinate.clearForm();

                distanceInput1.setText("");
                distanceInput2.setText("");
                distanceInput3.setText("");
                toleranceInput.setText("10");

                unitSpinner1.select(0);
                unitSpinner2.select(0);
                unitSpinner3.select(0);
                unitSpinner4.select(0);

                Settings mySettings = new Settings(this);

                typeSpinner.select(mySettings.coordinatesFormat);

                outputView.setText("");
                outputView.setVisibility(View.GONE);
                outputText = null;
            } else {
                // handleCopy returns true only when it handled the item; otherwise control falls
                // through to the superclass.
                if (MenuHelper.handleCopy(this, mi, tempText)) {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actCoordinatesIntersectDistanceThree", "c8", 3, "onOptionsItemSelected", e);
        }

        // Reached by the clear item, by unhandled items and after an exception.
        return super.onOptionsItemSelected(mi);
    }

    // save
    @Override
    public void onRestoreInstanceState(Bundle bd) {
        // Only the framework's default restore runs; outputText is never stored in the bundle.
        super.onRestoreInstanceState(bd);
    }

    @Override
    public void onSaveInstanceState(Bundle box) {
        // outputText is not saved here, so after the activity is recreated, copy has no text until
        // the user calculates again.
        super.onSaveInstanceState(box);
    }
}
