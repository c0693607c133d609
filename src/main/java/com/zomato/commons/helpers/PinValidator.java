package com.zomato.commons.helpers;

/**
 * A secret PIN is exactly four digits. (Callers reject a leading 0 themselves.)
 */
public final class PinValidator {

    public static boolean isValid(String pin) {
        return pin != null && pin.matches("[0-9]{4}");
    }
}
