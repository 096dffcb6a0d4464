package alrinix.gcc.constants;

import java.util.HashMap;

/**
 * Converts text to keypad digits or multi-tap sequences and decodes multi-tap back. The
 * constructor fills two maps, each digit to its key's characters in tap order and each letter,
 * digit and '+' to its key. toDigits and toMultiTap look characters up in digitByChar; toMultiTap
 * and decodeT9 treat a position in a keypadByDigit array as tap count minus one.
 */
public class T9Keypad {
    HashMap<Integer, char[]> keypadByDigit = new HashMap<>();
    HashMap<Character, Integer> digitByChar = new HashMap<>();

    /**
     * Each array lists a key's characters in tap order, ending with the digit itself; key 0 gives
     * '0' on one tap and '+' on two.
     */
    char[] keyOne = {'1'};
    char[] keyTwo = {'A', 'B', 'C', '2'};
    char[] keyThree = {'D', 'E', 'F', '3'};
    char[] keyFour = {'G', 'H', 'I', '4'};
    char[] keyFive = {'J', 'K', 'L', '5'};
    char[] keySix = {'M', 'N', 'O', '6'};
    char[] keySeven = {'P', 'Q', 'R', 'S', '7'};
    char[] keyEight = {'T', 'U', 'V', '8'};
    char[] keyNine = {'W', 'X', 'Y', 'Z', '9'};
    char[] keyZero = {'0', '+'};

    public T9Keypad() {
        keypadByDigit.put(1, keyOne);
        keypadByDigit.put(2, keyTwo);
        keypadByDigit.put(3, keyThree);
        keypadByDigit.put(4, keyFour);
        keypadByDigit.put(5, keyFive);
        keypadByDigit.put(6, keySix);
        keypadByDigit.put(7, keySeven);
        keypadByDigit.put(8, keyEight);
        keypadByDigit.put(9, keyNine);
        keypadByDigit.put(0, keyZero);

        digitByChar.put('A', 2);
        digitByChar.put('B', 2);
        digitByChar.put('C', 2);

        digitByChar.put('D', 3);
        digitByChar.put('E', 3);
        digitByChar.put('F', 3);

        digitByChar.put('G', 4);
        digitByChar.put('H', 4);
        digitByChar.put('I', 4);

        digitByChar.put('J', 5);
        digitByChar.put('K', 5);
        digitByChar.put('L', 5);

        digitByChar.put('M', 6);
        digitByChar.put('N', 6);
        digitByChar.put('O', 6);

        digitByChar.put('P', 7);
        digitByChar.put('Q', 7);
        digitByChar.put('R', 7);
        digitByChar.put('S', 7);

        digitByChar.put('T', 8);
        digitByChar.put('U', 8);
        digitByChar.put('V', 8);

        digitByChar.put('W', 9);
        digitByChar.put('X', 9);
        digitByChar.put('Y', 9);
        digitByChar.put('Z', 9);

        digitByChar.put('+', 0);
        digitByChar.put('1', 1);
        digitByChar.put('2', 2);
        digitByChar.put('3', 3);
        digitByChar.put('4', 4);
        digitByChar.put('5', 5);
        digitByChar.put('6', 6);
        digitByChar.put('7', 7);
        digitByChar.put('8', 8);
        digitByChar.put('9', 9);
        digitByChar.put('0', 0);
    }

    public String toDigits(String input) {
        char[] text = input.toUpperCase().toCharArray();
        StringBuilder output = new StringBuilder();

        for (int i = 0; i < text.length; i++) {
            // Letters, digits and '+' become their key digit and anything else passes through, so
            // "Hello 1" gives "43556 1".
            if (digitByChar.containsKey(text[i])){
                int digit = digitByChar.get(text[i]);
                output.append(String.valueOf(digit));
            } else {
                output.append(text[i]);
            }
        }

        return output.toString();
    }
    public String decodeT9(String input) {
        // Groups are separated by spaces or '-'. An empty group, the space between two words, is
        // copied as it is.
        String[] tapSequences = input.replace("-", " ").split(" ");
        StringBuilder output = new StringBuilder();

        for (int i = 0; i < tapSequences.length; i++){
            char[] seq = tapSequences[i].toCharArray();
            char keyDig = seq.length > 0 ? seq[0] : ' ';
            boolean isKey = false;

            // A group is decoded as taps only when it passes TextUtils.isDigitsOnly and every
            // character equals the first; "23" is copied whole.
            if (seq.length > 0 && TextUtils.isDigitsOnly(tapSequences[i])){
                //if sequence contains any other than keyDig, the sequence shall be handled as word
                for (int j = 0; j < seq.length; j++){
                    if (seq[j] != keyDig){
                        isKey = true;
                        break;
                    }
                }
            } else {
                isKey = true;
            }

            output.append(isKey ? tapSequences[i] : "");

            if (!isKey){
                int keyNum = Integer.parseInt(Character.toString(keyDig));
                if (keypadByDigit.containsKey(keyNum)){

                    char[] keyChars = keypadByDigit.get(keyNum);
                    // Tap count minus one indexes the key: "777" gives R, "77777" gives 7, and
                    // "777777" runs past five entries and is copied as typed.
                    int keyIndex = seq.length - 1;

                    if (keyIndex < keyChars.length){
                        output.append(Character.toString(keyChars[keyIndex]));
                    } else {
                        output.append(tapSequences[i]);
                    }
                }
            }

            // Every group, empty ones included, is followed by a space, so "44 444" decodes to "H
            // I ".
            output.append(" ");
        }

        return output.toString();
    }
    public String toMultiTap(String input){
        char[] text = input.toUpperCase().toCharArray();
        StringBuilder output = new StringBuilder();

        for (int i = 0; i < text.length; i++){
            if (digitByChar.containsKey(text[i])){
                int keyNum = digitByChar.get(text[i]);
                char[] keyChars = keypadByDigit.get(keyNum);

                int keyIndex = TextUtils.indexOfChar(keyChars, text[i]);
                if (keyIndex >= 0){
                    // Taps are one more than the position TextUtils.indexOfChar reports, written
                    // as repeated key digits closed by a space; a negative position writes
                    // nothing.
                    int taps = keyIndex + 1;

                    for (int k = 0; k < taps; k++){
                        output.append(String.valueOf(keyNum));
                    }
                    output.append(" ");
                }
            } else {
                // Characters with no key, such as spaces, are copied with no trailing space.
                output.append(text[i]);
            }
        }

        return output.toString();
    }
}
