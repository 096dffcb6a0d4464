/*
 * Converts between coordinates and geohash strings. The mode spinner switches between an encode
 * box, whose coordinates come from a CoordinatesController, and a decode box with a geohash text
 * field. The convert button runs computeCoordinates, which either encodes with a fresh
 * GeohashCodec or decodes and hands the point to one of ten CoordinateFormatter methods chosen by
 * the target spinner. A watcher on the target spinner shows the extra gkSpinner box only for
 * target 8. lastResult holds the last output text and is what the copy menu action copies.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.GeohashCodec;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * GeoHash tool. Converts between coordinates and geohash values.
 */
public class actGeohash extends Activity {
    private RelativeLayout encodeBox;
    private RelativeLayout decodeBox;
    private EditText geohashInput;
    private TextView outputView;
    /**
     * Container of gkSpinner, shown only while target index 8 is selected.
     */
    private LinearLayout coordinatesBox;

    /**
     * Supplies the coordinates for encoding and is reset by the clear menu item.
     */
    private CoordinatesController state;
    private TruncatingChoice modeSpinner;
    private TruncatingChoice targetSpinner;
    private TruncatingChoice gkSpinner;

    /**
     * Stays null until the first conversion, so a copy before any conversion passes null to
     * MenuHelper.handleCopy; error and blank results set it to an empty string instead.
     */
    private String lastResult = null;

    /*
     * Tool logic
     */

