/*
 * Turns a word into a space-separated string of per-letter numbers. The choice of value table and
 * a numbered code book decide both the table row and which characters are kept. encodeWord first
 * uppercases the input and filters it for the chosen book. It then walks the input from the front,
 * consuming some two-letter groups whole in books 8 and 9. Special letters go to umlautCodeFirst
 * or umlautCodeOther, and the rest are looked up in the A–Z tables. When asked, sixteen further
 * figures are then filled from the Numerology helpers.
 */
package alrinix.gcc.constants;

import android.util.Log;

/**
 * Has only static members, and the two public arrays can be written by any caller, which changes
 * every later encoding. The code book index must lie within the table rows, 0 to 19, because
 * encodeWord indexes both tables with it directly.
 */
public class KolnerPhonetic {

    /**
     * Letter values used by the first method, one row per code book.
     * Each row is indexed by the letter, starting with 'A' at index 0.
     */
    public static int[][] phoneticCodes = {{1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10},
            {1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10},
            {1, 3, 4, 1, 1, 4, 2, 2, 1, 6, 4, 2, 3, 1, 2, 4, 10, 1, 1, 1, 1, 6, 3, 8, 10, 3},
            {1, 3, 3, 2, 1, 3, 2, 3, 1, 8, 3, 2, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 10, 8, 8},
            {1, 3, 2, 1, 1, 3, 1, 2, 1, 6, 3, 2, 3, 1, 2, 4, 10, 1, 1, 2, 1, 4, 2, 8, 10, 3},
            {1, 3, 2, 2, 1, 3, 2, 2, 1, 8, 3, 2, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 10, 10, 4},
            {1, 3, 5, 2, 1, 4, 3, 4, 1, 4, 3, 3, 3, 1, 1, 3, 10, 2, 2, 2, 4, 4, 5, 8, 8, 4},
            {1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 10, 1, 2, 1, 1, 3, 8, 1, 1, 1, 1, 4, 10, 10, 10, 10},
            {1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 0, 1, 3, 1, 1, 3, 5, 1, 1, 1, 1, 4, 0, 8, 4, 10},
            {1, 3, 2, 2, 1, 4, 2, 4, 1, 6, 8, 1, 3, 1, 1, 3, 8, 1, 1, 1, 1, 4, 8, 8, 4, 10},
            {1, 5, 2, 5, 1, 5, 8, 8, 1, 0, 0, 3, 3, 3, 1, 5, 10, 2, 2, 2, 3, 5, 0, 0, 0, 8},
            {1, 3, 2, 1, 1, 5, 5, 2, 1, 2, 1, 1, 2, 1, 1, 1, 0, 1, 1, 1, 2, 1, 0, 10, 2, 2},
            {1, 2, 3, 2, 1, 6, 6, 3, 1, 2, 2, 2, 2, 1, 1, 2, 10, 2, 1, 1, 2, 1, 10, 9, 2, 2},
            {1, 4, 4, 2, 1, 8, 8, 4, 1, 3, 2, 2, 2, 1, 1, 2, 0, 1, 1, 1, 3, 1, 0, 10, 4, 4},
            {1, 10, 2, 2, 1, 4, 2, 1, 1, 0, 0, 2, 4, 1, 2, 10, 0, 1, 1, 2, 2, 0, 0, 0, 0, 0},
            {1, 3, 2, 2, 1, 5, 3, 3, 1, 3, 2, 2, 2, 1, 1, 2, 0, 1, 1, 2, 3, 0, 1, 0, 2, 1},
            {1, 3, 2, 2, 1, 4, 3, 3, 1, 3, 2, 2, 2, 1, 1, 2, 0, 1, 1, 2, 3, 0, 1, 0, 2, 1},
            {1, 3, 2, 2, 1, 4, 4, 4, 1, 5, 0, 2, 1, 3, 1, 2, 6, 1, 1, 1, 1, 4, 0, 8, 0, 8},
            {1, 8, 10, 7, 1, 8, 8, 4, 1, 4, 2, 2, 3, 1, 2, 4, 0, 4, 1, 1, 3, 4, 0, 0, 4, 0},
            {1, 4, 8, 1, 1, 3, 2, 2, 1, 7, 2, 1, 2, 1, 2, 4, 0, 1, 1, 1, 4, 3, 0, 8, 7, 10}};

