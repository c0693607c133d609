package com.torralix.order.menu.stepper

import com.torralix.order.recyclerview.RVViewType

/**
 * quantity is the only mutable field; StepperViewHolder changes it in place on add and remove.
 */
class StepperItem(
    val itemName: String,
    val itemId: String,
    val counterId: String,
    val price: Double,
    val isBestseller: Boolean?,
    val isNew: Boolean?,
    val maxCount: Int,
    val subtitle: String?,
    val imageUrl: String?,
    val note: String? = null,
    var quantity: Int = 0,
    val showTotal: Boolean = false,
    val enabled: Boolean = true
) : RVViewType {

    // id of this item's view type
    override fun onProceed(): Int {
        return 43706
    }
}
