/*
 * Activity that shows its "call" string extra briefly as a toast, or finishes at once when that
 * extra is absent.
 */
package alrinix.gcc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import alrinix.gcc.constants.TextUtils;

public class api extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle extra = getIntent().getExtras();
		String call = TextUtils.getBundleString(extra, "call");
		if (call != null)
			Toast.makeText(this, call, Toast.LENGTH_SHORT).show();
		else
			finish();
	}
}
