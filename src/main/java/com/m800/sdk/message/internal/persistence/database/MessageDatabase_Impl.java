/*
 * Implements the Room database for message storage with four tables: messages, files,
 * room_property and link_preview_info. It builds a SQLite open helper whose callback creates,
 * drops, opens and validates those tables, and it registers the same four tables with an
 * invalidation tracker so that writes reach observers. Rows in files and link_preview_info point
 * at messages through a cascading foreign key on message_id, so deleting a message also removes
 * its rows in both child tables. Each DAO interface gets exactly one lazily built instance, cached
 * in a volatile field and created under the database object's lock.
 */
package com.m800.sdk.message.internal.persistence.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.m800.sdk.message.internal.persistence.database.dao.FileDataDao;
import com.m800.sdk.message.internal.persistence.database.dao.FileDataDao_Impl;
import com.m800.sdk.message.internal.persistence.database.dao.LinkPreviewDataDao;
import com.m800.sdk.message.internal.persistence.database.dao.LinkPreviewDataDao_Impl;
import com.m800.sdk.message.internal.persistence.database.dao.MessageDataDao;
import com.m800.sdk.message.internal.persistence.database.dao.MessageDataDao_Impl;
import com.m800.sdk.message.internal.persistence.database.dao.MessageWithFileDataDao;
import com.m800.sdk.message.internal.persistence.database.dao.MessageWithFileDataDao_Impl;
import com.m800.sdk.message.internal.persistence.database.dao.RoomPropertyDataDao;
import com.m800.sdk.message.internal.persistence.database.dao.RoomPropertyDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of MessageDatabase that Room's builder finds by the _Impl suffix. The
 * RoomDatabase machinery calls createOpenHelper and createInvalidationTracker during init, before
 * any DAO getter is used.
 */
