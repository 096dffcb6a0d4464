package alrinix.gcc.constants;

import org.apfloat.ApfloatMath;

/**
 * The first 1,111,111 decimals of pi, computed on first use and kept. Positions are 1-based after
 * the decimal point.
 */
public class DigitTable {

	private static class Pi {
		static final String DECIMALS = Decimals.of(ApfloatMath.pi(Decimals.PRECISION));
	}

	public static String digitAt(int position) {
		return Decimals.at(Pi.DECIMALS, position);
	}

	public static String digitRange(int start, int count) {
		return Decimals.range(Pi.DECIMALS, start, count);
	}

	// 0 when digits does not occur.
	public static int findPosition(String digits) {
		return Decimals.find(Pi.DECIMALS, digits);
	}
}
