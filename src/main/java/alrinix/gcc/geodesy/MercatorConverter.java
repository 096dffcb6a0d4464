/*
 * Converts between latitude/longitude and Mercator metres by building a proj4j merc projection
 * from the ellipsoid's semi-major and semi-minor axes on every call. Input must be finite, and
 * results off the map are rejected.
 */
package alrinix.gcc.geodesy;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

/**
 * Normal Mercator on the given ellipsoid, scale 1 on the equator, origin at 0°/0°, handed on to
 * proj4j's merc.
 */
public class MercatorConverter
{
	private static Projection projection(Ellipsoid e)
	{
		return new CRSFactory().createFromParameters("Mercator",
				"+proj=merc +lon_0=0 +k=1 +x_0=0 +y_0=0 +a=" + e.getSemiMajorAxis() + " +b=" + e.getSemiMinorAxis()
						+ " +units=m +no_defs").getProjection();
	}

	/**
	 * {y, x}.
	 */
	public static double[] toMercator(double lat, double lon, Ellipsoid e)
	{
		DatumShift.check(lat, lon);
		// At ±90° the northing is unbounded, so the poles are refused here.
		if (!(Math.abs(lat) < 90))
			throw new IllegalArgumentException("the poles have no Mercator position");
		// ProjCoordinate takes longitude first, as x.
		ProjCoordinate out = projection(e).project(new ProjCoordinate(lon, lat), new ProjCoordinate());
		DatumShift.check(out.x, out.y);
		return new double[] { out.y, out.x };
	}

	/**
	 * {lat, lon}.
	 */
	public static double[] toGeographic(double y, double x, Ellipsoid e)
	{
		DatumShift.check(y, x);
		ProjCoordinate out = projection(e).inverseProject(new ProjCoordinate(x, y), new ProjCoordinate());
		// The negated test also rejects a NaN result from the inverse projection.
		if (!(Math.abs(out.y) < 90) || !(Math.abs(out.x) <= 180))
			throw new IllegalArgumentException("outside the Mercator map");
		return new double[] { out.y, out.x };
	}
}