    /**
     * Letter values used by the other method, one row per code book.
     * Each row is indexed by the letter, starting with 'A' at index 0; index 26 is used for a space.
     */
    public static int[][] phoneticCodesAlt = {{9, 2, 2, 4, 12, 4, 3, 2, 9, 1, 1, 4, 2, 6, 8, 2, 1, 6, 4, 6, 4, 2, 2, 1, 2, 1, 2},
            {16, 4, 6, 8, 24, 4, 5, 5, 13, 2, 2, 7, 6, 13, 15, 4, 2, 13, 10, 15, 7, 3, 4, 2, 4, 2, 4},
            {5, 2, 2, 4, 15, 2, 3, 4, 6, 1, 2, 3, 4, 9, 3, 1, 1, 6, 7, 6, 6, 1, 1, 1, 1, 1, 2},
            {6, 2, 2, 4, 14, 2, 3, 3, 8, 1, 2, 3, 3, 8, 3, 2, 1, 6, 6, 6, 3, 2, 2, 1, 1, 1, 2},
            {6, 2, 4, 6, 16, 3, 3, 5, 9, 1, 2, 4, 4, 10, 4, 1, 1, 7, 8, 5, 6, 1, 2, 1, 1, 2, 2},
            {6, 2, 4, 4, 12, 2, 3, 4, 8, 1, 2, 3, 3, 7, 3, 2, 1, 5, 6, 5, 3, 2, 2, 1, 1, 3, 2},
            {6, 2, 2, 5, 18, 2, 3, 2, 4, 2, 3, 3, 3, 10, 6, 2, 1, 5, 5, 5, 3, 2, 2, 1, 1, 2, 2},
            {9, 2, 2, 3, 15, 2, 2, 2, 8, 1, 1, 5, 3, 6, 6, 2, 1, 6, 6, 6, 6, 2, 1, 1, 1, 1, 2},
            {12, 2, 4, 5, 12, 1, 2, 2, 6, 1, 0, 4, 2, 5, 9, 2, 1, 5, 6, 4, 5, 1, 0, 1, 1, 1, 2},
            {11, 3, 4, 4, 11, 2, 2, 2, 6, 2, 1, 4, 3, 5, 8, 2, 1, 4, 7, 4, 6, 2, 1, 1, 1, 1, 2},
            {14, 3, 6, 3, 11, 3, 2, 2, 12, 0, 0, 5, 5, 5, 15, 3, 1, 6, 6, 6, 5, 3, 0, 0, 0, 2, 2},
            {5, 2, 3, 3, 5, 1, 1, 3, 4, 2, 3, 3, 3, 5, 6, 3, 0, 3, 4, 4, 3, 4, 0, 1, 2, 2, 2},
            {9, 2, 1, 3, 8, 1, 1, 1, 6, 2, 4, 4, 3, 5, 10, 3, 1, 5, 5, 4, 3, 5, 1, 1, 2, 2, 2},
            {9, 2, 1, 3, 8, 1, 1, 1, 5, 2, 3, 3, 4, 5, 9, 3, 0, 4, 4, 4, 2, 4, 0, 1, 1, 1, 2},
            {13, 1, 4, 4, 6, 2, 3, 10, 10, 0, 0, 4, 2, 7, 4, 1, 0, 7, 6, 4, 3, 0, 0, 0, 0, 0, 2},
            {9, 2, 3, 3, 7, 1, 2, 2, 8, 2, 3, 3, 3, 5, 6, 3, 0, 4, 4, 3, 2, 0, 4, 0, 4, 5, 2},
            {8, 2, 3, 3, 7, 2, 2, 2, 8, 2, 3, 3, 3, 5, 6, 3, 0, 4, 4, 3, 2, 0, 4, 0, 4, 5, 2},
            {14, 3, 4, 5, 11, 2, 2, 2, 10, 2, 0, 5, 6, 4, 10, 4, 1, 6, 8, 5, 7, 2, 0, 1, 0, 1, 3},
            {10, 1, 1, 1, 8, 1, 1, 2, 10, 2, 5, 5, 3, 9, 5, 2, 0, 2, 7, 9, 4, 2, 0, 0, 2, 0, 2},
            {8, 2, 1, 5, 7, 2, 3, 2, 5, 1, 3, 5, 3, 6, 5, 2, 0, 8, 8, 8, 3, 2, 0, 1, 1, 1, 2}};

