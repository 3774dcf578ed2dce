/*
 * Stores, loads, rewrites and removes message rows in Room's SQLite database. Each MessageData,
 * with its optional nested parts, becomes one flat row of 138 bound parameters, and each row
 * becomes a MessageData again. Writes go through the insert, update and delete adapters or through
 * four single-purpose shared statements, and each write runs in its own transaction on the
 * RoomDatabase given to the constructor. The one read goes through a pooled query and the private
 * cursor converter. The write path binds by position in the listed column order and the read path
 * looks columns up by name. Both paths use the same converter fields and enum helpers, so anything
 * one side writes must be readable by the other.
 */
package com.m800.sdk.message.internal.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.message.internal.persistence.database.table.MessageData;
import com.m800.sdk.message.internal.persistence.database.table.CallInfoData;
import com.m800.sdk.message.internal.persistence.database.table.ChatSummaryInfoData;
import com.m800.sdk.message.internal.persistence.database.table.ContactInfoData;
import com.m800.sdk.message.internal.persistence.database.table.ForwardInfoData;
import com.m800.sdk.message.internal.persistence.database.table.ReplyInfoData;
import com.m800.sdk.message.internal.persistence.database.table.SmsInfoData;
import com.m800.sdk.message.internal.persistence.database.table.SystemInfoData;
import com.m800.sdk.message.internal.persistence.database.table.TranscriptInfoData;
import com.m800.sdk.message.internal.persistence.database.table.TranslationInfoData;
import com.m800.sdk.message.internal.persistence.database.typeconverter.DateConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.FileTypeConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.MessageInfoConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.StringListConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.StringToStringMapConverter;
import com.m800.sdk.message.internal.persistence.database.typeconverter.SystemInfoContentConverter;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Room DAO for the messages table. Rows are keyed by message_id; the call, system, sms, forward, reply, transcript, translation, contact and chat summary parts are embedded under their column prefixes, and a part whose columns are all NULL reads back as null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDataDao_Impl implements MessageDataDao {
    // The database behind every statement, query and transaction in this class. The constructor
    // builds each adapter and shared statement on this same instance, so one DAO works against
    // exactly one database.
    private final RoomDatabase __db;

    // Holds the INSERT OR REPLACE statement and binds one entity into it per insert, reusing the
    // compiled statement between calls. Because of OR REPLACE, inserting a MessageData whose
    // message_id is already stored replaces the whole stored row. Any column the new entity leaves
    // null becomes NULL and does not keep its old value.
    private final EntityInsertionAdapter<MessageData> __insertionAdapterOfMessageData;

    // Removes rows by message_id alone and reads no other field of the passed entity. A
    // MessageData that carries only the right id is enough to delete the stored row.
    private final EntityDeletionOrUpdateAdapter<MessageData> __deletionAdapterOfMessageData;

    // Rewrites all 138 columns of the row whose message_id matches the entity and binds the key a
    // second time for the WHERE clause. An entity with no stored row changes nothing, because
    // UPDATE never creates a row, unlike the insertion adapter.
    private final EntityDeletionOrUpdateAdapter<MessageData> __updateAdapterOfMessageData;

    // Shared statement for the date-cutoff purge. The holder hands out its one cached compiled
    // statement while it is free and a new one while it is in use. Every acquire must be paired
    // with a release so the cached statement becomes available again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessageBeforeDate;

    // Shared statement that replaces only the serialized link preview list of the row with a given
    // message_id and leaves every other column as stored.
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageLinkPreviewInfoByMessageID;

    // Shared statement that matches on reply_message_id, not message_id. It flags the quoted copy
    // inside every message that replies to the given id and leaves the replied-to message itself
    // untouched.
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageReplyInfoToDeletedByMessageID;

    // Shared statement that writes new quoted text and sets the edited flag in every message whose
    // reply part points at the given id. Like the deleted-flag statement, it can change any number
    // of rows, including none.
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageReplyInfoToEditedByMessageID;
    // Each converter is created once per DAO and reused by every bind and every read. The same
    // Date-to-Long mapping therefore applies on the way in and on the way out. A Date written
    // through dateToTimestamp is read back through timestampToDate for the top-level dates and for
    // the call, reply and translation dates alike.
    private final DateConverter __dateConverter = new DateConverter();

    // Turns the reply part's file type into the text stored in reply_file_type, and that text back
    // into the type. It is used only for the reply part.
    private final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

    // Serializes the structured fields to text and parses them back: link previews, advanced info,
    // prechat and email info, call history, recording and transcript events, call location details
    // and the conference map. It also maps the transcript error type to and from an integer column
    // for both the call part and the transcript part.
    private final MessageInfoConverter __messageInfoConverter = new MessageInfoConverter();

    // Stores a list of strings as one text value. It serves the reply preview URL list and the
    // room language lists of both translation parts.
    private final StringListConverter __stringListConverter = new StringListConverter();

    // Stores a string-to-string map as one text value. It serves the reply preview headers and the
    // translation and participant language maps of both translation parts.
    private final StringToStringMapConverter __stringToStringMapConverter = new StringToStringMapConverter();

    // Used only for system_content. The call part's conference map goes through the message info
    // converter instead, so the two Object maps are serialized by different code.
    private final SystemInfoContentConverter __systemInfoContentConverter = new SystemInfoContentConverter();

    // Creates all seven statement holders up front without compiling any SQL. Each holder calls
    // its createQuery only when its statement is first acquired, so building the DAO costs no
    // database work.
    public MessageDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column list in this INSERT defines the bind positions used by __bindMessageData: the
        // nth listed column takes the nth placeholder. Adding, removing or moving a column
        // therefore shifts every later bind index and every later null-filling branch by the same
        // amount.
        this.__insertionAdapterOfMessageData = new EntityInsertionAdapter<MessageData>(__db) {
            @Override
            public String createQuery() {
                // Lists 138 columns and 138 placeholders, and the two counts must stay equal.
                // Positions run from message_id at 1, through is_private at 29 and call_id at 30,
                // up to chat_summary_error_code at 138. SQLite binds by position only, so a
                // mismatch would store values under the wrong column without any error.
                return "INSERT OR REPLACE INTO `messages` (`message_id`,`room_id`,`inquiry_id`,`service_id`,`date`,`direction`,`sender_eid`,`recipient_eid`,`outgoing_status`,`content_type`,`channel_type`,`text`,`payload`,`seq`,`is_streaming`,`is_mentioned`,`is_replied`,`updated_at`,`is_updated`,`deleted_at`,`is_deleted`,`is_link_fetched`,`link_preview_info_list`,`advanced_info_list`,`prechat_info`,`email_info`,`is_pinned`,`pinned_at`,`is_private`,`call_id`,`call_type`,`call_caller`,`call_callee`,`call_duration`,`call_label`,`call_detail_history_list`,`call_status`,`call_last_response_code`,`call_bye_reason`,`call_from_cli`,`call_vn_type`,`call_virtual_number`,`call_to_trunk_number`,`call_is_recording`,`call_recording_event_list`,`call_is_transcripting`,`call_transcript_event_list`,`call_transcript_error`,`call_media_type`,`call_from_inquiry`,`call_channel`,`call_dest_type`,`call_call_party`,`call_to_idd`,`call_time`,`call_end_time`,`call_from_pstn`,`call_from_type`,`call_from_pstn_country_code`,`call_from_ip_location`,`call_to_pstn`,`call_to_type`,`call_to_pstn_country_code`,`call_to_ip_location`,`call_from_eid`,`call_to_eid`,`call_transferred_room_id`,`call_transferor_eid`,`call_transferee_eid`,`call_transfer_target_eid`,`call_conference_id`,`call_total_duration`,`call_to_conference`,`system_event_key`,`system_event_type`,`system_status`,`system_content`,`sms_sender_info`,`sms_sender`,`sms_recipient_info`,`sms_recipient`,`sms_count`,`forward_from_eid`,`forward_from_room_id`,`reply_message_id`,`reply_date`,`reply_sender_eid`,`reply_content_type`,`reply_text`,`reply_seq`,`reply_is_edited`,`reply_is_deleted`,`reply_file_id`,`reply_file_type`,`reply_file_name`,`reply_file_mime_type`,`reply_file_size`,`reply_file_duration`,`reply_file_preview_url`,`reply_file_preview_url_list`,`reply_file_preview_headers`,`reply_file_preview_expired_at`,`reply_file_download_url`,`reply_file_thumbnail`,`reply_file_count`,`reply_translation_should_translate`,`reply_translation_translation_success`,`reply_translation_translation_map`,`reply_translation_room_languages`,`reply_translation_max_room_language`,`reply_translation_participant_language_map`,`reply_translation_provider`,`reply_translation_translate_seconds`,`reply_translation_error_message`,`reply_translation_translated_time`,`reply_translation_visitor_eid`,`reply_translation_visitor_language`,`transcript_is_transcripting`,`transcript_result`,`transcript_error`,`translation_should_translate`,`translation_translation_success`,`translation_translation_map`,`translation_room_languages`,`translation_max_room_language`,`translation_participant_language_map`,`translation_provider`,`translation_translate_seconds`,`translation_error_message`,`translation_translated_time`,`translation_visitor_eid`,`translation_visitor_language`,`contact_eid`,`contact_url`,`chat_summary_result`,`chat_summary_status`,`chat_summary_type`,`chat_summary_error_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageData value) {
                // Room calls this once per entity, just before it executes the insert. On every
                // call the binder assigns a value to all 138 positions, writing NULL for absent
                // parts and absent fields. Each stored row therefore reflects only the entity
                // being written.
                __bindMessageData(stmt, value);
            }
        };
        this.__deletionAdapterOfMessageData = new EntityDeletionOrUpdateAdapter<MessageData>(__db) {
            @Override
            public String createQuery() {
                // Binds only position 1. A null message_id is bound as NULL, and because
                // message_id = NULL is never true in SQL, deleting such an entity removes no row.
                return "DELETE FROM `messages` WHERE `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageData value) {
                if (value.getMessageID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMessageID());
                }
            }
        };
        this.__updateAdapterOfMessageData = new EntityDeletionOrUpdateAdapter<MessageData>(__db) {
            @Override
            public String createQuery() {
                // The key to match goes at position 139, after the 138 new values. Because of OR
                // REPLACE, if the new values break a uniqueness rule held by a different row,
                // SQLite deletes that other row instead of failing this update.
                return "UPDATE OR REPLACE `messages` SET `message_id` = ?,`room_id` = ?,`inquiry_id` = ?,`service_id` = ?,`date` = ?,`direction` = ?,`sender_eid` = ?,`recipient_eid` = ?,`outgoing_status` = ?,`content_type` = ?,`channel_type` = ?,`text` = ?,`payload` = ?,`seq` = ?,`is_streaming` = ?,`is_mentioned` = ?,`is_replied` = ?,`updated_at` = ?,`is_updated` = ?,`deleted_at` = ?,`is_deleted` = ?,`is_link_fetched` = ?,`link_preview_info_list` = ?,`advanced_info_list` = ?,`prechat_info` = ?,`email_info` = ?,`is_pinned` = ?,`pinned_at` = ?,`is_private` = ?,`call_id` = ?,`call_type` = ?,`call_caller` = ?,`call_callee` = ?,`call_duration` = ?,`call_label` = ?,`call_detail_history_list` = ?,`call_status` = ?,`call_last_response_code` = ?,`call_bye_reason` = ?,`call_from_cli` = ?,`call_vn_type` = ?,`call_virtual_number` = ?,`call_to_trunk_number` = ?,`call_is_recording` = ?,`call_recording_event_list` = ?,`call_is_transcripting` = ?,`call_transcript_event_list` = ?,`call_transcript_error` = ?,`call_media_type` = ?,`call_from_inquiry` = ?,`call_channel` = ?,`call_dest_type` = ?,`call_call_party` = ?,`call_to_idd` = ?,`call_time` = ?,`call_end_time` = ?,`call_from_pstn` = ?,`call_from_type` = ?,`call_from_pstn_country_code` = ?,`call_from_ip_location` = ?,`call_to_pstn` = ?,`call_to_type` = ?,`call_to_pstn_country_code` = ?,`call_to_ip_location` = ?,`call_from_eid` = ?,`call_to_eid` = ?,`call_transferred_room_id` = ?,`call_transferor_eid` = ?,`call_transferee_eid` = ?,`call_transfer_target_eid` = ?,`call_conference_id` = ?,`call_total_duration` = ?,`call_to_conference` = ?,`system_event_key` = ?,`system_event_type` = ?,`system_status` = ?,`system_content` = ?,`sms_sender_info` = ?,`sms_sender` = ?,`sms_recipient_info` = ?,`sms_recipient` = ?,`sms_count` = ?,`forward_from_eid` = ?,`forward_from_room_id` = ?,`reply_message_id` = ?,`reply_date` = ?,`reply_sender_eid` = ?,`reply_content_type` = ?,`reply_text` = ?,`reply_seq` = ?,`reply_is_edited` = ?,`reply_is_deleted` = ?,`reply_file_id` = ?,`reply_file_type` = ?,`reply_file_name` = ?,`reply_file_mime_type` = ?,`reply_file_size` = ?,`reply_file_duration` = ?,`reply_file_preview_url` = ?,`reply_file_preview_url_list` = ?,`reply_file_preview_headers` = ?,`reply_file_preview_expired_at` = ?,`reply_file_download_url` = ?,`reply_file_thumbnail` = ?,`reply_file_count` = ?,`reply_translation_should_translate` = ?,`reply_translation_translation_success` = ?,`reply_translation_translation_map` = ?,`reply_translation_room_languages` = ?,`reply_translation_max_room_language` = ?,`reply_translation_participant_language_map` = ?,`reply_translation_provider` = ?,`reply_translation_translate_seconds` = ?,`reply_translation_error_message` = ?,`reply_translation_translated_time` = ?,`reply_translation_visitor_eid` = ?,`reply_translation_visitor_language` = ?,`transcript_is_transcripting` = ?,`transcript_result` = ?,`transcript_error` = ?,`translation_should_translate` = ?,`translation_translation_success` = ?,`translation_translation_map` = ?,`translation_room_languages` = ?,`translation_max_room_language` = ?,`translation_participant_language_map` = ?,`translation_provider` = ?,`translation_translate_seconds` = ?,`translation_error_message` = ?,`translation_translated_time` = ?,`translation_visitor_eid` = ?,`translation_visitor_language` = ?,`contact_eid` = ?,`contact_url` = ?,`chat_summary_result` = ?,`chat_summary_status` = ?,`chat_summary_type` = ?,`chat_summary_error_code` = ? WHERE `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageData value) {
                // The new values are bound first and the key last. Both come from the same
                // getMessageID call on the same entity, so this statement rewrites a row in place
                // and cannot move it to a different id.
                __bindMessageData(stmt, value);
                // A null id binds NULL at position 139. The WHERE clause then matches no row, so
                // updating an entity without an id changes nothing.
                if (value.getMessageID() == null) {
                    stmt.bindNull(139);
                } else {
                    stmt.bindString(139, value.getMessageID());
                }
            }
        };
        this.__preparedStmtOfDeleteMessageBeforeDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is a strict less-than. A row whose date equals the cutoff is
                // kept. A row with a NULL date is never removed, because comparing NULL with a
                // number is not true in SQL.
                return "DELETE FROM messages WHERE date < ?";
            }
        };
        this.__preparedStmtOfUpdateMessageLinkPreviewInfoByMessageID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes only link_preview_info_list. is_link_fetched and every other column keep
                // their stored values, and an id with no matching row leaves the table unchanged.
                return "UPDATE messages SET link_preview_info_list = ? WHERE message_id = ?";
            }
        };
        this.__preparedStmtOfUpdateMessageReplyInfoToDeletedByMessageID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The literal 1 is the encoding the binder uses for true, so each matching row's
                // reply part reads back with isDeleted true. Rows already flagged are rewritten
                // with the same value, and repeated calls are harmless.
                return "UPDATE messages SET reply_is_deleted = 1 WHERE reply_message_id = ?";
            }
        };
        this.__preparedStmtOfUpdateMessageReplyInfoToEditedByMessageID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new text and placeholder 2 is the quoted message id, and
                // the method below binds them in that order. A null text stores NULL in reply_text
                // while reply_is_edited still becomes 1.
                return "UPDATE messages SET reply_text = ?, reply_is_edited = 1 WHERE reply_message_id = ?";
            }
        };
    }

    // Runs the single insert in its own transaction. endTransaction in the finally block rolls
    // back whenever setTransactionSuccessful was not reached, for example when binding or
    // executing throws. When the caller already holds a transaction, this one nests inside it, and
    // its work commits only when the outer transaction does.
    @Override
    public void insert(final MessageData entity) {
        // Room's guard against running this blocking call from a coroutine context that was
        // inherited from a suspending transaction without being inside it. It throws before any
        // statement is acquired or any transaction begins.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessageData.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts the whole list in one transaction, so the batch is all or nothing: with five
    // entities, a failure on the third also rolls back the first two. The adapter inserts entities
    // in list order through INSERT OR REPLACE. Two entries with the same message_id therefore
    // leave only the later one stored. An empty list opens and commits an empty transaction.
    @Override
    public void insertList(final List<? extends MessageData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessageData.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row carrying the entity's message_id inside its own transaction. The handle call
    // returns a count of removed rows that is discarded here, so callers cannot tell whether the
    // row existed.
    @Override
    public void delete(final MessageData entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMessageData.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes each entity's row by id, in list order, within one transaction. An id that is not
    // stored, a duplicate id or a null id just matches no row. Only an exception makes the batch
    // roll back, undoing the deletions before it.
    @Override
    public void deleteList(final List<? extends MessageData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMessageData.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites every column of the stored row with the entity's values, so any field left null
    // on the entity becomes NULL in the row. The four single-column statements in this class
    // change one field without rewriting the rest. The removed-row count from handle is discarded
    // here as well.
    @Override
    public void update(final MessageData entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMessageData.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Applies the full-row update to each entity, in list order, within one transaction. An entity
    // whose id has no stored row changes nothing and does not fail the batch. A later entry with
    // the same id overwrites an earlier one.
    @Override
    public void updateList(final List<? extends MessageData> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMessageData.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Looks up one row by id and maps it with the cursor converter. The result is null when no row
    // matches, including when messageID is null, because message_id = NULL never matches in SQL.
    @Override
    public MessageData queryMessageByMessageID(final String messageID) {
        final String _sql = "SELECT * FROM messages WHERE message_id = ?";
        // Takes a query from Room's pool sized for one argument. The release in the finally block
        // returns it to the pool, after which this statement object must not be touched again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (messageID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageID);
        }
        _argIndex++;
        __db.assertNotSuspendingTransaction();
        // With maybeCopy false, the rows are read straight from the database cursor without first
        // being copied into memory. The null signal means the query cannot be cancelled from
        // outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final MessageData _result;
            // Only the first row is mapped. Rows are keyed by message_id, so at most one can
            // match, and an empty result leaves the cursor unmoved and yields null.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comM800SdkMessageInternalPersistenceDatabaseTableMessageData(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, so the result is freed before
            // the pooled query can be handed to another caller. Both happen even when mapping the
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Converts the cutoff with the same DateConverter used for the date column, so the comparison
    // is made in the stored unit. For example, a cutoff stored as 1000 removes rows whose date
    // holds 999 or less and keeps rows holding 1000.
    @Override
    public void deleteMessageBeforeDate(final Date time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageBeforeDate.acquire();
        int _argIndex = 1;
        // When the converter yields null, the parameter is bound as NULL. date < NULL matches no
        // row, so nothing is deleted.
        final Long _tmpTime = __dateConverter.dateToTimestamp(time);
        if (_tmpTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmpTime);
        }
        _argIndex++;
        // Binding happens before this try. The outer finally returns the shared statement to its
        // holder whether the delete commits, rolls back or throws.
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteMessageBeforeDate.release(_stmt);
        }
    }

    // Serializes the list with the same converter method the full-row binder uses. The stored text
    // therefore reads back through stringToLinkPreviewInfoList exactly like a value written by
    // insert. The single UPDATE runs in its own transaction, and the statement is released
    // afterwards.
    @Override
    public void updateMessageLinkPreviewInfoByMessageID(final String messageID, final List<? extends M800Message.LinkPreviewInfo> linkPreviewInfoList) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageLinkPreviewInfoByMessageID.acquire();
        int _argIndex = 1;
        // Bound at placeholder 1 because link_preview_info_list is the first placeholder in the
        // UPDATE text. The message id follows at placeholder 2, matching the WHERE clause.
        final String _tmpLinkPreviewInfoList = __messageInfoConverter.linkPreviewInfoListToString(linkPreviewInfoList);
        if (_tmpLinkPreviewInfoList == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmpLinkPreviewInfoList);
        }
        _argIndex++;
        if (messageID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageID);
        }
        _argIndex++;
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateMessageLinkPreviewInfoByMessageID.release(_stmt);
        }
    }

    // Flags the quoted copy in every message that replies to messageID, not the message itself.
    // When several messages reply to the same id, one statement updates them all. When none does,
    // nothing changes. A null id matches no row.
    @Override
    public void updateMessageReplyInfoToDeletedByMessageID(final String messageID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageReplyInfoToDeletedByMessageID.acquire();
        int _argIndex = 1;
        if (messageID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageID);
        }
        _argIndex++;
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateMessageReplyInfoToDeletedByMessageID.release(_stmt);
        }
    }

    // Copies editedText into the quoted text of every reply to messageID and sets their edited
    // flag. The original message's own text column is not changed by this method, so that must be
    // updated separately through update or insert.
    @Override
    public void updateMessageReplyInfoToEditedByMessageID(final String messageID, final String editedText) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageReplyInfoToEditedByMessageID.acquire();
        int _argIndex = 1;
        if (editedText == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, editedText);
        }
        _argIndex++;
        if (messageID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageID);
        }
        _argIndex++;
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateMessageReplyInfoToEditedByMessageID.release(_stmt);
        }
    }

    // Builds a MessageData from the cursor's current row. It reads the 29 top-level columns first
    // and then each embedded part, building a part only when at least one of its columns is
    // non-NULL. Finally it hands everything to the MessageData constructor in that constructor's
    // parameter order. The caller positions the cursor; this method neither moves nor closes it.
    private MessageData __entityCursorConverter_comM800SdkMessageInternalPersistenceDatabaseTableMessageData(final Cursor cursor) {
        final MessageData _entity;
        // Column positions are looked up by name on every call, so the physical column order of
        // the table does not matter. getColumnIndexOrThrow throws IllegalArgumentException when a
        // name is absent. Any query feeding this method must therefore return every messages
        // column, as SELECT * does.
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
        final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "room_id");
        final int _cursorIndexOfInquiryId = CursorUtil.getColumnIndexOrThrow(cursor, "inquiry_id");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "service_id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
        final int _cursorIndexOfSenderEid = CursorUtil.getColumnIndexOrThrow(cursor, "sender_eid");
        final int _cursorIndexOfRecipientEid = CursorUtil.getColumnIndexOrThrow(cursor, "recipient_eid");
        final int _cursorIndexOfOutgoingStatus = CursorUtil.getColumnIndexOrThrow(cursor, "outgoing_status");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
        final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(cursor, "channel_type");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(cursor, "seq");
        final int _cursorIndexOfIsStreaming = CursorUtil.getColumnIndexOrThrow(cursor, "is_streaming");
        final int _cursorIndexOfIsMentioned = CursorUtil.getColumnIndexOrThrow(cursor, "is_mentioned");
        final int _cursorIndexOfIsReplied = CursorUtil.getColumnIndexOrThrow(cursor, "is_replied");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "is_updated");
        final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
        final int _cursorIndexOfIsLinkFetched = CursorUtil.getColumnIndexOrThrow(cursor, "is_link_fetched");
        final int _cursorIndexOfLinkPreviewInfoList = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info_list");
        final int _cursorIndexOfAdvancedInfoList = CursorUtil.getColumnIndexOrThrow(cursor, "advanced_info_list");
        final int _cursorIndexOfPrechatInfo = CursorUtil.getColumnIndexOrThrow(cursor, "prechat_info");
        final int _cursorIndexOfEmailInfo = CursorUtil.getColumnIndexOrThrow(cursor, "email_info");
        final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(cursor, "is_pinned");
        final int _cursorIndexOfPinnedAt = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_at");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "is_private");
        final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(cursor, "call_id");
        final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
        final int _cursorIndexOfCallCaller = CursorUtil.getColumnIndexOrThrow(cursor, "call_caller");
        final int _cursorIndexOfCallCallee = CursorUtil.getColumnIndexOrThrow(cursor, "call_callee");
        final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(cursor, "call_duration");
        final int _cursorIndexOfCallLabel = CursorUtil.getColumnIndexOrThrow(cursor, "call_label");
        final int _cursorIndexOfCallDetailHistoryList = CursorUtil.getColumnIndexOrThrow(cursor, "call_detail_history_list");
        final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(cursor, "call_status");
        final int _cursorIndexOfCallLastResponseCode = CursorUtil.getColumnIndexOrThrow(cursor, "call_last_response_code");
        final int _cursorIndexOfCallByeReason = CursorUtil.getColumnIndexOrThrow(cursor, "call_bye_reason");
        final int _cursorIndexOfCallFromCli = CursorUtil.getColumnIndexOrThrow(cursor, "call_from_cli");
        final int _cursorIndexOfCallVnType = CursorUtil.getColumnIndexOrThrow(cursor, "call_vn_type");
        final int _cursorIndexOfCallVirtualNumber = CursorUtil.getColumnIndexOrThrow(cursor, "call_virtual_number");
        final int _cursorIndexOfCallToTrunkNumber = CursorUtil.getColumnIndexOrThrow(cursor, "call_to_trunk_number");
        final int _cursorIndexOfCallIsRecording = CursorUtil.getColumnIndexOrThrow(cursor, "call_is_recording");
        final int _cursorIndexOfCallRecordingEventList = CursorUtil.getColumnIndexOrThrow(cursor, "call_recording_event_list");
        final int _cursorIndexOfCallIsTranscripting = CursorUtil.getColumnIndexOrThrow(cursor, "call_is_transcripting");
        final int _cursorIndexOfCallTranscriptEventList = CursorUtil.getColumnIndexOrThrow(cursor, "call_transcript_event_list");
        final int _cursorIndexOfCallTranscriptError = CursorUtil.getColumnIndexOrThrow(cursor, "call_transcript_error");
        final int _cursorIndexOfCallMediaType = CursorUtil.getColumnIndexOrThrow(cursor, "call_media_type");
        final int _cursorIndexOfCallFromInquiry = CursorUtil.getColumnIndexOrThrow(cursor, "call_from_inquiry");
        final int _cursorIndexOfCallChannel = CursorUtil.getColumnIndexOrThrow(cursor, "call_channel");
        final int _cursorIndexOfCallDestType = CursorUtil.getColumnIndexOrThrow(cursor, "call_dest_type");
        final int _cursorIndexOfCallCallParty = CursorUtil.getColumnIndexOrThrow(cursor, "call_call_party");
        final int _cursorIndexOfCallToIdd = CursorUtil.getColumnIndexOrThrow(cursor, "call_to_idd");
        final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(cursor, "call_time");
        final int _cursorIndexOfCallEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "call_end_time");
        final int _cursorIndexOfCallFromPstn = CursorUtil.getColumnIndexOrThrow(cursor, "call_from_pstn");
        final int _cursorIndexOfCallFromType = CursorUtil.getColumnIndexOrThrow(cursor, "call_from_type");
        final int _cursorIndexOfCallFromPstnCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "call_from_pstn_country_code");
        final int _cursorIndexOfCallFromIpLocation = CursorUtil.getColumnIndexOrThrow(cursor, "call_from_ip_location");
        final int _cursorIndexOfCallToPstn = CursorUtil.getColumnIndexOrThrow(cursor, "call_to_pstn");
        final int _cursorIndexOfCallToType = CursorUtil.getColumnIndexOrThrow(cursor, "call_to_type");
        final int _cursorIndexOfCallToPstnCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "call_to_pstn_country_code");
        final int _cursorIndexOfCallToIpLocation = CursorUtil.getColumnIndexOrThrow(cursor, "call_to_ip_location");
        final int _cursorIndexOfCallFromEid = CursorUtil.getColumnIndexOrThrow(cursor, "call_from_eid");
        final int _cursorIndexOfCallToEid = CursorUtil.getColumnIndexOrThrow(cursor, "call_to_eid");
        final int _cursorIndexOfCallTransferredRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "call_transferred_room_id");
        final int _cursorIndexOfCallTransferorEid = CursorUtil.getColumnIndexOrThrow(cursor, "call_transferor_eid");
        final int _cursorIndexOfCallTransfereeEid = CursorUtil.getColumnIndexOrThrow(cursor, "call_transferee_eid");
        final int _cursorIndexOfCallTransferTargetEid = CursorUtil.getColumnIndexOrThrow(cursor, "call_transfer_target_eid");
        final int _cursorIndexOfCallConferenceId = CursorUtil.getColumnIndexOrThrow(cursor, "call_conference_id");
        final int _cursorIndexOfCallTotalDuration = CursorUtil.getColumnIndexOrThrow(cursor, "call_total_duration");
        final int _cursorIndexOfCallToConference = CursorUtil.getColumnIndexOrThrow(cursor, "call_to_conference");
        final int _cursorIndexOfSystemEventKey = CursorUtil.getColumnIndexOrThrow(cursor, "system_event_key");
        final int _cursorIndexOfSystemEventType = CursorUtil.getColumnIndexOrThrow(cursor, "system_event_type");
        final int _cursorIndexOfSystemStatus = CursorUtil.getColumnIndexOrThrow(cursor, "system_status");
        final int _cursorIndexOfSystemContent = CursorUtil.getColumnIndexOrThrow(cursor, "system_content");
        final int _cursorIndexOfSmsSenderInfo = CursorUtil.getColumnIndexOrThrow(cursor, "sms_sender_info");
        final int _cursorIndexOfSmsSender = CursorUtil.getColumnIndexOrThrow(cursor, "sms_sender");
        final int _cursorIndexOfSmsRecipientInfo = CursorUtil.getColumnIndexOrThrow(cursor, "sms_recipient_info");
        final int _cursorIndexOfSmsRecipient = CursorUtil.getColumnIndexOrThrow(cursor, "sms_recipient");
        final int _cursorIndexOfSmsCount = CursorUtil.getColumnIndexOrThrow(cursor, "sms_count");
        final int _cursorIndexOfForwardFromEid = CursorUtil.getColumnIndexOrThrow(cursor, "forward_from_eid");
        final int _cursorIndexOfForwardFromRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "forward_from_room_id");
        final int _cursorIndexOfReplyMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "reply_message_id");
        final int _cursorIndexOfReplyDate = CursorUtil.getColumnIndexOrThrow(cursor, "reply_date");
        final int _cursorIndexOfReplySenderEid = CursorUtil.getColumnIndexOrThrow(cursor, "reply_sender_eid");
        final int _cursorIndexOfReplyContentType = CursorUtil.getColumnIndexOrThrow(cursor, "reply_content_type");
        final int _cursorIndexOfReplyText = CursorUtil.getColumnIndexOrThrow(cursor, "reply_text");
        final int _cursorIndexOfReplySeq = CursorUtil.getColumnIndexOrThrow(cursor, "reply_seq");
        final int _cursorIndexOfReplyIsEdited = CursorUtil.getColumnIndexOrThrow(cursor, "reply_is_edited");
        final int _cursorIndexOfReplyIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "reply_is_deleted");
        final int _cursorIndexOfReplyFileId = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_id");
        final int _cursorIndexOfReplyFileType = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_type");
        final int _cursorIndexOfReplyFileName = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_name");
        final int _cursorIndexOfReplyFileMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_mime_type");
        final int _cursorIndexOfReplyFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_size");
        final int _cursorIndexOfReplyFileDuration = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_duration");
        final int _cursorIndexOfReplyFilePreviewUrl = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_preview_url");
        final int _cursorIndexOfReplyFilePreviewUrlList = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_preview_url_list");
        final int _cursorIndexOfReplyFilePreviewHeaders = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_preview_headers");
        final int _cursorIndexOfReplyFilePreviewExpiredAt = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_preview_expired_at");
        final int _cursorIndexOfReplyFileDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_download_url");
        final int _cursorIndexOfReplyFileThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_thumbnail");
        final int _cursorIndexOfReplyFileCount = CursorUtil.getColumnIndexOrThrow(cursor, "reply_file_count");
        final int _cursorIndexOfReplyTranslationShouldTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_should_translate");
        final int _cursorIndexOfReplyTranslationTranslationSuccess = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_translation_success");
        final int _cursorIndexOfReplyTranslationTranslationMap = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_translation_map");
        final int _cursorIndexOfReplyTranslationRoomLanguages = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_room_languages");
        final int _cursorIndexOfReplyTranslationMaxRoomLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_max_room_language");
        final int _cursorIndexOfReplyTranslationParticipantLanguageMap = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_participant_language_map");
        final int _cursorIndexOfReplyTranslationProvider = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_provider");
        final int _cursorIndexOfReplyTranslationTranslateSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_translate_seconds");
        final int _cursorIndexOfReplyTranslationErrorMessage = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_error_message");
        final int _cursorIndexOfReplyTranslationTranslatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_translated_time");
        final int _cursorIndexOfReplyTranslationVisitorEid = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_visitor_eid");
        final int _cursorIndexOfReplyTranslationVisitorLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "reply_translation_visitor_language");
        final int _cursorIndexOfTranscriptIsTranscripting = CursorUtil.getColumnIndexOrThrow(cursor, "transcript_is_transcripting");
        final int _cursorIndexOfTranscriptResult = CursorUtil.getColumnIndexOrThrow(cursor, "transcript_result");
        final int _cursorIndexOfTranscriptError = CursorUtil.getColumnIndexOrThrow(cursor, "transcript_error");
        final int _cursorIndexOfTranslationShouldTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translation_should_translate");
        final int _cursorIndexOfTranslationTranslationSuccess = CursorUtil.getColumnIndexOrThrow(cursor, "translation_translation_success");
        final int _cursorIndexOfTranslationTranslationMap = CursorUtil.getColumnIndexOrThrow(cursor, "translation_translation_map");
        final int _cursorIndexOfTranslationRoomLanguages = CursorUtil.getColumnIndexOrThrow(cursor, "translation_room_languages");
        final int _cursorIndexOfTranslationMaxRoomLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "translation_max_room_language");
        final int _cursorIndexOfTranslationParticipantLanguageMap = CursorUtil.getColumnIndexOrThrow(cursor, "translation_participant_language_map");
        final int _cursorIndexOfTranslationProvider = CursorUtil.getColumnIndexOrThrow(cursor, "translation_provider");
        final int _cursorIndexOfTranslationTranslateSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "translation_translate_seconds");
        final int _cursorIndexOfTranslationErrorMessage = CursorUtil.getColumnIndexOrThrow(cursor, "translation_error_message");
        final int _cursorIndexOfTranslationTranslatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "translation_translated_time");
        final int _cursorIndexOfTranslationVisitorEid = CursorUtil.getColumnIndexOrThrow(cursor, "translation_visitor_eid");
        final int _cursorIndexOfTranslationVisitorLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "translation_visitor_language");
        final int _cursorIndexOfContactEid = CursorUtil.getColumnIndexOrThrow(cursor, "contact_eid");
        final int _cursorIndexOfContactUrl = CursorUtil.getColumnIndexOrThrow(cursor, "contact_url");
        final int _cursorIndexOfChatSummaryResult = CursorUtil.getColumnIndexOrThrow(cursor, "chat_summary_result");
        final int _cursorIndexOfChatSummaryStatus = CursorUtil.getColumnIndexOrThrow(cursor, "chat_summary_status");
        final int _cursorIndexOfChatSummaryType = CursorUtil.getColumnIndexOrThrow(cursor, "chat_summary_type");
        final int _cursorIndexOfChatSummaryErrorCode = CursorUtil.getColumnIndexOrThrow(cursor, "chat_summary_error_code");
        final String _tmpMessageID;
        if (cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageID = null;
        } else {
            _tmpMessageID = cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpRoomID;
        if (cursor.isNull(_cursorIndexOfRoomId)) {
            _tmpRoomID = null;
        } else {
            _tmpRoomID = cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpInquiryID;
        if (cursor.isNull(_cursorIndexOfInquiryId)) {
            _tmpInquiryID = null;
        } else {
            _tmpInquiryID = cursor.getString(_cursorIndexOfInquiryId);
        }
        final String _tmpServiceID;
        if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceID = null;
        } else {
            _tmpServiceID = cursor.getString(_cursorIndexOfServiceId);
        }
        // The date column is read as a nullable Long and handed to timestampToDate, the inverse of
        // the dateToTimestamp call that wrote it. A NULL column reaches the converter as null, and
        // the converter decides the resulting Date.
        final Date _tmpDate;
        final Long _tmp;
        if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
        } else {
            _tmp = cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.timestampToDate(_tmp);
        final M800Message.Direction _tmpDirection;
        // direction has no null branch on either side: the binder always writes a name and this
        // read hands the stored text to valueOf. A row must therefore hold a name that matches a
        // Direction constant, or valueOf throws and the whole row fails to map.
        _tmpDirection = __Direction_stringToEnum(cursor.getString(_cursorIndexOfDirection));
        final String _tmpSenderEID;
        if (cursor.isNull(_cursorIndexOfSenderEid)) {
            _tmpSenderEID = null;
        } else {
            _tmpSenderEID = cursor.getString(_cursorIndexOfSenderEid);
        }
        final String _tmpRecipientEID;
        if (cursor.isNull(_cursorIndexOfRecipientEid)) {
            _tmpRecipientEID = null;
        } else {
            _tmpRecipientEID = cursor.getString(_cursorIndexOfRecipientEid);
        }
        final M800Message.OutgoingStatus _tmpOutgoingStatus;
        if (cursor.isNull(_cursorIndexOfOutgoingStatus)) {
            _tmpOutgoingStatus = null;
        } else {
            // Unlike direction, outgoing_status may be NULL. It is checked first and then read as
            // null instead of being passed to valueOf.
            _tmpOutgoingStatus = __OutgoingStatus_stringToEnum(cursor.getString(_cursorIndexOfOutgoingStatus));
        }
        final M800Message.ContentType _tmpContentType;
        // content_type is read like direction, with no null branch. The stored text must name a
        // ContentType constant, and the reply part's content type is the one that may be NULL.
        _tmpContentType = __ContentType_stringToEnum(cursor.getString(_cursorIndexOfContentType));
        final M800Message.ChannelType _tmpChannelType;
        if (cursor.isNull(_cursorIndexOfChannelType)) {
            _tmpChannelType = null;
        } else {
            _tmpChannelType = __ChannelType_stringToEnum(cursor.getString(_cursorIndexOfChannelType));
        }
        final String _tmpText;
        if (cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
        } else {
            _tmpText = cursor.getString(_cursorIndexOfText);
        }
        final String _tmpPayload;
        if (cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
        } else {
            _tmpPayload = cursor.getString(_cursorIndexOfPayload);
        }
        // seq is a boxed Long. The isNull check keeps a stored NULL as null instead of turning it
        // into a number, and the other nullable numeric columns are read the same way.
        final Long _tmpSeq;
        if (cursor.isNull(_cursorIndexOfSeq)) {
            _tmpSeq = null;
        } else {
            _tmpSeq = cursor.getLong(_cursorIndexOfSeq);
        }
        final Boolean _tmpIsStreaming;
        final Integer _tmp_1;
        if (cursor.isNull(_cursorIndexOfIsStreaming)) {
            _tmp_1 = null;
        } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfIsStreaming);
        }
        // Booleans are stored as integers. NULL reads as null, 0 reads as false and any other
        // value reads as true. A row holding 2 therefore reads as true and is written back as 1 on
        // the next update.
        _tmpIsStreaming = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsMentioned;
        final Integer _tmp_2;
        if (cursor.isNull(_cursorIndexOfIsMentioned)) {
            _tmp_2 = null;
        } else {
            _tmp_2 = cursor.getInt(_cursorIndexOfIsMentioned);
        }
        _tmpIsMentioned = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpIsReplied;
        final Integer _tmp_3;
        if (cursor.isNull(_cursorIndexOfIsReplied)) {
            _tmp_3 = null;
        } else {
            _tmp_3 = cursor.getInt(_cursorIndexOfIsReplied);
        }
        _tmpIsReplied = _tmp_3 == null ? null : _tmp_3 != 0;
        final Date _tmpUpdatedAt;
        final Long _tmp_4;
        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_4 = null;
        } else {
            _tmp_4 = cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __dateConverter.timestampToDate(_tmp_4);
        final Boolean _tmpIsUpdated;
        final Integer _tmp_5;
        if (cursor.isNull(_cursorIndexOfIsUpdated)) {
            _tmp_5 = null;
        } else {
            _tmp_5 = cursor.getInt(_cursorIndexOfIsUpdated);
        }
        _tmpIsUpdated = _tmp_5 == null ? null : _tmp_5 != 0;
        final Date _tmpDeletedAt;
        final Long _tmp_6;
        if (cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmp_6 = null;
        } else {
            _tmp_6 = cursor.getLong(_cursorIndexOfDeletedAt);
        }
        _tmpDeletedAt = __dateConverter.timestampToDate(_tmp_6);
        final Boolean _tmpIsDeleted;
        final Integer _tmp_7;
        if (cursor.isNull(_cursorIndexOfIsDeleted)) {
            _tmp_7 = null;
        } else {
            _tmp_7 = cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _tmpIsDeleted = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsLinkFetched;
        final Integer _tmp_8;
        if (cursor.isNull(_cursorIndexOfIsLinkFetched)) {
            _tmp_8 = null;
        } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfIsLinkFetched);
        }
        _tmpIsLinkFetched = _tmp_8 == null ? null : _tmp_8 != 0;
        final List<M800Message.LinkPreviewInfo> _tmpLinkPreviewInfoList;
        final String _tmp_9;
        if (cursor.isNull(_cursorIndexOfLinkPreviewInfoList)) {
            _tmp_9 = null;
        } else {
            _tmp_9 = cursor.getString(_cursorIndexOfLinkPreviewInfoList);
        }
        // The stored text is parsed by the converter method that mirrors
        // linkPreviewInfoListToString. A NULL column is passed on as null, and the converter
        // decides what list, if any, comes back.
        _tmpLinkPreviewInfoList = __messageInfoConverter.stringToLinkPreviewInfoList(_tmp_9);
        final List<M800Message.AdvancedInfo> _tmpAdvancedInfoList;
        final String _tmp_10;
        if (cursor.isNull(_cursorIndexOfAdvancedInfoList)) {
            _tmp_10 = null;
        } else {
            _tmp_10 = cursor.getString(_cursorIndexOfAdvancedInfoList);
        }
        _tmpAdvancedInfoList = __messageInfoConverter.stringToAdvancedInfoList(_tmp_10);
        final M800Message.PrechatInfo _tmpPrechatInfo;
        final String _tmp_11;
        if (cursor.isNull(_cursorIndexOfPrechatInfo)) {
            _tmp_11 = null;
        } else {
            _tmp_11 = cursor.getString(_cursorIndexOfPrechatInfo);
        }
        _tmpPrechatInfo = __messageInfoConverter.stringToPrechatInfo(_tmp_11);
        final M800Message.EmailInfo _tmpEmailInfo;
        final String _tmp_12;
        if (cursor.isNull(_cursorIndexOfEmailInfo)) {
            _tmp_12 = null;
        } else {
            _tmp_12 = cursor.getString(_cursorIndexOfEmailInfo);
        }
        _tmpEmailInfo = __messageInfoConverter.stringToEmailInfo(_tmp_12);
        final Boolean _tmpIsPinned;
        final Integer _tmp_13;
        if (cursor.isNull(_cursorIndexOfIsPinned)) {
            _tmp_13 = null;
        } else {
            _tmp_13 = cursor.getInt(_cursorIndexOfIsPinned);
        }
        _tmpIsPinned = _tmp_13 == null ? null : _tmp_13 != 0;
        final Date _tmpPinnedAt;
        final Long _tmp_14;
        if (cursor.isNull(_cursorIndexOfPinnedAt)) {
            _tmp_14 = null;
        } else {
            _tmp_14 = cursor.getLong(_cursorIndexOfPinnedAt);
        }
        _tmpPinnedAt = __dateConverter.timestampToDate(_tmp_14);
        final Boolean _tmpIsPrivate;
        final Integer _tmp_15;
        if (cursor.isNull(_cursorIndexOfIsPrivate)) {
            _tmp_15 = null;
        } else {
            _tmp_15 = cursor.getInt(_cursorIndexOfIsPrivate);
        }
        _tmpIsPrivate = _tmp_15 == null ? null : _tmp_15 != 0;
        // A message written without a call part has NULL in all 44 call columns and gets null
        // here. Because call_duration is bound from a primitive whenever a call part exists, any
        // stored call part has that column set. A CallInfoData whose other fields are all null is
        // therefore still rebuilt as an object.
        final CallInfoData _tmpCallInfo;
        if (!(cursor.isNull(_cursorIndexOfCallId) && cursor.isNull(_cursorIndexOfCallType) && cursor.isNull(_cursorIndexOfCallCaller) && cursor.isNull(_cursorIndexOfCallCallee) && cursor.isNull(_cursorIndexOfCallDuration) && cursor.isNull(_cursorIndexOfCallLabel) && cursor.isNull(_cursorIndexOfCallDetailHistoryList) && cursor.isNull(_cursorIndexOfCallStatus) && cursor.isNull(_cursorIndexOfCallLastResponseCode) && cursor.isNull(_cursorIndexOfCallByeReason) && cursor.isNull(_cursorIndexOfCallFromCli) && cursor.isNull(_cursorIndexOfCallVnType) && cursor.isNull(_cursorIndexOfCallVirtualNumber) && cursor.isNull(_cursorIndexOfCallToTrunkNumber) && cursor.isNull(_cursorIndexOfCallIsRecording) && cursor.isNull(_cursorIndexOfCallRecordingEventList) && cursor.isNull(_cursorIndexOfCallIsTranscripting) && cursor.isNull(_cursorIndexOfCallTranscriptEventList) && cursor.isNull(_cursorIndexOfCallTranscriptError) && cursor.isNull(_cursorIndexOfCallMediaType) && cursor.isNull(_cursorIndexOfCallFromInquiry) && cursor.isNull(_cursorIndexOfCallChannel) && cursor.isNull(_cursorIndexOfCallDestType) && cursor.isNull(_cursorIndexOfCallCallParty) && cursor.isNull(_cursorIndexOfCallToIdd) && cursor.isNull(_cursorIndexOfCallTime) && cursor.isNull(_cursorIndexOfCallEndTime) && cursor.isNull(_cursorIndexOfCallFromPstn) && cursor.isNull(_cursorIndexOfCallFromType) && cursor.isNull(_cursorIndexOfCallFromPstnCountryCode) && cursor.isNull(_cursorIndexOfCallFromIpLocation) && cursor.isNull(_cursorIndexOfCallToPstn) && cursor.isNull(_cursorIndexOfCallToType) && cursor.isNull(_cursorIndexOfCallToPstnCountryCode) && cursor.isNull(_cursorIndexOfCallToIpLocation) && cursor.isNull(_cursorIndexOfCallFromEid) && cursor.isNull(_cursorIndexOfCallToEid) && cursor.isNull(_cursorIndexOfCallTransferredRoomId) && cursor.isNull(_cursorIndexOfCallTransferorEid) && cursor.isNull(_cursorIndexOfCallTransfereeEid) && cursor.isNull(_cursorIndexOfCallTransferTargetEid) && cursor.isNull(_cursorIndexOfCallConferenceId) && cursor.isNull(_cursorIndexOfCallTotalDuration) && cursor.isNull(_cursorIndexOfCallToConference))) {
            final String _tmpCallId_1;
            if (cursor.isNull(_cursorIndexOfCallId)) {
                _tmpCallId_1 = null;
            } else {
                _tmpCallId_1 = cursor.getString(_cursorIndexOfCallId);
            }
            final String _tmpCallType_1;
            if (cursor.isNull(_cursorIndexOfCallType)) {
                _tmpCallType_1 = null;
            } else {
                _tmpCallType_1 = cursor.getString(_cursorIndexOfCallType);
            }
            final String _tmpCaller_1;
            if (cursor.isNull(_cursorIndexOfCallCaller)) {
                _tmpCaller_1 = null;
            } else {
                _tmpCaller_1 = cursor.getString(_cursorIndexOfCallCaller);
            }
            final String _tmpCallee_1;
            if (cursor.isNull(_cursorIndexOfCallCallee)) {
                _tmpCallee_1 = null;
            } else {
                _tmpCallee_1 = cursor.getString(_cursorIndexOfCallCallee);
            }
            // call_duration maps to a primitive int and is read without a NULL check. For a
            // present call part the binder always writes a value, so this column is set whenever
            // the branch runs on a row written by this class.
            final int _tmpCallDuration_1;
            _tmpCallDuration_1 = cursor.getInt(_cursorIndexOfCallDuration);
            final String _tmpCallLabel_1;
            if (cursor.isNull(_cursorIndexOfCallLabel)) {
                _tmpCallLabel_1 = null;
            } else {
                _tmpCallLabel_1 = cursor.getString(_cursorIndexOfCallLabel);
            }
            final List<M800Message.CallInfo> _tmpDetailHistoryList_1;
            final String _tmp_16;
            if (cursor.isNull(_cursorIndexOfCallDetailHistoryList)) {
                _tmp_16 = null;
            } else {
                _tmp_16 = cursor.getString(_cursorIndexOfCallDetailHistoryList);
            }
            _tmpDetailHistoryList_1 = __messageInfoConverter.stringToCallInfoList(_tmp_16);
            final String _tmpStatus_1;
            if (cursor.isNull(_cursorIndexOfCallStatus)) {
                _tmpStatus_1 = null;
            } else {
                _tmpStatus_1 = cursor.getString(_cursorIndexOfCallStatus);
            }
            final String _tmpLastResponseCode_1;
            if (cursor.isNull(_cursorIndexOfCallLastResponseCode)) {
                _tmpLastResponseCode_1 = null;
            } else {
                _tmpLastResponseCode_1 = cursor.getString(_cursorIndexOfCallLastResponseCode);
            }
            final String _tmpByeReason_1;
            if (cursor.isNull(_cursorIndexOfCallByeReason)) {
                _tmpByeReason_1 = null;
            } else {
                _tmpByeReason_1 = cursor.getString(_cursorIndexOfCallByeReason);
            }
            final String _tmpFromCLI_1;
            if (cursor.isNull(_cursorIndexOfCallFromCli)) {
                _tmpFromCLI_1 = null;
            } else {
                _tmpFromCLI_1 = cursor.getString(_cursorIndexOfCallFromCli);
            }
            final String _tmpVnType_1;
            if (cursor.isNull(_cursorIndexOfCallVnType)) {
                _tmpVnType_1 = null;
            } else {
                _tmpVnType_1 = cursor.getString(_cursorIndexOfCallVnType);
            }
            final String _tmpVirtualNumber_1;
            if (cursor.isNull(_cursorIndexOfCallVirtualNumber)) {
                _tmpVirtualNumber_1 = null;
            } else {
                _tmpVirtualNumber_1 = cursor.getString(_cursorIndexOfCallVirtualNumber);
            }
            final String _tmpToTrunkNumber_1;
            if (cursor.isNull(_cursorIndexOfCallToTrunkNumber)) {
                _tmpToTrunkNumber_1 = null;
            } else {
                _tmpToTrunkNumber_1 = cursor.getString(_cursorIndexOfCallToTrunkNumber);
            }
            final Boolean _tmpIsRecording_1;
            final Integer _tmp_17;
            if (cursor.isNull(_cursorIndexOfCallIsRecording)) {
                _tmp_17 = null;
            } else {
                _tmp_17 = cursor.getInt(_cursorIndexOfCallIsRecording);
            }
            _tmpIsRecording_1 = _tmp_17 == null ? null : _tmp_17 != 0;
            final List<M800Message.CallRecordingEvent> _tmpRecordingEventList_1;
            final String _tmp_18;
            if (cursor.isNull(_cursorIndexOfCallRecordingEventList)) {
                _tmp_18 = null;
            } else {
                _tmp_18 = cursor.getString(_cursorIndexOfCallRecordingEventList);
            }
            _tmpRecordingEventList_1 = __messageInfoConverter.stringToRecordingEventList(_tmp_18);
            final Boolean _tmpIsTranscripting_1;
            final Integer _tmp_19;
            if (cursor.isNull(_cursorIndexOfCallIsTranscripting)) {
                _tmp_19 = null;
            } else {
                _tmp_19 = cursor.getInt(_cursorIndexOfCallIsTranscripting);
            }
            _tmpIsTranscripting_1 = _tmp_19 == null ? null : _tmp_19 != 0;
            final List<M800Message.CallTranscriptEvent> _tmpTranscriptEventList_1;
            final String _tmp_20;
            if (cursor.isNull(_cursorIndexOfCallTranscriptEventList)) {
                _tmp_20 = null;
            } else {
                _tmp_20 = cursor.getString(_cursorIndexOfCallTranscriptEventList);
            }
            _tmpTranscriptEventList_1 = __messageInfoConverter.stringToTranscriptEventList(_tmp_20);
            final M800Message.TranscriptErrorType _tmpTranscriptError_1;
            final Integer _tmp_21;
            if (cursor.isNull(_cursorIndexOfCallTranscriptError)) {
                _tmp_21 = null;
            } else {
                _tmp_21 = cursor.getInt(_cursorIndexOfCallTranscriptError);
            }
            // The transcript error is stored as an integer that the converter maps to
            // TranscriptErrorType. A NULL column is passed as null, and the same conversion is
            // used for the transcript part further down.
            _tmpTranscriptError_1 = __messageInfoConverter.intToTranscriptErrorType(_tmp_21);
            final String _tmpMediaType_1;
            if (cursor.isNull(_cursorIndexOfCallMediaType)) {
                _tmpMediaType_1 = null;
            } else {
                _tmpMediaType_1 = cursor.getString(_cursorIndexOfCallMediaType);
            }
            final Boolean _tmpFromInquiry_1;
            final Integer _tmp_22;
            if (cursor.isNull(_cursorIndexOfCallFromInquiry)) {
                _tmp_22 = null;
            } else {
                _tmp_22 = cursor.getInt(_cursorIndexOfCallFromInquiry);
            }
            _tmpFromInquiry_1 = _tmp_22 == null ? null : _tmp_22 != 0;
            final String _tmpChannel_1;
            if (cursor.isNull(_cursorIndexOfCallChannel)) {
                _tmpChannel_1 = null;
            } else {
                _tmpChannel_1 = cursor.getString(_cursorIndexOfCallChannel);
            }
            final String _tmpDestType_1;
            if (cursor.isNull(_cursorIndexOfCallDestType)) {
                _tmpDestType_1 = null;
            } else {
                _tmpDestType_1 = cursor.getString(_cursorIndexOfCallDestType);
            }
            final String _tmpCalledParty_1;
            if (cursor.isNull(_cursorIndexOfCallCallParty)) {
                _tmpCalledParty_1 = null;
            } else {
                _tmpCalledParty_1 = cursor.getString(_cursorIndexOfCallCallParty);
            }
            final String _tmpToIdd_1;
            if (cursor.isNull(_cursorIndexOfCallToIdd)) {
                _tmpToIdd_1 = null;
            } else {
                _tmpToIdd_1 = cursor.getString(_cursorIndexOfCallToIdd);
            }
            final Date _tmpCallTime_1;
            final Long _tmp_23;
            if (cursor.isNull(_cursorIndexOfCallTime)) {
                _tmp_23 = null;
            } else {
                _tmp_23 = cursor.getLong(_cursorIndexOfCallTime);
            }
            _tmpCallTime_1 = __dateConverter.timestampToDate(_tmp_23);
            final Date _tmpCallEndTime_1;
            final Long _tmp_24;
            if (cursor.isNull(_cursorIndexOfCallEndTime)) {
                _tmp_24 = null;
            } else {
                _tmp_24 = cursor.getLong(_cursorIndexOfCallEndTime);
            }
            _tmpCallEndTime_1 = __dateConverter.timestampToDate(_tmp_24);
            final String _tmpFromPstn_1;
            if (cursor.isNull(_cursorIndexOfCallFromPstn)) {
                _tmpFromPstn_1 = null;
            } else {
                _tmpFromPstn_1 = cursor.getString(_cursorIndexOfCallFromPstn);
            }
            final String _tmpFromType_1;
            if (cursor.isNull(_cursorIndexOfCallFromType)) {
                _tmpFromType_1 = null;
            } else {
                _tmpFromType_1 = cursor.getString(_cursorIndexOfCallFromType);
            }
            final String _tmpFromPstnCountryCode_1;
            if (cursor.isNull(_cursorIndexOfCallFromPstnCountryCode)) {
                _tmpFromPstnCountryCode_1 = null;
            } else {
                _tmpFromPstnCountryCode_1 = cursor.getString(_cursorIndexOfCallFromPstnCountryCode);
            }
            final M800Message.CallLocationDetail _tmpFromIPLocation_1;
            final String _tmp_25;
            if (cursor.isNull(_cursorIndexOfCallFromIpLocation)) {
                _tmp_25 = null;
            } else {
                _tmp_25 = cursor.getString(_cursorIndexOfCallFromIpLocation);
            }
            // The caller's and callee's IP locations are stored as serialized text, and each is
            // parsed separately by the same converter method.
            _tmpFromIPLocation_1 = __messageInfoConverter.stringToLocationDetail(_tmp_25);
            final String _tmpToPstn_1;
            if (cursor.isNull(_cursorIndexOfCallToPstn)) {
                _tmpToPstn_1 = null;
            } else {
                _tmpToPstn_1 = cursor.getString(_cursorIndexOfCallToPstn);
            }
            final String _tmpToType_1;
            if (cursor.isNull(_cursorIndexOfCallToType)) {
                _tmpToType_1 = null;
            } else {
                _tmpToType_1 = cursor.getString(_cursorIndexOfCallToType);
            }
            final String _tmpToPstnCountryCode_1;
            if (cursor.isNull(_cursorIndexOfCallToPstnCountryCode)) {
                _tmpToPstnCountryCode_1 = null;
            } else {
                _tmpToPstnCountryCode_1 = cursor.getString(_cursorIndexOfCallToPstnCountryCode);
            }
            final M800Message.CallLocationDetail _tmpToIPLocation_1;
            final String _tmp_26;
            if (cursor.isNull(_cursorIndexOfCallToIpLocation)) {
                _tmp_26 = null;
            } else {
                _tmp_26 = cursor.getString(_cursorIndexOfCallToIpLocation);
            }
            _tmpToIPLocation_1 = __messageInfoConverter.stringToLocationDetail(_tmp_26);
            final String _tmpFromEid_1;
            if (cursor.isNull(_cursorIndexOfCallFromEid)) {
                _tmpFromEid_1 = null;
            } else {
                _tmpFromEid_1 = cursor.getString(_cursorIndexOfCallFromEid);
            }
            final String _tmpToEid_1;
            if (cursor.isNull(_cursorIndexOfCallToEid)) {
                _tmpToEid_1 = null;
            } else {
                _tmpToEid_1 = cursor.getString(_cursorIndexOfCallToEid);
            }
            final String _tmpTransferredRoomId_1;
            if (cursor.isNull(_cursorIndexOfCallTransferredRoomId)) {
                _tmpTransferredRoomId_1 = null;
            } else {
                _tmpTransferredRoomId_1 = cursor.getString(_cursorIndexOfCallTransferredRoomId);
            }
            final String _tmpTransferorEid_1;
            if (cursor.isNull(_cursorIndexOfCallTransferorEid)) {
                _tmpTransferorEid_1 = null;
            } else {
                _tmpTransferorEid_1 = cursor.getString(_cursorIndexOfCallTransferorEid);
            }
            final String _tmpTransfereeEid_1;
            if (cursor.isNull(_cursorIndexOfCallTransfereeEid)) {
                _tmpTransfereeEid_1 = null;
            } else {
                _tmpTransfereeEid_1 = cursor.getString(_cursorIndexOfCallTransfereeEid);
            }
            final String _tmpTransferTargetEid_1;
            if (cursor.isNull(_cursorIndexOfCallTransferTargetEid)) {
                _tmpTransferTargetEid_1 = null;
            } else {
                _tmpTransferTargetEid_1 = cursor.getString(_cursorIndexOfCallTransferTargetEid);
            }
            final String _tmpConferenceId_1;
            if (cursor.isNull(_cursorIndexOfCallConferenceId)) {
                _tmpConferenceId_1 = null;
            } else {
                _tmpConferenceId_1 = cursor.getString(_cursorIndexOfCallConferenceId);
            }
            final Integer _tmpTotalDuration_1;
            if (cursor.isNull(_cursorIndexOfCallTotalDuration)) {
                _tmpTotalDuration_1 = null;
            } else {
                _tmpTotalDuration_1 = cursor.getInt(_cursorIndexOfCallTotalDuration);
            }
            final Map<String, Object> _tmpToConference_1;
            final String _tmp_27;
            if (cursor.isNull(_cursorIndexOfCallToConference)) {
                _tmp_27 = null;
            } else {
                _tmp_27 = cursor.getString(_cursorIndexOfCallToConference);
            }
            // The conference map is parsed by the message info converter's general map method,
            // while system_content goes through its own converter. Both give a Map of String to
            // Object, so values keep whatever types those converters produce.
            _tmpToConference_1 = __messageInfoConverter.stringToAnyMap(_tmp_27);
            // The arguments must follow the CallInfoData constructor order exactly. Many
            // neighbours are both Strings, so swapping two of them would still compile and would
            // silently store each value under the other field. The column call_call_party feeds
            // the calledParty argument.
            _tmpCallInfo = new CallInfoData(_tmpCallId_1, _tmpCallType_1, _tmpCaller_1, _tmpCallee_1, _tmpCallDuration_1, _tmpCallLabel_1, _tmpDetailHistoryList_1, _tmpStatus_1, _tmpLastResponseCode_1, _tmpByeReason_1, _tmpFromCLI_1, _tmpVnType_1, _tmpVirtualNumber_1, _tmpToTrunkNumber_1, _tmpIsRecording_1, _tmpRecordingEventList_1, _tmpIsTranscripting_1, _tmpTranscriptEventList_1, _tmpTranscriptError_1, _tmpMediaType_1, _tmpFromInquiry_1, _tmpChannel_1, _tmpDestType_1, _tmpCalledParty_1, _tmpToIdd_1, _tmpCallTime_1, _tmpCallEndTime_1, _tmpFromPstn_1, _tmpFromType_1, _tmpFromPstnCountryCode_1, _tmpFromIPLocation_1, _tmpToPstn_1, _tmpToType_1, _tmpToPstnCountryCode_1, _tmpToIPLocation_1, _tmpFromEid_1, _tmpToEid_1, _tmpTransferredRoomId_1, _tmpTransferorEid_1, _tmpTransfereeEid_1, _tmpTransferTargetEid_1, _tmpConferenceId_1, _tmpTotalDuration_1, _tmpToConference_1);
        } else {
            _tmpCallInfo = null;
        }
        final SystemInfoData _tmpSystemInfo;
        // The system part has four columns, and all are nullable. A SystemInfoData whose fields
        // all bind NULL, including a content map the converter writes as NULL, is stored as four
        // NULLs and therefore reads back as null.
        if (!(cursor.isNull(_cursorIndexOfSystemEventKey) && cursor.isNull(_cursorIndexOfSystemEventType) && cursor.isNull(_cursorIndexOfSystemStatus) && cursor.isNull(_cursorIndexOfSystemContent))) {
            final String _tmpEventKey_2;
            if (cursor.isNull(_cursorIndexOfSystemEventKey)) {
                _tmpEventKey_2 = null;
            } else {
                _tmpEventKey_2 = cursor.getString(_cursorIndexOfSystemEventKey);
            }
            final String _tmpEventType_2;
            if (cursor.isNull(_cursorIndexOfSystemEventType)) {
                _tmpEventType_2 = null;
            } else {
                _tmpEventType_2 = cursor.getString(_cursorIndexOfSystemEventType);
            }
            final String _tmpStatus_2;
            if (cursor.isNull(_cursorIndexOfSystemStatus)) {
                _tmpStatus_2 = null;
            } else {
                _tmpStatus_2 = cursor.getString(_cursorIndexOfSystemStatus);
            }
            final Map<String, Object> _tmpContent_2;
            final String _tmp_28;
            if (cursor.isNull(_cursorIndexOfSystemContent)) {
                _tmp_28 = null;
            } else {
                _tmp_28 = cursor.getString(_cursorIndexOfSystemContent);
            }
            _tmpContent_2 = __systemInfoContentConverter.stringToMap(_tmp_28);
            _tmpSystemInfo = new SystemInfoData(_tmpEventKey_2, _tmpEventType_2, _tmpStatus_2, _tmpContent_2);
        } else {
            _tmpSystemInfo = null;
        }
        final SmsInfoData _tmpSmsInfo;
        // sms_count is bound from a primitive whenever the part exists. A present SmsInfoData
        // therefore always has one non-NULL column and reads back as an object, while an absent
        // one leaves all five columns NULL.
        if (!(cursor.isNull(_cursorIndexOfSmsSenderInfo) && cursor.isNull(_cursorIndexOfSmsSender) && cursor.isNull(_cursorIndexOfSmsRecipientInfo) && cursor.isNull(_cursorIndexOfSmsRecipient) && cursor.isNull(_cursorIndexOfSmsCount))) {
            final String _tmpSenderInfo_3;
            if (cursor.isNull(_cursorIndexOfSmsSenderInfo)) {
                _tmpSenderInfo_3 = null;
            } else {
                _tmpSenderInfo_3 = cursor.getString(_cursorIndexOfSmsSenderInfo);
            }
            final String _tmpSender_3;
            if (cursor.isNull(_cursorIndexOfSmsSender)) {
                _tmpSender_3 = null;
            } else {
                _tmpSender_3 = cursor.getString(_cursorIndexOfSmsSender);
            }
            final String _tmpRecipientInfo_3;
            if (cursor.isNull(_cursorIndexOfSmsRecipientInfo)) {
                _tmpRecipientInfo_3 = null;
            } else {
                _tmpRecipientInfo_3 = cursor.getString(_cursorIndexOfSmsRecipientInfo);
            }
            final String _tmpRecipient_3;
            if (cursor.isNull(_cursorIndexOfSmsRecipient)) {
                _tmpRecipient_3 = null;
            } else {
                _tmpRecipient_3 = cursor.getString(_cursorIndexOfSmsRecipient);
            }
            final int _tmpCount_3;
            // The count is a primitive int read without a NULL check. The binder writes it
            // unconditionally for a present SMS part.
            _tmpCount_3 = cursor.getInt(_cursorIndexOfSmsCount);
            _tmpSmsInfo = new SmsInfoData(_tmpSenderInfo_3, _tmpSender_3, _tmpRecipientInfo_3, _tmpRecipient_3, _tmpCount_3);
        } else {
            _tmpSmsInfo = null;
        }
        final ForwardInfoData _tmpForwardInfo;
        // The forward part has only two nullable strings. A ForwardInfoData with both fields null
        // is stored as two NULLs and reads back as null, not as an empty object.
        if (!(cursor.isNull(_cursorIndexOfForwardFromEid) && cursor.isNull(_cursorIndexOfForwardFromRoomId))) {
            final String _tmpFromEid_4;
            if (cursor.isNull(_cursorIndexOfForwardFromEid)) {
                _tmpFromEid_4 = null;
            } else {
                _tmpFromEid_4 = cursor.getString(_cursorIndexOfForwardFromEid);
            }
            final String _tmpFromRoomId_4;
            if (cursor.isNull(_cursorIndexOfForwardFromRoomId)) {
                _tmpFromRoomId_4 = null;
            } else {
                _tmpFromRoomId_4 = cursor.getString(_cursorIndexOfForwardFromRoomId);
            }
            _tmpForwardInfo = new ForwardInfoData(_tmpFromEid_4, _tmpFromRoomId_4);
        } else {
            _tmpForwardInfo = null;
        }
        final ReplyInfoData _tmpReplyInfo;
        // The test spans all 33 reply columns, including the 12 reply_translation columns. A reply
        // whose only non-NULL data is its translation part still yields a ReplyInfoData, with
        // every other reply field null.
        if (!(cursor.isNull(_cursorIndexOfReplyMessageId) && cursor.isNull(_cursorIndexOfReplyDate) && cursor.isNull(_cursorIndexOfReplySenderEid) && cursor.isNull(_cursorIndexOfReplyContentType) && cursor.isNull(_cursorIndexOfReplyText) && cursor.isNull(_cursorIndexOfReplySeq) && cursor.isNull(_cursorIndexOfReplyIsEdited) && cursor.isNull(_cursorIndexOfReplyIsDeleted) && cursor.isNull(_cursorIndexOfReplyFileId) && cursor.isNull(_cursorIndexOfReplyFileType) && cursor.isNull(_cursorIndexOfReplyFileName) && cursor.isNull(_cursorIndexOfReplyFileMimeType) && cursor.isNull(_cursorIndexOfReplyFileSize) && cursor.isNull(_cursorIndexOfReplyFileDuration) && cursor.isNull(_cursorIndexOfReplyFilePreviewUrl) && cursor.isNull(_cursorIndexOfReplyFilePreviewUrlList) && cursor.isNull(_cursorIndexOfReplyFilePreviewHeaders) && cursor.isNull(_cursorIndexOfReplyFilePreviewExpiredAt) && cursor.isNull(_cursorIndexOfReplyFileDownloadUrl) && cursor.isNull(_cursorIndexOfReplyFileThumbnail) && cursor.isNull(_cursorIndexOfReplyFileCount) && cursor.isNull(_cursorIndexOfReplyTranslationShouldTranslate) && cursor.isNull(_cursorIndexOfReplyTranslationTranslationSuccess) && cursor.isNull(_cursorIndexOfReplyTranslationTranslationMap) && cursor.isNull(_cursorIndexOfReplyTranslationRoomLanguages) && cursor.isNull(_cursorIndexOfReplyTranslationMaxRoomLanguage) && cursor.isNull(_cursorIndexOfReplyTranslationParticipantLanguageMap) && cursor.isNull(_cursorIndexOfReplyTranslationProvider) && cursor.isNull(_cursorIndexOfReplyTranslationTranslateSeconds) && cursor.isNull(_cursorIndexOfReplyTranslationErrorMessage) && cursor.isNull(_cursorIndexOfReplyTranslationTranslatedTime) && cursor.isNull(_cursorIndexOfReplyTranslationVisitorEid) && cursor.isNull(_cursorIndexOfReplyTranslationVisitorLanguage))) {
            final String _tmpMessageID_5;
            if (cursor.isNull(_cursorIndexOfReplyMessageId)) {
                _tmpMessageID_5 = null;
            } else {
                _tmpMessageID_5 = cursor.getString(_cursorIndexOfReplyMessageId);
            }
            final Date _tmpDate_5;
            final Long _tmp_29;
            if (cursor.isNull(_cursorIndexOfReplyDate)) {
                _tmp_29 = null;
            } else {
                _tmp_29 = cursor.getLong(_cursorIndexOfReplyDate);
            }
            _tmpDate_5 = __dateConverter.timestampToDate(_tmp_29);
            final String _tmpSenderEID_5;
            if (cursor.isNull(_cursorIndexOfReplySenderEid)) {
                _tmpSenderEID_5 = null;
            } else {
                _tmpSenderEID_5 = cursor.getString(_cursorIndexOfReplySenderEid);
            }
            final M800Message.ContentType _tmpContentType_5;
            if (cursor.isNull(_cursorIndexOfReplyContentType)) {
                _tmpContentType_5 = null;
            } else {
                // Unlike the message's own content_type, the quoted content type is nullable. It
                // is checked before valueOf, so an absent value reads as null while an unknown
                // name still throws.
                _tmpContentType_5 = __ContentType_stringToEnum(cursor.getString(_cursorIndexOfReplyContentType));
            }
            final String _tmpText_5;
            if (cursor.isNull(_cursorIndexOfReplyText)) {
                _tmpText_5 = null;
            } else {
                _tmpText_5 = cursor.getString(_cursorIndexOfReplyText);
            }
            final Long _tmpSeq_5;
            if (cursor.isNull(_cursorIndexOfReplySeq)) {
                _tmpSeq_5 = null;
            } else {
                _tmpSeq_5 = cursor.getLong(_cursorIndexOfReplySeq);
            }
            final Boolean _tmpIsEdited_5;
            final Integer _tmp_30;
            if (cursor.isNull(_cursorIndexOfReplyIsEdited)) {
                _tmp_30 = null;
            } else {
                _tmp_30 = cursor.getInt(_cursorIndexOfReplyIsEdited);
            }
            _tmpIsEdited_5 = _tmp_30 == null ? null : _tmp_30 != 0;
            final Boolean _tmpIsDeleted_5;
            final Integer _tmp_31;
            if (cursor.isNull(_cursorIndexOfReplyIsDeleted)) {
                _tmp_31 = null;
            } else {
                _tmp_31 = cursor.getInt(_cursorIndexOfReplyIsDeleted);
            }
            _tmpIsDeleted_5 = _tmp_31 == null ? null : _tmp_31 != 0;
            final String _tmpFileID_5;
            if (cursor.isNull(_cursorIndexOfReplyFileId)) {
                _tmpFileID_5 = null;
            } else {
                _tmpFileID_5 = cursor.getString(_cursorIndexOfReplyFileId);
            }
            final M800Message.FileInfo.FileType _tmpFileType_5;
            final String _tmp_32;
            if (cursor.isNull(_cursorIndexOfReplyFileType)) {
                _tmp_32 = null;
            } else {
                _tmp_32 = cursor.getString(_cursorIndexOfReplyFileType);
            }
            // The quoted file type is read as text and turned back into FileInfo.FileType by the
            // converter that wrote it. A NULL column is passed on as null.
            _tmpFileType_5 = __fileTypeConverter.stringToFileType(_tmp_32);
            final String _tmpFileName_5;
            if (cursor.isNull(_cursorIndexOfReplyFileName)) {
                _tmpFileName_5 = null;
            } else {
                _tmpFileName_5 = cursor.getString(_cursorIndexOfReplyFileName);
            }
            final String _tmpFileMimeType_5;
            if (cursor.isNull(_cursorIndexOfReplyFileMimeType)) {
                _tmpFileMimeType_5 = null;
            } else {
                _tmpFileMimeType_5 = cursor.getString(_cursorIndexOfReplyFileMimeType);
            }
            final Long _tmpFileSize_5;
            if (cursor.isNull(_cursorIndexOfReplyFileSize)) {
                _tmpFileSize_5 = null;
            } else {
                _tmpFileSize_5 = cursor.getLong(_cursorIndexOfReplyFileSize);
            }
            final Long _tmpFileDuration_5;
            if (cursor.isNull(_cursorIndexOfReplyFileDuration)) {
                _tmpFileDuration_5 = null;
            } else {
                _tmpFileDuration_5 = cursor.getLong(_cursorIndexOfReplyFileDuration);
            }
            final String _tmpFilePreviewUrl_5;
            if (cursor.isNull(_cursorIndexOfReplyFilePreviewUrl)) {
                _tmpFilePreviewUrl_5 = null;
            } else {
                _tmpFilePreviewUrl_5 = cursor.getString(_cursorIndexOfReplyFilePreviewUrl);
            }
            final List<String> _tmpFilePreviewUrlListV3_5;
            final String _tmp_33;
            if (cursor.isNull(_cursorIndexOfReplyFilePreviewUrlList)) {
                _tmp_33 = null;
            } else {
                _tmp_33 = cursor.getString(_cursorIndexOfReplyFilePreviewUrlList);
            }
            // The preview URL list is stored as one text value and split back into a list by the
            // string list converter.
            _tmpFilePreviewUrlListV3_5 = __stringListConverter.stringToList(_tmp_33);
            final Map<String, String> _tmpFilePreviewHeaders_5;
            final String _tmp_34;
            if (cursor.isNull(_cursorIndexOfReplyFilePreviewHeaders)) {
                _tmp_34 = null;
            } else {
                _tmp_34 = cursor.getString(_cursorIndexOfReplyFilePreviewHeaders);
            }
            _tmpFilePreviewHeaders_5 = __stringToStringMapConverter.stringToMap(_tmp_34);
            final Date _tmpFilePreviewExpiredAt_5;
            final Long _tmp_35;
            if (cursor.isNull(_cursorIndexOfReplyFilePreviewExpiredAt)) {
                _tmp_35 = null;
            } else {
                _tmp_35 = cursor.getLong(_cursorIndexOfReplyFilePreviewExpiredAt);
            }
            _tmpFilePreviewExpiredAt_5 = __dateConverter.timestampToDate(_tmp_35);
            final String _tmpFileDownloadUrl_5;
            if (cursor.isNull(_cursorIndexOfReplyFileDownloadUrl)) {
                _tmpFileDownloadUrl_5 = null;
            } else {
                _tmpFileDownloadUrl_5 = cursor.getString(_cursorIndexOfReplyFileDownloadUrl);
            }
            final String _tmpFileThumbnail_5;
            if (cursor.isNull(_cursorIndexOfReplyFileThumbnail)) {
                _tmpFileThumbnail_5 = null;
            } else {
                _tmpFileThumbnail_5 = cursor.getString(_cursorIndexOfReplyFileThumbnail);
            }
            final Integer _tmpFileCount_5;
            if (cursor.isNull(_cursorIndexOfReplyFileCount)) {
                _tmpFileCount_5 = null;
            } else {
                _tmpFileCount_5 = cursor.getInt(_cursorIndexOfReplyFileCount);
            }
            final TranslationInfoData _tmpTranslationInfo_5;
            // The nested translation part is tested on its own 12 columns. A reply with no
            // translation data gets translationInfo null while its other reply fields are still
            // read normally.
            if (!(cursor.isNull(_cursorIndexOfReplyTranslationShouldTranslate) && cursor.isNull(_cursorIndexOfReplyTranslationTranslationSuccess) && cursor.isNull(_cursorIndexOfReplyTranslationTranslationMap) && cursor.isNull(_cursorIndexOfReplyTranslationRoomLanguages) && cursor.isNull(_cursorIndexOfReplyTranslationMaxRoomLanguage) && cursor.isNull(_cursorIndexOfReplyTranslationParticipantLanguageMap) && cursor.isNull(_cursorIndexOfReplyTranslationProvider) && cursor.isNull(_cursorIndexOfReplyTranslationTranslateSeconds) && cursor.isNull(_cursorIndexOfReplyTranslationErrorMessage) && cursor.isNull(_cursorIndexOfReplyTranslationTranslatedTime) && cursor.isNull(_cursorIndexOfReplyTranslationVisitorEid) && cursor.isNull(_cursorIndexOfReplyTranslationVisitorLanguage))) {
                final Boolean _tmpShouldTranslate_6;
                final Integer _tmp_36;
                if (cursor.isNull(_cursorIndexOfReplyTranslationShouldTranslate)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = cursor.getInt(_cursorIndexOfReplyTranslationShouldTranslate);
                }
                _tmpShouldTranslate_6 = _tmp_36 == null ? null : _tmp_36 != 0;
                final Boolean _tmpTranslationSuccess_6;
                final Integer _tmp_37;
                if (cursor.isNull(_cursorIndexOfReplyTranslationTranslationSuccess)) {
                    _tmp_37 = null;
                } else {
                    _tmp_37 = cursor.getInt(_cursorIndexOfReplyTranslationTranslationSuccess);
                }
                _tmpTranslationSuccess_6 = _tmp_37 == null ? null : _tmp_37 != 0;
                final Map<String, String> _tmpTranslationMap_6;
                final String _tmp_38;
                if (cursor.isNull(_cursorIndexOfReplyTranslationTranslationMap)) {
                    _tmp_38 = null;
                } else {
                    _tmp_38 = cursor.getString(_cursorIndexOfReplyTranslationTranslationMap);
                }
                _tmpTranslationMap_6 = __stringToStringMapConverter.stringToMap(_tmp_38);
                final List<String> _tmpRoomLanguages_6;
                final String _tmp_39;
                if (cursor.isNull(_cursorIndexOfReplyTranslationRoomLanguages)) {
                    _tmp_39 = null;
                } else {
                    _tmp_39 = cursor.getString(_cursorIndexOfReplyTranslationRoomLanguages);
                }
                _tmpRoomLanguages_6 = __stringListConverter.stringToList(_tmp_39);
                final Long _tmpMaxRoomLanguage_6;
                if (cursor.isNull(_cursorIndexOfReplyTranslationMaxRoomLanguage)) {
                    _tmpMaxRoomLanguage_6 = null;
                } else {
                    // max_room_language is stored as an integer and read back as a Long, not
                    // through a converter.
                    _tmpMaxRoomLanguage_6 = cursor.getLong(_cursorIndexOfReplyTranslationMaxRoomLanguage);
                }
                final Map<String, String> _tmpParticipantLanguageMap_6;
                final String _tmp_40;
                if (cursor.isNull(_cursorIndexOfReplyTranslationParticipantLanguageMap)) {
                    _tmp_40 = null;
                } else {
                    _tmp_40 = cursor.getString(_cursorIndexOfReplyTranslationParticipantLanguageMap);
                }
                _tmpParticipantLanguageMap_6 = __stringToStringMapConverter.stringToMap(_tmp_40);
                final String _tmpProvider_6;
                if (cursor.isNull(_cursorIndexOfReplyTranslationProvider)) {
                    _tmpProvider_6 = null;
                } else {
                    _tmpProvider_6 = cursor.getString(_cursorIndexOfReplyTranslationProvider);
                }
                final Long _tmpTranslateSeconds_6;
                if (cursor.isNull(_cursorIndexOfReplyTranslationTranslateSeconds)) {
                    _tmpTranslateSeconds_6 = null;
                } else {
                    _tmpTranslateSeconds_6 = cursor.getLong(_cursorIndexOfReplyTranslationTranslateSeconds);
                }
                final String _tmpErrorMessage_6;
                if (cursor.isNull(_cursorIndexOfReplyTranslationErrorMessage)) {
                    _tmpErrorMessage_6 = null;
                } else {
                    _tmpErrorMessage_6 = cursor.getString(_cursorIndexOfReplyTranslationErrorMessage);
                }
                final Date _tmpTranslatedTime_6;
                final Long _tmp_41;
                if (cursor.isNull(_cursorIndexOfReplyTranslationTranslatedTime)) {
                    _tmp_41 = null;
                } else {
                    _tmp_41 = cursor.getLong(_cursorIndexOfReplyTranslationTranslatedTime);
                }
                _tmpTranslatedTime_6 = __dateConverter.timestampToDate(_tmp_41);
                final String _tmpVisitorEID_6;
                if (cursor.isNull(_cursorIndexOfReplyTranslationVisitorEid)) {
                    _tmpVisitorEID_6 = null;
                } else {
                    _tmpVisitorEID_6 = cursor.getString(_cursorIndexOfReplyTranslationVisitorEid);
                }
                final String _tmpVisitorLanguage_6;
                if (cursor.isNull(_cursorIndexOfReplyTranslationVisitorLanguage)) {
                    _tmpVisitorLanguage_6 = null;
                } else {
                    _tmpVisitorLanguage_6 = cursor.getString(_cursorIndexOfReplyTranslationVisitorLanguage);
                }
                _tmpTranslationInfo_5 = new TranslationInfoData(_tmpShouldTranslate_6, _tmpTranslationSuccess_6, _tmpTranslationMap_6, _tmpRoomLanguages_6, _tmpMaxRoomLanguage_6, _tmpParticipantLanguageMap_6, _tmpProvider_6, _tmpTranslateSeconds_6, _tmpErrorMessage_6, _tmpTranslatedTime_6, _tmpVisitorEID_6, _tmpVisitorLanguage_6);
            } else {
                _tmpTranslationInfo_5 = null;
            }
            // The reply arguments follow the ReplyInfoData constructor, with the nested
            // translation part last. That matches where its columns sit at the end of the reply
            // range.
            _tmpReplyInfo = new ReplyInfoData(_tmpMessageID_5, _tmpDate_5, _tmpSenderEID_5, _tmpContentType_5, _tmpText_5, _tmpSeq_5, _tmpIsEdited_5, _tmpIsDeleted_5, _tmpFileID_5, _tmpFileType_5, _tmpFileName_5, _tmpFileMimeType_5, _tmpFileSize_5, _tmpFileDuration_5, _tmpFilePreviewUrl_5, _tmpFilePreviewUrlListV3_5, _tmpFilePreviewHeaders_5, _tmpFilePreviewExpiredAt_5, _tmpFileDownloadUrl_5, _tmpFileThumbnail_5, _tmpFileCount_5, _tmpTranslationInfo_5);
        } else {
            _tmpReplyInfo = null;
        }
        final TranscriptInfoData _tmpTranscriptInfo;
        // The transcript part has three columns. Its error is read through the same integer
        // converter as the call part's transcript error.
        if (!(cursor.isNull(_cursorIndexOfTranscriptIsTranscripting) && cursor.isNull(_cursorIndexOfTranscriptResult) && cursor.isNull(_cursorIndexOfTranscriptError))) {
            final Boolean _tmpIsTranscripting_7;
            final Integer _tmp_42;
            if (cursor.isNull(_cursorIndexOfTranscriptIsTranscripting)) {
                _tmp_42 = null;
            } else {
                _tmp_42 = cursor.getInt(_cursorIndexOfTranscriptIsTranscripting);
            }
            _tmpIsTranscripting_7 = _tmp_42 == null ? null : _tmp_42 != 0;
            final String _tmpTranscriptResult_7;
            if (cursor.isNull(_cursorIndexOfTranscriptResult)) {
                _tmpTranscriptResult_7 = null;
            } else {
                _tmpTranscriptResult_7 = cursor.getString(_cursorIndexOfTranscriptResult);
            }
            final M800Message.TranscriptErrorType _tmpTranscriptError_7;
            final Integer _tmp_43;
            if (cursor.isNull(_cursorIndexOfTranscriptError)) {
                _tmp_43 = null;
            } else {
                _tmp_43 = cursor.getInt(_cursorIndexOfTranscriptError);
            }
            _tmpTranscriptError_7 = __messageInfoConverter.intToTranscriptErrorType(_tmp_43);
            _tmpTranscriptInfo = new TranscriptInfoData(_tmpIsTranscripting_7, _tmpTranscriptResult_7, _tmpTranscriptError_7);
        } else {
            _tmpTranscriptInfo = null;
        }
        final TranslationInfoData _tmpTranslationInfo;
        // The message's own translation part uses the same field layout as the nested reply
        // translation, under the translation_ prefix instead of reply_translation_. The two are
        // read by parallel code that must change together.
        if (!(cursor.isNull(_cursorIndexOfTranslationShouldTranslate) && cursor.isNull(_cursorIndexOfTranslationTranslationSuccess) && cursor.isNull(_cursorIndexOfTranslationTranslationMap) && cursor.isNull(_cursorIndexOfTranslationRoomLanguages) && cursor.isNull(_cursorIndexOfTranslationMaxRoomLanguage) && cursor.isNull(_cursorIndexOfTranslationParticipantLanguageMap) && cursor.isNull(_cursorIndexOfTranslationProvider) && cursor.isNull(_cursorIndexOfTranslationTranslateSeconds) && cursor.isNull(_cursorIndexOfTranslationErrorMessage) && cursor.isNull(_cursorIndexOfTranslationTranslatedTime) && cursor.isNull(_cursorIndexOfTranslationVisitorEid) && cursor.isNull(_cursorIndexOfTranslationVisitorLanguage))) {
            final Boolean _tmpShouldTranslate_8;
            final Integer _tmp_44;
            if (cursor.isNull(_cursorIndexOfTranslationShouldTranslate)) {
                _tmp_44 = null;
            } else {
                _tmp_44 = cursor.getInt(_cursorIndexOfTranslationShouldTranslate);
            }
            _tmpShouldTranslate_8 = _tmp_44 == null ? null : _tmp_44 != 0;
            final Boolean _tmpTranslationSuccess_8;
            final Integer _tmp_45;
            if (cursor.isNull(_cursorIndexOfTranslationTranslationSuccess)) {
                _tmp_45 = null;
            } else {
                _tmp_45 = cursor.getInt(_cursorIndexOfTranslationTranslationSuccess);
            }
            _tmpTranslationSuccess_8 = _tmp_45 == null ? null : _tmp_45 != 0;
            final Map<String, String> _tmpTranslationMap_8;
            final String _tmp_46;
            if (cursor.isNull(_cursorIndexOfTranslationTranslationMap)) {
                _tmp_46 = null;
            } else {
                _tmp_46 = cursor.getString(_cursorIndexOfTranslationTranslationMap);
            }
            _tmpTranslationMap_8 = __stringToStringMapConverter.stringToMap(_tmp_46);
            final List<String> _tmpRoomLanguages_8;
            final String _tmp_47;
            if (cursor.isNull(_cursorIndexOfTranslationRoomLanguages)) {
                _tmp_47 = null;
            } else {
                _tmp_47 = cursor.getString(_cursorIndexOfTranslationRoomLanguages);
            }
            _tmpRoomLanguages_8 = __stringListConverter.stringToList(_tmp_47);
            final Long _tmpMaxRoomLanguage_8;
            if (cursor.isNull(_cursorIndexOfTranslationMaxRoomLanguage)) {
                _tmpMaxRoomLanguage_8 = null;
            } else {
                _tmpMaxRoomLanguage_8 = cursor.getLong(_cursorIndexOfTranslationMaxRoomLanguage);
            }
            final Map<String, String> _tmpParticipantLanguageMap_8;
            final String _tmp_48;
            if (cursor.isNull(_cursorIndexOfTranslationParticipantLanguageMap)) {
                _tmp_48 = null;
            } else {
                _tmp_48 = cursor.getString(_cursorIndexOfTranslationParticipantLanguageMap);
            }
            _tmpParticipantLanguageMap_8 = __stringToStringMapConverter.stringToMap(_tmp_48);
            final String _tmpProvider_8;
            if (cursor.isNull(_cursorIndexOfTranslationProvider)) {
                _tmpProvider_8 = null;
            } else {
                _tmpProvider_8 = cursor.getString(_cursorIndexOfTranslationProvider);
            }
            final Long _tmpTranslateSeconds_8;
            if (cursor.isNull(_cursorIndexOfTranslationTranslateSeconds)) {
                _tmpTranslateSeconds_8 = null;
            } else {
                _tmpTranslateSeconds_8 = cursor.getLong(_cursorIndexOfTranslationTranslateSeconds);
            }
            final String _tmpErrorMessage_8;
            if (cursor.isNull(_cursorIndexOfTranslationErrorMessage)) {
                _tmpErrorMessage_8 = null;
            } else {
                _tmpErrorMessage_8 = cursor.getString(_cursorIndexOfTranslationErrorMessage);
            }
            final Date _tmpTranslatedTime_8;
            final Long _tmp_49;
            if (cursor.isNull(_cursorIndexOfTranslationTranslatedTime)) {
                _tmp_49 = null;
            } else {
                _tmp_49 = cursor.getLong(_cursorIndexOfTranslationTranslatedTime);
            }
            _tmpTranslatedTime_8 = __dateConverter.timestampToDate(_tmp_49);
            final String _tmpVisitorEID_8;
            if (cursor.isNull(_cursorIndexOfTranslationVisitorEid)) {
                _tmpVisitorEID_8 = null;
            } else {
                _tmpVisitorEID_8 = cursor.getString(_cursorIndexOfTranslationVisitorEid);
            }
            final String _tmpVisitorLanguage_8;
            if (cursor.isNull(_cursorIndexOfTranslationVisitorLanguage)) {
                _tmpVisitorLanguage_8 = null;
            } else {
                _tmpVisitorLanguage_8 = cursor.getString(_cursorIndexOfTranslationVisitorLanguage);
            }
            _tmpTranslationInfo = new TranslationInfoData(_tmpShouldTranslate_8, _tmpTranslationSuccess_8, _tmpTranslationMap_8, _tmpRoomLanguages_8, _tmpMaxRoomLanguage_8, _tmpParticipantLanguageMap_8, _tmpProvider_8, _tmpTranslateSeconds_8, _tmpErrorMessage_8, _tmpTranslatedTime_8, _tmpVisitorEID_8, _tmpVisitorLanguage_8);
        } else {
            _tmpTranslationInfo = null;
        }
        final ContactInfoData _tmpContactInfo;
        // The contact part has two nullable strings. It reads back as null when both are NULL,
        // exactly like the forward part.
        if (!(cursor.isNull(_cursorIndexOfContactEid) && cursor.isNull(_cursorIndexOfContactUrl))) {
            final String _tmpEid_9;
            if (cursor.isNull(_cursorIndexOfContactEid)) {
                _tmpEid_9 = null;
            } else {
                _tmpEid_9 = cursor.getString(_cursorIndexOfContactEid);
            }
            final String _tmpUrl_9;
            if (cursor.isNull(_cursorIndexOfContactUrl)) {
                _tmpUrl_9 = null;
            } else {
                _tmpUrl_9 = cursor.getString(_cursorIndexOfContactUrl);
            }
            _tmpContactInfo = new ContactInfoData(_tmpEid_9, _tmpUrl_9);
        } else {
            _tmpContactInfo = null;
        }
        final ChatSummaryInfoData _tmpChatSummaryInfo;
        // The chat summary status and type are stored as enum names and NULL-checked before
        // valueOf. An absent value reads as null, while a stored name that matches no constant
        // throws.
        if (!(cursor.isNull(_cursorIndexOfChatSummaryResult) && cursor.isNull(_cursorIndexOfChatSummaryStatus) && cursor.isNull(_cursorIndexOfChatSummaryType) && cursor.isNull(_cursorIndexOfChatSummaryErrorCode))) {
            final String _tmpResult_10;
            if (cursor.isNull(_cursorIndexOfChatSummaryResult)) {
                _tmpResult_10 = null;
            } else {
                _tmpResult_10 = cursor.getString(_cursorIndexOfChatSummaryResult);
            }
            final M800Message.ChatSummaryStatus _tmpStatus_10;
            if (cursor.isNull(_cursorIndexOfChatSummaryStatus)) {
                _tmpStatus_10 = null;
            } else {
                _tmpStatus_10 = __ChatSummaryStatus_stringToEnum(cursor.getString(_cursorIndexOfChatSummaryStatus));
            }
            final M800Message.ChatSummaryType _tmpType_10;
            if (cursor.isNull(_cursorIndexOfChatSummaryType)) {
                _tmpType_10 = null;
            } else {
                _tmpType_10 = __ChatSummaryType_stringToEnum(cursor.getString(_cursorIndexOfChatSummaryType));
            }
            final Integer _tmpErrorCode_10;
            if (cursor.isNull(_cursorIndexOfChatSummaryErrorCode)) {
                _tmpErrorCode_10 = null;
            } else {
                _tmpErrorCode_10 = cursor.getInt(_cursorIndexOfChatSummaryErrorCode);
            }
            _tmpChatSummaryInfo = new ChatSummaryInfoData(_tmpResult_10, _tmpStatus_10, _tmpType_10, _tmpErrorCode_10);
        } else {
            _tmpChatSummaryInfo = null;
        }
        // The constructor order differs from the column order. The nine embedded parts sit between
        // emailInfo and isPinned here, while the is_pinned, pinned_at and is_private columns come
        // before call_id in the table.
        _entity = new MessageData(_tmpMessageID, _tmpRoomID, _tmpInquiryID, _tmpServiceID, _tmpDate, _tmpDirection, _tmpSenderEID, _tmpRecipientEID, _tmpOutgoingStatus, _tmpContentType, _tmpChannelType, _tmpText, _tmpPayload, _tmpSeq, _tmpIsStreaming, _tmpIsMentioned, _tmpIsReplied, _tmpUpdatedAt, _tmpIsUpdated, _tmpDeletedAt, _tmpIsDeleted, _tmpIsLinkFetched, _tmpLinkPreviewInfoList, _tmpAdvancedInfoList, _tmpPrechatInfo, _tmpEmailInfo, _tmpCallInfo, _tmpSystemInfo, _tmpSmsInfo, _tmpForwardInfo, _tmpReplyInfo, _tmpTranscriptInfo, _tmpTranslationInfo, _tmpContactInfo, _tmpChatSummaryInfo, _tmpIsPinned, _tmpPinnedAt, _tmpIsPrivate);
        return _entity;
    }

    // The insert and the update statements list the columns in the same order, so both bind the
    // entity through this method; the update then binds the key for its WHERE clause.
    private void __bindMessageData(final SupportSQLiteStatement stmt, final MessageData value) {
        // Each value goes to a fixed position that must equal the column's place in the INSERT and
        // UPDATE lists, since SQLite binds by position and never checks names. Position 1 is
        // message_id, and a null id is bound as NULL.
        if (value.getMessageID() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getMessageID());
        }
        if (value.getRoomID() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getRoomID());
        }
        if (value.getInquiryID() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getInquiryID());
        }
        if (value.getServiceID() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getServiceID());
        }
        // Each Date passes through dateToTimestamp, and a null result is bound as NULL. The stored
        // number is whatever unit the converter produces, and the date-cutoff delete compares in
        // that same unit.
        final Long _tmp = __dateConverter.dateToTimestamp(value.getDate());
        if (_tmp == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, _tmp);
        }
        // Bound with no null branch, so getDirection must not return null. Calling name on null
        // throws NullPointerException before the statement runs, and no row is written.
        stmt.bindString(6, __Direction_enumToString(value.getDirection()));
        if (value.getSenderEID() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getSenderEID());
        }
        if (value.getRecipientEID() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getRecipientEID());
        }
        if (value.getOutgoingStatus() == null) {
            stmt.bindNull(9);
        } else {
            // outgoing_status is optional: a null status binds NULL, and any other status binds
            // its constant name.
            stmt.bindString(9, __OutgoingStatus_enumToString(value.getOutgoingStatus()));
        }
        // Like direction, the content type has no null branch and must be set on every entity
        // written through insert or update.
        stmt.bindString(10, __ContentType_enumToString(value.getContentType()));
        if (value.getChannelType() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, __ChannelType_enumToString(value.getChannelType()));
        }
        if (value.getText() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getText());
        }
        if (value.getPayload() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getPayload());
        }
        if (value.getSeq() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindLong(14, value.getSeq());
        }
        // Boxed Booleans have three states: null binds NULL, true binds 1 and false binds 0. The
        // read side maps these back, so all three values survive a round trip.
        final Integer _tmp_1;
        if (value.isStreaming() == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = value.isStreaming() ? 1 : 0;
        }
        if (_tmp_1 == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isMentioned() == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = value.isMentioned() ? 1 : 0;
        }
        if (_tmp_2 == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isReplied() == null) {
            _tmp_3 = null;
        } else {
            _tmp_3 = value.isReplied() ? 1 : 0;
        }
        if (_tmp_3 == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindLong(17, _tmp_3);
        }
        final Long _tmp_4 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindLong(18, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isUpdated() == null) {
            _tmp_5 = null;
        } else {
            _tmp_5 = value.isUpdated() ? 1 : 0;
        }
        if (_tmp_5 == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindLong(19, _tmp_5);
        }
        final Long _tmp_6 = __dateConverter.dateToTimestamp(value.getDeletedAt());
        if (_tmp_6 == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindLong(20, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.isDeleted() == null) {
            _tmp_7 = null;
        } else {
            _tmp_7 = value.isDeleted() ? 1 : 0;
        }
        if (_tmp_7 == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindLong(21, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.isLinkFetched() == null) {
            _tmp_8 = null;
        } else {
            _tmp_8 = value.isLinkFetched() ? 1 : 0;
        }
        if (_tmp_8 == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindLong(22, _tmp_8);
        }
        // Serialized with the same converter method that stringToLinkPreviewInfoList reverses on
        // read. If the converter returns null, the column is stored as NULL.
        final String _tmp_9 = __messageInfoConverter.linkPreviewInfoListToString(value.getLinkPreviewInfoList());
        if (_tmp_9 == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, _tmp_9);
        }
        final String _tmp_10 = __messageInfoConverter.advancedInfoListToString(value.getAdvancedInfoList());
        if (_tmp_10 == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, _tmp_10);
        }
        final String _tmp_11 = __messageInfoConverter.prechatInfoToString(value.getPrechatInfo());
        if (_tmp_11 == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, _tmp_11);
        }
        final String _tmp_12 = __messageInfoConverter.emailInfoToString(value.getEmailInfo());
        if (_tmp_12 == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.isPinned() == null) {
            _tmp_13 = null;
        } else {
            _tmp_13 = value.isPinned() ? 1 : 0;
        }
        if (_tmp_13 == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindLong(27, _tmp_13);
        }
        final Long _tmp_14 = __dateConverter.dateToTimestamp(value.getPinnedAt());
        if (_tmp_14 == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindLong(28, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.isPrivate() == null) {
            _tmp_15 = null;
        } else {
            _tmp_15 = value.isPrivate() ? 1 : 0;
        }
        if (_tmp_15 == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindLong(29, _tmp_15);
        }
        // The call part fills positions 30 to 73. When the message has no call part, the else
        // branch binds NULL at all 44 of them. That all-NULL pattern is what the read side tests
        // for before returning a null call part.
        final CallInfoData _tmpCallInfo = value.getCallInfo();
        if (_tmpCallInfo != null) {
            if (_tmpCallInfo.getCallId() == null) {
                stmt.bindNull(30);
            } else {
                stmt.bindString(30, _tmpCallInfo.getCallId());
            }
            if (_tmpCallInfo.getCallType() == null) {
                stmt.bindNull(31);
            } else {
                stmt.bindString(31, _tmpCallInfo.getCallType());
            }
            if (_tmpCallInfo.getCaller() == null) {
                stmt.bindNull(32);
            } else {
                stmt.bindString(32, _tmpCallInfo.getCaller());
            }
            if (_tmpCallInfo.getCallee() == null) {
                stmt.bindNull(33);
            } else {
                stmt.bindString(33, _tmpCallInfo.getCallee());
            }
            // The duration is bound from a primitive with no null branch. This is what makes a
            // present call part distinguishable from an absent one on read, even when all its
            // other fields are null.
            stmt.bindLong(34, _tmpCallInfo.getCallDuration());
            if (_tmpCallInfo.getCallLabel() == null) {
                stmt.bindNull(35);
            } else {
                stmt.bindString(35, _tmpCallInfo.getCallLabel());
            }
            final String _tmp_16 = __messageInfoConverter.callInfoListToString(_tmpCallInfo.getDetailHistoryList());
            if (_tmp_16 == null) {
                stmt.bindNull(36);
            } else {
                stmt.bindString(36, _tmp_16);
            }
            if (_tmpCallInfo.getStatus() == null) {
                stmt.bindNull(37);
            } else {
                stmt.bindString(37, _tmpCallInfo.getStatus());
            }
            if (_tmpCallInfo.getLastResponseCode() == null) {
                stmt.bindNull(38);
            } else {
                stmt.bindString(38, _tmpCallInfo.getLastResponseCode());
            }
            if (_tmpCallInfo.getByeReason() == null) {
                stmt.bindNull(39);
            } else {
                stmt.bindString(39, _tmpCallInfo.getByeReason());
            }
            if (_tmpCallInfo.getFromCLI() == null) {
                stmt.bindNull(40);
            } else {
                stmt.bindString(40, _tmpCallInfo.getFromCLI());
            }
            if (_tmpCallInfo.getVnType() == null) {
                stmt.bindNull(41);
            } else {
                stmt.bindString(41, _tmpCallInfo.getVnType());
            }
            if (_tmpCallInfo.getVirtualNumber() == null) {
                stmt.bindNull(42);
            } else {
                stmt.bindString(42, _tmpCallInfo.getVirtualNumber());
            }
            if (_tmpCallInfo.getToTrunkNumber() == null) {
                stmt.bindNull(43);
            } else {
                stmt.bindString(43, _tmpCallInfo.getToTrunkNumber());
            }
            final Integer _tmp_17;
            if (_tmpCallInfo.isRecording() == null) {
                _tmp_17 = null;
            } else {
                _tmp_17 = _tmpCallInfo.isRecording() ? 1 : 0;
            }
            if (_tmp_17 == null) {
                stmt.bindNull(44);
            } else {
                stmt.bindLong(44, _tmp_17);
            }
            final String _tmp_18 = __messageInfoConverter.recordingEventListToString(_tmpCallInfo.getRecordingEventList());
            if (_tmp_18 == null) {
                stmt.bindNull(45);
            } else {
                stmt.bindString(45, _tmp_18);
            }
            final Integer _tmp_19;
            if (_tmpCallInfo.isTranscripting() == null) {
                _tmp_19 = null;
            } else {
                _tmp_19 = _tmpCallInfo.isTranscripting() ? 1 : 0;
            }
            if (_tmp_19 == null) {
                stmt.bindNull(46);
            } else {
                stmt.bindLong(46, _tmp_19);
            }
            final String _tmp_20 = __messageInfoConverter.transcriptEventListToString(_tmpCallInfo.getTranscriptEventList());
            if (_tmp_20 == null) {
                stmt.bindNull(47);
            } else {
                stmt.bindString(47, _tmp_20);
            }
            // The transcript error type is stored as the converter's integer. A null result binds
            // NULL, and the read side maps the integer back with intToTranscriptErrorType.
            final Integer _tmp_21 = __messageInfoConverter.transcriptErrorTypeToInt(_tmpCallInfo.getTranscriptError());
            if (_tmp_21 == null) {
                stmt.bindNull(48);
            } else {
                stmt.bindLong(48, _tmp_21);
            }
            if (_tmpCallInfo.getMediaType() == null) {
                stmt.bindNull(49);
            } else {
                stmt.bindString(49, _tmpCallInfo.getMediaType());
            }
            final Integer _tmp_22;
            if (_tmpCallInfo.getFromInquiry() == null) {
                _tmp_22 = null;
            } else {
                _tmp_22 = _tmpCallInfo.getFromInquiry() ? 1 : 0;
            }
            if (_tmp_22 == null) {
                stmt.bindNull(50);
            } else {
                stmt.bindLong(50, _tmp_22);
            }
            if (_tmpCallInfo.getChannel() == null) {
                stmt.bindNull(51);
            } else {
                stmt.bindString(51, _tmpCallInfo.getChannel());
            }
            if (_tmpCallInfo.getDestType() == null) {
                stmt.bindNull(52);
            } else {
                stmt.bindString(52, _tmpCallInfo.getDestType());
            }
            if (_tmpCallInfo.getCalledParty() == null) {
                stmt.bindNull(53);
            } else {
                stmt.bindString(53, _tmpCallInfo.getCalledParty());
            }
            if (_tmpCallInfo.getToIdd() == null) {
                stmt.bindNull(54);
            } else {
                stmt.bindString(54, _tmpCallInfo.getToIdd());
            }
            final Long _tmp_23 = __dateConverter.dateToTimestamp(_tmpCallInfo.getCallTime());
            if (_tmp_23 == null) {
                stmt.bindNull(55);
            } else {
                stmt.bindLong(55, _tmp_23);
            }
            final Long _tmp_24 = __dateConverter.dateToTimestamp(_tmpCallInfo.getCallEndTime());
            if (_tmp_24 == null) {
                stmt.bindNull(56);
            } else {
                stmt.bindLong(56, _tmp_24);
            }
            if (_tmpCallInfo.getFromPstn() == null) {
                stmt.bindNull(57);
            } else {
                stmt.bindString(57, _tmpCallInfo.getFromPstn());
            }
            if (_tmpCallInfo.getFromType() == null) {
                stmt.bindNull(58);
            } else {
                stmt.bindString(58, _tmpCallInfo.getFromType());
            }
            if (_tmpCallInfo.getFromPstnCountryCode() == null) {
                stmt.bindNull(59);
            } else {
                stmt.bindString(59, _tmpCallInfo.getFromPstnCountryCode());
            }
            final String _tmp_25 = __messageInfoConverter.locationDetailToString(_tmpCallInfo.getFromIPLocation());
            if (_tmp_25 == null) {
                stmt.bindNull(60);
            } else {
                stmt.bindString(60, _tmp_25);
            }
            if (_tmpCallInfo.getToPstn() == null) {
                stmt.bindNull(61);
            } else {
                stmt.bindString(61, _tmpCallInfo.getToPstn());
            }
            if (_tmpCallInfo.getToType() == null) {
                stmt.bindNull(62);
            } else {
                stmt.bindString(62, _tmpCallInfo.getToType());
            }
            if (_tmpCallInfo.getToPstnCountryCode() == null) {
                stmt.bindNull(63);
            } else {
                stmt.bindString(63, _tmpCallInfo.getToPstnCountryCode());
            }
            final String _tmp_26 = __messageInfoConverter.locationDetailToString(_tmpCallInfo.getToIPLocation());
            if (_tmp_26 == null) {
                stmt.bindNull(64);
            } else {
                stmt.bindString(64, _tmp_26);
            }
            if (_tmpCallInfo.getFromEid() == null) {
                stmt.bindNull(65);
            } else {
                stmt.bindString(65, _tmpCallInfo.getFromEid());
            }
            if (_tmpCallInfo.getToEid() == null) {
                stmt.bindNull(66);
            } else {
                stmt.bindString(66, _tmpCallInfo.getToEid());
            }
            if (_tmpCallInfo.getTransferredRoomId() == null) {
                stmt.bindNull(67);
            } else {
                stmt.bindString(67, _tmpCallInfo.getTransferredRoomId());
            }
            if (_tmpCallInfo.getTransferorEid() == null) {
                stmt.bindNull(68);
            } else {
                stmt.bindString(68, _tmpCallInfo.getTransferorEid());
            }
            if (_tmpCallInfo.getTransfereeEid() == null) {
                stmt.bindNull(69);
            } else {
                stmt.bindString(69, _tmpCallInfo.getTransfereeEid());
            }
            if (_tmpCallInfo.getTransferTargetEid() == null) {
                stmt.bindNull(70);
            } else {
                stmt.bindString(70, _tmpCallInfo.getTransferTargetEid());
            }
            if (_tmpCallInfo.getConferenceId() == null) {
                stmt.bindNull(71);
            } else {
                stmt.bindString(71, _tmpCallInfo.getConferenceId());
            }
            if (_tmpCallInfo.getTotalDuration() == null) {
                stmt.bindNull(72);
            } else {
                stmt.bindLong(72, _tmpCallInfo.getTotalDuration());
            }
            // The conference map is serialized by the message info converter's general map method.
            // It is parsed back with stringToAnyMap.
            final String _tmp_27 = __messageInfoConverter.anyMapToString(_tmpCallInfo.getToConference());
            if (_tmp_27 == null) {
                stmt.bindNull(73);
            } else {
                stmt.bindString(73, _tmp_27);
            }
        } else {
            // Filling every call position on this path, as each other part's null branch does for
            // its own range, means all 138 positions receive a value on every call. Nothing
            // written depends on what an earlier entity left bound in the reused statement.
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
            stmt.bindNull(41);
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
            stmt.bindNull(70);
            stmt.bindNull(71);
            stmt.bindNull(72);
            stmt.bindNull(73);
        }
        // The system part fills positions 74 to 77. Its content map is the one value here that
        // goes through the system info content converter.
        final SystemInfoData _tmpSystemInfo = value.getSystemInfo();
        if (_tmpSystemInfo != null) {
            if (_tmpSystemInfo.getEventKey() == null) {
                stmt.bindNull(74);
            } else {
                stmt.bindString(74, _tmpSystemInfo.getEventKey());
            }
            if (_tmpSystemInfo.getEventType() == null) {
                stmt.bindNull(75);
            } else {
                stmt.bindString(75, _tmpSystemInfo.getEventType());
            }
            if (_tmpSystemInfo.getStatus() == null) {
                stmt.bindNull(76);
            } else {
                stmt.bindString(76, _tmpSystemInfo.getStatus());
            }
            final String _tmp_28 = __systemInfoContentConverter.mapToString(_tmpSystemInfo.getContent());
            if (_tmp_28 == null) {
                stmt.bindNull(77);
            } else {
                stmt.bindString(77, _tmp_28);
            }
        } else {
            stmt.bindNull(74);
            stmt.bindNull(75);
            stmt.bindNull(76);
            stmt.bindNull(77);
        }
        // The SMS part fills positions 78 to 82, with the primitive count last at 82. An absent
        // part nulls all five positions.
        final SmsInfoData _tmpSmsInfo = value.getSmsInfo();
        if (_tmpSmsInfo != null) {
            if (_tmpSmsInfo.getSenderInfo() == null) {
                stmt.bindNull(78);
            } else {
                stmt.bindString(78, _tmpSmsInfo.getSenderInfo());
            }
            if (_tmpSmsInfo.getSender() == null) {
                stmt.bindNull(79);
            } else {
                stmt.bindString(79, _tmpSmsInfo.getSender());
            }
            if (_tmpSmsInfo.getRecipientInfo() == null) {
                stmt.bindNull(80);
            } else {
                stmt.bindString(80, _tmpSmsInfo.getRecipientInfo());
            }
            if (_tmpSmsInfo.getRecipient() == null) {
                stmt.bindNull(81);
            } else {
                stmt.bindString(81, _tmpSmsInfo.getRecipient());
            }
            stmt.bindLong(82, _tmpSmsInfo.getCount());
        } else {
            stmt.bindNull(78);
            stmt.bindNull(79);
            stmt.bindNull(80);
            stmt.bindNull(81);
            stmt.bindNull(82);
        }
        // The forward part fills positions 83 and 84.
        final ForwardInfoData _tmpForwardInfo = value.getForwardInfo();
        if (_tmpForwardInfo != null) {
            if (_tmpForwardInfo.getFromEid() == null) {
                stmt.bindNull(83);
            } else {
                stmt.bindString(83, _tmpForwardInfo.getFromEid());
            }
            if (_tmpForwardInfo.getFromRoomId() == null) {
                stmt.bindNull(84);
            } else {
                stmt.bindString(84, _tmpForwardInfo.getFromRoomId());
            }
        } else {
            stmt.bindNull(83);
            stmt.bindNull(84);
        }
        // The reply part fills positions 85 to 117: 21 reply fields at 85 to 105, then the nested
        // translation part at 106 to 117.
        final ReplyInfoData _tmpReplyInfo = value.getReplyInfo();
        if (_tmpReplyInfo != null) {
            if (_tmpReplyInfo.getMessageID() == null) {
                stmt.bindNull(85);
            } else {
                stmt.bindString(85, _tmpReplyInfo.getMessageID());
            }
            final Long _tmp_29 = __dateConverter.dateToTimestamp(_tmpReplyInfo.getDate());
            if (_tmp_29 == null) {
                stmt.bindNull(86);
            } else {
                stmt.bindLong(86, _tmp_29);
            }
            if (_tmpReplyInfo.getSenderEID() == null) {
                stmt.bindNull(87);
            } else {
                stmt.bindString(87, _tmpReplyInfo.getSenderEID());
            }
            if (_tmpReplyInfo.getContentType() == null) {
                stmt.bindNull(88);
            } else {
                // The quoted content type is nullable here, unlike the top-level one. A null type
                // binds NULL, and any other type binds its constant name.
                stmt.bindString(88, __ContentType_enumToString(_tmpReplyInfo.getContentType()));
            }
            if (_tmpReplyInfo.getText() == null) {
                stmt.bindNull(89);
            } else {
                stmt.bindString(89, _tmpReplyInfo.getText());
            }
            if (_tmpReplyInfo.getSeq() == null) {
                stmt.bindNull(90);
            } else {
                stmt.bindLong(90, _tmpReplyInfo.getSeq());
            }
            final Integer _tmp_30;
            if (_tmpReplyInfo.isEdited() == null) {
                _tmp_30 = null;
            } else {
                _tmp_30 = _tmpReplyInfo.isEdited() ? 1 : 0;
            }
            if (_tmp_30 == null) {
                stmt.bindNull(91);
            } else {
                stmt.bindLong(91, _tmp_30);
            }
            final Integer _tmp_31;
            if (_tmpReplyInfo.isDeleted() == null) {
                _tmp_31 = null;
            } else {
                _tmp_31 = _tmpReplyInfo.isDeleted() ? 1 : 0;
            }
            if (_tmp_31 == null) {
                stmt.bindNull(92);
            } else {
                stmt.bindLong(92, _tmp_31);
            }
            if (_tmpReplyInfo.getFileID() == null) {
                stmt.bindNull(93);
            } else {
                stmt.bindString(93, _tmpReplyInfo.getFileID());
            }
            // The file type goes through the file type converter, and a null result binds NULL at
            // reply_file_type.
            final String _tmp_32 = __fileTypeConverter.fileTypeToString(_tmpReplyInfo.getFileType());
            if (_tmp_32 == null) {
                stmt.bindNull(94);
            } else {
                stmt.bindString(94, _tmp_32);
            }
            if (_tmpReplyInfo.getFileName() == null) {
                stmt.bindNull(95);
            } else {
                stmt.bindString(95, _tmpReplyInfo.getFileName());
            }
            if (_tmpReplyInfo.getFileMimeType() == null) {
                stmt.bindNull(96);
            } else {
                stmt.bindString(96, _tmpReplyInfo.getFileMimeType());
            }
            if (_tmpReplyInfo.getFileSize() == null) {
                stmt.bindNull(97);
            } else {
                stmt.bindLong(97, _tmpReplyInfo.getFileSize());
            }
            if (_tmpReplyInfo.getFileDuration() == null) {
                stmt.bindNull(98);
            } else {
                stmt.bindLong(98, _tmpReplyInfo.getFileDuration());
            }
            if (_tmpReplyInfo.getFilePreviewUrl() == null) {
                stmt.bindNull(99);
            } else {
                stmt.bindString(99, _tmpReplyInfo.getFilePreviewUrl());
            }
            // The preview URL list is stored as one text value by the string list converter. It is
            // split back with stringToList on read.
            final String _tmp_33 = __stringListConverter.listToString(_tmpReplyInfo.getFilePreviewUrlListV3());
            if (_tmp_33 == null) {
                stmt.bindNull(100);
            } else {
                stmt.bindString(100, _tmp_33);
            }
            final String _tmp_34 = __stringToStringMapConverter.mapToString(_tmpReplyInfo.getFilePreviewHeaders());
            if (_tmp_34 == null) {
                stmt.bindNull(101);
            } else {
                stmt.bindString(101, _tmp_34);
            }
            final Long _tmp_35 = __dateConverter.dateToTimestamp(_tmpReplyInfo.getFilePreviewExpiredAt());
            if (_tmp_35 == null) {
                stmt.bindNull(102);
            } else {
                stmt.bindLong(102, _tmp_35);
            }
            if (_tmpReplyInfo.getFileDownloadUrl() == null) {
                stmt.bindNull(103);
            } else {
                stmt.bindString(103, _tmpReplyInfo.getFileDownloadUrl());
            }
            if (_tmpReplyInfo.getFileThumbnail() == null) {
                stmt.bindNull(104);
            } else {
                stmt.bindString(104, _tmpReplyInfo.getFileThumbnail());
            }
            if (_tmpReplyInfo.getFileCount() == null) {
                stmt.bindNull(105);
            } else {
                stmt.bindLong(105, _tmpReplyInfo.getFileCount());
            }
            // The nested translation part fills 106 to 117 inside the reply range. When the reply
            // exists but carries no translation, only these 12 positions are nulled and the 21
            // reply fields keep their values.
            final TranslationInfoData _tmpTranslationInfo_1 = _tmpReplyInfo.getTranslationInfo();
            if (_tmpTranslationInfo_1 != null) {
                final Integer _tmp_36;
                if (_tmpTranslationInfo_1.getShouldTranslate() == null) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _tmpTranslationInfo_1.getShouldTranslate() ? 1 : 0;
                }
                if (_tmp_36 == null) {
                    stmt.bindNull(106);
                } else {
                    stmt.bindLong(106, _tmp_36);
                }
                final Integer _tmp_37;
                if (_tmpTranslationInfo_1.getTranslationSuccess() == null) {
                    _tmp_37 = null;
                } else {
                    _tmp_37 = _tmpTranslationInfo_1.getTranslationSuccess() ? 1 : 0;
                }
                if (_tmp_37 == null) {
                    stmt.bindNull(107);
                } else {
                    stmt.bindLong(107, _tmp_37);
                }
                final String _tmp_38 = __stringToStringMapConverter.mapToString(_tmpTranslationInfo_1.getTranslationMap());
                if (_tmp_38 == null) {
                    stmt.bindNull(108);
                } else {
                    stmt.bindString(108, _tmp_38);
                }
                final String _tmp_39 = __stringListConverter.listToString(_tmpTranslationInfo_1.getRoomLanguages());
                if (_tmp_39 == null) {
                    stmt.bindNull(109);
                } else {
                    stmt.bindString(109, _tmp_39);
                }
                if (_tmpTranslationInfo_1.getMaxRoomLanguage() == null) {
                    stmt.bindNull(110);
                } else {
                    stmt.bindLong(110, _tmpTranslationInfo_1.getMaxRoomLanguage());
                }
                final String _tmp_40 = __stringToStringMapConverter.mapToString(_tmpTranslationInfo_1.getParticipantLanguageMap());
                if (_tmp_40 == null) {
                    stmt.bindNull(111);
                } else {
                    stmt.bindString(111, _tmp_40);
                }
                if (_tmpTranslationInfo_1.getProvider() == null) {
                    stmt.bindNull(112);
                } else {
                    stmt.bindString(112, _tmpTranslationInfo_1.getProvider());
                }
                if (_tmpTranslationInfo_1.getTranslateSeconds() == null) {
                    stmt.bindNull(113);
                } else {
                    stmt.bindLong(113, _tmpTranslationInfo_1.getTranslateSeconds());
                }
                if (_tmpTranslationInfo_1.getErrorMessage() == null) {
                    stmt.bindNull(114);
                } else {
                    stmt.bindString(114, _tmpTranslationInfo_1.getErrorMessage());
                }
                final Long _tmp_41 = __dateConverter.dateToTimestamp(_tmpTranslationInfo_1.getTranslatedTime());
                if (_tmp_41 == null) {
                    stmt.bindNull(115);
                } else {
                    stmt.bindLong(115, _tmp_41);
                }
                if (_tmpTranslationInfo_1.getVisitorEID() == null) {
                    stmt.bindNull(116);
                } else {
                    stmt.bindString(116, _tmpTranslationInfo_1.getVisitorEID());
                }
                if (_tmpTranslationInfo_1.getVisitorLanguage() == null) {
                    stmt.bindNull(117);
                } else {
                    stmt.bindString(117, _tmpTranslationInfo_1.getVisitorLanguage());
                }
            } else {
                stmt.bindNull(106);
                stmt.bindNull(107);
                stmt.bindNull(108);
                stmt.bindNull(109);
                stmt.bindNull(110);
                stmt.bindNull(111);
                stmt.bindNull(112);
                stmt.bindNull(113);
                stmt.bindNull(114);
                stmt.bindNull(115);
                stmt.bindNull(116);
                stmt.bindNull(117);
            }
        } else {
            // With no reply part at all, both the 21 reply positions and the 12 nested translation
            // positions are nulled, 33 in all. This matches the 33 columns the read side tests.
            stmt.bindNull(85);
            stmt.bindNull(86);
            stmt.bindNull(87);
            stmt.bindNull(88);
            stmt.bindNull(89);
            stmt.bindNull(90);
            stmt.bindNull(91);
            stmt.bindNull(92);
            stmt.bindNull(93);
            stmt.bindNull(94);
            stmt.bindNull(95);
            stmt.bindNull(96);
            stmt.bindNull(97);
            stmt.bindNull(98);
            stmt.bindNull(99);
            stmt.bindNull(100);
            stmt.bindNull(101);
            stmt.bindNull(102);
            stmt.bindNull(103);
            stmt.bindNull(104);
            stmt.bindNull(105);
            stmt.bindNull(106);
            stmt.bindNull(107);
            stmt.bindNull(108);
            stmt.bindNull(109);
            stmt.bindNull(110);
            stmt.bindNull(111);
            stmt.bindNull(112);
            stmt.bindNull(113);
            stmt.bindNull(114);
            stmt.bindNull(115);
            stmt.bindNull(116);
            stmt.bindNull(117);
        }
        // The transcript part fills positions 118 to 120.
        final TranscriptInfoData _tmpTranscriptInfo = value.getTranscriptInfo();
        if (_tmpTranscriptInfo != null) {
            final Integer _tmp_42;
            if (_tmpTranscriptInfo.isTranscripting() == null) {
                _tmp_42 = null;
            } else {
                _tmp_42 = _tmpTranscriptInfo.isTranscripting() ? 1 : 0;
            }
            if (_tmp_42 == null) {
                stmt.bindNull(118);
            } else {
                stmt.bindLong(118, _tmp_42);
            }
            if (_tmpTranscriptInfo.getTranscriptResult() == null) {
                stmt.bindNull(119);
            } else {
                stmt.bindString(119, _tmpTranscriptInfo.getTranscriptResult());
            }
            final Integer _tmp_43 = __messageInfoConverter.transcriptErrorTypeToInt(_tmpTranscriptInfo.getTranscriptError());
            if (_tmp_43 == null) {
                stmt.bindNull(120);
            } else {
                stmt.bindLong(120, _tmp_43);
            }
        } else {
            stmt.bindNull(118);
            stmt.bindNull(119);
            stmt.bindNull(120);
        }
        // The message's own translation part fills 121 to 132. It uses the same field order as the
        // nested reply translation, offset by 15 positions: should-translate sits at 106 in the
        // reply and at 121 here.
        final TranslationInfoData _tmpTranslationInfo = value.getTranslationInfo();
        if (_tmpTranslationInfo != null) {
            final Integer _tmp_44;
            if (_tmpTranslationInfo.getShouldTranslate() == null) {
                _tmp_44 = null;
            } else {
                _tmp_44 = _tmpTranslationInfo.getShouldTranslate() ? 1 : 0;
            }
            if (_tmp_44 == null) {
                stmt.bindNull(121);
            } else {
                stmt.bindLong(121, _tmp_44);
            }
            final Integer _tmp_45;
            if (_tmpTranslationInfo.getTranslationSuccess() == null) {
                _tmp_45 = null;
            } else {
                _tmp_45 = _tmpTranslationInfo.getTranslationSuccess() ? 1 : 0;
            }
            if (_tmp_45 == null) {
                stmt.bindNull(122);
            } else {
                stmt.bindLong(122, _tmp_45);
            }
            final String _tmp_46 = __stringToStringMapConverter.mapToString(_tmpTranslationInfo.getTranslationMap());
            if (_tmp_46 == null) {
                stmt.bindNull(123);
            } else {
                stmt.bindString(123, _tmp_46);
            }
            final String _tmp_47 = __stringListConverter.listToString(_tmpTranslationInfo.getRoomLanguages());
            if (_tmp_47 == null) {
                stmt.bindNull(124);
            } else {
                stmt.bindString(124, _tmp_47);
            }
            if (_tmpTranslationInfo.getMaxRoomLanguage() == null) {
                stmt.bindNull(125);
            } else {
                stmt.bindLong(125, _tmpTranslationInfo.getMaxRoomLanguage());
            }
            final String _tmp_48 = __stringToStringMapConverter.mapToString(_tmpTranslationInfo.getParticipantLanguageMap());
            if (_tmp_48 == null) {
                stmt.bindNull(126);
            } else {
                stmt.bindString(126, _tmp_48);
            }
            if (_tmpTranslationInfo.getProvider() == null) {
                stmt.bindNull(127);
            } else {
                stmt.bindString(127, _tmpTranslationInfo.getProvider());
            }
            if (_tmpTranslationInfo.getTranslateSeconds() == null) {
                stmt.bindNull(128);
            } else {
                stmt.bindLong(128, _tmpTranslationInfo.getTranslateSeconds());
            }
            if (_tmpTranslationInfo.getErrorMessage() == null) {
                stmt.bindNull(129);
            } else {
                stmt.bindString(129, _tmpTranslationInfo.getErrorMessage());
            }
            final Long _tmp_49 = __dateConverter.dateToTimestamp(_tmpTranslationInfo.getTranslatedTime());
            if (_tmp_49 == null) {
                stmt.bindNull(130);
            } else {
                stmt.bindLong(130, _tmp_49);
            }
            if (_tmpTranslationInfo.getVisitorEID() == null) {
                stmt.bindNull(131);
            } else {
                stmt.bindString(131, _tmpTranslationInfo.getVisitorEID());
            }
            if (_tmpTranslationInfo.getVisitorLanguage() == null) {
                stmt.bindNull(132);
            } else {
                stmt.bindString(132, _tmpTranslationInfo.getVisitorLanguage());
            }
        } else {
            stmt.bindNull(121);
            stmt.bindNull(122);
            stmt.bindNull(123);
            stmt.bindNull(124);
            stmt.bindNull(125);
            stmt.bindNull(126);
            stmt.bindNull(127);
            stmt.bindNull(128);
            stmt.bindNull(129);
            stmt.bindNull(130);
            stmt.bindNull(131);
            stmt.bindNull(132);
        }
        // The contact part fills positions 133 and 134.
        final ContactInfoData _tmpContactInfo = value.getContactInfo();
        if (_tmpContactInfo != null) {
            if (_tmpContactInfo.getEid() == null) {
                stmt.bindNull(133);
            } else {
                stmt.bindString(133, _tmpContactInfo.getEid());
            }
            if (_tmpContactInfo.getUrl() == null) {
                stmt.bindNull(134);
            } else {
                stmt.bindString(134, _tmpContactInfo.getUrl());
            }
        } else {
            stmt.bindNull(133);
            stmt.bindNull(134);
        }
        // The chat summary part fills the last positions, 135 to 138. The update statement's key
        // therefore comes next at 139.
        final ChatSummaryInfoData _tmpChatSummaryInfo = value.getChatSummaryInfo();
        if (_tmpChatSummaryInfo != null) {
            if (_tmpChatSummaryInfo.getResult() == null) {
                stmt.bindNull(135);
            } else {
                stmt.bindString(135, _tmpChatSummaryInfo.getResult());
            }
            if (_tmpChatSummaryInfo.getStatus() == null) {
                stmt.bindNull(136);
            } else {
                // The status and type are stored by constant name through the private enum helpers
                // below. They are read back with the matching stringToEnum helpers.
                stmt.bindString(136, __ChatSummaryStatus_enumToString(_tmpChatSummaryInfo.getStatus()));
            }
            if (_tmpChatSummaryInfo.getType() == null) {
                stmt.bindNull(137);
            } else {
                stmt.bindString(137, __ChatSummaryType_enumToString(_tmpChatSummaryInfo.getType()));
            }
            if (_tmpChatSummaryInfo.getErrorCode() == null) {
                stmt.bindNull(138);
            } else {
                stmt.bindLong(138, _tmpChatSummaryInfo.getErrorCode());
            }
        } else {
            stmt.bindNull(135);
            stmt.bindNull(136);
            stmt.bindNull(137);
            stmt.bindNull(138);
        }
    }

    // Enums are stored by constant name, not ordinal. Reordering constants leaves stored rows
    // readable, while renaming or removing a constant makes the matching stringToEnum throw for
    // rows that still hold the old name.
    private String __ChannelType_enumToString(final M800Message.ChannelType _value) {
        return _value.name();
    }

    // valueOf is case-sensitive and throws IllegalArgumentException for a name that is not a
    // constant. The channel type read checks for NULL before calling it.
    private M800Message.ChannelType __ChannelType_stringToEnum(final String _value) {
        return M800Message.ChannelType.valueOf(_value);
    }

    // Stores the chat summary status by name. The binder reaches this only when the status is
    // non-null.
    private String __ChatSummaryStatus_enumToString(final M800Message.ChatSummaryStatus _value) {
        return _value.name();
    }

    // Called only after a NULL check, so a stored name that matches no constant is the one way
    // this throws.
    private M800Message.ChatSummaryStatus __ChatSummaryStatus_stringToEnum(final String _value) {
        return M800Message.ChatSummaryStatus.valueOf(_value);
    }

    // Stores the chat summary type by name. The binder reaches this only when the type is
    // non-null.
    private String __ChatSummaryType_enumToString(final M800Message.ChatSummaryType _value) {
        return _value.name();
    }

    // Called only after a NULL check. An unknown stored name throws IllegalArgumentException and
    // stops the whole row from mapping.
    private M800Message.ChatSummaryType __ChatSummaryType_stringToEnum(final String _value) {
        return M800Message.ChatSummaryType.valueOf(_value);
    }

    // Serves both the message's own content type, which is never null-checked, and the quoted
    // content type, which is checked first.
    private String __ContentType_enumToString(final M800Message.ContentType _value) {
        return _value.name();
    }

    // Used for both content type columns. The top-level read passes the stored text with no NULL
    // check, while the reply read checks first.
    private M800Message.ContentType __ContentType_stringToEnum(final String _value) {
        return M800Message.ContentType.valueOf(_value);
    }

    // Called with no null branch, so every written entity must carry a direction.
    private String __Direction_enumToString(final M800Message.Direction _value) {
        return _value.name();
    }

    // Receives content read without a NULL check. A row must hold a valid Direction name, or
    // mapping the row fails here.
    private M800Message.Direction __Direction_stringToEnum(final String _value) {
        return M800Message.Direction.valueOf(_value);
    }

    // Reached only for a non-null outgoing status, since the binder writes NULL otherwise.
    private String __OutgoingStatus_enumToString(final M800Message.OutgoingStatus _value) {
        return _value.name();
    }

    // Reached only for a non-NULL outgoing_status. The read side returns null for an absent status
    // without calling this.
    private M800Message.OutgoingStatus __OutgoingStatus_stringToEnum(final String _value) {
        return M800Message.OutgoingStatus.valueOf(_value);
    }

    // Room asks for the type converters that must be supplied through the database builder. The
    // empty list means none need to be provided, because the converters used here are the
    // instances this class creates in its own fields.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
