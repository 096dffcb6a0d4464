package alrinix.gcc.geodesy;

/**
 * Where the geodesic through P1 and P2 crosses the geodesic through P3 and P4, both taken as whole
 * lines; of the two crossings the one nearer the four points.
 */
public class LineIntersection
{
	/**
	 * {lat, lon}, or null when the lines are one or a line has one point twice.
	 */
	public static double[] intersect(final double lat1, final double lon1, double lat2, double lon2,
			final double lat3, final double lon3, double lat4, double lon4, Ellipsoid e)
	{
		final net.sf.geographiclib.Geodesic g = Geodesic.lib(e);
		double[] p1 = Newton.vector(lat1, lon1), p2 = Newton.vector(lat2, lon2);
		double[] p3 = Newton.vector(lat3, lon3), p4 = Newton.vector(lat4, lon4);
		double[] x = Newton.crossing(Newton.cross(p1, p2), Newton.cross(p3, p4), Newton.add(Newton.add(p1, p2), Newton.add(p3, p4)));
		if (x == null)
			return null;
		final double az12 = Newton.azimuth(g, lat1, lon1, lat2, lon2);
		final double az34 = Newton.azimuth(g, lat3, lon3, lat4, lon4);
		// a point on the whole line lies along the azimuth or against it
		return Newton.solve(Newton.point(x), new Newton.Equations()
		{
			public double[] at(double lat, double lon)
			{
				return new double[] { Newton.wrap(Newton.azimuth(g, lat1, lon1, lat, lon) - az12, 180),
						Newton.wrap(Newton.azimuth(g, lat3, lon3, lat, lon) - az34, 180) };
			}
		}, g);
	}
}
