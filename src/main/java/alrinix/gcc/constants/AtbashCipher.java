/*
 * Applies the Atbash substitution. The text is uppercased and German umlauts become two-letter
 * pairs. Then each A–Z letter is mirrored in the alphabet, and all other characters pass through
 * unchanged.
 */
package alrinix.gcc.constants;

public class AtbashCipher {
	
	public static String atbash(String text)
	{
            text = transliterateUmlauts(text);

            String atbashText = "";

            for (int i = 0; i < text.length(); ++i) {
                int pos = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(text.charAt(i));
                if (pos == -1) {
                    atbashText += text.charAt(i);
                }
                else {
                    // The mirror position is 25 - pos, so pos 0 (A) maps to 25 (Z) and pos 7 (H)
                    // maps to 18 (S).
                    atbashText += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(25 - pos);
                }
            }

            return atbashText;
	}
        
        private static String transliterateUmlauts(String text)
        {
            return text
                .toUpperCase()
                .replaceAll("Ä", "AE")
                .replaceAll("Ö", "OE")
                .replaceAll("Ü", "UE");
        }

}