public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * Null until the first getMessageDataDao call, then holds the one instance for this database. It
   * is volatile so that a thread taking the unlocked fast path sees a fully built object that
   * another thread wrote under the lock.
   */
  private volatile MessageDataDao _messageDataDao;

  /**
   * Cached by getLinkPreviewDataDao with the same volatile, lock-guarded lazy rule as the other
   * DAO fields.
   */
  private volatile LinkPreviewDataDao _linkPreviewDataDao;

  /**
   * Cached by getFileDataDao; stays null until that getter is first called.
   */
  private volatile FileDataDao _fileDataDao;

  /**
   * Cached by getMessageWithFileDataDao; written only inside the synchronized block of that
   * getter.
   */
  private volatile MessageWithFileDataDao _messageWithFileDataDao;

  /**
   * Cached by getRoomPropertyDataDao; one instance per database object once set.
   */
  private volatile RoomPropertyDataDao _roomPropertyDataDao;

  /**
   * Wraps the schema logic below in a RoomOpenHelper callback. It then asks the configured factory
   * for the SupportSQLiteOpenHelper that actually opens the file, so create, upgrade and open
   * events on that helper all pass through the delegate methods defined here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 43 is the schema version. When the file on disk has a lower version,
    // RoomOpenHelper applies the migrations from configuration. Only if the builder allows
    // destructive fallback does it instead call dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(43) {
      // Runs only for a brand-new database file, before onCreate. It builds every table, every
      // index and the identity row in a single pass.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only message_id is the primary key. Besides it, only room_id, date, direction and
        // content_type are NOT NULL; every other column, including the prefixed call_, sms_,
        // reply_, translation_ and chat_summary_ groups, may be null. This column list must match
        // the expected columns in onValidateSchema exactly, or opening a migrated database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`message_id` TEXT NOT NULL, `room_id` TEXT NOT NULL, `inquiry_id` TEXT, `service_id` TEXT, `date` INTEGER NOT NULL, `direction` TEXT NOT NULL, `sender_eid` TEXT, `recipient_eid` TEXT, `outgoing_status` TEXT, `content_type` TEXT NOT NULL, `channel_type` TEXT, `text` TEXT, `payload` TEXT, `seq` INTEGER, `is_streaming` INTEGER, `is_mentioned` INTEGER, `is_replied` INTEGER, `updated_at` INTEGER, `is_updated` INTEGER, `deleted_at` INTEGER, `is_deleted` INTEGER, `is_link_fetched` INTEGER, `link_preview_info_list` TEXT, `advanced_info_list` TEXT, `prechat_info` TEXT, `email_info` TEXT, `is_pinned` INTEGER, `pinned_at` INTEGER, `is_private` INTEGER, `call_id` TEXT, `call_type` TEXT, `call_caller` TEXT, `call_callee` TEXT, `call_duration` INTEGER, `call_label` TEXT, `call_detail_history_list` TEXT, `call_status` TEXT, `call_last_response_code` TEXT, `call_bye_reason` TEXT, `call_from_cli` TEXT, `call_vn_type` TEXT, `call_virtual_number` TEXT, `call_to_trunk_number` TEXT, `call_is_recording` INTEGER, `call_recording_event_list` TEXT, `call_is_transcripting` INTEGER, `call_transcript_event_list` TEXT, `call_transcript_error` INTEGER, `call_media_type` TEXT, `call_from_inquiry` INTEGER, `call_channel` TEXT, `call_dest_type` TEXT, `call_call_party` TEXT, `call_to_idd` TEXT, `call_time` INTEGER, `call_end_time` INTEGER, `call_from_pstn` TEXT, `call_from_type` TEXT, `call_from_pstn_country_code` TEXT, `call_from_ip_location` TEXT, `call_to_pstn` TEXT, `call_to_type` TEXT, `call_to_pstn_country_code` TEXT, `call_to_ip_location` TEXT, `call_from_eid` TEXT, `call_to_eid` TEXT, `call_transferred_room_id` TEXT, `call_transferor_eid` TEXT, `call_transferee_eid` TEXT, `call_transfer_target_eid` TEXT, `call_conference_id` TEXT, `call_total_duration` INTEGER, `call_to_conference` TEXT, `system_event_key` TEXT, `system_event_type` TEXT, `system_status` TEXT, `system_content` TEXT, `sms_sender_info` TEXT, `sms_sender` TEXT, `sms_recipient_info` TEXT, `sms_recipient` TEXT, `sms_count` INTEGER, `forward_from_eid` TEXT, `forward_from_room_id` TEXT, `reply_message_id` TEXT, `reply_date` INTEGER, `reply_sender_eid` TEXT, `reply_content_type` TEXT, `reply_text` TEXT, `reply_seq` INTEGER, `reply_is_edited` INTEGER, `reply_is_deleted` INTEGER, `reply_file_id` TEXT, `reply_file_type` TEXT, `reply_file_name` TEXT, `reply_file_mime_type` TEXT, `reply_file_size` INTEGER, `reply_file_duration` INTEGER, `reply_file_preview_url` TEXT, `reply_file_preview_url_list` TEXT, `reply_file_preview_headers` TEXT, `reply_file_preview_expired_at` INTEGER, `reply_file_download_url` TEXT, `reply_file_thumbnail` TEXT, `reply_file_count` INTEGER, `reply_translation_should_translate` INTEGER, `reply_translation_translation_success` INTEGER, `reply_translation_translation_map` TEXT, `reply_translation_room_languages` TEXT, `reply_translation_max_room_language` INTEGER, `reply_translation_participant_language_map` TEXT, `reply_translation_provider` TEXT, `reply_translation_translate_seconds` INTEGER, `reply_translation_error_message` TEXT, `reply_translation_translated_time` INTEGER, `reply_translation_visitor_eid` TEXT, `reply_translation_visitor_language` TEXT, `transcript_is_transcripting` INTEGER, `transcript_result` TEXT, `transcript_error` INTEGER, `translation_should_translate` INTEGER, `translation_translation_success` INTEGER, `translation_translation_map` TEXT, `translation_room_languages` TEXT, `translation_max_room_language` INTEGER, `translation_participant_language_map` TEXT, `translation_provider` TEXT, `translation_translate_seconds` INTEGER, `translation_error_message` TEXT, `translation_translated_time` INTEGER, `translation_visitor_eid` TEXT, `translation_visitor_language` TEXT, `contact_eid` TEXT, `contact_url` TEXT, `chat_summary_result` TEXT, `chat_summary_status` TEXT, `chat_summary_type` TEXT, `chat_summary_error_code` INTEGER, PRIMARY KEY(`message_id`))");
        // The primary key already makes message_id unique. This named index must still exist,
        // because onValidateSchema expects index_messages_message_id by that exact name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_message_id` ON `messages` (`message_id`)");
        // The composite key (file_id, message_id) lets the same file_id appear under different
        // messages. DEFERRABLE INITIALLY DEFERRED moves the foreign-key check to commit, so within
        // one transaction a file row may be inserted before its message row. ON DELETE CASCADE
        // removes file rows when their message is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`file_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `room_id` TEXT NOT NULL, `path` TEXT, `thumbnail` TEXT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `size` INTEGER NOT NULL, `thumbnailSize` INTEGER NOT NULL, `duration` INTEGER, `preview_url` TEXT, `preview_url_list` TEXT, `preview_headers` TEXT, `preview_expired_at` INTEGER, `download_url` TEXT, `download_url_list` TEXT, `download_headers` TEXT, `download_expired_at` INTEGER, `is_private` INTEGER, PRIMARY KEY(`file_id`, `message_id`), FOREIGN KEY(`message_id`) REFERENCES `messages`(`message_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // The index starts with message_id, unlike the primary key, which starts with file_id.
        // That order lets SQLite use this index for lookups by message_id alone.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_files_message_id_file_id` ON `files` (`message_id`, `file_id`)");
        // Holds one row per room, keyed by room_id, with last_date and last_seq both required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_property` (`room_id` TEXT NOT NULL, `last_date` INTEGER NOT NULL, `last_seq` INTEGER NOT NULL, PRIMARY KEY(`room_id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_room_property_room_id` ON `room_property` (`room_id`)");
        // Rows are keyed by the pair (url, message_id), so one URL can have a preview row for each
        // message that contains it. The cascade and the deferred check work the same way as for
        // files.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `link_preview_info` (`url` TEXT NOT NULL, `message_id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `site_name` TEXT, `description` TEXT, `image` TEXT, `video` TEXT, `audio` TEXT, `created_date` INTEGER, `videoId` TEXT, PRIMARY KEY(`url`, `message_id`), FOREIGN KEY(`message_id`) REFERENCES `messages`(`message_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Covers the same columns in the same order as the primary key. It is declared because
        // validation expects an index with this name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_link_preview_info_url_message_id` ON `link_preview_info` (`url`, `message_id`)");
        // Room reads this table on every open to compare the stored identity hash with the one
        // this class was built against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in the table. The stored hash must equal the first
        // hash string passed to RoomOpenHelper at the end of this delegate; otherwise the identity
        // check at open time reports a mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e66e37803aabe7f560294f23d879a007')");
      }

      // Used by destructive migration. It drops the four data tables and then tells the registered
      // callbacks. room_master_table is not dropped here; createAllTables later overwrites its row
      // through INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `room_property`");
        _db.execSQL("DROP TABLE IF EXISTS `link_preview_info`");
        // mCallbacks is RoomDatabase's list of callbacks added through the builder. It is checked
        // for null before the loop because no callbacks may be registered.
        if (mCallbacks != null) {
          // The size is read once before the loop, and the loop walks the list by index rather
          // than through an iterator.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper right after createAllTables on a new file. It does no schema work
      // itself and only forwards the event to user callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished. The steps below must stay in
      // this order so the connection is stored and configured before user code sees it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on RoomDatabase so the rest of the database object works
        // against this handle.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Runs before the user callbacks. By the time they get the database, change tracking for
        // the tables listed in createInvalidationTracker is already in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It drops any Room-managed FTS content-sync triggers; this
      // schema declares no FTS tables, as the empty shadow-table map in createInvalidationTracker
      // also shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removing these triggers first means migration statements do not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no FTS triggers to recreate after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, this method builds the expected TableInfo, reads the live one with
      // TableInfo.read and compares the two. It checks messages, files, room_property and
      // link_preview_info in that order and returns at the first mismatch, so a fault in
      // link_preview_info is reported only once the first three tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 138 equals the number of put calls that follow. The Column
        // arguments are the column name, type affinity, notNull, its 1-based position in the
        // primary key (0 when not part of the key), the default value and the origin.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(138);
        // notNull is true and the key position is 1, matching PRIMARY KEY(message_id) in
        // createAllTables.
        _columnsMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is true with key position 0: room_id is required but not part of the key.
        _columnsMessages.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("inquiry_id", new TableInfo.Column("inquiry_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("service_id", new TableInfo.Column("service_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A required INTEGER column; a live column that allows NULL here would make the comparison
        // fail.
        _columnsMessages.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("sender_eid", new TableInfo.Column("sender_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("recipient_eid", new TableInfo.Column("recipient_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("outgoing_status", new TableInfo.Column("outgoing_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("channel_type", new TableInfo.Column("channel_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The INTEGER columns from here on are nullable, so a stored NULL stays distinct from 0.
        _columnsMessages.put("seq", new TableInfo.Column("seq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("is_streaming", new TableInfo.Column("is_streaming", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("is_mentioned", new TableInfo.Column("is_mentioned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("is_replied", new TableInfo.Column("is_replied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("is_updated", new TableInfo.Column("is_updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("is_link_fetched", new TableInfo.Column("is_link_fetched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("link_preview_info_list", new TableInfo.Column("link_preview_info_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("advanced_info_list", new TableInfo.Column("advanced_info_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("prechat_info", new TableInfo.Column("prechat_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("email_info", new TableInfo.Column("email_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("is_pinned", new TableInfo.Column("is_pinned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("pinned_at", new TableInfo.Column("pinned_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("is_private", new TableInfo.Column("is_private", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The call_ columns start here. Each must match the CREATE TABLE statement in name,
        // affinity and nullability, because any difference makes the comparison below fail.
        _columnsMessages.put("call_id", new TableInfo.Column("call_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_type", new TableInfo.Column("call_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_caller", new TableInfo.Column("call_caller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_callee", new TableInfo.Column("call_callee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_duration", new TableInfo.Column("call_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_label", new TableInfo.Column("call_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_detail_history_list", new TableInfo.Column("call_detail_history_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_status", new TableInfo.Column("call_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_last_response_code", new TableInfo.Column("call_last_response_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_bye_reason", new TableInfo.Column("call_bye_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_from_cli", new TableInfo.Column("call_from_cli", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_vn_type", new TableInfo.Column("call_vn_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_virtual_number", new TableInfo.Column("call_virtual_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_to_trunk_number", new TableInfo.Column("call_to_trunk_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_is_recording", new TableInfo.Column("call_is_recording", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_recording_event_list", new TableInfo.Column("call_recording_event_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_is_transcripting", new TableInfo.Column("call_is_transcripting", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_transcript_event_list", new TableInfo.Column("call_transcript_event_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_transcript_error", new TableInfo.Column("call_transcript_error", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_media_type", new TableInfo.Column("call_media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_from_inquiry", new TableInfo.Column("call_from_inquiry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_channel", new TableInfo.Column("call_channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_dest_type", new TableInfo.Column("call_dest_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_call_party", new TableInfo.Column("call_call_party", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_to_idd", new TableInfo.Column("call_to_idd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_time", new TableInfo.Column("call_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_end_time", new TableInfo.Column("call_end_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_from_pstn", new TableInfo.Column("call_from_pstn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_from_type", new TableInfo.Column("call_from_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_from_pstn_country_code", new TableInfo.Column("call_from_pstn_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_from_ip_location", new TableInfo.Column("call_from_ip_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_to_pstn", new TableInfo.Column("call_to_pstn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_to_type", new TableInfo.Column("call_to_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_to_pstn_country_code", new TableInfo.Column("call_to_pstn_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_to_ip_location", new TableInfo.Column("call_to_ip_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_from_eid", new TableInfo.Column("call_from_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_to_eid", new TableInfo.Column("call_to_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_transferred_room_id", new TableInfo.Column("call_transferred_room_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_transferor_eid", new TableInfo.Column("call_transferor_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_transferee_eid", new TableInfo.Column("call_transferee_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_transfer_target_eid", new TableInfo.Column("call_transfer_target_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_conference_id", new TableInfo.Column("call_conference_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_total_duration", new TableInfo.Column("call_total_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("call_to_conference", new TableInfo.Column("call_to_conference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The system_ columns start here; they are all nullable TEXT columns.
        _columnsMessages.put("system_event_key", new TableInfo.Column("system_event_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_event_type", new TableInfo.Column("system_event_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_status", new TableInfo.Column("system_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("system_content", new TableInfo.Column("system_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The sms_ columns start here. sms_count is the only INTEGER among them.
        _columnsMessages.put("sms_sender_info", new TableInfo.Column("sms_sender_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("sms_sender", new TableInfo.Column("sms_sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("sms_recipient_info", new TableInfo.Column("sms_recipient_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("sms_recipient", new TableInfo.Column("sms_recipient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("sms_count", new TableInfo.Column("sms_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("forward_from_eid", new TableInfo.Column("forward_from_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("forward_from_room_id", new TableInfo.Column("forward_from_room_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The reply_ columns start here, ending with the nested reply_translation_ group.
        _columnsMessages.put("reply_message_id", new TableInfo.Column("reply_message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_date", new TableInfo.Column("reply_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_sender_eid", new TableInfo.Column("reply_sender_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_content_type", new TableInfo.Column("reply_content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_text", new TableInfo.Column("reply_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_seq", new TableInfo.Column("reply_seq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_is_edited", new TableInfo.Column("reply_is_edited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_is_deleted", new TableInfo.Column("reply_is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_id", new TableInfo.Column("reply_file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_type", new TableInfo.Column("reply_file_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_name", new TableInfo.Column("reply_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_mime_type", new TableInfo.Column("reply_file_mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_size", new TableInfo.Column("reply_file_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_duration", new TableInfo.Column("reply_file_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_preview_url", new TableInfo.Column("reply_file_preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_preview_url_list", new TableInfo.Column("reply_file_preview_url_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_preview_headers", new TableInfo.Column("reply_file_preview_headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_preview_expired_at", new TableInfo.Column("reply_file_preview_expired_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_download_url", new TableInfo.Column("reply_file_download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_thumbnail", new TableInfo.Column("reply_file_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_file_count", new TableInfo.Column("reply_file_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_should_translate", new TableInfo.Column("reply_translation_should_translate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_translation_success", new TableInfo.Column("reply_translation_translation_success", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_translation_map", new TableInfo.Column("reply_translation_translation_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_room_languages", new TableInfo.Column("reply_translation_room_languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_max_room_language", new TableInfo.Column("reply_translation_max_room_language", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_participant_language_map", new TableInfo.Column("reply_translation_participant_language_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_provider", new TableInfo.Column("reply_translation_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_translate_seconds", new TableInfo.Column("reply_translation_translate_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_error_message", new TableInfo.Column("reply_translation_error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_translated_time", new TableInfo.Column("reply_translation_translated_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_visitor_eid", new TableInfo.Column("reply_translation_visitor_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reply_translation_visitor_language", new TableInfo.Column("reply_translation_visitor_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The transcript_ and translation_ column groups follow; like the others, every one of
        // them is nullable.
        _columnsMessages.put("transcript_is_transcripting", new TableInfo.Column("transcript_is_transcripting", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("transcript_result", new TableInfo.Column("transcript_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("transcript_error", new TableInfo.Column("transcript_error", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_should_translate", new TableInfo.Column("translation_should_translate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_translation_success", new TableInfo.Column("translation_translation_success", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_translation_map", new TableInfo.Column("translation_translation_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_room_languages", new TableInfo.Column("translation_room_languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_max_room_language", new TableInfo.Column("translation_max_room_language", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_participant_language_map", new TableInfo.Column("translation_participant_language_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_provider", new TableInfo.Column("translation_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_translate_seconds", new TableInfo.Column("translation_translate_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_error_message", new TableInfo.Column("translation_error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_translated_time", new TableInfo.Column("translation_translated_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_visitor_eid", new TableInfo.Column("translation_visitor_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("translation_visitor_language", new TableInfo.Column("translation_visitor_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The contact_ and chat_summary_ columns close the messages list. chat_summary_error_code
        // is the only INTEGER among them.
        _columnsMessages.put("contact_eid", new TableInfo.Column("contact_eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("contact_url", new TableInfo.Column("contact_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("chat_summary_result", new TableInfo.Column("chat_summary_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("chat_summary_status", new TableInfo.Column("chat_summary_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("chat_summary_type", new TableInfo.Column("chat_summary_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("chat_summary_error_code", new TableInfo.Column("chat_summary_error_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // messages references no other table, so this set is empty. It is the parent table that
        // files and link_preview_info reference.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
        // The Index arguments are the name, unique, the column list and the sort order of each
        // column. ASC is what SQLite reports for a column declared without an explicit order.
        _indicesMessages.add(new TableInfo.Index("index_messages_message_id", true, Arrays.asList("message_id"), Arrays.asList("ASC")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        // On a mismatch, the result carries both descriptions. RoomOpenHelper turns a false result
        // into an IllegalStateException, so the database does not open with a schema that differs
        // from what the DAOs expect.
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.m800.sdk.message.internal.persistence.database.table.MessageData).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // The capacity of 20 equals the number of files columns put below.
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(20);
        // Key position 1 for file_id and 2 for message_id follow the order in PRIMARY KEY(file_id,
        // message_id). Swapping the two positions would fail validation even though the key covers
        // the same columns.
        _columnsFiles.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The name is camelCase here, unlike most columns. The live column must carry exactly this
        // spelling.
        _columnsFiles.put("thumbnailSize", new TableInfo.Column("thumbnailSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("preview_url_list", new TableInfo.Column("preview_url_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("preview_headers", new TableInfo.Column("preview_headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("preview_expired_at", new TableInfo.Column("preview_expired_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("download_url_list", new TableInfo.Column("download_url_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("download_headers", new TableInfo.Column("download_headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("download_expired_at", new TableInfo.Column("download_expired_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("is_private", new TableInfo.Column("is_private", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the onDelete action, the onUpdate
        // action, the local columns and the referenced columns. The values "CASCADE" then "NO
        // ACTION" match ON DELETE CASCADE ON UPDATE NO ACTION in the DDL.
        _foreignKeysFiles.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION",Arrays.asList("message_id"), Arrays.asList("message_id")));
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(1);
        // The listed order (message_id, file_id) must match the index in createAllTables. It is
        // the reverse of the primary-key order.
        _indicesFiles.add(new TableInfo.Index("index_files_message_id_file_id", true, Arrays.asList("message_id", "file_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(_db, "files");
        if (! _infoFiles.equals(_existingFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "files(com.m800.sdk.message.internal.persistence.database.table.FileData).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // room_property has three columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRoomProperty = new HashMap<String, TableInfo.Column>(3);
        // room_id is the sole key column, at key position 1.
        _columnsRoomProperty.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomProperty.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomProperty.put("last_seq", new TableInfo.Column("last_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomProperty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomProperty = new HashSet<TableInfo.Index>(1);
        // This index duplicates the primary key on room_id, but validation requires it by name.
        _indicesRoomProperty.add(new TableInfo.Index("index_room_property_room_id", true, Arrays.asList("room_id"), Arrays.asList("ASC")));
        final TableInfo _infoRoomProperty = new TableInfo("room_property", _columnsRoomProperty, _foreignKeysRoomProperty, _indicesRoomProperty);
        final TableInfo _existingRoomProperty = TableInfo.read(_db, "room_property");
        if (! _infoRoomProperty.equals(_existingRoomProperty)) {
          return new RoomOpenHelper.ValidationResult(false, "room_property(com.m800.sdk.message.internal.persistence.database.table.RoomPropertyData).\n"
                  + " Expected:\n" + _infoRoomProperty + "\n"
                  + " Found:\n" + _existingRoomProperty);
        }
        // The capacity of 11 equals the number of link_preview_info columns put below.
        final HashMap<String, TableInfo.Column> _columnsLinkPreviewInfo = new HashMap<String, TableInfo.Column>(11);
        // url takes key position 1 and message_id position 2, matching PRIMARY KEY(url,
        // message_id).
        _columnsLinkPreviewInfo.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("site_name", new TableInfo.Column("site_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkPreviewInfo.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // videoId is camelCase like thumbnailSize in files, and must match the live column name
        // exactly.
        _columnsLinkPreviewInfo.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkPreviewInfo = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascading reference to messages.message_id as files. Deleting a message therefore
        // clears its preview rows too, once foreign keys are on.
        _foreignKeysLinkPreviewInfo.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION",Arrays.asList("message_id"), Arrays.asList("message_id")));
        final HashSet<TableInfo.Index> _indicesLinkPreviewInfo = new HashSet<TableInfo.Index>(1);
        // Both columns are listed in key order and both are ASC, as in the CREATE INDEX statement.
        _indicesLinkPreviewInfo.add(new TableInfo.Index("index_link_preview_info_url_message_id", true, Arrays.asList("url", "message_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoLinkPreviewInfo = new TableInfo("link_preview_info", _columnsLinkPreviewInfo, _foreignKeysLinkPreviewInfo, _indicesLinkPreviewInfo);
        final TableInfo _existingLinkPreviewInfo = TableInfo.read(_db, "link_preview_info");
        if (! _infoLinkPreviewInfo.equals(_existingLinkPreviewInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "link_preview_info(com.m800.sdk.message.internal.persistence.database.table.LinkPreviewInfo).\n"
                  + " Expected:\n" + _infoLinkPreviewInfo + "\n"
                  + " Found:\n" + _existingLinkPreviewInfo);
        }
        // Reached only when all four tables matched; a null message means success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e66e37803aabe7f560294f23d879a007", "7e8b2d9e9870e6b57281dd14d234b79e");
    // Copies the context and file name from the Room configuration, and attaches the callback so
    // that the helper's create, upgrade and open events run the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration. The returned helper is the one
    // RoomDatabase uses for all reads and writes.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that notifies observers when one of the named tables changes. Both maps are
   * empty because there are no FTS shadow tables and no database views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the real names exactly, or writes to a table would not reach
    // observers registered for it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages","files","room_property","link_preview_info");
  }

  /**
   * Deletes every row in the four data tables in one transaction. The schema and room_master_table
   * are left intact, and the file is then checkpointed and compacted.
   */
  @Override
  public void clearAllTables() {
    // Throws unless the builder allowed main-thread queries, because the deletes and VACUUM below
    // can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Using RoomDatabase's transaction methods instead of calling _db directly lets the
      // invalidation tracker see the deletes and notify observers once the transaction ends.
      super.beginTransaction();
      // Postpones foreign-key checks to commit for this transaction only, so the order of the
      // DELETE statements cannot cause a constraint failure partway through. Cascades still run at
      // once: deleting from messages already removes dependent files and link_preview_info rows,
      // leaving the later deletes only unlinked rows.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `room_property`");
      _db.execSQL("DELETE FROM `link_preview_info`");
      // Not reached if any DELETE throws. In that case endTransaction rolls everything back and no
      // table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed, whether it commits or rolls back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller is still inside an outer
      // transaction, the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room checks this
   * map against the converters supplied on the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDataDao.class, MessageDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LinkPreviewDataDao.class, LinkPreviewDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileDataDao.class, FileDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageWithFileDataDao.class, MessageWithFileDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomPropertyDataDao.class, RoomPropertyDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because this database requires no AutoMigrationSpec classes.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns no auto migrations. Every version step comes from migrations added on the builder or
   * from the destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Uses double-checked locking. Example: two threads both see null at first; the one that takes
   * the lock first creates the instance, and the second then finds it set inside the lock and
   * returns the same object. As a result, only one MessageDataDao_Impl is built per database.
   */
  @Override
  public MessageDataDao getMessageDataDao() {
    if (_messageDataDao != null) {
      return _messageDataDao;
    } else {
      // Locks on this database object, the same monitor used by the other four DAO getters.
      synchronized(this) {
        if(_messageDataDao == null) {
          _messageDataDao = new MessageDataDao_Impl(this);
        }
        return _messageDataDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as getMessageDataDao. Once the field is set, later calls
   * return it without locking.
   */
  @Override
  public LinkPreviewDataDao getLinkPreviewDataDao() {
    if (_linkPreviewDataDao != null) {
      return _linkPreviewDataDao;
    } else {
      synchronized(this) {
        if(_linkPreviewDataDao == null) {
          _linkPreviewDataDao = new LinkPreviewDataDao_Impl(this);
        }
        return _linkPreviewDataDao;
      }
    }
  }

  /**
   * Builds FileDataDao_Impl on first use only; the check inside the lock prevents a second
   * instance when threads race.
   */
  @Override
  public FileDataDao getFileDataDao() {
    if (_fileDataDao != null) {
      return _fileDataDao;
    } else {
      synchronized(this) {
        if(_fileDataDao == null) {
          _fileDataDao = new FileDataDao_Impl(this);
        }
        return _fileDataDao;
      }
    }
  }

  /**
   * Lazily builds the DAO for the message-with-files queries, following the same volatile and lock
   * rules as the other getters.
   */
  @Override
  public MessageWithFileDataDao getMessageWithFileDataDao() {
    if (_messageWithFileDataDao != null) {
      return _messageWithFileDataDao;
    } else {
      synchronized(this) {
        if(_messageWithFileDataDao == null) {
          _messageWithFileDataDao = new MessageWithFileDataDao_Impl(this);
        }
        return _messageWithFileDataDao;
      }
    }
  }

  /**
   * Same pattern for the room_property DAO. The instance holds this database and lives as long as
   * it does.
   */
  @Override
  public RoomPropertyDataDao getRoomPropertyDataDao() {
    if (_roomPropertyDataDao != null) {
      return _roomPropertyDataDao;
    } else {
      synchronized(this) {
        if(_roomPropertyDataDao == null) {
          _roomPropertyDataDao = new RoomPropertyDataDao_Impl(this);
        }
        return _roomPropertyDataDao;
      }
    }
  }
}
