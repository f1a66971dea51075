/*
 * Checks StringTool's pure helpers: mobile and e-mail validation, sale fraction to tenths, and
 * price totals rounded to two decimals. Each case's expected result is given inline.
 */
package com.galrobex.yasmart.tools.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringToolTest {

    @Test
    public void isMobileAcceptsOnlyMainlandMobileNumbers() {
        // Eleven digits starting with 1, with a second digit of 3 or 9, pass.
        assertTrue(StringTool.isMobile("13812345678"));
        assertTrue(StringTool.isMobile("19912345678"));
        assertFalse(StringTool.isMobile("12812345678"));   // second digit below 3
        assertFalse(StringTool.isMobile("1381234567"));    // 10 digits
        assertFalse(StringTool.isMobile("138123456789"));  // 12 digits
        // A country prefix or a letter fails, and empty and null return false rather than
        // throwing.
        assertFalse(StringTool.isMobile("+8613812345678"));
        assertFalse(StringTool.isMobile("1381234567a"));
        assertFalse(StringTool.isMobile(""));
        assertFalse(StringTool.isMobile(null));
    }

    @Test
    public void isEmailAcceptsAddressesAndRejectsMalformedText() {
        assertTrue(StringTool.isEmail("user@example.com"));
        // Dots and a plus in the local part and a multi-level domain are allowed.
        assertTrue(StringTool.isEmail("first.last+tag@mail.example.cn"));
        // A domain without a dot fails.
        assertFalse(StringTool.isEmail("user@example"));
        assertFalse(StringTool.isEmail("user.example.com"));
        assertFalse(StringTool.isEmail("@example.com"));
        assertFalse(StringTool.isEmail("user@@example.com"));
        assertFalse(StringTool.isEmail("us er@example.com"));
        assertFalse(StringTool.isEmail("13812345678"));
        assertFalse(StringTool.isEmail(null));
    }

    @Test
    public void getDiscountTurnsSaleFractionIntoTenths() {
        // The fraction times ten, with no trailing zero: 0.8 gives 8, 0.85 gives 8.5 and 1.0 gives
        // 10; a missing sale gives 10, meaning no discount.
        assertEquals("8", StringTool.getDiscount("0.8"));
        assertEquals("8.5", StringTool.getDiscount("0.85"));
        assertEquals("10", StringTool.getDiscount("1.0"));
        assertEquals("10", StringTool.getDiscount(null));
        assertEquals("10", StringTool.getDiscount(""));
    }

    @Test
    public void getUnPayTotalPriceAppliesSaleOnlyWhenPresentAndBelowOne() {
        // 100 × 0.8 = 80, printed with two decimals.
        assertEquals("80.00", StringTool.getUnPayTotalPrice("100", "0.8"));
        assertEquals("16.92", StringTool.getUnPayTotalPrice("19.9", "0.85")); // 16.915 rounds up
        // No sale, an empty one or 1.0 leaves the total unchanged.
        assertEquals("100.00", StringTool.getUnPayTotalPrice("100", null));
        assertEquals("100.00", StringTool.getUnPayTotalPrice("100", ""));
        assertEquals("100.00", StringTool.getUnPayTotalPrice("100", "1.0"));
    }

    @Test
    public void getTotalPriceMultipliesAndIgnoresCurrencyPrefix() {
        assertEquals("59.70", StringTool.getTotalPrice("19.90", 3));
        // Either currency sign, and a space after it, is dropped before multiplying: 19.9 × 3 =
        // 59.70.
        assertEquals("59.70", StringTool.getTotalPrice("¥19.90", 3));
        assertEquals("59.70", StringTool.getTotalPrice("￥ 19.9", 3));
        assertEquals("0.30", StringTool.getTotalPrice("0.1", 3)); // exact, no float noise
        // The text parses back to exactly 59.7f.
        assertEquals(59.7f, Float.parseFloat(StringTool.getTotalPrice("¥19.90", 3)), 0f);
    }

    @Test
    public void getTwoDecimalRoundsHalfUp() {
        assertEquals("80.00", StringTool.getTwoDecimal(80f));
        // 2.345 sits on the half and rounds up to 2.35; 0.1 keeps two places.
        assertEquals("2.35", StringTool.getTwoDecimal(2.345f));
        assertEquals("0.10", StringTool.getTwoDecimal(0.1f));
    }

    @Test
    public void getIntMultiplyMultipliesWholeAmounts() {
        assertEquals(15, StringTool.getIntMultiply("5", "3"));
        // "5.0" is accepted as five: 5 × 2 = 10, returned as an int.
        assertEquals(10, StringTool.getIntMultiply("5.0", "2"));
        // Compared as text: 5 × 999 = 4995.
        assertEquals("4995", "" + StringTool.getIntMultiply("5", "999"));
    }
}
