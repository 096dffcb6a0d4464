/*
 * Drives a picker for one color band of a resistor, built from a container whose first child is a
 * table row. It loads four tables of color names, drawables and numeric values keyed by the same
 * indices. configure then picks one table from the band count and position and wires every cell of
 * the row to open a list dialog of that table's colors. The chosen index is stored as the tag of
 * the value TextView. The dialog listener and selectIndex each set tag, text and icon together,
 * and getValue maps the tag through the matching value table to a string.
 */
package alrinix.gcc.controls.spinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.constants.TextUtils;

import java.util.HashMap;

/**
 * The single-argument Resources.getDrawable and View.setBackgroundDrawable used below are
 * deprecated platform calls; this annotation silences their warnings.
 */
@SuppressWarnings("deprecation")
public class ResistorBandSelector {
	/**
	 * Positions are only compared with ==, never by ordinal, so the declaration order does not
	 * affect which table is used.
	 */
	public enum BandPosition { Ring_1, Ring_3, Ring_2, Ring_4, Ring_5 }
	public enum BandCount { FourRing, FiveRing }

	/**
	 * Kept so that hide and show can look the container up again in the activity.
	 */
	private int containerId;
	private Context context;
	private BandCount bandCount;
	private BandPosition bandPosition;
	private AlertDialog dialog;
	/**
	 * Its tag holds the selected index into the current table; every selection path writes it, and
	 * getValue and getBandColor read it back.
	 */
	protected TextView valueText;
	private ImageView colorIcon;
	private String title;
	
	/**
	 * Set in configure to one of the ring name arrays, not a copy; index i here pairs with key i
	 * in the matching drawables and values tables.
	 */
	private String[] currentNames;
	private String[] ring1Names;
	private String[] ring2Names;
	private String[] ring3Names;
	private String[] ring4Names;
	
	/**
	 * Set together with currentNames so that a name and its icon are always taken from the same
	 * table.
	 */
	private HashMap<Integer, Drawable> currentDrawables;
	private HashMap<Integer, Drawable> ring1Drawables = new HashMap<Integer, Drawable>();
	private HashMap<Integer, Drawable> ring2Drawables = new HashMap<Integer, Drawable>();
	private HashMap<Integer, Drawable> ring3Drawables = new HashMap<Integer, Drawable>();
	private HashMap<Integer, Drawable> ring4Drawables = new HashMap<Integer, Drawable>();
	
	/**
	 * Values are looked up separately in getValue by band count and position, using the same table
	 * choice as configure.
	 */
	private HashMap<Integer, Double> ring1Values = new HashMap<Integer, Double>();
	private HashMap<Integer, Double> ring2Values = new HashMap<Integer, Double>();
	private HashMap<Integer, Double> ring3Values = new HashMap<Integer, Double>();
	private HashMap<Integer, Double> ring4Values = new HashMap<Integer, Double>();
	
	/**
	 * Names, drawables and values must be loaded before configure, since configure selects the
	 * arrays and maps, builds the dialog from them and shows entry 0.
	 */
	public ResistorBandSelector(Context context, int containerId, int titleResId, BandCount bandCount, BandPosition bandPosition) {
		this.context = context;
		this.loadColorNames(context);
		this.loadDrawables();
		this.loadValues();
		this.configure(context, containerId, titleResId, bandCount, bandPosition);
	}
	
