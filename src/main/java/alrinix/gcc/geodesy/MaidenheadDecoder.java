package alrinix.gcc.geodesy;

/**
 * Maidenhead (QTH) locators: fields A-R, squares 0-9, subsquares A-X, then digits and letters in
 * turn, each pair splitting the cell before it in longitude and latitude.
 */
public class MaidenheadDecoder
{
	/**
	 * The centre {lat, lon} of the last cell of the locator.
	 */
	public static double[] decode(String locator)
	{
		String s = locator.trim().toUpperCase();
		if (s.length() < 2 || s.length() % 2 != 0)
			throw new IllegalArgumentException("bad locator length: " + locator);

		double lon = -180, lat = -90;
		double w = 360, h = 180;
		for (int i = 0; i < s.length(); i += 2)
		{
			int pair = i / 2;
			// pair 0 splits into 18 fields, odd pairs into 10 digits, the others into 24 letters
			int n = pair == 0 ? 18 : pair % 2 == 1 ? 10 : 24;
			int x = pair % 2 == 1 ? s.charAt(i) - '0' : s.charAt(i) - 'A';
			int y = pair % 2 == 1 ? s.charAt(i + 1) - '0' : s.charAt(i + 1) - 'A';
			if (x < 0 || x >= n || y < 0 || y >= n)
				throw new IllegalArgumentException("bad locator pair: " + locator);
			w /= n;
			h /= n;
			lon += x * w;
			lat += y * h;
		}
		return new double[] { lat + h / 2, lon + w / 2 };
	}

	/**
	 * The 6-character locator (field, square, subsquare) of a point.
	 */
	public static String toLocator(double lat, double lon)
	{
		double x = lon + 180, y = lat + 90;
		if (!(x >= 0 && x <= 360 && y >= 0 && y <= 180))
			throw new IllegalArgumentException("position out of range");
		// the east edge and the north pole belong to the last cell
		x = Math.min(x, 360 - 1e-9);
		y = Math.min(y, 180 - 1e-9);
		StringBuilder b = new StringBuilder();
		b.append((char) ('A' + (int) (x / 20))).append((char) ('A' + (int) (y / 10)));
		x %= 20;
		y %= 10;
		b.append((int) (x / 2)).append((int) y);
		x %= 2;
		y %= 1;
		b.append((char) ('A' + (int) (x * 12))).append((char) ('A' + (int) (y * 24)));
		return b.toString();
	}
}
