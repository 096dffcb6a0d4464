/*
 * Computes kinetic energy as half of mass times speed squared, gives it in foot-pounds, and
 * inverts the formula to recover speed from mass and energy.
 */
package alrinix.gcc.constants;

public class Kinetics {

	public static double kineticEnergy(double velocity, double mass) {

		return mass * (velocity * velocity) * 0.5;
	}

	public static double energyFootPounds(double velocity, double mass) {

		return 0.737562149 * kineticEnergy(velocity, mass);
	}

	public static double velocityFeet(double mass, double energy) {

		// Solves E = ½mv² for v = sqrt(2E/m), then divides by 0.3048 metres per foot.
		return Math.sqrt((2 * energy) / mass) / 0.3048;
	}

	public static double velocityMeters(double mass, double energy) {

		// 0.3048 m per foot undoes velocityFeet, so this returns sqrt(2E/m).
		return 0.3048 * velocityFeet(mass, energy);
	}

	public static double energyRatio(double velocity, double weight) {

		return velocity / (weight * weight) * 2000;
	}
}
