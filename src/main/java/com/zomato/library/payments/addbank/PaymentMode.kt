/*
 * Maps each payment mode to its string key, and fromValue turns a key back into its mode. Matching
 * is exact and case-sensitive: "cash" gives CASH, while "Cash" or any unknown key gives null.
 */
package com.zomato.library.payments.addbank

enum class PaymentMode(private val code: Int, val value: String) {

    ONLINE_PAYMENT(0, "online_payments"),
    ZOMATO_WALLET(1, "zomato_credits"),
    THIRD_PARTY_WALLET(2, "third_party_wallets"),
    UPI(3, "upi_category"),
    POSTPAID_WALLET(4, "postpaid_wallets"),
    CASH(5, "cash");

    companion object {

        @JvmStatic
        fun fromValue(key: String): PaymentMode? {
            when (key) {
                "zomato_credits" -> return ZOMATO_WALLET
                "third_party_wallets" -> return THIRD_PARTY_WALLET
                "online_payments" -> return ONLINE_PAYMENT
                "upi_category" -> return UPI
                "postpaid_wallets" -> return POSTPAID_WALLET
                "cash" -> return CASH
                else -> return null
            }
        }
    }
}
