/*
 * Turns a latitude/longitude pair into readable text in one of several notations: degree forms,
 * Geohash, Maidenhead, Swiss grid, Gauss-Krüger, UTM, MGRS and Mercator. Each full method asks a
 * geodesy helper for the converted values, builds display text, writes it into the given TextView,
 * makes the view visible and returns a compact form without labels. The shorter overloads fill in
 * false for the add and src flags and delegate to the full method. add keeps the view's current
 * text in front of the new block, and src switches from a spaced block layout to compact lines
 * starting with " - ". Any exception is reported through ErrorDisplay and ends in a null return;
 * mapDigit is a separate pure index helper.
 */
package alrinix.gcc.coordinates;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.geodesy.AngleConverter;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.GaussKrugerConverter;
import alrinix.gcc.geodesy.GeohashCodec;
import alrinix.gcc.geodesy.MaidenheadDecoder;
import alrinix.gcc.geodesy.MercatorConverter;
import alrinix.gcc.geodesy.SwissGridConverter;
import alrinix.gcc.geodesy.UtmConverter;

/**
 * Every member is static, so callers use the methods without an instance; the only shared state is
 * the line separator below.
 */
public class CoordinateFormatter {
    /**
     * Read once when the class loads, so every method and both layouts end their lines the same
     * way.
     */
    private static String lineSeparator = System
	    .getProperty("line.separator");
    
