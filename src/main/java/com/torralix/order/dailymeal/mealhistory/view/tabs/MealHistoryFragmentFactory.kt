/*
 * Maps a pager position to a new MealHistoryFragment. Position 0 gives ACTIVE_MEALS, and every
 * other value, including negatives, gives MEAL_HISTORY.
 */
package com.torralix.order.dailymeal.mealhistory.view.tabs

import com.torralix.order.dailymeal.mealhistory.view.MealHistoryFragment
import com.torralix.order.dailymeal.mealhistory.view.MealHistoryType

object MealHistoryFragmentFactory {
    fun createFragment(position: Int): MealHistoryFragment {
        return MealHistoryFragment.newInstance(toMealHistoryType(position))
    }

    private fun toMealHistoryType(position: Int): MealHistoryType {
        return if (position == 0) {
            MealHistoryType.ACTIVE_MEALS
        } else {
            MealHistoryType.MEAL_HISTORY
        }
    }
}
