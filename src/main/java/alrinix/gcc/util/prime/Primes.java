/*
 * Answers prime questions in two ways: ints up to 1000003 are looked up in ten segment tables,
 * PrimeSegment1 to PrimeSegment10, read as consecutive bands of 1-based prime indices, while
 * decimal strings of any size go through BigInteger probable-prime tests and Pollard's rho.
 * nthPrime and primeIndex map across the same band boundaries in opposite directions (index to
 * value, value to index). nearestPrimes reuses nthPrime to compare the neighbours of a number that
 * is not in a table. primeFactors strips factors up to 31 by trial division, then repeatedly asks
 * pollardRhoFactor for one probable-prime divisor. The methods share no state.
 */
package alrinix.gcc.util.prime;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public class Primes {

	// Returns the n-th prime (1-based), or -1 if n is out of range.

	public static int nthPrime(int n) {

		// Each band spans 8238 indices, except the first (8242) and the last (4352); n of zero or
		// less, or above 78498, falls through to -1.
		if (n > 0 && n <= 8242) {
			return PrimeSegment1.get(n-1);
		}

		else if (n > 8242 && n <= 16480) {
			// Every segment is read 0-based at n minus the previous upper bound minus 1,
			// e.g. n = 8243 reads PrimeSegment2.get(0).
			return PrimeSegment2.get(n-8243);
		}

		else if (n > 16480 && n <= 24718) {
			return PrimeSegment3.get(n-16481);
		}
		
		else if (n > 24718 && n <= 32956) {
			return PrimeSegment4.get(n-24719);
		}
		
		else if (n > 32956 && n <= 41194) {
			return PrimeSegment5.get(n-32957);
		}
		
		else if (n > 41194 && n <= 49432) {
			return PrimeSegment6.get(n-41195);
		}
		
		else if (n > 49432 && n <= 57670) {
			return PrimeSegment7.get(n-49433);
		}
		
		else if (n > 57670 && n <= 65908) {
			return PrimeSegment8.get(n-57671);
		}
		
		else if (n > 65908 && n <= 74146) {
			return PrimeSegment9.get(n-65909);
		}

		else if (n > 74146 && n <= 78498) {
			return PrimeSegment10.get(n-74147);
		}
				
		return -1;
	}
	
	// Method for use in factor function
	
    private static BigInteger pollardRhoFactor(BigInteger N) {

        // A fresh unseeded Random is made on each call, so which divisor is found first can differ
        // between runs.
        Random randomGenerator = new Random();
        BigInteger gcd = BigInteger.ONE;

        // Descend into the found divisor until it is (probably) prime.
        while (!N.isProbablePrime(16)) {
            // s steps once and t twice per round along x -> x^2 + 1 mod N, so t runs ahead of s
            // until their cycle positions meet.
            BigInteger s = new BigInteger(30, randomGenerator);
            BigInteger t = s;
            gcd = BigInteger.ONE;

            while (gcd.compareTo(BigInteger.ONE) == 0) {
                // Five differences are multiplied before a single gcd with N, batching the gcd
                // work; gcd is not reduced mod N inside this loop.
                for (int i = 0; i < 5; i++) {
                    s = s.pow(2).add(BigInteger.ONE).remainder(N);
                    t = t.pow(2).add(BigInteger.ONE).remainder(N);
                    t = t.pow(2).add(BigInteger.ONE).remainder(N);

                    gcd = gcd.multiply(t.subtract(s));
                }
                // If t has caught up with s, the product is zero and gcd(0, N) is N, so N is
                // unchanged and the outer loop retries from a new random start.
                gcd = gcd.gcd(N);
            }

            // N is narrowed to the divisor just found; for N = 91 this becomes 7 or 13, both
            // prime, and the loop ends.
            N = gcd;
        }
        return N; // If N is prime
    }

	/**
	 * Input with a sign or any non-digit makes parseDigits throw; certainty 50 lets a composite
	 * pass with probability at most 2^-50.
	 */
	public static boolean isPrime(String s) throws Exception {
		BigInteger bigInteger = parseDigits(s);
		if(bigInteger.isProbablePrime(50)) {
			return true;
		} else {
			return false;
		}
	}
	
	// Returns the 1-based index of m among the primes, or -1 if m is not a listed prime.

	public static int primeIndex(int m) {
		
		// Check whether m is within range.
		if (m <= 84533 && m >= 2) {
			
			// A negative indexOf result counts as a miss, so a composite in range returns -1, as
			// does any m below 2.
			int index = PrimeSegment1.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 1;
			}
			
			return index;
		}
		
		else if (m > 84533 && m <= 181873) {

			int index = PrimeSegment2.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				// The segment-local index is shifted by the band's first 1-based index, e.g. a hit
				// at local index 0 in PrimeSegment2 returns 8243.
				index = index + 8243;
			}
			
			return index;
		}
		
		else if (m > 181873 && m <= 283541) {
			
			int index = PrimeSegment3.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 16481;
			}
			
			return index;
		}
		
		else if (m > 283541 && m <= 388657) {
			
			int index = PrimeSegment4.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 24719;
			}
			
			return index;
		}
		
		else if (m > 388657 && m <= 495557) {
			
			int index = PrimeSegment5.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 32957;
			}
			
			return index;
		}
		
		else if (m > 495557 && m <= 604379) {
			int index = PrimeSegment6.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 41195;
			}
			
			return index;
		}
		
		else if (m > 604379 && m <= 714971) {
			
			int index = PrimeSegment7.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 49433;
			}
			
			return index;
			}
		
		else if (m > 714971 && m <= 826393) {
		
			int index = PrimeSegment8.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 57671;
			}
			
			return index;
		}
		
		else if (m > 826393 && m <= 939377) {
			
			int index = PrimeSegment9.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 65909;
			}
			
			return index;
			}
		
		else if (m > 939377 && m <= 999983) {
			
			int index = PrimeSegment10.indexOf(m);
			
			if(index < 0) {
				return -1;
			} else {
				index = index + 74147;
			}
			
			return index;
			}
		
		return -1;
	}
	
	// Factor String representation of BigInteger

	public static String[] primeFactors(String s) {

		BigInteger p = BigInteger.ONE;
		// Trial division by primes up to 31 removes small factors, leaving Pollard's rho only the
		// remaining cofactor.
		int[] primes = { 2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31 };
		BigInteger N = new BigInteger(s);
		int index = 0;
		
		// check that N is greater than one
		if (N.compareTo(BigInteger.ONE) <= 0) {
			// Values of 1, 0 and below are rejected; non-numeric text has already failed in the
			// BigInteger constructor with NumberFormatException.
			throw new IllegalArgumentException();
		}

        Vector factorization = new Vector();
        
        // Divide out small prime factors
        for (int i: primes) {
            long modNumber = i;

            while ((N.compareTo(BigInteger.ONE) > 0)  
                   && (N.mod(BigInteger.valueOf(modNumber)).compareTo(BigInteger.ZERO) == 0)) {
                       factorization.add(String.valueOf(i));
                       N = N.divide(BigInteger.valueOf(modNumber));
            }
        }
        
        // Factor the rest with Pollard's rho
        while(N.compareTo(BigInteger.ONE) > 0) {
            // Each round removes one probable-prime factor, so a repeated factor appears once per
            // round, e.g. 37*37 gives two entries; factors found here are not sorted.
            p = pollardRhoFactor(N);
            factorization.add(p.toString());
            N = N.divide(p);
        }

        String[] primeFactors = new String[factorization.size()];
        
        for (Iterator facIt = factorization.iterator(); facIt.hasNext(); ) {
            primeFactors[index] = (String)facIt.next();
            index++;
        }

		return primeFactors;
	}

	// Implement function to detect whether parameter s 
	// is of BigInteger format.

	private static boolean isDigits(String s) {
		// A leading sign character makes this false, so isPrime rejects signed input.
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Slot 0 holds the closest prime; slot 1 stays 0 unless two primes are equally close, in which
	 * case the lower one is in slot 0 and the higher in slot 1. An empty array means m lies beyond
	 * 1000003.
	 */
	public static int[] nearestPrimes(int m) {
		int[] primeFlags = new int[2];
		primeFlags[1] = 0;
		int index = 0;
		int modM = 0;
		
		// Every m up to 2, including negatives, maps to 2.
		if (m <= 2) {
			primeFlags[0] = 2;
			return primeFlags;
		}

		else if (m <= 84533 && m >= 2) {
			
			index = PrimeSegment1.indexOf(m);
			
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				// The code treats the magnitude of the negative indexOf result, shifted by the
				// band's index offset, as the 1-based index of the prime above m, with modM - 1
				// giving the prime below.
				modM = index*-1;
			}
		}
		
		else if (m > 84533 && m <= 181873) {
			
			index = PrimeSegment2.indexOf(m);
			
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 8242;		
			}
		}

		else if (m > 181873 && m <= 283541) {
			
			index = PrimeSegment3.indexOf(m);
			
			if(index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 16480;
			}
		}
		
		else if (m > 283541 && m <= 388657) {
			
			index = PrimeSegment4.indexOf(m);
			
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 24718;
			}
		}
		
		else if (m > 388657 && m <= 495557) {
			
			index = PrimeSegment5.indexOf(m);
			
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 32956;
			}
		}
		
		else if (m > 495557 && m <= 604379) {
			
			index = PrimeSegment6.indexOf(m);
			
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 41194;
			}
		}
		
		else if (m > 604379 && m <= 714971) {
			
			index = PrimeSegment7.indexOf(m);
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 49432;
			}
		}

		else if (m > 714971 && m <= 826393) {
		
			index = PrimeSegment8.indexOf(m);
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 57670;
			}
		}

		else if (m > 826393 && m <= 939377) {
			
			index = PrimeSegment9.indexOf(m);
			
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 65908;
			}

		}

		else if (m > 939377 && m <= 999983) {
			
			index = PrimeSegment10.indexOf(m);
			if (index >= 0) {
				primeFlags[0] = m;
				return primeFlags;
			}
			else {
				modM = (index*-1) + 74146;
			}
		}

		// Between the largest listed prime and the next prime.
		
		else if (m > 999983 && m <= 1000003) {
			
			int nextPrime = 1000003;
			int prevPrime = 999983;
			
			// For example, m = 999993 lies 10 from both neighbours, so both are returned.
			if((nextPrime-m) == (m-prevPrime)) {
				primeFlags[0] = prevPrime;
				primeFlags[1] = nextPrime;
			}
			else if ((nextPrime-m) < (m-prevPrime)) {
				primeFlags[0] = nextPrime;
			}
			else {
				primeFlags[0] = prevPrime;
			}
			
			return primeFlags;
		}

		// Out of range.

		else {
			return new int[0];
		}

		// Check which prime number is closest; both are returned if equal in distance to m.
		
		if ((nthPrime(modM) - m) == (m - nthPrime(modM - 1))) { 
			primeFlags[0] = nthPrime(modM - 1);
			primeFlags[1] = nthPrime(modM);
		} else if ((nthPrime(modM) - m) < (m - nthPrime(modM - 1))) {
			primeFlags[0] = nthPrime(modM);
		} else {
			primeFlags[0] = nthPrime(modM - 1);
		}

		return primeFlags;
	}

	// Parse string representation of BigInteger.

	private static BigInteger parseDigits(String s) throws Exception {
		// A checked generic Exception is thrown rather than NumberFormatException, which is why
		// isPrime declares throws Exception.
		if (isDigits(s)) {
			return new BigInteger(s);
		} else {
			throw new Exception("Wrong Input!");
		}
	}
}
