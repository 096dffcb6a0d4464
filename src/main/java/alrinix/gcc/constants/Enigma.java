package alrinix.gcc.constants;

/**
 * Classes to support simulation of Enigma cipher machines.
 */
public class Enigma {

	//current Enigma Indicator Setting is saved here as " - "-separated string
	protected static String indicator;


	/**
	 * Shift a character by n positions.
	 * @param character character to be shifted
	 * @param shift number of positions which to be shifted
	 * @return the shifted character
	 */
	public static char shiftLetter(char character, int shift) {
		// Maps A–Z onto 0–25, adds the shift and wraps, so 'Y' shifted by 3 gives 'B' and 'A'
		// shifted by -1 gives 'Z'. Any other char is also forced into A–Z by the wrap.
		return (char)(mod(character - (65 - shift), 26) + 65);
	}

	/**
	 * Replaces a certain letter.
	 * @param in input character
	 * @param alphabet alphabet (list of characters) that contains the character that is to be substituted
	 * @param substitutes alphabet (list of characters to substitute with)
	 * @return the substituted character
	 */
	public static char substituteLetter(char in, String alphabet, String substitutes) {
		// Swapping the two alphabets gives the inverse mapping. A character missing from alphabet
		// makes indexOf return -1, and charAt then throws.
		return Character.toString(substitutes.charAt(alphabet.indexOf(in))).charAt(0);
	}

	/**
	 * Calculates the modulo operation (a modulo n) as the true modulo;
	 * Java's remainder operator '%' returns the truncated modulo which can yield negative numbers.
	 * @param n upper limit of modulo operation
	 * @param a input value
	 * @return a mod n
	 */
	public static int mod(int a, int n) {
		// Adding n before the second % lifts a negative remainder into 0..n-1, e.g. mod(-3, 26) =
		// 23. n must be positive; zero throws ArithmeticException.
		return((a % n) + n) % n;
	}

	//Normalizes text: removes spaces and special characters
	public static String normalize(String plaintext) {
		// Uppercasing comes first so that lowercase umlauts also match the replacements below. "_"
		// counts as a word character for \W, so it needs its own replacement; digits survive both.
		plaintext = plaintext.toUpperCase().replaceAll(" ", "");
		//Ae, Oe, Ue -> AE, OE, UE
		plaintext = plaintext.replaceAll("Ä", "AE").replaceAll("Ö", "OE").replaceAll("Ü", "UE");
		//Since the Enigma machine does not support encrypting of sonder-characters, they are converted to X
		plaintext = plaintext.replaceAll("_", "X").replaceAll("\\W", "X");
		return plaintext;
	}

