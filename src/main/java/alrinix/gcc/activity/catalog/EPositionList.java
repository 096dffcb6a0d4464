/*
 * Maps keys 0 to 2 to name and label string ids for three entries, a position, a range and a
 * search, and equal keys in both maps mean the same entry. The constructor loads the three name
 * fields before fillNames copies them into the map, so no stored name is null.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class EPositionList extends ItemGroup {

    public HashMap<Integer, Integer> names = new HashMap<>();

    public HashMap<Integer, Integer> labels = new HashMap<>();

    public Integer positionName;

    public Integer rangeName;

    public Integer searchName;

    public EPositionList() {
        loadNames();
        fillNames();
        fillLabels();
    }

    public void loadNames() {
        positionName = R.string.e_position_name;
        rangeName = R.string.e_range_name;
        searchName = R.string.e_search_name;
    }

    public void fillNames() {
        names.clear();
        names.put(0, positionName);
        names.put(1, rangeName);
        names.put(2, searchName);
    }

    public void fillLabels() {
        labels.clear();
        labels.put(0, R.string.e_position_label);
        labels.put(1, R.string.e_range_label);
        labels.put(2, R.string.e_search_label);
    }

}
