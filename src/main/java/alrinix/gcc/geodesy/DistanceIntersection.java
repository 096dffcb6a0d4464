/*
 * Finds the points at given geodesic distances from P1 and P2. It intersects the two distance
 * circles on the unit sphere to get up to two start points, then refines each with Newton.solve
 * against GeographicLib distances, dropping a second result within a millimetre of the first.
 */
package alrinix.gcc.geodesy;

import java.util.ArrayList;
import java.util.List;

/**
 * The points at distance r1 from P1 and r2 from P2.
 */
public class DistanceIntersection
{
	/**
	 * Zero, one or two rows {lat, lon}.
	 */
	public static double[][] intersect(final double lat1, final double lon1, final double lat2, final double lon2,
			final double r1, final double r2, Ellipsoid e)
	{
		final net.sf.geographiclib.Geodesic g = Geodesic.lib(e);
		// the two circles on the sphere
		double[] c1 = Newton.vector(lat1, lon1), c2 = Newton.vector(lat2, lon2);
		double q = Newton.dot(c1, c2);
		double[] n = Newton.cross(c1, c2);
		double nn = Newton.dot(n, n);
		// A near-zero cross product means P1 and P2 coincide or are antipodal, so no crossing is
		// defined and the result is empty.
		if (nn < 1e-24)
			return new double[0][];
		double cos1 = Math.cos(r1 / e.getSemiMajorAxis()), cos2 = Math.cos(r2 / e.getSemiMajorAxis());
		// x0 is the point in the plane of c1 and c2 with x0·c1 = cos1 and x0·c2 = cos2.
		double a = (cos1 - q * cos2) / nn, b = (cos2 - q * cos1) / nn;
		double[] x0 = Newton.add(Newton.scale(c1, a), Newton.scale(c2, b));
		double rest = 1 - Newton.dot(x0, x0);
		// A negative rest means the circles do not meet on the sphere.
		if (rest < 0)
			return new double[0][];
		double t = Math.sqrt(rest / nn);

		List<double[]> found = new ArrayList<>();
		// sign runs +1 then -1, starting once on each side of the plane of c1 and c2.
		for (int sign = 1; sign >= -1; sign -= 2)
		{
			double[] r = Newton.solve(Newton.point(Newton.add(x0, Newton.scale(n, sign * t))), new Newton.Equations()
			{
				public double[] at(double lat, double lon)
				{
					return new double[] { Newton.distance(g, lat1, lon1, lat, lon) - r1, Newton.distance(g, lat2, lon2, lat, lon) - r2 };
				}
			}, g);
			// a tangent point is found twice
			if (r != null && (found.isEmpty() || Newton.distance(g, found.get(0)[0], found.get(0)[1], r[0], r[1]) > 1e-3))
				found.add(r);
		}
		return found.toArray(new double[0][]);
	}
}
