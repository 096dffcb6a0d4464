package alrinix.gcc.constants;

public class Rc4Cipher {

	/**
	 * Order matters. "0101" also passes the hex and decimal tests, and "12 34" is read as hex, so
	 * the decimal test is reached only with odd-length digit groups like "123 4". A value over 255
	 * or an empty group falls back to plain text.
	 */
	public static  int detectFormat(String text) {

//        1. plain text
//        2. hex string
//        3. binary string
//        4. decimal byte values

		// A leading or doubled space gives an empty group that no byte notation can read.
		if (java.util.Arrays.asList(text.split(" ")).contains("")) {

			return 1;

		} else if (text.replaceAll("[ 01]","").length() == 0) {

			return 3;

		} else if (text.toUpperCase().replaceAll("[0-9A-F][0-9A-F]", "")
				.replaceAll(" ", "").length() == 0) {

			return 2;

		} else if (text.replaceAll("[ 0-9]", "").length() == 0) {

			String[] decimal = text.split(" ");
			boolean decimal_valid = true;

			for (int i = 0; i < decimal.length; i++) {

				try {
					if (Integer.parseInt(decimal[i]) > 255) {
						decimal_valid = false;
						break;
					}
				} catch (NumberFormatException e) {
					decimal_valid = false;
					break;
				}
			}

			if (decimal_valid) {

				return 4;

			} else {

				return 1;
			}
		}

		return 1;
	}

	/**
	 * One character per space-separated token, or per two hex or eight binary digits of a longer
	 * token; an empty token still fails to parse. An unknown format yields "".
	 */
	public static String decodeBytes(String text, int format) {

		String[] values = text.split(" ");
		String output = "";

		for (int i = 0; i < values.length; i++) {

			switch (format) {

				case 2:
					for (int k = 0; k == 0 || k < values[i].length(); k += 2) {
						output += (char)Integer.parseInt(values[i].substring(k, Math.min(k + 2, values[i].length())), 16);
					}
					break;

				case 3:
					for (int k = 0; k == 0 || k < values[i].length(); k += 8) {
						output += (char)Integer.parseInt(values[i].substring(k, Math.min(k + 8, values[i].length())), 2);
					}
					break;

				case 4:
					output += (char)Integer.parseInt(values[i]);
					break;
			}
		}

		return output;
	}

	/**
	 * Encrypting and decrypting are the same call, so hex output can be fed back with input_format
	 * 2 and the same key.
	 */
	public static String rc4Crypt(String text, String key, int input_format, int key_format, int output_format) {

//      input and key: 0. autodetect, 1. plain text, 2. hex, 3. binary, 4. decimal
//      output: 0. printable text, 1. hex, 2. binary, 3. decimal

		// check for autodetect
		if (input_format == 0) {
			input_format = Rc4Cipher.detectFormat(text);
		}
		if (key_format == 0) {
			key_format = Rc4Cipher.detectFormat(key);
		}

		// convert byte notations to plain strings
		if (input_format > 1) {

			text = Rc4Cipher.decodeBytes(text, input_format);
		}
		if (key_format > 1) {

			key = Rc4Cipher.decodeBytes(key, key_format);
		}

		int[] sbox = new int[256];
		int i, temp, x = 0, y = 0, j = 0;

		for (i = 0; i < 256; i++) {
			sbox[i] = i;
		}

		// The key must be non-empty after decoding, or i % key.length() divides by zero.
		for (i = 0; i < 256; i++) {

			j = (j + sbox[i] + key.charAt(i % key.length())) % 256;
			temp = sbox[i];
			sbox[i] = sbox[j];
			sbox[j] = temp;
		}

		String output = "";
		char letter;

		for (int index = 0; index < text.length(); index++) {

			letter = text.charAt(index);
			x = (x + 1) % 256;
			y = (y + sbox[x]) % 256;
			temp = sbox[x];
			sbox[x] = sbox[y];
			sbox[y] = temp;
			// The keystream byte is at most 255, so characters above 255 keep their high bits.
			letter ^= sbox[(sbox[x] + sbox[y]) % 256];

			switch (output_format) {

				case 0:
					// Spaces, control characters and 127 to 160 print as ".".
					if (letter < 33 || (letter > 126 && letter < 161)) {
						output += ".";
					} else {
						output += letter;
					}
					break;

				case 1:
					output += " " + String.format("%02x", (int)letter);
					break;

				case 2:
					output += " " + String.format("%8s", Integer.toBinaryString(letter)).replace(' ', '0');
					break;

				case 3:
					output += " " + (int)letter;
					break;
			}
		}

		// Drops the leading space added by formats 1 to 3.
		return output.trim();
	}
}
