/*
 * Maps keys 0 to 4 to name and label string ids for five entries, and the same key in both maps
 * refers to the same entry. The constructor must call loadNames before fillNames, since fillNames
 * copies the five name fields and would otherwise store nulls. fillLabels uses resource ids
 * directly and has no such dependency.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

//! shows moon and sun position, easter dates, season and shadow
public class AstronomyList extends ItemGroup {

    public HashMap<Integer, Integer> names = new HashMap<>(); //! names

    public HashMap<Integer, Integer> labels = new HashMap<>(); //! labels

    public Integer sunMoonName;

    public Integer easterDateName;

    public Integer easterYearsName;

    public Integer seasonsName;

    public Integer shadowName;

    public AstronomyList() {
        loadNames();
        fillNames();
        fillLabels();
    }

    public void loadNames() {
        sunMoonName = R.string.astronomy_sunmoon_name;
        easterDateName = R.string.astronomy_easterdate_name;
        easterYearsName = R.string.astronomy_easteryears_name;
        seasonsName = R.string.astronomy_seasons_name;
        shadowName = R.string.astronomy_shadow_name;
    }

    /**
     * Clearing first makes a repeat call rebuild the map rather than add to it; a new key here
     * needs a matching key in fillLabels.
     */
    public void fillNames() {
        names.clear();
        names.put(0, sunMoonName);
        names.put(1, easterDateName);
        names.put(2, easterYearsName);
        names.put(3, seasonsName);
        names.put(4, shadowName);
    }

    public void fillLabels() {
        labels.clear();
        labels.put(0, R.string.astronomy_sunmoon_label);
        labels.put(1, R.string.astronomy_easterdate_label);
        labels.put(2, R.string.astronomy_easteryears_label);
        labels.put(3, R.string.astronomy_seasons_label);
        labels.put(4, R.string.astronomy_shadow_label);
    }

}
