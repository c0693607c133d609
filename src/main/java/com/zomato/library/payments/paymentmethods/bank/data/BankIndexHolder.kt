/*
 * Serializable holder for a private integer index.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import java.io.Serializable

class BankIndexHolder(private val index: Int) : Serializable
