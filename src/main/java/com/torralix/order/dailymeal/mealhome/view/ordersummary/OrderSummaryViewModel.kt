/*
 * Supplies the data-bound order summary row from a stored Order: setItem or setItemData keeps the
 * wrapped item and signals a change, and the getters then read its fields with empty-string
 * fallbacks. Image choices fall back to a placeholder drawable or the active icon. The image
 * height is scaled from the screen width, and onOrderClicked passes a deep link to the listener
 * from the holder factory.
 */
package com.torralix.order.dailymeal.mealhome.view.ordersummary

import com.torralix.order.R
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.mealhome.repo.model.Order
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.android.styling.ViewUtils

class OrderSummaryViewModel : ItemViewModel2<Any?>() {

    private var item: OrderSummaryItem? = null

    private var listener: StringCallback? = null

    /**
     * Null is accepted here, but a non-null value of another type throws ClassCastException.
     */
    override fun setItem(item: Any?) {
        setItemData(item as OrderSummaryItem?)
    }

    fun setItemData(item: OrderSummaryItem?) {
        this.item = item
        notifyChange()
    }

    fun setListener(viewModelListener: StringCallback?) {
        listener = viewModelListener
    }

    companion object OrderSummaryItemHolder {
        class OrderSummaryItem(private val key: String?, val model: Order, private val expanded: Boolean? = false) : RVViewType {
            // view type id of the order summary snippet
            override fun getViewType(): Int {
                return 43947
            }
        }
    }

    fun getTitle(): String {
        return item?.model?.title ?: ""
    }

    fun getSubtitle(): String {
        return item?.model?.description ?: ""
    }

    fun getDetailText(): String {
        return item?.model?.vendorName ?: ""
    }

    fun getFooterText(): String {
        return item?.model?.timeSlot ?: ""
    }

    fun getImageUrl(): String {
        return item?.model?.date ?: ""
    }

    fun getStatusText(): String {
        return item?.model?.status ?: ""
    }

    fun getPlaceholderUrl(): String {
        return item?.model?.imageUrl ?: "drawable://${R.drawable.meal_plan_placeholder}"
    }

    fun getBackgroundUrl(): String {
        // When isVegItem is true or missing, this gives activeIcon; only false gives inactiveIcon.
        return item?.model?.isVegItem?.let { if (it) MealItemViewModel.activeIcon else MealItemViewModel.inactiveIcon }
                ?: MealItemViewModel.activeIcon
    }

    fun getImageHeight(): Int {
        // Keeps a 360:300 width-to-height ratio. A 1080 px wide screen gives 1080 * 300 / 360 =
        // 900 px; multiplying before dividing limits integer truncation to the final step.
        return ViewUtils.getScreenWidth() * 300 / 360
    }

    fun onOrderClicked() {
        // The click is ignored when no listener is set.
        listener?.let {
            // without a deep link, the order's link is built from its id
            it.onResult(item?.model?.deepLinkUrl ?: "e2z://faw/so/${item?.model?.orderId}")
        }
    }
}
