/*
 * Lists the OTP flows; the chosen value selects texts, calls and auto-submit.
 */
package com.torralix.order.otp

enum class VerificationType {
    USER_CREATION,
    FORGOT_PASSWORD,
    PAYMENT,
    CHANGE_PASSWORD,
    SET_PIN
}
