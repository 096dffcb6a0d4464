package alrinix.gcc.geodesy;

import net.sf.geographiclib.GeodesicData;

/**
 * Where the whole geodesic through S along a bearing (both ways) crosses a circle about C.
 */
public class CircleIntersection2
{
	/**
	 * {count, lat1, lon1, lat2, lon2}, the points in the order of the signed distance from S along
	 * the bearing; unused slots are 0, a tangent point counts once.
	 */
	public static double[] intersect(double latS, double lonS, double bearing, double latC, double lonC, double radius, Ellipsoid e)
	{
		net.sf.geographiclib.Geodesic g = Geodesic.lib(e);
		double rad = e.getSemiMajorAxis();
		double[] result = new double[5];

		// on the sphere: cross-track and along-track distance of C, then the half chord
		GeodesicData sc = g.Inverse(latS, lonS, latC, lonC);
		double delta = sc.s12 / rad, theta = Math.toRadians(sc.azi1 - bearing);
		double xt = Math.asin(Math.sin(delta) * Math.sin(theta));
		double at = Math.atan2(Math.sin(delta) * Math.cos(theta), Math.cos(delta));
		double c = Math.cos(radius / rad) / Math.cos(xt);
		if (c > 1)
			return result;
		double half = Math.acos(c);

		int count = 0;
		double first = 0;
		for (int sign = -1; sign <= 1; sign += 2)
		{
			double s = root(g, latS, lonS, bearing, latC, lonC, radius, rad * (at + sign * half));
			if (Double.isNaN(s) || (count == 1 && Math.abs(s - first) < 1e-3))
				continue;
			GeodesicData p = g.Direct(latS, lonS, bearing, s);
			result[1 + 2 * count] = p.lat2;
			result[2 + 2 * count] = p.lon2;
			first = s;
			count++;
		}
		result[0] = count;
		return result;
	}

	/**
	 * Newton's method on f(s) = |C P(s)| - radius, whose slope is the cosine of the angle between
	 * the line and the direction away from C at P(s). NaN when it does not settle.
	 */
	private static double root(net.sf.geographiclib.Geodesic g, double latS, double lonS, double bearing,
			double latC, double lonC, double radius, double s)
	{
		for (int i = 0; i < 60; i++)
		{
			GeodesicData p = g.Direct(latS, lonS, bearing, s);
			GeodesicData cp = g.Inverse(latC, lonC, p.lat2, p.lon2);
			double slope = Math.cos(Math.toRadians(p.azi2 - cp.azi2));
			double step = (cp.s12 - radius) / slope;
			if (Double.isNaN(step) || Double.isInfinite(step))
				return Double.NaN;
			s -= step;
			if (Math.abs(step) < 1e-6)
				return s;
		}
		return Double.NaN;
	}
}
