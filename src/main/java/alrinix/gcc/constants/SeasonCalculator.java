package alrinix.gcc.constants;

/**
 * Equinoxes and solstices (Meeus, "Astronomical Algorithms" ch. 27: mean instant plus 24 periodic
 * terms) and the Earth's perihelion and aphelion (ch. 38, with the corrections for the Earth
 * itself) of a year, in UT. The distances come from the Sun's orbit (ch. 25) at those instants.
 */
public class SeasonCalculator
{
	/** Periodic terms of ch. 27: A, B (°), C (° per century). */
	private static final double[][] TERMS = {
			{485, 324.96, 1934.136}, {203, 337.23, 32964.467}, {199, 342.08, 20.186},
			{182, 27.85, 445267.112}, {156, 73.14, 45036.886}, {136, 171.52, 22518.443},
			{77, 222.54, 65928.934}, {74, 296.72, 3034.906}, {70, 243.58, 9037.513},
			{58, 119.81, 33718.147}, {52, 297.17, 150.678}, {50, 21.02, 2281.232},
			{45, 247.54, 29929.562}, {44, 325.15, 31555.956}, {29, 60.93, 4443.417},
			{18, 155.12, 67555.328}, {17, 288.79, 4562.452}, {16, 198.04, 62894.029},
			{14, 199.76, 31436.921}, {12, 95.39, 14577.848}, {12, 287.11, 31931.756},
			{12, 320.81, 34777.259}, {9, 227.73, 1222.114}, {8, 15.45, 16859.074}};

	/** Mean instants of ch. 27 for years 1000 to 3000: March, June, September, December. */
	private static final double[][] MEAN = {
			{2451623.80984, 365242.37404, 0.05169, -0.00411, -0.00057},
			{2451716.56767, 365241.62603, 0.00325, 0.00888, -0.00030},
			{2451810.21715, 365242.01767, -0.11575, 0.00337, 0.00078},
			{2451900.05952, 365242.74049, -0.06223, -0.00823, 0.00032}};

	/**
	 * [0]/[1] day and "HH:MM" of the March equinox, [2]/[3] June solstice, [4]/[5] September
	 * equinox, [6]/[7] December solstice, [8]/[9] perihelion, [10] its distance in AU, [11]/[12]
	 * aphelion, [13] its distance in AU.
	 */
	public static String[] calculateSeasons(int year)
	{
		String[] out = new String[14];
		double y = (year - 2000) / 1000.0;

		for (int s = 0; s < 4; s++)
		{
			double[] c = MEAN[s];
			double jde0 = c[0] + c[1] * y + c[2] * y * y + c[3] * y * y * y + c[4] * y * y * y * y;
			double t = (jde0 - 2451545.0) / 36525;
			double w = (35999.373 * t - 2.47) * Math.PI / 180;
			double lambda = 1 + 0.0334 * Math.cos(w) + 0.0007 * Math.cos(2 * w);
			double sum = 0;
			for (double[] term : TERMS)
				sum += term[0] * Math.cos((term[1] + term[2] * t) * Math.PI / 180);
			double jde = jde0 + 0.00001 * sum / lambda;
			put(out, 2 * s, jde, year, 3 * s + 3);
		}

		int k = (int) Math.round(0.99997 * (year - 2000.01));
		put(out, 8, apsis(k, true), year, 1);
		put(out, 11, apsis(k + 0.5, false), year, 7);
		return out;
	}

	/**
	 * The instant (JDE) of the Earth's perihelion (k whole) or aphelion (k + 0.5), ch. 38.
	 */
	private static double apsis(double k, boolean perihelion)
	{
		double jde = 2451547.507 + 365.2596358 * k + 0.0000000156 * k * k;
		double a1 = Math.toRadians(328.41 + 132.788585 * k);
		double a2 = Math.toRadians(316.13 + 584.903153 * k);
		double a3 = Math.toRadians(346.20 + 450.380738 * k);
		double a4 = Math.toRadians(136.95 + 659.306737 * k);
		double a5 = Math.toRadians(249.52 + 329.653368 * k);
		if (perihelion)
			return jde + 1.278 * Math.sin(a1) - 0.055 * Math.sin(a2) - 0.091 * Math.sin(a3) - 0.056 * Math.sin(a4) - 0.045 * Math.sin(a5);
		return jde - 1.352 * Math.sin(a1) + 0.061 * Math.sin(a2) + 0.062 * Math.sin(a3) + 0.029 * Math.sin(a4) + 0.031 * Math.sin(a5);
	}

	/**
	 * Writes day and UT time of the instant jde at index i; for the apsides also the distance.
	 */
	private static void put(String[] out, int i, double jde, int year, int month)
	{
		int[] date = AstroCalculator.calendarDate(jde - AstroCalculator.deltaT(year + (month - 0.5) / 12.0) / 86400.0);
		out[i] = String.valueOf(date[2]);
		out[i + 1] = String.format(java.util.Locale.US, "%02d:%02d", date[3] / 60, date[3] % 60);
		if (i >= 8)
			out[i + 2] = AstroCalculator.format(AstroCalculator.sun(jde).distance / AstroCalculator.AU, 5);
	}
}
