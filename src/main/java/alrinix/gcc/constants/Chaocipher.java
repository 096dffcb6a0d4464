/*
 * Implements the Chaocipher, which uses two 26-letter alphabets, one for ciphertext and one for
 * plaintext, and permutes both after every letter so each position uses a different substitution.
 * encrypt and decrypt run the same steps and differ only in which alphabet is searched and which
 * is read. The letter's index in one alphabet picks the letter at that index in the other, and
 * that same index drives both permutations. Both methods check the keys through validateAlphabet
 * and clean the message through normalizeText before the loop.
 */
package alrinix.gcc.constants;

public class Chaocipher {


    /**
     * Keeps only the first occurrence of each letter A-Z after upper-casing. The result is
     * accepted only when all 26 letters appear, so "zebra" gives "", and callers treat "" as an
     * invalid key.
     */
    public static String validateAlphabet(String rawAlphabet) {
        rawAlphabet = rawAlphabet.toUpperCase().replaceAll("[^A-Z]", "");
        String validatedAlphabet = "";

        for (int i = 0; i < rawAlphabet.length(); i ++) {
            if (validatedAlphabet.indexOf(rawAlphabet.charAt(i)) == -1) {
                validatedAlphabet += rawAlphabet.charAt(i);
            }
        }

        if (validatedAlphabet.length() == 26) {
            return validatedAlphabet;
        } else {
            return "";
        }
    }


    /**
     * Moves the first character to the end shift times, so "ABCD" with shift 2 becomes "CDAB". A
     * shift of 0 returns base unchanged.
     */
    private static String rotateLeft(String base, int shift) {
        String shiftedString = base;

        for (int i = 0; i < shift; i++) {
            shiftedString += shiftedString.charAt(0);
            shiftedString = shiftedString.substring(1);
        }

        return shiftedString;
    }


    public static String encrypt(String plaintext, String cipher_alphabetRaw, String plain_alphabetRaw) {
        String cipherAlphabet = validateAlphabet(cipher_alphabetRaw);
        String plainAlphabet = validateAlphabet(plain_alphabetRaw);

        if (cipherAlphabet.length() == 0 || plainAlphabet.length() == 0) {
            return "";
        }

        // After normalizing, every character is A-Z and both alphabets hold all 26 letters, so
        // indexOf never returns -1 in the loop.
        plaintext = normalizeText(plaintext);
        String ciphertext = "";
        int position;

        for (int i = 0; i < plaintext.length(); i++) {
            position = plainAlphabet.indexOf(plaintext.charAt(i));
            ciphertext += cipherAlphabet.charAt(position);

            // Rotate cipher alphabet for next turn
            cipherAlphabet = rotateLeft(cipherAlphabet, position);
            // The rotation put the cipher letter at index 0. This step moves the letter at index 1
            // to index 13 and shifts indices 2 to 13 one place left.
            cipherAlphabet =    cipherAlphabet.charAt(0) +
                                cipherAlphabet.substring(2,14) +
                                cipherAlphabet.charAt(1) +
                                cipherAlphabet.substring(14);

            // Rotate plain alphabet for next turn
            plainAlphabet = rotateLeft(plainAlphabet, position+1);
            // Rotating by position+1 left the plain letter at index 25 and its successor at index
            // 0. This step moves the letter at index 2 to index 13.
            plainAlphabet =     plainAlphabet.substring(0,2) +
                                plainAlphabet.substring(3,14) +
                                plainAlphabet.charAt(2) +
                                plainAlphabet.substring(14);

        }

        return ciphertext.trim();
    }


    /**
     * Umlauts are spelled out after upper-casing, so "ä" becomes "AE". Everything outside A-Z,
     * including spaces and digits, is dropped.
     */
    private static String normalizeText(String text) {
        return text
                .toUpperCase()
                .replaceAll("Ä" , "AE")
                .replaceAll("Ö" , "OE")
                .replaceAll("Ü" , "UE")
                .replaceAll("[^A-Z]", "");
    }


    public static String decrypt(String ciphertext, String cipher_alphabetRaw, String plain_alphabetRaw) {
        String cipherAlphabet = validateAlphabet(cipher_alphabetRaw);
        String plainAlphabet = validateAlphabet(plain_alphabetRaw);

        if (cipherAlphabet.length() == 0 || plainAlphabet.length() == 0) {
            return "";
        }

        ciphertext = normalizeText(ciphertext);
        String plaintext = "";
        int position;

        for (int i = 0; i < ciphertext.length(); i++) {
            // Decryption applies exactly the same permutations as encryption, because position is
            // the index shared by the cipher letter and the plain letter, which keeps both sides'
            // alphabets in step.
            position = cipherAlphabet.indexOf(ciphertext.charAt(i));
            plaintext += plainAlphabet.charAt(position);

            // Rotate cipher alphabet for next turn
            cipherAlphabet = rotateLeft(cipherAlphabet, position);
            cipherAlphabet =    cipherAlphabet.charAt(0) +
                                cipherAlphabet.substring(2,14) +
                                cipherAlphabet.charAt(1) +
                                cipherAlphabet.substring(14);

            // Rotate plain alphabet for next turn
            plainAlphabet = rotateLeft(plainAlphabet, position+1);
            plainAlphabet =     plainAlphabet.substring(0,2) +
                                plainAlphabet.substring(3,14) +
                                plainAlphabet.charAt(2) +
                                plainAlphabet.substring(14);

        }

        return plaintext.trim();
    }
}