    // Returns the value at targetIndex of 0..10 with sourceType left out, or -1.
    public static int mapDigit (int sourceType, int targetIndex) {
	// Same as targetIndex < sourceType ? targetIndex : targetIndex + 1 for sourceType 0..10 and
	// targetIndex 0..9. For example, sourceType 4 yields 0,1,2,3,5,6,7,8,9,10 for targetIndex
	// 0..9, so targetIndex 4 maps to 5. Any pair outside those ranges falls through to -1,
	// including targetIndex 10.
	if ((sourceType == 0) && (targetIndex == 0)) 	   return 1;
	if ((sourceType == 0) && (targetIndex == 1))	   return 2;     
	if ((sourceType == 0) && (targetIndex == 2)) 	   return 3;
	if ((sourceType == 0) && (targetIndex == 3)) 	   return 4;
	if ((sourceType == 0) && (targetIndex == 4)) 	   return 5;  
	if ((sourceType == 0) && (targetIndex == 5)) 	   return 6;  
	if ((sourceType == 0) && (targetIndex == 6)) 	   return 7;  
	if ((sourceType == 0) && (targetIndex == 7)) 	   return 8;  
	if ((sourceType == 0) && (targetIndex == 8)) 	   return 9;  
	if ((sourceType == 0) && (targetIndex == 9)) 	   return 10;  
  	// Within each sourceType group the returned value equals targetIndex until targetIndex reaches
  	// sourceType, then runs one higher; this group skips 1.
  	if ((sourceType == 1) && (targetIndex == 0))		return 0;
	if ((sourceType == 1) && (targetIndex == 1))		return 2;
	if ((sourceType == 1) && (targetIndex == 2))		return 3;
	if ((sourceType == 1) && (targetIndex == 3))		return 4;
	if ((sourceType == 1) && (targetIndex == 4))		return 5;
	if ((sourceType == 1) && (targetIndex == 5))		return 6;
	if ((sourceType == 1) && (targetIndex == 6))		return 7;
	if ((sourceType == 1) && (targetIndex == 7))		return 8;
	if ((sourceType == 1) && (targetIndex == 8))		return 9;     
	if ((sourceType == 1) && (targetIndex == 9))		return 10;
	if ((sourceType == 2) && (targetIndex == 0)) 		return 0;
	if ((sourceType == 2) && (targetIndex == 1)) 		return 1;
	if ((sourceType == 2) && (targetIndex == 2)) 		return 3;
	if ((sourceType == 2) && (targetIndex == 3)) 		return 4;
	if ((sourceType == 2) && (targetIndex == 4)) 		return 5;
	if ((sourceType == 2) && (targetIndex == 5)) 		return 6;
	if ((sourceType == 2) && (targetIndex == 6)) 		return 7;     
	if ((sourceType == 2) && (targetIndex == 7)) 		return 8;     
	if ((sourceType == 2) && (targetIndex == 8)) 		return 9;     
	if ((sourceType == 2) && (targetIndex == 9)) 		return 10;     
	if ((sourceType == 3) && (targetIndex == 0)) 		return 0;
	if ((sourceType == 3) && (targetIndex == 1)) 		return 1;
	if ((sourceType == 3) && (targetIndex == 2)) 		return 2;
	if ((sourceType == 3) && (targetIndex == 3)) 		return 4;
	if ((sourceType == 3) && (targetIndex == 4)) 		return 5;
	if ((sourceType == 3) && (targetIndex == 5)) 		return 6;
	if ((sourceType == 3) && (targetIndex == 6)) 		return 7;
	if ((sourceType == 3) && (targetIndex == 7)) 		return 8;
	if ((sourceType == 3) && (targetIndex == 8)) 		return 9;
	if ((sourceType == 3) && (targetIndex == 9)) 		return 10;
	if ((sourceType == 4) && (targetIndex == 0)) 		return 0;
	if ((sourceType == 4) && (targetIndex == 1)) 		return 1;
	if ((sourceType == 4) && (targetIndex == 2)) 		return 2;
	if ((sourceType == 4) && (targetIndex == 3)) 		return 3;
	if ((sourceType == 4) && (targetIndex == 4)) 		return 5;
	if ((sourceType == 4) && (targetIndex == 5)) 		return 6;
	if ((sourceType == 4) && (targetIndex == 6)) 		return 7;
	if ((sourceType == 4) && (targetIndex == 7)) 		return 8;     
	if ((sourceType == 4) && (targetIndex == 8)) 		return 9;     
	if ((sourceType == 4) && (targetIndex == 9)) 		return 10;    
	if ((sourceType == 5) && (targetIndex == 0)) 		return 0;
	if ((sourceType == 5) && (targetIndex == 1)) 		return 1;
	if ((sourceType == 5) && (targetIndex == 2)) 		return 2;
	if ((sourceType == 5) && (targetIndex == 3)) 		return 3;
	if ((sourceType == 5) && (targetIndex == 4)) 		return 4;
	if ((sourceType == 5) && (targetIndex == 5)) 		return 6;
	if ((sourceType == 5) && (targetIndex == 6)) 		return 7;
	if ((sourceType == 5) && (targetIndex == 7)) 		return 8;
	if ((sourceType == 5) && (targetIndex == 8)) 		return 9;
	if ((sourceType == 5) && (targetIndex == 9)) 		return 10;
	if ((sourceType == 6) && (targetIndex == 0)) 		return 0;
	if ((sourceType == 6) && (targetIndex == 1)) 		return 1;
	if ((sourceType == 6) && (targetIndex == 2)) 		return 2;
	if ((sourceType == 6) && (targetIndex == 3)) 		return 3;
	if ((sourceType == 6) && (targetIndex == 4)) 		return 4;
	if ((sourceType == 6) && (targetIndex == 5)) 		return 5;
	if ((sourceType == 6) && (targetIndex == 6)) 		return 7;
	if ((sourceType == 6) && (targetIndex == 7)) 		return 8;
	if ((sourceType == 6) && (targetIndex == 8)) 		return 9;
	if ((sourceType == 6) && (targetIndex == 9)) 		return 10;
	if ((sourceType == 7) && (targetIndex == 0)) 		return 0;
	if ((sourceType == 7) && (targetIndex == 1)) 		return 1;
	if ((sourceType == 7) && (targetIndex == 2)) 		return 2;
	if ((sourceType == 7) && (targetIndex == 3)) 		return 3;
	if ((sourceType == 7) && (targetIndex == 4)) 		return 4;
	if ((sourceType == 7) && (targetIndex == 5)) 		return 5;
	if ((sourceType == 7) && (targetIndex == 6)) 		return 6;
	if ((sourceType == 7) && (targetIndex == 7)) 		return 8;
	if ((sourceType == 7) && (targetIndex == 8)) 		return 9;
	if ((sourceType == 7) && (targetIndex == 9)) 		return 10;
	if ((sourceType == 8) && (targetIndex == 0)) 		return 0;
	if ((sourceType == 8) && (targetIndex == 1)) 		return 1;
	if ((sourceType == 8) && (targetIndex == 2)) 		return 2;
	if ((sourceType == 8) && (targetIndex == 3)) 		return 3;
	if ((sourceType == 8) && (targetIndex == 4)) 		return 4;
	if ((sourceType == 8) && (targetIndex == 5)) 		return 5;
	if ((sourceType == 8) && (targetIndex == 6)) 		return 6;
	if ((sourceType == 8) && (targetIndex == 7)) 		return 7;
	if ((sourceType == 8) && (targetIndex == 8)) 		return 9;
	if ((sourceType == 8) && (targetIndex == 9)) 		return 10;
	if ((sourceType == 9) && (targetIndex == 0)) 		return 0;
	if ((sourceType == 9) && (targetIndex == 1)) 		return 1;
	if ((sourceType == 9) && (targetIndex == 2)) 		return 2;
	if ((sourceType == 9) && (targetIndex == 3)) 		return 3;
	if ((sourceType == 9) && (targetIndex == 4)) 		return 4;
	if ((sourceType == 9) && (targetIndex == 5)) 		return 5;
	if ((sourceType == 9) && (targetIndex == 6)) 		return 6;
	if ((sourceType == 9) && (targetIndex == 7)) 		return 7;
	if ((sourceType == 9) && (targetIndex == 8)) 		return 8;
	if ((sourceType == 9) && (targetIndex == 9)) 		return 10;
	// For sourceType 10 the skipped value lies past the end, so targetIndex 0..9 map to themselves
	// and nothing returns 10.
	if ((sourceType == 10) && (targetIndex == 0)) 	return 0;
	if ((sourceType == 10) && (targetIndex == 1)) 	return 1;
	if ((sourceType == 10) && (targetIndex == 2)) 	return 2;
	if ((sourceType == 10) && (targetIndex == 3)) 	return 3;
	if ((sourceType == 10) && (targetIndex == 4)) 	return 4;
	if ((sourceType == 10) && (targetIndex == 5)) 	return 5;
	if ((sourceType == 10) && (targetIndex == 6)) 	return 6;
	if ((sourceType == 10) && (targetIndex == 7)) 	return 7;
	if ((sourceType == 10) && (targetIndex == 8)) 	return 8;
	if ((sourceType == 10) && (targetIndex == 9)) 	return 9;

	// Reached for negative inputs, sourceType above 10 or targetIndex above 9, so callers must
	// test for -1 before using the result as a digit.
	return -1;	
    }
    
