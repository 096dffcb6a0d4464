/*
 * Encrypts and decrypts with a square whose symbols are ADFGX or ADFGVX, followed by a keyed
 * column transposition. encrypt turns letters into symbol pairs through PolybiusSquare, reads the
 * columns in the alphabetical order of the key letters and groups the result in fives. decrypt
 * refills those columns in the same order, short columns one row shorter, and reads the rows back
 * through PolybiusSquare. Both build the square with squareAlphabet, so they need the same square
 * arguments.
 */
package alrinix.gcc.constants;

import java.util.Arrays;

public class ADFGXCipher {
    /**
     * Upper-cases and keeps only A to Z, so "Ke y1" gives "KEY"; an empty key makes both ciphers
     * return "".
     */
    private static String lettersOnly(String input) {
        return input.toUpperCase().replaceAll("[^A-Z]", "");
    }
    /**
     * The square's alphabet led by the keyword's characters that it holds, J as I when it has no
     * J. The cipher and the square that actAdfgvx shows both use it.
     */
    public static String squareAlphabet(String keysquare, int size, int alphaStart, String alphaOffset) {
        String abc = PolybiusSquare.keyAlphabet(size, alphaStart, alphaOffset);
        String key = keysquare.toUpperCase();
        return PolybiusSquare.filterChars(abc.indexOf('J') == -1 ? key.replace('J', 'I') : key, abc) + abc;
    }
    public static String encrypt(final String input, final String keysquare, String key, int alphaStart, String alphaOffset, boolean fiveWay) {
        key = lettersOnly(key);
        if (key.length() == 0) return "";
        String alphaSymbols;
        if (fiveWay)
            alphaSymbols = "ADFGX";
        else
            alphaSymbols = "ADFGVX";
        String encrypt = PolybiusSquare.encrypt(input, alphaSymbols, 2, squareAlphabet(keysquare, alphaSymbols.length(), alphaStart, alphaOffset)).replaceAll(" ", "");
        String[][] ciphertextArr = ColumnTransposition.fillRows(encrypt, key.length(), 1);
        String[][] keyArr = new String[ciphertextArr.length][ciphertextArr[0].length];
        char[] keyTemp = key.toCharArray();
        Arrays.sort(keyTemp);
        // read columns in alphabetical order of the key letters
        for (int i = 0; i < key.length(); i++) {
            for (int j = 0; j < keyArr.length; j++) {
                keyArr[j][i] = ciphertextArr[j][key.indexOf(keyTemp[i])];
            }
            // Marking each used key letter with '-' lets a repeated letter find its next position:
            // key "BAB" sorts to A, B, B and reads columns 1, 0, 2.
            key = key.replaceFirst(Character.toString(keyTemp[i]), "-");
        }
        String temp = ColumnTransposition.joinByColumns(keyArr);
        String output = "";
        int count = 0;
        // A space follows every fifth symbol, so 12 symbols give "xxxxx xxxxx xx" and 10 give two
        // groups with a trailing space.
        for (int i = 0; i < temp.length(); i++) {
            output += temp.charAt(i);
            count++;
            if (count == 5) {
                output += " ";
                count = 0;
            }
        }
        return output;
    }
    public static String decrypt(String ciphertext, final String keysquare, String key, int alphaStart, String alphaOffset, boolean fiveWay) {
        key = lettersOnly(key);
        if (key.length() == 0) return "";
        String alphaSymbols;
        String cleanregex;
        if (fiveWay) {
            alphaSymbols = "ADFGX";
            cleanregex = "[^ADFGX]";
        } else {
            alphaSymbols = "ADFGVX";
            cleanregex = "[^ADFGVX]";
        }
        ciphertext = ciphertext.replaceAll(cleanregex, "");
        String[][] keyArr = new String[(int)Math.ceil((double)ciphertext.length()/key.length())][key.length()];
        // keylim is the last original column with full height; later columns are one row shorter.
        // With 10 symbols and a 4-letter key there are 3 rows and keylim 1, so columns 0 and 1
        // take 3 symbols and columns 2 and 3 take 2. An exact multiple gives -1, raised to the
        // last column so all are full.
        int keylim = ciphertext.length()%key.length()-1;
        if (keylim < 0)
            keylim += key.length();
        int[] keyTemp = new int[key.length()];
        char[] keyOrder = key.toCharArray();
        Arrays.sort(keyOrder);
        // keyTemp[i] is the original column of the i-th key letter in sorted order, using
        // encrypt's '-' marking so repeated letters map to distinct columns.
        for (int i = 0; i < key.length(); i++) {
            keyTemp[i] = key.indexOf(keyOrder[i]);
            key = key.replaceFirst(Character.toString(keyOrder[i]), "-");
        }
        int textpos = 0;
        for (int i = 0; i < keyTemp.length; i++) {
            final int maxlim;
            if (keyTemp[i] > keylim)
                maxlim = keyArr.length - 1;
            else
                maxlim = keyArr.length;
            for (int j = 0; j < maxlim; j++) {
                if (textpos < ciphertext.length()) {
                    keyArr[j][keyTemp[i]] = "" + ciphertext.charAt(textpos);
                    textpos++;
                }
            }
        }
        return PolybiusSquare.decrypt(ColumnTransposition.joinByRows(keyArr), alphaSymbols, 2, squareAlphabet(keysquare, alphaSymbols.length(), alphaStart, alphaOffset));
    }
}
