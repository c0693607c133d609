/*
 * Creates and manages a SQLite store with one table, DailyMealItem, keyed by slotId.
 * createOpenHelper wraps a RoomOpenHelper delegate with four jobs: create that table and
 * room_master_table on first creation, drop the table on request, check its shape after a
 * migration, and, on every open, record the handle, start invalidation tracking and pass the event
 * on to registered callbacks. The DAO is built lazily once and then shared. clearAllTables empties
 * the table inside a transaction, and the invalidation tracker watches that same table.
 */
package com.torralix.order.dailymeal.mealitem.repo.model.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class DailyMealItemDB_Impl extends DailyMealItemDB {

  /**
   * volatile so that the unlocked first check in mealItemDao sees a DAO fully published by another
   * thread that wrote it under the lock.
   */
  private volatile DailyMealItemDao dailyMealItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

    // The first string after the delegate is the same identity_hash that createAllTables writes
    // into room_master_table, and RoomOpenHelper compares the two when the database opens.
    RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(30022000) {

      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // slotId alone is the primary key, so the table holds at most one row per slot.
        // vendorName, price and swapPrice are the only columns that allow NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DailyMealItem` (`itemId` TEXT NOT NULL, `itemImageUrl` TEXT NOT NULL, `itemName` TEXT NOT NULL, `description` TEXT NOT NULL, `isVegItem` INTEGER NOT NULL, `vendorName` TEXT, `price` TEXT, `swapPrice` TEXT, `rating` REAL NOT NULL, `slotIndex` INTEGER NOT NULL, `slotId` TEXT NOT NULL, `slotDate` TEXT NOT NULL, `slotTitle` TEXT NOT NULL, PRIMARY KEY(`slotId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is overwritten rather than duplicated because of INSERT OR REPLACE, so running
        // this again leaves a single hash row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"557f580b067da340bd8d9618eba8d3b1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only DailyMealItem is dropped; room_master_table and its hash row stay in place.
        db.execSQL("DROP TABLE IF EXISTS `DailyMealItem`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Guards a null callback list; creation then finishes with no callbacks run.
        if (mCallbacks != null) {
          int size = mCallbacks.size();
          int i = 0;
          while (i < size) {
            mCallbacks.get(i).onCreate(db);
            i = i + 1;
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is recorded before tracker setup and before the callbacks, so both of them
        // work against an already opened database.
        mDatabase = db;
        DailyMealItemDB_Impl.this.internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          int size = mCallbacks.size();
          int i = 0;
          while (i < size) {
            mCallbacks.get(i).onOpen(db);
            i = i + 1;
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // Builds the expected schema by hand: 13 columns, where the last argument is the
        // primary-key position (1 for slotId, 0 for the rest), with no foreign keys or indices. If
        // it differs from what TableInfo.read finds, for example a price column left NOT NULL
        // after a migration, an IllegalStateException stops the open.
        HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(13);
        columns.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0));
        columns.put("itemImageUrl", new TableInfo.Column("itemImageUrl", "TEXT", true, 0));
        columns.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0));
        columns.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        columns.put("isVegItem", new TableInfo.Column("isVegItem", "INTEGER", true, 0));
        columns.put("vendorName", new TableInfo.Column("vendorName", "TEXT", false, 0));
        columns.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        columns.put("swapPrice", new TableInfo.Column("swapPrice", "TEXT", false, 0));
        columns.put("rating", new TableInfo.Column("rating", "REAL", true, 0));
        columns.put("slotIndex", new TableInfo.Column("slotIndex", "INTEGER", true, 0));
        columns.put("slotId", new TableInfo.Column("slotId", "TEXT", true, 1));
        columns.put("slotDate", new TableInfo.Column("slotDate", "TEXT", true, 0));
        columns.put("slotTitle", new TableInfo.Column("slotTitle", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
        TableInfo expected = new TableInfo("DailyMealItem", columns, foreignKeys, indices);
        TableInfo existing = TableInfo.read(db, "DailyMealItem");
        if (! expected.equals(existing)) {
          throw new IllegalStateException("Migration didn't properly handle DailyMealItem(com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItem).\n"
                  + " Expected:\n" + expected + "\n"
                  + " Found:\n" + existing);
        }
      }
    }, "557f580b067da340bd8d9618eba8d3b1", "4edbc62ff49f36a8eee526c771e5af88");
    SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(helperConfig);
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete below runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits only if setTransactionSuccessful is reached; if execSQL throws,
      // endTransaction in finally rolls it back.
      super.beginTransaction();
      db.execSQL("DELETE FROM `DailyMealItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only DailyMealItem is tracked, so observers are told about writes to that table alone.
    return new InvalidationTracker(this, "DailyMealItem");
  }

  @Override
  public DailyMealItemDao mealItemDao() {
    // Double-checked locking: the fast path skips the lock, and the recheck inside synchronized
    // makes sure two racing threads build only one DailyMealItemDao_Impl.
    if (dailyMealItemDao != null) {
      return dailyMealItemDao;
    }

    synchronized(this) {
      if (dailyMealItemDao == null) {
        dailyMealItemDao = new DailyMealItemDao_Impl(this);
      }

      return dailyMealItemDao;
    }
  }
}
