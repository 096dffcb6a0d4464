/*
 * Does textbook RSA arithmetic on decimal strings: the modulus n = p*q, the totient (p-1)(q-1), a
 * coprimality check on e and a brute-force search for d. The two private helpers parse p and q
 * again and throw if either fails a probable-prime test, so every public method that calls them
 * rejects composite inputs. Encrypt reads a fully numeric text as one number and any other text as
 * separate character codes. Decrypt splits on spaces and rebuilds characters only when every
 * result falls in 32..255.
 */
package alrinix.gcc.constants;

import java.math.BigInteger;

public class RsaCipher
{
	private static final BigInteger ONE = new BigInteger("1");

	public static String modulus(String p, String q) throws Exception
	{
		return multiplyPrimes(p, q).toString();
	}

	public static String encrypt(String text, String e, String p, String q) throws Exception
	{
		boolean numeric = true;
		String result   = "";
		for (int i = 0; i < text.length(); ++i)
		{
			if (!Character.isDigit(text.charAt(i)))
			{
				numeric = false;
				break;
			}
		}

		BigInteger eVal = new BigInteger(e);
		BigInteger nVal = multiplyPrimes(p, q);
		BigInteger fVal = totientOfPrimes(p, q);

		// e must share no factor with the totient; for p=5, q=11 the totient is 40, so e=4 (gcd 4)
		// throws while e=3 passes.
		if (fVal.gcd(eVal).intValue() != 1)
			throw new Exception("Falsche Eingabe!");

		// An all-digit text is one number, for example "65" with e=3, p=5, q=11 gives 65^3 mod 55
		// = 10; an empty text also counts as numeric, and BigInteger then throws
		// NumberFormatException.
		if (numeric)
			return new BigInteger(text).modPow(eVal, nVal).toString();

		else
		{
			for (int i = 0; i < text.length(); ++i)
			{
				// Each character becomes its UTF-16 code, so 'A' is raised as 65, and the outputs
				// are joined by single spaces.
				int chr = text.charAt(i);
				BigInteger big = new BigInteger(chr + "");

				BigInteger cipher = big.modPow(eVal, nVal);
				int res = cipher.intValue();
				result += res + " ";
			}
			return result.trim();
		}
	}

	public static boolean isPrime(String num) throws Exception
	{
		BigInteger number = parseDigits(num);
		// Certainty 50 bounds the chance of calling a composite prime at 2^-50.
		return number.isProbablePrime(50);
	}

	public static boolean isCoprime(String e, String p, String q) throws Exception
	{
		BigInteger eVal     = new BigInteger(e);
		BigInteger totient  = totientOfPrimes(p, q);
		int greatestCommDiv = eVal.gcd(totient).intValue();

		if (greatestCommDiv != 1)
			return false;

		return true;
	}

	public static String totient(String p, String q) throws Exception
	{
		return totientOfPrimes(p, q).toString();
	}

	public static String computePrivateKey(String e, String p, String q) throws Exception
	{
		if (!isCoprime(e, p, q))
			throw new Exception("Wrong Input.");

		// parseInt throws NumberFormatException for values outside int range before this limit
		// applies; the limit keeps the totient below 10^8 so the search below stays bounded.
		if (Integer.parseInt(p) < 10000 && Integer.parseInt(q) < 10000)
		{
			int eInt = Integer.parseInt(e);
			int nInt = totientOfPrimes(p, q).intValue();

			int i = 1;
			// Tries each i until i*e mod totient is 1, with a long product to avoid int overflow;
			// for e=3 and totient 40 it stops at 27, since 81 mod 40 = 1.
			while (i < nInt && ((long) i * eInt % nInt != 1))
				++i;

			if (i >= nInt)
				throw new Exception("Couldn't calc d");

			return Integer.toString(i);
		}
		else
			throw new Exception("Primes too big for calculating d");
	}

	public static String decrypt(String text, String e, String p, String q) throws Exception
	{
		boolean numeric = true;
		String result   = "";

		// Collapsing runs of spaces keeps split from making empty tokens between values.
		text = text.replaceAll(" +", " "); // remove all double spaces

		String[] values = text.split(" ");
		int[] hold = new int[values.length];

		// go through every value
		for (int i = 0; i < values.length; i++)
		{
			numeric = true;

			// test for numeric values
			for (int j = 0; j < values[i].length(); j++)
			{
				if (!Character.isDigit(values[i].charAt(j)))
				{
					numeric = false;
					break;
				}
			}

			// calculation of the constans
			BigInteger eVal = new BigInteger(e);
			BigInteger nVal = multiplyPrimes(p, q);
			BigInteger fVal = totientOfPrimes(p, q);

			// This check runs again for every token, so a bad e fails on the first one.
			if (fVal.gcd(eVal).intValue() != 1)
				throw new Exception("Falsche Eingabe!");

			// try to decrypt the value
			if (numeric)
			{
				BigInteger big  = new BigInteger(values[i]);
				BigInteger plain = big.modPow(eVal, nVal);
				hold[i] = plain.intValue();
			}
			else
			{
				for (int j = 0; j < values[i].length(); j++)
				{
					int chr = values[i].charAt(j);
					BigInteger big  = new BigInteger(chr + "");
					BigInteger plain = big.modPow(eVal, nVal);
					hold[i] = plain.intValue();
				}
			}
		}

		// test for ASCII-writeable numbers
		numeric = true;
		for (int i = 0; i < values.length; i++)
		{
			// A single value outside 32..255 switches the whole output to space-separated numbers.
			if (hold[i] > 255 || hold[i] < 32)
			{
				numeric = false;
				break;
			}
		}

		// set all values in the result
		for (int i = 0; i < values.length; i++)
		{
			String space = " ";
			if (numeric)
			{
				// Printable values are joined as characters with no separator.
				result += (char) hold[i];
				space = "";
			}
			else
				result += Integer.toString(hold[i]);
			result += space;
		}

		return result.trim();
	}

	private static boolean isNumeric(String str)
	{
		for (int i = 0; i < str.length(); i++)
		{
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * Only plain digits pass, so signs and spaces are rejected; an empty string passes isNumeric
	 * and BigInteger then throws NumberFormatException.
	 */
	private static BigInteger parseDigits(String num) throws Exception
	{
		if (!isNumeric(num))
			throw new Exception("Wrong Input!");

		return new BigInteger(num);
	}


	/**
	 * Multiply two primes.
	 * @return result of multiplying both input primes
	 */
	private static BigInteger multiplyPrimes(String a, String b) throws Exception
	{
		BigInteger pVal = new BigInteger(a);
		BigInteger qVal = new BigInteger(b);
		if (!pVal.isProbablePrime(7) || !qVal.isProbablePrime(7))
			throw new Exception("Falsche Eingabe!");

		return pVal.multiply(qVal);
	}

	/**
	 * Compute the totient of two primes.
	 * @return (p-1) * (q-1)
	 */
	private static BigInteger totientOfPrimes(String a, String b) throws Exception
	{
		BigInteger pVal = new BigInteger(a);
		BigInteger qVal = new BigInteger(b);
		if (!pVal.isProbablePrime(7) || !qVal.isProbablePrime(7))
			throw new Exception("Falsche Eingabe!");

		return pVal.subtract(ONE).multiply(qVal.subtract(ONE));
	}
}
