package com.m800.sdk.message.internal.persistence

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.M800MessageListener
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800LinkPreviewInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.persistence.database.table.LinkPreviewInfo
import com.m800.sdk.message.internal.persistence.database.table.RoomPropertyData
import java.util.Date

/**
 * See [M800MessageDataManagerImpl].
 */
internal interface M800MessageDataManager {
    fun insertMessage(message: M800MessageImpl)
    fun insertMessageList(messageList: MutableList<M800MessageImpl>, notifyListener: Boolean)
    fun deleteMessage(message: M800MessageImpl)
    fun deleteMessageBeforeDate(time: Date)
    fun cancelMessage(message: M800MessageImpl)
    fun updateMessage(message: M800MessageImpl)
    fun updateMessageList(messageList: MutableList<M800MessageImpl>)
    fun updateMessageReplyInfoToDeletedByMessageID(messageID: String)
    fun updateMessageReplyInfoToEditedByMessageID(messageID: String, editedText: String)
    fun queryMessageByMessageID(messageID: String): M800MessageImpl?
    fun insertFileInfo(message: M800MessageImpl, fileInfo: M800FileInfoImpl)
    fun insertFileInfoList(message: M800MessageImpl, fileInfoList: List<M800FileInfoImpl>)
    fun updateFileInfo(message: M800MessageImpl, fileInfo: M800FileInfoImpl)
    fun deleteFileInfo(message: M800MessageImpl, fileInfo: M800FileInfoImpl)
    fun updateLinkPreviewInfoList(message: M800MessageImpl, linkPreviewInfo: M800LinkPreviewInfoImpl?)
    fun insertFullMessage(message: M800MessageImpl)
    fun notifyNewFullMessage(message: M800MessageImpl)
    fun insertFullMessageList(messageList: MutableList<M800MessageImpl>, notifyListener: Boolean)
    fun updateFullMessage(message: M800MessageImpl)
    fun deleteFullMessage(message: M800MessageImpl)
    fun queryFullMessageListByFailedStatus(mResendingMessageSet: Set<String>): List<M800MessageImpl>?
    fun queryFullMessageListByFileType(roomId: String, order: M800SortType?, startTime: Date?, endTime: Date?, limit: Int, fileType: Set<M800Message.FileInfo.FileType>): List<M800MessageImpl>?
    fun queryPinnedMessageListByRoomId(roomID: String): List<M800MessageImpl>?
    fun queryFullMessageByMessageID(messageID: String): M800MessageImpl?
    fun queryFullMessageByRoomIDAndSeq(roomID: String, seq: Long): M800MessageImpl?
    fun queryLastFullMessageWithSeqByRoomID(roomID: String): M800MessageImpl?
    fun queryFullMessageListByDate(roomID: String, type: Set<M800Message.ContentType>?, excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?, order: M800SortType?, startTime: Date?, endTime: Date?, limit: Int): List<M800MessageImpl>?
    fun insertRoomProperty(roomPropertyData: RoomPropertyData)
    fun updateRoomProperty(roomPropertyData: RoomPropertyData)
    fun queryRoomPropertyByRoomID(roomID: String): RoomPropertyData?
    fun queryLinkPreviewInfoByUrl(url: String): LinkPreviewInfo?
    fun registerMessageListener(listener: M800MessageListener)
    fun unRegisterMessageListener(listener: M800MessageListener)
}