	private void loadColorNames(Context context) {
		// Tables 1 and 2 are digit bands of 11 entries, table 3 adds silver and gold for 13, and
		// table 4 has 9. Index 0 is none in each, and every index here must match the same key in
		// loadDrawables and loadValues.
		this.ring1Names = new String[11];
		this.ring1Names[0] = context.getResources().getString(R.string.resistor_color_none);
		this.ring1Names[1] = context.getResources().getString(R.string.resistor_color_black);
		this.ring1Names[2] = context.getResources().getString(R.string.resistor_color_brown);
		this.ring1Names[3] = context.getResources().getString(R.string.resistor_color_red);
		this.ring1Names[4] = context.getResources().getString(R.string.resistor_color_orange);
		this.ring1Names[5] = context.getResources().getString(R.string.resistor_color_yellow);
		this.ring1Names[6] = context.getResources().getString(R.string.resistor_color_green);
		this.ring1Names[7] = context.getResources().getString(R.string.resistor_color_blue);
		this.ring1Names[8] = context.getResources().getString(R.string.resistor_color_violett);
		this.ring1Names[9] = context.getResources().getString(R.string.resistor_color_gray);
		this.ring1Names[10] = context.getResources().getString(R.string.resistor_color_white);
		
		this.ring2Names = new String[11];
		this.ring2Names[0] = context.getResources().getString(R.string.resistor_color_none);
		this.ring2Names[1] = context.getResources().getString(R.string.resistor_color_black);
		this.ring2Names[2] = context.getResources().getString(R.string.resistor_color_brown);
		this.ring2Names[3] = context.getResources().getString(R.string.resistor_color_red);
		this.ring2Names[4] = context.getResources().getString(R.string.resistor_color_orange);
		this.ring2Names[5] = context.getResources().getString(R.string.resistor_color_yellow);
		this.ring2Names[6] = context.getResources().getString(R.string.resistor_color_green);
		this.ring2Names[7] = context.getResources().getString(R.string.resistor_color_blue);
		this.ring2Names[8] = context.getResources().getString(R.string.resistor_color_violett);
		this.ring2Names[9] = context.getResources().getString(R.string.resistor_color_gray);
		this.ring2Names[10] = context.getResources().getString(R.string.resistor_color_white);
		
		this.ring3Names = new String[13];
		this.ring3Names[0] = context.getResources().getString(R.string.resistor_color_none);
		this.ring3Names[1] = context.getResources().getString(R.string.resistor_color_silver);
		this.ring3Names[2] = context.getResources().getString(R.string.resistor_color_gold);
		this.ring3Names[3] = context.getResources().getString(R.string.resistor_color_black);
		this.ring3Names[4] = context.getResources().getString(R.string.resistor_color_brown);
		this.ring3Names[5] = context.getResources().getString(R.string.resistor_color_red);
		this.ring3Names[6] = context.getResources().getString(R.string.resistor_color_orange);
		this.ring3Names[7] = context.getResources().getString(R.string.resistor_color_yellow);
		this.ring3Names[8] = context.getResources().getString(R.string.resistor_color_green);
		this.ring3Names[9] = context.getResources().getString(R.string.resistor_color_blue);
		this.ring3Names[10] = context.getResources().getString(R.string.resistor_color_violett);
		this.ring3Names[11] = context.getResources().getString(R.string.resistor_color_gray);
		this.ring3Names[12] = context.getResources().getString(R.string.resistor_color_white);
		
		this.ring4Names = new String[9];
		this.ring4Names[0] = context.getResources().getString(R.string.resistor_color_none);
		this.ring4Names[1] = context.getResources().getString(R.string.resistor_color_silver);
		this.ring4Names[2] = context.getResources().getString(R.string.resistor_color_gold);
		this.ring4Names[3] = context.getResources().getString(R.string.resistor_color_brown);
		this.ring4Names[4] = context.getResources().getString(R.string.resistor_color_red);
		this.ring4Names[5] = context.getResources().getString(R.string.resistor_color_green);
		this.ring4Names[6] = context.getResources().getString(R.string.resistor_color_blue);
		this.ring4Names[7] = context.getResources().getString(R.string.resistor_color_violett);
		this.ring4Names[8] = context.getResources().getString(R.string.resistor_color_gray);
	}

	
	// configuration
	private void configure(Context context, int containerId, int titleResId, BandCount bandCount, BandPosition bandPosition) {
		this.context = context;
		this.containerId = containerId;
		this.bandCount = bandCount;
		this.bandPosition = bandPosition;
		// titleResId is resolved once; the text goes on the dialog and on the first cell of the
		// row.
		this.title = this.context.getResources().getString(titleResId);
		
		// With four bands, positions 1 to 4 take tables 1 to 4. With five bands the third digit
		// band reuses table 2, so positions 1 to 5 take tables 1, 2, 2, 3 and 4. getValue repeats
		// this mapping and has to stay in step with it.
		if (this.bandCount == BandCount.FourRing) {
			if (this.bandPosition == BandPosition.Ring_1) { this.currentNames = ring1Names; this.currentDrawables = ring1Drawables; }
			if (this.bandPosition == BandPosition.Ring_2) { this.currentNames = ring2Names; this.currentDrawables = ring2Drawables; }
			if (this.bandPosition == BandPosition.Ring_3) { this.currentNames = ring3Names; this.currentDrawables = ring3Drawables; }
			if (this.bandPosition == BandPosition.Ring_4) { this.currentNames = ring4Names; this.currentDrawables = ring4Drawables; }
		}
		if (this.bandCount == BandCount.FiveRing) {
			if (this.bandPosition == BandPosition.Ring_1) { this.currentNames = ring1Names; this.currentDrawables = ring1Drawables; }
			if (this.bandPosition == BandPosition.Ring_2) { this.currentNames = ring2Names; this.currentDrawables = ring2Drawables; }
			if (this.bandPosition == BandPosition.Ring_3) { this.currentNames = ring2Names; this.currentDrawables = ring2Drawables; }
			if (this.bandPosition == BandPosition.Ring_4) { this.currentNames = ring3Names; this.currentDrawables = ring3Drawables; }
			if (this.bandPosition == BandPosition.Ring_5) { this.currentNames = ring4Names; this.currentDrawables = ring4Drawables; }
		}

		// context must be an Activity that shows the container. The container's first child must
		// be a TableRow with the title TextView at 0, the color ImageView at 1 and the value
		// TextView at 2, or these casts fail.
		ViewGroup main = (ViewGroup) ((Activity) this.context).findViewById(containerId);
		this.valueText = (TextView) ((TableRow) main.getChildAt(0)).getChildAt(2);
		this.colorIcon = (ImageView) ((TableRow) main.getChildAt(0)).getChildAt(1);
		// buildDialog runs before the loop because createDialogOpener copies this.dialog when it
		// is called; built later, each listener would hold null.
		this.buildDialog();
		TableRow row = (TableRow) main.getChildAt(0);
		// bind listeners
		for(int i = 0; i < row.getChildCount(); i++) {
			View view = row.getChildAt(i);
			
			// first element is a text view
			if(i == 0) {
				((TextView) view).setText(this.title);
			}
			// Each child, title included, gets its own opener for the same dialog, so tapping
			// anywhere on the row opens it.
			view.setOnClickListener(createDialogOpener());
		}
	}
	
	
	// Color Loader
	private Drawable loadDrawable(int drawableId) {
		return this.context.getResources().getDrawable(drawableId);
	}

