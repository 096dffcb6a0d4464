/*
 * Builds a letter-to-digit table from the digits in free text. out[0] is those digits sorted, and
 * out[1]/out[2] pair letters from A with the sorted digits, then with unused digits. For example,
 * "3a1" gives "13", "ABCDEFGHIJ" and "1302456789".
 */
package alrinix.gcc.constants;

import java.util.Arrays;

// generates a usable ring setting out of a given input
public class RingSettingParser {

	public static String[] parseRingSettings(String in) {
		// pre-filter letters
		String numonly = "";
		for (int i = 0; i < in.length(); i++) {
			if (!Character.isDigit(in.charAt(i))) continue;
			numonly = numonly + in.charAt(i);
		}

		// sort numbers
		if (numonly.length() > 0) {
			int[] set = new int[numonly.length()];

			for (int i = 0; i < numonly.length(); i++) {
				set[i] = Integer.parseInt("" + numonly.charAt(i));
			}
			Arrays.sort(set);

			numonly = "";
			for (int i = 0; i < set.length; i++) {
				numonly = numonly + set[i];
			}
		}

		// regenerate array setting
		String[] out = new String[]{numonly.trim(), "", ""};

		int a = 0;
		// Duplicate digits each take a letter, and the cap of 26 keeps charAt within A–Z.
		for (a = 0; a < Math.min(26, numonly.length()); a++) {
			out[1] = out[1] + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(a);
			out[2] = out[2] + numonly.charAt(a);
		}
		// Stops at Z even if digits remain unassigned.
		for (int i = 0; i <= 9 && a <= 25; i++) {
			String seg = Integer.toString(i);

			if (out[0].contains(seg)) continue;

			out[1] = out[1] + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(a);
			out[2] = out[2] + seg;
			a++;
		}

		// trim
		out[1] = out[1].trim();
		out[2] = out[2].trim();

		return out;
	}
}
