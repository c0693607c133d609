/*
 * Keeps the slot date, order id, slot title and slot index in shared mutable fields that the tabs
 * fragment fills, then passes them with the category to every DailyMealItemListFragment it
 * creates.
 */
package com.torralix.order.dailymeal.mealitem.view

object ItemListConfig {
    private var slotDate: String? = null
    private var orderId: String? = null
    private var slotTitle: String? = null
    private var slotIndex: Int = 0

    fun setSlotDate(slotDate: String?) {
        this.slotDate = slotDate
    }

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
    }

    fun setSlotTitle(slotTitle: String?) {
        this.slotTitle = slotTitle
    }

    fun setSlotIndex(slotIndex: Int) {
        this.slotIndex = slotIndex
    }

    /**
     * Reads the fields at call time, so a page built later sees whatever values were set most
     * recently.
     */
    fun createItemListFragment(category: String, position: Int): DailyMealItemListFragment {
        return DailyMealItemListFragment.newInstance(category, slotDate, slotTitle, slotIndex, orderId)
    }
}