	/**
	 * Keys mirror the name arrays index for index. Tables 1 and 2 run from none and black to
	 * white, and table 3 puts silver and gold at 1 and 2, shifting black to 3. Table 4 leaves out
	 * black, orange, yellow and white.
	 */
	private void loadDrawables() {
		// 1. Ring
		this.ring1Drawables.put(0, this.loadDrawable(R.drawable.resistor_color_none));
		this.ring1Drawables.put(1, this.loadDrawable(R.drawable.resistor_color_black));
		this.ring1Drawables.put(2, this.loadDrawable(R.drawable.resistor_color_brown));
		this.ring1Drawables.put(3, this.loadDrawable(R.drawable.resistor_color_red));
		this.ring1Drawables.put(4, this.loadDrawable(R.drawable.resistor_color_orange));
		this.ring1Drawables.put(5, this.loadDrawable(R.drawable.resistor_color_yellow));
		this.ring1Drawables.put(6, this.loadDrawable(R.drawable.resistor_color_green));
		this.ring1Drawables.put(7, this.loadDrawable(R.drawable.resistor_color_blue));
		this.ring1Drawables.put(8, this.loadDrawable(R.drawable.resistor_color_violett));
		this.ring1Drawables.put(9, this.loadDrawable(R.drawable.resistor_color_gray));
		this.ring1Drawables.put(10, this.loadDrawable(R.drawable.resistor_color_white));
		
		// 2. Ring
		this.ring2Drawables.put(0, this.loadDrawable(R.drawable.resistor_color_none));
		this.ring2Drawables.put(1, this.loadDrawable(R.drawable.resistor_color_black));
		this.ring2Drawables.put(2, this.loadDrawable(R.drawable.resistor_color_brown));
		this.ring2Drawables.put(3, this.loadDrawable(R.drawable.resistor_color_red));
		this.ring2Drawables.put(4, this.loadDrawable(R.drawable.resistor_color_orange));
		this.ring2Drawables.put(5, this.loadDrawable(R.drawable.resistor_color_yellow));
		this.ring2Drawables.put(6, this.loadDrawable(R.drawable.resistor_color_green));
		this.ring2Drawables.put(7, this.loadDrawable(R.drawable.resistor_color_blue));
		this.ring2Drawables.put(8, this.loadDrawable(R.drawable.resistor_color_violett));
		this.ring2Drawables.put(9, this.loadDrawable(R.drawable.resistor_color_gray));
		this.ring2Drawables.put(10, this.loadDrawable(R.drawable.resistor_color_white));
		
		// 3. Ring
		this.ring3Drawables.put(0, this.loadDrawable(R.drawable.resistor_color_none));
		this.ring3Drawables.put(1, this.loadDrawable(R.drawable.resistor_color_silver));
		this.ring3Drawables.put(2, this.loadDrawable(R.drawable.resistor_color_gold));
		this.ring3Drawables.put(3, this.loadDrawable(R.drawable.resistor_color_black));
		this.ring3Drawables.put(4, this.loadDrawable(R.drawable.resistor_color_brown));
		this.ring3Drawables.put(5, this.loadDrawable(R.drawable.resistor_color_red));
		this.ring3Drawables.put(6, this.loadDrawable(R.drawable.resistor_color_orange));
		this.ring3Drawables.put(7, this.loadDrawable(R.drawable.resistor_color_yellow));
		this.ring3Drawables.put(8, this.loadDrawable(R.drawable.resistor_color_green));
		this.ring3Drawables.put(9, this.loadDrawable(R.drawable.resistor_color_blue));
		this.ring3Drawables.put(10, this.loadDrawable(R.drawable.resistor_color_violett));
		this.ring3Drawables.put(11, this.loadDrawable(R.drawable.resistor_color_gray));
		this.ring3Drawables.put(12, this.loadDrawable(R.drawable.resistor_color_white));

		// 4. Ring
		this.ring4Drawables.put(0, this.loadDrawable(R.drawable.resistor_color_none));
		this.ring4Drawables.put(1, this.loadDrawable(R.drawable.resistor_color_silver));
		this.ring4Drawables.put(2, this.loadDrawable(R.drawable.resistor_color_gold));
		this.ring4Drawables.put(3, this.loadDrawable(R.drawable.resistor_color_brown));
		this.ring4Drawables.put(4, this.loadDrawable(R.drawable.resistor_color_red));
		this.ring4Drawables.put(5, this.loadDrawable(R.drawable.resistor_color_green));
		this.ring4Drawables.put(6, this.loadDrawable(R.drawable.resistor_color_blue));
		this.ring4Drawables.put(7, this.loadDrawable(R.drawable.resistor_color_violett));
		this.ring4Drawables.put(8, this.loadDrawable(R.drawable.resistor_color_gray));
	}
	
