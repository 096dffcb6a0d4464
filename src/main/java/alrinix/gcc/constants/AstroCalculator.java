package alrinix.gcc.constants;

import alrinix.gcc.geodesy.Ellipsoid;

import java.util.Locale;

/**
 * Sun and Moon for a place and a local date and time, by the low-precision methods of Meeus,
 * "Astronomical Algorithms": Julian day (ch. 7), ΔT (Espenak/Meeus polynomials), sidereal time
 * (ch. 12), Sun (ch. 25), Moon (ch. 47, main terms), illumination (ch. 48). Azimuth and altitude
 * are topocentric (observer on the given ellipsoid, no refraction); azimuth counts from north
 * clockwise. Rise, transit, set and twilight are found by scanning the local day. Numbers use a
 * point and carry no unit; times of day are local "HH:MM", or "--" when the event does not happen
 * that day.
 *
 * calculate returns: 0 ΔT s, 1 JD (UT), 2 GMST h, 3 local sidereal time h, 4 Sun distance km, 5
 * Sun distance from observer km, 6 Sun ecliptic longitude °, 7 Sun RA h, 8 Sun declination °, 9
 * Sun azimuth °, 10 Sun altitude °, 11 Sun diameter ′, 12..20 astronomical, nautical and civil
 * dawn, sunrise, transit, sunset, civil, nautical and astronomical dusk, 21 Sun sign 0..11, 22
 * Moon distance km, 23 Moon distance from observer km, 24 Moon ecliptic longitude °, 25 Moon
 * ecliptic latitude °, 26 Moon RA h, 27 Moon declination °, 28 Moon azimuth °, 29 Moon altitude
 * °, 30 Moon diameter ′, 31..33 moonrise, moon transit, moonset, 34 elongation of the Moon from
 * the Sun ° (0..360), 35 illuminated %, 36 phase 0..8 (round(elongation / 45)), 37 Moon sign
 * 0..11, 38 JD (UT).
 */
public class AstroCalculator
{
	public static final double AU = 149597870.7;
	private static final double RAD = Math.PI / 180.0;
	private static final double SUN_RADIUS = 696000.0;
	private static final double MOON_RADIUS = 1737.4;
	/** Altitude of the centre at rise and set: refraction plus semi-diameter. */
	private static final double HORIZON = -0.8333;

	/** Moon longitude and distance terms (Meeus table 47.A): D, M, M', F, Σl (1e-6 °), Σr (m). */
	private static final int[][] MOON_LR = {
			{0, 0, 1, 0, 6288774, -20905355}, {2, 0, -1, 0, 1274027, -3699111},
			{2, 0, 0, 0, 658314, -2955968}, {0, 0, 2, 0, 213618, -569925},
			{0, 1, 0, 0, -185116, 48888}, {0, 0, 0, 2, -114332, -3149},
			{2, 0, -2, 0, 58793, 246158}, {2, -1, -1, 0, 57066, -152138},
			{2, 0, 1, 0, 53322, -170733}, {2, -1, 0, 0, 45758, -204586},
			{0, 1, -1, 0, -40923, -129620}, {1, 0, 0, 0, -34720, 108743},
			{0, 1, 1, 0, -30383, 104755}, {2, 0, 0, -2, 15327, 10321},
			{0, 0, 1, 2, -12528, 0}, {0, 0, 1, -2, 10980, 79661},
			{4, 0, -1, 0, 10675, -34782}, {0, 0, 3, 0, 10034, -23210},
			{4, 0, -2, 0, 8548, -21636}, {2, 1, -1, 0, -7888, 24208},
			{2, 1, 0, 0, -6766, 30824}, {1, 0, -1, 0, -5163, -8379},
			{1, 1, 0, 0, 4987, -16675}, {2, -1, 1, 0, 4036, -12831},
			{2, 0, 2, 0, 3994, -10445}, {4, 0, 0, 0, 3861, -11650},
			{2, 0, -3, 0, 3665, 14403}, {0, 1, -2, 0, -2689, -7003},
			{2, 0, -1, 2, -2602, 0}, {2, -1, -2, 0, 2390, 10056},
			{1, 0, 1, 0, -2348, 6322}, {2, -2, 0, 0, 2236, -9884},
			{0, 1, 2, 0, -2120, 5751}, {0, 2, 0, 0, -2069, 0},
			{2, -2, -1, 0, 2048, -4950}, {2, 0, 1, -2, -1773, 4130},
			{2, 0, 0, 2, -1595, 0}, {4, -1, -1, 0, 1215, -3958}};