    /**
     * Convenience overload: add is false, so the view's previous text is replaced rather than
     * extended, and the block layout is used.
     */
    public static String formatDegrees (Activity activity, TextView text,
	    double lat, double lon) {
	return formatDegrees(activity, text, lat, lon, false);
    }
    
    public static String formatDecimal (Activity activity, TextView text,
	    double lat, double lon) {
	return formatDecimal(activity, text, lat, lon, false);
    }
    
    public static String formatGeohash (Activity activity, TextView text,
	    double lat, double lon) {
	return formatGeohash(activity, text, lat, lon, false);
    }
    
    public static String formatMercator (Activity activity, TextView text, 
	    double lat, double lon, Ellipsoid e) {
	return formatMercator(activity, text, lat, lon, e, false);
    }
    
    public static String formatUtm (Activity activity, TextView text, 
	    double lat, double lon, Ellipsoid e) {
	return formatUtm(activity, text, lat, lon, e, false);
    }
    
    public static String formatMgrs (Activity activity, TextView text, 
	    double lat, double lon, Ellipsoid e) {
	return formatMgrs(activity, text, lat, lon, e, false);
    }
    
    public static String formatMaidenhead (Activity activity, TextView text,
	    double lat, double lon) {
	return formatMaidenhead(activity, text, lat, lon, false);
    }
    
    public static String formatSwissGrid (Activity activity, TextView text,
	    double lat, double lon, int type) {
	return formatSwissGrid(activity, text, lat, lon, type, false);
    }
    
    public static String formatSwissGridPlus (Activity activity, TextView text,
	    double lat, double lon, int type) {
	return formatSwissGridPlus(activity, text, lat, lon, type, false);
    }
    
    public static String formatGaussKrueger (Activity activity, TextView text,
	    double lat, double lon, int gk, int ch) {
	return formatGaussKrueger(activity, text, lat, lon, gk, ch, false);
    }
    
    /**
     * The four-argument Maidenhead overload reaches this one, which adds src false before calling
     * the full method.
     */
    public static String formatMaidenhead (Activity activity, TextView text,
	    double lat, double lon, boolean add) {
	return formatMaidenhead(activity, text, lat, lon, add, false);
    }
    
    public static String formatDegrees (Activity activity, TextView text,
	    double lat, double lon, boolean add) {
	return formatDegrees(activity, text, lat, lon, add, false);
    }
    
    public static String formatDms (Activity activity, TextView text,
	    double lat, double lon) {
	return formatDms(activity, text, lat, lon, false);
    }
    
    public static String formatDms (Activity activity, TextView text, 
	    double lat, double lon, boolean add) {
	return formatDms(activity, text, lat, lon, add, false);
    }
    
