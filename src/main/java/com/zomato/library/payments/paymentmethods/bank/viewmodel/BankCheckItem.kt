package com.zomato.library.payments.paymentmethods.bank.viewmodel

import com.zomato.ui.android.ButtonsNew.ZCheckLabel

/**
 * Only the label varies. The sub label and extra info are always empty, and the item is never
 * disabled.
 */
class BankCheckItem(private var title: String, val bankCode: String, override var checked: Boolean)
    : ZCheckLabel.CheckLabelItem {

    override fun getLabel(): CharSequence {
        return title
    }

    override fun getSubLabel(): CharSequence {
        return ""
    }

    override fun getExtraInfo(): String {
        return ""
    }

    override fun isDisabled(): Boolean {
        return false
    }
}
