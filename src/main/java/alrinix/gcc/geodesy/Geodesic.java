package alrinix.gcc.geodesy;

import net.sf.geographiclib.GeodesicData;

/**
 * Geodesics on the ellipsoid, handed on to GeographicLib (Karney's algorithms). Azimuths are in
 * degrees clockwise from north, 0..360; distances in metres. h (height) is not used.
 */
public class Geodesic
{
	static net.sf.geographiclib.Geodesic lib(Ellipsoid e)
	{
		return new net.sf.geographiclib.Geodesic(e.getSemiMajorAxis(), e.getFlattening());
	}

	/**
	 * {distance, azimuth at point 1, azimuth at point 2 (forward)}; {0, 0, 0} for one point twice.
	 */
	public static double[] inverse(double lat1, double lon1, double lat2, double lon2, double h, Ellipsoid e)
	{
		GeodesicData g = lib(e).Inverse(lat1, lon1, lat2, lon2);
		if (g.s12 == 0)
			return new double[] { 0, 0, 0 };
		return new double[] { g.s12, azimuth(g.azi1), azimuth(g.azi2) };
	}

	/**
	 * {lat, lon} of the point at distance s along azimuth azi.
	 */
	public static double[] direct(double lat, double lon, double s, double azi, double h, Ellipsoid e)
	{
		GeodesicData g = lib(e).Direct(lat, lon, azi, s);
		return new double[] { g.lat2, g.lon2 };
	}

	static double azimuth(double a)
	{
		a %= 360;
		return a < 0 ? a + 360 : a;
	}
}
