package com.m800.sdk.message.internal.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.persistence.database.table.MessageData
import java.util.Date

@Dao
interface MessageDataDao : BaseDataDao<MessageData> {
    @Query("SELECT * FROM messages WHERE message_id = :messageID")
    fun queryMessageByMessageID(messageID: String): MessageData?

    @Query("DELETE FROM messages WHERE date < :time")
    fun deleteMessageBeforeDate(time: Date)

    @Query("UPDATE messages SET link_preview_info_list = :linkPreviewInfoList WHERE message_id = :messageID")
    fun updateMessageLinkPreviewInfoByMessageID(messageID: String, linkPreviewInfoList: List<M800Message.LinkPreviewInfo>?)

    /**
     * Marks the reply info of every message that replies to messageID as deleted.
     */
    @Query("UPDATE messages SET reply_is_deleted = 1 WHERE reply_message_id = :messageID")
    fun updateMessageReplyInfoToDeletedByMessageID(messageID: String)

    /**
     * Writes editedText as the reply text of every message that replies to messageID, and marks it
     * edited.
     */
    @Query("UPDATE messages SET reply_text = :editedText, reply_is_edited = 1 WHERE reply_message_id = :messageID")
    fun updateMessageReplyInfoToEditedByMessageID(messageID: String, editedText: String)
}
