package alrinix.gcc.geodesy;

/**
 * Where two bearings meet. Without reverse the bearings are taken at the two points (the rays
 * from P1 along brg1 and from P2 along brg2); with reverse they are taken at the unknown point
 * towards P1 and P2 (cross bearing).
 */
public class BearingIntersection
{
	/**
	 * {lat, lon}, or null when the rays do not meet in front of both points, or are one line.
	 */
	public static double[] intersect(final double lat1, final double lon1, final double brg1,
			final double lat2, final double lon2, final double brg2, Ellipsoid e, boolean reverse)
	{
		final net.sf.geographiclib.Geodesic g = Geodesic.lib(e);
		// on the sphere: the rays from the points, backwards for a cross bearing
		double b1 = reverse ? brg1 + 180 : brg1;
		double b2 = reverse ? brg2 + 180 : brg2;
		double[] p1 = Newton.vector(lat1, lon1), p2 = Newton.vector(lat2, lon2);
		double[] d1 = Newton.direction(lat1, lon1, b1), d2 = Newton.direction(lat2, lon2, b2);
		double[] x = Newton.crossing(Newton.cross(p1, d1), Newton.cross(p2, d2), d1);
		if (x == null || Newton.dot(x, d2) <= 0)
			return null;

		double[] r;
		if (!reverse)
			r = Newton.solve(Newton.point(x), new Newton.Equations()
			{
				public double[] at(double lat, double lon)
				{
					return new double[] { Newton.wrap(Newton.azimuth(g, lat1, lon1, lat, lon) - brg1, 360),
							Newton.wrap(Newton.azimuth(g, lat2, lon2, lat, lon) - brg2, 360) };
				}
			}, g);
		else
			r = Newton.solve(Newton.point(x), new Newton.Equations()
			{
				public double[] at(double lat, double lon)
				{
					return new double[] { Newton.wrap(Newton.azimuth(g, lat, lon, lat1, lon1) - brg1, 360),
							Newton.wrap(Newton.azimuth(g, lat, lon, lat2, lon2) - brg2, 360) };
				}
			}, g);
		return r;
	}
}
