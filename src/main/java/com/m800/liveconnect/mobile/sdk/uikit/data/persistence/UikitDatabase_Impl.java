/*
 * Opens the SQLite file behind UikitDatabase and defines its single canned_message table at schema
 * version 1. createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates
 * the table and forwards create, open and destructive-migration events to registered callbacks.
 * The invalidation tracker watches canned_message, so observers hear of writes made through the
 * DAO. getCannedMessageDao lazily builds one CannedMessageDao_Impl that shares this database.
 * clearAllTables empties the table and then compacts the file.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.dao.CannedMessageDao;
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.dao.CannedMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of UikitDatabase: one table, canned_message, at schema version 1.
 */
@SuppressWarnings("unchecked")
public final class UikitDatabase_Impl extends UikitDatabase {
  /**
   * The field is volatile so the unlocked read in getCannedMessageDao sees a fully built DAO once
   * another thread has published it.
   */
  private volatile CannedMessageDao _cannedMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate is 1. On open, RoomOpenHelper compares the hash stored in
    // room_master_table against the hashes passed after the delegate to detect a schema that does
    // not match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The permission type is stored as its value string and the two times as epoch
        // milliseconds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `canned_message` (`id` TEXT NOT NULL, `service` TEXT NOT NULL, `permissionType` TEXT NOT NULL, `shortcut` TEXT NOT NULL, `message` TEXT NOT NULL, `createdBy` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `updatedBy` TEXT NOT NULL, `updatedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This bookkeeping table holds the schema identity hash in the fixed row 42.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04a1851c6a8dc429f9d881f06072d90c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the table is dropped, each callback is told the migration destroyed data. The list
        // is null when no callbacks are registered.
        _db.execSQL("DROP TABLE IF EXISTS `canned_message`");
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
        // mDatabase is set first, so the invalidation tracker and the onOpen callbacks already see
        // the open database.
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
        // Any full-text search sync triggers are removed before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The expected shape of canned_message is compared with the shape read from the file, so
      // schema drift is caught when the database opens.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCannedMessage = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are the name, the SQL type, NOT NULL, the position in the primary
        // key (0 means not part of it), the default value and the source. Only id has position 1.
        _columnsCannedMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCannedMessage.put("service", new TableInfo.Column("service", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCannedMessage.put("permissionType", new TableInfo.Column("permissionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCannedMessage.put("shortcut", new TableInfo.Column("shortcut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCannedMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCannedMessage.put("createdBy", new TableInfo.Column("createdBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCannedMessage.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCannedMessage.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCannedMessage.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCannedMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCannedMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCannedMessage = new TableInfo("canned_message", _columnsCannedMessage, _foreignKeysCannedMessage, _indicesCannedMessage);
        final TableInfo _existingCannedMessage = TableInfo.read(_db, "canned_message");
        // Any difference in columns, foreign keys or indices fails validation. The message prints
        // the expected and found schemas side by side.
        if (!_infoCannedMessage.equals(_existingCannedMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "canned_message(com.m800.liveconnect.mobile.sdk.uikit.data.persistence.table.CannedMessageData).\n"
                  + " Expected:\n" + _infoCannedMessage + "\n"
                  + " Found:\n" + _existingCannedMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "04a1851c6a8dc429f9d881f06072d90c", "5c0f35e1c1a7b1b0a8b3c0e4a2c5d9f1");
    // The file name from the Room configuration is used. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text search shadow tables and no views, so only canned_message is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "canned_message");
  }

  @Override
  public void clearAllTables() {
    // This method blocks, so it is rejected on the main thread unless the configuration allows
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The rows are deleted but the table stays, so the schema and the identity hash survive.
      _db.execSQL("DELETE FROM `canned_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead-log pages into the main file. VACUUM runs only
      // outside an enclosing transaction, because SQLite cannot VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to the converter classes it needs, which is an empty list for
    // CannedMessageDao.
    _typeConvertersMap.put(CannedMessageDao.class, CannedMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so the spec set and the migration list are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public CannedMessageDao getCannedMessageDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check inside the lock makes sure only one instance is ever created.
    if (_cannedMessageDao != null) {
      return _cannedMessageDao;
    } else {
      synchronized(this) {
        if(_cannedMessageDao == null) {
          _cannedMessageDao = new CannedMessageDao_Impl(this);
        }
        return _cannedMessageDao;
      }
    }
  }
}
