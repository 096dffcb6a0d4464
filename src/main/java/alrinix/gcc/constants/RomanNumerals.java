/*
 * Converts between integers and Roman numerals in two styles: subtractive, where IV means 4, and
 * additive, where 4 is written IIII. Conversion to numerals works greedily from the largest value
 * down and gives "" outside 1 to 29999. Parsing returns both readings of a string, and two
 * regular-expression checks test whether a string fits each style.
 */
package alrinix.gcc.constants;

import java.util.regex.Pattern;

public class RomanNumerals {

	/**
	 * The character class is wrapped as [^...], so every character outside it is deleted and the
	 * remaining length is the count.
	 */
	private static int countChars(String roman, String regex) {

		return roman.replaceAll("[^" + regex + "]", "").length();
	}

	public static boolean isValidRoman(String roman) {

		String upperCase = roman.toUpperCase();
		// Accepts up to three M, then one hundreds, one tens and one units group, each in
		// subtractive form, so values above 3999 fail; the empty string also matches.
		Pattern pattern = Pattern.compile("((M{0,3})((C[DM])|(D?C{0,3}))?((X[LC])|(L?X{0,3}))?((I[VX])|(V?(I{0,3})))?)");
		return pattern.matcher(upperCase).matches();
	}

	public static String[] toRomanVariants(int arabic) {

		String standard = RomanNumerals.toRomanSubtractive(arabic);
		String additive = RomanNumerals.toRomanAdditive(arabic);

		// Holds one entry when both styles agree, as for 6 ("VI"), and two otherwise, as for 4
		// ("IV", "IIII").
		String[] array = new String[(standard.equals(additive)) ? 1 : 2];
		array[0] = standard;

		if (!standard.equals(additive)) {
			array[1] = additive;
		}

		return array;
	}

	private static String toRomanSubtractive(int arabic) {

		String roman = "";

		if (arabic <= 0) {
			return "";
		}

		if (arabic > 29999) {
			return roman;
		}

		// Greedy steps from the largest value down: 1994 gives M, CM, XC and IV, which make
		// MCMXCIV.
		while (arabic / 1000 >= 1) {
			roman += "M";
			arabic -= 1000;
		}

		if (arabic / 900 >= 1) {
			roman += "CM";
			arabic -= 900;
		}

		if (arabic / 500 >= 1) {
			roman += "D";
			arabic -= 500;
		}

		if (arabic / 400 >= 1) {
			roman += "CD";
			arabic -= 400;
		}

		while (arabic / 100 >= 1) {
			roman += "C";
			arabic -= 100;
		}

		if (arabic / 90 >= 1) {
			roman += "XC";
			arabic -= 90;
		}

		if (arabic / 50 >= 1) {
			roman += "L";
			arabic -= 50;
		}

		if (arabic / 40 >= 1) {
			roman += "XL";
			arabic -= 40;
		}

		while (arabic / 10 >= 1) {
			roman += "X";
			arabic -= 10;
		}

		if (arabic / 9 >= 1) {
			roman += "IX";
			arabic -= 9;
		}

		if (arabic / 5 >= 1) {
			roman += "V";
			arabic -= 5;
		}

		if (arabic / 4 >= 1) {
			roman += "IV";
			arabic -= 4;
		}

		while (arabic >= 1) {
			roman += "I";
			arabic -= 1;
		}

		return roman;
	}

	// additive roman section

	public static boolean isValidAdditiveRoman(String roman) {

		String upperCase = roman.toUpperCase();
		Pattern pattern = Pattern.compile("((M{0,29})(D?C{0,4})?(L?X{0,4})?(V?(I{0,4}))?)");
		return pattern.matcher(upperCase).matches();
	}

	private static String toRomanAdditive(int arabic) {

		String roman = "";

		if (arabic <= 0) {
			return roman;
		}

		if (arabic > 29999) {
			return roman;
		}

		// The same greedy steps without the subtractive pairs: 1994 gives MDCCCCLXXXXIIII.
		while (arabic / 1000 >= 1) {
			roman += "M";
			arabic -= 1000;
		}

		if (arabic / 500 >= 1) {
			roman += "D";
			arabic -= 500;
		}

		while (arabic / 100 >= 1) {
			roman += "C";
			arabic -= 100;
		}

		if (arabic / 50 >= 1) {
			roman += "L";
			arabic -= 50;
		}

		while (arabic / 10 >= 1) {
			roman += "X";
			arabic -= 10;
		}

		if (arabic / 5 >= 1) {
			roman += "V";
			arabic -= 5;
		}

		while (arabic >= 1) {
			roman += "I";
			arabic -= 1;
		}

		return roman;
	}

	// parsing section

	public static int[] parseRomanRange(String roman) {

		String upperCase = roman.toUpperCase();
		// Element 0 is the subtractive reading and element 1 the additive sum, so "IV" gives [4,
		// 6].
		return new int[]{parseSubtractive(upperCase), parseAdditive(upperCase)};
	}

	public static int parseAdditive(String roman) {

		String uppercase = roman.toUpperCase();

		// Order is ignored and each letter counts at its full value, so "IX" and "XI" both give
		// 11.
		return 0 + RomanNumerals.countChars(uppercase, "M") * 1000 + RomanNumerals.countChars(uppercase, "D") * 500 +
				RomanNumerals.countChars(uppercase, "C") * 100 + RomanNumerals.countChars(uppercase, "L") * 50 +
				RomanNumerals.countChars(uppercase, "X") * 10 + RomanNumerals.countChars(uppercase, "V") * 5 +
				RomanNumerals.countChars(uppercase, "I") * 1;
	}

	private static int parseSubtractive(String roman) {

		char[] chArray = roman.toCharArray();
		int i, sum = 0;
		char previous = ' ', before_previous = ' ';

		// read right to left; a smaller numeral before a larger one is subtracted
		for (i = chArray.length - 1; i >= 0; i--) {

			// V, L, D and M are always added; I, X and C are subtracted when a larger numeral
			// stands to their right, so in "XC" C adds 100, then X sees C and subtracts 10, giving
			// 90.
			switch (chArray[i]) {

				case 'I':
					if ((previous == 'I' || previous == ' ')
							&& (previous != 'I' || before_previous == 'I' || before_previous == ' ')) {
						sum++;
					} else {
						sum--;
					}
					break;

				case 'V':
					sum += 5;
					break;

				case 'X':
					if ((previous == ' ' || previous == 'X' || previous == 'V' || previous == 'I')
							&& (previous != 'X' || (before_previous == ' ' || before_previous == 'X'
							|| before_previous == 'V' || before_previous == 'I'))) {
						sum += 10;
					} else {
						sum -= 10;
					}
					break;

				case 'L':
					sum += 50;
					break;

				case 'C':
					// C is subtracted when M or D stands to its right, or when a C between it and
					// an M or D does, so "CCM" counts 1000 - 100 - 100 = 800.
					if (previous != 'M' && previous != 'D' && (previous != 'C' ||
							before_previous != 'M' && before_previous != 'D')) {
						sum += 100;
					} else {
						sum -= 100;
					}
					break;

				case 'D':
					sum += 500;
					break;

				case 'M':
					sum += 1000;
					break;

				default:
					break;
			}

			// Any character, even one that is not a numeral, becomes the neighbour seen by the
			// next step to the left.
			before_previous = previous;
			previous = chArray[i];
		}

		return sum;
	}
}
