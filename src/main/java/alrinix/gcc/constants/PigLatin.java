/*
 * Converts space-separated text to and from Pig Latin one word at a time, keeping the non-letter
 * characters before and after each word in place. encode moves a word's leading consonants behind
 * it and appends "ay", optionally joining them with a hyphen. decode reverses only the hyphenated
 * form, because it splits each word on its hyphen to find the moved part.
 */
package alrinix.gcc.constants;

public class PigLatin {

	public static String decode(String text) {

		String[] splitText = text.split(" ");
		String result = "", leading, trailing, word, part[];

		for (int i = 0; i < splitText.length; i++) {

			trailing = "";
			// Peels non-letter characters off the word's end into trailing, keeping their order,
			// so "go!?" leaves "go" with trailing "!?".
			while (splitText[i].length() > 0 &&
					!Character.isLetter(splitText[i].charAt(splitText[i].length() - 1))) {

				trailing = splitText[i].charAt(splitText[i].length() - 1) + trailing;
				splitText[i] = splitText[i].substring(0, splitText[i].length() - 1);
			}

			// A token made only of punctuation, or the empty token from a doubled space, is copied
			// through unchanged.
			if (splitText[i].length() == 0) {
				result += trailing + " ";
				continue;
			}

			// words not ending in "ay" are skipped
			if (!splitText[i].endsWith("ay")) {
				continue;
			}

			leading = "";
			while (!Character.isLetter(splitText[i].charAt(0))) {

				leading += splitText[i].charAt(0);
				splitText[i] = splitText[i].substring(1);
			}

			part = splitText[i].split("-");
			// Words without exactly one hyphen are left out of the result as well.
			if (part.length != 2) {
				continue;
			}

			// A bare "ay" after the hyphen marks a word that began with a vowel, so the part
			// before the hyphen is the word itself: "apple-ay" gives "apple".
			if (part[1].equals("ay")) {

				word = part[0];

			} else {

				if (Character.isUpperCase(part[0].charAt(0))) {

					word = ("" + (part[1].charAt(0))).toUpperCase() +
							(part[1].length() > 3 ? part[1].substring(1, part[1].length() - 2) : "") + part[0].toLowerCase();

				} else {

					// Strips the final "ay" and puts the moved letters back in front: "ello-hay"
					// splits into "ello" and "hay", giving "h" + "ello" = "hello".
					word = part[1].substring(0, part[1].length() - 2) + part[0].toLowerCase();
				}
			}

			result += leading + word + trailing + " ";
		}

		return result.trim();
	}

	public static String encode(String text, boolean hyphen) {

		String[] splitText = text.split(" ");
		String result = "", leading, trailing, word, part;

		for (int i = 0; i < splitText.length; i++) {

			trailing = "";
			while (splitText[i].length() > 0 &&
					!Character.isLetter(splitText[i].charAt(splitText[i].length() - 1))) {

				trailing = splitText[i].charAt(splitText[i].length() - 1) + trailing;
				splitText[i] = splitText[i].substring(0, splitText[i].length() - 1);
			}

			if (splitText[i].length() == 0) {
				result += trailing + " ";
				continue;
			}

			leading = "";
			while (!Character.isLetter(splitText[i].charAt(0))) {

				leading += splitText[i].charAt(0);
				splitText[i] = splitText[i].substring(1);
			}

			word = splitText[i];
			// A word whose first letter TextUtils.isVowel accepts only gains the optional hyphen
			// and "ay".
			if (!TextUtils.isVowel(word.charAt(0))) {

				// collect the leading consonants up to the first vowel
				int j = 1;
				part = "";
				while (word.length() >= j && !TextUtils.isVowel(word.charAt(j - 1))) {

					part += word.charAt(j - 1);
					j++;
				}

				// j past the word means it has no vowel
				if (j <= word.length()) {

					String first;
					if (Character.isUpperCase(word.charAt(0))) {

						first = "" + word.substring(j - 1, j).toUpperCase();

					} else {

						first = word.substring(j - 1, j);
					}

					// The first vowel takes the word's capitalization, the rest of the word
					// follows, then the lowercased consonant run and "ay".
					word = first + word.substring(j) + (hyphen ? "-" : "") + part.toLowerCase() + "ay";

				} else {

					// A word in which no letter is a vowel keeps all its letters and only gains
					// the optional hyphen and "ay".
					word = "" + word + (hyphen ? "-" : "") + "ay";
				}

			} else {

				word += (hyphen ? "-" : "") + "ay";
			}

			result += leading + word + trailing + " ";
		}

		return result.trim();
	}
}
