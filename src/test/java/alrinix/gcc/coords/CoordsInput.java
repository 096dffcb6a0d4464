package alrinix.gcc.coords;

import android.app.Activity;

import alrinix.gcc.R;
import alrinix.gcc.ResourceIds;
import alrinix.gcc.Screens;

/**
 * Fills coordinate input block n of a screen in decimal degrees, the way a user does: pick the
 * decimal format on the block's format spinner, then type the whole degrees and the decimals.
 */
final class CoordsInput
{
	private CoordsInput()
	{
	}

	static int id(String name, int n)
	{
		try
		{
			return ResourceIds.Id.class.getField(name + "_" + n).getInt(null);
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}

	static void dec(Activity a, int n, String lat, String lon)
	{
		Screens.choose(a, id("spinner_coord", n), 0);
		part(a, n, "lat", lat);
		part(a, n, "lon", lon);
	}

	private static void part(Activity a, int n, String which, String value)
	{
		if (value.startsWith("-"))
		{
			Screens.choose(a, id("spinner_small_dec_" + which + "_sign", n), 1);
			value = value.substring(1);
		}
		String[] p = (value + ".0").split("\\.");
		Screens.type(a, id("coordinates_dec_" + which + "_degree", n), p[0]);
		Screens.type(a, id("coordinates_dec_" + which + "_sub", n), p[1]);
	}

	/**
	 * The row of a tool in selectCoordinates (the order of CoordinatesList).
	 */
	static Activity open(int row)
	{
		return Screens.pick(Screens.start(alrinix.gcc.activity.select.selectCoordinates.class), row);
	}

	static String output(Activity a)
	{
		return Screens.text(a, R.id.coordinates_output);
	}
}
