package alrinix.gcc.constants;

/**
 * Letter values (A=1..Z=26, or A=26..Z=1 for direction 1) shifted by an offset, both ways. With
 * full set the array has 17 entries in TextDescriber's layout: 0 the result, 1 to 13 the sums and
 * products of the numbers, 14 to 16 the character, letter and digit counts of the text. They stay
 * null when there is no number to sum.
 */
public class AlphaNumConverter {

    /**
     * Each letter becomes its value plus offset, separated by spaces; other characters are
     * skipped. Example: "Hallo", direction 0, offset 1 gives "9 2 13 13 16".
     */
    public static String[] convertText(String input, int direction, boolean full, int offset) {
        StringBuilder numbers = new StringBuilder();
        String upper = input.toUpperCase();

        for (int i = 0; i < upper.length(); i++) {
            char c = upper.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                int value = (direction == 1) ? 'Z' - c + 1 : c - 'A' + 1;
                numbers.append(value + offset).append(' ');
            }
        }

        String result = numbers.toString().trim();
        return describe(result, result, input, full);
    }

    /**
     * Each space-separated number n becomes the letter of value n - offset; a value outside 1..26
     * or a token that is no number becomes "?". Example: "8 1 12 12 15" gives "HALLO".
     */
    public static String[] convertNumbers(String input, int direction, boolean full, int offset) {
        StringBuilder text = new StringBuilder();
        StringBuilder numbers = new StringBuilder();

        for (String token : input.split("\\s+")) {
            char letter = '?';
            if (TextUtils.isInteger(token)) {
                numbers.append(token).append(' ');
                int value = Integer.parseInt(token) - offset;
                if (value >= 1 && value <= 26)
                    letter = (char) ((direction == 1) ? 'Z' - value + 1 : 'A' + value - 1);
            }
            text.append(letter);
        }

        return describe(text.toString(), numbers.toString().trim(), text.toString(), full);
    }

    private static String[] describe(String result, String numbers, String text, boolean full) {
        String[] values = new String[full ? 17 : 1];
        values[0] = result;

        if (full && numbers.length() > 0) {
            values[1] = Numerology.sumNumbers(numbers) + "";
            values[2] = Numerology.digitSumOfSum(numbers) + "";
            values[3] = Numerology.digitalRootOfSum(numbers) + "";
            values[4] = Numerology.alternatingSum(numbers) + "";
            values[5] = Numerology.sumOfDigitSums(numbers) + "";
            values[6] = Numerology.digitalRootOfDigitSums(numbers) + "";
            values[7] = Numerology.alternatingDigitSum(numbers) + "";
            values[8] = Numerology.productOfNumbers(numbers) + "";
            values[9] = Numerology.digitSumOfProduct(numbers) + "";
            values[10] = Numerology.digitalRootOfProduct(numbers) + "";
            values[11] = Numerology.productOfDigitProducts(numbers) + "";
            values[12] = Numerology.digitSumOfDigitProducts(numbers) + "";
            values[13] = Numerology.digitalRootOfDigitProducts(numbers) + "";
        }
        if (full) {
            values[14] = Numerology.countCharacters(text) + "";
            values[15] = Numerology.countLetters(text) + "";
            values[16] = Numerology.countDigits(text) + "";
        }
        return values;
    }
}
