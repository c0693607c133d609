/*
 * Describes one orderable menu dish for a list row, with its ids, price, tags, optional media and
 * note, and a mutable quantity that the stepper holder changes in place; a bare item has quantity
 * 0, is enabled and shows no total.
 */
package com.torralix.order.menu.stepper

import com.torralix.order.recyclerview.RVViewType

/**
 * The secondary constructor maps isOpen to enabled and leaves isBestseller, isNew, maxCount and
 * showTotal at their defaults.
 */
class StepperItem(
    val itemName: String,
    val itemId: String,
    val counterId: String,
    val price: Double,
    val isBestseller: Boolean? = null,
    val isNew: Boolean? = null,
    val maxCount: Int = 0,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val note: String? = null,
    var quantity: Int = 0,
    val showTotal: Boolean = false,
    val enabled: Boolean = true,
    val tax: Boolean? = null,
    val isVeg: Boolean? = null,
    val vegType: Int = 0
) : RVViewType {

    /** A menu dish, orderable while its counter is open (isOpen). */
    constructor(itemName: String, itemId: String, counterId: String, price: Double, tax: Boolean, isVeg: Boolean, vegType: Int,
                subtitle: String?, imageUrl: String?, note: String?, quantity: Int, isOpen: Boolean) :
            this(itemName, itemId, counterId, price, subtitle = subtitle, imageUrl = imageUrl, note = note, quantity = quantity,
                    enabled = isOpen, tax = tax, isVeg = isVeg, vegType = vegType)

    // id of this item's view type
    override fun getViewType(): Int {
        return 43706
    }
}
