/*
 * Converts between decimal numbers and four binary digit codes: BCD, Aiken, Excess-3 and a
 * five-bit biquinary form, chosen by type 0 to 3. Both methods index the same static tables by
 * digit value. Encoding looks up each decimal digit, and decoding searches the chosen table for
 * each fixed-width bit group.
 */
package alrinix.gcc.constants;

public class DigitCodeConverter {
	
	//                                           0     1     2     3     4     5     6     7     8     9
	private static final String bcdCodes[] =     {"0000","0001","0010","0011","0100","0101","0110","0111","1000","1001"};
	private static final String aikenCodes[] =   {"0000","0001","0010","0011","0100","1011","1100","1101","1110","1111"};
	private static final String excess3Codes[] = {"0011","0100","0101","0110","0111","1000","1001","1010","1011","1100"};
	/**
	 * These codes are five bits wide, which is why decodeDigits uses a group length of 5 for type
	 * 3.
	 */
	private static final String biquinaryCodes[] = {"00000","00001","00011","00111","01111","11111","11110","11100","11000","10000"};
        
        //0 = BCD, 1 = Aiken, 2 = Excess3, 3 = Biquinary
        public static int decodeDigits(String forDecoding, int digitByCountType)
        {
            int digitCount = 4;
            if (digitByCountType == 3) {
                digitCount = 5;
            }
            
            // Every character except 0 and 1 is removed, so any separators are allowed. A trailing
            // group shorter than the code width is ignored through the integer division below.
            String tempDigits = forDecoding.replaceAll("[^01]", "");
            String newCode = "";
            int max = tempDigits.length() / digitCount;
            
            for (int i = 0; i < max; ++i) {
                // The ++i here and the --i at the end cancel out, so group i covers bits i*width
                // up to (i+1)*width. Example with BCD "0001 0010": the groups 0001 and 0010 give
                // newCode "12".
                String check = tempDigits.substring(i * digitCount, ++i * digitCount);
                for (int x = 0; x <= 9; ++x) {
                    switch (digitByCountType) {
                        case 0: 
                            if (check.equals(bcdCodes[x])) {
                                newCode = newCode + x;
                            }
                            break;
                        case 1: 
                            if (check.equals(aikenCodes[x])) {
                                newCode = newCode + x;
                            }
                            break;
                        case 2: 
                            if (check.equals(excess3Codes[x])) {
                                newCode = newCode + x;
                            }
                            break;
                        case 3: 
                            if (check.equals(biquinaryCodes[x])) {
                                newCode = newCode + x;
                            }
                            break;
                    }
                }
                --i;
            }
            // Groups that match no code add nothing, and leading zeros disappear in the int. An
            // empty newCode, or one too long for an int, makes parseInt throw
            // NumberFormatException.
            return Integer.parseInt(newCode);
        }
        
        //0 = BCD, 1 = Aiken, 2 = Excess3, 3 = Biquinary
        public static String encodeDigits(int forEncoding, int digitByCountType)
        {
            // Example: encodeDigits(25, 1) gives "0010 1011". Groups are joined by spaces with the
            // last one trimmed, and an unknown type returns an empty string.
            String newCode = "";
            String temp = forEncoding+"";
            for (int x = 0; x < temp.length(); ++x) {
                int check = Integer.parseInt("" + temp.charAt(x));
                switch (digitByCountType) {
                    case 0: newCode += bcdCodes[check] + " "; break;
                    case 1: newCode += aikenCodes[check] + " "; break;
                    case 2: newCode += excess3Codes[check] + " "; break;
                    case 3: newCode += biquinaryCodes[check] + " "; break;
                }
            }
            
            return newCode.trim();
        }

}
