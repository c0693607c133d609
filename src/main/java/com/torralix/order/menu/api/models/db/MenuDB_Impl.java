/*
 * Builds the SQLite database for food counters and their menu items, and hands out a single shared
 * menu DAO. createOpenHelper wires an open callback into the configured helper factory. That
 * callback creates the two tables, validates their schema after migration, and turns on foreign
 * keys each time the database opens. clearAllTables and the invalidation tracker cover the same
 * two tables, and menuDao lazily creates one MenuDao_Impl bound to this database.
 */
package com.torralix.order.menu.api.models.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class MenuDB_Impl extends MenuDB {
  /**
   * Created lazily by menuDao(). It is volatile so that a thread reading it outside the lock sees
   * a fully constructed instance.
   */
  private volatile MenuDao _menuDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the identity hash stored in room_master_table with the first hash
    // string passed at the end of this call, so both must change together whenever the schema
    // changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(30022000) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key, imageUrl and vendorName may hold NULL, and the two tax rates are
        // required REAL values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbFoodCounter` (`id` TEXT NOT NULL, `counterName` TEXT NOT NULL, `imageUrl` TEXT, `vendorName` TEXT, `cgst` REAL NOT NULL, `sgst` REAL NOT NULL, PRIMARY KEY(`id`))");
        // counterId references DbFoodCounter.id with ON DELETE CASCADE, so deleting a counter also
        // deletes its items once onOpen has enabled foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbMenuItem` (`itemId` TEXT NOT NULL, `counterId` TEXT NOT NULL, `itemName` TEXT NOT NULL, `vegTagImageUrl` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `price` REAL NOT NULL, `shouldApplyTax` INTEGER NOT NULL, `calories` TEXT NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`counterId`) REFERENCES `DbFoodCounter`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id keeps room_master_table at a single row, because INSERT OR REPLACE
        // overwrites it on every create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"17b4cc5d4bbc9e7dcaaafeea71823756\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped, and room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `DbFoodCounter`");
        _db.execSQL("DROP TABLE IF EXISTS `DbMenuItem`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped in that
        // case.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored first. Foreign keys are then enabled, because SQLite
        // leaves them off for each new connection and the cascade on DbMenuItem depends on them.
        // The tracker is initialised before any registered callback sees the database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema of each table and compares it with what TableInfo.read
        // finds on disk. In the Column arguments, the final 1 marks a primary-key column and 0
        // marks a non-key column. Any difference throws, showing both versions.
        final HashMap<String, TableInfo.Column> _columnsDbFoodCounter = new HashMap<String, TableInfo.Column>(6);
        _columnsDbFoodCounter.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDbFoodCounter.put("counterName", new TableInfo.Column("counterName", "TEXT", true, 0));
        _columnsDbFoodCounter.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsDbFoodCounter.put("vendorName", new TableInfo.Column("vendorName", "TEXT", false, 0));
        _columnsDbFoodCounter.put("cgst", new TableInfo.Column("cgst", "REAL", true, 0));
        _columnsDbFoodCounter.put("sgst", new TableInfo.Column("sgst", "REAL", true, 0));
        // DbFoodCounter declares no foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbFoodCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbFoodCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbFoodCounter = new TableInfo("DbFoodCounter", _columnsDbFoodCounter, _foreignKeysDbFoodCounter, _indicesDbFoodCounter);
        final TableInfo _existingDbFoodCounter = TableInfo.read(_db, "DbFoodCounter");
        if (! _infoDbFoodCounter.equals(_existingDbFoodCounter)) {
          throw new IllegalStateException("Migration didn't properly handle DbFoodCounter(com.torralix.order.menu.api.models.db.DbFoodCounter).\n"
                  + " Expected:\n" + _infoDbFoodCounter + "\n"
                  + " Found:\n" + _existingDbFoodCounter);
        }
        final HashMap<String, TableInfo.Column> _columnsDbMenuItem = new HashMap<String, TableInfo.Column>(8);
        _columnsDbMenuItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1));
        _columnsDbMenuItem.put("counterId", new TableInfo.Column("counterId", "TEXT", true, 0));
        _columnsDbMenuItem.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0));
        _columnsDbMenuItem.put("vegTagImageUrl", new TableInfo.Column("vegTagImageUrl", "TEXT", true, 0));
        _columnsDbMenuItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsDbMenuItem.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsDbMenuItem.put("shouldApplyTax", new TableInfo.Column("shouldApplyTax", "INTEGER", true, 0));
        _columnsDbMenuItem.put("calories", new TableInfo.Column("calories", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbMenuItem = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key must match the CREATE statement: ON DELETE CASCADE, ON UPDATE NO ACTION,
        // and counterId mapped to id.
        _foreignKeysDbMenuItem.add(new TableInfo.ForeignKey("DbFoodCounter", "CASCADE", "NO ACTION",Arrays.asList("counterId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDbMenuItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbMenuItem = new TableInfo("DbMenuItem", _columnsDbMenuItem, _foreignKeysDbMenuItem, _indicesDbMenuItem);
        final TableInfo _existingDbMenuItem = TableInfo.read(_db, "DbMenuItem");
        if (! _infoDbMenuItem.equals(_existingDbMenuItem)) {
          throw new IllegalStateException("Migration didn't properly handle DbMenuItem(com.torralix.order.menu.api.models.db.DbMenuItem).\n"
                  + " Expected:\n" + _infoDbMenuItem + "\n"
                  + " Found:\n" + _existingDbMenuItem);
        }
      }
    }, "17b4cc5d4bbc9e7dcaaafeea71823756", "0cb6cc57a49af44418e87042d9646244");
    // The helper is built from the configured factory, using the database name and the callback
    // defined above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. Items are deleted before counters so the foreign key
    // holds at every step. If either delete throws, endTransaction in the finally block rolls both
    // back, because setTransactionSuccessful is never reached.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DbMenuItem`");
      _db.execSQL("DELETE FROM `DbFoodCounter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are tracked, so observers are notified when either one changes.
    return new InvalidationTracker(this, "DbFoodCounter","DbMenuItem");
  }

  @Override
  public MenuDao menuDao() {
    // Double-checked initialisation: after the first creation, the instance is returned without
    // locking. The second check inside the lock stops two racing threads from each creating a
    // MenuDao_Impl.
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }
}