    /**
     * Degrees, minutes and seconds with a hemisphere letter. The labels come from string
     * resources, and the seconds precision comes from a Settings object built on each call. Only
     * the first fractional setting, decimalDegDms, is used here.
     */
    public static String formatDms (Activity activity, TextView text, 
	    double lat, double lon, boolean add, boolean src) {
	try {
	    Settings s = new Settings(activity);
	    Resources res = activity.getResources();
	    String sLat = res.getString(R.string.coordinates_latitude);
	    String sLon = res.getString(R.string.coordinates_longitude);
	    // The hemisphere letter comes from the sign of the input, and the parts are taken from
	    // the absolute values. Zero, including -0.0, counts as north or east.
	    boolean isSouth    = (lat < 0) ? true : false;
	    boolean isWest     = (lon < 0) ? true : false;
	    double gradLat    = Math.abs(lat);
	    double gradLon    = Math.abs(lon);
	    // The converter receives the absolute value, so indices 0, 1 and 2 are printed as
	    // non-negative degrees, minutes and seconds; the sign survives only in isSouth and isWest.
	    double[] latInfo = AngleConverter.toDegreesMinutesSeconds(gradLat);
	    double[] lonInfo = AngleConverter.toDegreesMinutesSeconds(gradLon);
	    StringBuilder b = new StringBuilder();
	    StringBuilder s1 = new StringBuilder();
	    StringBuilder s2 = new StringBuilder();
	    // Block layout: the label sits on its own line after a blank line, followed by the value
	    // line.
	    if (!src) {
		// With add, the old text is followed by two separators, and the label then adds a third,
		// so two empty lines separate the entries: "old\n\n\nLatitude\n...".
		if (add) { b.append(text.getText());
		    b.append(lineSeparator+lineSeparator); }
		b.append(lineSeparator + sLat + lineSeparator);
		String min = TextUtils.toTrimmedString(latInfo[1]);
		// A one-character minutes string such as "5" becomes "05". Longer strings are left as they
		// are, so the minutes field is at least two characters wide.
		if (min.length() == 1) min = "0"+min;
		s1.append(isSouth ? "S " : "N ");
		s1.append(TextUtils.toTrimmedString(latInfo[0]));
		s1.append("\u00B0 ");
		s1.append(min);
		s1.append("' ");
		// Seconds go through formatFixed with the decimalDegDms setting, while degrees and minutes
		// use toTrimmedString.
		s1.append(TextUtils.formatFixed(latInfo[2], 
			s.decimalDegDms, false));
		s1.append("\"");
		// s1 holds only the formatted latitude, without its label, so it can be reused in the
		// return value.
		b.append(s1.toString() + lineSeparator);
		b.append(lineSeparator + sLon + lineSeparator);
		min = TextUtils.toTrimmedString(lonInfo[1]);
		if (min.length() == 1) min = "0"+min;
		s2.append(isWest ? "W " : "E ");
		s2.append(TextUtils.toTrimmedString(lonInfo[0]));
		s2.append("\u00B0 ");
		s2.append(min);
		s2.append("' ");
		s2.append(TextUtils.formatFixed(lonInfo[2], 
			s.decimalDegDms, false));
		s2.append("\"");
		b.append(s2.toString() + lineSeparator);
	    } else {
		// Compact layout: no separator is put after the old text. The DMS, degree and decimal
		// forms each end with a line separator, so chaining them keeps one entry per line.
		if (add) b.append(text.getText());
		// Label and value share one line here, e.g. " - Latitude N 47° 03' ..." followed by a
		// separator.
		b.append(" - " + sLat + " ");
		String min = TextUtils.toTrimmedString(latInfo[1]);
		if (min.length() == 1) min = "0"+min;
		s1.append(isSouth ? "S " : "N ");
		s1.append(TextUtils.toTrimmedString(latInfo[0]));
		s1.append("\u00B0 ");
		s1.append(min);
		s1.append("' ");
		s1.append(TextUtils.formatFixed(latInfo[2], 
			s.decimalDegDms, false));
		s1.append("\"");
		b.append(s1.toString() + lineSeparator);
		b.append(" - " + sLon + " ");
		min = TextUtils.toTrimmedString(lonInfo[1]);
		if (min.length() == 1) min = "0"+min;
		s2.append(isWest ? "W " : "E ");
		s2.append(TextUtils.toTrimmedString(lonInfo[0]));
		s2.append("\u00B0 ");
		s2.append(min);
		s2.append("' ");
		s2.append(TextUtils.formatFixed(lonInfo[2], 
			s.decimalDegDms, false));
		s2.append("\"");
		b.append(s2.toString() + lineSeparator);
	    }
	    // The assembled text replaces the view's whole content, even when add is set; the old text
	    // survives only because it was copied into b.
	    text.setText(b.toString());
	    text.setVisibility(View.VISIBLE);
	    // Returns just the two value strings joined by a space, e.g. "N <deg>° <min>' <sec>\" E
	    // <deg>° <min>' <sec>\"", with no labels or separators.
	    return s1.toString() + " " + s2.toString();
	} catch (Exception e) {
	    // Any exception from settings, resources, conversion or the view ends here and is reported
	    // with this format's tag and number. Callers get null and must check for it before using
	    // the result.
	    ErrorDisplay.showError(activity, "print", "coord.p", 3, 
		    "returnDMS", e);
	    return null;
	}
    }
    