    /**
     * Encodes a Word given in input with the letter values of the given code book
     *
     * @param inputOrig Word to Encode
     * @param first     If True, the first value table will be used, if False, the other one will be used
     * @param codeBook  Index of the code book
     * @param full      If True, the calculated values are filled in as well
     * @return Encoded String, followed by the calculated values if full is set
     */
    public static String[] encodeWord(String inputOrig, boolean first, int codeBook, boolean full) {
        // First we make all Upper Case
        inputOrig = inputOrig.toUpperCase();

        // Keep only the letters known to the code book
        if ((codeBook == 2) || (codeBook == 3) || (codeBook == 4) || (codeBook == 5)) {
            // The log calls only write to the Android log and do not affect the result.
            Log.i("scrable", inputOrig);
            // Books 2 to 5 keep A–Z, space and Ä, Ö, Ü. Every other character, digits and
            // punctuation included, is removed here, so it adds no value and is not counted later.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "ÄÖÜ" + " ]", "");
            Log.i("scrable", inputOrig);
        } else if ((codeBook == 8) || (codeBook == 9)) {
            // Books 8 and 9 keep Ñ besides A–Z and space.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "Ñ" + " ]", "");
            if (codeBook == 8) {
                // Book 8 also drops K and W, and its first-method row holds 0 at both letters.
                // Example: 'KAW' becomes 'A' and encodes to 1.
                inputOrig = inputOrig.replaceAll("[KW]", "");
            }
        } else if (codeBook == 10) {
            // Book 10 keeps plain A–Z and space, then loses J, K, W, X and Y on the next line.
            inputOrig = inputOrig.replaceAll("[^A-Z" + " ]", "");
            inputOrig = inputOrig.replaceAll("[JKWXY]", "");
        } else if (codeBook == 11) {
            // Book 11 keeps the accented letters listed here, each of which both special-letter
            // methods value for book 11; Q and W are then removed.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "ÍÁÉĚŘŠÝČŮŽÚŇÓŤĎ" + " ]", "");
            inputOrig = inputOrig.replaceAll("[QW]", "");
        } else if ((codeBook == 12) || (codeBook == 13)) {
            // Books 12 and 13 share this allowed set, but only book 13 drops Q and W. Book 12
            // therefore still encodes them from its row, where the first method gives Q 10 and W
            // 10.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "ÁČŽŠÍÝĽŤÉÚĎŇÔĹŔÄÓ" + " ]", "");
            if (codeBook == 13) {
                inputOrig = inputOrig.replaceAll("[QW]", "");
            }
        } else if (codeBook == 14) {
            // Book 14 keeps Á, Í, É, Ó and Ú, then removes J, K, Q, V, W, X, Y and Z.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "ÁÍÉÓÚ" + " ]", "");
            inputOrig = inputOrig.replaceAll("[JKQVWXYZ]", "");
        } else if ((codeBook == 15) || (codeBook == 16)) {
            // Books 15 and 16 keep the listed accented letters and then remove Q, V and X.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "ŁĄĘÓŚŻĆŃŹ" + " ]", "");
            inputOrig = inputOrig.replaceAll("[QVX]", "");
        } else if (codeBook == 17) {
            // Book 17 keeps Ç and then removes K, W and Y.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "Ç" + " ]", "");
            inputOrig = inputOrig.replaceAll("[KWY]", "");
        } else if (codeBook == 18) {
            // Book 18 keeps Ä and Ö and then removes Q, W, X and Z.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "ÄÖ" + " ]", "");
            inputOrig = inputOrig.replaceAll("[QWXZ]", "");
        } else if (codeBook == 19) {
            // Book 19 keeps Ä, Ö, Ü, Å and Æ and removes nothing further, while books 0, 1, 6 and
            // 7 fall to the plain A–Z filter below.
            inputOrig = inputOrig.replaceAll("[^A-Z" +
                    "ÄÖÜÅÆ" + " ]", "");
        } else {
            //eliminate all characters that are not allowed
            inputOrig = inputOrig.replaceAll("[^A-Z" + " ]", "");
        }
        // From here inputOrig holds only characters the book allows. It stays unchanged for the
        // counts at the end, while the copy in input is consumed by the loop.
        Log.i("scrabble", "origInput" + inputOrig);

        // Slot 0 receives the encoded string. With full set, slots 1 to 16 receive the derived
        // figures; otherwise the array has just the one slot.
        String[] retArray = new String[full ? 17 : 1];
        // Starts empty so that += can build the string, with each value followed by one space.
        retArray[0] = "";
        String input = inputOrig;
        // Each pass consumes one character, or two when a digraph matches and continue skips the
        // shortening at the end. An empty filtered input never enters the loop and leaves slot 0
        // as the empty string.
        while (input.length() > 0) {
            if (first) {
                // This length test guards substring(0, 2), which would throw when only one
                // character is left.
                if (input.length() > 1) {
                    // Only books 8 and 9 have digraphs; for every other book the switch matches
                    // nothing.
                    switch (codeBook) {
                        case 8:
                            // There is no break after this check, so in book 8 a pair other than
                            // CH falls into case 9 and LL and RR are tested too, while book 9
                            // never tests CH. Example: book 8 'CHA' gives '5 1'.
                            if (input.substring(0, 2).equals("CH")) {
                                retArray[0] += "5 ";
                                input = input.substring(2);
                                continue;
                            }
                        case 9:
                            if (input.length() > 1) {
                                // LL and RR each count as one unit worth 8. Example: book 9 'LLA'
                                // gives '8 1'.
                                if (input.substring(0, 2).equals("LL")) {
                                    retArray[0] += "8 ";
                                    input = input.substring(2);
                                    continue;
                                } else if (input.substring(0, 2).equals("RR")) {
                                    retArray[0] += "8 ";
                                    input = input.substring(2);
                                    continue;
                                }
                            }
                            break;
                    }
                }

                // check for umlauts
                Log.i("scrabble", "GOIN UmlautVal" + input.charAt(0));
                // A positive result, or any letter with a character code above 'Z', skips the table
                // lookup below. Special letters cannot index the rows, so one without a value adds 0.
                int checkUmlaut = umlautCodeFirst(input.charAt(0), codeBook);
                if (checkUmlaut > 0 || input.charAt(0) > 'Z') {
                    Log.i("scrabble", "ulaut > 0");
                    retArray[0] += checkUmlaut + " ";
                } else {
                    // Encode the current Letter and append to to currently encoded String
                    // Minus 65 because we start counting with zero and Ascii List starts
                    // with Character number 65 ( 'A' )
                    if (input.charAt(0) != ' ') {
                        // The filter leaves only A–Z at this point, so i is 0 to 25. Example: book
                        // 0 'ABC' appends 1, 3 and 3, which ends as '1 3 3'.
                        int i = input.charAt(0) - 65;
                        retArray[0] += phoneticCodes[codeBook][i] + " ";
                    } // space is considered as number 0
                    else{
                        retArray[0] += "0 ";
                    }
                }
            } else {
                // Mirrors the digraph handling of the first method, including the fall-through
                // from case 8 into case 9, but every matched pair is worth 1.
                if (input.length() > 1) {
                    switch (codeBook) {
                        case 8:
                            if (input.substring(0, 2).equals("CH")) {
                                retArray[0] += "1 ";
                                input = input.substring(2);
                                continue;
                            }
                        case 9:
                            if (input.length() > 1) {
                                if (input.substring(0, 2).equals("LL")) {
                                    retArray[0] += "1 ";
                                    input = input.substring(2);
                                    continue;
                                } else if (input.substring(0, 2).equals("RR")) {
                                    retArray[0] += "1 ";
                                    input = input.substring(2);
                                    continue;
                                }
                            }
                            break;
                    }
                }

                //check for umlauts
                int checkUmlaut = umlautCodeOther(input.charAt(0), codeBook);
                // Same rule as the first method: a positive special value, or any character above
                // 'Z', bypasses the table and appends checkUmlaut, which may be 0.
                if (checkUmlaut > 0 || input.charAt(0) > 'Z') {
                    retArray[0] += checkUmlaut + " ";
                } else {
                    // Encode the current Letter and append to to currently encoded String
                    // Minus 65 because we start counting with zero and Ascii List starts
                    // with Character number 65 ( 'A' )
                    if (input.charAt(0) != ' ') {
                        // Example: book 0 'AB' appends 9 and then 2, giving '9 2'.
                        int i = input.charAt(0) - 65;
                        retArray[0] += phoneticCodesAlt[codeBook][i] + " ";
                    } else { // space uses the value at index 26 of the code book
                        // Unlike the first method, a space has a value here, for instance 2 in
                        // book 0, so 'A B' in book 0 becomes '9 2 2'.
                        retArray[0] += phoneticCodesAlt[codeBook][26] + " ";
                    }
                }
            }
            // Make Input one Character shorter
            input = input.substring(1);
        }
        Log.i("Scrabble", "out" + retArray[0]);
        // Removes the trailing space left by the last append.
        retArray[0] = retArray[0].trim();
        // With an empty result, slots 1 to 16 stay null even when full is set, so callers reading
        // them must allow for that.
        if (retArray[0].length() > 0) {//check for empty string
            if(full) {
                // Each figure is computed from the space-separated value string and stored as text
                // through string concatenation.
                retArray[1] = Numerology.sumNumbers(retArray[0]) + "";
                retArray[2] = Numerology.digitSumOfSum(retArray[0]) + "";
                retArray[3] = Numerology.digitalRootOfSum(retArray[0]) + "";
                retArray[4] = Numerology.alternatingSum(retArray[0]) + "";
                retArray[5] = Numerology.sumOfDigitSums(retArray[0]) + "";
                retArray[6] = Numerology.digitalRootOfDigitSums(retArray[0]) + "";
                // alternatingDigitSum returns a fractional type here, and a result of 0.5 is shown
                // as the text 'Not defined'. The method is called twice, once for the test and
                // once to store the value.
                if (Numerology.alternatingDigitSum(retArray[0]) != .5) {
                    retArray[7] = Numerology.alternatingDigitSum(retArray[0]) + "";
                    // A whole value prints with a trailing '.0', which cutting two characters
                    // removes. Example: '12.0' becomes '12'.
                    if (retArray[7].contains(".")) {
                        retArray[7] = retArray[7].substring(0, retArray[7].length() - 2);
                    }
                } else
                    retArray[7] = "Not defined";
                retArray[8] = Numerology.productOfNumbers(retArray[0]) + "";
                retArray[9] = Numerology.digitSumOfProduct(retArray[0]) + "";
                retArray[10] = Numerology.digitalRootOfProduct(retArray[0]) + "";
                retArray[11] = Numerology.productOfDigitProducts(retArray[0]) + "";
                retArray[12] = Numerology.digitSumOfDigitProducts(retArray[0]) + "";
                retArray[13] = Numerology.digitalRootOfDigitProducts(retArray[0]) + "";
                // The three counts use the filtered input rather than the value string. Removed
                // characters are therefore not counted, while kept spaces and special letters are
                // passed on.
                retArray[14] = Numerology.countCharacters(inputOrig) + "";
                retArray[15] = Numerology.countLetters(inputOrig) + "";
                retArray[16] = Numerology.countDigits(inputOrig) + "";
            }
        }
        // Returns the array whether or not anything was encoded.
        return retArray;
    }

