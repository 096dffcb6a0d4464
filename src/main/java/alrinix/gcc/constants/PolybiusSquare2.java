package alrinix.gcc.constants;

public class PolybiusSquare2 {
	/**
	 * Mode 0 drops J from the square and writes J as I. Mode 1 drops K and writes K as C. Any
	 * other mode returns an empty string.
	 */
	public static String encrypt(String plainText, int i) {
		String abc = "";

		switch (i) {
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
		// Each letter becomes its row digit and column digit, so B in mode 0 gives "12".
		// Characters not in the square produce nothing.
		for (int k = 0; k < plainText.length(); k++) {
			for (int j = 0; j < 5; j++) {
				for (int l = 0; l < 5; l++) {
					if (plainText.charAt(k) == grid[j][l]) {
						cipher = cipher + "12345".charAt(j) + "12345".charAt(l) + " ";
					}
				}
			}
		}
		return cipher.trim();
	}

	/**
	 * abc needs at least 25 characters, laid out row by row.
	 */
	public static char[][] buildSquare(String abc) {
		final int length = 5;
		char[][] grid = new char[length][length];
		for (int a = 0; a < length; a++) {
			for (int b = 0; b < length; b++) {
				grid[a][b] = abc.charAt(a * 5 + b);
			}
		}
		return grid;
	}

	public static String decrypt(String cipherText, int i) {
		String abc = "";

		switch (i) {
			case 0:
				abc = "ABCDEFGHIKLMNOPQRSTUVWXYZ";
				break;
			case 1:
				abc = "ABCDEFGHIJLMNOPQRSTUVWXYZ";
				break;
		}

		// Everything but the digits 1 to 5 is dropped, and an odd count of digits returns an empty
		// string.
		cipherText = cipherText.replaceAll("[^12345]", "");

		if (cipherText.length() % 2 != 0) {
			return "";
		}

		char[][] grid = buildSquare(abc);
		String plainText = "";

		for (int b = 0; b < cipherText.length(); b++) {
			// The b++ here takes the row digit, so each pass reads one pair.
			int rowPos = "12345".indexOf(cipherText.charAt(b++));
			int colPos = "12345".indexOf(cipherText.charAt(b));
			plainText += grid[rowPos][colPos];
		}
		return plainText;
	}
}
