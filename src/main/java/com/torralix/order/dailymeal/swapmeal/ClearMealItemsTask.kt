/*
 * Empties the meal items held in MealItemStore; the swap dialog runs it on a thread of its own.
 */
package com.torralix.order.dailymeal.swapmeal

import com.torralix.order.dailymeal.mealitem.repo.MealItemStore

object ClearMealItemsTask : Runnable{
    override fun run() {
        MealItemStore.getInstance().clearMenuItems()
    }

}
