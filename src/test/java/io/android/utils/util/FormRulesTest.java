/*
 * Pins the email, phone and null-safe string rules.
 */
package io.android.utils.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the login, register and address forms check their input with.
 */
public class FormRulesTest {

    @Test
    public void emailNeedsNameAtDomainWithSuffix() {
        // Dots and a plus are allowed before the at sign, and a subdomain after it; a missing
        // suffix, a space or an empty name fails.
        assertTrue(Regs.isEmail("user.name+shop@mail.example.com"));
        assertFalse(Regs.isEmail("user@example"));
        assertFalse(Regs.isEmail("user name@example.com"));
        assertFalse(Regs.isEmail("@example.com"));
        assertFalse(Regs.isEmail(null));
    }

    @Test
    public void phoneIsTenOrElevenDigitsFromZeroWithOptionalHyphens() {
        // A leading zero with 10 or 11 digits passes, and single hyphens are allowed; 9 or 12
        // digits, a leading 1, a doubled hyphen or letters fail.
        assertTrue(Regs.isPhone("09012345678"));
        assertTrue(Regs.isPhone("03-1234-5678"));
        assertFalse(Regs.isPhone("031234567"));
        assertFalse(Regs.isPhone("090123456789"));
        assertFalse(Regs.isPhone("13812345678"));
        assertFalse(Regs.isPhone("090--1234-5678"));
        assertFalse(Regs.isPhone("090-abcd-5678"));
        assertFalse(Regs.isPhone(null));
    }

    @Test
    public void emptinessAndEqualityAreNullSafe() {
        // isEmpty does not trim, so a single space counts as content; two nulls are equal, but one
        // null is not.
        assertTrue(Strings.isEmpty(null));
        assertTrue(Strings.isEmpty(""));
        assertFalse(Strings.isEmpty(" "));
        assertTrue(Strings.isEquals(null, null));
        assertFalse(Strings.isEquals(null, "gift"));
        assertFalse(Strings.isEquals("gift", null));
    }
}
