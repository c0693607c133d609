/*
 * Keeps the Room database that stores daily meal item rows at schema version 3. getDatabase builds
 * one shared instance on its first call and returns that same object afterwards. The instance is
 * built with the 2-to-3 migration registered and with main-thread queries allowed.
 */
package com.torralix.order.dailymeal.mealitem.repo.model.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.migration.Migration
import android.content.Context

@Database(entities = [DailyMealItemRow::class], version = 3, exportSchema = false)
abstract class DailyMealItemDB : RoomDatabase() {

    abstract fun mealItemDao(): DailyMealItemDao

    companion object {
        /**
         * Stays null until the first getDatabase call builds it. Later calls reuse it.
         */
        private var instance: DailyMealItemDB? = null

        /**
         * Takes version 2 files to 3; rows already stored get 0 in the new slotIndex column.
         */
        val DB_MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE dailymealitem " +
                        " ADD COLUMN slotIndex INTEGER NOT NULL DEFAULT 0")
            }
        }

        fun getDatabase(context: Context): DailyMealItemDB {
            if (instance == null) {
                instance = buildDatabase(context)
            }

            return instance!!
        }

        private fun buildDatabase(context: Context): DailyMealItemDB {
            // Stored in the file dailymealitem.db. allowMainThreadQueries lets DAO calls run on
            // the UI thread, which Room otherwise rejects. The registered migration lets a version
            // 2 file open at version 3.
            return Room.databaseBuilder(context, DailyMealItemDB::class.java, "dailymealitem.db")
                    .allowMainThreadQueries()
                    .addMigrations(DB_MIGRATION_2_3)
                    .build()
        }
    }

}
