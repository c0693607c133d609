package com.zomato.library.payments.paymentmethods.bank.viewmodel

import com.zomato.ui.android.ButtonsNew.ZCheckLabel

/**
 * Only the title varies. The subtitle and image url are always empty, and the item is never
 * disabled.
 */
class BankCheckItem(private var title: String, val bankCode: String, private var checked: Boolean)
    : ZCheckLabel.CheckLabelItem {

    override fun getTitle(): CharSequence {
        return title
    }

    override fun getSubtitle(): CharSequence {
        return ""
    }

    override fun getImageUrl(): String {
        return ""
    }

    fun isDisabled(): Boolean {
        return false
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /** Banks are listed without separators. */
    override fun shouldShowSeparator(): Boolean {
        return false
    }
}
