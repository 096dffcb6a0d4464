/*
 * Converts an integer to a "GC" code and back. Values up to 0xffff are written in uppercase hex,
 * and larger ones in base 31 over a 31-character alphabet, shifted so the base-31 range starts
 * right after the hex range. decode reverses encode and returns the number as a decimal string.
 * isValid uses decode's test on length and first digit to decide which base a code body is in.
 */
package alrinix.gcc.constants;

public class GcCode {
	public static String encode(int checksum) {
		String gccode = "";
		
		if (checksum <= 0xffff) {
			gccode = Integer.toHexString(checksum).toUpperCase();
		} else {
			int dividend = checksum;
			// Shifts the value so that 0x10000 becomes 16*31^3, which encodes as "GCG000": the
			// first four-digit base-31 code whose leading digit lies past 0-F.
			dividend += (16 * 31 * 31 * 31);
			dividend -= 0x10000; //0xffff + 1

			int remainder;

			while (dividend != 0) {
				remainder = dividend % 31;
				gccode = "0123456789ABCDEFGHJKMNPQRTVWXYZ".substring(
				remainder, remainder + 1) + gccode;
				dividend /= 31;
			}
		}

		return "GC" + gccode;
	}
	
	public static boolean hasInvalidChars(String gccode) {
		for (int i = 0; i < gccode.length(); i++) {
			if ("0123456789ABCDEFGHJKMNPQRTVWXYZ".indexOf(gccode.charAt(i)) == -1) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isValid(String gccode) {
		if (hasInvalidChars(gccode)) {
			return false;
		}
		
		if (gccode.length() < 4 || (gccode.length() == 4 && 
				"0123456789ABCDEFGHJKMNPQRTVWXYZ".indexOf(gccode.charAt(0)) < 16)) {
			for (int i = 0; i < gccode.length(); i++) {
				if ("0123456789ABCDEFGHJKMNPQRTVWXYZ".indexOf(gccode.charAt(i)) >= 16) {
					return false;
				}
			}
		}
		
		return true;
	}

	public static String decode(String gccode) {
		gccode = gccode.toUpperCase().trim();

		if (gccode.startsWith("GC")) {
			gccode = gccode.substring(2).toUpperCase();
		}
		
		int base = 31;
		int checksum = 0;

		// A body shorter than four, or four long with a leading 0-F, is read as hex. "G000" is
		// read as base 31 and decodes back to 65536.
		if (gccode.length() < 4 || (gccode.length() == 4 && 
				"0123456789ABCDEFGHJKMNPQRTVWXYZ".indexOf(gccode.charAt(0)) < 16)) {
			base = 16;
		}

		int digitValue;

		for (int i = 0; i < gccode.length(); i++) {
			digitValue = "0123456789ABCDEFGHJKMNPQRTVWXYZ".indexOf(gccode.charAt(i));
			checksum = (checksum * base) + digitValue;
		}
		
		if (base == 31) {
			checksum -= (16 * 31 * 31 * 31);
			checksum += 0x10000; //0xffff + 1
		}

		return Integer.toString(checksum);
	}
}
