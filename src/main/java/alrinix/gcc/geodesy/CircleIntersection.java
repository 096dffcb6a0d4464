package alrinix.gcc.geodesy;

import java.util.Arrays;
import java.util.Comparator;

import net.sf.geographiclib.GeodesicData;

/**
 * Where three circles (centre and radius) meet: the crossings of the first two, each with its
 * deviation from the third radius; and where a geodesic through a point along a bearing crosses
 * one circle.
 */
public class CircleIntersection
{
	/**
	 * Rows {lat, lon, deviation in m, 1 if the deviation is within tol else 0}: rows within tol
	 * first, each group by ascending deviation.
	 */
	public static double[][] intersect(double lat1, double lon1, double r1, double lat2, double lon2, double r2,
			double lat3, double lon3, double r3, double tol, Ellipsoid e)
	{
		double[][] points = DistanceIntersection.intersect(lat1, lon1, lat2, lon2, r1, r2, e);
		net.sf.geographiclib.Geodesic g = Geodesic.lib(e);
		double[][] rows = new double[points.length][];
		for (int i = 0; i < points.length; i++)
		{
			double deviation = Math.abs(Newton.distance(g, lat3, lon3, points[i][0], points[i][1]) - r3);
			rows[i] = new double[] { points[i][0], points[i][1], deviation, deviation <= tol ? 1 : 0 };
		}
		Arrays.sort(rows, new Comparator<double[]>()
		{
			public int compare(double[] a, double[] b)
			{
				return a[3] != b[3] ? Double.compare(b[3], a[3]) : Double.compare(a[2], b[2]);
			}
		});
		return rows;
	}

	/**
	 * Where the whole geodesic through S along a bearing (both ways) crosses a circle about C:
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
