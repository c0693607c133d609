/*
 * Callbacks a meal item screen uses to hide continue and report item changes.
 */
package com.torralix.order.dailymeal.mealitem

import com.torralix.order.dailymeal.mealitem.repo.model.MealItem

interface MealItemListener {
    fun hideContinueButton()

    fun onItemChanged(itemId: String?, mealItem: MealItem?, itemSlotId: String?)
}
