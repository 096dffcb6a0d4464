/*
 * Maps keys 0 and 1 to name and label string ids for two entries. Key 0 reuses
 * R.string.crosstotal_name, the same id ActivityRegistry shows for its own row. loadNames must run
 * before fillNames, which copies the two fields.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class CrosstotalList extends ItemGroup {

    public HashMap<Integer, Integer> names = new HashMap<>();

    public HashMap<Integer, Integer> labels = new HashMap<>();

    public Integer name;

    public Integer rangeName;

    public CrosstotalList() {
        loadNames();
        fillNames();
        fillLabels();
    }

    public void loadNames() {
        name = R.string.crosstotal_name;
        rangeName = R.string.crosstotal_range_name;
    }

    public void fillNames() {
        names.clear();
        names.put(0, name);
        names.put(1, rangeName);
    }

    public void fillLabels() {
        labels.clear();
        labels.put(0, R.string.crosstotal_label);
        labels.put(1, R.string.crosstotal_range_label);
    }

}
