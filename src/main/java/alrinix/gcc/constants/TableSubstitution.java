package alrinix.gcc.constants;

public class TableSubstitution {
	public static String substitute(String plainText, String[] keys) {
		String finalCipherText = "";
		for (int i = 0; i < keys.length; i++) {
			// Fills empty slots in the caller's array itself. Slots 0 to 25 default to
			// numberToLetter(i + 1), and later slots default to i - 26 as text.
			if (keys[i] == null || keys[i].length() == 0) {
				if (i < 26) {
					keys[i] = TextUtils.numberToLetter(i + 1) + "";
				} else {
					keys[i] = Integer.toString(i - 26);
				}
			}
		}
		for (int i = 0; i < plainText.length(); i++) {
			// '0' minus 22 is 26, so digits use slots 26 to 35. Any other character, such as ü or ß,
			// is copied.
			finalCipherText += (String.valueOf(plainText.charAt(i)).matches("[A-Za-z]"))
					? keys[TextUtils.letterValue(plainText.charAt(i)) - 1]
					: (String.valueOf(plainText.charAt(i)).matches("[0-9]"))
					? keys[plainText.charAt(i) - 22]
					: plainText.charAt(i);
		}
		return finalCipherText;
	}
}
