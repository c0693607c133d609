/*
 * Serializable base data with default false and empty values, settable only within this class.
 */
package com.zomato.library.payments.verification.polling

import java.io.Serializable

open class VerificationDetails : Serializable {
    var shouldPoll: Boolean = false
        private set
    var trackId: String = ""
        private set
    var message: String = ""
        private set
    var landingPage: String = ""
        private set
}
