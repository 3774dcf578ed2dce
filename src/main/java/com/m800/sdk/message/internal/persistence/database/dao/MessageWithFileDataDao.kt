/*
 * Reads message rows together with their file rows. Each query is marked @Transaction, so Room
 * loads the message rows and the related files rows, matched on message ID through
 * MessageWithFileData, inside one transaction. Queries filter by room, content or file type,
 * outgoing status and date, then sort by date with a row limit. Single-row lookups return null
 * when nothing matches.
 */
package com.m800.sdk.message.internal.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.m800.sdk.message.internal.persistence.database.model.MessageWithFileData
import java.util.Date

@Dao
interface MessageWithFileDataDao {
    /**
     * Returns null when no message has this ID; the room-and-seq lookup below behaves the same
     * way.
     */
    @Transaction
    @Query("SELECT * FROM messages WHERE message_id = :messageID")
    fun queryMessageWithFileByMessageID(messageID: String): MessageWithFileData?

    @Transaction
    @Query("SELECT * FROM messages WHERE room_id = :roomID AND seq = :seq")
    fun queryMessageWithFileByRoomIDAndSeq(roomID: String, seq: Long): MessageWithFileData?

    // Query date exactly/messageType/desc
    @Transaction
    @Query(
        "SELECT * FROM messages WHERE room_id = :roomID AND date between :startDate AND :endDate AND"
            + " content_type IN (:type) AND (outgoing_status IS NULL OR outgoing_status NOT IN (:excludeOutgoingStatus)) ORDER BY date DESC LIMIT :limit"
    )
    /**
     * BETWEEN includes both ends, so a message dated exactly startDate or endDate is returned. The
     * IS NULL branch is needed because NOT IN on a NULL status yields NULL, which would drop rows
     * that have no outgoing status. An empty type list matches nothing, while an empty exclude
     * list excludes nothing.
     */
    fun queryFullMessageListByDateIntervalDesc(
        roomID: String, type: List<String>, excludeOutgoingStatus: List<String>,
        startDate: Date, endDate: Date, limit: Int
    ): List<MessageWithFileData>

    // Query end date/messageType/desc
    @Transaction
    @Query(
        "SELECT * FROM messages WHERE room_id = :roomID AND date <= :endDate AND"
            + " content_type IN (:type) AND (outgoing_status IS NULL OR outgoing_status NOT IN (:excludeOutgoingStatus)) ORDER BY date DESC LIMIT :limit"
    )
    /**
     * Returns the newest messages first, from endDate backwards; with limit 20 it returns the 20
     * latest matching messages dated at or before endDate.
     */
    fun queryFullMessageListByEndDateDesc(
        roomID: String, type: List<String>, excludeOutgoingStatus: List<String>,
        endDate: Date, limit: Int
    ): List<MessageWithFileData>

    // Query end date/fileType/asc
    @Transaction
    @Query(
        "SELECT msg1.* FROM messages msg1 INNER JOIN files f1 ON msg1.message_id=f1.message_id WHERE"
            + " msg1.room_id = :roomID AND msg1.date >= :endDate and f1.type in (:fileType) ORDER BY msg1.date ASC LIMIT :limit"
    )
    /**
     * Here endDate is a lower bound, so the query returns rows dated at or after it, oldest first.
     * The inner join keeps only messages that have a file of a listed type. A message with two
     * such files yields two rows, and each of them counts toward limit.
     */
    fun queryAscendingFullMessageListByEndDateAndFileType(roomID: String, fileType: Set<String>, endDate: Date, limit: Int): List<MessageWithFileData>

    // Query end date/fileType/desc
    @Transaction
    @Query(
        "SELECT msg1.* FROM messages msg1 INNER JOIN files f1 ON msg1.message_id=f1.message_id WHERE"
            + " msg1.room_id = :roomID AND msg1.date <= :endDate and f1.type in (:fileType) ORDER BY msg1.date DESC LIMIT :limit"
    )
    /**
     * Uses the same join as above, but returns rows at or before endDate, newest first.
     */
    fun queryDescendingFullMessageListByEndDateAndFileType(roomID: String, fileType: Set<String>, endDate: Date, limit: Int): List<MessageWithFileData>

