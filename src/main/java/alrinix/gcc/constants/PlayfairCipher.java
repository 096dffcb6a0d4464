package alrinix.gcc.constants;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class PlayfairCipher {

	/**
	 * Rows and columns both run from 0 to 4; PlayfairPair stores a position with x as the row and
	 * y as the column.
	 */
	public char[][] grid;

	public PlayfairCipher(String key, int ignore) {

		int[] dim = new int[]{5, 5};

		grid = (char[][])Array.newInstance(char.class, dim);
		buildGrid(key, ignore);
	}

	private String buildOutput(ArrayList<PlayfairPair> playfairPair, boolean lowerCase) {

		String output;

		if (playfairPair.size() == 0) {

			return "";

		} else {

			StringBuilder sb = new StringBuilder();
			sb.append(playfairPair.get(0).getPair());

			for (int i = 1; i < playfairPair.size(); i++) {

				// lowerCase only controls spacing: true puts a space between pairs and false runs
				// them together; the text is uppercased either way.
				if (lowerCase) {
					sb.append(' ');
				}

				sb.append(playfairPair.get(i).getPair());
			}

			output = sb.toString().toUpperCase();
		}

		return output;
	}

	public void buildGrid(String keyword, int ignore) {

		if (keyword == null) {
			keyword = "A";
		}

		int i;
		char thisChar;
		int n = 0;
		char[] fullCharSet = new char[26];
		boolean[] charsUsed = new boolean[26];
		// Copies the keyword's letters into the key order once each: characters outside A to Z
		// after uppercasing are skipped, the ignored letter is replaced by its partner, and
		// repeats are dropped through charsUsed, which is indexed from 'A'.
		for (char ch : keyword.toUpperCase().toCharArray()) {

			i = 65;
			if (ch < 'A') {

				continue;
			}

			if (ch > 'Z') {

				continue;
			}

			switch (ignore) {

				case 0:
					if (ch == 'J') {
						ch = 'I';
					}
					break;

				case 1:
					if (ch == 'W') {
						ch = 'V';
					}

				default:
					break;
			}

			thisChar = ch;
			if (charsUsed[thisChar - i]) {

				continue;
			}

			charsUsed[thisChar - i] = true;
			fullCharSet[n] = ch;
			n++;
		}

		// add remaining characters to key
		if (n == 0) {

			// A keyword with no usable letters still starts the key with 'A'; marking it in
			// charsUsed stops the loop below from adding it a second time.
			fullCharSet[n] = 'A';
			charsUsed[0] = true; // because 0 is 'A' - 'A'
			n++;
		}

		int i1 = 65; // the alphabet start
		while ((char) i1 <= 'Z') {

			// Appends every unused letter in alphabet order, skipping J for ignore 0 and W for
			// ignore 1; "PLAYFAIR" with ignore 0 gives PLAYFIR, then BCDEGHKMNOQSTUVWXZ.
			if ((ignore != 0 || i1 != 'J') &&
					(ignore != 1 || i1 != 'W') &&
					!charsUsed[i1 - 65]) {

				thisChar = (char) i1;
				fullCharSet[n] = thisChar;
				n++;
			}

			i1++;
		}

		// put array into grid
		n = 0;
		// Fills the grid row by row from the first 25 listed letters; with an ignore code other
		// than 0 or 1 all 26 letters are listed and the 26th is left out.
		for (int i2 = 0; i2 < 5; i2++) {

			for (int j = 0; j < 5; j++) {

				grid[i2][j] = fullCharSet[n];
				n++;
			}
		}
	}

	public String encrypt(String plaintext, int ignore) {

		if (plaintext == null) {
			return "";
		}

		String droppedLetter, subbedAlphabet;

		String text = plaintext.toUpperCase();
		// Ignore 0 replaces J with I; ignore 1 replaces W with the two letters VV, which the
		// doubled-letter rule below pads whenever they land in the same pair.
		switch (ignore) {
			case 0:
				droppedLetter = "J";
				subbedAlphabet = "I";
				text = text.replaceAll(droppedLetter, subbedAlphabet);
				break;

			case 1:
				droppedLetter = "W";
				subbedAlphabet = "VV";
				text = text.replaceAll(droppedLetter, subbedAlphabet);
				break;

			default:
				break;
		}

		char[] cha = text.toCharArray();
		PlayfairPair playfairPair = null;
		ArrayList<PlayfairPair> outputList = new ArrayList<>();
		boolean secondLetter = false;

		// Only A to Z count, and other characters are dropped; letters fill pairs in turn, so
		// "HELLO" becomes HE LX LO because the second L would repeat the first.
		for (int i = 0; i < cha.length; i += 1) {

			if (cha[i] >= 'A' && cha[i] <= 'Z') {

				if (!secondLetter) {

					playfairPair = new PlayfairPair(cha[i], true, grid);
					outputList.add(playfairPair);
					secondLetter = true;

				} else {

					if (playfairPair.letter != cha[i]) {

						playfairPair.setSecondLetter(cha[i], grid);
						secondLetter = false;

					} else {

						// doubled letter: pad with X and start the next pair with it
						playfairPair.setSecondLetter('X', grid);

						i--;
						secondLetter = false;
					}
				}
			}
		}

		// pad last letter if no second letter in pair
		if (secondLetter) {
			playfairPair.setSecondLetter('X', grid);
		}

		return buildOutput(outputList, true);
	}

	public String decrypt(String ciphertext, int ignore) {

		if (ciphertext == null) {
			return "";
		}

		String text = ciphertext.toUpperCase();
		char[] cha = text.toCharArray();
		StringBuilder subbedShiftText = new StringBuilder(cha.length);

		for (int i = 0; i < cha.length; i++) {

			// Drops the letter the grid leaves out and then keeps only A to Z, so spaces and
			// punctuation between pairs make no difference.
			switch (ignore) {

				case 0:
					if (cha[i] == 'J') {
						continue;
					}

					break;

				case 1:
					if (cha[i] == 'W') {
						continue;
					}

				default:
					break;
			}

			if (cha[i] >= 'A' && cha[i] <= 'Z') {
				subbedShiftText.append(cha[i]);
			}
		}

		ArrayList<PlayfairPair> outputList = new ArrayList<>();
		PlayfairPair playfairPair;

		char[] subbedShiftChar = subbedShiftText.toString().toCharArray();
		// Reads the cleaned letters two at a time; each pair is built with encrypt false, so it
		// shifts in the opposite direction to encryption.
		for (int i = 0; i < subbedShiftChar.length; i += 2) {

			playfairPair = new PlayfairPair(subbedShiftChar[i], false, grid);
			playfairPair.setSecondLetter(subbedShiftChar[i + 1], grid);
			outputList.add(playfairPair);
		}

		// Pairs are joined without spaces and lowercased, so "HE LX LO" decrypts to "helxlo".
		return buildOutput(outputList, false).toLowerCase();
	}
}
