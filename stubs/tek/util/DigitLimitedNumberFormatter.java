package tek.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Stand-in for the host's DigitLimitedNumberFormatter: writes a number with
 * five significant digits in engineering notation with an SI prefix
 * (e.g. 1.2345e-11 gives "12.345p"), in E notation outside f..T.
 */
public class DigitLimitedNumberFormatter {

    private static final int DIGITS = 5;
    private static final String[] PREFIXES = {"f", "p", "n", "\u00B5", "m", "", "k", "M", "G", "T"};

    /** Returns the value's text. */
    public String stringForValue(double value) {
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        BigDecimal rounded = new BigDecimal(value).round(new MathContext(DIGITS));
        int exp = Math.floorDiv(rounded.precision() - rounded.scale() - 1, 3) * 3;
        int index = exp / 3 + 5;
        if (index < 0 || index >= PREFIXES.length) {
            return String.format("%." + (DIGITS - 1) + "E", value);
        }
        BigDecimal mantissa = rounded.movePointLeft(exp);
        int intDigits = mantissa.precision() - mantissa.scale();
        return mantissa.setScale(DIGITS - intDigits, RoundingMode.HALF_UP).toPlainString() + PREFIXES[index];
    }
}
