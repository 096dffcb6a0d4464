/*
 * Computes a heat index from temperature and relative humidity with a nine-coefficient polynomial.
 * The constructor loads Fahrenheit or Celsius coefficients once, based on the unit.
 * formatHeatIndex checks a unit-specific threshold and then either evaluates the polynomial,
 * rounded to three decimals, or returns the temperature unchanged.
 */
package alrinix.gcc.constants;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class HeatIndex {
	/**
	 * Fixed at construction; it picks both the coefficient set and the threshold in
	 * formatHeatIndex.
	 */
	private Unit unit;

	private double intercept;
	private double linearTemp;
	private double linearHumidity;
	private double crossTermHeat;
	private double tempSquared;
	private double humiditySquared;
	private double tempSquaredHumidity;
	private double tempHumiditySquared;
	private double bothSquaredTerm;

	public HeatIndex(Unit unit) {
		this.unit = unit;
		
		// Kept unscaled so that the 10^-6 factor is applied once after the branch, e.g. -1.99
		// becomes -1.99e-6.
		double specBothSquaredTerm = 0;
		
		if (this.unit == Unit.imperial) {
			this.intercept = -42.379;
			this.linearTemp = 2.04901523;
			this.linearHumidity = 10.1433127;
			this.crossTermHeat = -0.22475541;
			this.tempSquared = Math.pow(10.0, -3.0) * -6.83783;
			this.humiditySquared = Math.pow(10.0, -2.0) * -5.481717;
			this.tempSquaredHumidity = Math.pow(10.0, -3.0) * 1.22874;
			this.tempHumiditySquared = Math.pow(10.0, -4.0) * 8.5282;
			specBothSquaredTerm = -1.99;
		} else {
			this.intercept = -8.784695;
			this.linearTemp = 1.61139411;
			this.linearHumidity = 2.338549;
			this.crossTermHeat = -0.14611605;
			this.tempSquared = Math.pow(10.0, -2.0) * -1.2308094;
			this.humiditySquared = Math.pow(10.0, -2.0) * -1.6424828;
			this.tempSquaredHumidity = Math.pow(10.0, -3.0) * 2.211732;
			this.tempHumiditySquared = Math.pow(10.0, -4.0) * 7.2546;
			specBothSquaredTerm = -3.582;
		}

		this.bothSquaredTerm = Math.pow(10.0, -6.0) * specBothSquaredTerm;
	}
	
	private String formatMetric(double tempC, double humidity) {
		double tempC2 = tempC * tempC;
		double humidity2 = humidity * humidity;
		
		// The terms pair with the fields in order: constant, T, RH, T*RH, T², RH², T²*RH, T*RH²
		// and T²*RH².
		double hiC = intercept + (linearTemp * tempC) + (linearHumidity * humidity) +
				(crossTermHeat * tempC * humidity) + (tempSquared * tempC2) +
				(humiditySquared * humidity2) + (tempSquaredHumidity * tempC2 * humidity) +
				(tempHumiditySquared * tempC * humidity2) + (bothSquaredTerm * tempC2 * humidity2);
		
		// new BigDecimal takes the double's exact binary value, which is then rounded half-up to
		// three places. A NaN or infinite result throws NumberFormatException.
		return String.valueOf(
				new BigDecimal(hiC).setScale(3, RoundingMode.HALF_UP));
	}

	private String formatImperial(double tempF, double humidity) {
		double tempF2 = tempF * tempF;
		double humidity2 = humidity * humidity;
		
		// Same polynomial as formatMetric; only the coefficients loaded by the constructor differ.
		double hiF = intercept + (linearTemp * tempF) + (linearHumidity * humidity) +
				(crossTermHeat * tempF * humidity) + (tempSquared * tempF2) +
				(humiditySquared * humidity2) + (tempSquaredHumidity * tempF2 * humidity) +
				(tempHumiditySquared * tempF * humidity2) + (bothSquaredTerm * tempF2 * humidity2);
		
		return String.valueOf(
				new BigDecimal(hiF).setScale(3, RoundingMode.HALF_UP));
	}
	
	public String formatHeatIndex(double temperature, double humidity) {
		if (this.unit == Unit.imperial) {
			// At or above 70 °F (21 °C for metric) the polynomial is used. Below it the
			// temperature is echoed by Double.toString, so 65 becomes "65.0" instead of a
			// three-decimal value.
			if (temperature >= 70) {
				return formatImperial(temperature, humidity);
			}
			return Double.toString(temperature);
		} else {
			if (temperature >= 21) {
				return formatMetric(temperature, humidity);
			}
			return Double.toString(temperature);
		}
	}

	public enum Unit {
		metric, 
		imperial;
	}
}
