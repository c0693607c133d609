/*
 * Callbacks signalling that a meal plan was changed or reset.
 */
package com.torralix.order.dailymeal.mealplan.view

interface MealPlanSlotListener {
    fun onPlanChanged()
    fun onPlanReset()
}
