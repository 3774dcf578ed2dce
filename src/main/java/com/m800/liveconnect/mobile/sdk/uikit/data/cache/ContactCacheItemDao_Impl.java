/*
 * Caches ContactCacheItem rows in a Room-managed SQLite table, where a contact is identified by
 * contactId together with serviceId, and hands each result back through a Kotlin Continuation. The
 * constructor builds the statement holders once: a replacing insert, a delete keyed on both
 * identifying columns, and bulk deletes by expiry cutoff and for the whole table. Writes go
 * through CoroutinesRoom.execute as transactions, and each wraps its SQL in its own begin,
 * mark-successful and end block, so a failure rolls back every row it touched. Reads bind their
 * arguments before dispatching and run outside a transaction with a cancellation signal. find
 * returns a single row or null, getList returns every row for one service, and deleteByIds builds
 * its SQL per call because the IN list varies in length.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactCacheItemDao_Impl implements ContactCacheItemDao {
  private final RoomDatabase db;

  // INSERT OR REPLACE overwrites any existing row whose key or unique constraint clashes with the
  // new one, so reinserting the same contact and service refreshes it.
  private final EntityInsertionAdapter<ContactCacheItem> __insertionAdapterOfContactCacheItem;

  // Removes rows matching both contactId and serviceId, so the same contactId under another
  // service is left untouched.
  private final EntityDeletionOrUpdateAdapter<ContactCacheItem> __deletionAdapterOfContactCacheItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  // Both shared statements are reused between calls, so each acquire() below is matched by
  // release() in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactCacheItemDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfContactCacheItem = new EntityInsertionAdapter<ContactCacheItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContactCacheItem` (`contactId`,`serviceId`,`createdTime`,`expiredTime`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactCacheItem value) {
        // Null strings and blobs are bound as SQL NULL; the two time fields are primitive longs
        // and are bound directly.
        if (value.getContactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceId());
        }
        stmt.bindLong(3, value.getCreatedTime());
        stmt.bindLong(4, value.getExpiredTime());
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getData());
        }
      }
    };
    this.__deletionAdapterOfContactCacheItem = new EntityDeletionOrUpdateAdapter<ContactCacheItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ContactCacheItem` WHERE `contactId` = ? AND `serviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactCacheItem value) {
        // A null contactId or serviceId binds NULL, and = NULL never matches in SQL, so such an
        // item deletes nothing and adds 0 to the count.
        if (value.getContactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceId());
        }
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with a cutoff of 500, a row with expiredTime 499 is removed
        // but one at exactly 500 is kept.
        final String _query = "DELETE FROM ContactCacheItem WHERE expiredTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactCacheItem";
        return _query;
      }
    };
  }

  // The whole list is inserted in one transaction, so a failure on any element leaves none of them
  // stored.
  @Override
  public Object insertList(final List<ContactCacheItem> caches,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfContactCacheItem.insert(caches);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ContactCacheItem[] caches,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Adds up the rows handleMultiple reports removed across the array; for example, two
        // matching items and one unknown item return 2.
        int _total = 0;
        db.beginTransaction();
        try {
          _total +=__deletionAdapterOfContactCacheItem.handleMultiple(caches);
          db.setTransactionSuccessful();
          return _total;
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
        // The cutoff is bound before the transaction opens, and the statement is returned to its
        // holder even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expiredTime);
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is 0 when nothing had
          // expired.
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
        // Removes every row for every service, and the result is the number of rows removed.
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
      final Continuation<? super ContactCacheItem> $completion) {
    final String _sql = "SELECT * FROM ContactCacheItem WHERE contactId = ? AND serviceId = ?";
    // The query object is drawn from a pool sized for 2 arguments and handed back after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    // If key or serviceId is null, NULL is bound and no row can match, so the method resolves to
    // null.
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false skips opening a transaction for this read, and the cancellation signal lets the query
    // stop when the coroutine is cancelled.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ContactCacheItem>() {
      @Override
      public ContactCacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ContactCacheItem _result;
          // Only the first matching row is turned into an item; any further rows are ignored, and
          // an empty cursor yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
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
            _result = new ContactCacheItem(_tmpContactId,_tmpServiceId,_tmpCreatedTime,_tmpExpiredTime,_tmpData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen in finally, so a column
          // lookup failure does not leak either.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final String serviceId,
      final Continuation<? super List<ContactCacheItem>> $completion) {
    // Returns every cached contact for one service; a null serviceId binds NULL and therefore
    // matches nothing.
    final String _sql = "SELECT * FROM ContactCacheItem WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ContactCacheItem>>() {
      @Override
      public List<ContactCacheItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // The list is presized to the cursor's row count. No match gives an empty list rather
          // than null.
          final List<ContactCacheItem> _result = new ArrayList<ContactCacheItem>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, including the first, is visited
          // exactly once, in cursor order.
          while(_cursor.moveToNext()) {
            final ContactCacheItem _item;
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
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
            _item = new ContactCacheItem(_tmpContactId,_tmpServiceId,_tmpCreatedTime,_tmpExpiredTime,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released only after the cursor is closed, keeping the two in a
          // fixed order on every exit path.
          _statement.release();
        }
      }
    }, $completion);
  }

  // The IN list has a caller-chosen length, so the SQL is assembled and compiled on each call
  // rather than taken from a shared statement.
  @Override
  public Object deleteByIds(final String serviceId, final List<String> contactIdList,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ContactCacheItem WHERE serviceId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND contactId in (");
        final int _inputSize = contactIdList.size();
        // Appends one comma-separated placeholder per id; with 3 ids the SQL becomes DELETE FROM
        // ContactCacheItem WHERE serviceId = ? AND contactId in (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        // serviceId always takes placeholder 1, so the ids start at 2; in the 3-id example they
        // fill placeholders 2, 3 and 4 in list order.
        int _argIndex = 1;
        if (serviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serviceId);
        }
        _argIndex = 2;
        for (String _item : contactIdList) {
          // A null id binds NULL inside the IN list, which equals no contactId, so it removes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Binding happens before the transaction begins; only the delete itself runs inside it.
        db.beginTransaction();
        try {
          // The result is the number of rows removed, so ids that are not cached for this service
          // add nothing to it.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // All columns map directly to String, long or byte[], so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
