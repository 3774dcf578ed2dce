/*
 * Declares the messaging operations an implementation must provide: listener registration,
 * sending, replying, editing, forwarding and deleting messages, file upload and download, and
 * history queries. Asynchronous results come back through callbacks that receive a nullable result
 * and a nullable Throwable together. Methods marked suspend must be called from a coroutine. Most
 * listeners are removed through a matching unregister method that takes the same listener.
 * File-transfer listeners are the exception and are removed by passing the message alone.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileDownloadResult
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800FileContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent
import java.util.Date

interface MessageManagerFacade {
    fun registerMessageListener(listener: MessageListenerFacade)

    fun unRegisterMessageListener(listener: MessageListenerFacade)

    fun registerConnectionListener(listener: MessageConnectionListenerFacade)

    fun unregisterConnectionListener(listener: MessageConnectionListenerFacade)

    fun registerFailedMessageListener(listener: FailedMessageListenerFacade)

    fun unregisterFailedMessageListener(listener: FailedMessageListenerFacade)

    fun sendMessage(messageContent: M800MessageContent)

    /**
     * Resending works from an existing message plus display content, not from new message content
     * as in sendMessage.
     */
    fun resendMessage(
        message: MessageFacade,
        displayContent: M800DisplayContent
    )

    /**
     * replyPreviewContent defaults to null, so a reply can be sent without preview content.
     */
    fun replyMessage(
        messageContent: M800MessageContent,
        repliedMessage: MessageFacade,
        replyPreviewContent: M800ReplyPreviewContent? = null
    )

    /**
     * The edit outcome comes back only through the callback: a nullable Boolean and a nullable
     * Throwable.
     */
    fun editMessage(
        editedText: String,
        message: MessageFacade,
        displayContent: M800DisplayContent,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun registerFileTransferListener(
        message: MessageFacade,
        fileTransferListener: MessageFileTransferListenerFacade
    )

    /**
     * No listener argument is taken, so the registration is identified only by the message it was
     * registered for.
     */
    fun unregisterFileTransferListener(message: MessageFacade)

    /**
     * This overload has no callback. The overload below adds a nullable fileId and delivers a
     * FileInfoFacade through the callback.
     */
    fun downloadFile(message: MessageFacade)

    fun downloadFile(
        message: MessageFacade,
        fileId: String?,
        callback: (fileInfo: MessageFacade.FileInfoFacade?, throwable: Throwable?) -> Unit
    )

    /**
     * fileId defaults to null. The result arrives as a LiveConnectFileDownloadResult, not as a
     * local path as in downloadPrivateFile.
     */
    fun retrievePrivateFileInfo(
        message: MessageFacade,
        fileId: String? = null,
        callback: (downloadResult: LiveConnectFileDownloadResult?, throwable: Throwable?) -> Unit
    )

    /**
     * Delivers the downloaded file's path as a nullable String, and fileId again defaults to null.
     */
    fun downloadPrivateFile(
        message: MessageFacade,
        fileId: String? = null,
        callback: (filePath: String?, throwable: Throwable?) -> Unit
    )

    fun cancelFileDownload(message: MessageFacade)

    fun cancelFileUpload(message: MessageFacade)

    /**
     * Forwards several contents to one room in a single call. The callback reports success as a
     * nullable Boolean.
     */
    fun forwardMessage(
        forwardContents: List<M800ForwardContent>,
        roomContent: M800ForwardRoomContent,
        callback: (isSuccess: Boolean?, throwable: Throwable?) -> Unit
    )

    fun cancelMessage(message: MessageFacade)

    fun deleteMessage(message: MessageFacade)

    fun forceUpdateMessages(room: RoomFacade)

    /**
     * Takes an absolute Date, not a duration.
     */
    fun setMessageExpiryDate(expiryTime: Date)

    fun typingMessage(roomId: String)

    /**
     * Both suspend and callback-based. limit, fetchRemote and allowExceedLimit have no defaults,
     * so a caller who skips any earlier optional argument must pass these by name, as Kotlin
     * requires. order is a free-form String here, unlike getFileMessages.
     */
    suspend fun getMessages(
        room: RoomFacade,
        order: String? = null,
        type: Set<MessageFacade.ContentTypeFacade>? = null,
        startTime: Date? = null,
        endTime: Date? = null,
        limit: Int,
        fromSeq: Long? = null,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean,
        callback: (messages: List<MessageFacade>?, throwable: Throwable?) -> Unit
    )

    /**
     * endTime is nullable but has no default, so it must always be passed, even as null. order
     * uses LiveConnectSortType rather than a String. fileType is required and non-null.
     */
    suspend fun getFileMessages(
        room: RoomFacade,
        order: LiveConnectSortType? = null,
        startTime: Date? = null,
        endTime: Date?,
        limit: Int,
        fetchRemote: Boolean,
        fileType: Set<MessageFacade.FileInfoFacade.FileTypeFacade>,
        callback: (messages: List<MessageFacade>?, throwable: Throwable?) -> Unit
    )

    /**
     * Returns the list directly instead of through a callback.
     */
    suspend fun getFileInfoList(messageContent: M800FileContent): List<MessageFacade.FileInfoFacade>
    suspend fun release()

    /**
     * Returns the preview info directly for the given url, with no callback.
     */
    suspend fun getLinkPreviewInfo(url: String): LiveConnectMessage.LiveConnectLinkPreviewInfo
}