	/**
	 * Tables 1 and 2 give the digit of each color: none and black are both 0.0, and brown 1.0 runs
	 * up to white 9.0. Table 3 gives powers of ten, from silver 0.01 and gold 0.1 up to white 1e9,
	 * with none at 0.0. Table 4 holds the figures of the standard tolerance colors, with none at
	 * 20.0.
	 */
	private void loadValues() {
		// 1. Ring
		this.ring1Values.put(0, 0.0);
		this.ring1Values.put(1, 0.0);
		this.ring1Values.put(2, 1.0);
		this.ring1Values.put(3, 2.0);
		this.ring1Values.put(4, 3.0);
		this.ring1Values.put(5, 4.0);
		this.ring1Values.put(6, 5.0);
		this.ring1Values.put(7, 6.0);
		this.ring1Values.put(8, 7.0);
		this.ring1Values.put(9, 8.0);
		this.ring1Values.put(10, 9.0);
		
		// 2. Ring
		this.ring2Values.put(0, 0.0);
		this.ring2Values.put(1, 0.0);
		this.ring2Values.put(2, 1.0);
		this.ring2Values.put(3, 2.0);
		this.ring2Values.put(4, 3.0);
		this.ring2Values.put(5, 4.0);
		this.ring2Values.put(6, 5.0);
		this.ring2Values.put(7, 6.0);
		this.ring2Values.put(8, 7.0);
		this.ring2Values.put(9, 8.0);
		this.ring2Values.put(10, 9.0);
		
		// 3. Ring
		this.ring3Values.put(0, 0.0);
		this.ring3Values.put(1, 0.01);
		this.ring3Values.put(2, 0.1);
		this.ring3Values.put(3, 1.0);
		this.ring3Values.put(4, 10.0);
		this.ring3Values.put(5, 100.0);
		this.ring3Values.put(6, 1000.0);
		this.ring3Values.put(7, 10000.0);
		this.ring3Values.put(8, 100000.0);
		this.ring3Values.put(9, 1000000.0);
		this.ring3Values.put(10, 10000000.0);
		this.ring3Values.put(11, 100000000.0);
		this.ring3Values.put(12, 1000000000.0);
		
		// 4. Ring
		this.ring4Values.put(0, 20.0);
		this.ring4Values.put(1, 10.0);
		this.ring4Values.put(2, 5.0);
		this.ring4Values.put(3, 1.0);
		this.ring4Values.put(4, 2.0);
		this.ring4Values.put(5, 0.5);
		this.ring4Values.put(6, 0.25);
		this.ring4Values.put(7, 0.1);
		this.ring4Values.put(8, 0.05);
		
	}
	
	
	// builds the color selection dialog and shows the first entry
	private void buildDialog() {
		// Called from configure once the current table is chosen. Besides building the dialog, it
		// resets the shown selection to entry 0 with tag 0, so a new selector starts at none.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		
		builder.setTitle(this.title);
		
		// setItems gets currentNames, so the list position passed to the item listener equals the
		// table index.
		builder.setItems(this.currentNames, this.createItemSelectListener());
		this.valueText.setText(this.currentNames[0]);
		this.valueText.setTag(0);
		this.colorIcon.setBackgroundDrawable(this.currentDrawables.get(0));
		this.dialog = builder.create();
	}

	
	// opens the selection dialog
	public View.OnClickListener createDialogOpener() {
		// The dialog reference is copied into a final local when this is called, so the listener
		// keeps showing that instance.
		final AlertDialog dialog = this.dialog;
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
			}
		};
	}
	
	// selects the given entry without the dialog
	public void selectIndex(int index) {
		// index must lie within the current table, 0 to 10, 0 to 12 or 0 to 8, or the array access
		// throws; tag, text and icon change together as in the dialog listener.
		this.valueText.setTag(index);
		this.valueText.setText(this.currentNames[index]);
		this.colorIcon.setBackgroundDrawable(this.currentDrawables.get(index));
	}
	
	// applies the entry chosen in the dialog
	public android.content.DialogInterface.OnClickListener createItemSelectListener() {
		// Captures the view, names and drawables current at this call. buildDialog calls it after
		// configure has chosen the table, so the dialog writes entries from that table.
		final TextView valueView = this.valueText;
		final ImageView icon = this.colorIcon;
		final String[] names = this.currentNames;
		final HashMap<Integer, Drawable> drawables = this.currentDrawables;
		
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				((AlertDialog) dialog).dismiss();
				// which is the tapped list position and so also the table index, stored as an
				// Integer tag.
				valueView.setTag(which);
				valueView.setText(names[which]);
				icon.setBackgroundDrawable(drawables.get(which));
			}
		};
	}
	
	public String getValue() {
		// The tag is an Integer boxed by setTag, so toString and parseInt give back the index; a
		// non-numeric tag set elsewhere would throw NumberFormatException.
		int tag = Integer.parseInt(this.valueText.getTag().toString());
		String value = null;
		
		// Example: four bands at Ring_3 with tag 5 (red) gives ring3Values.get(5) = 100.0 and so
		// "100.0", and Ring_1 with tag 2 (brown) gives "1.0". A key missing from the map yields
		// "null" from String.valueOf, and a position no branch covers returns null.
		if(this.bandCount == BandCount.FourRing) {
			if(this.bandPosition == BandPosition.Ring_1) {
				value = String.valueOf(this.ring1Values.get(tag));
			}
			
			if(this.bandPosition == BandPosition.Ring_2) {
				value = String.valueOf(this.ring2Values.get(tag));
			}
			
			if(this.bandPosition == BandPosition.Ring_3) {
				value = String.valueOf(this.ring3Values.get(tag));
			}
			
			if(this.bandPosition == BandPosition.Ring_4) {
				value = String.valueOf(this.ring4Values.get(tag));
			}
		}
		
		if(this.bandCount == BandCount.FiveRing) {
			if(this.bandPosition == BandPosition.Ring_1) {
				value = String.valueOf(this.ring1Values.get(tag));
			}
			
			if(this.bandPosition == BandPosition.Ring_2) {
				value = String.valueOf(this.ring2Values.get(tag));
			}
			
			// The third digit of a five-band resistor reads the same digit table as the second.
			if(this.bandPosition == BandPosition.Ring_3) {
				value = String.valueOf(this.ring2Values.get(tag));
			}
			
			if(this.bandPosition == BandPosition.Ring_4) {
				value = String.valueOf(this.ring3Values.get(tag));
			}
			
			if(this.bandPosition == BandPosition.Ring_5) {
				value = String.valueOf(this.ring4Values.get(tag));
			}
		}
		
		return value;
	}
	
	public int getBandColor() {
		return TextUtils.getTagAsInt(this.valueText);
	}

	public TextView getValueText() {
		return this.valueText;
	}
	
	public void hide() {
		// Looks the container up again by id. GONE also removes it from the layout, unlike
		// INVISIBLE, and show restores it with VISIBLE.
		ViewGroup group = (ViewGroup) ((Activity) context).findViewById(this.containerId);
		group.setVisibility(View.GONE);
	}
	
	public void show() {
		ViewGroup group = (ViewGroup) ((Activity) context).findViewById(this.containerId);
		group.setVisibility(View.VISIBLE);
	}
}
