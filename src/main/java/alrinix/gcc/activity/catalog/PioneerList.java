/*
 * Maps keys 0 to 3 to name and label string ids for four entries. Key 0 reuses R.string.bcd_name,
 * the same id ActivityRegistry uses for its bcd row. The constructor calls loadNames before
 * fillNames, which copies the four fields, and before fillLabels, which needs no fields. Keys must
 * match across both maps.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class PioneerList extends ItemGroup {

    public HashMap<Integer, Integer> names = new HashMap<>();

    public HashMap<Integer, Integer> labels = new HashMap<>();

    public Integer bcdName;

    public Integer aikenName;

    public Integer libawcraigName;

    public Integer stibitzName;

    public PioneerList() {
        loadNames();
        fillNames();
        fillLabels();
    }

    public void loadNames() {
        bcdName = R.string.bcd_name;
        aikenName = R.string.aiken_name;
        libawcraigName = R.string.libawcraig_name;
        stibitzName = R.string.stibitz_name;
    }

    public void fillNames() {
        names.clear();
        names.put(0, bcdName);
        names.put(1, aikenName);
        names.put(2, libawcraigName);
        names.put(3, stibitzName);
    }

    public void fillLabels() {
        labels.clear();
        labels.put(0, R.string.bcd_label);
        labels.put(1, R.string.aiken_label);
        labels.put(2, R.string.libawcraig_label);
        labels.put(3, R.string.stibitz_label);
    }

}
