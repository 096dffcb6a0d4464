package alrinix.gcc.constants;

import org.apfloat.Apfloat;

/**
 * The shared part of DigitTable (pi), DigitTable2 (e) and Constants (phi): the first 1,111,111
 * decimals of a constant as a String, and the lookups on it. Positions are 1-based after the
 * decimal point.
 */
public final class Decimals {

	public static final int COUNT = 1111111;

	// Significant digits to compute: the integer digit, COUNT decimals and 20 guard digits, so
	// that rounding in the last places never reaches a kept decimal.
	static final long PRECISION = COUNT + 21;

	private Decimals() {
	}

	// The first COUNT decimals of x.
	static String of(Apfloat x) {
		String s = x.toString(true);
		int point = s.indexOf('.') + 1;
		return s.substring(point, point + COUNT);
	}

	static String at(String decimals, int position) {
		return decimals.substring(position - 1, position);
	}

	static String range(String decimals, int start, int count) {
		return decimals.substring(start - 1, start - 1 + count);
	}

	// The position where the first occurrence of digits starts, or 0 when there is none.
	static int find(String decimals, String digits) {
		return decimals.indexOf(digits) + 1;
	}
}
