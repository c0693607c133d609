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

    // id of this item's view type
    override fun onProceed(): Int {
        return 43706
    }
}
