/*
 * Turns letters into pairs of coordinate labels in a Polybius square and back. One encrypt/decrypt
 * pair takes a 5- or 6-character key whose characters label the rows and columns, with the cell
 * order chosen by keyAlphabet and laid out by buildSquare(int, String). The other pair uses a
 * fixed 5x5 square labelled with the digits 1 to 5. In both, encryption emits one space-separated
 * label pair for each letter found in the square, and decryption reads the labels two at a time
 * back into letters.
 */
package alrinix.gcc.constants;

import java.lang.reflect.Array;

public class PolybiusSquare {

	/**
	 * Gives the order of the square's cells: the alphabet forward or reversed for key types 0 and
	 * 1, or for type 2 the given key with spaces removed and repeats dropped; a result under 25 or
	 * 36 characters comes back as "", and for a square size other than 5 or 6 the key is returned
	 * unchanged.
	 */
	public static String keyAlphabet(int square, int key_type, String key) {

		String alphabet = key;

		if (square == 5) {

			switch (key_type) {

				case 0: // Standard Key
					alphabet = "ABCDEFGHIKLMNOPQRSTUVWXYZ";
					break;

				case 1: //	Atbash Key
					alphabet = "ZYXWVUTSRQPONMLKIHGFEDCBA";
					break;

				case 2: // Keyword Key
					alphabet = alphabet.toUpperCase().replaceAll(" ", "");
					alphabet = removeDuplicates(alphabet);
					break;

				default:
					break;
			}

			if (alphabet.length() < 25) {
				return "";
			}

		} else if (square == 6) {

			switch (key_type) {

				case 0: // Standard Key
					alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
					break;

				case 1: //	Atbash Key
					alphabet = "ZYXWVUTSRQPONMLKJIHGFEDCBA9876543210";
					break;

				case 2: // Keyword Key
					alphabet = alphabet.toUpperCase().replaceAll(" ", "");
					alphabet = removeDuplicates(alphabet);
					break;

				default:
					break;
			}

			if (alphabet.length() < 36) {

				return "";
			}
		}

		return alphabet;
	}

	public static String removeDuplicates(String text) {

		String noDup = "";
		// Keeps the first occurrence of each character in its original order, so "BANANA" becomes
		// "BAN".
		for (int i = 0; i < text.length(); ++i) {

			if (noDup.indexOf(text.charAt(i)) == -1) {
				noDup += text.charAt(i);
			}
		}

		return noDup;
	}

	static String filterChars(String text, String keyword) {

		String temp = "";
		// Keeps only characters that occur in keyword, so "AB 12" filtered by "ABCDE" gives "AB".
		for (int i = 0; i < text.length(); ++i) {

			if (keyword.indexOf(text.charAt(i)) > -1) {
				temp += text.charAt(i);
			}
		}

		return temp;
	}

	public static String encrypt(String plaintext, String key, int key_type, String key_alphabet) {

		int square = key.length();
		if ((square != 5 && square != 6) || plaintext.length() == 0) {
			return "";
		}

		String alphabet = keyAlphabet(key.length(), key_type, key_alphabet);
		if (alphabet.length() == 0) {
			return "";
		}

		String square_key = key.toUpperCase();
		char[][] grid = buildSquare(key.length(), alphabet);

		String text = plaintext.toUpperCase();
		if (alphabet.indexOf(74) == -1) {
			text = text.replaceAll("J", "I");
		}

		String ciphertext = "";
		// Each character is looked up in the square, and a match at row r, column c emits the
		// key's r-th and c-th characters: with key "ABCDE" and the standard alphabet, 'H' at row
		// 1, column 2 gives "BC". Characters not in the square emit nothing.
		for (int i = 0; i < text.length(); i++) {

			for (int i2 = 0; i2 < square; i2++) {

				for (int i3 = 0; i3 < square; i3++) {

					if (text.charAt(i) == grid[i2][i3]) {
						ciphertext += "" + square_key.charAt(i2) + square_key.charAt(i3) + " ";
					}
				}
			}
		}

		return ciphertext.trim();
	}

