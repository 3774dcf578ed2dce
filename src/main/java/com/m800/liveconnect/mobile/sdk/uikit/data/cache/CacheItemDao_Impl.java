/*
 * Stores, looks up and removes CacheItem rows in a Room-managed SQLite table, handing each result
 * back through a Kotlin Continuation. The constructor builds the statement holders once: an insert
 * that replaces clashing rows, a delete keyed on cacheKey alone, and two bulk deletes, one for
 * rows past a cutoff and one for the whole table. Each write runs through CoroutinesRoom.execute
 * with the transaction flag set, inside its own begin, mark-successful and end block, so an
 * exception part way rolls back the whole batch. find binds its two arguments before dispatching
 * and reads at most one row, returning null when nothing matches.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheItemDao_Impl implements CacheItemDao {
  private final RoomDatabase db;

  // Uses INSERT OR REPLACE, so a row that clashes with an existing key or unique constraint is
  // overwritten rather than raising a conflict error.
  private final EntityInsertionAdapter<CacheItem> __insertionAdapterOfCacheItem;

  // Matches rows on cacheKey only, unlike find, which also requires serviceId. So deleting an item
  // removes the row with that key whatever its serviceId.
  private final EntityDeletionOrUpdateAdapter<CacheItem> __deletionAdapterOfCacheItem;

  // Shared statements are reused across calls, so every acquire() must be paired with release(),
  // which the methods below do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CacheItemDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfCacheItem = new EntityInsertionAdapter<CacheItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CacheItem` (`cacheKey`,`serviceId`,`createdTime`,`expiredTime`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheItem value) {
        // Null text or blob fields are bound as SQL NULL instead of being passed to bindString or
        // bindBlob.
        if (value.getCacheKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheKey());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceId());
        }
        // createdTime and expiredTime come from primitive longs, so they are bound with no null
        // check.
        stmt.bindLong(3, value.getCreatedTime());
        stmt.bindLong(4, value.getExpiredTime());
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getData());
        }
      }
    };
    this.__deletionAdapterOfCacheItem = new EntityDeletionOrUpdateAdapter<CacheItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CacheItem` WHERE `cacheKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheItem value) {
        // A null key binds NULL, and cacheKey = NULL is never true in SQL, so such an item deletes
        // no row.
        if (value.getCacheKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheKey());
        }
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with a cutoff of 1000, a row with expiredTime 999 is removed
        // but one with exactly 1000 is kept.
        final String _query = "DELETE FROM CacheItem WHERE expiredTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CacheItem";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CacheItem[] caches, final Continuation<? super Unit> $completion) {
    // Passing true tells CoroutinesRoom to run the block as a transaction on the database's
    // transaction dispatcher.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the batch in one transaction makes the array all-or-nothing; without
        // setTransactionSuccessful being reached, endTransaction rolls back every row.
        db.beginTransaction();
        try {
          __insertionAdapterOfCacheItem.insert(caches);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final CacheItem[] caches, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handleMultiple returns how many rows it removed, but that count is dropped here and
          // the caller only gets Unit.
          __deletionAdapterOfCacheItem.handleMultiple(caches);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExpired(final long expiredTime,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The argument is bound before the transaction opens, and the statement goes back to its
        // holder in finally even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expiredTime);
        db.beginTransaction();
        try {
          // executeUpdateDelete yields the number of rows removed; for example, 3 expired rows
          // gives 3, and no expired rows gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object find(final String key, final String serviceId,
      final Continuation<? super CacheItem> $completion) {
    final String _sql = "SELECT * FROM CacheItem WHERE cacheKey = ? AND serviceId = ?";
    // The query object comes from a pool sized for 2 arguments and is returned to it in the
    // finally block once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    // A null serviceId or key binds NULL, which an = comparison never matches, so the lookup then
    // resolves to null.
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read; the cancellation signal lets the running
    // query stop if the coroutine is cancelled.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CacheItem>() {
      @Override
      public CacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query; getColumnIndexOrThrow fails fast
          // if the table lacks one of the expected columns.
          final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final CacheItem _result;
          // Only the first row is read; if several rows matched, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpCacheKey;
            if (_cursor.isNull(_cursorIndexOfCacheKey)) {
              _tmpCacheKey = null;
            } else {
              _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            final byte[] _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(_cursorIndexOfData);
            }
            _result = new CacheItem(_tmpCacheKey,_tmpServiceId,_tmpCreatedTime,_tmpExpiredTime,_tmpData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on success and on failure
          // alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every column maps straight to String, long or byte[], so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
