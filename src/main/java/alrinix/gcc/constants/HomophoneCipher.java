package alrinix.gcc.constants;

/**
 * Encodes letters as code groups from a 100-entry key in which each letter owns a consecutive run,
 * with each occurrence picking one of its run's groups at random. Decoding finds a group's key
 * position and the run it falls in. gibberish 1 or 0 selects the run table. The key is the given
 * space-separated list or is generated from multiplier and offset. Both methods return the text in
 * slot 0 and a letter-by-group table in slots 1 and 2.
 */
public class HomophoneCipher {

    // number of code groups per letter and index of each letter's first group
    private static final int[] groupSizesOne = {6, 2, 2, 5, 17, 2, 3, 5, 8, 1, 1, 3, 2, 10, 2, 1, 1, 7, 7, 6, 4, 1, 1, 1, 1, 1};
    /**
     * In each table the sizes sum to 100 and every start is the sum of the sizes before it, so the
     * runs cover indexes 0 to 99 without gaps.
     */
    private static final int[] groupStartsOne = {0, 6, 8, 10, 15, 32, 34, 37, 42, 50, 51, 52, 55, 57, 67, 69, 70, 71, 78, 85, 91, 95, 96, 97, 98, 99};
    private static final int[] groupSizesZero = {8, 2, 3, 4, 12, 2, 2, 6, 6, 1, 1, 4, 2, 6, 7, 2, 1, 6, 6, 9, 3, 1, 2, 1, 2, 1};
    private static final int[] groupStartsZero = {0, 8, 10, 13, 17, 29, 31, 33, 39, 45, 46, 47, 51, 53, 59, 66, 68, 69, 75, 81, 90, 93, 94, 96, 97, 99};

    public static String[] encode(String plaintext, int gibberish, String encodeKey, int encodeMul, int encodeAdd) {
        String[] encodeKeyArray = new String[100];
        if (encodeKey.length() == 0){
            for (int i = 0; i < 100; i++){
                // Group i is (i+encodeAdd)*encodeMul mod 100, padded to two digits: with add 3 and
                // mul 7, index 0 gives "21" and index 10 gives "91".
                encodeKeyArray[i] = ""+((i+encodeAdd)*encodeMul%100);
                if (Integer.parseInt(encodeKeyArray[i]) < 10)
                    encodeKeyArray[i] = "0" + encodeKeyArray[i];
            }
        } else {
            encodeKeyArray = encodeKey.split(" ");
        }
        String[] output = new String[3];
        output[0] = "";
        plaintext = plaintext.toUpperCase().replaceAll("[^A-Z]", "");
        for (int i = 0; i < plaintext.length(); i++) {
            final char lookup = plaintext.charAt(i);
            final int digIdx = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(lookup);
            if (digIdx == -1){
                output[0] += " "+lookup;
            } else {
                if (gibberish == 1) {
                    // Start plus a random offset below the size picks one of the letter's groups;
                    // E in table 1 spans indexes 15 to 31.
                    output[0] += encodeKeyArray[groupStartsOne[digIdx]+(int)(Math.random()*groupSizesOne[digIdx])];
                } else if (gibberish == 0) {
                    output[0] += encodeKeyArray[groupStartsZero[digIdx]+(int)(Math.random()*groupSizesZero[digIdx])];
                }
                output[0] += " ";
            }
        }
        output[0] = output[0].trim();
        output[1] = "";
        output[2] = "";
        int encIndex = 0;
        // Slot 1 lists each letter with '|', slot 2 that letter's groups in key order with '|'
        // after each run, so they line up letter by letter.
        if (gibberish == 0) {
            for (int i = 0; i < groupSizesZero.length; i++) {
                output[1] += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "|";
                for (int j = 0; j < groupSizesZero[i]; j++) {
                    output[2] += encodeKeyArray[encIndex] + " ";
                    encIndex++;
                }
                output[2] += "|";
            }
        } else if (gibberish == 1) {
            for (int i = 0; i < groupSizesOne.length; i++) {
                output[1] += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "|";
                for (int j = 0; j < groupSizesOne[i]; j++) {
                    output[2] += encodeKeyArray[encIndex] + " ";
                    encIndex++;
                }
                output[2] += "|";
            }
        }
        return output;
    }
    public static String[] decode(String ciphertext, int gibberish, String decodeKey, int decodeMul, int decodeAdd) {
        String[] decodeKeyArray = new String[100];
        if (decodeKey.length() == 0){
            for (int i = 0; i < 100; i++){
                decodeKeyArray[i] = ""+((i+decodeAdd)*decodeMul%100);
                if (Integer.parseInt(decodeKeyArray[i]) < 10)
                    decodeKeyArray[i] = "0" + decodeKeyArray[i];
            }
        } else {
            decodeKeyArray = decodeKey.split(" ");
        }
        // Groups are split on single spaces; a group absent from the key produces nothing.
        String[] input = ciphertext.split(" ");
        String[] output = new String[3];
        output[0] = "";
        for (int i = 0; i < input.length; i++) {
            int encIndex = -1;
            // The scan keeps the first match, so a group present more than once decodes by its
            // earliest position.
            for (int j = 0; j < decodeKeyArray.length; j++) {
                if (input[i].equals(decodeKeyArray[j])) {
                    encIndex = j;
                    break;
                }
            }
            if (encIndex != -1) {
                final int lookup;
                if (gibberish == 1) {
                    int k = 0;
                    // Stops on a start equal to the index, or steps back from the first larger
                    // start: index 7 meets start 8 at k=2 and yields k=1, B.
                    while (k < groupStartsOne.length) {
                        if (encIndex < groupStartsOne[k]) {
                            k--;
                            break;
                        }
                        if (encIndex == groupStartsOne[k])
                            break;
                        k++;
                    }
                    lookup = k;
                } else if (gibberish == 0) {
                    int k = 0;
                    // Advances past smaller starts, then steps back if it stopped on a larger one:
                    // index 9 stops at start 10 (k=2) and yields k=1, B.
                    while (k < groupStartsZero.length) {
                        if (encIndex > groupStartsZero[k]) {
                            k++;
                            continue;
                        }
                        if (encIndex < groupStartsZero[k]) {
                            k--;
                        }
                        break;
                    }
                    lookup = k;
                } else {
                    lookup = -1;
                }
                output[0] += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(lookup);
            }
        }
        output[0] = output[0].trim();
        output[1] = "";
        output[2] = "";
        int encIndex = 0;
        if (gibberish == 0) {
            for (int i = 0; i < groupSizesZero.length; i++) {
                output[1] += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "|";
                for (int j = 0; j < groupSizesZero[i]; j++) {
                    output[2] += decodeKeyArray[encIndex] + " ";
                    encIndex++;
                }
                output[2] += "|";
            }
        } else if (gibberish == 1) {
            for (int i = 0; i < groupSizesOne.length; i++) {
                output[1] += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "|";
                for (int j = 0; j < groupSizesOne[i]; j++) {
                    output[2] += decodeKeyArray[encIndex] + " ";
                    encIndex++;
                }
                output[2] += "|";
            }
        }
        return output;
    }
}