	/** Moon latitude terms (Meeus table 47.B): D, M, M', F, Σb (1e-6 °). */
	private static final int[][] MOON_B = {
			{0, 0, 0, 1, 5128122}, {0, 0, 1, 1, 280602}, {0, 0, 1, -1, 277693},
			{2, 0, 0, -1, 173237}, {2, 0, -1, 1, 55413}, {2, 0, -1, -1, 46271},
			{2, 0, 0, 1, 32573}, {0, 0, 2, 1, 17198}, {2, 0, 1, -1, 9266},
			{0, 0, 2, -1, 8822}, {2, -1, 0, -1, 8216}, {2, 0, -2, -1, 4324},
			{2, 0, 1, 1, 4200}, {2, 1, 0, -1, -3359}, {2, -1, -1, 1, 2463},
			{2, -1, 0, 1, 2211}, {2, -1, -1, -1, 2065}, {0, 1, -1, -1, -1870},
			{4, 0, -1, -1, 1828}, {0, 1, 0, 1, -1794}, {0, 0, 0, 3, -1749}};

	public static String[] calculate(double lat, double lon, int year, int month, int day, int hour, int minute, double second, double timezone, Ellipsoid ellipsoid)
	{
		Place place = new Place(lat, lon, ellipsoid);
		double midnight = julianDay(year, month, day) - timezone / 24.0;
		double jd = midnight + (hour + minute / 60.0 + second / 3600.0) / 24.0;
		double dt = deltaT(year + (month - 0.5) / 12.0);

		String[] out = new String[39];
		System.arraycopy(sunPart(place, jd, dt), 0, out, 0, 12);

		Body sun = sun(jd + dt / 86400.0);
		double[] sunEvents = {-18, -12, -6, HORIZON};
		for (int i = 0; i < 4; i++)
		{
			out[12 + i] = clock(crossing(place, 0, midnight, dt, sunEvents[i], true), midnight);
			out[20 - i] = clock(crossing(place, 0, midnight, dt, sunEvents[i], false), midnight);
		}
		out[16] = clock(transit(place, 0, midnight, dt), midnight);
		out[21] = String.valueOf((int) (sun.longitude / 30));

		Body moon = moon(jd + dt / 86400.0);
		double[] seen = place.topocentric(moon, jd);
		out[22] = format(moon.distance, 1);
		out[23] = format(seen[2], 1);
		out[24] = format(moon.longitude, 4);
		out[25] = format(moon.latitude, 4);
		out[26] = format(moon.ra / 15, 4);
		out[27] = format(moon.dec, 4);
		out[28] = format(seen[0], 4);
		out[29] = format(seen[1], 4);
		out[30] = format(2 * Math.asin(MOON_RADIUS / seen[2]) / RAD * 60, 2);
		out[31] = clock(crossing(place, 1, midnight, dt, HORIZON, true), midnight);
		out[32] = clock(transit(place, 1, midnight, dt), midnight);
		out[33] = clock(crossing(place, 1, midnight, dt, HORIZON, false), midnight);

		double elongation = normalize(moon.longitude - sun.longitude);
		// Illuminated fraction from the phase angle i (Meeus 48.2 and 48.3).
		double psi = Math.acos(Math.cos(moon.latitude * RAD) * Math.cos((moon.longitude - sun.longitude) * RAD));
		double i = Math.atan2(sun.distance * Math.sin(psi), moon.distance - sun.distance * Math.cos(psi));
		out[34] = format(elongation, 2);
		out[35] = format((1 + Math.cos(i)) / 2 * 100, 1);
		out[36] = String.valueOf((int) Math.round(elongation / 45));
		out[37] = String.valueOf((int) (moon.longitude / 30));

		out[38] = out[1];

		return out;
	}

