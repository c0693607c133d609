/*
 * Selects which of the two meal history lists a fragment shows.
 */
package com.torralix.order.dailymeal.mealhistory.view

enum class MealHistoryType {
    ACTIVE_MEALS,
    MEAL_HISTORY
}
