/*
 * Room queries for the counter and item tables: reads of counters with their items, inserts that
 * overwrite by primary key, and deletes scoped by item, by counter or across all stored counters.
 */
package com.torralix.order.menu.api.models.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction
import android.arch.persistence.room.Update

@Dao
interface MenuDao {

    /**
     * Runs the counter query and the relation's item query in one transaction, so both see the
     * same data.
     */
    @Transaction
    @Query("SELECT * FROM counter_info")
    fun getAllCountersWithItems(): List<CounterWithItems>

    @Query("SELECT * FROM counter_info WHERE id = :id")
    fun findCounter(id: String): CounterEntity

    /**
     * REPLACE deletes the existing row first, so with the cascade on item_info a re-inserted
     * counter loses its items.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCounter(counterEntity: CounterEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(itemEntity: ItemEntity)

    /**
     * Removes only item rows, and the counter rows stay.
     */
    @Query("DELETE FROM item_info WHERE counter_id IN (SELECT id FROM counter_info)")
    fun deleteAll()

    /**
     * Clears one counter's items while keeping the counter row itself.
     */
    @Query("DELETE FROM item_info WHERE counter_id = :counter_id")
    fun deleteCounter(counter_id: String)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateItem(itemEntity: ItemEntity)

    @Query("SELECT * FROM item_info WHERE id = :id")
    fun findItem(id: String): ItemEntity

    @Query("DELETE FROM item_info WHERE id = :id")
    fun deleteItem(id: String)
}
