/*
 * Reads and writes food counters and their menu items in the two SQLite tables of the shared
 * database. The constructor prepares one insert adapter per entity, a counter delete adapter, an
 * item update adapter, and three reusable SQL statements. Each write method runs its statement
 * inside a transaction on __db and commits only if no exception was thrown. Lookups bind one id
 * and map at most the first row back to an entity, or return null. getAllCountersWithItems reads
 * every counter, gives each one an empty item list keyed by counter id, and then a second query
 * fills those same lists in place.
 */
package com.torralix.order.menu.api.models.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MenuDao_Impl implements MenuDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a counter whose id already exists overwrites that row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCounterEntity;

  private final EntityInsertionAdapter __insertionAdapterOfItemEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCounterEntity;

  /**
   * Updates every column of an item row, matched by its itemId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfItemEntity;

  /**
   * Each shared statement is compiled once and then reused, between acquire and release, by its
   * delete method.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFoodCounterById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMenuItemById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFoodCounters;

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCounterEntity = new EntityInsertionAdapter<CounterEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbFoodCounter`(`id`,`counterName`,`imageUrl`,`vendorName`,`cgst`,`sgst`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CounterEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCounterName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCounterName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getVendorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVendorName());
        }
        // The tax rates are primitive doubles, so no null check is needed.
        stmt.bindDouble(5, value.getCgst());
        stmt.bindDouble(6, value.getSgst());
      }
    };
    this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbMenuItem`(`itemId`,`counterId`,`itemName`,`vegTagImageUrl`,`quantity`,`price`,`shouldApplyTax`,`calories`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }
        if (value.getCounterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCounterId());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemName());
        }
        if (value.getVegTagImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVegTagImageUrl());
        }
        stmt.bindLong(5, value.getQuantity());
        stmt.bindDouble(6, value.getPrice());
        final int _tmp;
        // The boolean is stored as an INTEGER, 1 or 0. findItem and the relation loader read any
        // non-zero value back as true.
        _tmp = value.getShouldApplyTax() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getCalories() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCalories());
        }
      }
    };
    this.__deletionAdapterOfCounterEntity = new EntityDeletionOrUpdateAdapter<CounterEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DbFoodCounter` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CounterEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE resolves a uniqueness conflict by replacing the conflicting row rather
        // than failing.
        return "UPDATE OR REPLACE `DbMenuItem` SET `itemId` = ?,`counterId` = ?,`itemName` = ?,`vegTagImageUrl` = ?,`quantity` = ?,`price` = ?,`shouldApplyTax` = ?,`calories` = ? WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }
        if (value.getCounterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCounterId());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemName());
        }
        if (value.getVegTagImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVegTagImageUrl());
        }
        stmt.bindLong(5, value.getQuantity());
        stmt.bindDouble(6, value.getPrice());
        final int _tmp;
        _tmp = value.getShouldApplyTax() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getCalories() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCalories());
        }
        // Parameter 9 is the WHERE key. It is the same itemId as parameter 1, so the update always
        // targets the row that already has this item's id.
        if (value.getItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getItemId());
        }
      }
    };
    this.__preparedStmtOfDeleteFoodCounterById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case table name still matches DbFoodCounter, because SQLite table names are
        // case-insensitive.
        final String _query = "DELETE FROM dbfoodcounter WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMenuItemById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbmenuitem WHERE itemId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFoodCounters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every counter. Their items go too, through the
        // cascade, once foreign keys are on.
        final String _query = "DELETE FROM dbfoodcounter";
        return _query;
      }
    };
  }

  @Override
  public void insertCounter(CounterEntity entity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCounterEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItem(ItemEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(ItemEntity item) {
    __db.beginTransaction();
    try {
      // handle runs the update, and a call whose itemId matches no row changes nothing.
      __updateAdapterOfItemEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCounter(String id) {
    // The shared statement is acquired before the transaction begins. It is released in the
    // finally block after endTransaction, so it is returned for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFoodCounterById.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and since "id = NULL" is never true in SQL, nothing is deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFoodCounterById.release(_stmt);
    }
  }

  @Override
  public void deleteItem(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenuItemById.acquire();
    __db.beginTransaction();
    try {
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMenuItemById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFoodCounters.acquire();
    __db.beginTransaction();
    try {
      // Only counters are deleted here, and item rows disappear through the ON DELETE CASCADE
      // foreign key.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFoodCounters.release(_stmt);
    }
  }

  @Override
  public CounterEntity findCounter(String id) {
    final String _sql = "SELECT * FROM dbfoodcounter WHERE id=?";
    // The query object is taken with one argument slot and released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCounterName = _cursor.getColumnIndexOrThrow("counterName");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfCgst = _cursor.getColumnIndexOrThrow("cgst");
      final int _cursorIndexOfSgst = _cursor.getColumnIndexOrThrow("sgst");
      final CounterEntity _result;
      // Only the first row is read. Because id is the primary key, the query returns at most one
      // row anyway.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCounterName;
        _tmpCounterName = _cursor.getString(_cursorIndexOfCounterName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        final double _tmpCgst;
        _tmpCgst = _cursor.getDouble(_cursorIndexOfCgst);
        final double _tmpSgst;
        _tmpSgst = _cursor.getDouble(_cursorIndexOfSgst);
        _result = new CounterEntity(_tmpId,_tmpCounterName,_tmpImageUrl,_tmpVendorName,_tmpCgst,_tmpSgst);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ItemEntity findItem(String id) {
    final String _sql = "SELECT * FROM dbmenuitem WHERE itemId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfCounterId = _cursor.getColumnIndexOrThrow("counterId");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfVegTagImageUrl = _cursor.getColumnIndexOrThrow("vegTagImageUrl");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfShouldApplyTax = _cursor.getColumnIndexOrThrow("shouldApplyTax");
      final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
      final ItemEntity _result;
      // itemId is the primary key, so a match yields exactly one row, and no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpCounterId;
        _tmpCounterId = _cursor.getString(_cursorIndexOfCounterId);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final String _tmpVegTagImageUrl;
        _tmpVegTagImageUrl = _cursor.getString(_cursorIndexOfVegTagImageUrl);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final boolean _tmpShouldApplyTax;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShouldApplyTax);
        // Any non-zero stored value becomes true, for example 1 maps to true and 0 to false.
        _tmpShouldApplyTax = _tmp != 0;
        final String _tmpCalories;
        _tmpCalories = _cursor.getString(_cursorIndexOfCalories);
        _result = new ItemEntity(_tmpItemId,_tmpCounterId,_tmpItemName,_tmpVegTagImageUrl,_tmpQuantity,_tmpPrice,_tmpShouldApplyTax,_tmpCalories);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CounterWithItems> getAllCountersWithItems() {
    final String _sql = "SELECT * FROM dbfoodcounter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Maps each counter id to the item list that the relation loader fills after the counter
      // loop.
      final ArrayMap<String, ArrayList<ItemEntity>> _collectionItems = new ArrayMap<String, ArrayList<ItemEntity>>();
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCounterName = _cursor.getColumnIndexOrThrow("counterName");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfCgst = _cursor.getColumnIndexOrThrow("cgst");
      final int _cursorIndexOfSgst = _cursor.getColumnIndexOrThrow("sgst");
      // The list is sized to the cursor's row count, because the loop adds exactly one entry per
      // counter row.
      final List<CounterWithItems> _result = new ArrayList<CounterWithItems>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CounterWithItems _item;
        final CounterEntity _tmpCounter;
        // A CounterEntity is built unless all six columns are NULL, in which case the counter is
        // left null.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCounterName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfVendorName) && _cursor.isNull(_cursorIndexOfCgst) && _cursor.isNull(_cursorIndexOfSgst))) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCounterName;
          _tmpCounterName = _cursor.getString(_cursorIndexOfCounterName);
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          final String _tmpVendorName;
          _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
          final double _tmpCgst;
          _tmpCgst = _cursor.getDouble(_cursorIndexOfCgst);
          final double _tmpSgst;
          _tmpSgst = _cursor.getDouble(_cursorIndexOfSgst);
          _tmpCounter = new CounterEntity(_tmpId,_tmpCounterName,_tmpImageUrl,_tmpVendorName,_tmpCgst,_tmpSgst);
        }  else  {
          _tmpCounter = null;
        }
        _item = new CounterWithItems();
        final String _tmpKey;
        // Only rows with a non-null id get an item list. The list starts empty, and the later
        // fetch adds items to this same object, so each CounterWithItems sees its items without
        // another pass.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<ItemEntity> _tmpItemsCollection = _collectionItems.get(_tmpKey);
          if (_tmpItemsCollection == null) {
            _tmpItemsCollection = new ArrayList<ItemEntity>();
            _collectionItems.put(_tmpKey, _tmpItemsCollection);
          }
          _item.setItems(_tmpItemsCollection);
        }
        _item.setCounter(_tmpCounter);
        _result.add(_item);
      }
      // Loads the items of all counters with one IN query, or with several when there are more
      // than 999 counter ids.
      __fetchRelationshipdbmenuitemAscomTorralixOrderMenuApiModelsDbItemEntity(_collectionItems);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds each DbMenuItem row to the list stored under its counterId in _map, changing the lists in
   * place and returning nothing.
   */
  private void __fetchRelationshipdbmenuitemAscomTorralixOrderMenuApiModelsDbItemEntity(ArrayMap<String, ArrayList<ItemEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no counters, the method returns without querying.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound arguments, so large key sets are loaded in chunks of 999
    if(_map.size() > 999) {
      ArrayMap<String, ArrayList<ItemEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ItemEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Splits the keys into batches and recurses on each one. For example, 2100 keys give batches
      // of 999, 999 and 102, and each batch is small enough to take the direct query path below.
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          __fetchRelationshipdbmenuitemAscomTorralixOrderMenuApiModelsDbItemEntity(_tmpInnerMap);
          // A fresh map is started for the next batch, so keys already loaded are not bound and
          // queried again.
          _tmpInnerMap = new ArrayMap<String, ArrayList<ItemEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial batch, if the key count is not a multiple of 999.
      if(_tmpIndex > 0) {
        __fetchRelationshipdbmenuitemAscomTorralixOrderMenuApiModelsDbItemEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `itemId`,`counterId`,`itemName`,`vegTagImageUrl`,`quantity`,`price`,`shouldApplyTax`,`calories` FROM `DbMenuItem` WHERE `counterId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated placeholder per key, for example "?,?,?" for three counter ids.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order, starting at index 1, to match the placeholders. The order
    // does not affect the result of an IN test.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // getColumnIndex returns -1 when the column is absent. In that case the method returns and
      // leaves every list empty.
      final int _itemKeyIndex = _cursor.getColumnIndex("counterId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfCounterId = _cursor.getColumnIndexOrThrow("counterId");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfVegTagImageUrl = _cursor.getColumnIndexOrThrow("vegTagImageUrl");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfShouldApplyTax = _cursor.getColumnIndexOrThrow("shouldApplyTax");
      final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
      while(_cursor.moveToNext()) {
        // Rows with a NULL counterId, or with a counterId not in this batch's map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<ItemEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ItemEntity _item_1;
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpCounterId;
            _tmpCounterId = _cursor.getString(_cursorIndexOfCounterId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final String _tmpVegTagImageUrl;
            _tmpVegTagImageUrl = _cursor.getString(_cursorIndexOfVegTagImageUrl);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final boolean _tmpShouldApplyTax;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShouldApplyTax);
            _tmpShouldApplyTax = _tmp != 0;
            final String _tmpCalories;
            _tmpCalories = _cursor.getString(_cursorIndexOfCalories);
            _item_1 = new ItemEntity(_tmpItemId,_tmpCounterId,_tmpItemName,_tmpVegTagImageUrl,_tmpQuantity,_tmpPrice,_tmpShouldApplyTax,_tmpCalories);
            // The item is added to the list shared with the CounterWithItems from the first query,
            // so that result now contains it.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if building an item throws partway through the rows.
      _cursor.close();
    }
  }
}