    // Query date exactly/fileType/asc
    @Transaction
    @Query(
        "SELECT msg1.* FROM messages msg1 INNER JOIN files f1 ON msg1.message_id=f1.message_id WHERE"
            + " msg1.room_id = :roomID AND msg1.date between :startDate AND :endDate and f1.type in (:fileType) ORDER BY msg1.date ASC LIMIT :limit"
    )
    fun queryAscendingFullMessageListByDateAndFileType(
        roomID: String, fileType: Set<String>,
        startDate: Date, endDate: Date, limit: Int
    ): List<MessageWithFileData>

    // Query date exactly/fileType/desc
    @Transaction
    @Query(
        "SELECT msg1.* FROM messages msg1 INNER JOIN files f1 ON msg1.message_id=f1.message_id WHERE"
            + " msg1.room_id = :roomID AND msg1.date between :startDate AND :endDate and f1.type in (:fileType) ORDER BY msg1.date DESC LIMIT :limit"
    )
    fun queryDescendingFullMessageListByDateAndFileType(
        roomID: String, fileType: Set<String>,
        startDate: Date, endDate: Date, limit: Int
    ): List<MessageWithFileData>

    // Query messageType/date exactly/asc
    @Transaction
    @Query(
        "SELECT * FROM messages WHERE room_id = :roomID AND date between :startDate AND :endDate AND"
            + " content_type IN (:type) AND (outgoing_status IS NULL OR outgoing_status NOT IN (:excludeOutgoingStatus)) ORDER BY date ASC LIMIT :limit"
    )
    /**
     * Ascending counterpart of the date-window query above; the outgoing-status filter works the
     * same way.
     */
    fun queryFullMessageListByDateInterval(
        roomID: String,
        type: List<String>,
        excludeOutgoingStatus: List<String>,
        startDate: Date,
        endDate: Date,
        limit: Int
    ): List<MessageWithFileData>

    // Query messageType/end date/asc
    @Transaction
    @Query(
        "SELECT * FROM messages WHERE room_id = :roomID AND date >= :endDate AND"
            + " content_type IN (:type) AND (outgoing_status IS NULL OR outgoing_status NOT IN (:excludeOutgoingStatus)) ORDER BY date ASC LIMIT :limit"
    )
    /**
     * Here endDate is the lower bound: the query returns messages dated at or after it, oldest
     * first.
     */
    fun queryFullMessageListByEndDate(roomID: String, type: List<String>, excludeOutgoingStatus: List<String>, endDate: Date, limit: Int): List<MessageWithFileData>

    // Query pinned message by room id
    @Transaction
    @Query(
        "SELECT * FROM messages WHERE room_id = :roomID AND is_pinned = 1 ORDER BY date"
            + " DESC"
    )
    /**
     * Has no limit, so it returns every pinned message of the room, newest first.
     */
    fun queryPinnedMessageListByRoomId(roomID: String): List<MessageWithFileData>

    // Retrieve failed message details in database
    @Transaction
    @Query(
        "SELECT * FROM messages WHERE message_id NOT IN (:resendingMessageId) "
            + " and outgoing_status in ('PROCESSING', 'DELIVERING', 'DELIVERY_FAILED') ORDER BY date DESC"
    )
    /**
     * Searches all rooms rather than one. An empty resendingMessageId set excludes nothing, so
     * every message in the three listed statuses is returned.
     */
    fun queryFullMessageListByFailedStatus(resendingMessageId: Set<String>): List<MessageWithFileData>

    /**
     * Rows with a NULL seq are skipped; the result is the room's highest-seq message, or null when
     * no row has a seq.
     */
    @Transaction
    @Query("SELECT * FROM messages WHERE room_id = :roomID AND seq IS NOT NULL ORDER BY seq DESC LIMIT 1")
    fun queryLastMessageWithSeqByRoomID(roomID: String): MessageWithFileData?
}
