/*
 * Maps keys 0 and 1 to name and label string ids for two entries, with matching keys in both maps.
 * Because ItemGroup declares no members, the maps can only be reached through a MorseList
 * reference. fillNames depends on loadNames having set both fields.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class MorseList extends ItemGroup {

    public HashMap<Integer, Integer> names = new HashMap<>(); //! names

    public HashMap<Integer, Integer> labels = new HashMap<>(); //! activity labels

    public Integer interpreterName;

    public Integer tableName;

    public MorseList() {
        loadNames();
        fillNames();
        fillLabels();
    }

    public void loadNames() {
        interpreterName = R.string.morse_type_interpreter;
        tableName = R.string.morse_type_table;
    }

    public void fillNames() {
        names.clear();
        names.put(0, interpreterName);
        names.put(1, tableName);
    }

    public void fillLabels() {
        labels.clear();
        labels.put(0, R.string.morse_type_interpreter_label);
        labels.put(1, R.string.morse_type_table_label);
    }

}
