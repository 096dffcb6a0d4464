package alrinix.gcc.constants;

import java.math.BigInteger;

public class Numerology {

	
	private static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static int[] pythagoreanValues = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26};
	private static int[] reversedValues = {26,25,24,23,22,21,20,19,18,17,16,15,14,13,12,11,10,9,8,7,6,5,4,3,2,1};


	/** Returns the digit sum of the given integer. */
	public static int digitSum(int input) {
        // The sign is carried through, e.g. -123 gives -6.
        if (input < 0) {
            return -(digitSum(-input));
        } else if (input <= 9) {
            return input;
        } else {
            return (input % 10) + digitSum(input / 10);
        }
    }
	
	
	/** Returns an encoded number string using a Pythagorean value table. */
    public static String encodeWord(String input) {
        return encodeWordReversible(input, false);
    }


    /** Returns an encoded number string using either a normal or reversed value table. */
    public static String encodeWordReversible(String input, boolean reversed) {
        // Letters map through the chosen table and digits pass through as is. Everything else,
        // including umlauts, is dropped. Example: "Ab1!" gives "1 2 1", or "26 25 1" when
        // reversed.
        String upperInput = input.toUpperCase();
        String result = "";
        char[] a = alphabet.toCharArray();

        int[] v;
        if (reversed) {
            v = reversedValues;
        } else {
            v = pythagoreanValues;
        }

        for(int i = 0; i < upperInput.length(); i++) {
            char currentChar = upperInput.charAt(i);
            if (TextUtils.indexOfChar(a, currentChar) >= 0) {
                int index = alphabet.indexOf(currentChar);
                result += v[index] + " ";
            } else if (Character.isDigit(currentChar)) {
                result += currentChar + " ";
            }
        }
        return result.trim();
    }


    /**
     * Any zero digit makes the product 0, e.g. 105 gives 0. The sign is carried as in bigDigitSum.
     */
    private static BigInteger bigDigitProduct(BigInteger input) {
        if (input.compareTo(BigInteger.ZERO) < 0) {
            return bigDigitProduct(input.negate()).negate();
        } else if (input.compareTo(new BigInteger("9")) <= 0) {
            return input;
        } else {
            return (input.mod(new BigInteger("10")))
                    .multiply(bigDigitProduct(input.divide(new BigInteger("10"))));
        }
    }
	
	
	/** Returns the digital root of given integer. */
	public static int digitalRoot(int input) {
		if (input < 0) {
			return -(digitalRoot(-input));
		}
		
		int result = input;

		while(result > 9) {
			result = digitSum(result);
		}
		
		return result;
	}


	/** Returns the number of characters in the given string. */
	public static int countCharacters(String input) {
        return input.length();
    }


    private static BigInteger bigDigitSum(BigInteger input) {
        if (input.compareTo(BigInteger.ZERO) < 0) {
            return bigDigitSum(input.negate()).negate();
        } else if (input.compareTo(new BigInteger("9")) <= 0) {
            return input;
        } else {
            return (input.mod(new BigInteger("10")))
                    .add(bigDigitSum(input.divide(new BigInteger("10"))));
        }
    }
	
	
	/** Returns the number of letters in the string, ignoring symbols and digits. */
	public static int countLetters(String input) {
		return input.replaceAll("[^a-zA-Z]", "").length();
	}


    private static BigInteger bigDigitalRoot(BigInteger input) {
        if (input.compareTo(BigInteger.ZERO) < 0) {
            return bigDigitalRoot(input.negate()).negate();
        }

        BigInteger result = input;
        while (result.compareTo(new BigInteger("9")) == 1) {
            result = bigDigitSum(result);
        }

        return result;
    }
	
	
	/** Returns the number of digits in the input string. */
	public static int countDigits(String input) {
		return input.replaceAll("[^0-9]", "").length();
	}
	
	
	/** Returns the sum of integers in the space separated string. */
	public static int sumNumbers(String input) {
        // Splits on single spaces only. Double spaces or an empty input give empty tokens, and
        // parseInt throws on them. The int sum can overflow.
        String[] split = input.split(" ");
        int sum = 0;

        for (int i = 0; i < split.length; i++) {
            sum += Integer.parseInt(split[i]);
        }
        return sum;
    }


    /** Returns the digit sum of the sum of the given space separated list of numbers. */
    public static int digitSumOfSum(String input) {
        return digitSum(sumNumbers(input));
    }


    /** Returns the digital root of the sum of a space separated list of numbers. */
    public static int digitalRootOfSum(String input) {
        return digitalRoot(sumNumbers(input));
    }


    /** Returns the alternating sum of the given space separated list of numbers. */
    public static int alternatingSum(String input) {
        String[] split = input.split(" ");
        int sum = 0;
        boolean first = true;
        int adder;

        // Signs are anchored at the last number, e.g. "1 2 3" gives 3 - 2 + 1 = 2.
        for(int i = split.length-1; i >= 0; i--) {
            adder = Integer.parseInt(split[i]);
            if (first) {
                sum += adder;
                first = false;
            } else {
                sum -= adder;
                first = true;
            }
        }
        return sum;
    }


    /** Returns the sum of all individual digit sums of a given space separated list of numbers. */
    public static int sumOfDigitSums(String input) {
        String[] split = input.split(" ");
        int sum = 0;

        for (int i = 0; i < split.length; i++) {
            sum += digitSum(Integer.parseInt(split[i]));
        }
        return sum;
    }


    /** Returns the digital root of the sum of all individual digit sums of a given number string. */
    public static int digitalRootOfDigitSums(String input) {
        return digitalRoot(sumOfDigitSums(input));
    }


    /**Returns the alternating sum of digits of the give space separated list of numbers. */
    public static int alternatingDigitSum(String input) {
        // Removing the spaces merges all numbers into one digit run. Example: "12 34" gives 4 - 3
        // + 2 - 1 = 2.
        input = input.replaceAll(" ", "");
        int sum = 0;
        boolean first = true;
        int currentNumber;

        for(int i = input.length()-1; i >= 0; i--) {
            currentNumber = Integer.parseInt(input.charAt(i) + "");

            // Check if current number is negative
            if (i > 0) {
                // A '-' negates only the digit right after it and is skipped, so it does not count
                // toward the alternation.
                if (input.charAt(i-1) == '-') {
                    currentNumber = -currentNumber;
                    i--;
                }
            }

            if (first) {
                sum += currentNumber;
                first = false;
            } else {
                sum -= currentNumber;
                first = true;
            }
        }
        return sum;
    }


    /**
     * Returns the product of all given numbers.
     * Returns a BigInteger, since the product of digits easily exceeds the bounds of signed integer
     */
    public static BigInteger productOfNumbers(String input) {
        String[] split = input.split(" ");
        BigInteger product = BigInteger.ONE;

        for (int i = 0; i < split.length; i++) {
            // Any token that is not an integer, including an empty one, makes the BigInteger
            // constructor throw.
            product = product.multiply(new BigInteger(split[i]));
        }

        return product;
    }


    /** Returns the digit sum of the product of all given numbers. */
    public static BigInteger digitSumOfProduct(String input) {
        return bigDigitSum(productOfNumbers(input));
    }


    /** Returns the digital root of the product of all given numbers. */
    public static BigInteger digitalRootOfProduct(String input) {
        return bigDigitalRoot(productOfNumbers(input));
    }


    /** Returns the product of all digits of a given number string. */
    public static BigInteger productOfDigitProducts(String input) {
        String[] split = input.split(" ");
        BigInteger product = BigInteger.ONE;

        for (int i = 0; i < split.length; i++) {
            // Example: "23 45" gives 6 * 20 = 120.
            product = product.multiply(bigDigitProduct(new BigInteger(split[i])));
        }

        return product;
    }


    /** Returns the digit sum of the product of all digits of a given number string. */
    public static BigInteger digitSumOfDigitProducts(String input) {
        return bigDigitSum(productOfDigitProducts(input));
    }


    /** Returns the digital root of the product of all digits of a given number string. */
    public static BigInteger digitalRootOfDigitProducts(String input) {
        return bigDigitalRoot(productOfDigitProducts(input));
    }

}
