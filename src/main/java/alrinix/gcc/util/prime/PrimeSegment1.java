package alrinix.gcc.util.prime;

import java.util.Arrays;

/**
 * Primes #1 to #8242 (1-based), read with a 0-based index: get(0) is prime #1.
 */
public class PrimeSegment1 {

	private static final int[] PRIMES = PrimeTable.slice(0, 8242);

	public static int get(int i) {
		return PRIMES[i];
	}

	// As Arrays.binarySearch: the index of m, or -(insertion point)-1 when m is not in this slice.
	public static int indexOf(int m) {
		return Arrays.binarySearch(PRIMES, m);
	}
}