	/**
	 * Encrypts a given input String (with or w/o special characters).
	 * @see alrinix.gcc.constants.Enigma#normalize(String) Normalization turns "ü" into "UE" etc.
	 * @param in input text encode
	 * @param set machine setting (rotors, wiring etc.)
	 * @param rings array of ringsettings
	 * @param positions starting positions of rotors
	 * @param plugboards plug pairs of the plugboard
	 * @return the encrypted input string
	 */
	public static String encipher(String in, Rotor[] set, String[] rings, String[] positions, String[] plugboards) {
		// The values from rings are the ones that step; the values from positions are only
		// subtracted from them. Both need one letter per entry of set, ETWs included.
		int[] ringPositions = toPositions(rings);
		int[] startPositions = toPositions(positions);
		String plugboardTable;
		String out = "";
		char character;
		// set runs from the reflector side at index 0 to the entry side at the end. Only ETWs at
		// the very end are counted.
		int etwcount = 0;

		//counts the number of trailing ETWs (rotor type 2)
		for (int k = set.length - 1; k >= 0; k--) {
			if (set[k].kind != 2) break;
			etwcount++;
		}

		//discards all ETWs from the setup and stores the resulting setup in subset (subset and subsetPositions)
		Rotor[] subset = new Rotor[set.length - etwcount];
		int[] subsetPositions = new int[ringPositions.length - etwcount];

		// subsetPositions carries the stepping state from one character to the next, because
		// stepRotors advances it in place.
		for (int k = 0; k < subset.length; k++) {
			subset[k] = set[k];
			subsetPositions[k] = ringPositions[k];
		}

		plugboardTable = applyPlugboard(plugboards);

		for (int k = 0; k < in.length(); k++) {
			character = in.charAt(k);
			//rotors are stepped according to their notches, before encoding each character
			int[] steplist = stepRotors(subset, subsetPositions);

			//store rotors' positions (before encoding of character) and update the indicator
			for (int l = 0; l < steplist.length; l++) {
				// This is rewritten for every character because subtractPositions below overwrites
				// ringPositions with relative offsets. ETW slots get startPositions, so their offset
				// is always 0.
				ringPositions[l] = steplist[l];
			}
			for (int l = steplist.length; l < ringPositions.length; l++) {
				ringPositions[l] = startPositions[l];
			}
			// This must run before subtractPositions to record absolute letters. After the loop
			// the indicator holds the positions used for the last character; empty input leaves
			// the previous indicator.
			updateIndicator(ringPositions);

			//determine rotors' orientation by subtracting startPositions from the current positions
			int[] relative = subtractPositions(ringPositions, startPositions);

			//ETWs at the end of the set
			int i;
			// Leaves i at the rightmost non-ETW rotor for the next loop.
			for (i = set.length - 1; i > set.length - etwcount - 1; i--) {
				character = substituteLetter(shiftLetter(character, relative[i]), "ABCDEFGHIJKLMNOPQRSTUVWXYZ", set[i].wiring);
				character = shiftLetter(character, -relative[i]);
			}
			//Plugboard
			character = substituteLetter(character,"ABCDEFGHIJKLMNOPQRSTUVWXYZ", plugboardTable);
			//From right to reflektor
			boolean validukw = false;
			// The forward pass continues from i toward index 0 and treats normal and Greek rotors
			// alike. The break keeps i on the reflector, so rotors left of it are never used.
			for (i = i; i >= 0; i--) {
				character = shiftLetter(character, relative[i]);
				if (set[i].kind == 1) {
					character = substituteLetter(character, "ABCDEFGHIJKLMNOPQRSTUVWXYZ", set[i].wiring);
					character = shiftLetter(character, -relative[i]);
					validukw = true;
					break;
				}
				character = substituteLetter(character,"ABCDEFGHIJKLMNOPQRSTUVWXYZ", set[i].wiring);
				character = shiftLetter(character, -relative[i]);
			}
			//From reflektor back through the rotors (inverse wiring)
			if (validukw == true) {
				// The return path starts right of the reflector and uses the inverse wiring.
				// Without a reflector the character leaves after the forward pass and skips the
				// second plugboard and ETW pass.
				for (i = i + 1; i < subset.length; i++) {
					character = shiftLetter(character, relative[i]);
					character = substituteLetter(character, set[i].wiring, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
					character = shiftLetter(character, -relative[i]);
				}

				//Plugboard
				character = substituteLetter(character, plugboardTable,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
				//Weiter nach links, Richtung ETW
				for (i = i; i < set.length; i++){
					character = shiftLetter(character, relative[i]);
					character = substituteLetter(character, set[i].wiring, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
					character = shiftLetter(character, -relative[i]);
				}
			}
			out = out + character;
		}
		return out;
	}

	/**
	 * Returns the ciphertext of the whole text, its indicator, the ciphertext after the doubled
	 * indicator, and that text's indicator. The last two stay empty unless a doubled indicator is
	 * found, and only then is rings changed in place.
	 */
	public static String[] encipherMessage(String in, Rotor[] set, int indicatorLength, String[] rings, String[] positions, String[] plugboards) {
		String[] out = new String[4];

		//Normalize input string
		in = normalize(in);

		//Step 1
		out[0] = encipher(in, set, rings, positions, plugboards);
		// Read right after encipher, since every enciphered character overwrites the static field.
		out[1] = indicator;
		out[2] = "";
		out[3] = "";

		//If the result starts with a repeated indicator, use it as new setting
		//Step 2
		if (out[0].length() > indicatorLength * 2 && out[0].substring(0,indicatorLength).equals(out[0].substring(indicatorLength, 2 * indicatorLength))) {
			//Step 3
			for (int i = set.length - 1; i >= 0; i--) {
				// Scans from the right for the last normal rotor. At least indicatorLength - 1
				// entries must lie to its left.
				if (set[i].getKind() != 0) continue;
				int inc = 0;
				//fill the settings ending at the last normal rotor
				for (int j = indicatorLength - 1; j >= 0; j--) {
					// substring(inc, ++inc) reads inc before incrementing it, giving (0,1), (1,2)
					// and so on. With length 3 and i = 3, rings[1], rings[2] and rings[3] get the
					// first three letters.
					rings[i - j] = out[0].substring(inc, ++inc);
				}
				break;
			}
			//Step 4 and 5
			out[2] = encipher(in.substring(2 * indicatorLength), set, rings, positions, plugboards);
			// The second run enciphers the plaintext after the first 2 × indicatorLength
			// letters, starting from the same positions with the new ring values.
			out[3] = indicator;
		}

		return out;
	}

	/**
	 * Positions [0, 4, 25] give "A - E - Z"; mod keeps negative values in range.
	 */
	public static void updateIndicator(int[] rotorPosition) {
		String indicator = "";
		for (int j = 0; j < rotorPosition.length; j++) {
			indicator = indicator + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(mod(rotorPosition[j],26)) + " ";
		}
		indicator = indicator.trim().replaceAll(" ", " - ");
		// The local variable shadows the field, so the class name is needed to store it.
		Enigma.indicator = indicator;
	}

	/**
	 * Overwrites posl1 and returns it. Results may be negative, which shiftLetter wraps. posl2
	 * must be at least as long.
	 */
	public static int[] subtractPositions(int[] posl1, int[] posl2) {
		for (int k = 0; k < posl1.length; k++) {
			posl1[k] = posl1[k] - posl2[k];
		}
		return posl1;
	}

	/**
	 * Advances positions in place and returns the same array. set is expected without its
	 * trailing ETWs.
	 */
	public static int[] stepRotors(Rotor[] set, int positions[]) {
		//keep track of rotors to avoid double stepping
		boolean stepped[] = new boolean[set.length];

		for (int k = 0; k < stepped.length - 1; k++) {
			stepped[k] = false;
		}
		int firstgoodrotor = 0;
		for (firstgoodrotor = set.length - 1; firstgoodrotor >= 0; firstgoodrotor--) {
			if (set[firstgoodrotor].kind != 0) {
				firstgoodrotor = firstgoodrotor + 2;
				break;
			}
		}
		//no special rotor found: start with the second rotor
		if (firstgoodrotor < 0) firstgoodrotor = 1;

		for (int k = firstgoodrotor; k < set.length; k++) {
			// Every rotor checked here is a normal rotor, so notches is set. Going left to right,
			// each check sees the letter from before this keypress's steps.
			if (!(set[k].notches.indexOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(positions[k])) >= 0)) continue;
			// Wraps Z to A: 25 becomes 26, then 0.
			positions[k] = mod(++positions[k], 26);

			stepped[k] = true;
			//double stepping
			if (!stepped[k - 1]) {
				// A rotor at its notch steps itself and its left neighbour. stepped keeps a
				// neighbour from moving twice in one keypress.
				positions[k - 1] = mod(++positions[k - 1], 26);
				stepped[k - 1] = true;
			}
		}

		//First (right) rotor wasn't at notch, but still gets advanced
		if (set[set.length - 1].kind == 0 && !stepped[set.length - 1]) positions[set.length - 1] = mod(++positions[set.length - 1], 26);

		return positions;
	}

	/**
	 * Only the first character counts, ignoring case: "b" and "Bx" both give 1. A non-letter gives
	 * -1, and an empty string throws.
	 */
	public static int[] toPositions(String[] rs) {
		int[] out = new int[rs.length];
		for (int i = 0; i < rs.length; i++) {
			out[i] = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(rs[i].toUpperCase().charAt(0));
		}
		return out;
	}

	/**
	 * Each entry swaps its first two letters in the current table. Pairs sharing a letter compose:
	 * "AB" then "BC" gives A→C, B→A, C→B. That table is not its own inverse, but the return path
	 * uses the inverse lookup anyway.
	 */
	public static String applyPlugboard(String[] zset) {
		char[] out = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
		for (int j = 0; j < zset.length; j++) {
			char[] plug = zset[j].toUpperCase().toCharArray();
			for (int i = 0; i < out.length; i++) {
				if (out[i] == plug[0]) out[i] = plug[1];
				else if (out[i] == plug[1]) out[i] = plug[0];
			}
		}
		return new String(out);
	}

	/**
	 * A non-static inner class, so a Rotor needs an enclosing Enigma instance.
	 */
	public class Rotor {
		protected String wiring; //order of rotor wires
		protected String notches; //notch letters at which the neighbouring rotor is stepped
		protected int kind; //0 Walzen, 1 UKW, 2 ETW, 3 Greek
		protected String label; //rotor name, e.g., Enigma I
		/**
		 * Only the no-argument constructor sets this, so the listing methods work only on such
		 * instances.
		 */
		private boolean ready = false;

		/**
		 * Provides a setting listing interface for rotor types.
		 */
		@SuppressWarnings("unused")
		public Rotor() {
			ready = true;
		}

		/**
		 * A certain Enigma rotor has to be defined with the Rotor class.
		 * @param r is a number between 0 and 57 and defines a certain rotor
		 */
		@SuppressWarnings("unused")
		public Rotor(int r) {
			loadRotor(r);
		}

		/**
		 * Sets the rotors.
		 */
		private void loadRotor(int r) {
			// Unknown numbers leave label null, which the listing loops use to skip them. kind is
			// left at Integer.MIN_VALUE, which matches no type code.
			String label;

			wiring = null;
			notches = null;
			kind = Integer.MIN_VALUE;
			label = null;

			switch (r) {
				//Enigma I, M3 'Wehrmacht'
				case 0: wiring = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; kind = 2; label = "ETW, Enigma I 'Wehrmacht'"; break;
				case 1: wiring = "EKMFLGDQVZNTOWYHXUSPAIBRCJ"; notches = "Q"; kind = 0; label = "I, Enigma I 'Wehrmacht'"; break;
				case 2: wiring = "AJDKSIRUXBLHWTMCQGZNPYFVOE"; notches = "E"; kind = 0; label = "II, Enigma I 'Wehrmacht'"; break;
				case 3: wiring = "BDFHJLCPRTXVZNYEIWGAKMUSQO"; notches = "V"; kind = 0; label = "III, Enigma I 'Wehrmacht'"; break;
				case 4: wiring = "ESOVPZJAYQUIRHXLNFTGKDCMWB"; notches = "J"; kind = 0; label = "IV, M3 'Wehrmacht'"; break;
				case 5: wiring = "VZBRGITYUPSDNHLXAWMJQOFECK"; notches = "Z"; kind = 0; label = "V, M3 'Wehrmacht'"; break;
				case 6: wiring = "JPGVOUMFYQBENHZRDKASXLICTW"; notches = "ZM"; kind = 0; label = "VI, M3 + M4 'Wehrmacht'"; break;
				case 7: wiring = "NZJHGRCXMYSWBOUFAIVLPEKQDT"; notches = "ZM"; kind = 0; label = "VII, M3 + M4 'Wehrmacht'"; break;
				case 8: wiring = "FKQHTLXOCBJSPDZRAMEWNIUYGV"; notches = "ZM"; kind = 0; label = "VIII, M3 + M4 'Wehrmacht'"; break;
				case 9: wiring = "EJMZALYXVBWFCRQUONTSPIKHGD"; kind = 1; label = "UKW A, M3 'Wehrmacht'"; break;
				case 10: wiring = "YRUHQSLDPXNGOKMIEBFZCWVJAT";	kind = 1; label = "UKW B, M3 + M4 'Wehrmacht'"; break;
				case 11: wiring = "FVPJIAOYEDRZXWGCTKUQSBNMHL"; kind = 1; label = "UKW C, M3 + M4 'Wehrmacht'"; break;
				//Enigma M4 'Shark'
				case 12: wiring = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; kind = 2; label = "ETW, M4 'Shark'"; break;
				case 13: wiring = "LEYJVCNIXWPBQMDRTAKZGFUHOS";	kind = 3; label = "Greek B 'Beta', M4 'Shark'"; break;
				case 14: wiring = "FSOKANUERHMBTIYCWLQPZXVGJD";	kind = 3; label = "Greek C 'Gamma', M4 'Shark'"; break;
				case 15: wiring = "ENKQAUYWJICOPBLMDXZVFTHRGS";	kind = 1; label = "UKW B 'duenn', M4 'Shark'"; break;
				case 16: wiring = "RDOBJNTKVEHMLFCWZAXGYIPSUQ";	kind = 1; label = "UKW C 'duenn', M4 'Shark'"; break;
				//Enigma T 'Tirpitz'
				case 17: wiring = "KZROUQHYAIGBLWVSTDXFPNMCJE";	kind = 2; label = "ETW (T), Enigma T 'Tirpitz'"; break;
				case 18: wiring = "KPTYUELOCVGRFQDANJMBSWHZXI";	notches = "EKQWZ"; 	kind = 0; label = "I (T), Enigma T 'Tirpitz'"; break;
				case 19: wiring = "UPHZLWEQMTDJXCAKSOIGVBYFNR";	notches = "FLRWZ";	kind = 0; label = "II (T), Enigma T 'Tirpitz'"; break;
				case 20: wiring = "QUDLYRFEKONVZAXWHMGPJBSICT";	notches = "EKQWZ";	kind = 0; label = "III (T), Enigma T 'Tirpitz'"; break;
				case 21: wiring = "CIWTBKXNRESPFLYDAGVHQUOJZM";	notches = "FLRWZ";	kind = 0; label = "IV (T), Enigma T 'Tirpitz'"; break;
				case 22: wiring = "UAXGISNJBVERDYLFZWTPCKOHMQ";	notches = "CFKRY";	kind = 0; label = "V (T), Enigma T 'Tirpitz'"; break;
				case 23: wiring = "XFUZGALVHCNYSEWQTDMRBKPIOJ";	notches = "EIMQX";	kind = 0; label = "VI (T), Enigma T 'Tirpitz'"; break;
				case 24: wiring = "BJVFTXPLNAYOZIKWGDQERUCHSM";	notches = "CFKRY";	kind = 0; label = "VII (T), Enigma T 'Tirpitz'"; break;
				case 25: wiring = "YMTPNZHWKODAJXELUQVGCBISFR";	notches = "EIMQX";	kind = 0; label = "VIII (T), Enigma T 'Tirpitz'"; break;
				case 26: wiring = "GEKPBTAUMOCNILJDXZYFHWVQSR"; kind = 1; label = "UKW (T), Enigma T 'Tirpitz'"; break;
				//Enigma G 'Abwehr'
				case 27: wiring = "QWERTZUIOASDFGHJKPYXCVBNML"; kind = 2; label = "ETW (G), Enigma G 'Abwehr'"; break;
				case 28: wiring = "DMTWSILRUYQNKFEJCAZBPGXOHV"; notches = "ABCEFGIKLOPQSUVWZ";	kind = 0; label = "I (G), Enigma G 'Abwehr'"; break;
				case 29: wiring = "HQZGPJTMOBLNCIFDYAWVEUSRKX"; notches = "ACDFGHKMNQSTVYZ";	kind = 0; label = "II (G), Enigma G 'Abwehr'"; break;
				case 30: wiring = "UQNTLSZFMREHDPXKIBVYGJCWOA"; notches = "AEFHKMNRUWX";		kind = 0; label = "III (G), Enigma G 'Abwehr'"; break;
				case 31: wiring = "RULQMZJSYGOCETKWDAHNBXPVIF"; kind = 1; label = "UKW (G), Enigma G 'Abwehr'"; break;
				//Enigma G312 'Abwehr'
				case 32: wiring = "QWERTZUIOASDFGHJKPYXCVBNML"; kind = 2; label = "ETW (G), Enigma G312 'Abwehr'"; break;
				case 33: wiring = "DMTWSILRUYQNKFEJCAZBPGXOHV"; notches = "SUVWZABCEFGIKLOPQ"; kind = 0; label = "I (G), Enigma G312 'Abwehr'"; break;
				case 34: wiring = "HQZGPJTMOBLNCIFDYAWVEUSRKX"; notches = "STVYZACDFGHKMNQ"; 	 kind = 0; label = "II (G), Enigma G312 'Abwehr'"; break;
				case 35: wiring = "UQNTLSZFMREHDPXKIBVYGJCWOA"; notches = "UWXAEFHKMNR";   	 kind = 0; label = "III (G), Enigma G312 'Abwehr'"; break;
				case 36: wiring = "RULQMZJSYGOCETKWDAHNBXPVIF"; kind = 1; label = "UKW (G), Enigma G312 'Abwehr'"; break;
				//Enigma G260 'Abwehr'
				case 37: wiring = "QWERTZUIOASDFGHJKPYXCVBNML"; kind = 2; label = "ETW (G), Enigma G260 'Abwehr'"; break;
				case 38: wiring = "RCSPBLKQAUMHWYTIFZVGOJNEXD";	notches = "SUVWZABCEFGIKLOPQ"; kind = 0; label = "I (G), Enigma G260 'Abwehr'"; break;
				case 39: wiring = "WCMIBVPJXAROSGNDLZKEYHUFQT";	notches = "STVYZACDFGHKMNQ";   kind = 0; label = "II (G), Enigma G260 'Abwehr'"; break;
				case 40: wiring = "FVDHZELSQMAXOKYIWPGCBUJTNR";	notches = "UWXAEFHKMNR";       kind = 0; label = "III (G), Enigma G260 'Abwehr'"; break;
				case 41: wiring = "IMETCGFRAYSQBZXWLHKDVUPOJN"; kind = 1; label = "UKW (G), Enigma G260 'Abwehr'"; break;
				//Enigma 'Reichsbahn'
				case 42: wiring = "QWERTZUIOASDFGHJKPYXCVBNML"; kind = 2; label = "ETW, Enigma 'Reichsbahn'"; break;
				case 43: wiring = "JGDQOXUSCAMIFRVTPNEWKBLZYH"; notches = "N"; kind = 0; label = "I, Enigma 'Reichsbahn'"; break;
				case 44: wiring = "NTZPSFBOKMWRCJDIVLAEYUXHGQ"; notches = "E"; kind = 0; label = "II, Enigma 'Reichsbahn'"; break;
				case 45: wiring = "JVIUBHTCDYAKEQZPOSGXNRMWFL";	notches = "Y"; kind = 0; label = "III, Enigma 'Reichsbahn'"; break;
				case 46: wiring = "QYHOGNECVPUZTFDJAXWMKISRBL";	kind = 1; label = "UKW, Enigma 'Reichsbahn'"; break;
				//Enigma D, version 1
				case 47: wiring = "JWULCMNOHPQZYXIRADKEGVBTSF";	kind = 2; label = "ETW (D), Enigma D, Version 1"; break;
				//Enigma D, version 2
				case 48: wiring = "QWERTZUIOASDFGHJKPYXCVBNML";	kind = 2; label = "ETW (D), Enigma D, Version 2"; break;
				case 49: wiring = "LPGSZMHAEOQKVXRFYBUTNICJDW";	notches = "Y"; kind = 0; label = "I (D), Enigma D"; break;
				case 50: wiring = "SLVGBTFXJQOHEWIRZYAMKPCNDU";	notches = "E"; kind = 0; label = "II (D), Enigma D"; break;
				case 51: wiring = "CJGDPSHKTURAWZXFMYNQOBVLIE";	notches = "N"; kind = 0; label = "III (D), Enigma D"; break;
				case 52: wiring = "IMETCGFRAYSQBZXWLHKDVUPOJN";	kind = 1; label = "UKW (D), Enigma D"; break;
				//Enigma Swiss-K
				case 53: wiring = "QWERTZUIOASDFGHJKPYXCVBNML";	kind = 2; label = "ETW, Enigma Swiss-K"; break;
				case 54: wiring = "LPGSZMHAEOQKVXRFYBUTNICJDW";	notches = "Y"; kind = 0; label = "I, Enigma Swiss-K"; break;
				case 55: wiring = "SLVGBTFXJQOHEWIRZYAMKPCNDU";	notches = "E"; kind = 0; label = "II, Enigma Swiss-K"; break;
				case 56: wiring = "CJGDPSHKTURAWZXFMYNQOBVLIE";	notches = "N"; kind = 0; label = "III, Enigma Swiss-K"; break;
				case 57: wiring = "IMETCGFRAYSQBZXWLHKDVUPOJN";	kind = 1; label = "UKW, Enigma Swiss-K"; break;
			}

			this.label = label;
		}

		public int getKind() {
			return this.kind;
		}

		/**
		 * Finds the rotor number of the sid-th rotor of the given type.
		 * @param rotortype "etw", "ukw" or "normal"
		 * @param sid index within the rotors of that type
		 * @return -1 on error
		 */
		public int findSetting(String rotortype, int sid) {
			// Loads each candidate into this object, so afterwards its fields hold the last rotor
			// loaded. "normal" includes Greek rotors. sid follows the same order as listSettings
			// for the same type.
			int[] wld;

			if (!ready) return -1;

			if (rotortype.equals("etw")) {
				wld = new int[] {2};
			}
			else if (rotortype.equals("ukw")) {
				wld = new int[] {1};
			}
			else if (rotortype.equals("normal")) {
				wld = new int[] {0,3};
			}
			else {
				return -1;
			}

			int cid = -1;
			// Numbers above 57 load nothing and are skipped.
			for (int i = 0; i < 60; i++) {
				loadRotor(i);
				if (this.label == null) continue;

				if (TextUtils.indexOfInt(wld, kind) >= 0) cid++;
				if (cid == sid) {
					return i;
				}
			}

			return -1;
		}

		public String[] listSettings(String rotortype) {
			int[] wld;
			String[] out;

			if (!ready) return new String[]{};

			if (rotortype.equals("etw")) {
				wld = new int[] {2};
			}
			else if (rotortype.equals("ukw")) {
				wld = new int[] {1};
			}
			else if (rotortype.equals("normal")) {
				wld = new int[] {0,3};
			}
			else {
				return new String[]{};
			}

			out = new String[]{};

			for (int i = 0; i < 60; i++) {
				loadRotor(i);
				if (label == null) continue;

				if (TextUtils.indexOfInt(wld, kind) >= 0) {
					out = TextUtils.appendString(out, label);
				}
			}

			return out;
		}
	}
}
