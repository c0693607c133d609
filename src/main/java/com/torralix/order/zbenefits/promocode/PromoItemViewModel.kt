/*
 * Shows one promo code and, on click, passes a non-empty code to the listener.
 */
package com.torralix.order.zbenefits.promocode

import android.text.TextUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PromoItemViewModel(
    private val listener: PromoSelectListener? = null
) : ItemViewModel<PromoItem>() {

    val subtitle: String?
        get() = item?.promoCode

    fun onItemClick() {
        // Null and empty codes are dropped here, which the !! on the next line relies on.
        if (!TextUtils.isEmpty(item?.promoCode))
            listener?.onPromoSelected(item?.promoCode!!)
    }

    interface PromoSelectListener {
        fun onPromoSelected(promo: String)
    }
}
