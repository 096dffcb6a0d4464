/*
 * Holds string resource ids for three roman numeral tool variants: interpreter, chronogram and
 * table. Names go in nameIds and labels in labelIds, both keyed 0 to 2.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class RomanTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer interpreterName;
	public Integer chronogramName;
	public Integer tableName;

	/**
	 * fillNames depends on initNames having set the fields, so this order is required. Otherwise
	 * nameIds would hold nulls.
	 */
	public RomanTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.interpreterName = R.string.roman_type_interpreter;
		this.chronogramName = R.string.roman_type_chronogram;
		this.tableName = R.string.roman_type_table;
	}

	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.interpreterName);
		this.nameIds.put(1, this.chronogramName);
		this.nameIds.put(2, this.tableName);
	}
	
	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.roman_type_interpreter_label);
		this.labelIds.put(1, R.string.roman_type_chronogram_label);
		this.labelIds.put(2, R.string.roman_type_table_label);
	}
}
