/*
 * Room database holding counters and items, handed out through getDatabase as one lazily built
 * instance per process.
 */
package com.torralix.order.menu.api.models.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

/**
 * Raising the version without a migration makes the destructive fallback drop and recreate the
 * tables, losing all stored rows.
 */
@Database(entities = [CounterEntity::class, ItemEntity::class], version = 2, exportSchema = false)
abstract class MenuDB : RoomDatabase() {

    companion object {

        private var INSTANCE: MenuDB? = null

        /**
         * Builds the database on the first call, and later calls return that same instance
         * whatever context is passed.
         */
        fun getDatabase(context: Context): MenuDB {
            if (INSTANCE == null) {
                INSTANCE = buildDatabase(context)
            }
            return INSTANCE!!
        }

        private fun buildDatabase(context: Context): MenuDB {
            return Room.databaseBuilder(
                    context,
                    MenuDB::class.java,
                    "menu.db")
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }

    abstract fun menuDao(): MenuDao
}
