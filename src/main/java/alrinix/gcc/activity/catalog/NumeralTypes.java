/*
 * Holds string resource ids for three numeral tool variants, with names in nameIds and labels in
 * labelIds, both keyed 0 to 2.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class NumeralTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer convertName;
	public Integer baseName;
	public Integer tableName;

	/**
	 * initNames must run before fillNames, which copies the name fields into the map. In the
	 * reverse order the map would hold nulls.
	 */
	public NumeralTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.convertName = R.string.numeral_type_convert;
		this.baseName = R.string.numeral_type_base;
		this.tableName = R.string.numeral_type_table;
	}

	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.convertName);
		this.nameIds.put(1, this.baseName);
		this.nameIds.put(2, this.tableName);
	}

	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.numeral_type_convert_label);
		this.labelIds.put(1, R.string.numeral_type_base_label);
		this.labelIds.put(2, R.string.numeral_type_table_label);
	}
}