	/**
	 * Entries 0 to 11 and 21 (the Sun's sign) of calculate; 12 to 20 are "--".
	 */
	public static String[] getSunPosition(double lat, double lon, int year, int month, int day, int hour, int minute, double second, double timezone, Ellipsoid ellipsoid)
	{
		Place place = new Place(lat, lon, ellipsoid);
		double jd = julianDay(year, month, day) + (hour + minute / 60.0 + second / 3600.0 - timezone) / 24.0;
		return sunPart(place, jd, deltaT(year + (month - 0.5) / 12.0));
	}

	private static String[] sunPart(Place place, double jd, double dt)
	{
		Body sun = sun(jd + dt / 86400.0);
		double[] seen = place.topocentric(sun, jd);
		double gmst = siderealTime(jd);

		String[] out = new String[22];
		out[0] = format(dt, 1);
		out[1] = format(jd, 5);
		out[2] = format(gmst / 15, 4);
		out[3] = format(normalize(gmst + place.lon) / 15, 4);
		out[4] = format(sun.distance, 1);
		out[5] = format(seen[2], 1);
		out[6] = format(sun.longitude, 4);
		out[7] = format(sun.ra / 15, 4);
		out[8] = format(sun.dec, 4);
		out[9] = format(seen[0], 4);
		out[10] = format(seen[1], 4);
		out[11] = format(2 * Math.asin(SUN_RADIUS / seen[2]) / RAD * 60, 2);
		for (int i = 12; i < 21; i++)
			out[i] = "--";
		out[21] = String.valueOf((int) (sun.longitude / 30));
		return out;
	}

	/**
	 * Apparent geocentric place of a body: ecliptic longitude and latitude, right ascension and
	 * declination in degrees, distance in km.
	 */
	static class Body
	{
		double longitude, latitude, ra, dec, distance;

		Body(double longitude, double latitude, double distance, double obliquity)
		{
			this.longitude = normalize(longitude);
			this.latitude = latitude;
			this.distance = distance;
			double l = longitude * RAD, b = latitude * RAD, e = obliquity * RAD;
			ra = normalize(Math.atan2(Math.sin(l) * Math.cos(e) - Math.tan(b) * Math.sin(e), Math.cos(l)) / RAD);
			dec = Math.asin(Math.sin(b) * Math.cos(e) + Math.cos(b) * Math.sin(e) * Math.sin(l)) / RAD;
		}
	}

	/**
	 * The observer on the ellipsoid (Meeus ch. 11, height 0).
	 */
	static class Place
	{
		double lat, lon, rhoSin, rhoCos, a;

		Place(double lat, double lon, Ellipsoid ellipsoid)
		{
			this.lat = lat;
			this.lon = lon;
			a = ellipsoid.getA() / 1000.0;
			double ratio = ellipsoid.getB() / ellipsoid.getA();
			double u = Math.atan(ratio * Math.tan(lat * RAD));
			rhoSin = ratio * Math.sin(u);
			rhoCos = Math.cos(u);
		}

		/**
		 * Azimuth (from north, clockwise), altitude and distance of the body as seen from here at
		 * Julian day jd (UT).
		 */
		double[] topocentric(Body body, double jd)
		{
			double theta = (siderealTime(jd) + lon) * RAD;
			double ra = body.ra * RAD, dec = body.dec * RAD;
			double x = body.distance * Math.cos(dec) * Math.cos(ra) - a * rhoCos * Math.cos(theta);
			double y = body.distance * Math.cos(dec) * Math.sin(ra) - a * rhoCos * Math.sin(theta);
			double z = body.distance * Math.sin(dec) - a * rhoSin;
			double distance = Math.sqrt(x * x + y * y + z * z);
			double h = theta - Math.atan2(y, x);
			double d = Math.asin(z / distance);
			double phi = lat * RAD;

			double altitude = Math.asin(Math.sin(phi) * Math.sin(d) + Math.cos(phi) * Math.cos(d) * Math.cos(h)) / RAD;
			double azimuth = normalize(Math.atan2(Math.sin(h), Math.cos(h) * Math.sin(phi) - Math.tan(d) * Math.cos(phi)) / RAD + 180);
			double hourAngle = normalize(h / RAD + 180) - 180;
			return new double[] {azimuth, altitude, distance, hourAngle};
		}
	}

