/*
 * Contract for message operations: sending, replying, editing, forwarding, resending, cancelling
 * and deleting messages, querying room and inquiry history, and controlling file transfers.
 * Results come back in three ways: the return value of suspend functions, callbacks that receive
 * either a value or a Throwable, and registered listeners. Each register method has a matching
 * unregister method. Content built by LiveConnectMessageFactory is the input to sendMessage,
 * replyMessage and forwardMessage.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileDownloadResult
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectDisplayContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardRoomContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectMessageContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectReplyPreviewContent
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import java.util.Date

interface LiveConnectMessageManager {
    fun sendMessage(messageContent: LiveConnectMessageContent)
    fun typingMessage(roomId: String)
    fun registerMessageListener(listener: LiveConnectMessageListener)
    fun unRegisterMessageListener(listener: LiveConnectMessageListener)
    fun registerConnectionListener(listener: LiveConnectMessageConnectionListener)
    fun unregisterConnectionListener(listener: LiveConnectMessageConnectionListener)
    /**
     * Suspends but still returns its result through the callback. order and startTime default to
     * null, while endTime must be passed explicitly, even as null; a null fileType set is allowed.
     */
    suspend fun getFileMessages(
        room: LiveConnectRoom,
        order: LiveConnectSortType? = null,
        startTime: Date? = null,
        endTime: Date?,
        limit: Int,
        fetchRemote: Boolean,
        maxQueryDays: Int,
        retainedBefore: Date?,
        fileType: Set<LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType>?,
        callback: (messages: List<LiveConnectMessage>?, e: Throwable?) -> Unit
    )
    /**
     * This overload takes no file id and no callback.
     */
    fun downloadFile(message: LiveConnectMessage)
    /**
     * This overload targets one file by id and reports the file info or the error through the
     * callback.
     */
    fun downloadFile(message: LiveConnectMessage, fileId: String, callback: (info: LiveConnectMessage.LiveConnectFileInfo?, e: Throwable?) -> Unit)
    fun cancelFileDownload(message: LiveConnectMessage)
    fun cancelFileUpload(message: LiveConnectMessage)
    /**
     * A file transfer listener is registered per message; the matching unregister takes only the
     * message, not the listener.
     */
    fun registerFileTransferListener(message: LiveConnectMessage, fileTransferListener: LiveConnectMessageFileTransferListener)
    fun unregisterFileTransferListener(message: LiveConnectMessage)
    /**
     * The only suspend teardown here; callers must call it from a coroutine.
     */
    suspend fun release()
    /**
     * Unlike getFileMessages, this is not suspend and has no fetchRemote flag; results still come
     * through the callback.
     */
    fun getInquiryFileMessages(
        inquiryId: String,
        order: LiveConnectSortType? = null,
        startTime: Date? = null,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        fileType: Set<LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType>?,
        callback: (messages: List<LiveConnectMessage>?, e: Throwable?) -> Unit
    )
    fun deleteMessage(message: LiveConnectMessage)
    fun resendMessage(message: LiveConnectMessage, displayContent: LiveConnectDisplayContent)
    /**
     * order is a String here, while the file queries take LiveConnectSortType. fromSeq and
     * allowExceedLimit are extra paging controls on top of limit and the date range.
     */
    suspend fun getMessages(
        room: LiveConnectRoom,
        order: String? = null,
        type: Set<LiveConnectMessage.LiveConnectContentType>? = null,
        startTime: Date? = null,
        endTime: Date? = null,
        limit: Int,
        fromSeq: Long? = null,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean,
        maxQueryDays: Int,
        retainedBefore: Date?,
        callback: (messages: List<LiveConnectMessage>?, e: Throwable?) -> Unit
    )
    fun downloadPrivateFile(
        message: LiveConnectMessage,
        fileId: String? = null,
        callback: (url: String?, e: Throwable?) -> Unit
    )
    fun getInquiryMessages(
        inquiryId: String,
        order: String? = null,
        startTime: Date? = null,
        endTime: Date? = null,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        callback: (messages: List<LiveConnectMessage>?, e: Throwable?) -> Unit
    )
    fun setMessageExpiryDate(expiryTime: Date)
    /**
     * The room content should come from LiveConnectMessageFactory.createForwardRoomContent; the
     * callback gets either a Boolean result or an error.
     */
    fun forwardMessage(
        forwardContents: List<LiveConnectForwardContent>,
        roomContent: LiveConnectForwardRoomContent,
        callback: (result: Boolean?, error: Throwable?) -> Unit
    )
    fun forceUpdateMessages(room: LiveConnectRoom)
    fun retrievePrivateFileInfo(
        message: LiveConnectMessage,
        fileId: String? = null,
        callback: (result: LiveConnectFileDownloadResult?, e: Throwable?) -> Unit
    )
    fun cancelMessage(message: LiveConnectMessage)
    fun editMessage(
        editedText: String,
        message: LiveConnectMessage,
        displayContent: LiveConnectDisplayContent,
        callback: (result: Boolean?, e: Throwable?) -> Unit
    )
    /**
     * Returns its value directly rather than through a callback, so failures reach the caller as
     * thrown exceptions.
     */
    suspend fun getLinkPreviewInfo(url: String): LiveConnectMessage.LiveConnectLinkPreviewInfo
    /**
     * replyPreviewContent is optional and defaults to null; when given, it comes from
     * LiveConnectMessageFactory.createReplyPreviewContent.
     */
    fun replyMessage(
        messageContent: LiveConnectMessageContent,
        repliedMessage: LiveConnectMessage,
        replyPreviewContent: LiveConnectReplyPreviewContent? = null
    )
    fun registerFailedMessageListener(listener: LiveConnectFailedMessageListener)
    fun unregisterFailedMessageListener(listener: LiveConnectFailedMessageListener)
    /**
     * Suspends and returns the list directly instead of using a callback.
     */
    suspend fun getFileInfoList(fileContent: LiveConnectMessageContent): List<LiveConnectMessage.LiveConnectFileInfo>
}
