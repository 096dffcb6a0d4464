package alrinix.gcc.geodesy;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Where three circles (centre and radius) meet: the crossings of the first two, each with its
 * deviation from the third radius.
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
}
