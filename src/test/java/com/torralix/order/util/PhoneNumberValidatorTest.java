package com.torralix.order.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;

/** Log in / sign up / forgot password (B1, B2, B4): the mobile number is 4 to 10 digits, without a country code. */
@RunWith(AppTestRunner.class)
public class PhoneNumberValidatorTest {

    @Test
    public void acceptsOnlyFourToTenPlainDigits() {
        assertTrue(PhoneNumberValidator.Companion.isValidNumber("9876543210"));
        assertTrue(PhoneNumberValidator.Companion.isValidNumber("1234"));
        assertFalse(PhoneNumberValidator.Companion.isValidNumber("123"));
        assertFalse(PhoneNumberValidator.Companion.isValidNumber("98765432101"));
        assertFalse(PhoneNumberValidator.Companion.isValidNumber("+919876543"));
        assertFalse(PhoneNumberValidator.Companion.isValidNumber("98765 4321"));
    }
}