    /**
     * Returns the first-method value of a special letter in the given code book.
     * Returns 0 if the letter has no special value there.
     *
     * @param ch       letter to look up
     * @param codeBook index of the code book
     * @return value of the letter, or 0
     */
    public static int umlautCodeFirst(char ch, int codeBook) {
        Log.i("scrabble", "ENTER Umlaute");
        // Each book has its own block. A character that matches no case in its book's switch drops
        // out, passes the later blocks because they test other book numbers, and reaches the final
        // return 0.
        if (codeBook == 2) {
            Log.i("scrable", ch+"");
            switch (ch) {
                case 'Ä':
                    Log.i("scrable", ">Ä");
                    return 6;
                case 'Ö':
                    Log.i("scrable", ">Ö");
                    return 8;
                case 'Ü':
                    Log.i("scrable", ">Ü");
                    return 6;
            }
        }

        // In book 3 all three umlauts share the value 2, and book 5 below does the same.
        if (codeBook == 3) {
            switch (ch) {
                case 'Ä':
                case 'Ö':
                case 'Ü':
                    return 2;
            }
        }
        // Book 4 gives Ü the value 5, against 6 in book 2.
        if (codeBook == 4) {
            switch (ch) {
                case 'Ä':
                    return 6;
                case 'Ö':
                    return 8;
                case 'Ü':
                    return 5;
            }
        }

        if (codeBook == 5) {
            switch (ch) {
                case 'Ä':
                case 'Ö':
                case 'Ü':
                    return 2;
            }
        }

        // Ñ is the only special letter in books 8 and 9, worth 8 here.
        if (codeBook == 8 || codeBook == 9) {
            switch (ch) {

                case 'Ñ':
                    return 8;
            }
        }

        // Book 11 values every accented letter its filter in encodeWord keeps. Example: Ř gives 4
        // and Ď gives 8.
        if(codeBook == 11){
            switch (ch){
                case 'Á':
                case 'Í':
                    return 2;

                case 'É':
                case 'Ě':
                    return 3;

                case 'Ó':
                case 'Ť':
                    return 7;

                case 'Ú':
                    return 5;

                case 'Ý':
                case 'Č':
                case 'Ř':
                case 'Š':
                case 'Ů':
                case 'Ž':
                    return 4;

                case 'Ď':
                    return 8;

                case 'Ň':
                    return 6;
            }
        }

        // Books 12 and 13 give different values to the same letters, and each block covers all
        // seventeen letters their shared filter keeps. Example: Á is 4 here and 2 in book 12.
        if(codeBook == 13){
            switch (ch){
                case 'Á':
                    return 4;

                case 'Ä':
                case 'Ó':
                case 'Ĺ':
                case 'Ŕ':
                    return 10;

                case 'É':
                case 'Ú':
                case 'Ľ':
                case 'Ť':
                    return 7;

                case 'Í':
                case 'Ý':
                case 'Č':
                case 'Š':
                case 'Ž':
                    return 5;

                case 'Ô':
                case 'Ď':
                case 'Ň':
                    return 8;
            }
        }

        if(codeBook == 12){
            switch (ch){
                case 'Á':
                    return 2;

                case 'É':
                case 'Í':
                case 'Ú':
                case 'Ý':
                case 'Č':
                case 'Š':
                case 'Ž':
                    return 3;

                case 'Ä':
                case 'Ó':
                case 'Ď':
                    return 8;

                case 'Ô':
                case 'Ň':
                    return 7;

                case 'Ĺ':
                case 'Ŕ':
                    return 9;

                case 'Ľ':
                    return 5;

                case 'Ť':
                    return 4;

            }
        }

        // Book 14 gives 8 to É, Ó and Ú, and 4 to Á and Í.
        if(codeBook == 14){
            switch (ch){
                case 'É':
                    return 8;

                case 'Á':
                case 'Í':
                    return 4;

                case 'Ó':
                case 'Ú':
                    return 8;
            }
        }

        // Books 15 and 16 share all values except Ź, which is 7 in book 16 and 9 in book 15.
        if(codeBook == 15 || codeBook == 16){
            switch (ch){
                case 'Ł':
                    return 3;

                case 'Ó':
                case 'Ą':
                case 'Ś':
                case 'Ż':
                    return 5;

                case 'Ć':
                    return 6;

                case 'Ń':
                    return 7;

                case 'Ę':
                    return 5;

                case 'Ź':
                    return codeBook == 16 ? 7 : 9;
             }
        }

        if(codeBook == 17){
            if(ch == 'Ç'){
                return 3;
            }
        }

        // Book 18 gives Ä the value 2 and Ö the value 7.
        if(codeBook == 18){
            switch (ch){
                case 'Ä':
                    return 2;

                case 'Ö':
                    return 7;
            }
        }

        // Book 19 values Ä at 2, Ö at 7 and Å at 4.
        if(codeBook == 19){
            switch (ch){
                case 'Ä':
                    return 2;
                case 'Ö':
                    return 7;

                // A return of 0 here is the same as "no special value", so the caller gives Ü and
                // Æ the value 0.
                case 'Ü':
                    return 0;

                case 'Å':
                    return 4;

                case 'Æ':
                    return 0;
            }
        }

        // Reached for plain letters, spaces, any book without a block, and special letters not
        // valued in their book. The caller then falls back to the table, unless the character lies
        // above 'Z', in which case it appends this 0.
        return 0;
    }

