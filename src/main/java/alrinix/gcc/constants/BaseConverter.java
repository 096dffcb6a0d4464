package alrinix.gcc.constants;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * Converts numerals between bases of absolute value 2 to 62, negative bases included. convertBase
 * validates text and bases, then converts the integer part exactly through BigInteger and a
 * fraction through a double. When a fraction meets a negative base on either side, the whole value
 * goes through parseFractionalBase and formatBase, which turns the double into an exact ratio and
 * emits digits by long division.
 */
public class BaseConverter {
    /**
     * A digit's value is its position: 0-9, A-Z as 10-35, a-z as 36-61; the length caps the base
     * at 62.
     */
    private static String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static double parseFractionalBase(String before, String after, int radix, String chars) {
        if (radix == 10) {
            return Double.parseDouble(before+"."+after);
        } else {
            double runtot = 0;
            int sign = 1;
            if (before.charAt(0) == '-') {
                before = before.substring(1);
                sign = -1;
            }
            String number = before+after;
            int i = before.length()-1;
            // Exponents run from before.length()-1 down to -after.length(); "1.1" in base -2 is 1
            // + 1*(-2)^-1 = 0.5.
            while (i >= (-1*after.length())) {
                runtot += chars.indexOf(number.charAt(0)) * Math.pow(radix, i);
                number = number.length() > 1 ? number.substring(1) : "";
                i--;
            }
            return runtot*sign;
        }
    }
    private static String formatBase(double number, int radix, String chars) {
        if (radix == 10)
            return Double.toString(number);
        else {
            BigDecimal plain = BigDecimal.valueOf(number);
            // Scale of at least 1 guarantees a fraction field to split; 0.75 gives 75 over 100,
            // reduced by the gcd 25 to 3/4.
            String[] numArr = plain.setScale(Math.max(1, plain.scale())).toPlainString().split("\\.");
            BigInteger rad = BigInteger.valueOf(radix);
            BigInteger num = new BigInteger(numArr[0]+numArr[1]);
            String temp = "1";
            for (int i = 0; i < numArr[1].length(); i++)
                temp += "0";
            BigInteger den = new BigInteger(temp);
            BigInteger gcd = num.gcd(den);
            num = num.divide(gcd);
            den = den.divide(gcd);
            int roundiff = 1;
            // For a negative radix the remainder is kept between -den*|r|/(|r|+1) and den/(|r|+1), the span a
            // negative-base fractional tail can reach. For radix -2 that is -2/3 to 1/3 of den.
            BigInteger round_err = radix > 0 ? den.negate() : BigInteger.valueOf(-1*roundiff).multiply(den.multiply(rad.abs()).divide(rad.abs().add(BigInteger.ONE)));
            BigInteger roundup = radix > 0 ? den : den.divide(rad.abs().add(BigInteger.ONE));
            // For a positive radix the bounds are -den and den, which a remainder never crosses,
            // so nothing is adjusted. For 3/4 in radix -2 (bounds -2 and 1) the integer step gives
            // div 0, rem 3, which exceeds 1 and becomes div 1, rem -1.
            BigInteger div = num.divide(den);
            BigInteger rem = num.remainder(den);
            if (rem.compareTo(round_err) == -1) {
                rem = rem.add(den);
                div = div.subtract(BigInteger.ONE);
            } else if (rem.compareTo(roundup) == 1) {
                rem = rem.subtract(den);
                div = div.add(BigInteger.ONE);
            }
            String decPointStr = div.toString()+".";
            BigInteger digit;
            int precision = 50;
            // Each step multiplies the remainder by the radix, takes the quotient as the digit,
            // pulls it back into range and writes its absolute value; continuing 3/4 in radix -2,
            // the digits begin 1, 1, since 1 - 1/2 + 1/4 = 0.75.
            for (int i = 0; i < precision && rem != BigInteger.ZERO; i++) {
                rem = rem.multiply(rad);
                digit = rem.divide(den);
                rem = rem.remainder(den);
                if (rem.compareTo(round_err) == -1) {
                    rem = rem.add(den);
                    digit = digit.subtract(BigInteger.ONE);
                } else if (rem.compareTo(roundup) == 1) {
                    rem = rem.subtract(den);
                    digit = digit.add(BigInteger.ONE);
                }
                decPointStr += chars.charAt(digit.abs().intValue());
            }
            numArr = decPointStr.split("\\.");
            String bigPart = toBaseString(new BigInteger(numArr[0]), radix, chars);
            String smallPart = numArr[1];
            // In a positive radix a value between -1 and 0 has integer part "0", so the minus is
            // restored from num.
            return (radix > 0 && num.signum() < 0 && bigPart.charAt(0) != '-' ? "-" : "")+bigPart+"."+smallPart;
        }
    }

