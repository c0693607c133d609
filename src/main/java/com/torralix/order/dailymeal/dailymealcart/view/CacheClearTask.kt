/*
 * Runnable that empties the menu items held by the shared MealItemStore instance.
 */
package com.torralix.order.dailymeal.dailymealcart.view

import com.torralix.order.dailymeal.mealitem.repo.MealItemStore

object CacheClearTask : Runnable {
    override fun run() {
        MealItemStore.getInstance().clearMenuItems()
    }
}
