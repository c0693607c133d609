/*
 * Builds a one-entry header map, X-PAYMENTS-UPI-APPS from PaymentUtils.getUpiApps(), computed
 * afresh on every read.
 */
package com.zomato.library.payments.common

class PaymentHeaders {
    companion object {

        @JvmStatic
        val headers: Map<String, String>
            get() {
                return mapOf("X-PAYMENTS-UPI-APPS" to PaymentUtils.getUpiApps())
            }
    }
}
