/*
 * Maps RoomPropertyData objects to and from room_property rows through three statement adapters
 * built once in the constructor. Each adapter binds the room ID, the last date as epoch
 * milliseconds through DateConverter, and the last sequence number. Each write method wraps its
 * adapter call in its own transaction, so a list write commits whole or rolls back whole. The
 * single read fills a pooled statement, reads at most the first row, and maps it back through the
 * same converter.
 */
package com.m800.sdk.message.internal.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.m800.sdk.message.internal.persistence.database.table.RoomPropertyData;
import com.m800.sdk.message.internal.persistence.database.typeconverter.DateConverter;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the room_property table, one row per room keyed by room_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomPropertyDataDao_Impl implements RoomPropertyDataDao {
    // Database that every adapter and query runs against; each DAO method begins and ends its
    // transaction on it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RoomPropertyData> __insertionAdapterOfRoomPropertyData;

    private final EntityDeletionOrUpdateAdapter<RoomPropertyData> __deletionAdapterOfRoomPropertyData;

    private final EntityDeletionOrUpdateAdapter<RoomPropertyData> __updateAdapterOfRoomPropertyData;

    // One converter instance is shared by all three binders and the cursor mapper, so written and
    // read timestamps use the same epoch-millisecond encoding.
    private final DateConverter __dateConverter = new DateConverter();

    public RoomPropertyDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoomPropertyData = new EntityInsertionAdapter<RoomPropertyData>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert with an existing room_id replace that row instead of
                // failing, so insert also acts as an upsert.
                return "INSERT OR REPLACE INTO `room_property` (`room_id`,`last_date`,`last_seq`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomPropertyData value) {
                // Positions 1 to 3 follow the column list in the query; a null room ID is bound as
                // SQL NULL so the later positions stay aligned.
                if (value.getRoomID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomID());
                }
                // A null date gives a null timestamp and is stored as NULL; a date 1000 ms after
                // the epoch is stored as 1000.
                final Long _tmp = __dateConverter.dateToTimestamp(value.getLastDate());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                // last_seq is bound with bindLong, so this column is never written as NULL.
                stmt.bindLong(3, value.getLastSeq());
            }
        };
        this.__deletionAdapterOfRoomPropertyData = new EntityDeletionOrUpdateAdapter<RoomPropertyData>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on room_id only; the other fields of the passed entity play no
                // part.
                return "DELETE FROM `room_property` WHERE `room_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomPropertyData value) {
                if (value.getRoomID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomID());
                }
            }
        };
        this.__updateAdapterOfRoomPropertyData = new EntityDeletionOrUpdateAdapter<RoomPropertyData>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `room_property` SET `room_id` = ?,`last_date` = ?,`last_seq` = ? WHERE `room_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomPropertyData value) {
                if (value.getRoomID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomID());
                }
                final Long _tmp = __dateConverter.dateToTimestamp(value.getLastDate());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                stmt.bindLong(3, value.getLastSeq());
                // Position 4 fills the WHERE clause with the same room ID as position 1, so the
                // key is rewritten with its own value and only last_date and last_seq really
                // change.
                if (value.getRoomID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRoomID());
                }
            }
        };

    }

    @Override
    public void insert(final RoomPropertyData entity) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRoomPropertyData.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertList(final List<? extends RoomPropertyData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items go in one transaction, so a failure partway rolls back the rows already
            // inserted.
            __insertionAdapterOfRoomPropertyData.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final RoomPropertyData entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the affected row count, which is dropped here, so deleting a room
            // with no row passes silently.
            __deletionAdapterOfRoomPropertyData.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(final List<? extends RoomPropertyData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is bound and run in turn inside the single transaction.
            __deletionAdapterOfRoomPropertyData.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final RoomPropertyData entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose room_id matches no row changes nothing and raises no error.
            __updateAdapterOfRoomPropertyData.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateList(final List<? extends RoomPropertyData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfRoomPropertyData.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public RoomPropertyData queryRoomPropertyByRoomID(final String roomID) {
        final String _sql = "SELECT * FROM room_property WHERE room_id = ?";
        // One argument slot is reserved; the statement goes back to the pool in finally, after the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null roomID binds NULL, and since room_id = NULL is never true in SQL, the lookup then
        // returns null.
        if (roomID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, roomID);
        }
        _argIndex++;
        __db.assertNotSuspendingTransaction();
        // Passing false reads the cursor directly instead of copying it into memory, and no
        // cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final RoomPropertyData _result;
            // Only the first row is read; with no matching row the method returns null.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comM800SdkMessageInternalPersistenceDatabaseTableRoomPropertyData(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Columns are found by name, so their order in the result does not matter; a missing column
    // makes getColumnIndexOrThrow throw.
    private RoomPropertyData __entityCursorConverter_comM800SdkMessageInternalPersistenceDatabaseTableRoomPropertyData(final Cursor cursor) {
        final RoomPropertyData _entity;
        final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "room_id");
        final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(cursor, "last_date");
        final int _cursorIndexOfLastSeq = CursorUtil.getColumnIndexOrThrow(cursor, "last_seq");
        final String _tmpRoomID;
        if (cursor.isNull(_cursorIndexOfRoomId)) {
            _tmpRoomID = null;
        } else {
            _tmpRoomID = cursor.getString(_cursorIndexOfRoomId);
        }
        final Date _tmpLastDate;
        final Long _tmp;
        if (cursor.isNull(_cursorIndexOfLastDate)) {
            _tmp = null;
        } else {
            _tmp = cursor.getLong(_cursorIndexOfLastDate);
        }
        // A NULL last_date becomes a null timestamp and hence a null Date.
        _tmpLastDate = __dateConverter.timestampToDate(_tmp);
        final long _tmpLastSeq;
        _tmpLastSeq = cursor.getLong(_cursorIndexOfLastSeq);
        _entity = new RoomPropertyData(_tmpRoomID, _tmpLastDate, _tmpLastSeq);
        return _entity;
    }

    // No converter has to be supplied from outside, since DateConverter is created directly in
    // this class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
