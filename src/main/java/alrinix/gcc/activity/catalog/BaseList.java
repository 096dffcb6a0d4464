/*
 * Maps keys 0 to 3 to name and label string ids for four entries, one per field, ordered by the
 * ascending numbers in their resource names. fillNames reads the fields set by loadNames, so the
 * constructor runs loadNames first.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class BaseList extends ItemGroup {

    public HashMap<Integer, Integer> names = new HashMap<>(); //! names

    public HashMap<Integer, Integer> labels = new HashMap<>(); //! label

    public Integer base16Name;

    public Integer base32Name;

    public Integer base64Name;

    public Integer base85Name;

    public BaseList() {
        loadNames();
        fillNames();
        fillLabels();
    }

    public void loadNames() {
        base16Name = R.string.base_type_16;
        base32Name = R.string.base_type_32;
        base64Name = R.string.base_type_64;
        base85Name = R.string.base_type_85;
    }

    public void fillNames() {
        names.clear();
        names.put(0, base16Name);
        names.put(1, base32Name);
        names.put(2, base64Name);
        names.put(3, base85Name);
    }

    /**
     * Keys must match fillNames, so that for example the label at key 2 belongs to base64Name.
     */
    public void fillLabels() {
        labels.clear();
        labels.put(0, R.string.base_type_16_label);
        labels.put(1, R.string.base_type_32_label);
        labels.put(2, R.string.base_type_64_label);
        labels.put(3, R.string.base_type_85_label);
    }

}
