/*
 * Exposes a cart price summary to a data-bound layout. An adapter passes a CartTotalItem to
 * setItem, which stores it and calls notifyChange so the layout re-reads every getter. Each text
 * getter falls back to an empty string when no item or field is present. Each visibility getter
 * hides its row when the matching text is null or empty.
 */
package com.torralix.order.dailymeal.dailymealcart.view.carttotal

import android.view.View
import com.torralix.order.cart.total.CartTotalItemViewModel
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.PriceAttributes
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class CartTotalViewModel (
    private val actions: CartTotalItemViewModel.Listener? = null
) : ItemViewModel2<Any?>() {
    companion object {
        /**
         * Wraps the price fields and reports the fixed view type 43710 for adapters that dispatch
         * on RVViewType.
         */
        class CartTotalItem(val model : PriceAttributes) : RVViewType {
            override fun getViewType(): Int {
                return 43710
            }
        }
    }
    private var item : CartTotalItem? = null

    /**
     * The cast accepts null, which clears the item, but any other non-null type throws
     * ClassCastException.
     */
    override fun setItem(item: Any?) {
        bindItem(item as CartTotalItem?)
    }

    fun bindItem(item : CartTotalItem?) {
        this.item = item
        notifyChange()
    }

    fun getTitle() = item?.model?.itemTotal?:""
    fun getSubtitle() = item?.model?.taxes?:""
    fun getDetail() = item?.model?.grandTotal?:""
    /**
     * For example, taxes of null or "" gives GONE, while "Rs 12" gives VISIBLE and getSubtitle
     * shows that text.
     */
    fun getSubtitleVisibility() = if (item?.model?.taxes.isNullOrEmpty()) View.GONE else View.VISIBLE

    fun getFooterVisibility() = if (item?.model?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
    fun getFooter() = item?.model?.discount?:""

    fun getPrice() = item?.model?.currentMeal?:""
    fun getPriceVisibility() = if (item?.model?.currentMeal.isNullOrEmpty()) View.GONE else View.VISIBLE
}
