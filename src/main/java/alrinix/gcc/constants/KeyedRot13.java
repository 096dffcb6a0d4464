package alrinix.gcc.constants;

public class KeyedRot13 {
    /**
     * Returns the cleaned key's letters, each once in order of first use, only if it contains all 26
     * letters. Otherwise it returns "".
     */
    public static String pangramOnly(String key) {
        key = key.toUpperCase().replaceAll("[^A-Z]", "");
        String abc = "";
        for (int i = 0; i < key.length(); i++) {
            if (abc.indexOf(key.charAt(i)) == -1)
                abc += key.charAt(i);
            if (abc.length() == 26)
                return abc;
        }
        return "";
    }
    public static String rot13Keyed(final String input, String keyword) {
        keyword = pangramOnly(keyword);
        if (keyword.length() == 0)
            return "";
        // Umlauts become two letters first, and the whole text is upper-cased, so the output is
        // upper case.
        String plaintext = expandUmlauts(input);
        String ciphertext = "";
        int lookup;
        for (int i = 0; i < plaintext.length(); i++) {
            if ((lookup = keyword.indexOf(plaintext.charAt(i))) == -1){
                ciphertext += plaintext.charAt(i);
            } else {
                // A letter moves 13 places along the key. With key
                // "QWERTYUIOPASDFGHJKLZXCVBNM", Q (0) becomes F (13) and F becomes Q.
                lookup += 13;
                ciphertext += keyword.charAt(lookup%26);
            }
        }
        return ciphertext;
    }

    private static String expandUmlauts(String raw) {
        return raw.toUpperCase().replaceAll("Ä","AE").replaceAll("Ö","OE").replaceAll("Ü","UE");
    }
}
