package com.zomato.library.payments.verification.polling

/**
 * The details of a bank transfer to await: the account to pay into, the instruction hint and
 * footer, the subtitle and how long to wait. Values can only be set inside this class. Defaults
 * are empty strings and a 150 second wait.
 */
class BankVerificationIM : VerificationDetails() {
    var accountNumber: String = ""
        private set
    var accountName: String = ""
        private set
    var bankCode: String = ""
        private set
    var hint: String = ""
        private set
    var ifscCode: String = ""
        private set
    var bankLogoUrl: String = ""
        private set
    var accountType: String = ""
        private set
    var footerText: String = ""
        private set
    var subtitle: String = ""
        private set
    var timeoutSeconds: Int = 150
        private set
}
