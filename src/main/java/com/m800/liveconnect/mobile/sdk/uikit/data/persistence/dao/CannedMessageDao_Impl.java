/*
 * Reads and writes canned_message rows as CannedMessageData objects, with every call blocking the
 * caller's thread. Each write method runs one prepared adapter call inside its own transaction.
 * Insert and update both go through bindRow, so they write the nine columns in the same order with
 * the same conversions. All three searches feed a bound query to query, which turns each cursor
 * row back into an object. The two converter instances handle the permission type and the dates in
 * both directions.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.table.CannedMessageData;
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.typeconverter.CannedMessagePermissionTypeConverter;
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.typeconverter.DateConverter;
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessagePermissionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room's implementation of CannedMessageDao. The permission type goes through
 * CannedMessagePermissionTypeConverter and the dates through DateConverter (epoch milliseconds).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CannedMessageDao_Impl implements CannedMessageDao {
  // Transactions, the prepared adapters and every query run on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CannedMessageData> __insertionAdapterOfCannedMessageData;

  // Turns the permission type into the stored text and back again.
  private final CannedMessagePermissionTypeConverter __cannedMessagePermissionTypeConverter = new CannedMessagePermissionTypeConverter();

  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<CannedMessageData> __deletionAdapterOfCannedMessageData;

  private final EntityDeletionOrUpdateAdapter<CannedMessageData> __updateAdapterOfCannedMessageData;

  private final SharedSQLiteStatement __preparedStmtOfClearCannedMessage;

  public CannedMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCannedMessageData = new EntityInsertionAdapter<CannedMessageData>(__db) {
      @Override
      public String createQuery() {
        // REPLACE, as BaseDao declares: a row with the same id is overwritten.
        return "INSERT OR REPLACE INTO `canned_message` (`id`,`service`,`permissionType`,`shortcut`,`message`,`createdBy`,`createdTime`,`updatedBy`,`updatedTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CannedMessageData value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapterOfCannedMessageData = new EntityDeletionOrUpdateAdapter<CannedMessageData>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only, so the other fields of the passed object are ignored.
        return "DELETE FROM `canned_message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CannedMessageData value) {
        // No null branch here. The id column is NOT NULL and the key of the table.
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfCannedMessageData = new EntityDeletionOrUpdateAdapter<CannedMessageData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement. The id is rewritten to the
        // same value, and the WHERE clause picks the row to change.
        return "UPDATE OR ABORT `canned_message` SET `id` = ?,`service` = ?,`permissionType` = ?,`shortcut` = ?,`message` = ?,`createdBy` = ?,`createdTime` = ?,`updatedBy` = ?,`updatedTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CannedMessageData value) {
        bindRow(stmt, value);
        // The tenth placeholder is the WHERE key. An object whose id is not in the table updates
        // no row and raises no error.
        stmt.bindString(10, value.getId());
      }
    };
    this.__preparedStmtOfClearCannedMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM canned_message";
        return _query;
      }
    };
  }

  // Binds the nine columns in table order, starting at index 1.
  private void bindRow(SupportSQLiteStatement stmt, CannedMessageData value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, value.getService());
    // The permission type is stored as the converter's string form.
    final String _tmp = __cannedMessagePermissionTypeConverter.permissionTypeToString(value.getPermissionType());
    stmt.bindString(3, _tmp);
    stmt.bindString(4, value.getShortcut());
    stmt.bindString(5, value.getMessage());
    stmt.bindString(6, value.getCreatedBy());
    // If the converter returns null, NULL is bound, and the NOT NULL createdTime column then makes
    // the write fail.
    final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getCreatedTime());
    if (_tmp_1 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp_1);
    }
    stmt.bindString(8, value.getUpdatedBy());
    final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getUpdatedTime());
    if (_tmp_2 == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, _tmp_2);
    }
  }

  @Override
  public void insert(final CannedMessageData entity) {
    // Throws if called inside a suspending transaction, because this blocking call would not run
    // on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCannedMessageData.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<? extends CannedMessageData> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row fails, the rows written before it
      // are rolled back too.
      __insertionAdapterOfCannedMessageData.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CannedMessageData entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCannedMessageData.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<? extends CannedMessageData> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its id. Ids that are not in the table are skipped without
      // error.
      __deletionAdapterOfCannedMessageData.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CannedMessageData entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCannedMessageData.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<? extends CannedMessageData> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCannedMessageData.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCannedMessage() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction. The outer finally returns it even if
    // beginTransaction itself throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCannedMessage.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearCannedMessage.release(_stmt);
    }
  }

  @Override
  public List<CannedMessageData> queryCannedMessage(final int limit) {
    // Rows are sorted by shortcut text and capped at limit. For example, limit 20 returns the
    // first 20 shortcuts in order, and SQLite treats a negative limit as no cap.
    final String _sql = "SELECT * FROM canned_message ORDER BY shortcut LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return query(_statement);
  }

  @Override
  public List<CannedMessageData> queryCannedMessageBySearchShortcut(final String keyword) {
    // The keyword is wrapped as a contains pattern, so "hi" becomes "%hi%". Rows with an empty
    // shortcut are excluded, and SQLite's LIKE ignores ASCII case by default.
    final String _sql = "SELECT * FROM canned_message WHERE shortcut != '' AND shortcut LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyword);
    return query(_statement);
  }

  @Override
  public List<CannedMessageData> queryCannedMessageBySearchMessageAndNotShortcut(
      final String keyword) {
    // This search is the complement of the shortcut search: only rows with an empty shortcut,
    // matched on message text. No row can match both searches.
    final String _sql = "SELECT * FROM canned_message WHERE shortcut == '' AND message LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyword);
    return query(_statement);
  }

  // Runs a bound query and reads every row; the pooled statement is released afterwards.
  private List<CannedMessageData> query(final RoomSQLiteQuery _statement) {
    // This is shared by all three searches and blocks like the write methods do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
      final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
      final int _cursorIndexOfShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      // The list is sized to the row count. No match gives an empty list, not null.
      final List<CannedMessageData> _result = new ArrayList<CannedMessageData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final M800CannedMessagePermissionType _tmpPermissionType = __cannedMessagePermissionTypeConverter.stringToPermissionType(_cursor.getString(_cursorIndexOfPermissionType));
        // The column is checked for NULL before reading, because getLong cannot represent a
        // missing value.
        final Long _tmpCreated = _cursor.isNull(_cursorIndexOfCreatedTime) ? null : _cursor.getLong(_cursorIndexOfCreatedTime);
        final Date _tmpCreatedTime = __dateConverter.timestampToDate(_tmpCreated);
        if (_tmpCreatedTime == null) {
          // A row whose time converts to null fails the whole query, not just that row.
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final Long _tmpUpdated = _cursor.isNull(_cursorIndexOfUpdatedTime) ? null : _cursor.getLong(_cursorIndexOfUpdatedTime);
        final Date _tmpUpdatedTime = __dateConverter.timestampToDate(_tmpUpdated);
        if (_tmpUpdatedTime == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        _result.add(new CannedMessageData(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfService),
            _tmpPermissionType,
            _cursor.getString(_cursorIndexOfShortcut),
            _cursor.getString(_cursorIndexOfMessage),
            _cursor.getString(_cursorIndexOfCreatedBy),
            _tmpCreatedTime,
            _cursor.getString(_cursorIndexOfUpdatedBy),
            _tmpUpdatedTime));
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and this happens even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The converters used here are created by this class, so the database is told that no externally
  // supplied converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