	/**
	 * The Sun at Julian ephemeris day jde (Meeus ch. 25, apparent longitude).
	 */
	static Body sun(double jde)
	{
		double t = (jde - 2451545.0) / 36525.0;
		double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
		double m = (357.52911 + 35999.05029 * t - 0.0001537 * t * t) * RAD;
		double e = 0.016708634 - 0.000042037 * t - 0.0000001267 * t * t;
		double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m) + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
		double nu = m + c * RAD;
		double r = 1.000001018 * (1 - e * e) / (1 + e * Math.cos(nu));
		double omega = (125.04 - 1934.136 * t) * RAD;
		double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
		double obliquity = meanObliquity(t) + 0.00256 * Math.cos(omega);
		return new Body(lambda, 0, r * AU, obliquity);
	}

	/**
	 * The Moon at Julian ephemeris day jde (Meeus ch. 47, main periodic terms, with nutation).
	 */
	static Body moon(double jde)
	{
		double t = (jde - 2451545.0) / 36525.0;
		double lp = 218.3164477 + 481267.88123421 * t - 0.0015786 * t * t + t * t * t / 538841;
		double d = 297.8501921 + 445267.1114034 * t - 0.0018819 * t * t + t * t * t / 545868;
		double m = 357.5291092 + 35999.0502909 * t - 0.0001536 * t * t;
		double mp = 134.9633964 + 477198.8675055 * t + 0.0087414 * t * t + t * t * t / 69699;
		double f = 93.2720950 + 483202.0175233 * t - 0.0036539 * t * t;
		double a1 = 119.75 + 131.849 * t, a2 = 53.09 + 479264.290 * t, a3 = 313.45 + 481266.484 * t;
		double ecc = 1 - 0.002516 * t - 0.0000074 * t * t;

		double sl = 0, sr = 0, sb = 0;
		for (int[] k : MOON_LR)
		{
			double arg = (k[0] * d + k[1] * m + k[2] * mp + k[3] * f) * RAD;
			double factor = Math.pow(ecc, Math.abs(k[1]));
			sl += k[4] * factor * Math.sin(arg);
			sr += k[5] * factor * Math.cos(arg);
		}
		for (int[] k : MOON_B)
		{
			double arg = (k[0] * d + k[1] * m + k[2] * mp + k[3] * f) * RAD;
			sb += k[4] * Math.pow(ecc, Math.abs(k[1])) * Math.sin(arg);
		}
		sl += 3958 * Math.sin(a1 * RAD) + 1962 * Math.sin((lp - f) * RAD) + 318 * Math.sin(a2 * RAD);
		sb += -2235 * Math.sin(lp * RAD) + 382 * Math.sin(a3 * RAD) + 175 * Math.sin((a1 - f) * RAD) + 175 * Math.sin((a1 + f) * RAD)
				+ 127 * Math.sin((lp - mp) * RAD) - 115 * Math.sin((lp + mp) * RAD);

		// Nutation in longitude and obliquity, main terms (Meeus ch. 22).
		double omega = (125.04452 - 1934.136261 * t) * RAD;
		double ls = (280.4665 + 36000.7698 * t) * RAD, lm = (218.3165 + 481267.8813 * t) * RAD;
		double dPsi = (-17.20 * Math.sin(omega) - 1.32 * Math.sin(2 * ls) - 0.23 * Math.sin(2 * lm) + 0.21 * Math.sin(2 * omega)) / 3600;
		double dEps = (9.20 * Math.cos(omega) + 0.57 * Math.cos(2 * ls) + 0.10 * Math.cos(2 * lm) - 0.09 * Math.cos(2 * omega)) / 3600;

		return new Body(lp + sl / 1e6 + dPsi, sb / 1e6, 385000.56 + sr / 1000, meanObliquity(t) + dEps);
	}

	private static double meanObliquity(double t)
	{
		return 23.4392911 - (46.8150 * t + 0.00059 * t * t - 0.001813 * t * t * t) / 3600;
	}

	/**
	 * Greenwich mean sidereal time in degrees (Meeus 12.4).
	 */
	static double siderealTime(double jd)
	{
		double t = (jd - 2451545.0) / 36525.0;
		return normalize(280.46061837 + 360.98564736629 * (jd - 2451545.0) + 0.000387933 * t * t - t * t * t / 38710000);
	}

	/**
	 * Julian day at 0h of a calendar date, Gregorian from 1582-10-15 on, Julian before (Meeus ch.
	 * 7).
	 */
	static double julianDay(int year, int month, double day)
	{
		boolean gregorian = year * 10000 + month * 100 + day >= 15821015;
		if (month <= 2)
		{
			year -= 1;
			month += 12;
		}
		int a = (int) Math.floor(year / 100.0);
		int b = gregorian ? 2 - a + a / 4 : 0;
		return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
	}

	/**
	 * Year, month, day and minute of the day of a Julian day, rounded to the minute (Meeus ch. 7).
	 */
	static int[] calendarDate(double jd)
	{
		double minutes = Math.round((jd + 0.5) * 1440);
		long z = (long) Math.floor(minutes / 1440);
		int minute = (int) (minutes - z * 1440);
		long a = z;
		if (z >= 2299161)
		{
			long alpha = (long) Math.floor((z - 1867216.25) / 36524.25);
			a = z + 1 + alpha - alpha / 4;
		}
		long b = a + 1524;
		long c = (long) Math.floor((b - 122.1) / 365.25);
		long d = (long) Math.floor(365.25 * c);
		long e = (long) Math.floor((b - d) / 30.6001);
		int day = (int) (b - d - (long) Math.floor(30.6001 * e));
		int month = (int) (e < 14 ? e - 1 : e - 13);
		int year = (int) (month > 2 ? c - 4716 : c - 4715);
		return new int[] {year, month, day, minute};
	}

	/**
	 * ΔT = TT − UT in seconds for a decimal year (polynomials of Espenak and Meeus).
	 */
	static double deltaT(double y)
	{
		double t, u;
		if (y < -500)
		{
			u = (y - 1820) / 100;
			return -20 + 32 * u * u;
		}
		if (y < 500)
		{
			u = y / 100;
			return 10583.6 - 1014.41 * u + 33.78311 * u * u - 5.952053 * Math.pow(u, 3) - 0.1798452 * Math.pow(u, 4) + 0.022174192 * Math.pow(u, 5) + 0.0090316521 * Math.pow(u, 6);
		}
		if (y < 1600)
		{
			u = (y - 1000) / 100;
			return 1574.2 - 556.01 * u + 71.23472 * u * u + 0.319781 * Math.pow(u, 3) - 0.8503463 * Math.pow(u, 4) - 0.005050998 * Math.pow(u, 5) + 0.0083572073 * Math.pow(u, 6);
		}
		if (y < 1700)
		{
			t = y - 1600;
			return 120 - 0.9808 * t - 0.01532 * t * t + Math.pow(t, 3) / 7129;
		}
		if (y < 1800)
		{
			t = y - 1700;
			return 8.83 + 0.1603 * t - 0.0059285 * t * t + 0.00013336 * Math.pow(t, 3) - Math.pow(t, 4) / 1174000;
		}
		if (y < 1860)
		{
			t = y - 1800;
			return 13.72 - 0.332447 * t + 0.0068612 * t * t + 0.0041116 * Math.pow(t, 3) - 0.00037436 * Math.pow(t, 4) + 0.0000121272 * Math.pow(t, 5) - 0.0000001699 * Math.pow(t, 6) + 0.000000000875 * Math.pow(t, 7);
		}
		if (y < 1900)
		{
			t = y - 1860;
			return 7.62 + 0.5737 * t - 0.251754 * t * t + 0.01680668 * Math.pow(t, 3) - 0.0004473624 * Math.pow(t, 4) + Math.pow(t, 5) / 233174;
		}
		if (y < 1920)
		{
			t = y - 1900;
			return -2.79 + 1.494119 * t - 0.0598939 * t * t + 0.0061966 * Math.pow(t, 3) - 0.000197 * Math.pow(t, 4);
		}
		if (y < 1941)
		{
			t = y - 1920;
			return 21.20 + 0.84493 * t - 0.076100 * t * t + 0.0020936 * Math.pow(t, 3);
		}
		if (y < 1961)
		{
			t = y - 1950;
			return 29.07 + 0.407 * t - t * t / 233 + Math.pow(t, 3) / 2547;
		}
		if (y < 1986)
		{
			t = y - 1975;
			return 45.45 + 1.067 * t - t * t / 260 - Math.pow(t, 3) / 718;
		}
		if (y < 2005)
		{
			t = y - 2000;
			return 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * Math.pow(t, 3) + 0.000651814 * Math.pow(t, 4) + 0.00002373599 * Math.pow(t, 5);
		}
		if (y < 2050)
		{
			t = y - 2000;
			return 62.92 + 0.32217 * t + 0.005589 * t * t;
		}
		u = (y - 1820) / 100;
		if (y < 2150)
			return -20 + 32 * u * u - 0.5628 * (2150 - y);
		return -20 + 32 * u * u;
	}

	private static double[] seen(Place place, int body, double jd, double dt)
	{
		double jde = jd + dt / 86400.0;
		return place.topocentric(body == 0 ? sun(jde) : moon(jde), jd);
	}

	/**
	 * The first moment of the local day when the body's altitude passes the given one upwards (or
	 * downwards), or NaN: a scan in 10-minute steps, refined by bisection.
	 */
	private static double crossing(Place place, int body, double midnight, double dt, double altitude, boolean rising)
	{
		double step = 10 / 1440.0;
		double before = seen(place, body, midnight, dt)[1] - altitude;
		for (int i = 1; i <= 144; i++)
		{
			double after = seen(place, body, midnight + i * step, dt)[1] - altitude;
			if (rising ? (before < 0 && after >= 0) : (before >= 0 && after < 0))
			{
				double lo = midnight + (i - 1) * step, hi = midnight + i * step;
				for (int n = 0; n < 12; n++)
				{
					double mid = (lo + hi) / 2;
					double value = seen(place, body, mid, dt)[1] - altitude;
					if ((value < 0) == rising)
						lo = mid;
					else
						hi = mid;
				}
				return (lo + hi) / 2;
			}
			before = after;
		}
		return Double.NaN;
	}

	/**
	 * The moment of the local day when the body crosses the meridian (hour angle 0), or NaN.
	 */
	private static double transit(Place place, int body, double midnight, double dt)
	{
		double step = 10 / 1440.0;
		double before = seen(place, body, midnight, dt)[3];
		for (int i = 1; i <= 144; i++)
		{
			double after = seen(place, body, midnight + i * step, dt)[3];
			if (before < 0 && after >= 0 && after - before < 90)
			{
				double lo = midnight + (i - 1) * step, hi = midnight + i * step;
				for (int n = 0; n < 12; n++)
				{
					double mid = (lo + hi) / 2;
					if (seen(place, body, mid, dt)[3] < 0)
						lo = mid;
					else
						hi = mid;
				}
				return (lo + hi) / 2;
			}
			before = after;
		}
		return Double.NaN;
	}

	/**
	 * Local "HH:MM" of a moment counted from local midnight, or "--" for NaN.
	 */
	private static String clock(double jd, double midnight)
	{
		if (Double.isNaN(jd))
			return "--";
		long minutes = Math.round((jd - midnight) * 1440);
		return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
	}

	static double normalize(double degrees)
	{
		degrees %= 360;
		return degrees < 0 ? degrees + 360 : degrees;
	}

	static String format(double value, int decimals)
	{
		return String.format(Locale.US, "%." + decimals + "f", value);
	}
}
