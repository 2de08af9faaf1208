package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Amounts as the lists show them and as their search filters match them.
 */
public class AmountFormatterTest {

    @Test
    public void groupsThousandsWithTwoDecimals() {
        assertEquals("1,234.50", AmountFormatter.format(1234.5));
        assertEquals("0.13", AmountFormatter.format(0.125));
        assertEquals("-1,000,000.00", AmountFormatter.format(-1000000.0));
    }

    @Test
    public void wholeCountsKeepNoDecimalsAndNullIsZero() {
        assertEquals("1,234", AmountFormatter.format(1234));
        assertEquals("0.00", AmountFormatter.format((Double) null));
    }
}
