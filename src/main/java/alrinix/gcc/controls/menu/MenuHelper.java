/*
 * Shares options-menu handling among the app's activities: one inflate method per menu resource,
 * id tests for the clear and use entries, and handleMenuItem, which acts on the common entries.
 * handleCopy runs handleMenuItem first and only then checks for the copy entry, so an activity
 * with a copy item can route all selections through it. Every handler returns true when it
 * consumed the item and false otherwise, which is what onOptionsItemSelected expects.
 */
package alrinix.gcc.controls.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.ValueStore;
import alrinix.gcc.activity.actAbout;
import alrinix.gcc.activity.actSettings;

import java.lang.reflect.Method;

public class MenuHelper {

    // inflates
    public static boolean inflateHomeMenu (Activity activity, Menu menu) {
        // Each inflate method adds one menu resource's items to the given menu and returns true,
        // which is what onCreateOptionsMenu returns for the menu to be shown.
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.home_menu, menu);
        return true;
    }
    public static boolean inflateProjectionMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.projection_menu, menu);
        return true;
    }
    public static boolean inflateVigenereMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.vigenere_menu, menu);
        return true;
    }
    public static boolean inflateDefaultReturnMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.default_return, menu);
        return true;
    }
    public static boolean inflateNumeralMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.numeral_menu, menu);
        return true;
    }
    public static boolean inflateAboutMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.about_menu, menu);
        return true;
    }
    public static boolean inflateDefaultActivityReturnMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.default_activity_return, menu);
        return true;
    }
    public static boolean inflateCrosstotalMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.crosstotal_menu, menu);
        return true;
    }
    public static boolean inflateDefaultHomeMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.default_home, menu);
        return true;
    }
    public static boolean inflateDefaultActivityNoCopyMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.default_activity_return_no_copy, menu);
        return true;
    }
    public static boolean inflateDefaultActivityMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.default_activity, menu);
        return true;
    }
    public static boolean inflateFormulaValuesMenu (Activity activity, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.formualsolver_values, menu);
        return true;
    }

    // item checks
    public static boolean isClearItem(Activity activity, MenuItem item) {
        int id = item.getItemId();
        return (id == R.id.menu_clear);
    }
    public static boolean isUseItem(Activity activity, MenuItem item) {
        int id = item.getItemId();
        return (id == R.id.menu_use);
    }

    /**
     * The activity is final because the clear dialog's listener uses it later to clear values and
     * call refreshValues.
     */
    public static boolean handleMenuItem (final Activity activity, MenuItem item) {
        Resources res = activity.getResources();
        int id = item.getItemId();

        // Home and back both just finish the current activity, which returns the user to the
        // activity beneath it.
        if (id == R.id.menu_home) {
            activity.finish();
            return true;

        } else if (id == R.id.menu_back) {
            activity.finish();
            return true;

        } else if (id == R.id.menu_settings) {
            Intent actSettings = new Intent(activity, actSettings.class);
            // The mode extra of 0 and the request code 1337 go with the settings screen; its
            // result comes back to this activity's onActivityResult under code 1337.
            actSettings.putExtra("mode", 0);

            activity.startActivityForResult(actSettings, 1337);
            return true;

        } else if (id == R.id.menu_about) {
            Intent actAbout = new Intent(activity, actAbout.class);
            // About opens without a request code, so no result comes back.
            activity.startActivity(actAbout);
            return true;

        } else if (id == R.id.menu_donate) {
            // Consumed with no further action, so the framework treats it as handled.
            return true;

        } else if (id == R.id.menu_clear) {
            // The values are cleared only after the user confirms; show() does not block, so this
            // method returns true before any choice is made.
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);

            alert.setTitle(R.string.formulasolver_values_dialog_title);
            alert.setMessage(R.string.formulasolver_values_dialog_message);

            alert.setPositiveButton(res.getString(R.string.formulasolver_button_yes_label), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Clearing goes through a new ValueStore bound to the activity; the refresh
                    // below lets the open screen match the emptied store.
                    new ValueStore(activity).clearValues();

                    // let the activity reload its values, if it has a refreshValues method
                    try {
                        // getDeclaredMethod only finds a no-argument refreshValues declared on the
                        // activity's own class, not an inherited one. A lookup failure, an access
                        // failure, or an exception thrown inside refreshValues is swallowed by the
                        // catch below.
                        Method method = activity.getClass().getDeclaredMethod("refreshValues");
                        method.invoke(activity);

                    } catch (Exception e) {
                        // no method? nothing to do.
                    }
                }
            });

            // Cancel closes the dialog and leaves the stored values untouched.
            alert.setNegativeButton(res.getString(R.string.formulasolver_button_cancle_label), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // nothing to do ...
                }
            });

            alert.show();
            return true;

        } else if (id == R.id.menu_search) {
            // Starts the platform search UI; its boolean result is ignored and the item counts as
            // handled.
            activity.onSearchRequested();
            return true;
        }

        // Any other id returns false, so the caller can handle it or pass it on to the framework.
        return false;
    }
    public static boolean handleCopy (final Activity activity, MenuItem item, String result) {
        // handleMenuItem goes first, so copy is only checked for items it did not consume.
        int id = item.getItemId();

        if (handleMenuItem(activity, item)) {
            return true;

        } else if (id == R.id.menu_copy) {
            // setText on android.text.ClipboardManager replaces the clipboard contents with
            // result, and a short toast then confirms the copy.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(result);

            Toast.makeText(activity, activity.getResources().getString(R.string.menu_copy_text), Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }
}
