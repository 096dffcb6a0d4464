/*
 * Holds string resource ids for three resistor tool variants: the color code and the 4 and 5
 * tables. Names go in nameIds and labels in labelIds, both keyed 0 to 2.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class ResistorTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer colorCodeName;
	public Integer table4Name;
	public Integer table5Name;

	/**
	 * initNames must precede fillNames, which copies the name fields into the map. Otherwise every
	 * value would be null.
	 */
	public ResistorTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.colorCodeName = R.string.resistor_type_color_code;
		this.table4Name = R.string.resistor_type_table_4;
		this.table5Name = R.string.resistor_type_table_5;
	}

	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.colorCodeName);
		this.nameIds.put(1, this.table4Name);
		this.nameIds.put(2, this.table5Name);
	}
	
	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.resistor_type_color_code_label);
		this.labelIds.put(1, R.string.resistor_type_table_4_label);
		this.labelIds.put(2, R.string.resistor_type_table_5_label);
	}
}
