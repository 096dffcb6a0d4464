/*
 * Static helpers for converting letters and numbers, searching and extending arrays, reading
 * Android view tags and bundles without throwing, and turning numbers into compact decimal
 * strings. formatFixed formats with String.format and passes the result to normalizeDecimal, which
 * trims trailing fractional zeros through stripTrailingZeros. toTrimmedString uses isDouble and
 * dropZeroFraction to turn "3.0" into "3". Most parsing helpers catch every exception and return a
 * fallback value.
 */
package alrinix.gcc.constants;

import android.os.Bundle;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    public static char numberToLetter(int i) {
        // 1 maps to 'A' (code 65) and 26 maps to 'Z'; other values give other characters without
        // any check.
        return (char) (i+64);
    }


    public static int getTagAsInt(TextView tv) {
        Object o = tv.getTag();

        try {
            // A null tag throws on toString and is caught, so both a missing tag and a non-numeric
            // tag yield 0.
            return Integer.parseInt(o.toString());
        } catch (Exception e) {
            return 0;
        }
    }


    public static int indexOfChar(char[] a, char key) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] == key) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfInt(int[] a, int key) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] == key) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfString(String[] a, String key) {
        for (int i = 0; i < a.length; i++) {
            if (a[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public static Integer letterValue(char letter) {
        if (Character.isLetter(letter)) {
            // A-Z and a-z give 1 to 26. Other letters accepted by isLetter, such as 'Ä', give
            // values past 26, and non-letters give -1.
            return Character.toUpperCase(letter) - 64;
        } else {
            return -1;
        }
    }

	public static String toTrimmedString(double d) {
		String s = String.valueOf(d);
		if (isDouble(s)) {

			// Only an exact ".0" fraction is dropped: 3.0 gives "3", 3.5 stays as it is, and
			// "1.0E10" keeps its form because its fraction part is "0E10".
			return dropZeroFraction(s);

		}
		return s;
	}
	
	public static String formatFixed(double number, int decimals, boolean keepZeros) {
		try {
		    if (decimals >= 1 && decimals <= 14 ) {

                // The default locale may print a comma as the separator, so it is turned into a
                // dot before normalizing; formatFixed(2.5, 3, false) gives "2.500" and then "2.5".
                String formattedNumber = String.format("%." + decimals + "f", number).replace(",", ".");
                return normalizeDecimal(formattedNumber, keepZeros);

            } else {

		        return "NaN";

            }
		} catch (Exception e) {
			return "" + number;
		}
	}


	public static String getBundleString(Bundle b, String key) {
		try {
			return b.getString(key);
		} catch (Exception e) {
			return null;
		}
	}
	

	public static String padWithZeros(String input, int size) {
		// Left-justifies input in a field of size characters and turns every space into '0', which
		// pads on the right, so ("12", 5) gives "12000". Spaces inside input also become '0', and
		// input longer than size is unchanged.
		return String.format("%-" + size + "s", input).replace(' ', '0');
	}

	
	public static String normalizeDecimal(String input, boolean keepZeros) {
        /* Normalize the decimal separator. */
		input = input.replaceAll(",", ".");

        /* Remove dangling decimal point. */
        if (input.charAt(input.length()-1) == '.') {
            // Input must be non-empty; this step turns "12." into "12".
            input = input.substring(0,input.length()-1);
        }

        /*
        If there is a decimal point or exponent, work our way from the end
        of the string towards its beginning until the first non-zero digit
        is encountered. Then, drop the trailing zeros.
         */

		if (input.contains(".") && isDouble(input)) {
			// Input that cannot be parsed because of extra dots or commas skips this block and
			// comes back unchanged. In the exponent branch, "1.2500E3" becomes "1.25e3", with the
			// exponent written with a lower-case 'e'.
			String[] split1 = input.split("\\.");
			String mantissa = split1[0];

            /* Check if there is an exponent.
			If there is, the exponent has to be split off first,
			before anything else is done */
            String[] split2 = split1[1].split("[eE]");

			if (split2.length == 2) {
                String r = split2[0]; // fractional digits
                String e = split2[1]; // exponent
				r = "." + r;
				r = stripTrailingZeros(r, keepZeros);
				return mantissa + r + "e" + e;
			} else {
				String r = split1[1]; // fractional digits
				r = "." + r;
				r = stripTrailingZeros(r, keepZeros);
				return mantissa + r;
			}
		}

		return input;
	}


    public static boolean isVowel(Character c) {
        Pattern p = Pattern.compile("[ÄÖÜAEIOUäöüaeiou]");
        // A null Character becomes the text "null", which fails the match, so null gives false.
        Matcher m = p.matcher(""+c);
        return m.matches();
    }


    public static boolean isInteger(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch(Exception e) {
            return false;
        }
    }


	public static int getBundleInt(Bundle b, String key) {
		try {
			return b.getInt(key);
		} catch (Exception e) {
			// Integer.MIN_VALUE marks a failed read, for example a null bundle; a missing key
			// still gives Bundle's default of 0.
			return Integer.MIN_VALUE;
		}
	}

	
	private static String stripTrailingZeros(String result, boolean keepZeros) {

        /*
        Work our way from the end of the string towards its beginning
        until the first non-zero character is encountered, dropping
        the trailing zeros.
         */
		while (result.charAt(result.length()-1) == '0') {
            result = result.substring(0, result.length() - 1);
        }
		
		/* If all zeroes are stripped off, replace '.' with '' or '.0'. */
		if (result.equals(".") || result.equals("")) {
			// Callers always pass a string starting with '.', so the zero-stripping loop stops at
			// that dot at the latest. An all-zero fraction gives "" when keepZeros is true and
			// ".0" when it is false, so "2.00" becomes "2" or "2.0".
			if (keepZeros) {
				result = "";
			} else {
				result = ".0";	
			}
			
		}
		return result;
	}


	public static boolean isDouble(String input) {
		try {
			// parseDouble also accepts forms such as "NaN", "Infinity", "2f" and input with
			// surrounding whitespace; a null input is caught and gives false.
			Double.parseDouble(input);
			return true;
		} catch(Exception e) {
			return false;
		}
	}


    public static char[] appendChar(char[] array, char element) {
        // Returns a new array one element longer with element at the end, and leaves the input
        // array unmodified.
        char[] result = new char[array.length + 1];

        for(int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }

        result[array.length] = element;
        return result;
    }


    public static String[] appendString(String[] array, String element) {
        String[] result = new String[array.length + 1];

        for(int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }

        result[array.length] = element;
        return result;
    }


	public static String dropZeroFraction(String input) {
		if (isDouble(input)) {
			String[] split = input.split("\\.");
			if (split.length > 1 && split[1].equals("0")) {
				input = split[0];
			}
			return input;
		}
		return input;
	}


	public static boolean isDigitsOnly(String input) {
		char chars[] = input.toCharArray();
		
		// Input must be non-empty. A lone "-" leaves no characters and is rejected by the final
		// length check, and Character.isDigit also accepts non-ASCII digits.
		if (chars[0] == '-') {
			
			// Erases '-' from input
			chars = input.substring(1).toCharArray();
		}
		
		for (int i = 0; i < chars.length; i++) {
            if(!Character.isDigit(chars[i]))
                return false;
        }
		
		return chars.length > 0;
	}
	
	
	 /** Returns true if the input string is a decimal number. */
    public static boolean isDecimalNumber(String input) {
            char chars[] = input.toCharArray();

    		if (chars[0] == '-') {
    			
    			// Erases '-' from input
    			chars = input.substring(1).toCharArray();
    		}
    		
    		boolean hasDot = false;
            for(int i = 0; i < chars.length; i++) {
                if(!Character.isDigit(chars[i])) {
                	if (chars[i] == '.' && !hasDot) {
                		hasDot = true;
                	} else {
                		return false;
                	}
                }
            }

    		// A lone dot, with or without '-', fails because at least one digit is required, while
    		// "5." and ".5" both pass.
    		return chars.length > (hasDot ? 1 : 0);
    }
    
    public static String reverseString(String s) {
    	// StringBuffer.reverse keeps surrogate pairs in their original order, so characters
    	// outside the Basic Multilingual Plane stay intact when reversed.
    	return new StringBuffer(s).reverse().toString();
    	
    }
	
	
}
