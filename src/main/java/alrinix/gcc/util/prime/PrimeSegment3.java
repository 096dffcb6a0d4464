package alrinix.gcc.util.prime;

import java.util.Arrays;

/**
 * Primes #16481 to #24718 (1-based), read with a 0-based index: get(0) is prime #16481.
 */
public class PrimeSegment3 {

	private static final int[] PRIMES = PrimeTable.slice(16480, 24718);

	public static int get(int i) {
		return PRIMES[i];
	}

	// As Arrays.binarySearch: the index of m, or -(insertion point)-1 when m is not in this slice.
	public static int indexOf(int m) {
		return Arrays.binarySearch(PRIMES, m);
	}
}
