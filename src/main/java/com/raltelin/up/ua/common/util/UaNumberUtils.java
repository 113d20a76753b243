package com.raltelin.up.ua.common.util;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.UaMathUtils;

/**
 * A collection of numerical functions that come in handy.  Includes things like
 * <pre>
 *   finding the next power of 2
 *   formatting a long or double into a compact human readable number
 *   parsing a string without throwing an exception if it fails.
 * </pre>
 */
public final class UaNumberUtils {

    /**
     * Assumes the value is big and uses the "short scale" naming convention, where:
     * 1000000 is a "Million", 1000000000 is a "Billion", etc.
     */
    private static final String SHORT_SCALE_POSTFIXES[] = {"", " Thousand", " Million", " Billion", " Trillion"};
    
    /**
     * This is designed for use when the data is too large to view as is.
     */
    private static final String ONE_LETTER_POSTFIXES[] = {"", "k", "M", "B", "T"};
    
    
    /**
     * a table of powers of ten for use in logs and pows, indexed like logTablePowersOfTwo.
     * The largest value is 1e256.
     */
    private static final double logTablePowersOfTen[] =
    {
        1e256, 1e128, 1e64, 1e32, 1e16, 1e8, 10000, 100, 10
    };
    
    /** the exponents of the entries in logTablePowersOfTen */
    private static final int logTablePowersOfTwo[] =
    {
        256, 128, 64, 32, 16, 8, 4, 2, 1
    };
    

    /** The platform math utils, retrieved on first use. */
    private static UaMathUtils uaMathUtilsIfAny = null;

    /**
     * We know that data is big and we want to present it in "short scale" format.
     * @param data The data.
     * @param precision The minimum number of significant digits displayed.
     * @return The data formatted with a short scale postfix
     */
    public static String getHRStringWithShortScalePostfixes(
        final double data, final int precision, final boolean isDiscrete)
    {
        return getHRStringWithPostfixes(data, precision, isDiscrete, SHORT_SCALE_POSTFIXES);
    }

    /**
     * We know that data is big and want to present it in a human readable format like 1, 1k or 1M
     * @param data The data.
     * @param precision The minimum number of significant digits displayed
     * @return The data formatted with a single letter postfix
     */
    public static String getHRStringWithOneLetterPostfixes(
        final double data, final int precision, final boolean isDiscrete)
    {
        return getHRStringWithPostfixes(data, precision, isDiscrete, ONE_LETTER_POSTFIXES);
    }

