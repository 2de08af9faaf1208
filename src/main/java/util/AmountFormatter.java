package util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money as shown in the app: thousands grouped with commas and two decimals, a dot as the
 * decimal separator whatever the device locale (1234.5 gives "1,234.50"), halves rounded up
 * (0.125 gives "0.13"). Whole counts passed as int or long keep no decimals (1234 gives "1,234").
 */
public class AmountFormatter {

    public static String format(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(amount);
    }

    /**
     * A null amount is shown as zero.
     */
    public static String format(Double amount) {
        return format(amount == null ? 0.0 : amount.doubleValue());
    }

    public static String format(long amount) {
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }
}
