/*
 * Maps keys 0 and 1 to name and label string resource ids for two entries, a converter and a
 * table, and equal keys in both maps refer to the same entry. The constructor calls loadNames
 * before fillNames because fillNames copies the name fields, which are null until loaded.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class AsciiList extends ItemGroup {

    public HashMap<Integer, Integer> names = new HashMap<>();

    public HashMap<Integer, Integer> labels = new HashMap<>();

    public Integer converterName;

    public Integer tableName;

    public AsciiList() {
        loadNames();
        fillNames();
        fillLabels();
    }

    public void loadNames() {
        converterName = R.string.ascii_converter_name;
        tableName = R.string.ascii_table_name;
    }

    public void fillNames() {
        names.clear();
        names.put(0, converterName);
        names.put(1, tableName);
    }

    public void fillLabels() {
        labels.clear();
        labels.put(0, R.string.ascii_converter_label);
        labels.put(1, R.string.ascii_table_label);
    }

}
