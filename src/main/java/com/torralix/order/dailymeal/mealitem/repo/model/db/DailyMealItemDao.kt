/*
 * Room data access for the dailymealitem table, keyed by itemId, covering inserts, reads, deletes
 * and a slotIndex update; Room generates the implementation.
 */
package com.torralix.order.dailymeal.mealitem.repo.model.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface DailyMealItemDao {
    /**
     * With REPLACE, inserting a row whose itemId already exists overwrites the stored row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(row: DailyMealItemRow)

    @Query("SELECT * FROM dailymealitem")
    fun findAll(): List<DailyMealItemRow>

    @Query("DELETE FROM dailymealitem")
    fun clear()

    @Query("DELETE FROM dailymealitem WHERE itemId = :itemId")
    fun deleteById(itemId: String)

    /**
     * There is no WHERE clause, so every row gets the same slotIndex.
     */
    @Query("UPDATE dailymealitem SET slotIndex= :slotIndex")
    fun updateSlotIndex(slotIndex: Int)

    @Query("SELECT * FROM dailymealitem WHERE itemId= :itemId")
    fun findItem(itemId: String): DailyMealItemRow
}
