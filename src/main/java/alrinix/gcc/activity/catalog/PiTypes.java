/*
 * Holds string resource ids for three pi tool variants, with names in nameIds and labels in
 * labelIds, both keyed 0 to 2.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class PiTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer positionName;
	public Integer searchName;
	public Integer rangeName;

	public PiTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.positionName = R.string.pi_position_name;
		this.rangeName = R.string.pi_range_name;
		this.searchName = R.string.pi_search_name;
	}

	/**
	 * Key 1 is range and key 2 is search, which differs from the field order. fillLabels uses the
	 * same keys, so each key pairs a name with its label.
	 */
	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.positionName);
		this.nameIds.put(1, this.rangeName);
		this.nameIds.put(2, this.searchName);
	}
	
	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.pi_position_label);
		this.labelIds.put(1, R.string.pi_range_label);
		this.labelIds.put(2, R.string.pi_search_label);
	}
}
