/*
 * Holds string resource ids for two pse tool variants, with names in nameIds and labels in
 * labelIds, both keyed 0 and 1.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class PseTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer pseName;
	public Integer psesubstName;

	/**
	 * The order matters because fillNames reads the fields that initNames sets.
	 */
	public PseTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.pseName = R.string.pse_name;
		this.psesubstName = R.string.psesubst_name;
	}

	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.pseName);
		this.nameIds.put(1, this.psesubstName);
	}

	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.pse_label);
		this.labelIds.put(1, R.string.psesubst_label);
	}
}
