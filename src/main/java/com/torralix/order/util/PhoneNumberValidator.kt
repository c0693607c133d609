/*
 * Validates a phone number as 4 to 10 digits with no plus sign; for example, "98765" passes and
 * "+9198765" fails.
 */
package com.torralix.order.util

import java.util.regex.Pattern

class PhoneNumberValidator {

    companion object {
        fun isValidNumber(number: String): Boolean {
            val p = Pattern.compile("^[0-9]+$")
            val m = p.matcher(number)
            return number.contains("+").not() &&
                    number.trim().startsWith("+91").not() &&
                    number.trim().length in 4..10 && m.matches()
        }
    }

}
