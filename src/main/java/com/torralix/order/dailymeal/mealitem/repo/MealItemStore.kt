/*
 * Gives process-wide access to the daily meal item table. init creates the single instance once
 * from a Context, getInstance returns it, and each other method forwards to the DAO. The DAO is
 * opened lazily on first use. The methods are marked for worker threads, which matches how
 * MealItemRepository calls them on its executor.
 */
package com.torralix.order.dailymeal.mealitem.repo

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.WorkerThread
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemDB
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemDao
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow

class MealItemStore private constructor(val context: Context) {


    private val dao: DailyMealItemDao by lazy {
        DailyMealItemDB.getDatabase(context).mealItemDao()
    }


    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: MealItemStore? = null

        fun getInstance(): MealItemStore {
            // Throws NullPointerException if init has not been called yet.
            return INSTANCE!!
        }

        fun init(context: Context) {
            // Double-checked locking: the synchronized block checks INSTANCE again, so two racing
            // callers still create only one store. Later calls ignore their context.
            INSTANCE?.let {} ?: synchronized(this) {
                INSTANCE
                        ?: MealItemStore(context).also {
                            INSTANCE = it
                        }
            }
        }
    }


    @WorkerThread
    fun insertMenuItem(menuItem: DailyMealItemRow) {
        dao.insert(row = menuItem)
    }

    @WorkerThread
    fun getMenuItemForDate(slotDate: String) : DailyMealItemRow? {
        return dao.findItem(slotDate)
    }

    @WorkerThread
    fun deleteMenuItem(id: String) {
        dao.deleteById(id)
    }

    @WorkerThread
    fun updateSlotIndex(slotIndex: Int) {
        dao.updateSlotIndex(slotIndex)
    }

    @WorkerThread
    fun getAllMenuItems(): List<DailyMealItemRow> {
        return dao.findAll()
    }

    @WorkerThread
    fun clearMenuItems() {
        dao.clear()
    }
}
