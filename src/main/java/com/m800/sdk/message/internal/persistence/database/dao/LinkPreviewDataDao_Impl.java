/*
 * Reads and writes LinkPreviewInfo rows of link_preview_info through Room. The constructor builds
 * three statement adapters for insert, delete and update, each pairing a SQL text with a bind
 * method that writes entity fields into numbered parameters. Each public write method runs one
 * adapter inside its own transaction. Reads go through queryLinkPreviewInfoByUrl, which turns each
 * cursor row back into an entity with the private converter. Lists and dates pass through
 * StringListConverter and DateConverter in both directions, so they are stored as a single string
 * and a Long.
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

import com.m800.sdk.message.internal.persistence.database.table.LinkPreviewInfo;
import com.m800.sdk.message.internal.persistence.database.typeconverter.DateConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.StringListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the link_preview_info table. Rows are keyed by url together with message_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LinkPreviewDataDao_Impl implements LinkPreviewDataDao {
    // The database that every statement and transaction here runs against. The constructor
    // receives it and keeps it.
    private final RoomDatabase __db;

    // Writes the eleven columns of one entity per row. It is shared by insert and insertList.
    private final EntityInsertionAdapter<LinkPreviewInfo> __insertionAdapterOfLinkPreviewInfo;

    // Binds only the two key fields, since the DELETE matches on url and message_id alone.
    private final EntityDeletionOrUpdateAdapter<LinkPreviewInfo> __deletionAdapterOfLinkPreviewInfo;

    // Binds all eleven columns plus the two key fields again for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<LinkPreviewInfo> __updateAdapterOfLinkPreviewInfo;

    // Converts between Date and the Long stored in created_date, in both bind and read.
    private final DateConverter __dateConverter = new DateConverter();

    // Converts the image, video and audio lists to and from one stored string each.
    private final StringListConverter __stringListConverter = new StringListConverter();

    public LinkPreviewDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLinkPreviewInfo = new EntityInsertionAdapter<LinkPreviewInfo>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means inserting a row whose url and message_id already exist
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `link_preview_info` (`url`,`message_id`,`title`,`type`,`site_name`,`description`,`image`,`video`,`audio`,`created_date`,`videoId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkPreviewInfo value) {
                // Parameter indexes must follow the column order in the SQL above: 1 url, 2
                // message_id, through 11 videoId. A null field binds SQL NULL.
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                if (value.getMessageId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessageId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getSiteName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSiteName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                // The converter's output is what gets stored. If it returns null for a list, the
                // column is NULL.
                final String _tmp = __stringListConverter.listToString(value.getImages());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                final String _tmp_1 = __stringListConverter.listToString(value.getVideos());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                final String _tmp_2 = __stringListConverter.listToString(value.getAudios());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                // created_date is stored as the Long the converter returns. A null Date becomes
                // NULL.
                final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getCreatedDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_3);
                }
                if (value.getVideoId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getVideoId());
                }
            }
        };
        this.__deletionAdapterOfLinkPreviewInfo = new EntityDeletionOrUpdateAdapter<LinkPreviewInfo>(__db) {
            @Override
            public String createQuery() {
                // Other fields of the entity play no part. Deleting an entity whose key matches no
                // row changes nothing.
                return "DELETE FROM `link_preview_info` WHERE `url` = ? AND `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkPreviewInfo value) {
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                if (value.getMessageId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessageId());
                }
            }
        };
        this.__updateAdapterOfLinkPreviewInfo = new EntityDeletionOrUpdateAdapter<LinkPreviewInfo>(__db) {
            @Override
            public String createQuery() {
                // Every column is set, including the key columns, which are written back with the
                // same values. OR REPLACE lets a conflicting row be replaced instead of making the
                // update fail.
                return "UPDATE OR REPLACE `link_preview_info` SET `url` = ?,`message_id` = ?,`title` = ?,`type` = ?,`site_name` = ?,`description` = ?,`image` = ?,`video` = ?,`audio` = ?,`created_date` = ?,`videoId` = ? WHERE `url` = ? AND `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkPreviewInfo value) {
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                if (value.getMessageId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessageId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getSiteName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSiteName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                final String _tmp = __stringListConverter.listToString(value.getImages());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                final String _tmp_1 = __stringListConverter.listToString(value.getVideos());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                final String _tmp_2 = __stringListConverter.listToString(value.getAudios());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getCreatedDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_3);
                }
                if (value.getVideoId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getVideoId());
                }
                // Parameters 12 and 13 bind the key again for the WHERE clause. With url "u" and
                // message_id "m", both positions 1 and 12 get "u", and both 2 and 13 get "m".
                if (value.getUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUrl());
                }
                if (value.getMessageId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMessageId());
                }
            }
        };

    }

    @Override
    public void insert(final LinkPreviewInfo entity) {
        // Room checks that this blocking call is not running inside a suspending transaction
        // before opening its own.
        __db.assertNotSuspendingTransaction();
        // If the write throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the change back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLinkPreviewInfo.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertList(final List<? extends LinkPreviewInfo> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so one failing row rolls back every
            // row of the call.
            __insertionAdapterOfLinkPreviewInfo.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final LinkPreviewInfo entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of deleted rows that handle returns is not passed back to the caller.
            __deletionAdapterOfLinkPreviewInfo.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(final List<? extends LinkPreviewInfo> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the DELETE once per entity, all within this single
            // transaction.
            __deletionAdapterOfLinkPreviewInfo.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final LinkPreviewInfo entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfLinkPreviewInfo.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateList(final List<? extends LinkPreviewInfo> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with insertList, every update in the list succeeds or none do.
            __updateAdapterOfLinkPreviewInfo.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LinkPreviewInfo> queryLinkPreviewInfoByUrl(final String url) {
        // Only url is matched, so the same URL stored for several messages returns one row per
        // message_id.
        final String _sql = "SELECT * FROM link_preview_info WHERE url = ?";
        // Acquiring the statement takes it from Room's pool with one argument slot. The finally
        // block below releases it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        _argIndex++;
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as-is, without copying it into memory, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized from the row count. When no row matches, an empty list is
            // returned, not null.
            final List<LinkPreviewInfo> _result = new ArrayList<LinkPreviewInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comM800SdkMessageInternalPersistenceDatabaseTableLinkPreviewInfo(_cursor));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Column indexes are looked up by name, so the column order of SELECT * does not matter. A
    // missing column throws.
    private LinkPreviewInfo __entityCursorConverter_comM800SdkMessageInternalPersistenceDatabaseTableLinkPreviewInfo(final Cursor cursor) {
        final LinkPreviewInfo _entity;
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(cursor, "site_name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(cursor, "video");
        final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(cursor, "audio");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "created_date");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
        final String _tmpUrl;
        if (cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
        } else {
            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpMessageId;
        if (cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
        } else {
            _tmpMessageId = cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
        } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
        } else {
            _tmpType = cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSiteName;
        if (cursor.isNull(_cursorIndexOfSiteName)) {
            _tmpSiteName = null;
        } else {
            _tmpSiteName = cursor.getString(_cursorIndexOfSiteName);
        }
        final String _tmpDescription;
        if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
        } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        final List<String> _tmpImages;
        final String _tmp;
        if (cursor.isNull(_cursorIndexOfImage)) {
            _tmp = null;
        } else {
            _tmp = cursor.getString(_cursorIndexOfImage);
        }
        // A NULL image column reaches the converter as null, and the list it builds from that is
        // what the entity gets.
        _tmpImages = __stringListConverter.stringToList(_tmp);
        final List<String> _tmpVideos;
        final String _tmp_1;
        if (cursor.isNull(_cursorIndexOfVideo)) {
            _tmp_1 = null;
        } else {
            _tmp_1 = cursor.getString(_cursorIndexOfVideo);
        }
        _tmpVideos = __stringListConverter.stringToList(_tmp_1);
        final List<String> _tmpAudios;
        final String _tmp_2;
        if (cursor.isNull(_cursorIndexOfAudio)) {
            _tmp_2 = null;
        } else {
            _tmp_2 = cursor.getString(_cursorIndexOfAudio);
        }
        _tmpAudios = __stringListConverter.stringToList(_tmp_2);
        final Date _tmpCreatedDate;
        final Long _tmp_3;
        if (cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
        } else {
            _tmp_3 = cursor.getLong(_cursorIndexOfCreatedDate);
        }
        // A NULL created_date reaches timestampToDate as null.
        _tmpCreatedDate = __dateConverter.timestampToDate(_tmp_3);
        final String _tmpVideoId;
        if (cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
        } else {
            _tmpVideoId = cursor.getString(_cursorIndexOfVideoId);
        }
        // Arguments must follow the constructor's parameter order, which is the same as the column
        // order of the table.
        _entity = new LinkPreviewInfo(_tmpUrl, _tmpMessageId, _tmpTitle, _tmpType, _tmpSiteName, _tmpDescription, _tmpImages, _tmpVideos, _tmpAudios, _tmpCreatedDate, _tmpVideoId);
        return _entity;
    }

    // An empty list tells Room that nothing has to be supplied from outside; both converters this
    // DAO uses are created as its own fields.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
