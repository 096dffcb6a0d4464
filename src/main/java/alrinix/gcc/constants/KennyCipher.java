package alrinix.gcc.constants;

/**
 * Kenny code: each letter is written as three base-3 digits, and the three characters of the key
 * stand for the digits 0, 1 and 2 (by default "m", "p" and "f").
 */
public class KennyCipher {

	/**
	 * Letter n (A = 0 .. Z = 25) becomes key[n / 9] + key[n / 3 % 3] + key[n % 3], so with "mpf"
	 * A is "mmm" and Z is "ffp". Other characters pass through unchanged.
	 */
	public static String encode(String input, String key)
	{
		input = input
			.toUpperCase()
			.replaceAll("Ä", "AE")
			.replaceAll("Ö", "OE")
			.replaceAll("Ü", "UE")
			.replaceAll("ß", "SS");

		StringBuilder out = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c >= 'A' && c <= 'Z') {
				int n = c - 'A';
				out.append(key.charAt(n / 9)).append(key.charAt(n / 3 % 3)).append(key.charAt(n % 3));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Key characters (any case) are read as digits, three at a time; a triple above 25 ("fff")
	 * gives no letter. Other characters are copied through. The result is upper case.
	 */
	public static String decode(String input, String key)
	{
		String digits = key.toUpperCase();
		StringBuilder out = new StringBuilder();
		int value = 0, count = 0;

		for (int i = 0; i < input.length(); i++) {
			char c = Character.toUpperCase(input.charAt(i));
			int digit = digits.indexOf(c);
			if (digit < 0) {
				out.append(c);
				continue;
			}
			value = value * 3 + digit;
			count++;
			if (count == 3) {
				if (value <= 25)
					out.append((char) ('A' + value));
				value = 0;
				count = 0;
			}
		}
		return out.toString();
	}
}
