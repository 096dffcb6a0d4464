/*
 * Lets the user work out where a line starting at one point along a given bearing crosses a circle
 * drawn around a second point, on the ellipsoid chosen in the settings. onCreate builds the two
 * coordinate inputs, the bearing and radius fields and the format, unit and Gauss-Krüger choices,
 * and wires the button to calculateIntersection. That method checks the input, converts the radius
 * to metres, moves the start point out of the circle if needed, and calls CircleIntersection. It
 * then formats one or two points in the chosen output format. The result text is kept in
 * outputText so the menu can copy it, and the Clear item resets every input and that text.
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
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.geodesy.CircleIntersection;
import alrinix.gcc.geodesy.Geodesic;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.geodesy.UnitConverter;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.SimpleChoice;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Benutzeroberfläche für den Schnitt einer Peilung mit einem Kreis
 */
public class actCoordinatesIntersectCircle extends Activity
{
    /**
     * Goes between the first and second intersection in outputText when two points are found.
     */
    private static String lineSeparator = System.getProperty("line.separator");
    private TextView outputView;
    private EditText bearingInput, distanceInput;
    private LinearLayout gkBox;
    /**
     * firstLabel supplies the start of the bearing, secondLabel the centre of the circle, as
     * calculateIntersection passes them to CircleIntersection.intersect.
     */
    private CoordinatesController firstLabel, secondLabel;
    /**
     * typeSpinner indexes 0 to 10 select the output format branch in calculateIntersection;
     * gkSpinner's index plus one is handed to the Gauss-Krüger formatter.
     */
    private TruncatingChoice typeSpinner, gkSpinner;
    private SimpleChoice unitSpinner;
    /**
     * Written only by calculateIntersection and the Clear item, and read by the copy handling in
     * onOptionsItemSelected.
     */
    private String outputText = null;

    /**
     * Liest einen Wert aus einem TextView-Element aus, und rechnet ihn in Meter um
     *
     * @param input Quellelement
     * @param spinner Typ-Auswahlelement
     * @return Wert in Meter
     */
    private double readValue(final TextView input, SimpleChoice spinner)
    {
        // Index 0 and any index not listed below leave the value unchanged as metres. 1 is km, 2
        // is nautical miles and 3 is feet, the order of coordinates_unit_values.
        final int unit = spinner.getSelectedIndex();
        // There is no check here; calculateIntersection tests the text with TextUtils.isDouble
        // first, and any NumberFormatException would still end in its catch block.
        double value   = Double.parseDouble(input.getText().toString().trim());

        // Km
        if (unit == 1) { value *= 1000.0; }

        // Seemeilen
        if (unit == 2) { value = UnitConverter.nauticalMilesToMeters(value); }

        // Feet
        if (unit == 3) { value = UnitConverter.feetToMeters(value); }

        // For example, 2.5 with index 1 (km) returns 2500.0, while any index other than 1, 2 or 3
        // returns the number unchanged.
        return value;
    }

