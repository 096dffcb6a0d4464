package alrinix.gcc.geodesy;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

/**
 * Gauss-Krüger: transverse Mercator on Bessel 1841 with scale 1 on the central meridian 3°·zone
 * and the zone number in front of the easting (Rechtswert), handed on to proj4j's tmerc. unit is
 * the ellipsoid type of the latitude/longitude: type 7 is taken as DHDN itself, every other type is
 * moved to WGS84 and from there to DHDN with the DHDN row (0) of NumberUtils.convertDatum.
 */
public class GaussKrugerConverter
{
	private static Projection projection(int zone)
	{
		return new CRSFactory().createFromParameters("GK" + zone,
				"+proj=tmerc +lat_0=0 +lon_0=" + (3 * zone) + " +k=1 +x_0=500000 +y_0=0"
						+ " +ellps=bessel +units=m +no_defs").getProjection();
	}

	/**
	 * {Rechtswert Y, Hochwert X}; h is not used.
	 */
	public static double[] toGaussKruger(double lat, double lon, double h, int zone, int unit)
	{
		DatumShift.check(lat, lon);
		double[] dhdn = new double[] { lat, lon };
		if (unit != 7)
		{
			double[] wgs = DatumShift.toWgs84(lat, lon, unit);
			dhdn = NumberUtils.convertDatum(wgs[0], wgs[1], 0, true, false);
		}
		ProjCoordinate out = projection(zone).project(new ProjCoordinate(dhdn[1], dhdn[0]), new ProjCoordinate());
		DatumShift.check(out.x, out.y);
		return new double[] { zone * 1e6 + out.x, out.y };
	}

	/**
	 * {lat, lon} on the datum of unit. A Rechtswert of 10^6 or more carries the zone number in
	 * front, which is taken off; the zone of the projection is the one given.
	 */
	public static double[] toGeographic(double hochwertX, double rechtswertY, double h, int zone, int unit)
	{
		DatumShift.check(hochwertX, rechtswertY);
		double easting = rechtswertY >= 1e6 ? rechtswertY % 1e6 : rechtswertY;
		ProjCoordinate out = projection(zone).inverseProject(new ProjCoordinate(easting, hochwertX), new ProjCoordinate());
		if (!(Math.abs(out.y) < 90) || !(Math.abs(out.x) <= 180))
			throw new IllegalArgumentException("outside the Gauss-Krüger zone");
		if (unit == 7)
			return new double[] { out.y, out.x };
		double[] wgs = NumberUtils.convertDatum(out.y, out.x, 0, false, false);
		return DatumShift.fromWgs84(wgs[0], wgs[1], unit);
	}
}
