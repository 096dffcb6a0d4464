/*
 * Converts one coordinate typed into a CoordinatesController form into a chosen target notation
 * when the button is pressed. The target spinner's index and the form's current input type go
 * through CoordinateFormatter.mapDigit to give a format code from 0 to 10. Each code picks one
 * CoordinateFormatter method, which receives outputView and returns the text kept in lastResult
 * for the copy menu item. A text watcher on the target spinner's shown value keeps the
 * Gauss-Krüger selection box visible only while that code is 8. The options menu either clears the
 * form and selections or copies lastResult.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actCoordinatesConvert extends Activity {

    // save last result
    private String lastResult = null;

    // ui and processing variables
    private TruncatingChoice targetSpinner;
    /**
     * Read only by the Gauss-Krüger branch, which passes its index plus one.
     */
    private TruncatingChoice gkSpinner;
    /**
     * Passed to every formatter; Clear empties and hides it.
     */
    private TextView outputView;
    /**
     * Input form that supplies both the coordinate values and the input type that mapDigit needs
     * alongside the target index.
     */
    private CoordinatesController convert;
    /**
     * Container around gkSpinner, shown or hidden as a whole.
     */
    private LinearLayout gkSpinnerBox;

    /**
     * Listens on the text of the target spinner's value view, so a change of the shown selection
     * is what re-runs the visibility check.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateGkBoxVisibility();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    /**
     * Derives the format code the same way convertCoordinates does, so the box shows for the same
     * inputs that send a conversion into the Gauss-Krüger branch. It reads convert, so it must not
     * run before convert is assigned in onCreate.
     */
    private void updateGkBoxVisibility() {
        int targetSelection = targetSpinner.getSelectedIndex();
        int mapped = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
            targetSelection);

        gkSpinnerBox.setVisibility(mapped == 8 ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }

    private View.OnClickListener createButtonListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                convertCoordinates();
            }
        };
    }

    /**
     * Reads the form, picks a formatter from the mapped target code and stores the text it returns
     * in lastResult. If the array has a length other than two or three, or the code falls outside
     * 0 to 10, nothing is written, so outputView and lastResult keep what the last run left. Any
     * exception from the form or a formatter is reported through ErrorDisplay instead of leaving
     * the click handler.
     */
    private void convertCoordinates() {
        try {
            double output[] = {};
            int mapTarget;
            int targetSelection = targetSpinner.getSelectedIndex();
            output = convert.getCoordinates();

            // A third value, when present, is passed over; only the first two reach the
            // formatters.
            if (output.length == 2 || output.length == 3) {
                double coord_1 = output[0];
                double coord_2 = output[1];

                Settings settings = new Settings(this);

                // Only the Swiss grid, Swiss grid plus and Gauss-Krüger branches receive this
                // checked index. The UTM, MGRS and Mercator branches build their Ellipsoid from
                // the raw settings values instead.
                int ellipsoidType = settings.ellipsoidType;
                // fall back to the default ellipsoid
                if (!(NumberUtils.isSupportedDatumIndex(ellipsoidType))) {
                    ellipsoidType = 0;
                }

                // decimal
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                // Each block asks mapDigit again with the same controller type and target index
                // and compares the answer with its own code; e.g. a code of 3 sends the pair to
                // formatUtm and a code of 7 to formatMaidenhead.
                if (mapTarget == 0) {
                    lastResult = CoordinateFormatter.formatDecimal(this, outputView, coord_1,
                        coord_2);
                }
                // digits
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                if (mapTarget == 1) {
                    lastResult = CoordinateFormatter.formatDegrees(this, outputView, coord_1,
                        coord_2);
                }
                // degrees
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                if (mapTarget == 2) {
                    lastResult = CoordinateFormatter.formatDms(this, outputView, coord_1,
                        coord_2);
                }
                // decimal ellipsoid
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                if (mapTarget == 3) {
                    // The Ellipsoid carries the stored type, semi-major axis and inverse
                    // flattening, so the settings' own parameters reach this formatter.
                    lastResult = CoordinateFormatter.formatUtm(this, outputView,
                        coord_1, coord_2, new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                            settings.ellipsoidInvF));
                }
                // degrees ellipsoid
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                if (mapTarget == 4) {
                    lastResult = CoordinateFormatter.formatMgrs(this, outputView,
                        coord_1, coord_2, new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                            settings.ellipsoidInvF));
                }
                // swiss grid
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                if (mapTarget == 5) {
                    lastResult = CoordinateFormatter.formatSwissGrid(this, outputView, coord_1,
                        coord_2, ellipsoidType);
                }
                // swiss grid plus
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                if (mapTarget == 6) {
                    lastResult = CoordinateFormatter.formatSwissGridPlus(this, outputView,
                        coord_1, coord_2, ellipsoidType);
                }
                // maidenhead
                mapTarget = CoordinateFormatter
                    .mapDigit(convert.getCoordinateType(), targetSelection);
                if (mapTarget == 7) {
                    lastResult = CoordinateFormatter.formatMaidenhead(this, outputView, coord_1,
                        coord_2);
                }
                // gauss-krueger
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                if (mapTarget == 8) {
                    // The selection is passed one-based: gkSpinner index 0 passes 1, index 2
                    // passes 3.
                    lastResult = CoordinateFormatter.formatGaussKrueger(this, outputView, coord_1,
                        coord_2, gkSpinner.getSelectedIndex() + 1, ellipsoidType);
                }
                // dms ellipsoid
                mapTarget = CoordinateFormatter.mapDigit(convert.getCoordinateType(),
                    targetSelection);
                if (mapTarget == 9) {
                    // Code 9 goes to formatMercator, with an Ellipsoid built from the raw settings
                    // like the UTM and MGRS branches.
                    lastResult = CoordinateFormatter.formatMercator(this, outputView, coord_1,
                        coord_2, new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                            settings.ellipsoidInvF));
                }
                // geohash
                mapTarget = CoordinateFormatter
                    .mapDigit(convert.getCoordinateType(), targetSelection);
                if (mapTarget == 10) {
                    lastResult = CoordinateFormatter.formatGeohash(this, outputView, coord_1,
                        coord_2);
                }
            }
        }
        catch (Exception e) {
            // lastResult keeps its earlier value here, since it is assigned only after a formatter
            // returns.
            ErrorDisplay.showError(this, "actCoordinatesConvert", "c4", 5, "getCoordinates", e);
        }
    }

    /**
     * Rebuilds the target spinner on R.id.spinner_2 from the value array that belongs to the
     * form's current input type, each type from 0 to 10 having its own array; e.g. type 4 loads
     * coordinates_target_values_5. A type outside that range keeps the existing spinner. The
     * Gauss-Krüger box is then hidden whatever the new list holds.
     */
    public void extendCoordinatesListener() {
        try {
            int mapType = convert.getCoordinateType();
            // decimal
            if (mapType == 0) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_1, R.string.coordinates_target_select);
            }
            // digits
            if (mapType == 1) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_2, R.string.coordinates_target_select);
            }
            // degrees
            if (mapType == 2) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_3, R.string.coordinates_target_select);
            }
            // decimal ellipsoid
            if (mapType == 3) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_4, R.string.coordinates_target_select);
            }
            // degrees ellipsoid
            if (mapType == 4) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_5, R.string.coordinates_target_select);
            }
            // swiss grid
            if (mapType == 5) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_6, R.string.coordinates_target_select);
            }
            // swiss grid plus
            if (mapType == 6) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_7, R.string.coordinates_target_select);
            }
            // maidenhead
            if (mapType == 7) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_8, R.string.coordinates_target_select);
            }
            // gauss-krueger
            if (mapType == 8) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_9, R.string.coordinates_target_select);
            }
            // dms ellipsoid
            if (mapType == 9) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_10, R.string.coordinates_target_select);
            }
            // geohash
            if (mapType == 10) {
                targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                    R.array.coordinates_target_values_11, R.string.coordinates_target_select);
            }

            // Hidden unconditionally; within this class the box becomes visible again only through
            // updateGkBoxVisibility.
            gkSpinnerBox.setVisibility(LinearLayout.GONE);
        }
        catch (Exception e) {
            // A failure while building the spinner is reported and leaves the previous
            // targetSpinner in place, because the assignment never completes.
            ErrorDisplay.showError(this, "actCoordinatesConvert", "c4", 4, "extendCoordinatesListener", e);
        }
    }

    // onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests orientation and sets the theme before the layout is inflated, then wires the
        // output views, spinners, form and button. The target spinner starts with the same list
        // extendCoordinatesListener uses for type 0.
        super.onCreate(savedInstanceState);
        try {
            // set orientation
            gccApplication app = (gccApplication) getApplication();
            if (app.hasOrientation()) {
                setRequestedOrientation(app.getOrientation());
            }
            
            Settings settings = new Settings(this);
            // set theme
            setTheme(settings.themeResource);
            // setTheme has to come before setContentView for the inflated layout to use the chosen
            // theme, and every findViewById below needs this layout in place.
            setContentView(R.layout.coordinates_format);

            // link resources
            outputView = (TextView)findViewById(R.id.coordinates_output);
            gkSpinnerBox = (LinearLayout)findViewById(R.id.coordinates_gkspinner_box);

            // setup spinner
            targetSpinner = new TruncatingChoice(this, R.id.spinner_2,
                R.array.coordinates_target_values_1, R.string.coordinates_target_select);
            // The watcher calls into convert, which is assigned further down, so no selection is
            // made on targetSpinner until convert exists.
            targetSpinner.getValueView().addTextChangedListener(createTextWatcher());
            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk,
                R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            // Selecting on gkSpinner does not involve the watcher, which listens only to
            // targetSpinner.
            gkSpinner.select(0);

            // setup conversion form
            convert = new CoordinatesController(this, 1, false);
            // refresh is called right after construction and before the button is wired, so a
            // click never reaches a form that has not been refreshed.
            convert.refresh();

            // button listener
            final Button convertButton = (Button)findViewById(R.id.coordinates_button);
            convertButton.setOnClickListener(createButtonListener());
        }
        catch (Exception e) {
            // Failures are reported, and fields assigned after the failing step stay null.
            ErrorDisplay.showError(this, "actCoordinatesConvert", "c4", 1, "onCreate", e);
        }
    }

    // onSaveInstanceState
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing is added to the bundle, so lastResult and the output text are not saved here.
        super.onSaveInstanceState(savedInstanceState);
    }

    // onRestore
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only what the base class restores comes back.
        super.onRestoreInstanceState(savedInstanceState);
    }

    // onCreateOptionsMenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns false when inflation throws, so no options menu is shown.
        try {
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actCoordinatesConvert", "c4", 2, "onCreateOptionsMenu", e);
        }
        return false;
    }

    // onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Taken before the Clear branch can set lastResult to null; only the copy branch uses
            // it.
            String toCopy = lastResult;
            if (MenuHelper.isClearItem(this, item)) {
                // Clear empties the form and output and drops lastResult, then still falls through
                // to the superclass call below and returns its result.
                convert.clearForm();
                outputView.setText("");
                outputView.setVisibility(LinearLayout.GONE);
                lastResult = null;

                // Clear resets the target to the first entry and the zone spinner to index 0.
                targetSpinner.select(0);
                gkSpinner.select(0);
                gkSpinnerBox.setVisibility(LinearLayout.GONE);
            }
            else if (MenuHelper.handleCopy(this, item, toCopy)) {
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actCoordinatesConvert", "c4", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

}
