package alrinix.gcc.util.prime;

import java.util.Arrays;

/**
 * Primes #57671 to #65908 (1-based), read with a 0-based index: get(0) is prime #57671.
 */
public class PrimeSegment8 {

	private static final int[] PRIMES = PrimeTable.slice(57670, 65908);

	public static int get(int i) {
		return PRIMES[i];
	}

	// As Arrays.binarySearch: the index of m, or -(insertion point)-1 when m is not in this slice.
	public static int indexOf(int m) {
		return Arrays.binarySearch(PRIMES, m);
	}
}
