/*
 * Loads display and coordinate preferences from a private SharedPreferences file into public
 * fields, replaces some out-of-range values with defaults, and writes changes back through setters
 * that update both the stored key and the field. The Activity constructor runs the full
 * load-and-validate sequence and derives themeResource from skin and size. The Context constructor
 * only loads the values and checks skin and size, so themeResource stays 0 and coordinatesDefaults
 * stays empty. Each setter commits its own editor and returns the commit result, and setSkin and
 * setSize also recompute themeResource.
 */
package alrinix.gcc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Settings
{
	// enums
	public enum Skin
	{
		carbon,
		dark,
		light,
		gccom
	}

	public enum Size
	{
		small,
		medium,
		big
	}

	public enum Charset
	{
		UTF_8,
		UTF_16_BE,
		UTF_16_LE,
		UTF_16,
		US_ASCII,
		ISO_8859_1
	}

	// vars
	public int coordinatesFormat;
	/**
	 * Index 0 to 5 in Charset enum order, as written by setCharset; getCharsetName looks it up in
	 * the settings_charsets string array.
	 */
	public int charset;
	/**
	 * Holds an R.style resource id rather than an enum ordinal; setSkin maps the Skin enum to
	 * these ids.
	 */
	public int skin;
	/**
	 * Derived style id, set only by updateThemeResource from skin and size.
	 */
	public int themeResource;
	/**
	 * 0 for small, 1 for medium and 2 for big, as written by setSize.
	 */
	public int size;
	/**
	 * Decimal places, kept within 2 to 10 by validateDecimals and setDecimalDec.
	 */
	public int decimalDec;
	public int decimalDegDms;
	public boolean northSouth;
	public boolean eastWest;
	/**
	 * Preferences store this as a float, so a value read back carries only float precision.
	 */
	public double ellipsoidA;
	public double ellipsoidInvF;
	public int ellipsoidType;
	public boolean lock;
	private SharedPreferences prefs = null;
	private String prefName = "gcc.pref";
	/**
	 * Only its length is used, as the count of valid coordinate formats; it is empty unless the
	 * Activity constructor loaded it.
	 */
	private String[] coordinatesDefaults = new String[] {};

	// CONSTRUCTOR & INIT
	public Settings(Activity activity)
	{
		prefs = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// Must be loaded before validateCoordinatesFormat runs, since its length bounds the
		// accepted format index.
		coordinatesDefaults = activity.getResources().getStringArray(R.array.settings_coordinates_defaults);

		// load prefs and validate them
		loadPreferences();

		// Skin and size are checked before updateThemeResource, which only assigns themeResource
		// for the four known skins and for sizes 0 to 2.
		validateSkinAndSize();
		validateCharset();
		updateThemeResource();
		validateCoordinatesFormat();
		validateDecimals();

		validateNorthSouth();
		validateEastWest();
		validateEllipsoidA();
		validateEllipsoidInvF();
		validateEllipsoidType();
		validateLock();
	}

	public Settings(Context context)
	{
		prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

		// load prefs and validate them
		loadPreferences();

		validateSkinAndSize();
	}

	// LOADING & VALIDATION
	private void loadPreferences()
	{
		// Keys are lowercase strings shared with the setters; the defaults apply when a key was
		// never written.
		skin = prefs.getInt("skin", R.style.carbon);
		size = prefs.getInt("size", 0);
		charset = prefs.getInt("charset", 0);
		coordinatesFormat = prefs.getInt("coordinatesformat", 1);
		decimalDec = prefs.getInt("decimaldec", 8);
		decimalDegDms = prefs.getInt("decimaldegdms", 6);
		northSouth = prefs.getBoolean("northsouth", true);
		eastWest = prefs.getBoolean("eastwest", true);

		// getFloat needs a float default; the value widens back to double in the field.
		ellipsoidA = prefs.getFloat("ellipsoid_a", (float) (6378137.0));
		ellipsoidInvF = prefs.getFloat("ellipsoid_invf", (float) (298.2572235636655));
		ellipsoidType = prefs.getInt("ellipsoid_type", 0);
		lock = prefs.getBoolean("lock", false);
	}

	private void validateSkinAndSize()
	{
		// Any id other than the four skin styles, such as a stale stored value, becomes
		// R.style.carbon.
		if (skin != R.style.dark && skin != R.style.light && skin != R.style.gccom)
			skin = R.style.carbon;

		if (size != 1 && size != 2)
			size = 0;
	}

	private void validateCharset()
	{
		if (charset < 0 && charset > 5)
			charset = 0;

	}

	private void updateThemeResource()
	{
		// Small size uses the skin style itself; medium and big pick the matching sized variant,
		// e.g. skin R.style.light with size 2 gives R.style.light_big.
		if (size == 0) // small
		{
			themeResource = skin;
		}
		else if (size == 1) // medium
		{
			if (skin == R.style.carbon)
				themeResource = R.style.carbon_medium;
			if (skin == R.style.dark)
				themeResource = R.style.dark_medium;
			if (skin == R.style.light)
				themeResource = R.style.light_medium;
			if (skin == R.style.gccom)
				themeResource = R.style.gccom_medium;
		}
		else if (size == 2) // big
		{
			if (skin == R.style.carbon)
				themeResource = R.style.carbon_big;
			if (skin == R.style.dark)
				themeResource = R.style.dark_big;
			if (skin == R.style.light)
				themeResource = R.style.light_big;
			if (skin == R.style.gccom)
				themeResource = R.style.gccom_big;
		}
	}

	private void validateCoordinatesFormat()
	{
		// An out-of-range index falls back to format 1; with an empty coordinatesDefaults every
		// stored format fails this check.
		if (coordinatesFormat < 0 || coordinatesFormat >= coordinatesDefaults.length)
			coordinatesFormat = 1;
	}

	private void validateDecimals()
	{
		// Either count outside 2 to 10 reverts to its default, 8 for decimalDec and 6 for
		// decimalDegDms.
		if (decimalDec < 2 || decimalDec > 10)
			decimalDec = 8;

		if (decimalDegDms < 2 || decimalDegDms > 10)
			decimalDegDms = 6;
	}

	private void validateEllipsoidA()
	{
		// Only negative values are replaced; zero passes here, though the setter rejects it.
		if (ellipsoidA < 0.0)
			ellipsoidA = 6378137.0;
	}

	private void validateEllipsoidInvF()
	{
		if (ellipsoidInvF < 0.0)
			ellipsoidInvF = 298.2572235636655;
	}

	private void validateEllipsoidType()
	{
		if (ellipsoidType < 0 && ellipsoidType > 64)
			ellipsoidType = 0;
	}

	private void validateLock()
	{
		if (!lock)
			lock = false;
	}

	private void validateNorthSouth()
	{
		if (!northSouth)
			northSouth = false;
	}

	private void validateEastWest()
	{
		if (!eastWest)
			eastWest = false;
	}

	// GETTER & SETTER
	public boolean setEllipsoidA(double ellipsoid_a)
	{
		// Requires a strictly positive value; the field changes even if the commit then fails.
		if (ellipsoid_a > 0)
		{
			SharedPreferences.Editor prefsEditor = prefs.edit();

			prefsEditor.putFloat("ellipsoid_a", (float) ellipsoid_a);
			ellipsoidA = ellipsoid_a;

			return prefsEditor.commit();
		}
		return false;
	}

	public Integer getHomeItemBackground()
	{
		// The dark skin uses the carbon background drawable; an unknown skin yields -1.
		if (skin == R.style.carbon)
			return Integer.valueOf(R.drawable.bg_carbon_home_item);
		if (skin == R.style.dark)
			return Integer.valueOf(R.drawable.bg_carbon_home_item);
		if (skin == R.style.light)
			return Integer.valueOf(R.drawable.bg_light_home_item);
		if (skin == R.style.gccom)
			return Integer.valueOf(R.drawable.bg_gccom_home_item);

		return Integer.valueOf(-1);
	}

	public Integer getTextViewOutputStyle()
	{
		// Picks the output text style for the current skin and size; any unrecognised pair falls
		// through to -1.
		if (size == 0) // small
		{
			if (skin == R.style.carbon)
				return Integer.valueOf(R.style.carbon_textview_output);
			if (skin == R.style.dark)
				return Integer.valueOf(R.style.dark_textview_output);
			if (skin == R.style.light)
				return Integer.valueOf(R.style.light_textview_output);
			if (skin == R.style.gccom)
				return Integer.valueOf(R.style.gccom_textview_output);
		}
		else if (size == 1) // medium
		{
			if (skin == R.style.carbon)
				return Integer.valueOf(R.style.carbon_textview_output_medium);
			if (skin == R.style.dark)
				return Integer.valueOf(R.style.dark_textview_output_medium);
			if (skin == R.style.light)
				return Integer.valueOf(R.style.light_textview_output_medium);
			if (skin == R.style.gccom)
				return Integer.valueOf(R.style.gccom_textview_output_medium);
		}
		else if (size == 2) // big
		{
			if (skin == R.style.carbon)
				return Integer.valueOf(R.style.carbon_textview_output_big);
			if (skin == R.style.dark)
				return Integer.valueOf(R.style.dark_textview_output_big);
			if (skin == R.style.light)
				return Integer.valueOf(R.style.light_textview_output_big);
			if (skin == R.style.gccom)
				return Integer.valueOf(R.style.gccom_textview_output_big);
		}

		return Integer.valueOf(-1);
	}

	public String getCharsetName(Activity activity)
	{
		String[] charsets = activity.getResources().getStringArray(R.array.settings_charsets);

		// An out-of-range index falls back to the first entry, so the string array must not be
		// empty.
		if (charset >= 0 && charset < charsets.length)
			return charsets[charset];

		return charsets[0];
	}

	public boolean setEllipsoidInvF(double ellipsoid_invf)
	{
		if (ellipsoid_invf > 0)
		{
			SharedPreferences.Editor prefsEditor = prefs.edit();

			prefsEditor.putFloat("ellipsoid_invf", (float) ellipsoid_invf);
			ellipsoidInvF = ellipsoid_invf;

			return prefsEditor.commit();
		}
		return false;
	}

	public boolean setEllipsoidType(int ellipsoid_type)
	{
		if (ellipsoid_type < 0 && ellipsoid_type > 64)
			return false;

		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putInt("ellipsoid_type", ellipsoid_type);
		ellipsoidType = ellipsoid_type;

		return prefsEditor.commit();
	}

	public boolean setLock(boolean lock_orientation)
	{
		if (!lock_orientation && lock_orientation)
			return false;

		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putBoolean("lock", lock_orientation);
		lock = lock_orientation;

		return prefsEditor.commit();
	}

	public boolean setDecimalDec(int decimal_dec)
	{
		// Same 2 to 10 range as validateDecimals; an out-of-range value leaves both the field and
		// the preference untouched.
		if (decimal_dec < 2 || decimal_dec > 10)
			return false;

		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putInt("decimaldec", decimal_dec);
		decimalDec = decimal_dec;

		return prefsEditor.commit();
	}

	public boolean setNorthSouth(boolean north_south_flag)
	{
		if (!north_south_flag && north_south_flag)
			return false;

		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putBoolean("northsouth", north_south_flag);
		northSouth = north_south_flag;

		return prefsEditor.commit();
	}

	public boolean setDecimalDegDms(int decimal_degdms)
	{
		if (decimal_degdms < 2 || decimal_degdms > 10)
			return false;

		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putInt("decimaldegdms", decimal_degdms);
		decimalDegDms = decimal_degdms;

		return prefsEditor.commit();
	}

	public boolean setEastWest(boolean east_west_flag)
	{
		if (!east_west_flag && east_west_flag)
			return false;

		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putBoolean("eastwest", east_west_flag);
		eastWest = east_west_flag;

		return prefsEditor.commit();
	}

	// METHODS
	public void incrementStarts(Activity activity)
	{
		// The start counter lives only in preferences, with no field; each call reads it,
		// increments it and writes it back.
		int starts = prefs.getInt("starts", 0);
		starts++;

		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putInt("starts", starts);
		prefsEditor.commit();
	}

	public boolean isBeta()
	{
		return false;
	}

	public boolean isPremium()
	{
		return false;
	}

	public boolean setCoordinatesFormat(int format)
	{
		// Accepts only indices below the length of coordinatesDefaults, so on a Settings built
		// from a Context every call returns false.
		if (format >= 0 && format < coordinatesDefaults.length)
		{
			SharedPreferences.Editor prefsEditor = prefs.edit();

			prefsEditor.putInt("coordinatesformat", format);
			coordinatesFormat = format;

			return prefsEditor.commit();
		}

		return false;
	}

	public boolean setCharset(Charset set)
	{
		SharedPreferences.Editor prefsEditor = prefs.edit();

		int charset = 0;
		// UTF_8 and null both map to 0; e.g. US_ASCII stores 4, matching its enum position.
		if (set == Charset.UTF_16_BE)
			charset = 1;
		else if (set == Charset.UTF_16_LE)
			charset = 2;
		else if (set == Charset.UTF_16)
			charset = 3;
		else if (set == Charset.US_ASCII)
			charset = 4;
		else if (set == Charset.ISO_8859_1)
			charset = 5;

		prefsEditor.putInt("charset", charset);
		this.charset = charset;

		validateCharset();

		return prefsEditor.commit();
	}

	public boolean setSize(Size size)
	{
		SharedPreferences.Editor prefsEditor = prefs.edit();

		int sizeValue = 0;
		// small and null both map to 0.
		if (size == Size.medium)
			sizeValue = 1;
		else if (size == Size.big)
			sizeValue = 2;

		prefsEditor.putInt("size", sizeValue);
		this.size = sizeValue;

		// Recomputing here keeps themeResource in step; the caller still has to apply the new
		// style, as gcc does by comparing it with its current theme.
		updateThemeResource();

		return prefsEditor.commit();
	}

	public boolean setSkin(Skin skin)
	{
		SharedPreferences.Editor prefsEditor = prefs.edit();

		// Defaults to R.style.carbon, which also covers Skin.carbon and null.
		int skinValue = R.style.carbon;
		if (skin == Skin.dark)
			skinValue = R.style.dark;
		else if (skin == Skin.light)
			skinValue = R.style.light;
		else if (skin == Skin.gccom)
			skinValue = R.style.gccom;

		prefsEditor.putInt("skin", skinValue);
		this.skin = skinValue;

		updateThemeResource();

		return prefsEditor.commit();
	}
}
