/*
 * Holds one transaction row's values and reports view type 43754. TransactionAdapter builds a
 * data-bound transaction row for that type.
 */
package com.torralix.order.wallet.transactions.items

import com.torralix.order.recyclerview.RVViewType

class TransactionItem(val transactionId: String?,
                      val transactionName: String,
                      val amount: Double?,
                      val balance: Double?,
                      val fee: Double?) : RVViewType {

    // view type of a transaction row in TransactionAdapter
    override fun getViewType(): Int {
        return 43754
    }

}
