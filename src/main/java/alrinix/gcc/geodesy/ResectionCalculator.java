package alrinix.gcc.geodesy;

/**
 * Resection (Snellius-Pothenot): the point P from which A, B and C are seen under two angles. ang1
 * is the clockwise angle at P from the direction to A to the direction to B, ang2 the same from B
 * to C, both in degrees 0..360.
 */
public class ResectionCalculator
{
	public static final double NONE = 1000;

	/**
	 * {lat, lon, lat2, lon2}: [0] = 1000 when there is no solution, [2] = 1000 when there is no
	 * second one.
	 */
	public static double[] calculate(final double latA, final double lonA, final double latB, final double lonB,
			final double latC, final double lonC, final double ang1, final double ang2, Ellipsoid e)
	{
		final net.sf.geographiclib.Geodesic g = Geodesic.lib(e);
		double[] none = { NONE, NONE, NONE, NONE };
		double t1 = Math.tan(Math.toRadians(ang1)), t2 = Math.tan(Math.toRadians(ang2));
		if (t1 == 0 || t2 == 0)
			return none;

		// in the plane about B (x east, y north): B is 0, and P lies on the circle through A and B
		// about o1 and on the one through B and C about o2, so P is B mirrored at the line o1 o2
		double[] a = plane(g, latB, lonB, latA, lonA), c = plane(g, latB, lonB, latC, lonC);
		double o1x = a[0] / 2 - a[1] / 2 / t1, o1y = a[1] / 2 + a[0] / 2 / t1;
		double o2x = c[0] / 2 + c[1] / 2 / t2, o2y = c[1] / 2 - c[0] / 2 / t2;
		double dx = o2x - o1x, dy = o2y - o1y, dd = dx * dx + dy * dy;
		if (dd < 1e-6)
			return none;
		// foot of B on the line, doubled
		double k = -(o1x * dx + o1y * dy) / dd;
		double px = 2 * (o1x + k * dx), py = 2 * (o1y + k * dy);
		double[] start = Geodesic.direct(latB, lonB, Math.hypot(px, py), Math.toDegrees(Math.atan2(px, py)), 0, e);

		double[] p = Newton.solve(start, new Newton.Equations()
		{
			public double[] at(double lat, double lon)
			{
				double toA = Newton.azimuth(g, lat, lon, latA, lonA);
				double toB = Newton.azimuth(g, lat, lon, latB, lonB);
				double toC = Newton.azimuth(g, lat, lon, latC, lonC);
				return new double[] { Newton.wrap(toB - toA - ang1, 360), Newton.wrap(toC - toB - ang2, 360) };
			}
		}, g);
		return p == null ? none : new double[] { p[0], p[1], NONE, NONE };
	}

	/**
	 * {x east, y north} of the point in the azimuthal-equidistant plane about the centre.
	 */
	private static double[] plane(net.sf.geographiclib.Geodesic g, double lat0, double lon0, double lat, double lon)
	{
		net.sf.geographiclib.GeodesicData d = g.Inverse(lat0, lon0, lat, lon);
		double az = Math.toRadians(d.azi1);
		return new double[] { d.s12 * Math.sin(az), d.s12 * Math.cos(az) };
	}
}