    /**
     * We know that data is big and want to present it in a human readable format, such as 1, 1k or 1M, when it comes to 
     * how it is presented to the user.
     * @param data The data
     * @param precision The minimum number of significant digits displayed
     * @param postfixes the array of postfixes, indexid by number of order of magnitude: multpile of 1000
     * @return The data formatted with a postfix
     * 
     * For example, with the one letter postfixes, if precision is 3 and data is 1,234,567,890
     * the return is 1.23B
     */
    public static String getHRStringWithPostfixes(
        final double data,
        final int precision,
        final boolean isDiscrete,
        String postfixes[])
    {
        if (data < 0) {
            // Negative values are formatted as their magnitude with a leading minus sign.
            return "-" +
                getHRStringWithPostfixes(-data, precision, isDiscrete, postfixes);
        }

        if (uaMathUtilsIfAny == null) {
            uaMathUtilsIfAny = Platform.getInstance().getMathUtils();
        }
        // Counts whole digits. For 1,234,567,890, log10 is about 9.09, which gives 10.
        final int numFullDigitsBeforeDecimal = data == 0 ? 1 : 1 + (int)(uaMathUtilsIfAny.log10(data));
        
        // Discrete values with fewer whole digits than precision are rounded to the nearest
        // integer and get no postfix. For example, 42.6 with precision 3 gives "43".
        if (isDiscrete && numFullDigitsBeforeDecimal < precision) {
            return Long.toString((long)Math.floor( .5+ data));
        }

        String decPart = null;
        String fracPart = null;
        String postfix = null;

        // Picks the first postfix i that covers up to 3(i+1) whole digits. The last postfix takes
        // any larger number, so a 10-digit value lands at i=3.
        for (int i = 0; i < postfixes.length; ++i) {
            // if the number is too large for this postfix and a larger one exists, try the next one
            if (numFullDigitsBeforeDecimal > 3 * (i + 1) &&  i != postfixes.length - 1) {
                continue;
            }

            // Worked example: 1,234,567,890 with precision 3 gives a postfix size of 9 and 1 whole
            // digit to display, so 2 fraction digits are added. 0.2345... times 100 truncates to
            // 23, giving "1.23B".
            final int thisPostfixSize = 3 * i;
            final double actualDataInThisPostfixUnits = pow10(thisPostfixSize);

            // num digits of decPart plus frac part
            int fullDigitsToDisplay = numFullDigitsBeforeDecimal - thisPostfixSize;

            int fullDigitsToTruncate = fullDigitsToDisplay - precision;
            if (fullDigitsToTruncate < 0) {
                // don't have enough significant digits in actual data
                // to satisfy the precision requirement?
                // Append the fractional part
                double truncatedData = Math.floor(data / actualDataInThisPostfixUnits);
                // Fraction digits are truncated, not rounded.
                int additionalFractionalDigitsToDisplay = precision - fullDigitsToDisplay;
                double additionalFractionalDigits = pow10(additionalFractionalDigitsToDisplay);
                double scaledData = actualDataInThisPostfixUnits >= additionalFractionalDigits
                    ? data / (actualDataInThisPostfixUnits / additionalFractionalDigits)
                    : data * (additionalFractionalDigits / actualDataInThisPostfixUnits);
                String fracDigits =
                    Long.toString((long)(scaledData - truncatedData * additionalFractionalDigits));
                // keep the leading zeroes of the fraction
                StringBuffer paddedFrac = new StringBuffer(".");
                // Leading zeros of the fraction are kept. For example, 1.05 units with 2 digits
                // gives fracDigits "5", which is padded to ".05".
                for (int j = fracDigits.length(); j < additionalFractionalDigitsToDisplay; j++) {
                    paddedFrac.append('0');
                }
                fracPart = paddedFrac.append(fracDigits).toString();
                decPart = Long.toString((long)truncatedData);
            } else {
                // can truncate the decimal part without losing precision&
                double truncatedData
                    = Math.floor(data / pow10(thisPostfixSize + fullDigitsToTruncate))
                        * pow10(fullDigitsToTruncate);
                fracPart = "";
                decPart = Long.toString((long)truncatedData);
            }
            postfix = postfixes[i];
            break;
        }
        return decPart + fracPart + postfix;
    }

    /**
     * Converts a double to a string with at most the given number of decimal places.
     * The least significant digit is ROUNDED to closest value (5.694 -> 5.69 with 2).
     * @param value the value to be converted
     * @param decimalPlaces number of decimal places required
     * @return the string representing the value
     */
    public static String doubleToString(double value, int decimalPlaces) {
        // Works on the text of Double.toString, which uses exponent form below 10^-3 and from 10^7
        // up. Digits are counted in that text.
        String valueStr = Double.toString(value);
        int existingDecimalPlaces = getNumDigitsAfterDecimal(valueStr);
        if (existingDecimalPlaces > decimalPlaces) {
            int decimalIndex = valueStr.indexOf('.');
            int truncIndex = decimalIndex + decimalPlaces; //this is the last place that we want to keep.
            // Only the first dropped digit decides the rounding. With 2 places, 5.694 keeps
            // "5.69", while 5.695 becomes 5.705 and is cut to "5.70".
            switch(valueStr.charAt(truncIndex + 1)) {
            case '0' :
            case '1' :
            case '2' :
            case '3' :
            case '4' :
                valueStr = valueStr.substring(0, truncIndex + 1);
                break;
            default:
                //move 1 away from zero in the least significant position, and then truncate.
                double incrValue = value + ((value < 0 ? -1.0 : 1.0) / pow10(decimalPlaces));
                valueStr = Double.toString(incrValue);
                truncIndex = valueStr.indexOf('.') + decimalPlaces;
                valueStr = valueStr.substring(0, truncIndex + 1);
            }
        }
        return valueStr;
    }
    