    /**
     * Erstellt und zurueckgeben den TextWatcher fuer die aenderungen am
     * Koordinatentyp-Spinnerfeld.
     *
     * @return TextWatcher
     */
    private TextWatcher createTextWatcher()
    {
        // Attached to the value view of typeSpinner, so a change of the shown format text
        // re-evaluates whether the Gauss-Krüger box is needed.
        return new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)    {}
            @Override
            public void afterTextChanged(Editable s)                                       {
                // Only the after-change callback acts; the other two are required by the interface
                // but left empty.
                updateGkBoxVisibility();
            }
        };
    }

    // Die GK-Auswahl wird nur beim Zieltyp 8 angezeigt
    private void updateGkBoxVisibility()
    {
        // Index 8 is the same index whose branch in calculateIntersection reads gkSpinner, so the
        // box is visible exactly when its value is used.
        gkBox.setVisibility(this.typeSpinner.getSelectedIndex() == 8 ? View.VISIBLE : View.GONE);
    }

    /**
     * Erstellt und gibt den OnClickListener fuer den Button zurueck
     *
     * @return OnClickListener
     */
    private View.OnClickListener createClickListener()
    {
        return new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Runs the whole calculation on the UI thread for each click, and reads every
                // input fresh each time.
                calculateIntersection();
            }
        };
    }

    /**
     * Berechnet die Schnittpunkte einer Peilung mit einem Kreis auf einem Ellipsoid
     */
    private void calculateIntersection()
    {
        // coords3 and values are reused: first for the two input points, then for geodesic and
        // intersection results, and at the end for the first and second output point.
        double lat1, lon1, lat2, lon2, distance, bearing, coords3[], values[];
        Settings cfg = null;
        // flip becomes 1 only when the start point was moved out of the circle, which changes how
        // the intersection result is read.
        int type, elType, flip = 0;

        try
        {
            type   = this.typeSpinner.getSelectedIndex();
            coords3 = this.firstLabel.getCoordinates();
            values = this.secondLabel.getCoordinates();

            final String bearingRaw  = this.bearingInput.getText().toString().trim();
            final String distanceRaw = this.distanceInput.getText().toString().trim();

            // Any other length is treated as incomplete coordinates and hides the output without a
            // toast.
            if (coords3.length != 2 || values.length != 2)
            {
                this.outputText = null;
                this.outputView.setVisibility(View.GONE);
                return;
            }

            if (!TextUtils.isDouble(bearingRaw)  ||
                !TextUtils.isDouble(distanceRaw) ||
                bearingRaw.equals("")            ||
                distanceRaw.equals(""))
            {
                // A blank or non-numeric bearing or radius clears the previous result and tells
                // the user, rather than letting parseDouble throw.
                Toast.makeText(this, getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
                this.outputText = null;
                this.outputView.setVisibility(View.GONE);
                return;
            }

            // Only the radius is converted by the unit choice; the bearing is used as entered.
            distance = readValue(this.distanceInput, this.unitSpinner);
            bearing  = Double.parseDouble(bearingRaw);

            lat1 = coords3[0];
            lon1 = coords3[1];

            lat2 = values[0];
            lon2 = values[1];

            // Settings are read again on each calculation, so a changed ellipsoid applies to the
            // next click.
            cfg = new Settings(this);
            elType = cfg.ellipsoidType;
            // The fallback to 0 applies only to the two Swiss grid and the Gauss-Krüger
            // outputs. The Ellipsoid objects are built from the raw settings.
            if (!NumberUtils.isSupportedDatumIndex(elType)) elType = 0;

            // Startpunkt liegt im Kreis: entlang der Peilung aus dem Kreis heraus verlegen
            if (Geodesic.inverse(lat1, lon1, lat2, lon2, 0,
                new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF))[0] < distance)
            {
                // Element 0 of the inverse result is compared with the radius as a distance. The
                // start lies inside the circle, less than distance from the centre, so moving it
                // 2.1 × distance along the bearing puts it more than 1.1 × distance from the
                // centre, which is outside the circle.
                coords3 = Geodesic.direct(lat1, lon1, (distance * 2.1), bearing, 0,
                    new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF));

                // The moved point keeps the same line: the new start and element 2 of this inverse
                // result become the inputs for the intersection.
                values = Geodesic.inverse(lat1, lon1, coords3[0], coords3[1], 0,
                    new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF));

                lat1 = coords3[0];
                lon1 = coords3[1];

                bearing = values[2];
                flip = 1;
            }

            // The result is read as [count, lat, lon, lat, lon], with the second point present
            // only when count is 2.
            coords3 = CircleIntersection.intersect(lat1, lon1, bearing, lat2, lon2, distance,
                new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF));

            // Bei verlegtem Startpunkt nur einen Schnittpunkt ausgeben
            if (flip == 1)
            {
                // A moved start yields two crossings of the same line, but only one of them is
                // reported.
                coords3[0] = 1;
                values = Geodesic.inverse(lat1, lon1, coords3[1], coords3[2], 0,
                    new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF));

                // Example: radius 100 m, start at the centre; the moved point is 210 m away and
                // the crossings are 110 m and 310 m from it; the 310 m one exceeds 210 m, so the
                // 110 m one is kept.
                if (values[0] > (distance * 2.1))
                {
                    coords3[1] = coords3[3];
                    coords3[2] = coords3[4];
                }
            }

            // Anzahl der gefundenen Schnittpunkte
            final double count = coords3[0];

            // values is cleared so it only holds a second point when the count is exactly 2.
            values = null;
            if (count == 2) values = new double[] { coords3[3], coords3[4] };

            // From here on coords3 is just the first point as {lat, lon}.
            coords3 = new double[] { coords3[1], coords3[2] };

            // Zero crossings means the line misses the circle; the user gets a message and any
            // earlier output is dropped.
            if (count == 0)
            {
                Toast.makeText(this, getResources().getString(R.string.err_coordinates_intersection), Toast.LENGTH_SHORT).show();
                this.outputText = null;
                this.outputView.setVisibility(View.GONE);
                return;
            }

            // Each branch formats the first point, appends the second on a new line when there are
            // two, and returns; every branch follows the same pattern.
            if (type == 0)
            {
                this.outputText = CoordinateFormatter.formatDecimal(this, this.outputView, coords3[0], coords3[1]);
                // The second point goes through the overload with a trailing true, while the first
                // uses the plain overload.
                if (count == 2) this.outputText += lineSeparator + CoordinateFormatter.formatDecimal(this, this.outputView, values[0], values[1], true);
                return;
            }
            if (type == 1)
            {
                this.outputText = CoordinateFormatter.formatDegrees(this, this.outputView, coords3[0], coords3[1]);
                if (count == 2) this.outputText += lineSeparator + CoordinateFormatter.formatDegrees(this, this.outputView, values[0], values[1], true);
                return;
            }
            if (type == 2)
            {
                this.outputText = CoordinateFormatter.formatDms(this, this.outputView, coords3[0], coords3[1]);
                if (count == 2) this.outputText += lineSeparator + CoordinateFormatter.formatDms(this, this.outputView, values[0], values[1], true);
                return;
            }
            if (type == 3)
            {
                this.outputText = CoordinateFormatter.formatUtm(this, this.outputView, coords3[0], coords3[1],
                    new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF));

                if (count == 2)
                    this.outputText += lineSeparator + CoordinateFormatter.formatUtm(this, this.outputView, values[0], values[1],
                        new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF), true);

                return;
            }
            if (type == 4)
            {
                this.outputText = CoordinateFormatter.formatMgrs(this, this.outputView, coords3[0], coords3[1],
                    new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF));

                if (count == 2)
                    this.outputText += lineSeparator + CoordinateFormatter.formatMgrs(this, this.outputView, values[0], values[1],
                        new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF), true);

                return;
            }
            if (type == 5)
            {
                // The Swiss grid and Gauss-Krüger formatters get elType, which has the fallback to
                // 0, not the raw ellipsoid settings.
                this.outputText = CoordinateFormatter.formatSwissGrid(this, this.outputView, coords3[0], coords3[1], elType);

                if (count == 2)
                    this.outputText += lineSeparator + CoordinateFormatter.formatSwissGrid(this, this.outputView, values[0], values[1],
                        elType, true);

                return;
            }
            if (type == 6)
            {
                this.outputText = CoordinateFormatter.formatSwissGridPlus(this, this.outputView, coords3[0], coords3[1], elType);

                if (count == 2)
                    this.outputText += lineSeparator + CoordinateFormatter.formatSwissGridPlus(this, this.outputView, values[0], values[1],
                        elType, true);

                return;
            }
            if (type == 7)
            {
                this.outputText = CoordinateFormatter.formatMaidenhead(this, this.outputView, coords3[0], coords3[1]);
                if (count == 2) this.outputText += lineSeparator + CoordinateFormatter.formatMaidenhead(this, this.outputView, values[0], values[1], true);
                return;
            }
            if (type == 8)
            {
                // The Gauss-Krüger choice is zero-based in the spinner but passed one-based, so
                // the first entry becomes 1.
                this.outputText = CoordinateFormatter.formatGaussKrueger(this, this.outputView, coords3[0], coords3[1], this.gkSpinner.getSelectedIndex() + 1, elType);
                if (count == 2) this.outputText += lineSeparator + CoordinateFormatter.formatGaussKrueger(this, this.outputView, values[0], values[1], this.gkSpinner.getSelectedIndex() + 1, elType, true);
                return;
            }
            if (type == 9)
            {
                this.outputText = CoordinateFormatter.formatMercator(this, this.outputView, coords3[0], coords3[1],
                    new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF));

                if (count == 2)
                    this.outputText += lineSeparator + CoordinateFormatter.formatMercator(this, this.outputView, values[0], values[1],
                        new Ellipsoid(cfg.ellipsoidType, cfg.ellipsoidA, cfg.ellipsoidInvF), true);

                return;
            }
            if (type == 10)
            {
                this.outputText = CoordinateFormatter.formatGeohash(this, this.outputView, coords3[0], coords3[1]);
                if (count == 2) this.outputText += lineSeparator + CoordinateFormatter.formatGeohash(this, this.outputView, values[0], values[1], true);
                return;
            }

            // Reached only for a format index outside 0 to 10; outputText is not changed here.
            this.outputView.setVisibility(View.GONE);

        } catch (Exception e) {
            // Code 4 marks this method among the error codes of this class: 1 onCreate, 2 menu
            // creation, 3 menu selection.
            ErrorDisplay.showError(this, "actCoordinatesIntersectCircle", "c7", 4, "getOutput", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            gccApplication application = (gccApplication)getApplication();
            // Applies an orientation fixed by the application object, if one is set.
            if (application.hasOrientation()) this.setRequestedOrientation(application.getOrientation());

            final Settings config = new Settings(this);
            // The theme is set before setContentView because Android applies it while the layout
            // is inflated.
            this.setTheme(config.themeResource);
            this.setContentView(R.layout.coordinates_intersect_circle);

            // The numbers 1 and 2 tell the two coordinate controllers apart within the one layout.
            this.firstLabel  = new CoordinatesController(this, 1, R.string.coordinates_first_label);
            this.secondLabel = new CoordinatesController(this, 2, R.string.coordinates_second_label);

            this.outputView    = (TextView)findViewById(R.id.coordinates_output);
            this.bearingInput  = (EditText)findViewById(R.id.coordinates_bearing_1);
            this.distanceInput = (EditText)findViewById(R.id.coordinates_distance_2);
            this.gkBox         = (LinearLayout)findViewById(R.id.coordinates_gkspinner_box);

            this.typeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values, R.string.coordinates_target_select);
            // The watcher is attached before typeSpinner.select at the end of onCreate, so a text
            // change caused by that selection already updates the GK box.
            this.typeSpinner.getValueView().addTextChangedListener(createTextWatcher());
            this.unitSpinner = new SimpleChoice(this, R.id.small_spinner_1, R.array.coordinates_unit_values, R.string.coordinates_unit_label);

            this.gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            // Defaults to the first Gauss-Krüger entry, passed on as 1.
            this.gkSpinner.select(0);

            Button btn = (Button)findViewById(R.id.coordinates_button);
            btn.setOnClickListener(createClickListener());

            // Starts with the output format chosen in the settings, the same default the Clear
            // item restores.
            this.typeSpinner.select(config.coordinatesFormat);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actCoordinatesIntersectCircle", "c7", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // Menu inflation is done by MenuHelper; if it throws, the error is shown and false
            // means no menu.
            return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actCoordinatesIntersectCircle", "c7", 2, "onCreateOptionsMenu", e);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // This is the last computed result text. It is null until an intersection has been
            // formatted, and again after bad input or Clear.
            final String text = this.outputText;

            // Clear resets both coordinate forms, bearing, radius, format, unit and output; any
            // other item is offered to the copy handler with the last result text.
            if (MenuHelper.isClearItem(this, item))
            {
                this.firstLabel.clearForm();
                this.secondLabel.clearForm();
                this.bearingInput.setText("");
                this.distanceInput.setText("");

                final Settings cnf = new Settings(this);
                this.typeSpinner.select(cnf.coordinatesFormat);
                // Index 0 is metres, since readValue leaves the value unchanged for it.
                this.unitSpinner.select(0);
                this.outputView.setText("");
                this.outputView.setVisibility(View.GONE);
                // Clearing outputText makes a later copy see no result, as after failed input.
                this.outputText = null;
                // The GK box visibility follows the restored default format.
                updateGkBoxVisibility();
            }
            else if (MenuHelper.handleCopy(this, item, text)) return true;
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actCoordinatesIntersectCircle", "c7", 3, "onOptionsItemSelected", e);
        }

        // Reached after Clear, after a copy that was not handled, and after a caught exception, so
        // the base class still sees the item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds nothing to the base class; outputText is not stored in the bundle, so a re-created
     * activity starts with no result to copy.
     */
    @Override
    public void onRestoreInstanceState (Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState (Bundle savedInstanceState)
    {
        // Only the base class state is saved here; the calculated result is not added to the
        // bundle.
        super.onSaveInstanceState(savedInstanceState);
    }
}
