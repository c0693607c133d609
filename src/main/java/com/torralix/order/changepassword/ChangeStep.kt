/*
 * Lists the change steps, and each value is sent as the request's type.
 */
package com.torralix.order.changepassword

enum class ChangeStep(val value: String) {
    OLD_PASSWORD("password"), OTP("otp");
}
