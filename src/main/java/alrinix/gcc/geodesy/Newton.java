package alrinix.gcc.geodesy;

import net.sf.geographiclib.GeodesicData;

/**
 * The shared work of the intersection classes: a start point from the sphere, then Newton's
 * method on the ellipsoid, with the Jacobian taken from small steps east and north of the current
 * point.
 */
class Newton
{
	interface Equations
	{
		double[] at(double lat, double lon);
	}

	private static final double STEP = 0.01;

	/**
	 * The point where both equations are 0, or null when the method does not settle.
	 */
	static double[] solve(double[] start, Equations f, net.sf.geographiclib.Geodesic g)
	{
		double lat = start[0], lon = start[1];
		for (int i = 0; i < 60; i++)
		{
			double[] f0 = f.at(lat, lon);
			GeodesicData east = g.Direct(lat, lon, 90, STEP);
			GeodesicData north = g.Direct(lat, lon, 0, STEP);
			double[] fe = f.at(east.lat2, east.lon2);
			double[] fn = f.at(north.lat2, north.lon2);
			double j00 = (fe[0] - f0[0]) / STEP, j01 = (fn[0] - f0[0]) / STEP;
			double j10 = (fe[1] - f0[1]) / STEP, j11 = (fn[1] - f0[1]) / STEP;
			double det = j00 * j11 - j01 * j10;
			double dE = -(j11 * f0[0] - j01 * f0[1]) / det;
			double dN = -(j00 * f0[1] - j10 * f0[0]) / det;
			double step = Math.hypot(dE, dN);
			if (Double.isNaN(step) || Double.isInfinite(step))
				return null;
			// never jump more than a quarter of the way round
			GeodesicData next = g.Direct(lat, lon, Math.toDegrees(Math.atan2(dE, dN)), Math.min(step, 1e7));
			lat = next.lat2;
			lon = next.lon2;
			if (step < 1e-6)
				return new double[] { lat, lon };
		}
		return null;
	}

	static double distance(net.sf.geographiclib.Geodesic g, double lat1, double lon1, double lat2, double lon2)
	{
		return g.Inverse(lat1, lon1, lat2, lon2).s12;
	}

	static double azimuth(net.sf.geographiclib.Geodesic g, double lat1, double lon1, double lat2, double lon2)
	{
		return g.Inverse(lat1, lon1, lat2, lon2).azi1;
	}

	/**
	 * An angle difference brought into -period/2..period/2.
	 */
	static double wrap(double d, double period)
	{
		d %= period;
		if (d > period / 2) d -= period;
		if (d < -period / 2) d += period;
		return d;
	}

	// - - - unit vectors on the sphere - - -

	static double[] vector(double lat, double lon)
	{
		double p = Math.toRadians(lat), l = Math.toRadians(lon);
		return new double[] { Math.cos(p) * Math.cos(l), Math.cos(p) * Math.sin(l), Math.sin(p) };
	}

	/**
	 * The unit vector pointing along azimuth azi at the point.
	 */
	static double[] direction(double lat, double lon, double azi)
	{
		double p = Math.toRadians(lat), l = Math.toRadians(lon), a = Math.toRadians(azi);
		double[] north = { -Math.sin(p) * Math.cos(l), -Math.sin(p) * Math.sin(l), Math.cos(p) };
		double[] east = { -Math.sin(l), Math.cos(l), 0 };
		return add(scale(north, Math.cos(a)), scale(east, Math.sin(a)));
	}

	static double[] point(double[] v)
	{
		double n = Math.sqrt(dot(v, v));
		return new double[] { Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, v[2] / n)))), Math.toDegrees(Math.atan2(v[1], v[0])) };
	}

	static double[] cross(double[] a, double[] b)
	{
		return new double[] { a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0] };
	}

	static double dot(double[] a, double[] b)
	{
		return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
	}

	static double[] add(double[] a, double[] b)
	{
		return new double[] { a[0] + b[0], a[1] + b[1], a[2] + b[2] };
	}

	static double[] scale(double[] a, double s)
	{
		return new double[] { a[0] * s, a[1] * s, a[2] * s };
	}

	/**
	 * The crossing of the great circles with normals n1 and n2 that lies on the side of toward,
	 * or null when the circles are one.
	 */
	static double[] crossing(double[] n1, double[] n2, double[] toward)
	{
		double[] x = cross(n1, n2);
		double len = Math.sqrt(dot(x, x));
		if (len < 1e-12 * Math.sqrt(dot(n1, n1) * dot(n2, n2)))
			return null;
		x = scale(x, 1 / len);
		return dot(x, toward) < 0 ? scale(x, -1) : x;
	}
}
