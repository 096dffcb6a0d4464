package alrinix.gcc.geodesy;

/**
 * The point halfway along the geodesic between two points.
 */
public class MidpointCalculator
{
	/**
	 * {lat, lon}; h is not used.
	 */
	public static double[] midpoint(double lat1, double lon1, double lat2, double lon2, double h, Ellipsoid e)
	{
		double[] inv = Geodesic.inverse(lat1, lon1, lat2, lon2, h, e);
		return Geodesic.direct(lat1, lon1, inv[0] / 2, inv[1], h, e);
	}
}
