/*
 * Stores FileData records in the `files` table of a Room database and reads them back by room id.
 * The constructor builds three statement adapters (insert-or-replace, delete, update-or-replace),
 * and each binds a FileData to positional parameters in one fixed column order. Each write method
 * runs a single adapter call inside a database transaction, so a list is written all or nothing.
 * Four converter instances are shared by the binders and the query. They turn the file type, URL
 * lists, header maps and expiry dates into stored strings or numbers and back. The query rebuilds
 * each row with the same null rules the binders use.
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

import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.message.internal.persistence.database.table.FileData;
import com.m800.sdk.message.internal.persistence.database.typeconverter.DateConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.FileTypeConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.StringListConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.StringToStringMapConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Every public method is blocking and runs on the caller's thread; each write opens its own
 * transaction, and the read does not open one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDataDao_Impl implements FileDataDao {
    // Database handed in by the constructor; all adapters are bound to it, and every method begins
    // and ends its transactions on it.
    private final RoomDatabase __db;

    // Used by insert and insertList; because its SQL is INSERT OR REPLACE, inserting a record
    // whose key values already exist overwrites that row instead of failing.
    private final EntityInsertionAdapter<FileData> __insertionAdapterOfFileData;

    // Deletes by the (file_id, message_id) pair only; the other fields of the passed record are
    // ignored.
    private final EntityDeletionOrUpdateAdapter<FileData> __deletionAdapterOfFileData;

    // Rewrites all twenty columns of the row matched by the record's own file_id and message_id.
    private final EntityDeletionOrUpdateAdapter<FileData> __updateAdapterOfFileData;

    // The four converters below are plain instances owned by this DAO and shared by all three
    // binders and the query, so stored formats match in both directions.
    private final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

    private final StringListConverter __stringListConverter = new StringListConverter();

    private final StringToStringMapConverter __stringToStringMapConverter = new StringToStringMapConverter();

    private final DateConverter __dateConverter = new DateConverter();

    // All adapters are created eagerly here, so the DAO is ready to use as soon as it is
    // constructed.
    public FileDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The binder below must fill parameters 1 to 20 in exactly the order of the column list in
        // the SQL; moving a column in one place but not the other would silently write values into
        // the wrong columns.
        this.__insertionAdapterOfFileData = new EntityInsertionAdapter<FileData>(__db) {
            @Override
            public String createQuery() {
                // Under SQLite's OR REPLACE rule, a uniqueness conflict deletes the old row before
                // inserting this one, so any column not supplied here is reset rather than kept.
                return "INSERT OR REPLACE INTO `files` (`file_id`,`message_id`,`room_id`,`path`,`thumbnail`,`type`,`name`,`mime_type`,`size`,`thumbnailSize`,`duration`,`preview_url`,`preview_url_list`,`preview_headers`,`preview_expired_at`,`download_url`,`download_url_list`,`download_headers`,`download_expired_at`,`is_private`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable field is tested first because the statement needs bindNull for a
            // missing value; a null String or Long cannot be passed to bindString or bindLong.
            @Override
            public void bind(SupportSQLiteStatement stmt, FileData value) {
                if (value.getFileID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileID());
                }
                if (value.getMessageID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessageID());
                }
                if (value.getRoomID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRoomID());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThumbnail());
                }
                // The file type is stored as the string from FileTypeConverter; if the converter
                // returns null, column 6 gets SQL NULL.
                final String _tmp = __fileTypeConverter.fileTypeToString(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMimeType());
                }
                // Size and thumbnail size are bound straight as longs with no null branch, unlike
                // duration just below, which is a nullable Long.
                stmt.bindLong(9, value.getSize());
                stmt.bindLong(10, value.getThumbnailSize());
                if (value.getDuration() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getDuration());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPreviewUrl());
                }
                // The preview URL list is flattened to one string by StringListConverter; a null
                // result becomes NULL in the column, and the query reverses it with stringToList.
                final String _tmp_1 = __stringListConverter.listToString(value.getPreviewUrlListV3());
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_1);
                }
                final String _tmp_2 = __stringToStringMapConverter.mapToString(value.getPreviewHeaders());
                if (_tmp_2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_2);
                }
                // Dates are stored as the Long from DateConverter, so a null Date, or a null
                // conversion, ends up as NULL in column 15.
                final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getPreviewExpiredAt());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_3);
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDownloadUrl());
                }
                final String _tmp_4 = __stringListConverter.listToString(value.getDownloadUrlListV3());
                if (_tmp_4 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_4);
                }
                final String _tmp_5 = __stringToStringMapConverter.mapToString(value.getDownloadHeaders());
                if (_tmp_5 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_5);
                }
                final Long _tmp_6 = __dateConverter.dateToTimestamp(value.getDownloadExpiredAt());
                if (_tmp_6 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_6);
                }
                // The three-state Boolean maps to 1 for true, 0 for false and NULL for null; the
                // query reads any non-zero value back as true.
                final Integer _tmp_7;
                if (value.isPrivate() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.isPrivate() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_7);
                }
            }
        };
        // Delete binds only the two key parameters; a record whose fileID is null binds NULL, and
        // `file_id = NULL` is never true in SQL, so no row is removed.
        this.__deletionAdapterOfFileData = new EntityDeletionOrUpdateAdapter<FileData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `files` WHERE `file_id` = ? AND `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileData value) {
                if (value.getFileID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileID());
                }
                if (value.getMessageID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessageID());
                }
            }
        };
        // This binder fills 22 parameters: 1 to 20 are the new column values in the same order as
        // the insert, and 21 and 22 are the WHERE key.
        this.__updateAdapterOfFileData = new EntityDeletionOrUpdateAdapter<FileData>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause uses the record's current ids, which are also written into the
                // SET list, so this statement cannot change a row's key; a record with new ids
                // matches no row and nothing is updated.
                return "UPDATE OR REPLACE `files` SET `file_id` = ?,`message_id` = ?,`room_id` = ?,`path` = ?,`thumbnail` = ?,`type` = ?,`name` = ?,`mime_type` = ?,`size` = ?,`thumbnailSize` = ?,`duration` = ?,`preview_url` = ?,`preview_url_list` = ?,`preview_headers` = ?,`preview_expired_at` = ?,`download_url` = ?,`download_url_list` = ?,`download_headers` = ?,`download_expired_at` = ?,`is_private` = ? WHERE `file_id` = ? AND `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileData value) {
                if (value.getFileID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileID());
                }
                if (value.getMessageID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessageID());
                }
                if (value.getRoomID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRoomID());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThumbnail());
                }
                final String _tmp = __fileTypeConverter.fileTypeToString(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMimeType());
                }
                stmt.bindLong(9, value.getSize());
                stmt.bindLong(10, value.getThumbnailSize());
                if (value.getDuration() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getDuration());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPreviewUrl());
                }
                final String _tmp_1 = __stringListConverter.listToString(value.getPreviewUrlListV3());
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_1);
                }
                final String _tmp_2 = __stringToStringMapConverter.mapToString(value.getPreviewHeaders());
                if (_tmp_2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_2);
                }
                final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getPreviewExpiredAt());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_3);
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDownloadUrl());
                }
                final String _tmp_4 = __stringListConverter.listToString(value.getDownloadUrlListV3());
                if (_tmp_4 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_4);
                }
                final String _tmp_5 = __stringToStringMapConverter.mapToString(value.getDownloadHeaders());
                if (_tmp_5 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_5);
                }
                final Long _tmp_6 = __dateConverter.dateToTimestamp(value.getDownloadExpiredAt());
                if (_tmp_6 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_6);
                }
                final Integer _tmp_7;
                if (value.isPrivate() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.isPrivate() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_7);
                }
                // The key is bound again at positions 21 and 22 for the WHERE clause. These must
                // stay the last two parameters because the SQL lists the WHERE placeholders after
                // the SET placeholders.
                if (value.getFileID() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getFileID());
                }
                if (value.getMessageID() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getMessageID());
                }
            }
        };
    }

    // Inserts one record atomically, replacing an existing row with the same key.
    @Override
    public void insert(final FileData entity) {
        // Room's guard that fails if this blocking call is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Transaction pattern shared by every write method: begin, run the adapter, mark success,
        // and always end in finally.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFileData.insert(entity);
            // The success mark is reached only if the adapter call did not throw; without it,
            // endTransaction rolls the work back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when the adapter throws, so the transaction is never left open; the
            // exception still reaches the caller.
            __db.endTransaction();
        }
    }

    // Inserts every record of the list in one transaction; if one insert throws, all of them are
    // rolled back. An empty list commits with no change.
    @Override
    public void insertList(final List<? extends FileData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFileData.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes the row keyed by the record's file_id and message_id; a missing row is not an error.
    @Override
    public void delete(final FileData entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows affected, but that count is discarded, so callers
            // cannot tell whether a row was removed.
            __deletionAdapterOfFileData.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes each record in turn inside one transaction, so either all matching rows are removed
    // or none are.
    @Override
    public void deleteList(final List<? extends FileData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFileData.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites the row whose key matches the record's ids; if no such row exists, nothing is
    // written and no error is raised.
    @Override
    public void update(final FileData entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFileData.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Updates every record in one transaction; handleMultiple runs the same update statement once
    // per element.
    @Override
    public void updateList(final List<? extends FileData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFileData.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns every record whose room_id equals the argument, in the order SQLite returns them,
    // since the SQL has no ORDER BY. An unknown room gives an empty list, not null.
    @Override
    public List<FileData> queryFilesByRoomID(final String roomID) {
        final String _sql = "SELECT * FROM files WHERE room_id = ?";
        // Takes a query object with one parameter slot from Room's pool; it must be released in
        // the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null roomID binds NULL, and `room_id = NULL` never matches in SQL, so a null argument
        // always returns an empty list rather than rows with a null room.
        if (roomID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, roomID);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the caller's thread without copying the cursor and with no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws
            // if the table lacks a column, which surfaces schema mismatches before any row is
            // read.
            final int _cursorIndexOfFileID = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
            final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfThumbnailSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailSize");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfPreviewUrlListV3 = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url_list");
            final int _cursorIndexOfPreviewHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_headers");
            final int _cursorIndexOfPreviewExpiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_expired_at");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfDownloadUrlListV3 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url_list");
            final int _cursorIndexOfDownloadHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "download_headers");
            final int _cursorIndexOfDownloadExpiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_expired_at");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            // The list is pre-sized to the cursor's row count, so the loop adds rows without
            // resizing the list.
            final List<FileData> _result = new ArrayList<FileData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileData _item;
                final String _tmpFileID;
                // Each nullable column is tested with isNull before reading, so a stored NULL
                // becomes a Java null instead of a default value.
                if (_cursor.isNull(_cursorIndexOfFileID)) {
                    _tmpFileID = null;
                } else {
                    _tmpFileID = _cursor.getString(_cursorIndexOfFileID);
                }
                final String _tmpMessageID;
                if (_cursor.isNull(_cursorIndexOfMessageID)) {
                    _tmpMessageID = null;
                } else {
                    _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                }
                final String _tmpRoomID;
                if (_cursor.isNull(_cursorIndexOfRoomID)) {
                    _tmpRoomID = null;
                } else {
                    _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                // Each converted field is read in two steps: first the raw column value, which may
                // be null, then the converter, which receives null unchanged. For example, a NULL
                // `type` column passes null to stringToFileType.
                final M800Message.FileInfo.FileType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = __fileTypeConverter.stringToFileType(_tmp);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                // Size and thumbnail size are read without an isNull check, matching the binders,
                // which always bind them as plain longs.
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final long _tmpThumbnailSize;
                _tmpThumbnailSize = _cursor.getLong(_cursorIndexOfThumbnailSize);
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final List<String> _tmpPreviewUrlListV3;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPreviewUrlListV3)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPreviewUrlListV3);
                }
                _tmpPreviewUrlListV3 = __stringListConverter.stringToList(_tmp_1);
                final Map<String, String> _tmpPreviewHeaders;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPreviewHeaders)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfPreviewHeaders);
                }
                _tmpPreviewHeaders = __stringToStringMapConverter.stringToMap(_tmp_2);
                final Date _tmpPreviewExpiredAt;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPreviewExpiredAt)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfPreviewExpiredAt);
                }
                // The stored Long goes back through the same DateConverter used when binding, so a
                // NULL column gives whatever timestampToDate returns for null.
                _tmpPreviewExpiredAt = __dateConverter.timestampToDate(_tmp_3);
                final String _tmpDownloadUrl;
                if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                    _tmpDownloadUrl = null;
                } else {
                    _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                }
                final List<String> _tmpDownloadUrlListV3;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDownloadUrlListV3)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfDownloadUrlListV3);
                }
                _tmpDownloadUrlListV3 = __stringListConverter.stringToList(_tmp_4);
                final Map<String, String> _tmpDownloadHeaders;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDownloadHeaders)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDownloadHeaders);
                }
                _tmpDownloadHeaders = __stringToStringMapConverter.stringToMap(_tmp_5);
                final Date _tmpDownloadExpiredAt;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDownloadExpiredAt)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(_cursorIndexOfDownloadExpiredAt);
                }
                _tmpDownloadExpiredAt = __dateConverter.timestampToDate(_tmp_6);
                final Boolean _tmpIsPrivate;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrivate);
                }
                // The stored integer becomes a Boolean: 0 gives false, any other number (for
                // example 1) gives true, and NULL gives null. This is the reverse of the 1/0/NULL
                // mapping used in the binders.
                _tmpIsPrivate = _tmp_7 == null ? null : _tmp_7 != 0;
                // The constructor arguments follow the same twenty-column order used by the
                // binders; swapping two arguments of the same type would compile but mix up the
                // fields.
                _item = new FileData(
                        _tmpFileID,
                        _tmpMessageID,
                        _tmpRoomID,
                        _tmpPath,
                        _tmpThumbnail,
                        _tmpType,
                        _tmpName,
                        _tmpMimeType,
                        _tmpSize,
                        _tmpThumbnailSize,
                        _tmpDuration,
                        _tmpPreviewUrl,
                        _tmpPreviewUrlListV3,
                        _tmpPreviewHeaders,
                        _tmpPreviewExpiredAt,
                        _tmpDownloadUrl,
                        _tmpDownloadUrlListV3,
                        _tmpDownloadHeaders,
                        _tmpDownloadExpiredAt,
                        _tmpIsPrivate);
                _result.add(_item);
            }
            // The finally block still runs after this return, so the cursor is closed and the
            // pooled statement released even on a normal exit.
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both steps run even if
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list, meaning the DAO needs no type converters supplied from outside; the
    // four it uses are created as fields above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
