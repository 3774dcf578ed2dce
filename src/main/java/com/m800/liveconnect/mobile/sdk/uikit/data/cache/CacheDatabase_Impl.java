/*
 * Builds the cache database declared by CacheDatabase on top of Room, with four tables of the same
 * shape: a text key, a serviceId, created and expired times as integers, and a data blob.
 * createOpenHelper wires a RoomOpenHelper that creates, drops, opens and validates those tables at
 * schema version 6. createInvalidationTracker registers the same four table names for change
 * tracking. The four DAO getters each build their implementation once, on first call, and share
 * this instance as their lock. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Each DAO field below starts null and is set at most once by its getter. volatile makes the
   * fully built instance visible to threads that return it without taking the lock.
   */
  private volatile CacheItemDao _cacheItemDao;

  private volatile ContactCacheItemDao _contactCacheItemDao;

  private volatile SpaceCacheItemDao _spaceCacheItemDao;

  private volatile RoomCacheItemDao _roomCacheItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(6) fixes the schema version at 6. The two strings after the delegate are the
    // identity hash and the legacy hash, which Room checks against the value stored in
    // room_master_table to decide whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // CacheItem is keyed on cacheKey alone, so two rows with the same cacheKey and different
        // serviceId values cannot coexist. Each of the other three tables uses a composite key
        // that includes serviceId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheItem` (`cacheKey` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`cacheKey`))");
        // For example, contactId c1 cached for services s1 and s2 gives two distinct rows here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactCacheItem` (`contactId` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`contactId`, `serviceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `space_cache` (`roomId` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`roomId`, `serviceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_cache` (`roomId` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`roomId`, `serviceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash. This string must equal the first hash passed to
        // RoomOpenHelper below, or Room rejects the stored schema on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3f4149819cae27449c4f76cf5c0777c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table survives, and the INSERT OR
        // REPLACE in createAllTables overwrites its row. Callbacks receive onDestructiveMigration
        // only after all four drops have run.
        _db.execSQL("DROP TABLE IF EXISTS `CacheItem`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactCacheItem`");
        _db.execSQL("DROP TABLE IF EXISTS `space_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `room_cache`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before any callback
        // runs, so both see the opened database through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before migration steps run; it removes FTS sync triggers from the database being
        // migrated.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table in turn and compares it with what
        // TableInfo.read finds in the file. The first mismatch returns false with both layouts in
        // the message, so later tables go unchecked. The fourth Column argument is the 1-based
        // position in the primary key, with 0 meaning the column is not part of it; here cacheKey
        // is 1 and serviceId is 0.
        final HashMap<String, TableInfo.Column> _columnsCacheItem = new HashMap<String, TableInfo.Column>(5);
        _columnsCacheItem.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheItem.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheItem.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheItem.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheItem.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheItem = new TableInfo("CacheItem", _columnsCacheItem, _foreignKeysCacheItem, _indicesCacheItem);
        final TableInfo _existingCacheItem = TableInfo.read(_db, "CacheItem");
        if (!_infoCacheItem.equals(_existingCacheItem)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheItem(com.m800.liveconnect.mobile.sdk.uikit.data.cache.CacheItem).\n"
                  + " Expected:\n" + _infoCacheItem + "\n"
                  + " Found:\n" + _existingCacheItem);
        }
        final HashMap<String, TableInfo.Column> _columnsContactCacheItem = new HashMap<String, TableInfo.Column>(5);
        _columnsContactCacheItem.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // serviceId at key position 2 makes (contactId, serviceId) the composite key, matching the
        // CREATE TABLE statement. Changing either the statement or this expectation alone makes
        // validation fail.
        _columnsContactCacheItem.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCacheItem.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCacheItem.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCacheItem.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactCacheItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactCacheItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactCacheItem = new TableInfo("ContactCacheItem", _columnsContactCacheItem, _foreignKeysContactCacheItem, _indicesContactCacheItem);
        final TableInfo _existingContactCacheItem = TableInfo.read(_db, "ContactCacheItem");
        if (!_infoContactCacheItem.equals(_existingContactCacheItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactCacheItem(com.m800.liveconnect.mobile.sdk.uikit.data.cache.ContactCacheItem).\n"
                  + " Expected:\n" + _infoContactCacheItem + "\n"
                  + " Found:\n" + _existingContactCacheItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSpaceCacheItem = new HashMap<String, TableInfo.Column>(5);
        _columnsSpaceCacheItem.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCacheItem.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCacheItem.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCacheItem.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCacheItem.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpaceCacheItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpaceCacheItem = new HashSet<TableInfo.Index>(0);
        // The check reads the table by its name, space_cache, while the message names the entity
        // class SpaceCacheItem.
        final TableInfo _infoSpaceCacheItem = new TableInfo("space_cache", _columnsSpaceCacheItem, _foreignKeysSpaceCacheItem, _indicesSpaceCacheItem);
        final TableInfo _existingSpaceCacheItem = TableInfo.read(_db, "space_cache");
        if (!_infoSpaceCacheItem.equals(_existingSpaceCacheItem)) {
          return new RoomOpenHelper.ValidationResult(false, "space_cache(com.m800.liveconnect.mobile.sdk.uikit.data.cache.SpaceCacheItem).\n"
                  + " Expected:\n" + _infoSpaceCacheItem + "\n"
                  + " Found:\n" + _existingSpaceCacheItem);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomCacheItem = new HashMap<String, TableInfo.Column>(5);
        _columnsRoomCacheItem.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCacheItem.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCacheItem.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCacheItem.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCacheItem.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomCacheItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomCacheItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomCacheItem = new TableInfo("room_cache", _columnsRoomCacheItem, _foreignKeysRoomCacheItem, _indicesRoomCacheItem);
        final TableInfo _existingRoomCacheItem = TableInfo.read(_db, "room_cache");
        if (!_infoRoomCacheItem.equals(_existingRoomCacheItem)) {
          return new RoomOpenHelper.ValidationResult(false, "room_cache(com.m800.liveconnect.mobile.sdk.uikit.data.cache.RoomCacheItem).\n"
                  + " Expected:\n" + _infoRoomCacheItem + "\n"
                  + " Found:\n" + _existingRoomCacheItem);
        }
        // Reached only when all four tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3f4149819cae27449c4f76cf5c0777c", "9af1f4b51b91ea0601176c9155e00fca");
    // The helper opens the file named by the configuration and routes create, upgrade and open
    // events through _openCallback. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views are declared. The tracker watches only
    // the four names listed, which must match the created tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CacheItem","ContactCacheItem","space_cache","room_cache");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects calls from the main thread unless the builder allowed
    // main-thread queries, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CacheItem`");
      _db.execSQL("DELETE FROM `ContactCacheItem`");
      _db.execSQL("DELETE FROM `space_cache`");
      _db.execSQL("DELETE FROM `room_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even after a failed delete. The WAL checkpoint folds logged pages into the main
      // file, and its cursor is closed at once. SQLite cannot VACUUM inside a transaction, so the
      // step is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Room uses this
    // map to check that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheItemDao.class, CacheItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactCacheItemDao.class, ContactCacheItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpaceCacheItemDao.class, SpaceCacheItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomCacheItemDao.class, RoomCacheItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both the spec set and the migration list are empty because this database declares no
    // auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public CacheItemDao cacheItemDao() {
    // Double-checked locking. The unsynchronised read serves every call after the first. The
    // second null check inside the lock stops two threads that both saw null from building two
    // instances. All four getters lock on this, so first calls to different DAOs briefly wait on
    // one another.
    if (_cacheItemDao != null) {
      return _cacheItemDao;
    } else {
      synchronized(this) {
        if(_cacheItemDao == null) {
          _cacheItemDao = new CacheItemDao_Impl(this);
        }
        return _cacheItemDao;
      }
    }
  }

  @Override
  public ContactCacheItemDao contactCacheItemDao() {
    // Same lazy pattern as cacheItemDao, building ContactCacheItemDao_Impl.
    if (_contactCacheItemDao != null) {
      return _contactCacheItemDao;
    } else {
      synchronized(this) {
        if(_contactCacheItemDao == null) {
          _contactCacheItemDao = new ContactCacheItemDao_Impl(this);
        }
        return _contactCacheItemDao;
      }
    }
  }

  @Override
  public SpaceCacheItemDao spaceCacheItemDao() {
    // Same lazy pattern, building SpaceCacheItemDao_Impl.
    if (_spaceCacheItemDao != null) {
      return _spaceCacheItemDao;
    } else {
      synchronized(this) {
        if(_spaceCacheItemDao == null) {
          _spaceCacheItemDao = new SpaceCacheItemDao_Impl(this);
        }
        return _spaceCacheItemDao;
      }
    }
  }

  @Override
  public RoomCacheItemDao roomCacheItemDao() {
    // Last of the four lazy getters. Each implementation receives this database and is reused for
    // as long as this object lives.
    if (_roomCacheItemDao != null) {
      return _roomCacheItemDao;
    } else {
      synchronized(this) {
        if(_roomCacheItemDao == null) {
          _roomCacheItemDao = new RoomCacheItemDao_Impl(this);
        }
        return _roomCacheItemDao;
      }
    }
  }
}
