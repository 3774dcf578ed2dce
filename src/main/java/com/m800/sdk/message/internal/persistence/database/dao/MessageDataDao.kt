package com.m800.sdk.message.internal.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.persistence.database.table.MessageData
import java.util.Date

@Dao
interface MessageDataDao : BaseDataDao<MessageData> {
    @Query("SELECT * FROM message WHERE messageID = :messageID")
    fun queryMessageByMessageID(messageID: String): MessageData?

    @Query("DELETE FROM message WHERE time < :time")
    fun deleteMessageBeforeDate(time: Date)

    @Query("UPDATE message SET linkPreviewInfoList = :linkPreviewInfoList WHERE messageID = :messageID")
    fun updateMessageLinkPreviewInfoByMessageID(messageID: String, linkPreviewInfoList: List<M800Message.LinkPreviewInfo>)

    /**
     * Matches rows whose serialized replyMessageInfo contains messageID":"<id>", including the
     * closing quote and comma, so one ID that is a prefix of another does not match. It clears the
     * reply and sets text to the literal DELETED.
     */
    @Query("UPDATE message SET replyMessageInfo = NULL, text = 'DELETED' WHERE replyMessageInfo is NOT NULL AND replyMessageInfo LIKE '%messageID\\\":\\\"'|| :messageID ||'\\\",%' ESCAPE '\\'")
    fun updateMessageReplyInfoToDeletedByMessageID(messageID: String)

    /**
     * Removes the "text":"DELETED", fragment from the stored reply JSON and writes editedText. It
     * uses the same messageID match as the delete update.
     */
    @Query("UPDATE message SET replyMessageInfo = (replace(replyMessageInfo, '\"text\":\"DELETED\",', '')), text = :editedText WHERE replyMessageInfo is NOT NULL AND replyMessageInfo LIKE '%messageID\\\":\\\"'|| :messageID ||'\\\",%' ESCAPE '\\'")
    fun updateMessageReplyInfoToEditedByMessageID(messageID: String, editedText: String)
}
