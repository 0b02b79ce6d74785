/*
 * Checks DecimalUtil's string arithmetic on prices: results drop trailing zeros, a null price
 * counts as zero, and text that is not a number fails with NumberFormatException rather than
 * counting as zero.
 */
package com.evbebex.guliguli.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalUtilTest {

    @Test
    public void pricesAddWithoutTrailingZeros() {
        // 1.50 + 2.50 gives "4", not "4.00": the zeros and the point both go.
        assertEquals("4", DecimalUtil.add2("1.50", "2.50"));
        assertEquals("0.1", DecimalUtil.subtract2("10.30", "10.2"));
        assertEquals("25.5", DecimalUtil.multiply2("8.50", "3"));
    }

    @Test
    public void emptyPriceCountsAsZero() {
        assertTrue(DecimalUtil.isZero(null));
        assertTrue(DecimalUtil.isZero("0.00"));
        assertFalse(DecimalUtil.isZero("0.01"));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericPriceIsRefused() {
        DecimalUtil.isZero("free");
    }
}
