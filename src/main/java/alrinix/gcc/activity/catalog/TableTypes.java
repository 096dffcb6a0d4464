/*
 * Holds string resource ids for six table views, with names in nameIds and labels in labelIds,
 * both keyed 0 to 5. The labels for keys 1 to 5 reuse label resources from the morse, numeral,
 * resistor and roman groups.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class TableTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer asciiName;
	public Integer morseName;
	public Integer romanName;
	public Integer resistor4Name;
	public Integer resistor5Name;
	public Integer numeralName;

	/**
	 * initNames must run before fillNames, which reads the six fields.
	 */
	public TableTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.asciiName = R.string.tables_ascii_name;
		this.morseName = R.string.tables_morse_name;
		this.numeralName = R.string.tables_numeral_name;
		this.resistor4Name = R.string.tables_resistor_4_name;
		this.resistor5Name = R.string.tables_resistor_5_name;
		this.romanName = R.string.tables_roman_name;
	}

	/**
	 * Keys run in the order ascii, morse, numeral, resistor 4, resistor 5, roman, which differs
	 * from the field order.
	 */
	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.asciiName);
		this.nameIds.put(1, this.morseName);
		this.nameIds.put(2, this.numeralName);
		this.nameIds.put(3, this.resistor4Name);
		this.nameIds.put(4, this.resistor5Name);
		this.nameIds.put(5, this.romanName);
	}

	/**
	 * Key 0 takes a table name resource rather than a label resource. Keys 1 to 5 reuse the table
	 * label resources of other groups, for example resistor_type_table_4_label at key 3.
	 */
	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.ascii_table_name);
		this.labelIds.put(1, R.string.morse_type_table_label);
		this.labelIds.put(2, R.string.numeral_type_table_label);
		this.labelIds.put(3, R.string.resistor_type_table_4_label);
		this.labelIds.put(4, R.string.resistor_type_table_5_label);
		this.labelIds.put(5, R.string.roman_type_table_label);
	}
}
