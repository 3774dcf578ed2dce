/*
 * Keeps cached byte payloads in the space_cache table, each keyed by a roomId and serviceId pair
 * and stamped with a created time and an expiry time. The constructor prepares four reusable
 * statements: an upsert adapter, a delete-by-key adapter and two shared delete statements. Every
 * DAO method wraps its work in a Callable and passes it to CoroutinesRoom.execute, which suspends
 * the caller and resumes the Continuation with the result. Writes run inside a database
 * transaction and reads are cancellable. The only state shared between calls is the database and
 * the prepared statements.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpaceCacheItemDao_Impl implements SpaceCacheItemDao {
  // Every adapter, shared statement, query and transaction in this class runs against this one
  // database.
  private final RoomDatabase db;

  // Reused for each insert, so the INSERT text is compiled once per adapter, not once per row.
  private final EntityInsertionAdapter<SpaceCacheItem> __insertionAdapterOfSpaceCacheItem;

  private final EntityDeletionOrUpdateAdapter<SpaceCacheItem> __deletionAdapterOfSpaceCacheItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpaceCacheItemDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSpaceCacheItem = new EntityInsertionAdapter<SpaceCacheItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing row on a unique or primary key
        // replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `space_cache` (`roomId`,`serviceId`,`createdTime`,`expiredTime`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpaceCacheItem value) {
        // Placeholders are 1-based and follow the column order of the INSERT text. A null string
        // is bound as SQL NULL and never passed to bindString.
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceId());
        }
        // The two times are primitive longs, so they are bound directly with no null branch.
        stmt.bindLong(3, value.getCreatedTime());
        stmt.bindLong(4, value.getExpiredTime());
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getData());
        }
      }
    };
    this.__deletionAdapterOfSpaceCacheItem = new EntityDeletionOrUpdateAdapter<SpaceCacheItem>(__db) {
      @Override
      public String createQuery() {
        // Both key columns must match. When a null key is bound, `= NULL` is never true in SQL, so
        // an item with a null roomId or serviceId deletes nothing.
        return "DELETE FROM `space_cache` WHERE `roomId` = ? AND `serviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpaceCacheItem value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceId());
        }
      }
    };
    // The comparison is strict. With a cutoff of 1000, a row with expiredTime 999 is removed and a
    // row with expiredTime 1000 is kept.
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM space_cache WHERE expiredTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM space_cache";
        return _query;
      }
    };
  }

  @Override
  public Object insertList(final List<SpaceCacheItem> caches,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the block as a transactional write. The explicit begin, set-successful
    // and end sequence makes the whole list commit together or roll back together.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Each element is bound and executed in turn. If one row throws, endTransaction runs
          // without the success mark, so no row in the list is kept.
          __insertionAdapterOfSpaceCacheItem.insert(caches);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SpaceCacheItem[] caches,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Each item is deleted by its key. The count of affected rows is discarded, and the
          // caller only gets Unit.
          __deletionAdapterOfSpaceCacheItem.handleMultiple(caches);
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
        // acquire hands out the shared compiled statement. The cutoff is bound before the
        // transaction opens, and the statement goes back in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expiredTime);
        db.beginTransaction();
        try {
          // The count of rows removed becomes the suspend result. For example, three expired rows
          // give 3, and none gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          // Release comes after endTransaction so the statement stays valid for as long as the
          // transaction uses it.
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
        // There are no arguments to bind. The returned count is every row the table held.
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
      final Continuation<? super SpaceCacheItem> $completion) {
    // At most one row is used, even if several rows share the key pair.
    final String _sql = "SELECT * FROM space_cache WHERE roomId =? AND serviceId =?";
    // A pooled query with room for two arguments. It must be released in the finally block of the
    // Callable, not here, because the Callable runs later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds NULL. `roomId = NULL` matches no row, so find then resumes with null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Lets cancelling the coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read that needs no transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SpaceCacheItem>() {
      @Override
      public SpaceCacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The column indexes are looked up once by name before any row is read. A missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final SpaceCacheItem _result;
          // An empty result leaves the cursor unable to move to the first row, so the caller gets
          // null instead of an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpRoomId;
            if (_cursor.isNull(_cursorIndexOfRoomId)) {
              _tmpRoomId = null;
            } else {
              _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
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
            // The constructor takes the columns in table order: roomId, serviceId, createdTime,
            // expiredTime, data.
            _result = new SpaceCacheItem(_tmpRoomId,_tmpServiceId,_tmpCreatedTime,_tmpExpiredTime,_tmpData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first. Then the query goes back to the pool, and it must not be
          // touched after that.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final String serviceId,
      final Continuation<? super List<SpaceCacheItem>> $completion) {
    // Newest entries come first, ordered by createdTime from the largest value down.
    final String _sql = "SELECT * FROM space_cache WHERE serviceId =? ORDER BY createdTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<SpaceCacheItem>>() {
      @Override
      public List<SpaceCacheItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // The list is sized to the row count, so it does not grow while it fills.
          final List<SpaceCacheItem> _result = new ArrayList<SpaceCacheItem>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row. No match gives
          // an empty list, never null.
          while(_cursor.moveToNext()) {
            final SpaceCacheItem _item;
            final String _tmpRoomId;
            if (_cursor.isNull(_cursorIndexOfRoomId)) {
              _tmpRoomId = null;
            } else {
              _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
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
            _item = new SpaceCacheItem(_tmpRoomId,_tmpServiceId,_tmpCreatedTime,_tmpExpiredTime,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This DAO needs no type converters, so the database's converter map gets an empty list for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
