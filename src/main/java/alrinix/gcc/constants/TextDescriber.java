/*
 * Builds a result array for a text, either from its characters or from a list of character codes,
 * optionally adding sixteen Numerology figures. describeText turns characters into codes, and
 * describeCharCodes turns codes into characters. Both pass the space-separated code string to the
 * Numerology calls and the plain text to the counting calls, storing every result as a string.
 */
package alrinix.gcc.constants;

public class TextDescriber {
    
    public static String[] describeText(String inputText, boolean sumsAreWanted)
    {
        // Index 0 holds the converted form. Indexes 1 to 16 exist only when sumsAreWanted, so
        // callers must check the length before reading them.
        String asciiValues[] = new String[sumsAreWanted ? 17 : 1];
        asciiValues[0] = "";
        for (int i = 0; i < inputText.length(); ++i) {
            // Each char code is followed by a space, so "Hi" gives "72 105 " with a trailing
            // space.
            asciiValues[0] += (int)inputText.charAt(i) + " ";
        }
        // The trimmed text feeds only the counts at 14 to 16; index 0 still includes the codes of
        // leading and trailing whitespace.
        String readyText = inputText.trim();
        
        if (sumsAreWanted) {
            asciiValues[1] = Numerology.sumNumbers(asciiValues[0]) + "";
            asciiValues[2] = Numerology.digitSumOfSum(asciiValues[0]) + "";
            asciiValues[3] = Numerology.digitalRootOfSum(asciiValues[0]) + "";
            asciiValues[4] = Numerology.alternatingSum(asciiValues[0]) + "";

            asciiValues[5] = Numerology.sumOfDigitSums(asciiValues[0]) + "";
            asciiValues[6] = Numerology.digitalRootOfDigitSums(asciiValues[0]) + "";

            // A result of 0.5 is shown as "Not defined" in slot 7. Any other value is stored by
            // calling the method a second time.
            if (Numerology.alternatingDigitSum(asciiValues[0]) != .5f) {
                asciiValues[7] = Numerology.alternatingDigitSum(asciiValues[0]) + "";
            }
            else {
                asciiValues[7] = "Not defined";
            }

            asciiValues[8] = Numerology.productOfNumbers(asciiValues[0]) + "";
            asciiValues[9] = Numerology.digitSumOfProduct(asciiValues[0]) + "";
            asciiValues[10] = Numerology.digitalRootOfProduct(asciiValues[0]) + "";

            asciiValues[11] = Numerology.productOfDigitProducts(asciiValues[0]) + "";
            asciiValues[12] = Numerology.digitSumOfDigitProducts(asciiValues[0]) + "";
            asciiValues[13] = Numerology.digitalRootOfDigitProducts(asciiValues[0]) + "";

            asciiValues[14] = Numerology.countCharacters(readyText) + "";
            asciiValues[15] = Numerology.countLetters(readyText) + "";
            asciiValues[16] = Numerology.countDigits(readyText) + "";
        }
        return asciiValues;
    }

    public static String[] describeCharCodes(String inputText, boolean sumsAreWanted)
    {
        String asciiValues[] = new String[sumsAreWanted ? 17 : 1];
        // Tokens must be decimal numbers separated by single spaces; an empty token from doubled
        // spaces makes parseInt throw NumberFormatException. Example: "72 105" gives "Hi".
        String convertedText[] = inputText.split(" ");
        asciiValues[0] = "";
        for (int i = 0; i < convertedText.length; ++i) {
            asciiValues[0] += (char)Integer.parseInt(convertedText[i]);
        }

        if (sumsAreWanted) {
            // Unlike describeText, the Numerology calls here receive the raw input string, while
            // the counts below use the decoded text.
            asciiValues[1] = Numerology.sumNumbers(inputText) + "";
            asciiValues[2] = Numerology.digitSumOfSum(inputText) + "";
            asciiValues[3] = Numerology.digitalRootOfSum(inputText) + "";
            asciiValues[4] = Numerology.alternatingSum(inputText) + "";

            asciiValues[5] = Numerology.sumOfDigitSums(inputText) + "";
            asciiValues[6] = Numerology.digitalRootOfDigitSums(inputText) + "";

            if (Numerology.alternatingDigitSum(inputText) != .5f) {
                asciiValues[7] = Numerology.alternatingDigitSum(inputText) + "";
            }
            else {
                asciiValues[7] = "Not defined";
            }

            asciiValues[8] = Numerology.productOfNumbers(inputText) + "";
            asciiValues[9] = Numerology.digitSumOfProduct(inputText) + "";
            asciiValues[10] = Numerology.digitalRootOfProduct(inputText) + "";

            asciiValues[11] = Numerology.productOfDigitProducts(inputText) + "";
            asciiValues[12] = Numerology.digitSumOfDigitProducts(inputText) + "";
            asciiValues[13] = Numerology.digitalRootOfDigitProducts(inputText) + "";

            asciiValues[14] = Numerology.countCharacters(asciiValues[0]) + "";
            asciiValues[15] = Numerology.countLetters(asciiValues[0]) + "";
            asciiValues[16] = Numerology.countDigits(asciiValues[0]) + "";
        }
        return asciiValues;
    }

}
