/*
 * Turns a LinearLayout into a checkbox row. Child 0 is an image button whose tag, "1" or "0",
 * holds the state and whose background shows the on or off drawable of the current skin, and child
 * 1 is the label. A click on any child flips the state. The constructor always starts unchecked,
 * and setChecked and isChecked write and read the same tag.
 */
package alrinix.gcc.controls.toggle;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;

public class ToggleGroup {
	protected LinearLayout layout;
	protected Settings settings;
	protected Context context;

	public ToggleGroup(Context context, Settings settings, LinearLayout group, int textID) {
		this.initialize(context, settings, group, textID, false);
	}

	private int stateBackground(String state) {
		return checkboxBackground(state == "1" ? true : false);
	}

	private void initialize(Context context, Settings settings, LinearLayout group, int textID, boolean state) {
		this.context = context;
		this.layout = group;
		this.settings = settings;
		((TextView) this.layout.getChildAt(1)).setText(textID);
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			
			// Every child, label included, toggles child 0, so tapping the text flips the box too.
			v.setOnClickListener(this.createClickListener());
			
			if(i == 0) {
				String tag;
				
				if(state) {
					v.setBackgroundResource(this.checkboxBackground(state));
					tag = "1";
				} else {
					v.setBackgroundResource(this.checkboxBackground(state));
					tag = "0";
				}
				
				v.setTag(tag);
			}
		}
	}
	
	
	/**
	 * Setting a listener here replaces the toggling one installed by the constructor, so the row
	 * no longer flips on tap unless role does it.
	 */
	public static void setClickListenerAll(LinearLayout layout, View.OnClickListener role) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).setOnClickListener(role);
		}
	}
	

	// checkbox drawable of the current skin for the given state
	private int checkboxBackground(boolean state) {
		// A skin other than these four leaves both values at -1.
		int on = -1, off = -1;
		
		if (settings.skin == R.style.carbon) {
			on = R.drawable.bg_carbon_checkbox_on;
			off = R.drawable.bg_carbon_checkbox_off;
		}
		
		if (settings.skin == R.style.dark) {
			on = R.drawable.bg_dark_checkbox_on;
			off = R.drawable.bg_dark_checkbox_off;
		}
		
		if (settings.skin == R.style.light) {
			on = R.drawable.bg_light_checkbox_on;
			off = R.drawable.bg_light_checkbox_off;
		}
		
		if (settings.skin == R.style.gccom) {
			on = R.drawable.bg_gccom_checkbox_on;
			off = R.drawable.bg_gccom_checkbox_off;
		}

		if(state) {
			return on;
		} else {
			return off;
		}
	}

	
	// toggles the checkbox in the first child
	public View.OnClickListener createClickListener() {
		final LinearLayout group = this.layout;
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageButton btn = (ImageButton) (group.getChildAt(0));
				if(btn.getTag() == "1") {
					btn.setTag("0");
					btn.setBackgroundResource(stateBackground("0"));
				} else {
					btn.setTag("1");
					btn.setBackgroundResource(stateBackground("1"));
				}
			}
		};
	}
	
	public void setChecked(boolean checked) {
		ImageButton btn = (ImageButton) layout.getChildAt(0);
		// Tag and drawable change together, keeping isChecked in step with what is shown.
		btn.setTag(checked ? "1" : "0");
		btn.setBackgroundResource(checkboxBackground(checked));
	}
	
	public boolean isChecked() {
		ImageButton btn = (ImageButton) layout.getChildAt(0);
		return btn.getTag().equals("1") ? true : false;
	}
}
