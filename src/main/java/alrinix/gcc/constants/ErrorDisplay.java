/*
 * Shows an error as a short toast: premium settings log the throwable at debug level and show its
 * message, while others see a localized generic text plus the "id.sub" code.
 */
package alrinix.gcc.constants;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;

public class ErrorDisplay {

	private static String lineSeparator = System.getProperty("line.separator");

	/**
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void showError(Context context, String errorTag, String id, Integer sub, String error, Throwable e) {
		//we need to cast here to use settings...
		Activity act = (Activity)context;
		Settings settings = new Settings(act);

		String text;
		if (settings.isPremium()) {
			text = null;
			try {
				//Create log entry
				Log.d(errorTag, error, e);
				text = e.getMessage();
			}
			catch (Exception ex) { /* ignored, falls back to the error code */ }
			// A null message, or a null e whose getMessage throws and is caught, falls back to the
			// code.
			if (text == null) text = "code: " + id + "." + sub;
		}
		else {
			text = context.getResources().getString(R.string.error_none_debug) + lineSeparator + "(code: " + id + "." + sub + ")";
		}

		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
