package alrinix.gcc.constants;

import org.apfloat.ApfloatMath;

/**
 * The first 1,111,111 decimals of e, computed on first use and kept. Positions are 1-based after
 * the decimal point.
 */
public class DigitTable2 {

	private static class E {
		static final String DECIMALS = Decimals.of(ApfloatMath.e(Decimals.PRECISION));
	}

	public static String digitAt(int position) {
		return Decimals.at(E.DECIMALS, position);
	}

	public static String digitsAt(int start, int count) {
		return Decimals.range(E.DECIMALS, start, count);
	}

	// 0 when digits does not occur.
	public static int positionOf(String digits) {
		return Decimals.find(E.DECIMALS, digits);
	}
}
