/*
 * Lists the payment kinds; BankOptions tags bank-transfer options with BANK_TRANSFER.
 */
package com.zomato.library.payments.paymentmethods.banks

enum class PaymentType {
    BANK,
    BANK_TRANSFER,
    CARD,
    GENERIC,
    UPI,
    WALLET
}
