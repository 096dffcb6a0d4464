/*
 * Presents the app's stored settings as labelled rows and lets the user change each one. Each
 * select handler opens a list dialog built from a string array. It maps the tapped index to a
 * value on the shared settings object, then calls onStop and onCreate so the screen is rebuilt.
 * onCreate creates a new Settings, reapplies theme and layout, and refreshLabels turns each stored
 * value back into its display string. saveOwnEllipsoid follows the same rebuild path after
 * checking two typed numbers. The integer passed in the intent decides whether the appearance rows
 * are shown.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

@SuppressWarnings("deprecation")
public class actSettings extends Activity {
    // Member Variables
    private Settings settings;
    /**
     * Copied from the intent extra "mode" in onCreate; any non-zero value hides the theme, size,
     * lock and charset rows.
     */
    private int mode = 0;
    /**
     * Recreated on every refreshLabels call; saveOwnEllipsoid reads its selected index to decide
     * how the second typed number is read.
     */
    private TruncatingChoice ellipsoidSpinner;

    /**
     * Writes the current value of every setting into its label, each prefixed with a space. Stored
     * values are used directly as indexes into the matching string arrays, so each array's order
     * must match what the select handlers store. An out-of-range value throws, which is reported
     * with code 2 and leaves the remaining labels as they were.
     */
    private void refreshLabels() {
        try {
            // Get Strings
            String[] temp;
            // Theme-Spinner
            temp = getResources().getStringArray(R.array.settings_themes);
            TextView tempText = findViewById(R.id.settings_theme_name);
            // Each theme has three size variants, so all three resource ids map to one entry. The
            // entry order carbon, dark, light, gccom matches selectTheme. If no group matches, the
            // label keeps its layout text.
            if ( settings.themeResource == R.style.carbon || settings.themeResource == R.style.carbon_medium || settings.themeResource == R.style.carbon_big ) {
                tempText.setText(" " + temp[0]);
            }
            if ( settings.themeResource == R.style.dark || settings.themeResource == R.style.dark_medium || settings.themeResource == R.style.dark_big ) {
                tempText.setText(" " + temp[1]);
            }
            if ( settings.themeResource == R.style.light || settings.themeResource == R.style.light_medium || settings.themeResource == R.style.light_big ) {
                tempText.setText(" " + temp[2]);
            }
            if ( settings.themeResource == R.style.gccom || settings.themeResource == R.style.gccom_medium || settings.themeResource == R.style.gccom_big ) {
                tempText.setText(" " + temp[3]);
            }
            // Size-Spinner
            temp = getResources().getStringArray(R.array.settings_sizes);
            tempText = findViewById(R.id.settings_size_name);
            // The stored size is used as the array index as it is, so the array order must follow
            // the order of the sizes set in selectSize.
            tempText.setText(" "+ temp[settings.size]);
            // Orientation-Spinner
            temp = getResources().getStringArray(R.array.settings_lock);
            tempText = findViewById(R.id.settings_lock_name);
            // A locked orientation shows entry 0 and an unlocked one entry 1, mirroring
            // selectLock, which stores true for row 0.
            tempText.setText(" " + temp[ (settings.lock ? 0 : 1) ]);
            // Charset-Spinner
            temp = getResources().getStringArray(R.array.settings_charsets);
            tempText = findViewById(R.id.settings_charset_name);
            // settings.charset indexes the same array that selectCharset lists, so both depend on
            // one entry order.
            tempText.setText(" "+ temp[settings.charset]);
            // Default-Coordinates-Spinner
            temp = getResources().getStringArray(R.array.settings_coordinates_defaults);
            tempText = findViewById(R.id.settings_coordinates_default_name);
            tempText.setText(" "+ temp[settings.coordinatesFormat]);
            // Decimal-Dec-Spinner
            temp = getResources().getStringArray(R.array.settings_decimal_dec);
            tempText = findViewById(R.id.settings_decimal_dec_name);
            // Decimal counts are stored with an offset of 2, so the first array entry stands for
            // 2; a stored 4 shows temp[2]. selectDecimalDec adds the same 2 when saving.
            tempText.setText(" " + temp[settings.decimalDec-2]);
            // Decimal-Deg_DMS-Spinner
            temp = getResources().getStringArray(R.array.settings_decimal_deg_dms);
            tempText = findViewById(R.id.settings_decimal_deg_dms_name);
            // Same offset of 2 as the decimal count, matching selectDecimalDegDms.
            tempText.setText(" "+ temp[settings.decimalDegDms-2]);
            // North/South-Spinner
            temp = getResources().getStringArray(R.array.settings_northsouth);
            tempText = findViewById(R.id.settings_northsouth_name);
            // true shows entry 0, as selectNorthSouth stores true for row 0; the east/west row
            // below works the same way.
            tempText.setText(" "+ temp[ (settings.northSouth ? 0 : 1) ]);
            // East/West-Spinner
            temp = getResources().getStringArray(R.array.settings_eastwest);
            tempText = findViewById(R.id.settings_eastwest_name);
            tempText.setText(" "+ temp[ (settings.eastWest ? 0 : 1) ]);
            // Ellipsoid-Spinner
            RelativeLayout tempBox = findViewById(R.id.settings_ellipsoid_user_box);
            // Type 2 is the user-defined ellipsoid; only then are the input fields for a custom
            // shape shown.
            if ( settings.ellipsoidType == 2 ) { // user defined
                tempBox.setVisibility(RelativeLayout.VISIBLE);
            } else { // hide inputs fields
                tempBox.setVisibility(RelativeLayout.GONE);
            }
            // Built from the stored type, semi-major axis and inverse flattening so its getters
            // can fill the parameter rows below.
            Ellipsoid ell = new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF);
            tempText = findViewById(R.id.settings_ellipsoid_name);
            String prefix = " ";
            // Types 1 and 2 take their names from string resources, the same names selectEllipsoid
            // lists for rows 1 and 2; any other type uses the ellipsoid's own name.
            tempText.setText(( settings.ellipsoidType == 1 ? prefix +getResources().getString(R.string.settings_ellipsoid_faisphere) : (settings.ellipsoidType == 2 ? prefix +getResources().getString(R.string.settings_ellipsoid_user) : prefix +ell.getName())));
            tempText = findViewById(R.id.settings_ellipsoid_a);
            // Both axis lengths are shown in metres; the flattening values below carry no unit.
            tempText.setText( prefix +ell.getA() +"m");
            tempText = findViewById(R.id.settings_ellipsoid_b);
            tempText.setText( prefix +ell.getB() +"m");
            tempText = findViewById(R.id.settings_ellipsoid_invf);
            tempText.setText( prefix +ell.getInverseFlattening());
            tempText = findViewById(R.id.settings_ellipsoid_f);
            tempText.setText( prefix +ell.getFlattening());
            // Own Ellipsoid-Spinner
            ellipsoidSpinner = new TruncatingChoice(this,  R.id.spinner_1, R.array.settings_ellipsoid_param2_values, R.string.settings_ellipsoid_param2_label);
            // Exceptions
        } catch ( Exception e ) {
            // Each method passes its own number to showError (2 here), so a report shows which
            // step failed.
            ErrorDisplay.showError(this, "actSettings", "s3", 2, "setData", e);
        }
    }

    /**
     * Also called directly by every dialog handler after a setting changes, so each step has to
     * work on an activity that already exists. The theme and layout are reapplied and all labels
     * are refreshed from a new Settings object. Any exception is reported with code 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Activity Background Orientation
            gccApplication appState = (gccApplication)this.getApplication();
            // Applies the orientation held by the application, such as one stored by selectLock,
            // before the layout is set.
            if ( appState.hasOrientation() ) {
                setRequestedOrientation(appState.getOrientation());
            }

            // Read intent
            Bundle bundle = getIntent().getExtras();
            // Read from the intent rather than the passed bundle, so the same mode holds through
            // every rebuild the handlers trigger.
            mode = bundle.getInt("mode");

            // Get settings
            settings = new Settings(this);
            // Set theme
            setTheme(settings.themeResource);
            // Set Layout
            setContentView(R.layout.settings);

            // Outside mode 0 the four appearance rows are hidden; the coordinate, decimal,
            // hemisphere and ellipsoid rows stay.
            if ( mode != 0 ) {
                LinearLayout setBox = findViewById(R.id.theme_box);
                setBox.setVisibility(LinearLayout.GONE);
                setBox = findViewById(R.id.size_box);
                setBox.setVisibility(LinearLayout.GONE);
                setBox = findViewById(R.id.lock_box);
                setBox.setVisibility(LinearLayout.GONE);
                setBox = findViewById(R.id.charset_box);
                setBox.setVisibility(LinearLayout.GONE);
            }

            // Labels
            refreshLabels();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Uses the shared home menu; if building it throws, code 3 is reported and no menu is
            // shown.
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  3, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Items the helper handles are consumed here; anything else, including after an
            // exception, goes to the default handling.
            if ( MenuHelper.handleMenuItem(this, item) ) return true;
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  4, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores a custom ellipsoid from two typed numbers: the semi-major axis, and a second
     * parameter whose meaning comes from the spinner. Empty, non-numeric or negative input shows a
     * short toast and changes nothing. On success the type becomes 2 and the shape is stored as an
     * inverse flattening, then the screen is rebuilt.
     */
    public void saveOwnEllipsoid( View v ) {
        // Exceptions
        try {
            // Get Inputs
            String input = ((TextView)findViewById(R.id.settings_ellipsoid_a_input)).getText().toString();
            String input2 = ((TextView)findViewById(R.id.settings_ellipsoid_param2_input)).getText().toString();
            // Get Variables and check inputs
            if ( input.equals("") || input2.equals("") || !TextUtils.isDouble(input) || !TextUtils.isDouble(input2) ) {
                Toast toast = Toast.makeText(this, getResources().getString(R.string.err_settings_ellipsoid_own), Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            // Reject negative values
            if ( Double.parseDouble(input) < 0 || Double.parseDouble(input2) < 0 ) {
                Toast toast = Toast.makeText(this, getResources().getString(R.string.err_settings_ellipsoid_own), Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            // Save
            Settings prefs  = settings;
            prefs.setEllipsoidType(2);
            prefs.setEllipsoidA(Double.parseDouble(input));
            double param2 = Double.parseDouble(input2);
            // second parameter: 0 = inverse flattening, 1 = semi-minor axis, 2 = flattening
            switch ( ellipsoidSpinner.getSelectedIndex() ) {
                case 0:		prefs.setEllipsoidInvF(param2);			break;
                // A semi-minor axis b converts through a/(a-b): a = 6378137 and b = 6356752.314
                // give 6378137/21384.686, about 298.257. Equal axes would divide by zero, so 1e9
                // is stored instead.
                case 1:		if ( settings.ellipsoidA == param2 )	prefs.setEllipsoidInvF(1e9);
                else					prefs.setEllipsoidInvF(settings.ellipsoidA/(settings.ellipsoidA - param2));
                    break;
                // A flattening f converts to 1/f, so 0.0033528 gives about 298.26; zero stores 1e9
                // instead of dividing by zero. Any spinner index outside 0 to 2 leaves the inverse
                // flattening unchanged.
                case 2: 	if ( param2 == 0.0 )			prefs.setEllipsoidInvF(1e9);
                else					prefs.setEllipsoidInvF(1/param2);
                    break;
            }
            // Rebuilds the activity in place so refreshLabels shows the new type and derived axes;
            // every dialog handler ends with the same pair.
            onStop();
            onCreate(getIntent().getExtras());
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3", 15, "selectEllipsoid", e);
        }
    }

    /**
     * Lets the user pick a text encoding from settings_charsets; the tapped row index is mapped to
     * a Charset constant.
     */
    public void selectCharset( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            final String[] temp = getResources().getStringArray(R.array.settings_charsets);
            String tempString = getResources().getString(R.string.settings_charset_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                // superscript is the position of the tapped row in the list.
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    if ( superscript == 0 ) prefs.setCharset(Settings.Charset.UTF_8);
                    // Rows 0 to 5 map in order to UTF-8, UTF-16 BE, UTF-16 LE, UTF-16, US-ASCII
                    // and ISO-8859-1, so the string array must list them in that order.
                    if ( superscript == 1 ) prefs.setCharset(Settings.Charset.UTF_16_BE);
                    if ( superscript == 2 ) prefs.setCharset(Settings.Charset.UTF_16_LE);
                    if ( superscript == 3 ) prefs.setCharset(Settings.Charset.UTF_16);
                    if ( superscript == 4 ) prefs.setCharset(Settings.Charset.US_ASCII);
                    if ( superscript == 5 ) prefs.setCharset(Settings.Charset.ISO_8859_1);
                    // The rebuild runs inside the click callback, after the dialog has been
                    // dismissed.
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  8, "selectCharset", e);
        }
    }

    public void selectCoordinatesDefault( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            // The tapped index is stored as the format without change, and refreshLabels uses it
            // as the index into this same array.
            final String[] temp = getResources().getStringArray(R.array.settings_coordinates_defaults);
            String tempString = getResources().getString(R.string.settings_coordinates_default_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    prefs.setCoordinatesFormat(superscript);
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  9, "selectCoordinatesDefault", e);
        }
    }

    public void selectDecimalDec( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            // Stores the tapped index plus 2, so the first entry saves 2 and the third saves 4;
            // refreshLabels subtracts 2 to find the label again.
            final String[] temp = getResources().getStringArray(R.array.settings_decimal_dec);
            String tempString = getResources().getString(R.string.settings_decimal_dec_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    prefs.setDecimalDec( superscript +2 );
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  10, "selectDeciamlDec", e);
        }
    }

    public void selectDecimalDegDms( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            // Uses the same offset of 2 as the decimal count, which refreshLabels undoes.
            final String[] temp = getResources().getStringArray(R.array.settings_decimal_deg_dms);
            String tempString = getResources().getString(R.string.settings_decimal_deg_dms_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    prefs.setDecimalDegDms( superscript +2 );
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  11, "selectDeciamlDegDms", e);
        }
    }

    public void selectEastWest( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            // Row 0 stores true and any other row false.
            final String[] temp = getResources().getStringArray(R.array.settings_eastwest);
            String tempString = getResources().getString(R.string.settings_eastwest_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    prefs.setEastWest(superscript == 0);
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  13, "selectEastWest", e);
        }
    }

    /**
     * Builds the list from the ellipsoid table, whose row positions 0, 1 and 2 are used here as
     * name, semi-major axis and inverse flattening. All three values of the tapped row are then
     * stored.
     */
    public void selectEllipsoid( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            // This object is only used to get the table from getEllipsoids.
            final Ellipsoid temp = new Ellipsoid(0,0.0,0.0);
            final Object[][] tempList = temp.getEllipsoids();
            final String[] tempListString = new String[tempList.length];
            for ( int i = 0; i < tempList.length; i++ ) {
                // Rows 1 and 2 get names from string resources, matching refreshLabels' labels for
                // types 1 and 2; every other row uses the name from the table.
                if ( i == 1 ) tempListString[1] = getResources().getString(R.string.settings_ellipsoid_faisphere);
                else if ( i == 2 ) tempListString[2] = getResources().getString(R.string.settings_ellipsoid_user);
                else tempListString[i] = tempList[i][0].toString();
            }
            String tempString = getResources().getString(R.string.settings_ellipsoid_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(tempListString, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    prefs.setEllipsoidType(superscript);
                    // The row index becomes the ellipsoid type, so the table order defines the
                    // type numbers. Choosing row 2 also shows the custom input fields after the
                    // rebuild.
                    prefs.setEllipsoidA(Double.parseDouble(tempList[superscript][1].toString()));
                    prefs.setEllipsoidInvF(Double.parseDouble(tempList[superscript][2].toString()));
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3", 14, "selectEllipsoid", e);
        }
    }

    /**
     * Row 0 locks the screen orientation and any other row unlocks it.
     */
    public void selectLock( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            final String[] temp = getResources().getStringArray(R.array.settings_lock);
            String tempString = getResources().getString(R.string.settings_lock_select);
            // Kept so the callback can reach the application object.
            final actSettings activity = this;
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    prefs.setLock(superscript == 0);
                    gccApplication appState = (gccApplication)activity.getApplication();
                    // Locking keeps the orientation the device has now: landscape stays landscape
                    // and anything else becomes portrait. The value is stored on the application,
                    // so onCreate here and in actSolitaire applies it.
                    if ( superscript == 0 ) {
                        Configuration config = getResources().getConfiguration();
                        if ( config.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
                            appState.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            appState.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        if ( appState.hasOrientation() ) {
                            setRequestedOrientation(appState.getOrientation());
                        }
                    } else {
                        // Unlocking stores UNSPECIFIED, so hasOrientation checks elsewhere can
                        // skip it, and asks for sensor-driven rotation now.
                        appState.setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  7, "selectLock", e);
        }
    }

    public void selectNorthSouth( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            // Row 0 stores true, which refreshLabels shows as entry 0.
            final String[] temp = getResources().getStringArray(R.array.settings_northsouth);
            String tempString = getResources().getString(R.string.settings_northsouth_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    prefs.setNorthSouth(superscript == 0);
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3", 12, "selectNorthSouth", e);
        }
    }

    public void selectSize( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            final String[] temp = getResources().getStringArray(R.array.settings_sizes);
            String tempString = getResources().getString(R.string.settings_size_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Rows 0 to 2 map to small, medium and big.
                    if ( superscript == 0 ) prefs.setSize(Settings.Size.small);
                    if ( superscript == 1 ) prefs.setSize(Settings.Size.medium);
                    if ( superscript == 2 ) prefs.setSize(Settings.Size.big);
                    // The theme resource is read from prefs after the size is set and given to the
                    // application context. onCreate then applies settings.themeResource to this
                    // activity.
                    getApplicationContext().setTheme(prefs.themeResource);
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3", 6, "selectSize", e);
        }
    }

    public void selectTheme( View v ) {
        // Exceptions
        try {
            // Dialog Strings
            final Settings prefs  = settings;
            final String[] temp = getResources().getStringArray(R.array.settings_themes);
            String tempString = getResources().getString(R.string.settings_theme_select);
            // Build Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(tempString);
            builder.setItems(temp, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int superscript) {
                    // Dismiss Dialog
                    ((AlertDialog)dialog).dismiss();
                    // Save
                    if ( superscript == 0 ) prefs.setSkin(Settings.Skin.carbon);
                    // Rows 0 to 3 map to carbon, dark, light and gccom, the same order
                    // refreshLabels uses to name the current theme.
                    if ( superscript == 1 ) prefs.setSkin(Settings.Skin.dark);
                    if ( superscript == 2 ) prefs.setSkin(Settings.Skin.light);
                    if ( superscript == 3 ) prefs.setSkin(Settings.Skin.gccom);
                    // Same theme handoff as selectSize, followed by the rebuild.
                    getApplicationContext().setTheme(prefs.themeResource);
                    onStop();
                    onCreate(getIntent().getExtras());
                }
            });
            builder.create().show();
            // Exception
        } catch ( Exception e ) {
            ErrorDisplay.showError(this, "actSettings", "s3",  5, "selectTheme", e);
        }
    }

}