    public static String convertBase(String number, int base_in, int base_out) throws Exception {
        if (base_in == base_out)
            return number;
        if (!Pattern.compile("-?[a-zA-Z0-9]+([.,][a-zA-Z0-9]+)?").matcher(number).matches())
            throw new Exception("illegal numeral input");
        // Up to base 36 letters are case-insensitive; above it, a and A are different digits.
        if (Math.abs(base_in) <= 10+('Z'-'A'+1))
            number = number.toUpperCase();
        number = number.replace(',', '.');
        String[] numArr = number.split("\\.");
        if (Math.abs(base_in) < 2 || Math.abs(base_in) > DIGITS.length() ||
            Math.abs(base_out) < 2 || Math.abs(base_out) > DIGITS.length())
            throw new Exception("illegal numeral base");
        if (base_in < 0 && number.charAt(0) == '-')
            throw new Exception("illegal type of conversion");
        for (int i = 0; i < numArr.length; i++) {
            for (int j = 0; j < numArr[i].length(); j++) {
                // '-' has index -1 and passes; any digit at or above |base_in| is rejected.
                if (DIGITS.indexOf(numArr[i].charAt(j)) >= Math.abs(base_in))
                    throw new Exception("illegal character for given numeral base");
            }
        }
        if (numArr.length == 2 && (base_out < 0 || base_in < 0))
            return formatBase(parseFractionalBase(numArr[0], numArr[1], base_in, DIGITS), base_out, DIGITS);
        String beforeSign = toBaseString(parseBigInteger(numArr[0], base_in, DIGITS), base_out, DIGITS);
        String afterSign = "";
        if (numArr.length == 2) {
            // A zero integer part loses its sign, so "-0.5" parses "-0" as 0 and the minus is put
            // back here.
            if (numArr[0].charAt(0) == '-' && beforeSign.charAt(0) != '-')
                beforeSign = "-" + beforeSign;
            afterSign = "." + fractionToBase(parseFraction(numArr[1], base_in, DIGITS), base_out, DIGITS);
        }
        return beforeSign+afterSign;
    }

    private static String toBaseString(BigInteger val, int radix, String chars) {
        if (val.equals(BigInteger.ZERO))
            return chars.charAt(0)+"";
        if (radix == 10 && val.compareTo(BigInteger.ZERO) == 1)
            return val.toString();
        String result = "";
        String sign = "";
        // Only positive radices need a sign; a negative radix writes every integer without one.
        if (val.compareTo(BigInteger.ZERO) == -1 && radix > 0) {
            val = val.negate();
            sign = "-";
        }
        BigInteger rad = BigInteger.valueOf(radix);
        BigInteger[] divrem;
        int digit;
        while (!val.equals(BigInteger.ZERO)) {
            // A negative digit is lifted by |radix| while the quotient rises by one; 3 in radix -2
            // gives digits 1, 1, 1, that is 4 - 2 + 1.
            divrem = new BigInteger[]{val.divide(rad), floorMod(val, rad)};
            val = divrem[0];
            digit = divrem[1].intValue();
            if (digit < 0) {
                val = val.add(BigInteger.ONE);
                digit = digit + Math.abs(radix);
            }
            result = chars.charAt(digit) + result;
        }
        return sign+result;
    }
    private static BigInteger parseBigInteger(String val, int radix, String chars) {
        if (radix == 10) {
            return new BigInteger(val);
        } else {
            int sign = 1;
            if (val.charAt(0) == '-') {
                val = val.substring(1);
                sign = -1;
            }
            BigInteger runtot = BigInteger.ZERO;
            for (int i = 0; val.length() > 0; i++) {
                // Digits from the right are weighted by radix^i, alternating sign for a negative
                // radix; "111" in base -2 sums 1 - 2 + 4 = 3.
                runtot = runtot.add(BigInteger.valueOf(chars.indexOf(val.charAt(val.length()-1))).multiply(BigInteger.valueOf(radix).pow(i)));
                val = val.substring(0, val.length()-1);
            }
            return runtot.multiply(BigInteger.valueOf(sign));
        }
    }
    /**
     * Returns |x| mod |y| carrying x's sign, so (-7, 3) and (-7, -3) both give -1.
     */
    private static BigInteger floorMod(BigInteger x, BigInteger y) {
        if (y.signum() == -1)
            y = y.negate();
        if (x.signum() == -1)
            return x.negate().mod(y).negate();
        else
            return x.mod(y);
    }

    private static double parseFraction(String fraction, int radix, String chars) {
        if (radix == 10) {
            return Double.parseDouble("0."+fraction);
        } else {
            double runtot = 0;
            int i = -1;
            while (fraction.length() > 0) {
                // Weights are radix^-1, radix^-2 and so on; "11" in base 2 gives 0.5 + 0.25 =
                // 0.75.
                runtot += chars.indexOf(fraction.charAt(0)) * Math.pow(radix, i);
                fraction = fraction.length() > 1 ? fraction.substring(1) : "";
                i--;
            }
            return runtot;
        }
    }
    /**
     * Radix 10 or zero cuts "0." off the plain decimal string, so 0.25 gives "25" and 0 gives "0". Other
     * radices emit up to 50 digits at double precision.
     */
    private static String fractionToBase(double fraction, int radix, String chars) {
        if (radix == 10 || fraction == 0)
            return BigDecimal.valueOf(fraction).toPlainString().substring(2);
        else {
            double curr_frac = fraction;
            double mult;
            int integral;
            String out = "";
            int precision = 50;
            int i = 0;
            // convertBase calls this only with a positive radix. Each step moves one digit left of
            // the point: 0.75 in base 2 gives 1.5 then 1.0, so "11".
            while (i < precision && Math.abs(curr_frac) > 0) {
                mult = curr_frac*radix;
                out += chars.charAt((int)Math.abs(mult));
                integral = (int)mult;
                curr_frac = mult - integral;
                i++;
            }
            return out;
        }
    }
}
