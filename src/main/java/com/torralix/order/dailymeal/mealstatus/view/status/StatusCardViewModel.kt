/*
 * Turns one MealOrderStatus into text and visibility values for a data-bound status card. setItem
 * casts its object to StatusCardItem, bind stores it, and after notifyChange the layout re-reads
 * the getters. Most getters read through the nullable chain from item to data to deliveryInfo, so
 * a missing link gives an empty string or a default visibility. Several pairs of getters return
 * the same field.
 */
package com.torralix.order.dailymeal.mealstatus.view.status

import android.view.View
import com.torralix.order.dailymeal.mealhistory.data.model.MealOrderStatus
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class StatusCardViewModel : ItemViewModel2<Any?>() {

    private var item: Companion.StatusCardItem? = null

    companion object {

        class StatusCardItem(val data: MealOrderStatus?, private val flag: Boolean) : RVViewType {
            val isFlagged: Boolean
                get() = flag

            override fun getViewType(): Int
                = 43966
        }
    }

    override fun setItem(`object`: Any?) {
        // Anything other than a StatusCardItem makes the cast throw.
        bind(`object` as Companion.StatusCardItem?)
    }

    /**
     * A null item is ignored, so the previous item stays shown. notifyChange makes the
     * bindings re-read every getter.
     */
    fun bind(item: Companion.StatusCardItem?) {
        if (item == null) return
        this.item = item
        notifyChange()
    }

    fun getTitle(): String {
        return item?.data?.mainTitle ?: ""
    }

    fun getSubtitle(): String {
        return item?.data?.statusImageUrl ?: ""
    }

    fun getMessage(): String {
        return item?.data?.statusTitle ?: ""
    }

    fun getFooter(): String {
        return item?.data?.tokenNo ?: ""
    }

    fun getMessageVisibility(): Int {
        // This depends on the token number, not on the message: an empty or missing tokenNo hides
        // the message, the same as in getTokenLayoutVisibility.
        return if (item?.data?.tokenNo.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getAddressVisibility(): Int {
        return if (item?.data?.deliveryInfo?.dropPoint.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getTimeVisibility(): Int {
        return if (item?.data?.deliveryInfo?.timeSlot.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getActionVisibility(): Int {
        // This is the reverse of getTimeVisibility: the action shows exactly when there is no time
        // slot, so one of the two is always visible.
        return if (item?.data?.deliveryInfo?.timeSlot.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun getButtonVisibility(): Int {
        item!!.isFlagged
        // Hidden regardless of the flag
        return View.GONE
    }

    fun getDeliveryText(): String {
        // The prefix is always kept, so with no drop point this yields just "Delivering to: ".
        return "Delivering to: " + (item?.data?.deliveryInfo?.dropPoint ?: "")
    }

    fun getAreaName(): String {
        return item?.data?.deliveryInfo?.timeSlot ?: ""
    }

    fun getLandmark(): String {
        return item?.data?.deliveryInfo?.date ?: ""
    }

    fun getStatus(): String {
        return item?.data?.statusTitle ?: ""
    }

    fun getAvatarUrl(): String {
        return item?.data?.statusImageUrl ?: ""
    }

    fun getTokenId(): String {
        return item?.data?.tokenNo ?: ""
    }

    fun getTokenLayoutVisibility(): Int {
        return if (item?.data?.tokenNo.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getDeliveryTime(): String {
        return item?.data?.deliveryInfo?.timeSlot ?: ""
    }

    fun getOrderTime(): String {
        return item?.data?.deliveryInfo?.date ?: ""
    }
}
