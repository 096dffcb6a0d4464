package alrinix.gcc.constants;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

/**
 * The first 1,111,111 decimals of the golden ratio phi = (1 + sqrt(5)) / 2, computed on first use
 * and kept. Positions are 1-based after the decimal point.
 */
public class Constants {

	private static class Phi {
		static final String DECIMALS = Decimals.of(ApfloatMath.sqrt(new Apfloat(5, Decimals.PRECISION)).add(new Apfloat(1)).divide(new Apfloat(2)));
	}

	public static String digitAt(int position) {
		return Decimals.at(Phi.DECIMALS, position);
	}

	public static String digitRange(int start, int count) {
		return Decimals.range(Phi.DECIMALS, start, count);
	}

	// 0 when digits does not occur.
	public static int findPosition(String digits) {
		return Decimals.find(Phi.DECIMALS, digits);
	}
}
