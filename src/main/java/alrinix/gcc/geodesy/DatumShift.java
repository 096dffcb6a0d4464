package alrinix.gcc.geodesy;

/**
 * Moves a position between WGS84 and the datum of an ellipsoid type, through the rows of
 * NumberUtils.convertDatum that DateConvert uses for that ellipsoid. Types without a row are
 * taken as WGS84.
 */
class DatumShift
{
	private static int row(int type)
	{
		switch (type)
		{
			case 3:		return 6;	// Airy 1830, OSGB36
			case 4:		return 7;	// Airy Modified, Ireland 1965
			case 7:		return 0;	// Bessel 1841, DHDN
			case 11:	return 9;	// Clarke 1866, NAD27
			case 40:	return 8;	// Hayford 1924, ED50
			case 47:	return 2;	// Krasovsky 1940, Pulkovo 42
			default:	return -1;
		}
	}

	static double[] toWgs84(double lat, double lon, int type)
	{
		int row = row(type);
		return row < 0 ? new double[] { lat, lon } : NumberUtils.convertDatum(lat, lon, row, false, false);
	}

	static double[] fromWgs84(double lat, double lon, int type)
	{
		int row = row(type);
		return row < 0 ? new double[] { lat, lon } : NumberUtils.convertDatum(lat, lon, row, true, false);
	}

	/**
	 * Throws unless the value is a finite number.
	 */
	static void check(double... values)
	{
		for (double v : values)
			if (Double.isNaN(v) || Double.isInfinite(v))
				throw new IllegalArgumentException("not a finite number");
	}
}
