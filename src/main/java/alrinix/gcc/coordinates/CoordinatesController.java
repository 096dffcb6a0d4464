/*
 * Drives one coordinate-entry panel inside an Activity. It binds choice widgets and text fields
 * whose resource ids are found by name, shows the input box for the chosen format, and turns the
 * typed text into a latitude/longitude pair. Each constructor runs setupSpinners before
 * applySettings, because applySettings selects entries on the widgets that setupSpinners creates.
 * Editing the mode widget's value text fires updateBoxes, which shows the box matching
 * getCoordinateType and then calls an optional hook on the activity. getCoordinates passes the
 * selected format's fields to a fresh CoordinateReader, while setCoordinates and clearForm write
 * fields back; all of them share the activity, the Settings object and the instance id used for
 * name lookups.
 */
package alrinix.gcc.coordinates;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

import alrinix.gcc.R;
import alrinix.gcc.ResourceIds;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.controls.spinner.SimpleChoice;
import alrinix.gcc.controls.spinner.TruncatingChoice;

/**
 * Several controllers can sit on one screen because every view id is looked up by a name carrying
 * the instance character, so each controller touches only its own copy of each field and box.
 */
public class CoordinatesController {
    /**
     * Prompt resource for the mode chooser; only the constructor that takes a typePrompt replaces
     * this default.
     */
    private int typePrompt = R.string.coordinates_type_select;
    /**
     * Chooser whose selected index, 0 to 10, is the input format; updateBoxes and getCoordinates
     * both branch on that index in the same order.
     */
    private TruncatingChoice modeSpinner;
    /**
     * Sign chooser for decimal input: index 0 is used for a value that is not negative and 1 for a
     * negative one, as setCoordinates shows.
     */
    private SimpleChoice latSignSpinner;
    private SimpleChoice lonSignSpinner;
    private SimpleChoice degLatSpinner;
    private SimpleChoice degLonSpinner;
    private SimpleChoice dmsLatSpinner;
    private SimpleChoice dmsLonSpinner;
    /**
     * Hemisphere for UTM input; applySettings puts it at 0 when settings.northSouth is true and at
     * 1 otherwise.
     */
    private SimpleChoice utmHemiSpinner;
    /**
     * The band and the two square choosers are passed to readMgrs by index; applySettings leaves
     * them alone, so only clearForm puts them back on index 0.
     */
    private SimpleChoice mgrsBandSpinner;
    private SimpleChoice mgrsSquareNSpinner;
    private SimpleChoice mgrsSquareESpinner;
    /**
     * Zone chooser for GK input; setupSpinners and clearForm put it on index 0, and getCoordinates
     * passes its index plus one.
     */
    private TruncatingChoice gkSpinner;
    private Activity activity;
    private Settings settings;
    /**
     * The first character of this number's decimal text replaces '%' in every id name; every
     * constructor overwrites the -1.
     */
    private int instanceId = -1;

    /**
     * Builds the widgets with the default mode prompt, then selects entries from the saved
     * settings.
     */
    public CoordinatesController(
            Activity activity,
            int instanceId)
    {
        this.activity = activity;
        this.instanceId = instanceId;
        this.settings = new Settings(this.activity);
        setupSpinners();
        applySettings();
    }

    /**
     * Same as the first constructor but with a caller-chosen prompt for the mode chooser; the
     * field is assigned before setupSpinners reads it.
     */
    public CoordinatesController(
            Activity activity,
            int instanceId,
            int typePrompt)
    {
        this.activity = activity;
        this.instanceId = instanceId;
        this.typePrompt = typePrompt;
        this.settings = new Settings(this.activity);
        setupSpinners();
        applySettings();
    }

    /**
     * With applyInitialSettings false, each chooser keeps the selection its own construction gives
     * it, apart from the GK chooser, which setupSpinners puts on 0; refresh can apply the settings
     * later.
     */
    public CoordinatesController(
            Activity activity,
            int instanceId,
            boolean applyInitialSettings)
    {
        this.activity = activity;
        this.instanceId = instanceId;
        this.settings = new Settings(this.activity);
        setupSpinners();
        if (applyInitialSettings)
            applySettings();
    }

