/*
 * Adapts the SDK's M800MessageManager to the MessageManagerFacade interface. Each call unwraps
 * facade arguments (message.message, room.room), converts facade enums to SDK enums by name or
 * value, and forwards to messageManager. Results coming back through callbacks or return values
 * are wrapped in facade types such as M800MessageFacade or M800FileInfoFacade before they reach
 * the caller. For listener registration, each facade listener is wrapped in an SDK listener, and
 * the wrapper is kept in a list for its kind so that unregistering can hand that same wrapper
 * object back to messageManager.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.facade.FailedMessageListenerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageConnectionListenerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageFileTransferListenerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageListenerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomFacade
import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileDownloadResult
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectLinkPreviewInfoImpl
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.M800SortType
import com.m800.sdk.message.M800FailedResendMessageListener
import com.m800.sdk.message.M800Message
import com.m800.sdk.message.M800MessageConnectionListener
import com.m800.sdk.message.M800MessageFileTransferListener
import com.m800.sdk.message.M800MessageListener
import com.m800.sdk.message.M800MessageManager
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800FileContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

internal class M800MessageManagerFacade(private val messageManager: M800MessageManager) :
    MessageManagerFacade {

    // Wrappers registered with messageManager, kept to skip duplicates and to find them again on unregister.
    private val messagelisteners: MutableList<WrapM800MessageListener> = CopyOnWriteArrayList()

    /**
     * Connection listener wrappers, with the same role as messagelisteners:
     * unregisterConnectionListener passes back the exact wrapper object that was registered, and
     * this list is the only place it can be recovered from.
     */
    private val connectionlisteners: MutableList<WrapMessageConnectionListener> =
        CopyOnWriteArrayList()

    /**
     * Failed-resend listener wrappers; as a CopyOnWriteArrayList, lookups iterate over a snapshot,
     * so a concurrent add or remove does not throw ConcurrentModificationException.
     */
    private val failedMessagelisteners: MutableList<WrapM800FailedResendMessageListener> =
        CopyOnWriteArrayList()


    override fun sendMessage(messageContent: M800MessageContent) {
        messageManager.sendMessage(messageContent)
    }

    override fun replyMessage(
        messageContent: M800MessageContent,
        repliedMessage: MessageFacade,
        replyPreviewContent: M800ReplyPreviewContent?
    ) {
        // The replied-to message is passed as its underlying SDK message; a null
        // replyPreviewContent is forwarded unchanged.
        messageManager.replyMessage(messageContent, repliedMessage.message, replyPreviewContent)
    }

    override fun resendMessage(message: MessageFacade, displayContent: M800DisplayContent) {
        messageManager.resendMessage(message.message, displayContent)
    }

    override fun forwardMessage(
        forwardContents: List<M800ForwardContent>,
        roomContent: M800ForwardRoomContent,
        callback: (isRoomAccepted: Boolean?, throwable: Throwable?) -> Unit
    ) {
        // The callback is handed over untouched, so its room-accepted flag and error come straight
        // from the SDK.
        messageManager.forwardMessage(forwardContents, roomContent, callback)
    }

    override fun editMessage(
        editedText: String,
        message: MessageFacade,
        displayContent: M800DisplayContent,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        messageManager.editMessage(
            editedText = editedText,
            message = message.message,
            displayContent = displayContent,
            callback = callback
        )
    }

    override suspend fun getMessages(
        room: RoomFacade,
        order: String?,
        type: Set<MessageFacade.ContentTypeFacade>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fromSeq: Long?,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean,
        callback: (messages: List<MessageFacade>?, throwable: Throwable?) -> Unit
    ) {
        // A null order or type stays null, while an empty type set becomes an empty SDK set. Order
        // strings go through M800SortType.fromValue. Types are matched by enum name, so every
        // ContentTypeFacade constant needs a same-named M800Message.ContentType constant, or
        // valueOf throws IllegalArgumentException. Each returned SDK message is wrapped in an
        // M800MessageFacade in the same order, and a null list stays null.
        messageManager.getMessages(
            room = room.room,
            order = order?.let { M800SortType.fromValue(it) },
            type = type?.map { M800Message.ContentType.valueOf(it.name) }?.toSet(),
            startTime = startTime,
            endTime = endTime,
            limit = limit,
            fromSeq = fromSeq,
            fetchRemote = fetchRemote,
            allowExceedLimit = allowExceedLimit,
            callback = { messages, throwable ->
                callback(messages?.map { M800MessageFacade(it) }, throwable)
            }
        )
    }

    override suspend fun getFileMessages(
        room: RoomFacade,
        order: LiveConnectSortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fetchRemote: Boolean,
        fileType: Set<MessageFacade.FileInfoFacade.FileTypeFacade>,
        callback: (messages: List<MessageFacade>?, throwable: Throwable?) -> Unit
    ) {
        // Here the order is a LiveConnectSortType converted through its value. fileType is
        // non-null and mapped by name, so a FileTypeFacade constant with no same-named FileType
        // makes valueOf throw before the SDK is called. Results are wrapped one by one as in
        // getMessages.
        messageManager.getFileMessages(
            room = room.room,
            order = order?.let { M800SortType.fromValue(it.value) },
            startTime = startTime,
            endTime = endTime,
            limit = limit,
            fetchRemote = fetchRemote,
            fileType = fileType.map { M800Message.FileInfo.FileType.valueOf(it.name) }.toSet(),
            callback = { messages, throwable ->
                callback(messages?.map { M800MessageFacade(it) }, throwable)
            }
        )
    }

    override fun forceUpdateMessages(room: RoomFacade) {
        messageManager.forceUpdateMessages(room.room)
    }

    override fun deleteMessage(message: MessageFacade) {
        messageManager.deleteMessage(message.message)
    }

    override fun typingMessage(roomId: String) {
        messageManager.typingMessage(roomId)
    }

    override fun cancelMessage(message: MessageFacade) {
        messageManager.cancelMessage(message.message)
    }

    override fun setMessageExpiryDate(expiryTime: Date) {
        messageManager.setMessageExpiryDate(expiryTime)
    }

    override fun registerMessageListener(listener: MessageListenerFacade) {
        // Registering a listener equal (by equals) to one already held returns early, so the SDK
        // receives it only once.
        if (messagelisteners.firstOrNull { it.listener == listener } != null) {
            return
        }
        // The wrapper is stored before SDK registration so that a later unregister can find it.
        val wrapper = WrapM800MessageListener(listener)
        messagelisteners.add(wrapper)
        messageManager.registerMessageListener(wrapper)
    }

    override fun unRegisterMessageListener(listener: MessageListenerFacade) {
        // An unknown listener makes this a no-op; otherwise the wrapper leaves the local list
        // first and is then removed from the SDK.
        messagelisteners.firstOrNull { it.listener == listener }?.let {
            messagelisteners.remove(it)
            messageManager.unRegisterMessageListener(it)
        }
    }

    override fun registerConnectionListener(listener: MessageConnectionListenerFacade) {
        // Same duplicate check as for message listeners, so registering an equal connection
        // listener twice adds nothing.
        if (connectionlisteners.firstOrNull { it.listener == listener } != null) {
            return
        }
        val wrapper = WrapMessageConnectionListener(listener)
        connectionlisteners.add(wrapper)
        messageManager.registerConnectionListener(wrapper)
    }

    override fun unregisterConnectionListener(listener: MessageConnectionListenerFacade) {
        // The unregister call receives the stored wrapper, not the facade listener the caller
        // passed in.
        connectionlisteners.firstOrNull { it.listener == listener }?.let {
            connectionlisteners.remove(it)
            messageManager.unregisterConnectionListener(it)
        }
    }

    override fun registerFileTransferListener(
        message: MessageFacade,
        fileTransferListener: MessageFileTransferListenerFacade
    ) {
        // File transfer listeners are not tracked locally: every call creates a new wrapper, and
        // unregistering is keyed only by the message.
        messageManager.registerFileTransferListener(
            message.message,
            WrapM800MessageFileTransferListener(fileTransferListener)
        )
    }

    override fun unregisterFileTransferListener(message: MessageFacade) {
        messageManager.unregisterFileTransferListener(message.message)
    }

    override fun registerFailedMessageListener(listener: FailedMessageListenerFacade) {
        // find is equivalent to firstOrNull here; a new wrapper is created only when no equal
        // listener is already held.
        if (failedMessagelisteners.find { it.listener == listener } == null) {
            val l = WrapM800FailedResendMessageListener(listener)
            failedMessagelisteners.add(l)
            messageManager.registerFailedMessageListener(l)
        }
    }

    override fun unregisterFailedMessageListener(listener: FailedMessageListenerFacade) {
        // Does nothing for a listener that was never registered or has already been removed.
        failedMessagelisteners.find { it.listener == listener }?.let {
            failedMessagelisteners.remove(it)
            messageManager.unregisterFailedMessageListener(it)
        }
    }

    override fun downloadFile(message: MessageFacade) {
        messageManager.downloadFile(message.message)
    }

    override fun downloadFile(
        message: MessageFacade,
        fileId: String,
        callback: (fileInfo: MessageFacade.FileInfoFacade?, throwable: Throwable?) -> Unit
    ) {
        // A non-null SDK file info is wrapped in M800FileInfoFacade; null is passed on as null
        // alongside the error.
        messageManager.downloadFile(
            message = message.message,
            fileId = fileId,
            callback = { fileInfo, throwable ->
                callback(fileInfo?.let { M800FileInfoFacade(it) }, throwable)
            }
        )
    }

    override fun downloadPrivateFile(
        message: MessageFacade,
        fileId: String?,
        callback: (filePath: String?, throwable: Throwable?) -> Unit
    ) {
        // A nullable fileId is forwarded as is, and the callback receives the SDK's file path and
        // error unchanged.
        messageManager.downloadPrivateFile(message.message, fileId, callback)
    }

    override fun cancelFileDownload(message: MessageFacade) {
        messageManager.cancelFileDownload(message.message)
    }

    override fun cancelFileUpload(message: MessageFacade) {
        messageManager.cancelFileUpload(message.message)
    }

    override suspend fun release() {
        // Suspends until the SDK release returns; the three local listener lists are not cleared
        // here.
        messageManager.release()
    }

    override suspend fun getFileInfoList(messageContent: M800FileContent): List<MessageFacade.FileInfoFacade> {
        // Wraps each SDK file info in an M800FileInfoFacade while keeping the order; an empty list
        // yields an empty list.
        return messageManager.getFileInfoList(messageContent).map { M800FileInfoFacade(it) }
    }

    override suspend fun getLinkPreviewInfo(url: String): LiveConnectMessage.LiveConnectLinkPreviewInfo? {
        // A null preview stays null, and otherwise the SDK preview is wrapped in
        // LiveConnectLinkPreviewInfoImpl.
        return messageManager.getLinkPreviewInfo(url)?.let { LiveConnectLinkPreviewInfoImpl(it) }
    }

    override fun retrievePrivateFileInfo(
        message: MessageFacade,
        fileId: String?,
        callback: (fileDownloadResult: LiveConnectFileDownloadResult?, throwable: Throwable?) -> Unit
    ) {
        // The SDK's download result is rebuilt as a LiveConnectFileDownloadResult only when
        // non-null, and the error is passed through as received.
        messageManager.retrievePrivateFileInfo(
            message.message,
            fileId
        ) { fileDownloadResult, throwable ->
            callback(
                fileDownloadResult?.let { LiveConnectFileDownloadResult(fileDownloadResult) },
                throwable
            )
        }
    }
}