	public static char[][] buildSquare(int square, String alphabet) {

		int[] dim = new int[]{square, square};

		char[][] grid = (char[][])Array.newInstance(char.class, dim);
		for (int i3 = 0; i3 < square; i3++) {

			for (int i4 = 0; i4 < square; i4++) {

				// Lays the alphabet out row by row; only its first square × square characters are
				// used.
				grid[i3][i4] = alphabet.charAt(square * i3 + i4);
			}
		}

		return grid;
	}

	public static String decrypt(String ciphertext, String key, int key_type, String key_alphabet) {

		int square = key.length();
		if ((square != 5 && square != 6) || ciphertext.length() == 0) {
			return "";
		}

		String alphabet = keyAlphabet(key.length(), key_type, key_alphabet);
		if (alphabet.length() == 0) {
			return "";
		}

		String square_key = key.toUpperCase();

		String text = ciphertext.toUpperCase();
		// Only characters that appear in the key are kept, and an odd number of them makes the
		// whole result "".
		text = filterChars(text, square_key);
		if (text.length() % 2 != 0) {

			return "";
		}

		char[][] grid = buildSquare(square, alphabet);
		String plaintext = "";

		int i;
		int i3;
		int i1 = 0;
		while (i1 < text.length()) {

			// i1 briefly holds the row index, so the start of the next pair is rebuilt from i, the
			// position of the column label, plus one.
			i = i1 + 1;
			i1 = square_key.indexOf(text.charAt(i1));
			i3 = square_key.indexOf(text.charAt(i));
			plaintext += grid[i1][i3];

			// increment
			i1 = i + 1;
		}

		return plaintext;
	}

	public static String encrypt(String plainText, int mode) {
		String abc = "";

		// Mode 0 leaves out J and reads it as I; mode 1 leaves out K and reads it as C; any other
		// mode returns "".
		switch (mode) {
			case 0:
				abc = "ABCDEFGHIKLMNOPQRSTUVWXYZ";
				plainText = plainText.toUpperCase().replaceAll("J", "I");
				break;
			case 1:
				abc = "ABCDEFGHIJLMNOPQRSTUVWXYZ";
				plainText = plainText.toUpperCase().replaceAll("K", "C");
				break;
		}

		if (abc.length() == 0) {
			return "";
		}

		char[][] grid = buildSquare(abc);

		String cipher = "";
		for (int k = 0; k < plainText.length(); k++) {
			for (int j = 0; j < 5; j++) {
				for (int l = 0; l < 5; l++) {
					if (plainText.charAt(k) == grid[j][l]) {
						// Row and column become the digits 1 to 5, so 'B' in mode 0, at row 0 and
						// column 1, gives "12".
						cipher = cipher + "12345".charAt(j) + "12345".charAt(l) + " ";
					}
				}
			}
		}
		return cipher.trim();
	}

	public static char[][] buildSquare(String abc) {
		final int length = 5;
		char[][] grid = new char[length][length];
		for (int a = 0; a < length; a++) {
			for (int b = 0; b < length; b++) {
				grid[a][b] = abc.charAt(a * length + b);
			}
		}
		return grid;
	}

	public static String decrypt(String cipherText, int mode) {
		String abc = "";

		switch (mode) {
			case 0:
				abc = "ABCDEFGHIKLMNOPQRSTUVWXYZ";
				break;
			case 1:
				abc = "ABCDEFGHIJLMNOPQRSTUVWXYZ";
				break;
		}

		// Everything except the digits 1 to 5 is stripped first, so the spacing of the input makes
		// no difference.
		cipherText = cipherText.replaceAll("[^12345]", "");

		if (cipherText.length() % 2 != 0) {
			return "";
		}

		char[][] grid = buildSquare(abc);
		String plainText = "";

		for (int b = 0; b < cipherText.length(); b++) {
			// The inner b++ moves to the column digit and the loop's own b++ moves to the next
			// pair, so "23" reads row 1, column 2, which is 'H' in mode 0.
			int rowPos = "12345".indexOf(cipherText.charAt(b++));
			int colPos = "12345".indexOf(cipherText.charAt(b));
			plainText += grid[rowPos][colPos];
		}
		return plainText;
	}
}
