/*
 * Declares the message module's operations: fetching, sending, forwarding, replying, editing,
 * pinning, file transfer, room monitoring and listener registration. Most calls report through a
 * callback that takes a result and a Throwable. Only getFileInfoList and getLinkPreviewInfo return
 * their result directly. The four register/unregister pairs mean the caller must remove each
 * listener it adds.
 */
package com.m800.sdk.message

import com.m800.sdk.core.internal.M800Protocol
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import java.io.File
import java.util.Date

/**
 * The message module's manager, as registered with the module manager; see M800MessageManagerImpl.
 */
interface M800MessageManager : M800Protocol {
    /**
     * Suspends, yet still reports through the callback. The caller needs a coroutine scope and
     * must also handle the callback. All the filters except limit, fetchRemote and
     * allowExceedLimit can be passed as null.
     */
    suspend fun getMessages(room: M800Room, order: M800SortType?, type: Set<M800Message.ContentType>?, excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?, startTime: Date?, endTime: Date?, limit: Int, fromSeq: Long?, fetchRemote: Boolean, allowExceedLimit: Boolean, callback: (List<M800Message>?, Throwable?) -> Unit)
    /**
     * Takes the same filters as getMessages, but without fromSeq, fetchRemote or allowExceedLimit.
     */
    suspend fun getRemoteMessages(room: M800Room, order: M800SortType?, type: Set<M800Message.ContentType>?, excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?, startTime: Date?, endTime: Date?, limit: Int, callback: (List<M800Message>?, Throwable?) -> Unit)
    /**
     * fileType is a non-null set, unlike the nullable content-type filter of getMessages.
     */
    suspend fun getFileMessages(room: M800Room, order: M800SortType?, startTime: Date?, endTime: Date?, limit: Int, fetchRemote: Boolean, fileType: Set<M800Message.FileInfo.FileType>, callback: (List<M800Message>?, Throwable?) -> Unit)
    fun forceUpdateMessages(room: M800Room)
    fun sendMessage(messageContent: M800MessageContent)
    /**
     * Each M800ForwardContent may name only some of a message's files. roomContent lists both the
     * room targets and the EID targets of one forward.
     */
    fun forwardMessage(forwardContents: List<M800ForwardContent>, roomContent: M800ForwardRoomContent, callback: (Boolean, Throwable?) -> Unit)
    /**
     * replyPreviewContent is optional, so a reply can be sent with no preview.
     */
    fun replyMessage(messageContent: M800MessageContent, repliedMessage: M800Message, replyPreviewContent: M800ReplyPreviewContent?)
    fun editMessage(editedText: String, message: M800Message, displayContent: M800DisplayContent, callback: (Boolean, Throwable?) -> Unit)
    /**
     * Handles one message; fileId may be null.
     */
    fun retrieveFileInfo(message: M800Message, fileId: String?, callback: (M800FileDownloadResult?, Throwable?) -> Unit)
    /**
     * The list overload takes a filterMessage flag instead of a file ID. It reports through the
     * same callback shape as the single-message overload.
     */
    fun retrieveFileInfo(messages: List<M800Message>, filterMessage: Boolean, callback: (M800FileDownloadResult?, Throwable?) -> Unit)
    /**
     * Reports the updated FileInfo through the callback. The overload without a callback, further
     * down, returns nothing to its caller.
     */
    fun downloadFile(message: M800Message, fileId: String, callback: (M800Message.FileInfo?, Throwable?) -> Unit)
    fun downloadThumbnailFile(message: M800Message, fileId: String, callback: (M800Message.FileInfo?, Throwable?) -> Unit)
    /**
     * Takes no file ID; it reports a ReplyInfo rather than a FileInfo.
     */
    fun downloadReplyThumbnailFile(message: M800Message, callback: (M800Message.ReplyInfo?, Throwable?) -> Unit)
    fun downloadFile(message: M800Message)
    fun pinMessage(message: M800Message, callback: (Boolean, Throwable?) -> Unit)
    fun unpinMessage(message: M800Message, callback: (Boolean, Throwable?) -> Unit)
    fun getPinnedMessages(room: M800Room, fetchRemote: Boolean, callback: (List<M800Message>?, Throwable?) -> Unit)
    fun getPinnedMessagesCount(room: M800Room, callback: (Int?, Throwable?) -> Unit)
    fun cancelFileUpload(message: M800Message)
    fun cancelFileDownload(message: M800Message)
    fun cancelMessage(message: M800Message)
    /**
     * Suspends and returns the list directly, with no callback.
     */
    suspend fun getFileInfoList(fileList: List<File>): List<M800Message.FileInfo>
    /**
     * A null return is possible and must be handled by the caller.
     */
    suspend fun getLinkPreviewInfo(url: String): M800Message.LinkPreviewInfo?
    fun deleteMessage(message: M800Message, displayContent: M800DisplayContent)
    fun displayMessage(message: M800Message)
    fun typingMessage(roomId: String)
    fun resendMessage(message: M800Message, displayContent: M800DisplayContent)
    fun setMessageExpiryDate(expiryTime: Date)
    fun monitorRoom(room: M800Room)
    fun unMonitorRoom()
    fun translateTemplateToIm(omniType: String, sourceId: String, request: TranslateTemplateToImData.TranslateTemplateToImRequest, callback: (TranslateTemplateToImData.TranslateTemplateToImResult?, Throwable?) -> Unit)
    /**
     * seq is an Int here, while getMessages takes fromSeq as a Long.
     */
    fun fetchTranslatedMessage(room: M800Room, seq: Int, createTime: Date?, callback: (Boolean, Throwable?) -> Unit)
    fun registerFailedResendMessageListener(listener: M800FailedResendMessageListener)
    fun unregisterFailedResendMessageListener(listener: M800FailedResendMessageListener)
    fun registerMessageListener(listener: M800MessageListener)
    fun unRegisterMessageListener(listener: M800MessageListener)
    /**
     * The transfer listener is tied to a message; unregisterFileTransferListener takes only the
     * message.
     */
    fun registerFileTransferListener(message: M800Message, fileTransferListener: M800MessageFileTransferListener)
    fun unregisterFileTransferListener(message: M800Message)
    fun registerConnectionListener(listener: M800MessageConnectionListener)
    fun unregisterConnectionListener(listener: M800MessageConnectionListener)
}
