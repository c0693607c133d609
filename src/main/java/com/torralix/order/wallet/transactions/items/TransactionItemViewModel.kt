/*
 * Supplies a row layout with text from the bound TransactionItem. Every getter tolerates a missing
 * item: names give null, and amounts give "--". Amounts of exactly 0.0 are also shown as "--". Any
 * other value, negative included, is formatted with rupee_placeholder.
 */
package com.torralix.order.wallet.transactions.items

import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class TransactionItemViewModel : ItemViewModel<TransactionItem>() {

    fun getSubtitle(): String? {
        return item?.transactionId
    }

    fun getTransactionName(): String? {
        return item?.transactionName
    }

    fun getAmountText(): String {
        val amount = item?.amount
        // A null item and a zero amount look the same, for example 0.0 gives "--" while 12.5 is
        // formatted.
        return if (amount == null || amount == 0.0) {
            "--"
        } else {
            ResourceHelper.getStringFormatted(R.string.rupee_placeholder, amount)
        }
    }

    fun getBalanceText(): String {
        val balance = item?.balance
        return if (balance == null || balance == 0.0) {
            "--"
        } else {
            ResourceHelper.getStringFormatted(R.string.rupee_placeholder, balance)
        }
    }

    fun getFeeText(): String {
        val fee = item?.fee
        return if (fee == null || fee == 0.0) {
            "--"
        } else {
            ResourceHelper.getStringFormatted(R.string.rupee_placeholder, fee)
        }
    }

}
