package alrinix.gcc.geodesy;

/**
 * Splits decimal degrees into degrees, minutes and seconds and joins them again. The sign rides on
 * the degrees; minutes and seconds are never negative.
 */
public class AngleConverter
{
	/**
	 * {degrees, decimal minutes}. copySign keeps the sign of "-0" degrees (S/W 0°).
	 */
	public static double degreesMinutesToDecimal(double[] dm)
	{
		return Math.copySign(Math.abs(dm[0]) + dm[1] / 60.0, dm[0]);
	}

	/**
	 * {degrees, minutes, seconds}.
	 */
	public static double degreesMinutesSecondsToDecimal(double[] dms)
	{
		return Math.copySign(Math.abs(dms[0]) + dms[1] / 60.0 + dms[2] / 3600.0, dms[0]);
	}

	/**
	 * {signed whole degrees, decimal minutes}.
	 */
	public static double[] toDegreesMinutes(double x)
	{
		double a = Math.abs(x);
		double deg = Math.floor(a);
		return new double[] { Math.copySign(deg, x), (a - deg) * 60.0 };
	}

	/**
	 * {signed whole degrees, whole minutes, seconds}. Seconds that come out as 60 by rounding are
	 * carried into the minutes, and 60 minutes into the degrees.
	 */
	public static double[] toDegreesMinutesSeconds(double x)
	{
		double a = Math.abs(x);
		double deg = Math.floor(a);
		double min = Math.floor((a - deg) * 60.0);
		double sec = ((a - deg) * 60.0 - min) * 60.0;
		if (sec >= 60.0 - 1e-9)
		{
			sec = 0;
			min++;
		}
		if (min >= 60)
		{
			min -= 60;
			deg++;
		}
		return new double[] { Math.copySign(deg, x), min, sec };
	}
}
