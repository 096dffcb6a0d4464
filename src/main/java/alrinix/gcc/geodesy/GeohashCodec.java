package alrinix.gcc.geodesy;

import ch.hsr.geohash.GeoHash;
import ch.hsr.geohash.WGS84Point;

/**
 * Geohash encoding and decoding, handed on to ch.hsr.geohash.
 */
public class GeohashCodec
{
	private static final int PRECISION = 12;

	public String encode(double lat, double lon)
	{
		return GeoHash.geoHashStringWithCharacterPrecision(lat, lon, PRECISION);
	}

	/**
	 * The centre {lat, lon} of the cell; either case is read. Throws on an empty hash or a
	 * character outside the geohash alphabet.
	 */
	public double[] decode(String hash)
	{
		String h = hash.trim().toLowerCase();
		if (h.isEmpty() || !h.matches("[0-9b-hjkmnp-z]+"))
			throw new IllegalArgumentException("not a geohash: " + hash);
		WGS84Point c = GeoHash.fromGeohashString(h).getBoundingBoxCenter();
		return new double[] { c.getLatitude(), c.getLongitude() };
	}
}
