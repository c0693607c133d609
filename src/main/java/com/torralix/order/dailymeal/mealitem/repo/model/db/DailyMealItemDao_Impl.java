/*
 * Carries out the DailyMealItem data access methods on a RoomDatabase using prepared SQL. The
 * constructor builds an insertion adapter, an update adapter and three reusable delete statements.
 * Each write runs in its own transaction. A shared statement is acquired before the transaction
 * and released in finally, so it can be reused even after a failure. The two finders bind an
 * optional slotId, map the cursor column by column into DailyMealItemRow objects, then close the
 * cursor and release the pooled query.
 */
package com.torralix.order.dailymeal.mealitem.repo.model.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class DailyMealItemDao_Impl implements DailyMealItemDao {

  /**
   * Every statement, transaction and query in this class goes through this database.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so inserting a row whose slotId already exists overwrites the stored
   * row instead of failing.
   */
  private final EntityInsertionAdapter<DailyMealItemRow> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DailyMealItemRow> updateAdapter;

  private final SharedSQLiteStatement deleteByItemIdQuery;

  private final SharedSQLiteStatement deleteBySlotIndexQuery;

  private final SharedSQLiteStatement deleteAllQuery;

  public DailyMealItemDao_Impl(RoomDatabase roomDatabase) {

    this.database = roomDatabase;
    // Bind positions 1 to 13 follow the column list of the INSERT. Each object getter binds NULL
    // when it returns null. For the NOT NULL columns, which have no default, that makes the
    // statement fail with a constraint error rather than store the row.
    this.insertionAdapter = new EntityInsertionAdapter<DailyMealItemRow>(roomDatabase) {

            @Override
            public String createQuery() {
              return "INSERT OR REPLACE INTO `DailyMealItem`(`itemId`,`itemImageUrl`,`itemName`,`description`,`isVegItem`,`vendorName`,`price`,`swapPrice`,`rating`,`slotIndex`,`slotId`,`slotDate`,`slotTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
            DailyMealItemRow item) {
              if (item.getItemId() == null) {
                statement.bindNull(1);
              }
              else {
                statement.bindString(1, item.getItemId());
              }
              if (item.getItemImageUrl() == null) {
                statement.bindNull(2);
              }
              else {
                statement.bindString(2, item.getItemImageUrl());
              }
              if (item.getItemName() == null) {
                statement.bindNull(3);
              }
              else {
                statement.bindString(3, item.getItemName());
              }
              if (item.getDescription() == null) {
                statement.bindNull(4);
              }
              else {
                statement.bindString(4, item.getDescription());
              }
              // The boolean is stored as 1 or 0 in an INTEGER column; the finders read any
              // non-zero value back as true.
              statement.bindLong(5, item.getAvailable() ? 1 : 0);
              if (item.getCategory() == null) {
                statement.bindNull(6);
              }
              else {
                statement.bindString(6, item.getCategory());
              }
              if (item.getTag() == null) {
                statement.bindNull(7);
              }
              else {
                statement.bindString(7, item.getTag());
              }
              if (item.getNote() == null) {
                statement.bindNull(8);
              }
              else {
                statement.bindString(8, item.getNote());
              }
              // Position 9 is the REAL column and takes a double. Positions 6 to 8, the only
              // nullable columns, receive the three string getters just above.
              statement.bindDouble(9, item.getPrice());
              // The int is widened to long for bindLong, so it loses no value.
              statement.bindLong(10, item.getSlotIndex());
              if (item.getSlotId() == null) {
                statement.bindNull(11);
              }
              else {
                statement.bindString(11, item.getSlotId());
              }
              if (item.getSlotDate() == null) {
                statement.bindNull(12);
              }
              else {
                statement.bindString(12, item.getSlotDate());
              }
              if (item.getSlotTitle() == null) {
                statement.bindNull(13);
              }
              else {
                statement.bindString(13, item.getSlotTitle());
              }
            }
    };

    // All 13 columns are rewritten and the row is found through parameter 14. Positions 11 and 14
    // both bind getSlotId, so the key itself never changes: an item with slotId "a" updates only
    // the row whose slotId is "a".
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DailyMealItemRow>(roomDatabase) {

            @Override
            public String createQuery() {
              return "UPDATE OR REPLACE `DailyMealItem` SET `itemId` = ?,`itemImageUrl` = ?,`itemName` = ?,`description` = ?,`isVegItem` = ?,`vendorName` = ?,`price` = ?,`swapPrice` = ?,`rating` = ?,`slotIndex` = ?,`slotId` = ?,`slotDate` = ?,`slotTitle` = ? WHERE `slotId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
            DailyMealItemRow item) {
              if (item.getItemId() == null) {
                statement.bindNull(1);
              }
              else {
                statement.bindString(1, item.getItemId());
              }
              if (item.getItemImageUrl() == null) {
                statement.bindNull(2);
              }
              else {
                statement.bindString(2, item.getItemImageUrl());
              }
              if (item.getItemName() == null) {
                statement.bindNull(3);
              }
              else {
                statement.bindString(3, item.getItemName());
              }
              if (item.getDescription() == null) {
                statement.bindNull(4);
              }
              else {
                statement.bindString(4, item.getDescription());
              }
              statement.bindLong(5, item.getAvailable() ? 1 : 0);
              if (item.getCategory() == null) {
                statement.bindNull(6);
              }
              else {
                statement.bindString(6, item.getCategory());
              }
              if (item.getTag() == null) {
                statement.bindNull(7);
              }
              else {
                statement.bindString(7, item.getTag());
              }
              if (item.getNote() == null) {
                statement.bindNull(8);
              }
              else {
                statement.bindString(8, item.getNote());
              }
              statement.bindDouble(9, item.getPrice());
              statement.bindLong(10, item.getSlotIndex());
              if (item.getSlotId() == null) {
                statement.bindNull(11);
              }
              else {
                statement.bindString(11, item.getSlotId());
              }
              if (item.getSlotDate() == null) {
                statement.bindNull(12);
              }
              else {
                statement.bindString(12, item.getSlotDate());
              }
              if (item.getSlotTitle() == null) {
                statement.bindNull(13);
              }
              else {
                statement.bindString(13, item.getSlotTitle());
              }
              // WHERE clause key
              if (item.getSlotId() == null) {
                statement.bindNull(14);
              }
              else {
                statement.bindString(14, item.getSlotId());
              }
            }
    };

    // itemId is not the key, so one call can remove several rows, one for each slot that holds the
    // same itemId.
    this.deleteByItemIdQuery = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
              return "DELETE FROM dailymealitem WHERE itemId=?";
            }
    };

    // Example: bound with 3, rows with slotIndex 3, 4 and 5 are deleted and rows 0 to 2 are kept.
    this.deleteBySlotIndexQuery = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
              return "DELETE FROM dailymealitem  WHERE slotIndex >= ?";
            }
    };

    this.deleteAllQuery = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
              return "DELETE FROM dailymealitem";
            }
    };
  }

  @Override
  public void insert(DailyMealItemRow dailyMealItemRow) {

    // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
    // finally then either commits or rolls back.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(dailyMealItemRow);
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteById(String itemId) {

    // The shared statement is acquired before the transaction and released after endTransaction,
    // both in finally, so it goes back for reuse even if execution throws.
    SupportSQLiteStatement statement = this.deleteByItemIdQuery.acquire();
    this.database.beginTransaction();
    try {
      // A null itemId binds NULL. itemId=NULL is never true in SQL, so that call deletes nothing.
      if (itemId == null) {
        statement.bindNull(1);
      }
      else {
        statement.bindString(1, itemId);
      }
      statement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      this.deleteByItemIdQuery.release(statement);
    }
  }

  // Deletes every item whose slot index is at or after the given one.
  @Override
  public void updateSlotIndex(int slotIndex) {

    SupportSQLiteStatement statement = this.deleteBySlotIndexQuery.acquire();
    this.database.beginTransaction();
    try {
      // Example: passing 0 removes every row with a non-negative slotIndex.
      statement.bindLong(1, (long) slotIndex);
      statement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      this.deleteBySlotIndexQuery.release(statement);
    }
  }

  @Override
  public void clear() {

    SupportSQLiteStatement statement = this.deleteAllQuery.acquire();
    this.database.beginTransaction();
    try {
      // No parameters are bound. Every row is removed within the transaction and the shared
      // statement is released afterwards.
      statement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      this.deleteAllQuery.release(statement);
    }
  }

  @Override
  public DailyMealItemRow findItem(String slotId) {

    // A pooled query with one argument slot. A null slotId binds NULL, which matches no row, so
    // the method then returns null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dailymealitem WHERE slotId=?", 1);
    if (slotId == null) {
      query.bindNull(1);
    }
    else {
      query.bindString(1, slotId);
    }
    final Cursor cursor = this.database.query(query);
    try {
      // Column positions are looked up by name once per call, and getColumnIndexOrThrow throws if
      // a column is missing, so this mapping and the table schema must change together.
      final int itemIdIndex = cursor.getColumnIndexOrThrow("itemId");
      final int itemImageUrlIndex = cursor.getColumnIndexOrThrow("itemImageUrl");
      final int itemNameIndex = cursor.getColumnIndexOrThrow("itemName");
      final int descriptionIndex = cursor.getColumnIndexOrThrow("description");
      final int isVegItemIndex = cursor.getColumnIndexOrThrow("isVegItem");
      final int vendorNameIndex = cursor.getColumnIndexOrThrow("vendorName");
      final int priceIndex = cursor.getColumnIndexOrThrow("price");
      final int swapPriceIndex = cursor.getColumnIndexOrThrow("swapPrice");
      final int ratingIndex = cursor.getColumnIndexOrThrow("rating");
      final int slotIndexIndex = cursor.getColumnIndexOrThrow("slotIndex");
      final int slotIdIndex = cursor.getColumnIndexOrThrow("slotId");
      final int slotDateIndex = cursor.getColumnIndexOrThrow("slotDate");
      final int slotTitleIndex = cursor.getColumnIndexOrThrow("slotTitle");
      final DailyMealItemRow result;
      // Only the first row is read. Because slotId is the primary key, at most one row can match.
      if (cursor.moveToFirst()) {
        final String tmpItemId;
        tmpItemId = cursor.getString(itemIdIndex);
        final String tmpItemImageUrl;
        tmpItemImageUrl = cursor.getString(itemImageUrlIndex);
        final String tmpItemName;
        tmpItemName = cursor.getString(itemNameIndex);
        final String tmpDescription;
        tmpDescription = cursor.getString(descriptionIndex);
        final boolean tmpIsVegItem;
        // Any non-zero integer becomes true, so 1 and any other non-zero value both read as true.
        tmpIsVegItem = cursor.getInt(isVegItemIndex) != 0;
        final String tmpVendorName;
        tmpVendorName = cursor.getString(vendorNameIndex);
        final String tmpPrice;
        // Nullable columns can return null from getString, so vendorName, price and swapPrice may
        // reach the constructor as null.
        tmpPrice = cursor.getString(priceIndex);
        final String tmpSwapPrice;
        tmpSwapPrice = cursor.getString(swapPriceIndex);
        final double tmpRating;
        tmpRating = cursor.getDouble(ratingIndex);
        final int tmpSlotIndex;
        tmpSlotIndex = cursor.getInt(slotIndexIndex);
        final String tmpSlotId;
        tmpSlotId = cursor.getString(slotIdIndex);
        final String tmpSlotDate;
        tmpSlotDate = cursor.getString(slotDateIndex);
        final String tmpSlotTitle;
        tmpSlotTitle = cursor.getString(slotTitleIndex);
        // The constructor arguments must follow this order. Reading by looked-up index keeps the
        // mapping independent of the column order SELECT * returns.
        result = new DailyMealItemRow(tmpItemId, tmpItemImageUrl, tmpItemName, tmpDescription, tmpIsVegItem, tmpVendorName, tmpPrice, tmpSwapPrice, tmpRating, tmpSlotIndex, tmpSlotId, tmpSlotDate, tmpSlotTitle);
      }
      else {
        // No matching slot yields null, not an exception.
        result = null;
      }
      return result;
    }
    finally {
      cursor.close();
      // The query goes back to the pool only after the cursor that used it is closed.
      query.release();
    }
  }

  @Override
  public List<DailyMealItemRow> findAll() {

    // Rows come back sorted by slotIndex: stored indices 2, 0, 1 are returned as 0, 1, 2. The
    // query has no arguments.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dailymealitem ORDER BY slotIndex ASC", 0);
    final Cursor cursor = this.database.query(query);
    try {
      final int itemIdIndex = cursor.getColumnIndexOrThrow("itemId");
      final int itemImageUrlIndex = cursor.getColumnIndexOrThrow("itemImageUrl");
      final int itemNameIndex = cursor.getColumnIndexOrThrow("itemName");
      final int descriptionIndex = cursor.getColumnIndexOrThrow("description");
      final int isVegItemIndex = cursor.getColumnIndexOrThrow("isVegItem");
      final int vendorNameIndex = cursor.getColumnIndexOrThrow("vendorName");
      final int priceIndex = cursor.getColumnIndexOrThrow("price");
      final int swapPriceIndex = cursor.getColumnIndexOrThrow("swapPrice");
      final int ratingIndex = cursor.getColumnIndexOrThrow("rating");
      final int slotIndexIndex = cursor.getColumnIndexOrThrow("slotIndex");
      final int slotIdIndex = cursor.getColumnIndexOrThrow("slotId");
      final int slotDateIndex = cursor.getColumnIndexOrThrow("slotDate");
      final int slotTitleIndex = cursor.getColumnIndexOrThrow("slotTitle");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<DailyMealItemRow> result = new ArrayList<DailyMealItemRow>(cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and the
      // loop ends after the last one.
      while (cursor.moveToNext()) {
        final DailyMealItemRow item;
        final String tmpItemId;
        tmpItemId = cursor.getString(itemIdIndex);
        final String tmpItemImageUrl;
        tmpItemImageUrl = cursor.getString(itemImageUrlIndex);
        final String tmpItemName;
        tmpItemName = cursor.getString(itemNameIndex);
        final String tmpDescription;
        tmpDescription = cursor.getString(descriptionIndex);
        final boolean tmpIsVegItem;
        tmpIsVegItem = cursor.getInt(isVegItemIndex) != 0;
        final String tmpVendorName;
        tmpVendorName = cursor.getString(vendorNameIndex);
        final String tmpPrice;
        tmpPrice = cursor.getString(priceIndex);
        final String tmpSwapPrice;
        tmpSwapPrice = cursor.getString(swapPriceIndex);
        final double tmpRating;
        tmpRating = cursor.getDouble(ratingIndex);
        final int tmpSlotIndex;
        tmpSlotIndex = cursor.getInt(slotIndexIndex);
        final String tmpSlotId;
        tmpSlotId = cursor.getString(slotIdIndex);
        final String tmpSlotDate;
        tmpSlotDate = cursor.getString(slotDateIndex);
        final String tmpSlotTitle;
        tmpSlotTitle = cursor.getString(slotTitleIndex);
        // Each row gets a new DailyMealItemRow, so the items in the list share no state.
        item = new DailyMealItemRow(tmpItemId, tmpItemImageUrl, tmpItemName, tmpDescription, tmpIsVegItem, tmpVendorName, tmpPrice, tmpSwapPrice, tmpRating, tmpSlotIndex, tmpSlotId, tmpSlotDate, tmpSlotTitle);
        result.add(item);
      }
      return result;
    }
    finally {
      // The cursor is closed before the query is released back to the pool, whether mapping
      // finished or threw.
      cursor.close();
      query.release();
    }
  }
}