    /**
     * Degrees and decimal minutes. Unlike the DMS form, the signed coordinate goes to the
     * converter and only the degree part is made absolute afterwards.
     */
    public static String formatDegrees (Activity activity, TextView text,
	    double lat, double lon, boolean add, boolean src) {
	try {
	    Settings s = new Settings(activity);
	    Resources res = activity.getResources();
	    String sLat = res.getString(R.string.coordinates_latitude);
	    String sLon = res.getString(R.string.coordinates_longitude);
	    // Index 0 is printed as degrees and index 1 as minutes, with decimalDegDms giving the
	    // minutes precision.
	    double[] LatInfo = AngleConverter.toDegreesMinutes(lat);
	    double[] LonInfo = AngleConverter.toDegreesMinutes(lon);
	    // The sign test uses the original input, so -0.0 and 0 both give N or E.
	    boolean isSouth = (lat < 0) ? true : false;
	    boolean isWest = (lon < 0) ? true : false;
	    LatInfo[0] = Math.abs(LatInfo[0]);
	    LonInfo[0] = Math.abs(LonInfo[0]);
	    StringBuilder b = new StringBuilder();
	    StringBuilder s1 = new StringBuilder();
	    StringBuilder s2 = new StringBuilder();
	    if (!src) {
		if (add) { b.append(text.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(lineSeparator + sLat + lineSeparator);
		String min = TextUtils.formatFixed(LatInfo[1], s.decimalDegDms, 
			false);
		// The zero padding is decided by the numeric minutes, not by string length. Any value
		// below 10 gets a leading "0", so if formatFixed gives "7.50", the field reads "07.50".
		if (LatInfo[1] < 10) min = "0" + min;
		s1.append(isSouth ? "S " : "N ");
		s1.append(TextUtils.toTrimmedString(LatInfo[0]));
		s1.append("\u00B0 ");
		s1.append(min);
		s1.append("'");
		b.append(s1.toString() + lineSeparator);
		b.append(lineSeparator + sLon + lineSeparator);
		min = TextUtils.formatFixed(LonInfo[1], s.decimalDegDms, false);
		if (LonInfo[1] < 10) min = "0" + min;
		s2.append(isWest ? "W " : "E ");
		s2.append(TextUtils.toTrimmedString(LonInfo[0]));
		s2.append("\u00B0 ");
		s2.append(min);
		s2.append("'");
		b.append(s2.toString() + lineSeparator);
	    } else {
		// Same compact rule as the DMS form: the old text is kept with no added separator.
		if (add) b.append(text.getText());
		b.append(" - " + sLat + " ");
		String min = TextUtils.formatFixed(LatInfo[1], s.decimalDegDms, 
			false);
		if (LatInfo[1] < 10) min = "0" + min;
		s1.append(isSouth ? "S " : "N ");
		s1.append(TextUtils.toTrimmedString(LatInfo[0]));
		s1.append("\u00B0 ");
		s1.append(min);
		s1.append("'");
		b.append(s1.toString() + lineSeparator);
		b.append(" - " + sLon + " ");
		min = TextUtils.formatFixed(LonInfo[1], s.decimalDegDms, false);
		if (LonInfo[1] < 10) min = "0" + min;
		s2.append(isWest ? "W " : "E ");
		s2.append(TextUtils.toTrimmedString(LonInfo[0]));
		s2.append("\u00B0 ");
		s2.append(min);
		s2.append("'");
		b.append(s2.toString() + lineSeparator);
	    }
	    text.setText(b.toString());
	    text.setVisibility(View.VISIBLE);
	    // Returns the two labelled-free values, e.g. "S <deg>° <min>' E <deg>° <min>'".
	    return s1.toString() + " " + s2.toString();
	} catch (Exception e) {
	    ErrorDisplay.showError (activity, "print", "coord.p", 2, 
		    "returnDEG", e);
	    return null;
	}
    }
    
    public static String formatDecimal (Activity activity, TextView view, 
	    double lat, double lon, boolean add) {
	return formatDecimal(activity, view, lat, lon, add, false);
    }
    
    /**
     * Signed decimal degrees without hemisphere letters, with precision from the decimalDec
     * setting.
     */
    public static String formatDecimal (Activity activity, TextView view, 
	    double lat, double lon, boolean add, boolean src) {
	try {
	    Settings s = new Settings(activity);
	    Resources res = activity.getResources();
	    String sLat = res.getString(R.string.coordinates_latitude);
	    String sLon = res.getString(R.string.coordinates_longitude);
	    // The sign is shown as a "- " prefix (minus and space) in front of the absolute value. For
	    // example, -33.5 prints as "- " followed by the formatted 33.5 and "°".
	    boolean isSouth = (lat < 0) ? true : false;
	    boolean isWest = (lon < 0) ? true : false;
	    double gradLat = Math.abs(lat);
	    double gradLon = Math.abs(lon);
	    StringBuilder b = new StringBuilder();
	    StringBuilder s1 = new StringBuilder();
	    StringBuilder s2 = new StringBuilder();
	    if (!src) {
		if (add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(lineSeparator + sLat + lineSeparator);
		s1.append(isSouth ? "- " : "");
		s1.append(TextUtils.formatFixed(gradLat, s.decimalDec, false));
		s1.append("\u00B0");
		b.append(s1.toString() + lineSeparator);
		b.append(lineSeparator + sLon + lineSeparator);
		s2.append(isWest ? "- " : "");
		s2.append(TextUtils.formatFixed(gradLon, s.decimalDec, false));
		s2.append("\u00B0");
		b.append(s2.toString() + lineSeparator);
	    } else {
		if (add) b.append(view.getText());
		b.append(" - " + sLat + " ");
		s1.append(isSouth ? "- " : "");
		s1.append(TextUtils.formatFixed(gradLat, s.decimalDec, false));
		s1.append("\u00B0");
		b.append(s1.toString() + lineSeparator);
		b.append(" - " + sLon + " ");
		s2.append(isWest ? "- " : "");
		s2.append(TextUtils.formatFixed(gradLon, s.decimalDec, false));
		s2.append("\u00B0");
		b.append(s2.toString() + lineSeparator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    // The returned string keeps the "- " prefix, so a southern, western point comes back as "-
	    // <lat>° - <lon>°".
	    return s1.toString() + " " + s2.toString();
	} catch (Exception e) {
	    ErrorDisplay.showError (activity, "print", "coord.p", 1, 
		    "returnDEC", e);
	    return null;
	}
    }
    
    public static String formatGeohash (Activity activity, TextView view, 
	    double lat, double lon, boolean add) {
	return formatGeohash(activity, view, lat, lon, add, false);
    }
    
    /**
     * A new GeohashCodec is created on every call, and its encoded string is both shown and
     * returned.
     */
    public static String formatGeohash (Activity activity, TextView view, 
	    double lat, double lon, boolean add, boolean src) {
	try {
	    GeohashCodec codec = new GeohashCodec();
	    String locator = codec.encode(lat, lon);
	    StringBuilder b = new StringBuilder();
	    if(!src) {
		if (add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		// Unlike the angle forms, the block layout here does not end with a line separator after
		// the locator, so a later add call's two separators follow the locator directly.
		b.append(lineSeparator + "Geohash:" + lineSeparator);
		b.append("" + locator);
	    } else {
		if (add) b.append(view.getText());
		// In compact layout the heading and the locator are on separate " - " lines.
		b.append(" - Geohash:" + lineSeparator);
		b.append(" - " + locator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    return locator;
	} catch (Exception e) {
	    // Errors from encoding or from the view go to ErrorDisplay and yield null.
	    ErrorDisplay.showError(activity, "print", "coord.p", 8, "returnMH", 
		    e);
	    return null;
	}
    }
    
    /**
     * Maidenhead locator from the static MaidenheadDecoder.toLocator. The heading is a fixed
     * English text, not a string resource.
     */
    public static String formatMaidenhead (Activity activity, TextView view, 
	    double lat, double lon, boolean add, boolean src) {
	try {
	    String locator = MaidenheadDecoder.toLocator(lat, lon);
	    StringBuilder b = new StringBuilder();
	    if(!src) {
		if (add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(lineSeparator + "Maidenhead (QTH-Locator):" + 
			lineSeparator);
		// As with Geohash, no separator follows the locator in the block layout.
		b.append("" + locator);
	    } else {
		if (add) b.append(view.getText());
		b.append(" - Maidenhead (QTH-Locator):" + lineSeparator);
		b.append(" - " + locator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    return locator;
	} catch (Exception e) {
	    ErrorDisplay.showError(activity, "print", "coord.p", 8, "returnMH", 
		    e);
	    return null;
	}
    }
    
    public static String formatSwissGrid (Activity a, TextView view, 
	    double lat, double lon, int unit, boolean add) {
	return formatSwissGrid(a, view, lat, lon, unit, add, false);
    }
    
    /**
     * CH1903 output: the false argument selects the older frame, and formatSwissGridPlus passes
     * true. unit is handed through to the converter unchanged.
     */
    public static String formatSwissGrid (Activity a, TextView view, 
	    double lat, double lon, int unit, boolean add, boolean src) {
	try {
	    double[] grid = SwissGridConverter.toSwissGrid(lat, lon, false, unit);
	    StringBuilder b = new StringBuilder();
	    if (!src) {
		if(add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(lineSeparator + "Swiss Grid (CH1903):" + lineSeparator);
		// grid[0] is labelled Y and grid[1] X, each shown with formatFixed at precision 4.
		b.append("Y: " + TextUtils.formatFixed(grid[0], 4, false));
		b.append(lineSeparator);
		b.append("X: " + TextUtils.formatFixed(grid[1], 4, false));
		b.append(lineSeparator);
	    } else {
		if (add) b.append(view.getText());
		b.append(" - Swiss Grid (CH1903):" + lineSeparator);
		b.append(" - Y: " + TextUtils.formatFixed(grid[0], 4, false));
		b.append(lineSeparator);
		b.append(" - X: " + TextUtils.formatFixed(grid[1], 4, false));
		b.append(lineSeparator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    // The return value uses plain double-to-string conversion, not the 4-digit formatting
	    // shown in the view. The caller may therefore get more or fewer fractional digits than are
	    // displayed, or exponent notation for very large or small values.
	    return grid[0] + " " + grid[1];
	} catch (Exception e) {
	    ErrorDisplay.showError(a, "print", "coord.p", 6, "returnSG", e);
	    return null;
	}	
    }
    
    public static String formatSwissGridPlus (Activity a, TextView view, 
	    double lat, double lon, int unit, boolean add) {
	return formatSwissGridPlus(a, view, lat, lon, unit, add, false);
    }
    
    /**
     * Same flow as formatSwissGrid, but with the true flag passed to toSwissGrid, and the values
     * are labelled E and N.
     */
    public static String formatSwissGridPlus (Activity a, TextView view, 
	    double lat, double lon, int unit, boolean add, boolean src) {
	try {
	    double[] grid = SwissGridConverter.toSwissGrid(lat, lon, true, unit);
	    StringBuilder b = new StringBuilder();
	    if (!src) {
		if(add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(lineSeparator + "Swiss Grid (CH1903+):" + 
			lineSeparator);
		b.append("E: " + TextUtils.formatFixed(grid[0], 4, false));
		b.append(lineSeparator);
		b.append("N: " + TextUtils.formatFixed(grid[1], 4, false));
		b.append(lineSeparator);
	    } else {
		if (add) b.append(view.getText());
		b.append(" - Swiss Grid (CH1903+):" + lineSeparator);
		b.append(" - E: " + TextUtils.formatFixed(grid[0], 4, false));
		b.append(lineSeparator);
		b.append(" - N: " + TextUtils.formatFixed(grid[1], 4, false));
		b.append(lineSeparator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    // Like the CH1903 form, this returns the unformatted doubles as "E N".
	    return grid[0] + " " + grid[1];
	} catch (Exception e) {
	    ErrorDisplay.showError(a, "print", "coord.p", 7, "returnSGP", e);
	    return null;
	}
    }
    
    /**
     * The short overload at the top takes gk and ch and passes them here as ksIndex and unit.
     */
    public static String formatGaussKrueger (Activity a, TextView view, 
	    double lat, double lon, int ksIndex, int unit, boolean add) {
	return formatGaussKrueger(a, view, lat, lon, ksIndex, unit, add, 
		false);
    }
    
    /**
     * Gauss-Krüger via GaussKrugerConverter, with the third argument fixed at 0.0. ksIndex is
     * passed to the converter and is also shown in the heading, so ksIndex 3 gives "Gauß-Krüger
     * (GK3):".
     */
    public static String formatGaussKrueger (Activity a, TextView view, 
	    double lat, double lon, int ksIndex, int unit, boolean add, 
	    boolean src) {
	try {
	    double[] gauss = GaussKrugerConverter.toGaussKruger(lat, lon, 0.0, 
		    ksIndex, unit);
	    StringBuilder b = new StringBuilder();
	    if (!src) {
		if (add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(lineSeparator + "Gau\u00DF-Kr\u00FCger (GK" + ksIndex 
			+ "):" + lineSeparator);
		// The block layout prints X (gauss[1]) before Y (gauss[0]), while the compact layout below
		// prints Y first. The labels stay bound to the same indices in both layouts.
		b.append("X: " + TextUtils.formatFixed(gauss[1], 4, false));
		b.append(lineSeparator);
		b.append("Y: " + TextUtils.formatFixed(gauss[0], 4, false));
		b.append(lineSeparator);
	    } else {
		if (add) b.append(view.getText());
		b.append(" - Gau\u00DF-Kr\u00FCger (GK" + ksIndex 
			+ "):" + lineSeparator);
		b.append(" - Y: " + TextUtils.formatFixed(gauss[0], 4, false));
		b.append(lineSeparator);
		b.append(" - X: " + TextUtils.formatFixed(gauss[1], 4, false));
		b.append(lineSeparator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    // The return order is Y then X (gauss[0], gauss[1]), as raw doubles.
	    return gauss[0] + " " + gauss[1];
	} catch (Exception e) {
	    ErrorDisplay.showError(a, "print", "coord.p", 9, "returnGK", e);
	    return null;
	}
    }
    
    public static String formatUtm (Activity a, TextView view, 
	    double lat, double lon, Ellipsoid e, boolean add) {
	return formatUtm(a, view, lat, lon, e, add, false);
    }
    
    /**
     * UTM from latLonToGrid with the false flag. The first two array elements are printed via
     * toString, and the last two as numbers at precision 4.
     */
    public static String formatUtm (Activity a, TextView view, 
	    double lat, double lon, Ellipsoid el, boolean add, boolean src) {
	try {
	    Object[] utm = UtmConverter.latLonToGrid(lat, lon, false, el);
	    // The (double) casts require utm[2] and utm[3] to be Double objects. Any other type throws
	    // a ClassCastException, which the catch below turns into an error report and a null
	    // return.
	    String s = utm[0].toString() + " " + utm[1].toString() + " "
		    + TextUtils.formatFixed((double) utm[2], 4, false) + " "
		    + TextUtils.formatFixed((double) utm[3], 4, false);
	    StringBuilder b = new StringBuilder();
	    // No heading is written for UTM. The two layouts differ only in the blank-line separators
	    // after old text when add is set.
	    if (!src) {
		if (add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(s);
		b.append(lineSeparator);
	    } else {
		if (add) b.append(view.getText());
		b.append(s);
		b.append(lineSeparator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    // The returned string is exactly the displayed value line, unlike the grid forms that
	    // return raw doubles.
	    return s;
	} catch (Exception e) {
	    ErrorDisplay.showError(a, "print", "coord.p", 4, "returnUTM", e);
	    return null;
	}
    }
    
    public static String formatMgrs (Activity a, TextView view, 
	    double lat, double lon, Ellipsoid el, boolean add) {
	return formatMgrs(a, view, lat, lon, el, add, false);
    }
    
    /**
     * MGRS uses the same converter with the true flag and reads five elements: three printed via
     * toString and two cast to double, which must be Double objects.
     */
    public static String formatMgrs (Activity a, TextView view, 
	    double lat, double lon, Ellipsoid el, boolean add, boolean src) {
	try {
	    Object[] mgrs = UtmConverter.latLonToGrid(lat, lon, true, el);
	    String s = mgrs[0].toString() + " " + mgrs[1].toString() + " "
		    + mgrs[2].toString() + " " 
		    + TextUtils.formatFixed((double) mgrs[3], 4, false) + " "
		    + TextUtils.formatFixed((double) mgrs[4], 4, false);
	    StringBuilder b = new StringBuilder();
	    if (!src) {
		if (add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(s);
		b.append(lineSeparator);
	    } else {
		if (add) b.append(view.getText());
		b.append(s);
		b.append(lineSeparator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    // As with UTM, the returned text matches the displayed line.
	    return s;
	} catch (Exception e) {
	    ErrorDisplay.showError(a, "print", "coord.p", 5, "returnMGRS", e);
	    return null;
	}
    }
    
    public static String formatMercator (Activity a, TextView view, 
	    double lat, double lon, Ellipsoid e, boolean add) {
	return formatMercator(a, view, lat, lon, e, add, false);
    }
    
    /**
     * Mercator values from MercatorConverter for the given ellipsoid; mcator[0] is labelled Y and
     * mcator[1] X.
     */
    public static String formatMercator (Activity a, TextView view, 
	    double lat, double lon, Ellipsoid el, boolean add, boolean src) {
	try {
	    double[] mcator = MercatorConverter.toMercator(lat, lon, el);
	    StringBuilder b = new StringBuilder();
	    if (!src) {
		if (add) { b.append(view.getText());
		b.append(lineSeparator + lineSeparator); }
		b.append(lineSeparator + "Mercator:" + lineSeparator);
		b.append("Y: " + TextUtils.formatFixed(mcator[0], 4, false));
		b.append(lineSeparator);
		b.append("X: " + TextUtils.formatFixed(mcator[1], 4, false));
		b.append(lineSeparator);
	    } else {
		if (add) b.append(view.getText());
		b.append(" - Mercator:" + lineSeparator);
		b.append(" - Y: " + TextUtils.formatFixed(mcator[0], 4, false));
		b.append(lineSeparator);
		b.append(" - X: " + TextUtils.formatFixed(mcator[1], 4, false));
		b.append(lineSeparator);
	    }
	    view.setText(b.toString());
	    view.setVisibility(View.VISIBLE);
	    // Returns the raw doubles as "Y X", without the 4-digit formatting used in the view.
	    return mcator[0] + " " + mcator[1];
	} catch (Exception e) {
	    // Failures report error number 10 with this method's tag and return null.
	    ErrorDisplay.showError(a, "print", "coord.p", 10, "returnMercator", 
		    e);
	    return null;
	}
    }
}
