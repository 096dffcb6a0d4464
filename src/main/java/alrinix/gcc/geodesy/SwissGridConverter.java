package alrinix.gcc.geodesy;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

/**
 * Swiss grid CH1903 (Y, X) and CH1903+ (E, N): the oblique conformal projection of Bessel 1841,
 * handed on to proj4j's somerc. unit is the ellipsoid type of the latitude/longitude: type 7 is
 * taken as CH1903 itself, every other type is moved to WGS84 and from there to CH1903 with the
 * CH1903 row (5) of NumberUtils.convertDatum.
 */
public class SwissGridConverter
{
	private static Projection projection(boolean plus)
	{
		return new CRSFactory().createFromParameters("CH1903",
				"+proj=somerc +lat_0=46.95240555555556 +lon_0=7.439583333333333 +k_0=1"
						+ (plus ? " +x_0=2600000 +y_0=1200000" : " +x_0=600000 +y_0=200000")
						+ " +ellps=bessel +units=m +no_defs").getProjection();
	}

	/**
	 * {Y or E (easting), X or N (northing)}.
	 */
	public static double[] toSwissGrid(double lat, double lon, boolean plus, int unit)
	{
		DatumShift.check(lat, lon);
		double[] ch = onCh1903(lat, lon, unit);
		ProjCoordinate out = projection(plus).project(new ProjCoordinate(ch[1], ch[0]), new ProjCoordinate());
		DatumShift.check(out.x, out.y);
		return new double[] { out.x, out.y };
	}

	/**
	 * {lat, lon} on the datum of unit.
	 */
	public static double[] toGeographic(double yOrE, double xOrN, boolean plus, int unit)
	{
		DatumShift.check(yOrE, xOrN);
		ProjCoordinate out = projection(plus).inverseProject(new ProjCoordinate(yOrE, xOrN), new ProjCoordinate());
		if (!(Math.abs(out.y) < 90) || !(Math.abs(out.x) <= 180))
			throw new IllegalArgumentException("outside the Swiss grid");
		if (unit == 7)
			return new double[] { out.y, out.x };
		double[] wgs = NumberUtils.convertDatum(out.y, out.x, 5, false, false);
		return DatumShift.fromWgs84(wgs[0], wgs[1], unit);
	}

	private static double[] onCh1903(double lat, double lon, int unit)
	{
		if (unit == 7)
			return new double[] { lat, lon };
		double[] wgs = DatumShift.toWgs84(lat, lon, unit);
		return NumberUtils.convertDatum(wgs[0], wgs[1], 5, true, false);
	}
}
