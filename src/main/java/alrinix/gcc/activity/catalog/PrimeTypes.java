/*
 * Holds string resource ids for five prime tool variants, with names in nameIds and labels in
 * labelIds, both keyed 0 to 4.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class PrimeTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer numberName;
	public Integer nearestName;
	public Integer positionName;
	public Integer isPrimeName;
	public Integer factorName;

	/**
	 * initNames must come before fillNames, which copies its five fields into nameIds. Called in
	 * the other order, the map would hold nulls.
	 */
	public PrimeTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.numberName = R.string.prime_number_name;
		this.nearestName = R.string.prime_nearest_name;
		this.positionName = R.string.prime_position_name;
		this.isPrimeName = R.string.prime_isprime_name;
		this.factorName = R.string.prime_factor_name;
	}

	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.numberName);
		this.nameIds.put(1, this.nearestName);
		this.nameIds.put(2, this.positionName);
		this.nameIds.put(3, this.isPrimeName);
		this.nameIds.put(4, this.factorName);
	}

	/**
	 * Keys follow the same order as fillNames, so for example key 3 gives both the isprime name
	 * and the isprime label.
	 */
	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.prime_number_label);
		this.labelIds.put(1, R.string.prime_nearest_label);
		this.labelIds.put(2, R.string.prime_position_label);
		this.labelIds.put(3, R.string.prime_isprime_label);
		this.labelIds.put(4, R.string.prime_factor_label);
	}
}
