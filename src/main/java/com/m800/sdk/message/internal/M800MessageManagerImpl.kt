/*
 * Implements the message manager interface as a thin facade. The constructor builds one dependency
 * container from the core SDK and reads each collaborator from it once. Every public call then
 * hands its arguments unchanged to one of those collaborators: the repository, sender, controller,
 * file managers, room monitor, connection or auto-resend manager. Only a few methods do work of
 * their own: forceUpdateMessages publishes an event, displayMessage filters on sequence, query
 * returns a constant, and deinit tears the stack down on a background coroutine.
 */
package com.m800.sdk.message.internal

import android.content.Context

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.message.internal.util.MessageUtil
import com.m800.sdk.message.M800FailedResendMessageListener
import com.m800.sdk.message.M800MessageConnectionListener
import com.m800.sdk.message.M800MessageFileTransferListener
import com.m800.sdk.message.M800MessageListener
import com.m800.sdk.message.M800MessageManager
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent
import com.m800.sdk.message.internal.controller.M800MessageController
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.dependency.M800DIContainerFactory
import com.m800.sdk.message.internal.file.FileTransferListenersWrapper
import com.m800.sdk.message.internal.file.M800FileMessageManager
import com.m800.sdk.message.internal.file.M800MessageFileManager
import com.m800.sdk.message.internal.linkpreview.M800MessageLinkPreviewManager
import com.m800.sdk.message.internal.monitor.M800RoomMonitor
import com.m800.sdk.message.internal.network.AutoResendManager
import com.m800.sdk.message.internal.network.MessageConnection
import com.m800.sdk.message.internal.network.ReconnectionManager
import com.m800.sdk.message.internal.persistence.M800MessageDataManager
import com.m800.sdk.message.internal.persistence.database.M800DaoManager
import com.m800.sdk.message.internal.repository.M800MessageRepository
import com.m800.sdk.message.internal.sender.M800MessageSender
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import com.m800.sdk.message.internal.sync.M800MessageSyncManager