    /**
     * Finds the next power of 2.
     * For instance, using:
     * <pre>
     *   0 returns 1
     *   1 returns 1
     *   2 returns 2
     *   3 returns 4
     *   5 returns 8
     *   ...
     *   250 returns 256
     *   512 returns 512
     *   10,000 returns 16,384
     *   etc
     * </pre>
     *
     * @param srcVal
     */
    public static long nextPowerOf2(int srcVal) {
        if (srcVal <= 0) {
            return 1; // don't support negative numbers
        }
        // n & (n - 1) clears the lowest set bit, so the result is zero only for powers of two. The
        // minus sign binds tighter than &.
        if ((srcVal - 1 & srcVal) == 0) {
            return srcVal; // bingo, it's a power of 2
        }

        // set all bits below the highest set bit, then add one
        long val = srcVal;
        // Example: 10,000 is smeared to 16,383, and adding 1 gives 16,384. Shifts up to 16 cover
        // all 31 bits of a positive int, and using long lets 2^30 + 1 reach 2^31 without overflow.
        val |= val >> 1;
        val |= val >> 2;
        val |= val >> 4;
        val |= val >> 8;
        val |= val >> 16;

        return val + 1;
    }

    /**
     * Return the int value represented by the String object.  If the value can't
     * be parsed, just return the default value.  Does not throw an exception.
     *
     * @param lookupWithNoParams A String that potentially represents an integer value
     * @param defaultValue The value to return if the String does not represent an integer value
     * @return the int value represented by or defaultValue if the value can't be determined.
     */
    public static int parseIntNoThrow(String lookupWithNoParams, int defaultValue) {
        // Null text, non-numeric text and values outside the int range all give defaultValue.
        int retVal = defaultValue;
        try {
             if (lookupWithNoParams != null) {
                retVal = Integer.parseInt(lookupWithNoParams);
             }
        } catch (Exception e) {
            ; // do nothing
        }
        return retVal;
    }

    /**
     * Returns the number of digits after the decimal place in valueStr.  Note returns 0 if
     * there is no decimal place.
     *
     * @param valueStr A String that with perhaps a decimal point and some digits after the decimal
     * @return the number of digits after the decimal or zero if there is no decimal point
     */
    private static int getNumDigitsAfterDecimal(String valueStr) {
        int decimalIndex = valueStr.indexOf('.');
        // "12.345" gives 3 and "12" gives 0.
        return decimalIndex < 0 ? 0 : (valueStr.length() - 1 - decimalIndex);
    }


    /**
     * Multiplies together the table entries whose exponents sum to the requested power,
     * i.e. pow10(11) = pow10(8) * pow10(2) * pow10(1).
     * A negative argument is treated like its absolute value.
     *
     * @param arg the power of 10 we want to retuurn
     * @return 10^arg (only accurate for integer values)
     */
    private static double pow10(int arg) {
        double ret;
        if (arg < 0) {
            ret = pow10(-arg);
        } else if (arg <= 308) {
            final double localLogTablePowersOfTen[] = logTablePowersOfTen;
            final int localLogTablePowersOfTwo[] = logTablePowersOfTwo;
            int remainder = arg;
            ret = 1.0;
            int loc = -1; // index of the next table entry to check
            do {
                loc++;
                // Greedy binary decomposition: each entry is used at most once. For example, 11 =
                // 8 + 2 + 1, giving 1e8 * 100 * 10.
                if (remainder >= localLogTablePowersOfTwo[loc]) {
                    remainder -= localLogTablePowersOfTwo[loc];
                    ret *= localLogTablePowersOfTen[loc];
                }
            } while (remainder > 0 && loc < localLogTablePowersOfTen.length - 1);
        } else {
            throw new IllegalArgumentException();
        }
        return ret;
    }
    
}
