/*
 * Formats a CartTotalItem's amounts as rupee strings for the totals row. The item's fixed total is
 * used when it is set; otherwise subtotal and tax are summed, with optional rounding.
 */
package com.torralix.order.cart.total

import android.view.View
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class CartTotalItemViewModel(private val listener: CartTotalItemViewModel.Listener? = null) : ItemViewModel<CartTotalItem>() {

    interface Listener {

    }

    fun getSubtitle(): String {
        return ResourceHelper.getStringFormatted(R.string.rupee_placeholder, item?.subtotal)
    }

    fun getTaxText(): String {
        return ResourceHelper.getStringFormatted(R.string.rupee_placeholder, item?.tax)
    }

    fun getTotalText(): String {
        return ResourceHelper.getStringFormatted(R.string.rupee_placeholder, resolveTotal())
    }

    /**
     * Tax is hidden only when it is exactly 0.0; a null item shows the tax row.
     */
    fun getTaxVisibility(): Int {
        return if (item?.tax == 0.0) View.GONE else View.VISIBLE
    }

    private fun resolveTotal(): Double? {
        return item?.total ?: computeTotal()
    }

    /**
     * Missing values count as zero. With roundOff, subtotal 100.2 and tax 5.0 give 105.2, doubled
     * 210.4, rounded 210, halved 105.0.
     */
    private fun computeTotal(): Double {
        var total = (item?.subtotal ?: 0.0) + (item?.tax ?: 0.0)
        if (item?.roundOff == true) {
            // rounds to the nearest half
            total = (Math.round(total*2)/2.0)
        }
        return total
    }
}
