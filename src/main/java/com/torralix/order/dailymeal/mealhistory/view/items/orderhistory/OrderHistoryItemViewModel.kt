/*
 * Exposes one order-history row to data binding. Binding an item stores it and calls notifyChange
 * so the bound getters are read again, and onClick reports the row's order id to the host. When no
 * item is bound, the getters fall back to empty strings or default resources.
 */
package com.torralix.order.dailymeal.mealhistory.view.items.orderhistory

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.ActionCallback
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class OrderHistoryItemViewModel : ItemViewModel2<Any>() {

    companion object {
        class OrderHistoryItem(val orderId: String?,
                               val mealName: String?,
                               val imageUrl: String?,
                               val price: String?,
                               val subtitle: String?,
                               val description: String?,
                               val statusText: String?,
                               val isVeg: Boolean? = false,
                               val badgeText: String?,
                               val isHighlighted: Boolean = false,
                               val colorRes: Int? = null) : RVViewType {
            override fun getViewType() = 43964
        }
    }

    private var item: OrderHistoryItem? = null
    private var host: ActionCallback? = null

    override fun setItem(data: Any) {
        // Any data that is not an OrderHistoryItem throws ClassCastException here.
        bindItem(data as OrderHistoryItem?)
    }

    fun bindItem(item: OrderHistoryItem?) {
        this.item = item
        // Without notifyChange, a reused row would keep showing the previous item's values.
        notifyChange()
    }

    fun setHost(h: ActionCallback?) {
        host = h
    }

    val orderId: String
        get() = item?.subtitle ?: ""

    val mealName: String
        get() = item?.description ?: ""

    /**
     * colorRes is returned unchanged. If the item or colorRes is null, the resolved
     * sushi_brown_400 color is used instead.
     */
    val color: Int
        get() = item?.colorRes ?: ResourceHelper.getColor(R.color.sushi_brown_400)

    val imageUrl: String
        get() = item?.imageUrl ?: ""

    val price: String
        get() = item?.price ?: ""

    val subtitle: String
        get() = item?.statusText ?: ""

    val badgeText: String
        get() = item?.badgeText ?: ""

    val visibility: Int
        get() = if(TextUtils.isEmpty(item?.badgeText)) View.GONE else View.VISIBLE

    /**
     * isVeg true or null gives activeIcon. Only false, which is also the constructor default,
     * gives inactiveIcon.
     */
    val vegLabel: String
        get() = item?.isVeg?.let {
            when (it) {
                true -> {
                    MealItemViewModel.activeIcon
                }
                else -> {

                    MealItemViewModel.inactiveIcon
                }
            }
        } ?: MealItemViewModel.activeIcon

    /**
     * The item is read with !!, so this getter must be evaluated only after a non-null item is
     * bound. Highlighted rows get white and all others get grey.
     */
    val background: Drawable
        get() = when (item!!.isHighlighted) {
            true -> ResourceHelper.getDrawable(R.color.color_white)
            else -> ResourceHelper.getDrawable(R.color.sushi_grey_200)
        }

    val description: String
        get() = item?.mealName ?: ""

    /**
     * Does nothing without a host. If no item is bound, it reports null.
     */
    fun onClick() {
        host?.onResult(item?.orderId)
    }
}