    /**
     * Single entry point for name lookups; every view id in this class passes through it.
     */
    private int resolveId(
            String name)
    {
        return lookupId(name);
    }

    // Replaces '%' with the first character of the instance id and looks up the view id by name
    private int lookupId(
            String baseName)
    {
        // Reflection reads the static int field of that name on ResourceIds.Id. Only one character
        // is substituted, so instance ids 1 and 12 both give '1', and a negative id puts '-' into
        // the name. Any failure, such as no field with that name, is swallowed and leaves -1.
        int result = -1;
        try
        {
            result = ResourceIds.Id.class.getField(
                    baseName.replace('%', String.valueOf(instanceId).charAt(0))
            ).getInt(null);
        }
        catch (Exception ex) { }
        return result;
    }

    /**
     * Creates every chooser from its resolved view id, value array and prompt, in a fixed order.
     * Only the mode chooser gets a text watcher, so only its changes refresh the visible box. An
     * exception stops construction at that point and is reported with code 4; the choosers after
     * the failing one stay null, and later calls on them throw.
     */
    private void setupSpinners()
    {
        try
        {
            int spinnerId = resolveId("spinner_coord_%");
            modeSpinner = new TruncatingChoice(activity, spinnerId, R.array.coordinates_type_values, typePrompt);
            modeSpinner.getValueView().addTextChangedListener(createWatcher());

            int latSignSpinnerId = resolveId("spinner_small_dec_lat_sign_%");
            latSignSpinner = new SimpleChoice(activity, latSignSpinnerId, R.array.coordinates_sign_values, R.string.coordinates_sign_select);

            int lonSignSpinnerId = resolveId("spinner_small_dec_lon_sign_%");
            lonSignSpinner = new SimpleChoice(activity, lonSignSpinnerId, R.array.coordinates_sign_values, R.string.coordinates_sign_select);

            int degLatSpinnerId = resolveId("spinner_small_deg_lat_%");
            degLatSpinner = new SimpleChoice(activity, degLatSpinnerId, R.array.coordinates_lat_values, R.string.coordinates_lat_select);

            int degLonSpinnerId = resolveId("spinner_small_deg_lon_%");
            degLonSpinner = new SimpleChoice(activity, degLonSpinnerId, R.array.coordinates_lon_values, R.string.coordinates_lon_select);

            int dmsLatSpinnerId = resolveId("spinner_small_dms_lat_%");
            dmsLatSpinner = new SimpleChoice(activity, dmsLatSpinnerId, R.array.coordinates_lat_values, R.string.coordinates_lat_select);

            int dmsLonSpinnerId = resolveId("spinner_small_dms_lon_%");
            dmsLonSpinner = new SimpleChoice(activity, dmsLonSpinnerId, R.array.coordinates_lon_values, R.string.coordinates_lon_select);

            int utmHemiSpinnerId = resolveId("spinner_small_utm_hemi_%");
            utmHemiSpinner = new SimpleChoice(activity, utmHemiSpinnerId, R.array.coordinates_hemisphereUTM_values, R.string.coordinates_hemisphereUTM);

            int mgrsBandSpinnerId = resolveId("spinner_small_mgrs_band_%");
            mgrsBandSpinner = new SimpleChoice(activity, mgrsBandSpinnerId, R.array.coordinates_hemisphere_values, R.string.coordinates_band);

            // The chooser on the '_a_' view holds the easting letters and the one on the '_b_'
            // view holds the northing letters; the field names follow that pairing.
            int mgrsSquareSpinnerId = resolveId("spinner_small_mgrs_square_a_%");
            mgrsSquareESpinner = new SimpleChoice(activity, mgrsSquareSpinnerId, R.array.coordinates_mgrs_squareE, R.string.coordinates_squareE);

            int mgrsSquareNSpinnerId = resolveId("spinner_small_mgrs_square_b_%");
            mgrsSquareNSpinner = new SimpleChoice(activity, mgrsSquareNSpinnerId, R.array.coordinates_mgrs_squareN, R.string.coordinates_squareN);

            int gkSpinnerId = resolveId("coordinates_gk_gkno_%");
            gkSpinner = new TruncatingChoice(activity, gkSpinnerId, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            gkSpinner.select(0);
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(activity, "coordinates", "coord.c", 4, "setupSpinner", ex);
        }
    }
    /**
     * Returns a watcher that calls updateBoxes once each change to the attached text is complete;
     * the two earlier callbacks do nothing.
     */
    private TextWatcher createWatcher()
    {
        return new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                updateBoxes();
            }
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) { }
        };
    }
    /**
     * Shows one input box for each mode value from 0 to 10 and hides the other ten. Because every
     * branch sets all eleven boxes, the result does not depend on which box was visible before.
     * Any other value enters no branch and leaves every box's visibility as it was.
     */
    private void updateBoxes()
    {
        try
        {
            int mode = getCoordinateType();

            // All eleven boxes are looked up on every call. findViewById gives null for an id it
            // cannot find, including the -1 from a failed lookup, and each branch then throws on
            // the first setVisibility call on that box.
            TableLayout decBox = (TableLayout) activity.findViewById(resolveId("coordinates_dec_box_%"));
            TableLayout degBox = (TableLayout) activity.findViewById(resolveId("coordinates_deg_box_%"));
            TableLayout dmsBox = (TableLayout) activity.findViewById(resolveId("coordinates_dms_box_%"));
            TableLayout utmBox = (TableLayout) activity.findViewById(resolveId("coordinates_utm_box_%"));
            TableLayout mgrsBox = (TableLayout) activity.findViewById(resolveId("coordinates_mgrs_box_%"));
            TableLayout sgBox = (TableLayout) activity.findViewById(resolveId("coordinates_sg_box_%"));
            TableLayout sgpBox = (TableLayout) activity.findViewById(resolveId("coordinates_sgp_box_%"));
            TableLayout qthBox = (TableLayout) activity.findViewById(resolveId("coordinates_qth_box_%"));
            TableLayout gkBox = (TableLayout) activity.findViewById(resolveId("coordinates_gk_box_%"));
            TableLayout mercatorBox = (TableLayout) activity.findViewById(resolveId("coordinates_mercator_box_%"));
            TableLayout geohashBox = (TableLayout) activity.findViewById(resolveId("coordinates_geohash_box_%"));

            // Index order is 0 dec, 1 deg, 2 dms, 3 utm, 4 mgrs, 5 sg, 6 sgp, 7 qth, 8 gk, 9
            // mercator, 10 geohash; getCoordinates reads the same order, so both must change
            // together.
            if (mode == 0)
            {
                decBox.setVisibility(View.VISIBLE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 1)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.VISIBLE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 2)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.VISIBLE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 3)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.VISIBLE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 4)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.VISIBLE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 5)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.VISIBLE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 6)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.VISIBLE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 7)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.VISIBLE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 8)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.VISIBLE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 9)
            {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.VISIBLE);
                geohashBox.setVisibility(View.GONE);
            }
            if (mode == 10) {
                decBox.setVisibility(View.GONE);
                degBox.setVisibility(View.GONE);
                dmsBox.setVisibility(View.GONE);
                utmBox.setVisibility(View.GONE);
                mgrsBox.setVisibility(View.GONE);
                sgBox.setVisibility(View.GONE);
                sgpBox.setVisibility(View.GONE);
                qthBox.setVisibility(View.GONE);
                gkBox.setVisibility(View.GONE);
                mercatorBox.setVisibility(View.GONE);
                geohashBox.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex)
        {
            // The failure is reported with code 5, and the early return skips the hook, so the
            // activity is not told about a mode whose boxes were not updated.
            ErrorDisplay.showError(activity, "coordinates", "coord.c", 5, "setMode", ex);
            return;
        }

        // Lets the hosting activity react to a mode change, if it declares such a hook
        try {
            // getDeclaredMethod finds a method with no parameters only when the activity's own
            // runtime class declares it, not when it is inherited; a missing or throwing hook is
            // ignored.
            activity.getClass().getDeclaredMethod("extendCoordinatesListener").invoke(activity);
        } catch (Exception ex) { }
    }
    /**
     * Copies the saved preferences onto the choosers. The format index goes to the mode chooser,
     * and each north/south or east/west flag picks index 0 when true and 1 when false. The MGRS
     * and GK choosers are not touched. Nothing is caught here, so this must run only after
     * setupSpinners has created every chooser it uses.
     */
    private void applySettings()
    {
        modeSpinner.select(settings.coordinatesFormat);
        latSignSpinner.select((settings.northSouth) ? 0 : 1);
        lonSignSpinner.select((settings.eastWest) ? 0 : 1);
        degLatSpinner.select((settings.northSouth) ? 0 : 1);
        degLonSpinner.select((settings.eastWest) ? 0 : 1);
        dmsLatSpinner.select((settings.northSouth) ? 0 : 1);
        dmsLonSpinner.select((settings.eastWest) ? 0 : 1);
        utmHemiSpinner.select((settings.northSouth) ? 0 : 1);
    }

    /**
     * Reapplies the values of the Settings instance created at construction, including any fields
     * changed through getSettings.
     */
    public void refresh()
    {
        applySettings();
    }

    /**
     * Writes a pair into the decimal-format fields and switches the mode chooser to 0. The sign
     * goes to the sign chooser and the magnitude to the text. For latitude -12.5 the sign index is
     * 1, and if formatting yields "12.50000000", the degree field gets "12" and the sub field gets
     * "50000000". It reports code 2 and returns false if a field is missing or the formatted text
     * has no '.'.
     */
    public boolean setCoordinates(
            double latitude,
            double longitude)
    {
        try
        {
            modeSpinner.select(0);
            latSignSpinner.select(0);
            // -0.0 and NaN are not less than 0, so either one leaves the sign at index 0.
            if (latitude < 0)
                latSignSpinner.select(1);
            lonSignSpinner.select(0);
            if (longitude < 0)
                lonSignSpinner.select(1);

            // The dot is escaped because split takes a regular expression, in which a bare '.'
            // matches every character; without a '.' in the text, index 1 below does not exist and
            // throws.
            String[] latString = TextUtils.formatFixed(Math.abs(latitude), 8, false).split("\\.");
            String[] lonString = TextUtils.formatFixed(Math.abs(longitude), 8, false).split("\\.");
            EditText sub1 = (EditText) activity.findViewById(resolveId("coordinates_dec_lat_degree_%"));
            EditText sub2 = (EditText) activity.findViewById(resolveId("coordinates_dec_lat_sub_%"));
            sub1.setText(latString[0]);
            sub2.setText(latString[1]);
            sub1 = (EditText) activity.findViewById(resolveId("coordinates_dec_lon_degree_%"));
            sub2 = (EditText) activity.findViewById(resolveId("coordinates_dec_lon_sub_%"));
            sub1.setText(lonString[0]);
            sub2.setText(lonString[1]);

            return true;
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(activity, "coordinates", "coord.c", 2, "setCoordinates", ex);
            return false;
        }
    }

    /**
     * Returns {latitude, longitude} from the fields of the selected format. The array is empty
     * when the mode is outside 0 to 10, when a reader yields NaN or a result that is not two
     * values long, or when an exception occurs (reported with code 1). A caller tells success by
     * the array's length.
     */
    public double[] getCoordinates()
    {
        try
        {
            double lat = Double.NaN;
            double lon = Double.NaN;
            // A new reader is made for each call, and each format's field ids are resolved only
            // when that format is read.
            CoordinateReader reader = new CoordinateReader();
            int mode = modeSpinner.getSelectedIndex();

            if (mode == 0)
            {
                lat = reader.readDecimal(activity, resolveId("coordinates_dec_lat_degree_%"), resolveId("coordinates_dec_lat_sub_%"), latSignSpinner.getSelectedIndex());
                // Longitude is read only if latitude parsed, so a bad latitude skips the second
                // read and the result is empty.
                if(!Double.isNaN(lat))
                lon = reader.readDecimal(activity, resolveId("coordinates_dec_lon_degree_%"), resolveId("coordinates_dec_lon_sub_%"), lonSignSpinner.getSelectedIndex());
            }

            if (mode == 1)
            {
                lat = reader.readDegrees(activity, resolveId("coordinates_deg_lat_deg_%"), resolveId("coordinates_deg_lat_min_%"), resolveId("coordinates_deg_lat_sub_%"), degLatSpinner.getSelectedIndex());
                if(!Double.isNaN(lat))
                lon = reader.readDegrees(activity, resolveId("coordinates_deg_lon_deg_%"), resolveId("coordinates_deg_lon_min_%"), resolveId("coordinates_deg_lon_sub_%"), degLonSpinner.getSelectedIndex());
            }

            if (mode == 2)
            {
                lat = reader.readDms(activity, resolveId("coordinates_dms_lat_degree_%"), resolveId("coordinates_dms_lat_min_%"), resolveId("coordinates_dms_lat_sec_%"), dmsLatSpinner.getSelectedIndex());
                if(!Double.isNaN(lat))
                lon = reader.readDms(activity, resolveId("coordinates_dms_lon_degree_%"), resolveId("coordinates_dms_lon_min_%"), resolveId("coordinates_dms_lon_sec_%"), dmsLonSpinner.getSelectedIndex());
            }

            if (mode == 3)
            {
                // The ellipsoid is rebuilt from the current settings on every read, so changing
                // the ellipsoid fields of getSettings() before this call changes the figure used.
                double[] latlon = reader.readUtm(activity, resolveId("coordinates_utm_zone_%"), utmHemiSpinner.getSelectedIndex(), resolveId("coordinates_utm_easting_%"), resolveId("coordinates_utm_northing_%"), new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
                // Readers for grid and projected formats report failure with an array of another
                // length; lat and lon then stay NaN.
                if (latlon.length == 2)
                {
                    lat = latlon[0];
                    lon = latlon[1];
                }
            }

            if (mode == 4)
            {
                // Arguments go as band index, easting-letter index and northing-letter index, then
                // the northing field id before the easting field id.
                double[] latlon = reader.readMgrs(activity, resolveId("coordinates_mgrs_zone_%"), mgrsBandSpinner.getSelectedIndex(), mgrsSquareESpinner.getSelectedIndex(), mgrsSquareNSpinner.getSelectedIndex(), resolveId("coordinates_mgrs_northing_%"), resolveId("coordinates_mgrs_easting_%"), new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
                if (latlon.length == 2)
                {
                    lat = latlon[0];
                    lon = latlon[1];
                }
            }

            if (mode == 5)
            {
                // Both sg readers receive only settings.ellipsoidType, not ellipsoidA or
                // ellipsoidInvF.
                double[] latlon = reader.readSg(activity, resolveId("coordinates_sg_y_%"), resolveId("coordinates_sg_x_%"), settings.ellipsoidType);
                if (latlon.length == 2)
                {
                    lat = latlon[0];
                    lon = latlon[1];
                }
            }

            if (mode == 6)
            {
                double[] latlon = reader.readSgAlternate(activity, resolveId("coordinates_sg_e_%"), resolveId("coordinates_sg_n_%"), settings.ellipsoidType);
                if (latlon.length == 2)
                {
                    lat = latlon[0];
                    lon = latlon[1];
                }
            }

            if (mode == 7)
            {
                double[] latlon = reader.readMaidenhead(activity, resolveId("coordinates_qth_%"));
                if (latlon.length == 2) {
                    lat = latlon[0];
                    lon = latlon[1];
                }
            }

            if (mode == 8)
            {
                // The zone number is the chooser index plus one, so the first entry passes 1.
                double[] latlon = reader.readGaussKruger(activity, resolveId("coordinates_gk_e_%"), resolveId("coordinates_gk_n_%"), gkSpinner.getSelectedIndex() + 1, settings.ellipsoidType);
                if (latlon.length == 2)
                {
                    lat = latlon[0];
                    lon = latlon[1];
                }
            }

            if (mode == 9)
            {
                double[] latlon = reader.readMercator(activity, resolveId("coordinates_mercator_y_%"), resolveId("coordinates_mercator_x_%"), new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
                if (latlon.length == 2)
                {
                    lat = latlon[0];
                    lon = latlon[1];
                }
            }

            if (mode == 10) {
                double[] latlon = reader.readGeohash(activity, resolveId("coordinates_geohash_%"));
                if (latlon.length == 2) {
                    lat = latlon[0];
                    lon = latlon[1];
                }
            }

            // Both values must be numbers; this one test covers the two-field formats and the
            // formats whose reader returned no pair.
            if(!Double.isNaN(lat) && !Double.isNaN(lon))
                return new double[]{ lat, lon };
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(activity, "coordinates", "coord.c", 1, "getCoordinates", ex);
        }
        return new double[] { };
    }

    /**
     * The Settings instance whose ellipsoid fields the readers use; a screen that reads input on
     * another datum sets them here.
     */
    public Settings getSettings()
    {
        return settings;
    }

    /**
     * Index of the mode chooser, read in the same 0 to 10 order that updateBoxes and
     * getCoordinates use.
     */
    public int getCoordinateType()
    {
        return modeSpinner.getSelectedIndex();
    }
    /**
     * Empties the text fields of every format. It then restores the spinners to their settings-based defaults and puts the
     * MGRS and GK choices on their first entries. A field missing from the layout stops the
     * clearing at that point and returns false.
     */
    public boolean clearForm()
    {
        try
        {
            // Each field is looked up and emptied in turn; a view of another type under one of
            // these names also stops the clearing, through the cast.
            EditText coord1 = (EditText) activity.findViewById(resolveId("coordinates_dec_lat_degree_%"));
            coord1.setText("");
            EditText coord2 = (EditText) activity.findViewById(resolveId("coordinates_dec_lat_sub_%"));
            coord2.setText("");
            coord1 = (EditText) activity.findViewById(resolveId("coordinates_dec_lon_degree_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_dec_lon_sub_%"));
            coord2.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_deg_lat_deg_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_deg_lat_min_%"));
            coord2.setText("");
            coord1 = (EditText) activity.findViewById(resolveId("coordinates_deg_lat_sub_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_deg_lon_deg_%"));
            coord2.setText("");
            coord1 = (EditText) activity.findViewById(resolveId("coordinates_deg_lon_min_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_deg_lon_sub_%"));
            coord2.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_dms_lat_degree_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_dms_lat_min_%"));
            coord2.setText("");
            coord1 = (EditText) activity.findViewById(resolveId("coordinates_dms_lat_sec_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_dms_lon_degree_%"));
            coord2.setText("");
            coord1 = (EditText) activity.findViewById(resolveId("coordinates_dms_lon_min_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_dms_lon_sec_%"));
            coord2.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_utm_zone_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_utm_easting_%"));
            coord2.setText("");
            coord1 = (EditText) activity.findViewById(resolveId("coordinates_utm_northing_%"));
            coord1.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_mgrs_zone_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_mgrs_northing_%"));
            coord2.setText("");
            coord1 = (EditText) activity.findViewById(resolveId("coordinates_mgrs_easting_%"));
            coord1.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_sg_y_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_sg_x_%"));
            coord2.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_sg_e_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_sg_n_%"));
            coord2.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_qth_%"));
            coord1.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_gk_e_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_gk_n_%"));
            coord2.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_mercator_y_%"));
            coord1.setText("");
            coord2 = (EditText) activity.findViewById(resolveId("coordinates_mercator_x_%"));
            coord2.setText("");

            coord1 = (EditText) activity.findViewById(resolveId("coordinates_geohash_%"));
            coord1.setText("");

            // Resets the mode and sign choosers to the saved defaults; applySettings does not
            // cover the MGRS and GK choosers, so they are reset next.
            applySettings();

            mgrsBandSpinner.select(0);
            mgrsSquareESpinner.select(0);
            mgrsSquareNSpinner.select(0);
            gkSpinner.select(0);

            return true;
        }
        catch(Exception ex)
        {
            // Reported with code 3; since the choosers are reset only after every field is
            // emptied, a failure leaves them on their previous selections.
            ErrorDisplay.showError(activity, "coordinates", "coord.c", 3, "clearForm", ex);
            return false;
        }
    }
}