import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class M800MessageManagerImpl @Throws(IOException::class, GeneralSecurityException::class) constructor(
    coreSdk: M800Base
) : M800MessageManager {
    /**
     * This is declared above the init block, and Kotlin runs property initializers and init blocks
     * in textual order. That means mContext is already set when the container is created below.
     */
    private val mContext: Context = coreSdk.context
    /**
     * Each of these vals is assigned exactly once in init, from the container. The class never
     * constructs a collaborator itself.
     */
    private val mFileTransferListenersWrapper: FileTransferListenersWrapper
    private val mDaoManager: M800DaoManager
    private val mMessageDataManager: M800MessageDataManager
    private val mAutoResendManager: AutoResendManager
    private val mMessageFileManager: M800MessageFileManager
    private val mFileMessageManager: M800FileMessageManager
    private val mMessageLinkPreviewManager: M800MessageLinkPreviewManager
    private val mMessageSender: M800MessageSender
    private val mMessageEventBus: M800EventBus
    private val mMessageSyncManager: M800MessageSyncManager
    private val mMessageRepository: M800MessageRepository
    private val mMessageConnection: MessageConnection
    private val mReconnectionManager: ReconnectionManager
    private val mMessageController: M800MessageController
    private val mRoomMonitor: M800RoomMonitor

    init {
        // All fields below come from this single container. If any getter throws, construction
        // fails and no manager is returned, so a half-wired instance never escapes.
        val diContainer: M800DIContainer = M800DIContainerFactory.createDIContainerImpl(mContext, coreSdk)
        mFileTransferListenersWrapper = diContainer.getFileTransferListenersWrapper()
        mDaoManager = diContainer.getDaoManager()
        mMessageDataManager = diContainer.getMessageDataManager()
        mAutoResendManager = diContainer.getAutoResendManager()
        mMessageFileManager = diContainer.getMessageFileManager()
        mFileMessageManager = diContainer.getFileMessageManager()
        mMessageLinkPreviewManager = diContainer.getMessageLinkPreviewManager()
        mMessageSender = diContainer.getMessageSender()
        mMessageEventBus = diContainer.getMessageEventBus()
        mMessageSyncManager = diContainer.getMessageSyncManager()
        mMessageRepository = diContainer.getMessageRepository()
        mMessageConnection = diContainer.getMessageConnection()
        mReconnectionManager = diContainer.getReconnectionManager()
        mMessageController = diContainer.getMessageController()
        mRoomMonitor = diContainer.getRoomMonitor()
    }

    /**
     * Results and errors come back through the callback rather than the return value, even though
     * the method suspends. All ten filters pass straight to the repository.
     */
    override suspend fun getMessages(
        room: M800Room,
        order: M800SortType?,
        type: Set<M800Message.ContentType>?,
        excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fromSeq: Long?,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean,
        callback: (List<M800Message>?,
        Throwable?) -> Unit
    ) {
        mMessageRepository.getMessages(
            room,
            order,
            type,
            excludeOutgoingStatus,
            startTime,
            endTime,
            limit,
            fromSeq,
            fetchRemote,
            allowExceedLimit,
            callback
        )
    }

    /**
     * This remote-only variant has no fromSeq, fetchRemote or allowExceedLimit parameters. The
     * repository receives only the filters listed here.
     */
    override suspend fun getRemoteMessages(
        room: M800Room,
        order: M800SortType?,
        type: Set<M800Message.ContentType>?,
        excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        mMessageRepository.getRemoteMessages(
            room,
            order,
            type,
            excludeOutgoingStatus,
            startTime,
            endTime,
            limit,
            callback
        )
    }

    /**
     * File messages are served by the file message manager, not the repository. Unlike the other
     * filters, fileType is non-null.
     */
    override suspend fun getFileMessages(
        room: M800Room,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fetchRemote: Boolean,
        fileType: Set<M800Message.FileInfo.FileType>,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        mFileMessageManager.getFileMessages(
            room,
            order,
            startTime,
            endTime,
            limit,
            fetchRemote,
            fileType,
            callback
        )
    }

    override fun forceUpdateMessages(room: M800Room) {
        // Instead of calling the repository, this posts an event named by this exact string, with
        // the room as payload. Whichever subscriber listens for that name does the sync, and the
        // call returns right away. Renaming the string on only one side would silently stop
        // updates.
        mMessageEventBus.publish(M800Event("com.m800.event.message.sync.all.current.room.message", room))
    }

    /**
     * No callback is taken, so this method reports no outcome.
     */
    override fun sendMessage(messageContent: M800MessageContent) {
        mMessageSender.sendMessage(messageContent)
    }

    /**
     * Forwarding goes through the controller, not the sender, and reports a Boolean plus an
     * optional error.
     */
    override fun forwardMessage(
        forwardContents: List<M800ForwardContent>,
        roomContent: M800ForwardRoomContent,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        mMessageController.forwardMessage(forwardContents, roomContent, callback)
    }

    override fun replyMessage(
        messageContent: M800MessageContent,
        repliedMessage: M800Message,
        replyPreviewContent: M800ReplyPreviewContent?
    ) {
        // A null replyPreviewContent is passed to the sender as is.
        mMessageSender.replyMessage(messageContent, repliedMessage, replyPreviewContent)
    }

    override fun editMessage(
        editedText: String,
        message: M800Message,
        displayContent: M800DisplayContent,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        mMessageController.editMessage(editedText, message, displayContent, callback)
    }

    /**
     * For a single message, fileId may be null. The overload below takes a list plus a
     * filterMessage flag instead.
     */
    override fun retrieveFileInfo(
        message: M800Message,
        fileId: String?,
        callback: (M800FileDownloadResult?, Throwable?) -> Unit
    ) {
        mMessageFileManager.retrieveFileInfo(message, fileId, callback)
    }

    override fun retrieveFileInfo(
        messages: List<M800Message>,
        filterMessage: Boolean,
        callback: (M800FileDownloadResult?, Throwable?) -> Unit
    ) {
        mMessageFileManager.retrieveFileInfo(messages, filterMessage, callback)
    }

    /**
     * This overload targets one fileId and reports the resulting FileInfo. The one-argument
     * overload below takes no callback.
     */
    override fun downloadFile(
        message: M800Message,
        fileId: String,
        callback: (M800Message.FileInfo?, Throwable?) -> Unit
    ) {
        mMessageFileManager.downloadFile(message, fileId, callback)
    }

    override fun downloadThumbnailFile(
        message: M800Message,
        fileId: String,
        callback: (M800Message.FileInfo?, Throwable?) -> Unit
    ) {
        mMessageFileManager.downloadThumbnailFile(message, fileId, callback)
    }

    /**
     * No fileId is taken; the file manager works from the message alone.
     */
    override fun downloadReplyThumbnailFile(
        message: M800Message,
        callback: (M800Message.ReplyInfo?, Throwable?) -> Unit
    ) {
        mMessageFileManager.downloadReplyThumbnailFile(message, callback)
    }

    override fun downloadFile(message: M800Message) {
        mMessageFileManager.downloadFile(message)
    }

    override fun pinMessage(message: M800Message, callback: (Boolean, Throwable?) -> Unit) {
        mMessageController.pinMessage(message, callback)
    }

    override fun unpinMessage(message: M800Message, callback: (Boolean, Throwable?) -> Unit) {
        mMessageController.unpinMessage(message, callback)
    }

    override fun getPinnedMessages(
        room: M800Room,
        fetchRemote: Boolean,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        mMessageController.getPinnedMessages(room, fetchRemote, callback)
    }

    /**
     * The count arrives as a nullable Int alongside an optional error.
     */
    override fun getPinnedMessagesCount(
        room: M800Room,
        callback: (Int?, Throwable?) -> Unit
    ) {
        mMessageController.getPinnedMessagesCount(room, callback)
    }

    /**
     * Upload and download cancellation are separate calls, both keyed only by the message.
     */
    override fun cancelFileUpload(message: M800Message) {
        mMessageFileManager.cancelFileUpload(message)
    }

    override fun cancelFileDownload(message: M800Message) {
        mMessageFileManager.cancelFileDownload(message)
    }

    override fun cancelMessage(message: M800Message) {
        mMessageController.cancelMessage(message)
    }

    /**
     * Unlike most methods here, this returns its result directly instead of using a callback.
     */
    override suspend fun getFileInfoList(fileList: List<File>): List<M800Message.FileInfo> {
        return mMessageFileManager.getFileInfoList(fileList)
    }

    /**
     * Returns whatever the link preview manager yields, which may be null.
     */
    override suspend fun getLinkPreviewInfo(url: String): M800Message.LinkPreviewInfo? {
        return mMessageLinkPreviewManager.getLinkPreviewInfo(url)
    }

    override fun deleteMessage(message: M800Message, displayContent: M800DisplayContent) {
        mMessageController.deleteMessage(message, displayContent)
    }

    override fun displayMessage(message: M800Message) {
        // When sequence is null, nothing happens: no displayed ack is sent and no error is raised.
        if (message.sequence != null) {
            mMessageSender.sendDisplayedAck(message);
        }
    }

    /**
     * Typing is keyed by room id string, not by an M800Room.
     */
    override fun typingMessage(roomId: String) {
        mMessageSender.sendTyping(roomId)
    }

    override fun resendMessage(message: M800Message, displayContent: M800DisplayContent) {
        mMessageSender.resendMessage(message, displayContent)
    }

    override fun setMessageExpiryDate(expiryTime: Date) {
        mMessageController.setMessageExpiryDate(expiryTime)
    }

    override fun monitorRoom(room: M800Room) {
        mRoomMonitor.monitorRoom(room)
    }

    /**
     * No room argument is taken, so the room monitor itself decides which monitoring stops.
     */
    override fun unMonitorRoom() {
        mRoomMonitor.unMonitorRoom()
    }

    override fun translateTemplateToIm(
        omniType: String,
        sourceId: String,
        request: TranslateTemplateToImData.TranslateTemplateToImRequest,
        callback: (TranslateTemplateToImData.TranslateTemplateToImResult?, Throwable?) -> Unit
    ) {
        mMessageController.translateTemplateToIm(omniType,sourceId,request,callback)
    }

    override fun fetchTranslatedMessage(
        room: M800Room,
        seq: Int,
        createTime: Date?,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        mMessageController.fetchTranslatedMessage(room, seq, createTime, callback)
    }

    override fun query(name: String): Any? {
        // Returns null for every name; no lookup takes place.
        return null
    }

    /**
     * Failed-resend listeners live in the auto-resend manager, not with the other listeners.
     */
    override fun registerFailedResendMessageListener(listener: M800FailedResendMessageListener) {
        mAutoResendManager.registerFailedResendMessageListener(listener)
    }

    override fun unregisterFailedResendMessageListener(listener: M800FailedResendMessageListener) {
        mAutoResendManager.unregisterFailedResendMessageListener(listener)
    }

    @Synchronized
    override fun registerMessageListener(listener: M800MessageListener) {
        mMessageDataManager.registerMessageListener(listener)
    }

    @Synchronized
    override fun unRegisterMessageListener(listener: M800MessageListener) {
        mMessageDataManager.unRegisterMessageListener(listener)
    }

    /**
     * File transfer listeners are tied to a message. Unregistering takes only the message, so
     * removal is by message.
     */
    @Synchronized
    override fun registerFileTransferListener(
        message: M800Message,
        fileTransferListener: M800MessageFileTransferListener
    ) {
        mFileTransferListenersWrapper.registerFileTransferListener(
            message,
            fileTransferListener
        )
    }

    @Synchronized
    override fun unregisterFileTransferListener(message: M800Message) {
        mFileTransferListenersWrapper.unregisterFileTransferListener(message)
    }

    @Synchronized
    override fun registerConnectionListener(listener: M800MessageConnectionListener) {
        mMessageConnection.registerConnectionListener(listener)
    }

    @Synchronized
    override fun unregisterConnectionListener(listener: M800MessageConnectionListener) {
        mMessageConnection.unRegisterConnectionListener(listener)
    }

    /**
     * The steps run one after another in this order, each suspend call finishing before the next
     * begins. MessageUtil.resetMessageErrorMap resets state held by MessageUtil rather than by
     * this instance.
     */
    private suspend fun release() {
        mReconnectionManager.release()
        mMessageConnection.disconnect()
        mDaoManager.clear()
        MessageUtil.resetMessageErrorMap()
    }

    override fun deinit() {
        // A new IO scope is created and its job discarded. deinit therefore returns before release
        // finishes, and callers cannot await or cancel it. Calling deinit twice launches two
        // releases.
        CoroutineScope(Dispatchers.IO).launch {
            release()
        }
    }
}
