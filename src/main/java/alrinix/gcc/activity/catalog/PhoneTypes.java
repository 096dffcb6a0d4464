/*
 * Holds string resource ids for two phone tool variants, with names in nameIds and labels in
 * labelIds, both keyed 0 and 1.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class PhoneTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer text2numbersName;
	public Integer vanityName;

	/**
	 * initNames runs first because fillNames reads the fields it sets. Otherwise nameIds would map
	 * both keys to null.
	 */
	public PhoneTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.text2numbersName = R.string.phone_text2numbers_name;
		this.vanityName = R.string.phone_vanity_name;
	}

	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.text2numbersName);
		this.nameIds.put(1, this.vanityName);
	}

	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.phone_text2numbers_label);
		this.labelIds.put(1, R.string.phone_vanity_label);
	}
}
