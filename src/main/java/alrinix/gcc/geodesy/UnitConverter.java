/*
 * Converts lengths with the factors 1852 metres per nautical mile and 0.3048 metres per foot,
 * dividing from metres and multiplying into them.
 */
package alrinix.gcc.geodesy;

/**
 * Length conversions to and from metres.
 */
public class UnitConverter
{
	public static double metersToNauticalMiles(double meters)
	{
		return meters / 1852.0;
	}

	public static double nauticalMilesToMeters(double nauticalMiles)
	{
		return nauticalMiles * 1852.0;
	}

	public static double metersToFeet(double meters)
	{
		return meters / 0.3048;
	}

	public static double feetToMeters(double feet)
	{
		return feet * 0.3048;
	}
}
