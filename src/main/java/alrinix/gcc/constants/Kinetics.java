package alrinix.gcc.constants;

public class Kinetics {

	public static double kineticEnergy(double velocity, double mass) {

		// E = ½mv², so m 2 and v 3 give 9.
		return mass * (velocity * velocity) * 0.5;
	}

	public static double energyFootPounds(double velocity, double mass) {

		return 0.737562149 * kineticEnergy(velocity, mass);
	}

	public static double velocityFeet(double mass, double energy) {

		return 3.28 * Math.sqrt((2 * energy) / mass);
	}

	public static double velocityMeters(double mass, double energy) {

		// 3.28 × 0.304 ≈ 0.997, so this returns roughly sqrt(2E/m).
		return 0.304 * velocityFeet(mass, energy);
	}

	public static double energyRatio(double velocity, double weight) {

		return velocity / (weight * weight) * 2000;
	}
}
