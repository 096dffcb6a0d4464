package alrinix.gcc.util.prime;

import java.util.Arrays;

/**
 * The 78,498 primes below 1,000,000 in ascending order, from one sieve of Eratosthenes run when
 * the first PrimeSegment class loads. PrimeSegment1 to PrimeSegment10 each hold one slice.
 */
final class PrimeTable {

	private static final int[] PRIMES = sieve(1000000);

	private PrimeTable() {
	}

	// Primes #from+1 to #to (1-based), so index 0 of the slice is prime #from+1.
	static int[] slice(int from, int to) {
		return Arrays.copyOfRange(PRIMES, from, to);
	}

	private static int[] sieve(int limit) {
		boolean[] composite = new boolean[limit];
		int[] primes = new int[78498];
		int count = 0;
		for (int i = 2; i < limit; i++) {
			if (!composite[i]) {
				primes[count++] = i;
				for (long j = (long) i * i; j < limit; j += i) {
					composite[(int) j] = true;
				}
			}
		}
		return primes;
	}
}
