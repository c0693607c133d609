/*
 * Supplies the text, image, icon and visibility values that a meal subscription order row binds
 * to, reading each one from the MealPlanOrder inside the bound item. An item arrives through
 * setItem or bind, and each new item calls notifyChange so the bound views re-read every getter.
 * Clicking the row builds a deep link from the order id and passes it to the handler set by the
 * holder's factory.
 */
package com.torralix.order.dailymeal.mealplanstatus.view.mealsubscription

import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanOrder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class MealSubscriptionViewModel : ItemViewModel2<Any?>() {
    private var item: MealSubscriptionModels.MealSubscriptionItem? = null

    fun bind(item: MealSubscriptionModels.MealSubscriptionItem?) {
        this.item = item
        notifyChange()
    }

    /**
     * The adapter passes an untyped value; anything other than a MealSubscriptionItem or null
     * fails this cast.
     */
    override fun setItem(o: Any?) {
        bind(o as MealSubscriptionModels.MealSubscriptionItem?)
    }

    fun getTitle(): String = item?.model?.title ?: ""

    fun getSubtitle(): String = item?.model?.description ?: ""

    fun getFooterText(): String = item?.model?.vendorName ?: ""

    fun getIconUrl(): String = item?.model?.date ?: ""

    /**
     * Falls back to a drawable placeholder URI when there is no item or no image URL.
     */
    fun getImageUrl(): String = item?.model?.imageUrl ?: "drawable://${R.drawable.meal_plan_placeholder}"

    fun getActionText(): String = item?.model?.orderStatus ?: ""

    // The last order in the list hides this view
    fun getVisibility(): Int {
        // Needs a bound item, since a null item throws here; isLast is true only for the final
        // order in the list.
        return if (item!!.isLast) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    fun getLabel(): String {
        // A null isVegItem falls back to activeIcon, the same result as true. Only false gives
        // inactiveIcon.
        val is_veg = item?.model?.isVegItem ?: null
        is_veg?.let {
            return if (it) MealItemViewModel.activeIcon else MealItemViewModel.inactiveIcon
        } ?: return MealItemViewModel.activeIcon
    }

    private var deepLinkHandler: StringCallback? = null

    fun setDeepLinkHandler(deepLinkHandler: StringCallback?) {
        this.deepLinkHandler = deepLinkHandler
    }

    fun openDeepLink() {
        // Does nothing when no handler was set.
        deepLinkHandler?.onResult("e2z://faw/so/${item?.model?.orderId}")
    }

    companion object MealSubscriptionModels {
        class MealSubscriptionItem(val model: MealPlanOrder, val isLast: Boolean) : RVViewType {
            // View type id of the subscription order snippet
            override fun getViewType(): Int = 43947
        }
    }

}
