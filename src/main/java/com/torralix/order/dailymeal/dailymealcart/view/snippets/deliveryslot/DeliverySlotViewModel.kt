/*
 * Backs one delivery slot row by keeping the bound item, deriving display values from it on each
 * read, and reporting the item's slot to the listener when selection is dispatched.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.deliveryslot

import android.view.View
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliveryTimeSlot
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class DeliverySlotViewModel(private val listener: SlotSelectionListener? = null) : ItemViewModel2<DeliverySlotViewModel.ItemContainer.DeliverySlotItem?>() {

    private var item: ItemContainer.DeliverySlotItem? = null

    /**
     * Falls back to an empty string when the item, its details or the title is missing.
     */
    val mealName: String
        get() = item?.mealDetails?.title ?: ""

    /**
     * A null or empty title gives GONE, so a title of "" hides the placeholder and "Lunch" shows
     * it.
     */
    val placeholderVisibility: Int
        get() = if (item?.mealDetails?.title.isNullOrEmpty()) View.GONE else View.VISIBLE

    override fun setItem(item: ItemContainer.DeliverySlotItem?) {
        this.item = item
        // notifyChange makes bindings re-read the getters, which are computed from item and not
        // stored.
        notifyChange()
    }

    fun dispatchSelection() {
        // Sends null when no item or details are set; nothing happens without a listener.
        listener?.onItemSelected(item?.mealDetails)
    }


    interface SlotSelectionListener {
        fun onItemSelected(deliveryTimeSlot: DeliveryTimeSlot?)
    }

    companion object ItemContainer {
        class DeliverySlotItem(val mealDetails: DeliveryTimeSlot?) : RVViewType {
            override fun getViewType(): Int {
                // Must match the 43995 branch in MealCartAdapter.newHolder.
                return 43995
            }
        }
    }
}
