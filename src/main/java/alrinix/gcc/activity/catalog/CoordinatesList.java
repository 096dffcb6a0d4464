/*
 * Keeps seventeen coordinate tools in a fixed display order, with each tool's name id, label id
 * and icon file name stored under one integer key. The constructor runs loadNames, fillNames,
 * fillLabels and fillIcons in that order. fillNames copies the name fields, so it must follow
 * loadNames or every stored name would be null. Position comes from the keys in the fill methods,
 * not from the order of fields or assignments, and the settings entry takes the last key.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

/**
 * Three maps share keys 0 to 16. Names and labels hold string resource ids, and icons holds file
 * names as strings. Adding an entry means adding a matching key in all three.
 */
public class CoordinatesList extends ItemGroup {

    /**
     * Values are copied from the name fields, so reassigning a field later does not change this
     * map until fillNames runs again.
     */
    public HashMap<Integer, Integer> names = new HashMap<>(); //! name

    /**
     * Label ids are written straight from resources and do not depend on loadNames.
     */
    public HashMap<Integer, Integer> labels = new HashMap<>(); //! activity label

    /**
     * Values are plain file names, not resource ids, and key 16 maps to null.
     */
    public HashMap<Integer, String> icons = new HashMap<>(); //! icon

    /**
     * Name string ids, declared and assigned in different orders; neither order affects where a
     * tool appears.
     */
    public Integer converterName;
    public Integer distanceName;
    public Integer intersectionName;
    public Integer resectionName;
    public Integer intersectionBearingName;
    public Integer intersectionDistanceTwoName;
    public Integer intersectionDistanceThreeName;
    public Integer intersectionCircleName;
    public Integer intersectionLinesName;
    public Integer midpointName;
    public Integer crossBearingName;
    public Integer projectionName;
    public Integer threePointCenterName;
    public Integer equilateralTriangleName;
    public Integer dateConverterName;
    public Integer geohashName;
    public Integer settingsName;

    /**
     * All four fill steps run at construction, so the maps are complete as soon as the object
     * exists.
     */
    public CoordinatesList() {
        loadNames();
        fillNames();
        fillLabels();
        fillIcons();
    }

    /**
     * Assignment order here is free: geohashName is set third but ends up under key 15 in
     * fillNames.
     */
    public void loadNames() {
        converterName = R.string.coordinates_type_converter;
        dateConverterName = R.string.coordinates_type_date_converter;
        geohashName = R.string.coordinates_type_geohash;
        distanceName = R.string.coordinates_type_distance;
        intersectionBearingName = R.string.coordinates_type_intersection_bearing;
        crossBearingName = R.string.coordinates_type_cross_bearing;
        intersectionDistanceTwoName = R.string.coordinates_type_intersection_distance_two;
        intersectionDistanceThreeName = R.string.coordinates_type_intersection_distance_three;
        intersectionCircleName = R.string.coordinates_type_intersection_circle;
        intersectionLinesName = R.string.coordinates_type_intersection_lines;
        midpointName = R.string.coordinates_type_midpoint;
        projectionName = R.string.coordinates_type_projection;
        intersectionName = R.string.coordinates_type_intersection;
        resectionName = R.string.coordinates_type_resection;
        threePointCenterName = R.string.coordinates_type_threepointcenter;
        equilateralTriangleName = R.string.coordinates_type_equilateraltriangle;
        settingsName = R.string.coordinates_settings;
    }

    /**
     * Each key is the tool's position; for example key 4 holds threePointCenterName, and key 16,
     * the highest, holds the settings entry.
     */
    public void fillNames() {
        names.clear();
        names.put(0, converterName);
        names.put(1, distanceName);
        names.put(2, projectionName);
        names.put(3, midpointName);
        names.put(4, threePointCenterName);
        names.put(5, crossBearingName);
        names.put(6, intersectionBearingName);
        names.put(7, intersectionDistanceTwoName);
        names.put(8, intersectionDistanceThreeName);
        names.put(9, intersectionCircleName);
        names.put(10, intersectionLinesName);
        names.put(11, intersectionName);
        names.put(12, resectionName);
        names.put(13, equilateralTriangleName);
        names.put(14, dateConverterName);
        names.put(15, geohashName);
        names.put(16, settingsName);
    }

    /**
     * Keys mirror fillNames one for one: key 5 pairs with crossBearingName and key 12 with
     * resectionName.
     */
    public void fillLabels() {
        labels.clear();
        labels.put(0, R.string.coordinates_type_converter_label);
        labels.put(1, R.string.coordinates_type_distance_label);
        labels.put(2, R.string.coordinates_type_projection_label);
        labels.put(3, R.string.coordinates_type_midpoint_label);
        labels.put(4, R.string.coordinates_type_threepointcenter_label);
        labels.put(5, R.string.coordinates_type_cross_bearing_label);
        labels.put(6, R.string.coordinates_type_intersection_bearing_label);
        labels.put(7, R.string.coordinates_type_intersection_distance_two_label);
        labels.put(8, R.string.coordinates_type_intersection_distance_three_label);
        labels.put(9, R.string.coordinates_type_intersection_circle_label);
        labels.put(10, R.string.coordinates_type_intersection_lines_label);
        labels.put(11, R.string.coordinates_type_intersection_label);
        labels.put(12, R.string.coordinates_type_resection_label);
        labels.put(13, R.string.coordinates_type_equilateraltriangle_label);
        labels.put(14, R.string.coordinates_type_date_converter_label);
        labels.put(15, R.string.coordinates_type_geohash_label);
        labels.put(16, R.string.coordinates_settings_label);
    }

    /**
     * Icons are stored as file names such as "2midpoint.png", not as drawable ids, so a reader
     * must load them by name; key 3 belongs to midpointName and key 4 to threePointCenterName.
     */
    public void fillIcons() {
        icons.clear();
        icons.put(0, "converter.png");
        icons.put(1, "distance.png");
        icons.put(2, "projection.png");
        icons.put(3, "2midpoint.png");
        icons.put(4, "3midpoint.png");
        icons.put(5, "crossbearing.png");
        icons.put(6, "angleintersect.png");
        icons.put(7, "2distintersect.png");
        icons.put(8, "3distintersect.png");
        icons.put(9, "circleintersect.png");
        icons.put(10, "4pointintersect.png");
        icons.put(11, "intersection.png");
        icons.put(12, "resection.png");
        icons.put(13, "equaltriangle.png");
        icons.put(14, "dateconverter.png");
        icons.put(15, "geohash.png");
        // Settings has no icon. The key is still present, so containsKey(16) is true and get(16)
        // returns null, and readers must cope with a null file name.
        icons.put(16, null);
    }

}