    private void updateGkVisibility() {
        // Index 8 is the branch in computeCoordinates that reads gkSpinner; every other target
        // hides that box.
        int target = targetSpinner.getSelectedIndex();

        coordinatesBox.setVisibility(
                target == 8
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    /**
     * Create the listener that listens for changes on the target picker.
     * Here it is decided if the subspinner for the gauss krueger will be visible or not.
     *
     * @see #updateGkVisibility()
     */
    private TextWatcher createTargetWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                updateGkVisibility();
            }
        };
    }

    /**
     * Click listener for the convert button.
     */
    private View.OnClickListener createButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                computeCoordinates();
            }
        };
    }

    /**
     * Update the input boxes visibility.
     *
     * @see #updateInputBoxes()
     */
    private TextWatcher createModeWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Changing the mode only swaps the visible boxes; the output and lastResult keep
                // what the previous conversion produced until the button is pressed again.
                updateInputBoxes();
            }
        };
    }

    private void updateInputBoxes() {
        try {
            int mode = modeSpinner.getSelectedIndex();

            // Only indices 0 and 1 are handled; any other index leaves both boxes as they are.
            if (mode == 0) {
                encodeBox.setVisibility(View.VISIBLE);
                decodeBox.setVisibility(View.GONE);
            }

            if (mode == 1) {
                encodeBox.setVisibility(View.GONE);
                decodeBox.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGeohash", "g2", 4, "setType", e);
        }
    }

    /**
     * Handle the getting and setting in convert by delegating to external functions.
     * The big difference between encode and decode is here.
     * @see alrinix.gcc.coordinates.CoordinateFormatter
     */
    private void computeCoordinates() {
        try {
            int mode = modeSpinner.getSelectedIndex();
            // A new codec is built for every conversion, so no codec state carries over between
            // clicks.
            GeohashCodec geohash = new GeohashCodec();

            if (mode == 0) { // to geohash
                // An empty array is treated as no usable input and clears the output and
                // lastResult.
                double[] coords = state.getCoordinates();

                if (coords.length > 0) {
                    String value = geohash.encode(coords[0], coords[1]);

                    // The result is accepted only when the encoded string has at least two
                    // characters and the controller returned exactly two values; otherwise the
                    // result and the output are cleared.
                    if (value.length() < 2 || coords.length != 2) {
                        lastResult = "";
                        outputView.setText("");
                        outputView.setVisibility(View.GONE);
                        return;
                    }

                    lastResult = value;
                    outputView.setText(value);
                    outputView.setVisibility(View.VISIBLE);
                }
                else {
                    lastResult = "";
                    outputView.setText("");
                    outputView.setVisibility(View.GONE);
                }
            }

            if (mode == 1) { // from geohash
                int target = targetSpinner.getSelectedIndex();

                String inputValue = geohashInput.getText().toString();
                double[] coords;

                try {
                    // Decoding is attempted before the blank check below, so blank input reaches
                    // that check only when decode returns for it without throwing.
                    coords = geohash.decode(inputValue);
                } catch (Exception e) {
                    // On failure the output stays visible with the input quoted before the error
                    // text, for example 'xyz' followed by the message, while lastResult is emptied
                    // so copy does not pick up the message.
                    String message = getResources().getString(R.string.err_geohash);

                    lastResult = "";
                    outputView.setText("'" + inputValue + "' " + message);
                    outputView.setVisibility(View.VISIBLE);
                    return;
                }

                if (inputValue.trim().length() == 0) {
                    lastResult = "";
                    outputView.setText("");
                    outputView.setVisibility(View.GONE);
                    return;
                }

                Settings pref = new Settings(this);
                // Targets 5, 6 and 8 use this value, which falls back to 0 when NumberUtils does
                // not report it as supported; targets 3, 4 and 9 instead build an Ellipsoid from
                // the raw stored type together with pref.ellipsoidA and pref.ellipsoidInvF.
                int ellipsoidType = pref.ellipsoidType;

                if (!NumberUtils.isSupportedDatumIndex(ellipsoidType))
                    ellipsoidType = 0;

                // With fewer than two decoded values nothing is written, so the previous output
                // and lastResult remain.
                if (coords.length >= 2) {
                    // Each formatter receives outputView and returns the text that becomes
                    // lastResult; at most one index matches, and an index outside 0 to 9 leaves
                    // lastResult unchanged while the output is still made visible.
                    if (target == 0) // decimal
                        lastResult = CoordinateFormatter.formatDecimal(this, outputView, coords[0], coords[1]);

                    if (target == 1) // degrees
                        lastResult = CoordinateFormatter.formatDegrees(this, outputView, coords[0], coords[1]);

                    if (target == 2) // dms
                        lastResult = CoordinateFormatter.formatDms(this, outputView, coords[0], coords[1]);

                    if (target == 3) { // gauss kruger custom
                        lastResult = CoordinateFormatter.formatUtm(this, outputView, coords[0], coords[1],
                                new Ellipsoid(pref.ellipsoidType, pref.ellipsoidA, pref.ellipsoidInvF));
                    }

                    if (target == 4) { // swiss grid plus custom
                        lastResult = CoordinateFormatter.formatMgrs(this, outputView, coords[0], coords[1],
                                new Ellipsoid(pref.ellipsoidType, pref.ellipsoidA, pref.ellipsoidInvF));
                    }

                    if (target == 5) { // swiss grid local
                        lastResult = CoordinateFormatter.formatSwissGrid(this, outputView, coords[0], coords[1], ellipsoidType);
                    }

                    if (target == 6) { // swiss grid plus local
                        lastResult = CoordinateFormatter.formatSwissGridPlus(this, outputView, coords[0], coords[1], ellipsoidType);
                    }

                    if (target == 7) { // maidenhead
                        lastResult = CoordinateFormatter.formatMaidenhead(this, outputView, coords[0], coords[1]);
                    }

                    if (target == 8) { // gauss kruger local
                        // The spinner index is shifted by one, so the first entry passes 1 and the
                        // fourth passes 4.
                        lastResult = CoordinateFormatter.formatGaussKrueger(this, outputView, coords[0], coords[1],
                                gkSpinner.getSelectedIndex() + 1, ellipsoidType);
                    }

                    if (target == 9) { // dms custom
                        lastResult = CoordinateFormatter.formatMercator(this, outputView, coords[0], coords[1],
                                new Ellipsoid(pref.ellipsoidType, pref.ellipsoidA, pref.ellipsoidInvF));
                    }

                    outputView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGeohash", "g2", 5, "getGeoHash", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gccApplication gApp = (gccApplication) getApplication();

            if (gApp.hasOrientation())
                setRequestedOrientation(gApp.getOrientation());

            // The theme is set before setContentView so that the layout inflates with it.
            setTheme(new Settings(this).themeResource);
            setContentView(R.layout.geohash);

            state = new CoordinatesController(this, 1);

            encodeBox = (RelativeLayout) findViewById(R.id.encode_box);
            decodeBox = (RelativeLayout) findViewById(R.id.decode_box);
            geohashInput = (EditText) findViewById(R.id.geohash_input);
            outputView = (TextView) findViewById(R.id.coordinates_output);
            coordinatesBox = (LinearLayout) findViewById(R.id.coordinates_gkspinner_box);

            modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.geohash_mode_values, R.string.geohash_mode_label);

            targetSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.geohash_target_values, R.string.coordinates_target_select);
            // Attached right after construction, so every later target selection toggles the
            // gkSpinner box.
            targetSpinner.getValueView().addTextChangedListener(createTargetWatcher());

            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            // The first entry is preselected so that gkSpinner already has a choice before its box
            // is ever shown.
            gkSpinner.select(0);

            Button coordinatesButton = (Button) findViewById(R.id.coordinates_button);
            coordinatesButton.setOnClickListener(createButtonListener());

            // The mode watcher is attached last, after every box it toggles has been assigned.
            modeSpinner.getValueView().addTextChangedListener(createModeWatcher());
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGeohash", "g2", 1, "onCreate", e);
        }
    }

    /*
     * Menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // This activity uses the return variant of the default menu, unlike the other two
            // converters.
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(this, "actGeohash", "g2", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Copy uses lastResult rather than the output text, so a decode error message is never
            // copied.
            String resultString = lastResult;

            // Clear resets the controller form, the input, the output and both main spinners;
            // gkSpinner keeps its selection.
            if (MenuHelper.isClearItem(this, item)) {
                state.clearForm();

                geohashInput.setText("");
                lastResult = "";
                outputView.setText("");
                outputView.setVisibility(View.GONE);
                modeSpinner.select(0);
                targetSpinner.select(0);
            }
            else if (MenuHelper.handleCopy(this, item, resultString)) {
                return true;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(this, "actGeohash", "g2", 3, "onOptionsItemSelected", e);
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * Instance states
     */

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // No tool state is read here; lastResult and the spinner selections are neither written to
        // nor restored from the bundle by this class.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is added to the bundle before the superclass saves its state.
        super.onSaveInstanceState(outState);
    }
}
