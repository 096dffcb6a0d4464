package alrinix.gcc.constants;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WindChill {
	// metric formula: temperature in degrees Celsius, wind speed in km/h
	public static String windChillCelsius(double temp, double windSpeed) {
		// At zero wind the power is 0, so the result is 0.6215 * temp + 13.12, which is 13.120 at
		// 0 °C. A negative speed gives NaN, and BigDecimal then throws NumberFormatException.
		double speedPow16 = Math.pow(windSpeed, 0.16);
		return String.valueOf(
				new BigDecimal((0.6215 * temp + 13.12) - (11.37 * speedPow16) + (0.3965 * temp * speedPow16))
						.setScale(3, RoundingMode.HALF_UP));
	}

	// US formula: temperature in degrees Fahrenheit, wind speed in mph
	public static String windChillNwsFahrenheit(double temp, double windSpeed) {
		// Rounds half-up to three decimals, starting from the exact binary value of the double.
		double speedPow16 = Math.pow(windSpeed, 0.16);
		return String.valueOf(new BigDecimal(35.74 + (0.6215 * temp) - (35.75 * speedPow16) + (0.4275 * temp * speedPow16))
				.setScale(3, RoundingMode.HALF_UP));
	}

}