    /**
     * Returns the other-method value of a special letter in the given code book.
     * Returns 0 if the letter has no special value there.
     *
     * @param ch       letter to look up
     * @param codeBook index of the code book
     * @return value of the letter, or 0
     */
    public static int umlautCodeOther(char ch, int codeBook) {
        // Uses the same block-per-book layout as umlautCodeFirst; in books 2 to 5 every umlaut is
        // worth 1.
        if (codeBook == 2) {
            switch (ch) {
                case 'Ä':
                case 'Ö':
                case 'Ü':
                    return 1;
            }
        }
        if (codeBook == 3) {
            switch (ch) {
                case 'Ä':
                case 'Ö':
                case 'Ü':
                    return 1;
            }
        }
        if (codeBook == 4) {
            switch (ch) {
                case 'Ä':
                case 'Ö':
                case 'Ü':
                    return 1;
            }
        }

        if (codeBook == 5) {
            switch (ch) {
                case 'Ä':
                case 'Ö':
                case 'Ü':
                    return 1;
            }
        }

        // Ñ is worth 1 here, against 8 in the first method.
        if (codeBook == 8 || codeBook == 9) {
            switch (ch) {
                case 'Ñ':
                    return 1;
            }
        }

        // Book 11 gives 3 to Í, 2 to Á, É, Ý, Ě and Ř, and 1 to every other letter it keeps.
        if(codeBook == 11){
            switch (ch){
                case 'Á':
                case 'É':
                    return 2;

                case 'Í':
                    return 3;

                case 'Ó':
                case 'Ú':
                case 'Š':
                case 'Ň':
                case 'Ž':
                case 'Ů':
                    return 1;

                case 'Ý':
                    return 2;

                case 'Č':
                case 'Ď':
                case 'Ť':
                    return 1;

                case 'Ě':
                    return 2;

                case 'Ř':
                    return 2;
            }
        }

        // Books 12 and 13 share one block. Only Á differs, being 1 in book 13 and 2 in book 12,
        // and every other listed letter is 1.
        if(codeBook == 13 || codeBook == 12){
            switch (ch){
                case 'Á':
                    if(codeBook==13){
                        return 1;
                    }else return 2;
                case 'Ä':
                case 'Ô':
                case 'Ó':
                case 'Ň':
                case 'Č':
                case 'Š':
                case 'Ž':
                case 'É':
                case 'Í':
                case 'Ý':
                case 'Ú':
                case 'Ď':
                case 'Ť':
                case 'Ľ':
                case 'Ĺ':
                case 'Ŕ':
                    return 1;
            }
        }

        // Book 14 gives 2 to Á and Í, and 1 to É, Ó and Ú.
        if(codeBook == 14){
            switch (ch){
                case 'É':
                    return 1;

                case 'Á':
                    return 2;

                case 'Í':
                    return 2;

                case 'Ó':
                case 'Ú':
                    return 1;
            }
        }

        // Books 15 and 16 give Ł 2 and every other listed letter 1. Unlike umlautCodeFirst, Ź here
        // does not depend on the book.
        if(codeBook == 15 || codeBook == 16){
            switch(ch){
                case 'Ą':
                case 'Ó':
                case 'Ś':
                case 'Ę':
                case 'Ć':
                    return 1;

                case 'Ł':
                    return 2;

                case 'Ż':
                case 'Ź':
                case 'Ń':
                    return 1;
            }
        }

        if(codeBook == 17){
            if(ch == 'Ç'){
                return 2;
            }
        }

        // Book 18 values Ä at 5 here, against 2 in the first method.
        if(codeBook == 18){
            switch (ch){
                case 'Ä':
                    return 5;
                case 'Ö':
                    return 1;
            }
        }

        // Book 19 gives 2 to Ä, Å and Ö in this method.
        if(codeBook == 19){
            switch (ch){
                case 'Ä':
                case 'Å':
                    return 2;

                case 'Ö':
                    return 2;

                // As in the first method, 0 here means the caller gives Ü and Æ the value 0.
                case 'Ü':
                    return 0;

                case 'Æ':
                    return 0;
            }
        }

        // Same fallback as the first method: a result of 0 sends plain letters and spaces on to
        // phoneticCodesAlt.
        return 0;
    }

}
