/*
 * Lists the three contexts in which meal items can be chosen.
 */
package com.torralix.order.dailymeal.mealitem

enum class MealItemPurpose {
    FOR_MEAL_CHANGE,
    FOR_MEAL_PLAN,
    FOR_LUNCH_ORDER
}
