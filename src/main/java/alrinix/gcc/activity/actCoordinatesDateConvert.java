/*
 * Converts a coordinate from one entry of coordinates_date_values to another, a source and a
 * target, and shows the result in a chosen notation. convertDateCoordinates first writes the
 * source's ellipsoid into the controller's Settings and reads the form. It then runs
 * NumberUtils.convertDatum out of the source and into the target, switching Settings to the
 * target's ellipsoid between the two steps. Finally it formats and restores the saved values in a
 * finally block. Matching source and target skip both datum steps and every ellipsoid change. The
 * type spinner picks the formatter, its index 8 showing the Gauss-Krüger box.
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

public class actCoordinatesDateConvert extends Activity {

    // save last result
    private String lastResult = null;

    // ui and processing variables
    private TruncatingChoice targetSpinner;
    /**
     * Source index into coordinates_date_values; it picks the ellipsoid set before the form is
     * read and, above 0, the outgoing convertDatum index.
     */
    private TruncatingChoice sourceSpinner;
    /**
     * Output notation index, compared directly with 0 to 10 and not mapped through an input type.
     */
    private TruncatingChoice typeSpinner;
    /**
     * Read only by the Gauss-Krüger branch, which passes its index plus one.
     */
    private TruncatingChoice gkSpinner;
    private TextView outputView;
    /**
     * Its Settings object is changed and then restored by every conversion, so during a run it
     * holds the source or target ellipsoid instead of the user's.
     */
    private CoordinatesController converter;
    private LinearLayout gkSpinnerBox;

    /**
     * Listens on the type spinner's value view, so every shown format change re-runs the
     * visibility check.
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
     * Index 8 of typeSpinner, the Gauss-Krüger entry, shows the box; any other index hides it.
     */
    private void updateGkBoxVisibility() {
        int typeSelection = typeSpinner.getSelectedIndex();
        gkSpinnerBox.setVisibility(typeSelection == 8 ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }

    private View.OnClickListener createButtonListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                convertDateCoordinates();
            }
        };
    }

    /**
     * Order matters here. The source ellipsoid must be in Settings before getCoordinates, so the
     * form is read with it. The target ellipsoid must still be there while formatting, which is
     * why restoring waits for finally. E.g. source 3, target 1: type 47 is set and the form is
     * read. convertDatum gets index 2 with false, type 7 is set, and convertDatum gets index 0
     * with true. The UTM, MGRS or Mercator branch then builds an Ellipsoid of type 7.
     */
    private void convertDateCoordinates() {
        int mapTarget;
        // The controller's own Settings, so that the source ellipsoid set below is the one its
        // readers use.
        Settings settings = converter.getSettings();
        // Captured before the try so that finally can restore them even when the try fails on its
        // first statement.
        int buffer_type = settings.ellipsoidType;
        double buffer_a = settings.ellipsoidA;
        double buffer_f = settings.ellipsoidInvF;
        // get selections and output
        try {
            int typeSelection = typeSpinner.getSelectedIndex();
            int sourceSelection = sourceSpinner.getSelectedIndex();
            int targetSelection = targetSpinner.getSelectedIndex();
            double output[] = {};

            Ellipsoid mEllipsoid = null;

            // if conversion required ...
            if (sourceSelection != targetSelection) {
                // set selected source ellipsoid
                switch (sourceSelection) {
                    // Index to ellipsoid type: 0 gives 0; 1, 2, 5 and 6 give 7; 3 and 4 give 47; 7
                    // gives 3; 8 gives 4; 9 gives 40; 10 gives 11. The target switch below uses
                    // the same table.
                    case 0:
                        mEllipsoid = new Ellipsoid(0, 0, 0);
                        settings.ellipsoidType = 0;
                        break;
                    case 1:
                        mEllipsoid = new Ellipsoid(7, 0, 0);
                        settings.ellipsoidType = 7;
                        break;
                    case 2:
                        mEllipsoid = new Ellipsoid(7, 0, 0);
                        settings.ellipsoidType = 7;
                        break;
                    case 3:
                        mEllipsoid = new Ellipsoid(47, 0, 0);
                        settings.ellipsoidType = 47;
                        break;
                    case 4:
                        mEllipsoid = new Ellipsoid(47, 0, 0);
                        settings.ellipsoidType = 47;
                        break;
                    case 5:
                        mEllipsoid = new Ellipsoid(7, 0, 0);
                        settings.ellipsoidType = 7;
                        break;
                    case 6:
                        mEllipsoid = new Ellipsoid(7, 0, 0);
                        settings.ellipsoidType = 7;
                        break;
                    case 7:
                        mEllipsoid = new Ellipsoid(3, 0, 0);
                        settings.ellipsoidType = 3;
                        break;
                    case 8:
                        mEllipsoid = new Ellipsoid(4, 0, 0);
                        settings.ellipsoidType = 4;
                        break;
                    case 9:
                        mEllipsoid = new Ellipsoid(40, 0, 0);
                        settings.ellipsoidType = 40;
                        break;
                    case 10:
                        mEllipsoid = new Ellipsoid(11, 0, 0);
                        settings.ellipsoidType = 11;
                        break;
                }
                // Semi-major axis and inverse flattening are read back from the Ellipsoid just
                // built, so all three Settings fields describe the source ellipsoid together. An
                // index outside 0 to 10 leaves mEllipsoid null, and this call throws into the
                // catch.
                settings.ellipsoidInvF = mEllipsoid.getInverseFlattening();
                settings.ellipsoidA = mEllipsoid.getSemiMajorAxis();



                // get coordinates
                output = converter.getCoordinates();

                // conversion reference first ?
                int datumSelection = sourceSelection;
                // convertDatum reads output[0] and output[1], so an array shorter than two throws
                // into the catch.
                if (datumSelection > 0) {
                    // Index 0 skips the datum step, and any other index n passes n - 1, e.g. source
                    // index 3 passes 2. This step uses false as the fourth argument; the target
                    // step uses true.
                    output = NumberUtils.convertDatum(output[0], output[1], datumSelection - 1,
                        false, false);
                }

                // convert to new ellipsoid
                mapTarget = targetSelection;
                // set selected target ellipsoid
                switch (mapTarget) {
                    // The target index repeats the source table, so the Settings left in place for
                    // formatting describe the target ellipsoid.
                    case 0:
                        mEllipsoid = new Ellipsoid(0, 0, 0);
                        settings.ellipsoidType = 0;
                        break;
                    case 1:
                        mEllipsoid = new Ellipsoid(7, 0, 0);
                        settings.ellipsoidType = 7;
                        break;
                    case 2:
                        mEllipsoid = new Ellipsoid(7, 0, 0);
                        settings.ellipsoidType = 7;
                        break;
                    case 3:
                        mEllipsoid = new Ellipsoid(47, 0, 0);
                        settings.ellipsoidType = 47;
                        break;
                    case 4:
                        mEllipsoid = new Ellipsoid(47, 0, 0);
                        settings.ellipsoidType = 47;
                        break;
                    case 5:
                        mEllipsoid = new Ellipsoid(7, 0, 0);
                        settings.ellipsoidType = 7;
                        break;
                    case 6:
                        mEllipsoid = new Ellipsoid(7, 0, 0);
                        settings.ellipsoidType = 7;
                        break;
                    case 7:
                        mEllipsoid = new Ellipsoid(3, 0, 0);
                        settings.ellipsoidType = 3;
                        break;
                    case 8:
                        mEllipsoid = new Ellipsoid(4, 0, 0);
                        settings.ellipsoidType = 4;
                        break;
                    case 9:
                        mEllipsoid = new Ellipsoid(40, 0, 0);
                        settings.ellipsoidType = 40;
                        break;
                    case 10:
                        mEllipsoid = new Ellipsoid(11, 0, 0);
                        settings.ellipsoidType = 11;
                        break;
                }
                // As on the source side, axis and inverse flattening come from the built
                // Ellipsoid. From here until finally, Settings holds the target ellipsoid.
                settings.ellipsoidInvF = mEllipsoid.getInverseFlattening();
                settings.ellipsoidA = mEllipsoid.getSemiMajorAxis();

                // conversion reference second ?
                datumSelection = targetSelection;
                // A target index n above 0 passes n - 1 with true; e.g. target 4 passes 3. Target
                // 0 leaves the values as the source step produced them.
                if (datumSelection > 0) {
                    output = NumberUtils.convertDatum(output[0], output[1], datumSelection - 1,
                        true, false);
                }
            }
            else {
                // With equal source and target, Settings is untouched, so the form is read with
                // the user's own ellipsoid and no datum step runs.
                output = converter.getCoordinates();
            }

            // Only exactly two values are formatted; any other length leaves outputView and
            // lastResult unchanged.
            if (output.length == 2) {
                double coord_1 = output[0];
                double coord_2 = output[1];
                // Read after the switches, so when a conversion ran this is the target's type. It
                // is checked by isSupportedDatumIndex before the Swiss grid, Swiss grid plus and
                // Gauss-Krüger branches use it.
                int ellipsoidType = settings.ellipsoidType;
                // fall back to the default ellipsoid
                if (!(NumberUtils.isSupportedDatumIndex(ellipsoidType))) {
                    ellipsoidType = 0;
                }

                // decimal
                if (typeSelection == 0) {
                    lastResult = CoordinateFormatter.formatDecimal(this, outputView, coord_1,
                        coord_2);
                }
                // digits
                if (typeSelection == 1) {
                    lastResult = CoordinateFormatter.formatDegrees(this, outputView, coord_1,
                        coord_2);
                }
                // degrees
                if (typeSelection == 2) {
                    lastResult = CoordinateFormatter.formatDms(this, outputView, coord_1, coord_2);
                }
                // decimal ellipsoid
                if (typeSelection == 3) {
                    // Codes 3, 4 and 9 build an Ellipsoid from the current Settings, which after a
                    // conversion holds the target ellipsoid rather than the user's.
                    lastResult = CoordinateFormatter.formatUtm(this, outputView,
                        coord_1, coord_2,
                        new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                            settings.ellipsoidInvF));
                }
                // degrees ellipsoid
                if (typeSelection == 4) {
                    lastResult = CoordinateFormatter.formatMgrs(this, outputView,
                        coord_1, coord_2,
                        new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                            settings.ellipsoidInvF));
                }
                // swiss grid
                if (typeSelection == 5) {
                    lastResult = CoordinateFormatter.formatSwissGrid(this, outputView, coord_1,
                        coord_2, ellipsoidType);
                }
                // swiss grid plus
                if (typeSelection == 6) {
                    lastResult = CoordinateFormatter.formatSwissGridPlus(this, outputView, coord_1,
                        coord_2, ellipsoidType);
                }
                // maidenhead
                if (typeSelection == 7) {
                    lastResult = CoordinateFormatter.formatMaidenhead(this, outputView, coord_1,
                        coord_2);
                }
                // gauss-krueger
                if (typeSelection == 8) {
                    // The Gauss-Krüger selection is passed one-based: index 0 becomes 1.
                    lastResult = CoordinateFormatter.formatGaussKrueger(this, outputView, coord_1,
                        coord_2, gkSpinner.getSelectedIndex() + 1, ellipsoidType);
                }
                // dms ellipsoid
                if (typeSelection == 9) {
                    lastResult = CoordinateFormatter.formatMercator(this, outputView, coord_1,
                        coord_2,
                        new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA,
                            settings.ellipsoidInvF));
                }
                // geohash
                if (typeSelection == 10) {
                    lastResult = CoordinateFormatter.formatGeohash(this, outputView, coord_1,
                        coord_2);
                }
            }
        }
        catch (Exception e) {
            // A throw anywhere, including an out-of-range source or target, is reported here
            // before finally restores Settings.
            ErrorDisplay.showError(this, "actCoordinatesDateConvert", "c20", 5, "getCoordinates", e);
        }
        finally {
            // Puts the user's values back on this Settings instance however the run ends.
            settings.ellipsoidA = buffer_a;
            settings.ellipsoidInvF = buffer_f;
            settings.ellipsoidType = buffer_type;
        }
    }

    // onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests orientation and sets the theme before the layout, then builds the source,
        // target, type and Gauss-Krüger spinners and the form, and wires the button.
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
            setContentView(R.layout.coordinates_date_convert);

            // link resources
            outputView = (TextView)findViewById(R.id.coordinates_output);
            gkSpinnerBox = (LinearLayout)findViewById(R.id.coordinates_gkspinner_box);

            // setup spinner
            sourceSpinner = new TruncatingChoice(this, R.id.spinner_1,
                R.array.coordinates_date_values, R.string.coordinates_source_select);
            targetSpinner = new TruncatingChoice(this, R.id.spinner_3,
                R.array.coordinates_date_values, R.string.coordinates_target_select);
            // The target defaults to index 1, and the source is given no explicit selection here.
            // Clear later sets target 1 and source 0.
            targetSpinner.select(1);
            typeSpinner = new TruncatingChoice(this, R.id.spinner_2,
                R.array.coordinates_type_values, R.string.coordinates_target_select);
            // Attached before the select on the next line, so selecting the stored format can
            // already set the box. gkSpinnerBox, which the watcher needs, is assigned above.
            typeSpinner.getValueView().addTextChangedListener(createTextWatcher());
            typeSpinner.select(settings.coordinatesFormat);
            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk,
                R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            gkSpinner.select(0);

            // setup conversion form
            converter = new CoordinatesController(this, 1, false);
            // refresh follows construction, before the button is wired to the conversion.
            converter.refresh();


            // button listener
            final Button convertButton = (Button)findViewById(R.id.coordinates_button);
            convertButton.setOnClickListener(createButtonListener());
        }
        catch (Exception e) {
            // Failures are reported, and fields assigned after the failing step stay null.
            ErrorDisplay.showError(this, "actCoordinatesDateConvert", "c20", 1, "onCreate", e);
        }
    }

    // onSaveInstanceState
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Selections, output and lastResult are not written to the bundle here.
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
            ErrorDisplay.showError(this, "actCoordinatesDateConvert", "c20", 2, "onCreateOptionsMenu", e);
        }
        // Returning false after a failure keeps the options menu hidden.
        return false;
    }

    // onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Captured before Clear can set lastResult to null.
            String toCopy = lastResult;
            if (MenuHelper.isClearItem(this, item)) {
                // Clear resets the form and output, the format to the stored default, the target
                // to 1 and the source to 0, then falls through to the superclass.
                converter.clearForm();
                outputView.setText("");
                outputView.setVisibility(LinearLayout.GONE);
                lastResult = null;

                // set default format value
                Settings settings = new Settings(this);
                typeSpinner.select(settings.coordinatesFormat);

                targetSpinner.select(1);
                sourceSpinner.select(0);
                // Called directly so the box matches the reset format even if the watcher did not
                // fire.
                updateGkBoxVisibility();
            }
            else if (MenuHelper.handleCopy(this, item, toCopy)) {
                // A true result from handleCopy ends handling; otherwise the superclass gets the
                // item.
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actCoordinatesDateConvert", "c20", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

}
