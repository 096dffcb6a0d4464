package alrinix.gcc.geodesy;

/**
 * The centre of the circle through three points: the point at equal distance from all three.
 */
public class ThreePointCenter
{
	/**
	 * {lat, lon}, or null when the points lie on one line.
	 */
	public static double[] center(final double latA, final double lonA, final double latB, final double lonB,
			final double latC, final double lonC, Ellipsoid e)
	{
		final net.sf.geographiclib.Geodesic g = Geodesic.lib(e);
		double[] a = Newton.vector(latA, lonA), b = Newton.vector(latB, lonB), c = Newton.vector(latC, lonC);
		double[] n = Newton.cross(Newton.add(b, Newton.scale(a, -1)), Newton.add(c, Newton.scale(a, -1)));
		if (Newton.dot(n, n) == 0)
			return null;
		if (Newton.dot(n, Newton.add(a, Newton.add(b, c))) < 0)
			n = Newton.scale(n, -1);
		return Newton.solve(Newton.point(n), new Newton.Equations()
		{
			public double[] at(double lat, double lon)
			{
				double sA = Newton.distance(g, latA, lonA, lat, lon);
				return new double[] { sA - Newton.distance(g, latB, lonB, lat, lon), sA - Newton.distance(g, latC, lonC, lat, lon) };
			}
		}, g);
	}
}
