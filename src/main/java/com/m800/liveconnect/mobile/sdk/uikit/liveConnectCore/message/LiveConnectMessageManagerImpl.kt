/*
 * Adapts the LiveConnect message API onto M800MessageManager. Most calls unwrap the
 * LiveConnectMessage to its inner message and forward it, and several callbacks are first passed
 * through adapter functions such as fileDownloadCallback. The room history queries (getMessages,
 * getRemoteMessages, getFileMessages) reject a requested end time that falls before the plan
 * window or the retention cutoff. Otherwise they fetch, then pass the result through
 * checkMessages, which trims messages outside those limits and attaches the matching overflow
 * error. Listeners are kept as wrappers in three copy-on-write lists: registering the same
 * listener twice adds nothing, and unregistering also drops wrappers whose weakListener.get()
 * returns null. handleInquiryHistoryResponse turns raw inquiry history data into messages and
 * feeds them to the same checkMessages step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room.LiveConnectRoomManagerImpl
import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.file.LiveConnectFileDownloadResult
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.message.LiveConnectFailedResendMessageListener
import com.m800.sdk.core.message.LiveConnectFileInfoImpl
import com.m800.sdk.core.message.LiveConnectLinkPreviewInfoImpl
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectContentType
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectLinkPreviewInfo
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectOutgoingStatus
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectReplyInfo
import com.m800.sdk.core.message.LiveConnectMessageConnectionListener
import com.m800.sdk.core.message.LiveConnectMessageFileTransferListener
import com.m800.sdk.core.message.LiveConnectMessageImpl
import com.m800.sdk.core.message.LiveConnectMessageListener
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.LiveConnectMessageManager
import com.m800.sdk.message.M800MessageManager
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent

import java.io.File
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no message data of its own beyond the listener wrapper lists. liveConnectCore supplies the
 * room manager and the current user, messageManager receives every forwarded call, and logger gets
 * the info logs.
 */
internal class LiveConnectMessageManagerImpl(
    internal val liveConnectCore: LiveConnectCore,
    internal val messageManager: M800MessageManager,
    internal val logger: LiveConnectLogger
) : LiveConnectMessageManager {
    /**
     * Simple class name, used as the tag in every logger.i call here.
     */
    internal val TAG: String = LiveConnectMessageManagerImpl::class.java.simpleName
    /**
     * Cast to the concrete room manager once, at construction, and handed to every
     * WrapMessageListener made in registerMessageListener; the cast throws ClassCastException if
     * liveConnectCore.roomManager is another implementation.
     */
    private val roomManager =
        (liveConnectCore.roomManager as LiveConnectRoomManagerImpl)
    /**
     * Each list keeps the exact wrapper instances registered with messageManager, so the same
     * instance can be passed back when unregistering. Being copy-on-write, the lists let the
     * unregister loops remove entries while they iterate over a snapshot.
     */
    private val messagelisteners = CopyOnWriteArrayList<WrapMessageListener>()
    private val connectionlisteners = CopyOnWriteArrayList<WrapMessageConnectionListener>()
    private val failedResendMessageListeners =
        CopyOnWriteArrayList<WrapFailedResendMessageListener>()
    /**
     * Like the other forwarding methods, unwraps message.message with !!, so a LiveConnectMessage
     * whose inner message is null throws NullPointerException before messageManager is reached.
     */
    override fun cancelFileDownload(message: LiveConnectMessage) {
        messageManager.cancelFileDownload(message.message!!)
    }

    override fun cancelFileUpload(message: LiveConnectMessage) {
        messageManager.cancelFileUpload(message.message!!)
    }

    override fun cancelMessage(message: LiveConnectMessage) {
        messageManager.cancelMessage(message.message!!)
    }

    override fun deleteMessage(
        message: LiveConnectMessage,
        displayContent: M800DisplayContent
    ) {
        messageManager.deleteMessage(message.message!!, displayContent)
    }

    /**
     * Contents, room and callback pass through unchanged; nothing needs unwrapping because they
     * already use M800 types.
     */
    override fun forwardMessage(
        forwardContents: List<M800ForwardContent>,
        roomContent: M800ForwardRoomContent,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        messageManager.forwardMessage(forwardContents, roomContent, callback)
    }

    override fun downloadFile(message: LiveConnectMessage) {
        messageManager.downloadFile(message.message!!)
    }

    /**
     * The caller's callback is wrapped by fileDownloadCallback before it reaches messageManager;
     * fileId may be null and is forwarded as is.
     */
    override fun downloadFile(
        message: LiveConnectMessage,
        fileId: String?,
        callback: (LiveConnectFileInfo?, Throwable?) -> Unit
    ) {
        messageManager.downloadFile(message.message!!, fileId, fileDownloadCallback(callback))
    }

    /**
     * The callback goes through replyThumbnailDownloadCallback first, so the caller is typed
     * against LiveConnectReplyInfo.
     */
    override fun downloadReplyThumbnailFile(
        message: LiveConnectMessage,
        callback: (LiveConnectReplyInfo?, Throwable?) -> Unit
    ) {
        messageManager.downloadReplyThumbnailFile(
            message.message!!,
            replyThumbnailDownloadCallback(callback)
        )
    }

    /**
     * Same pattern as downloadFile, but with thumbnailDownloadCallback and a non-null fileId.
     */
    override fun downloadThumbnailFile(
        message: LiveConnectMessage,
        fileId: String,
        callback: (LiveConnectFileInfo?, Throwable?) -> Unit
    ) {
        messageManager.downloadThumbnailFile(
            message.message!!,
            fileId,
            thumbnailDownloadCallback(callback)
        )
    }

    override fun editMessage(
        editedText: String,
        message: LiveConnectMessage,
        displayContent: M800DisplayContent,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        messageManager.editMessage(editedText, message.message!!, displayContent, callback)
    }

    /**
     * Passes room.room.room, the innermost object of the room wrapper chain, as every room-based
     * call in this class does.
     */
    override fun forceUpdateMessages(room: LiveConnectRoom) {
        messageManager.forceUpdateMessages(room.room.room)
    }

    /**
     * Suspends until messageManager returns, then wraps each entry in LiveConnectFileInfoImpl,
     * keeping order and count one-to-one.
     */
    override suspend fun getFileInfoList(fileList: List<File>): List<LiveConnectFileInfo> {
        val list = messageManager.getFileInfoList(fileList)
        return list.map {
            LiveConnectFileInfoImpl(it)
        }
    }

    /**
     * Runs the same pre-check, fetch and checkMessages sequence as getMessages, but converts each
     * returned M800Message itself by its history subtype.
     */
    override suspend fun getFileMessages(
        room: LiveConnectRoom,
        order: LiveConnectSortType,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fetchRemote: Boolean,
        maxQueryDays: Int,
        retainedBefore: Date?,
        fileType: Set<LiveConnectFileType>,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        // A null endTime counts as now for the pre-checks only; the fetch below still receives the
        // original endTime.
        val realEndTime = endTime ?: Date()
        // Oldest moment the plan allows: now minus maxQueryDays days. toLong() comes before the
        // multiplication because 30 days is 30 * 86,400,000 = 2,592,000,000 ms, which exceeds
        // Int.MAX_VALUE (2,147,483,647) and would wrap negative in Int arithmetic.
        val limitTime = Date(Date().time - maxQueryDays.toLong() * 24 * 60 * 60 * 1000)
        // If the requested range ends before the plan window, nothing is fetched. The callback
        // gets a null list and MESSAGE_OVERFLOW_PLAN, with maxQueryDays under
        // history_max_query_days.
        if (realEndTime < limitTime) {
            val callbackError =
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    null,
                    0,
                    null,
                    mapOf("history_max_query_days" to maxQueryDays)
                )
            callback(null, callbackError)
        } else if (retainedBefore != null && realEndTime < retainedBefore) {
            // Reached only when the plan check passed. An end time before retainedBefore gives a
            // null list and MESSAGE_OVERFLOW_RETAINED, with the cutoff under
            // history_retained_before. A null retainedBefore skips this check.
            val callbackError =
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                    null,
                    0,
                    null,
                    mapOf("history_retained_before" to retainedBefore)
                )
            callback(null, callbackError)
        } else {
            // Written by the fetch callback. Any error value is stored here, but checkMessages
            // changes its outcome only for MESSAGE_OVERFLOW_PLAN and MESSAGE_OVERFLOW_RETAINED.
            var m800Error: M800Error? = null
            // The deferred block is awaited in the checkMessages call below, so m800Error is read
            // only after the inner fetch's await() has returned.
            val messageList = deferize {
                val fileMessageList: List<M800Message> =
                    messageManager.getFileMessages(
                        room.room.room,
                        order,
                        startTime,
                        endTime,
                        limit,
                        fetchRemote,
                        fileType
                    ) { m800Messages, error ->
                        logger.i(TAG, "getFileMessages fileMessages: " + m800Messages)
                        m800Error = error
                    }.await()
                // Converts by runtime type. IM, SMS and call histories are built with the
                // signed-in user's eId, and the !! calls throw NullPointerException if there is no
                // current user or eId. Anything else is cast to M800SystemHistory, which throws
                // ClassCastException for any other type.
                val result = fileMessageList.map {
                    when (it) {
                        is M800IMHistory -> {
                            LiveConnectMessageImpl(
                                M800MessageImpl(
                                    it,
                                    liveConnectCore.authenticationManager.currentUser!!.eId!!
                                )
                            )
                        }

                        is M800SmsHistory -> {
                            LiveConnectMessageImpl(
                                M800MessageImpl(
                                    it,
                                    liveConnectCore.authenticationManager.currentUser!!.eId!!
                                )
                            )
                        }

                        is M800CallHistory -> {
                            LiveConnectMessageImpl(
                                M800MessageImpl(
                                    it,
                                    liveConnectCore.authenticationManager.currentUser!!.eId!!
                                )
                            )
                        }

                        else -> {
                            // It is M800SystemHistory
                            LiveConnectMessageImpl(M800MessageImpl((it as M800SystemHistory)))
                        }
                    }
                } as List<LiveConnectMessage>
                result
            }
            // Even when the pre-checks passed, fetched messages may still be trimmed here against
            // limitTime and retainedBefore.
            checkMessages(
                m800Error,
                messageList.await(),
                maxQueryDays,
                limitTime,
                retainedBefore,
                callback
            )
        }
    }

    /**
     * Returns at once: the query runs in a new coroutine on Dispatchers.IO, so the callback is
     * invoked from that coroutine rather than on the caller's thread.
     */
    override fun getInquiryFileMessages(
        inquiryId: String,
        order: LiveConnectSortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        fileType: Set<LiveConnectFileType>,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            inquiryFileMessages(
                inquiryId,
                order,
                startTime,
                endTime,
                limit,
                maxQueryDays,
                retainedBefore,
                fileType,
                callback
            )
        }
    }

    /**
     * Same fire-and-forget pattern as getInquiryFileMessages; inquiryMessages takes callback
     * before seq, the reverse of this method's parameter order.
     */
    override fun getInquiryMessages(
        inquiryId: String,
        order: String?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        seq: Int?,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            inquiryMessages(
                inquiryId,
                order,
                startTime,
                endTime,
                limit,
                maxQueryDays,
                retainedBefore,
                callback,
                seq
            )
        }
    }

    /**
     * Yields null when the manager finds no preview; otherwise wraps the result in
     * LiveConnectLinkPreviewInfoImpl.
     */
    override suspend fun getLinkPreviewInfo(url: String): LiveConnectLinkPreviewInfo? {
        val linkPreviewInfo = messageManager.getLinkPreviewInfo(url)
        if (linkPreviewInfo != null) {
            return LiveConnectLinkPreviewInfoImpl(linkPreviewInfo)
        }
        return null
    }

    /**
     * Only the time bounds are checked here; fromSeq, limit, type filters, fetchRemote and
     * allowExceedLimit go to messagesList unchanged.
     */
    override suspend fun getMessages(
        room: LiveConnectRoom,
        order: String?,
        type: Set<LiveConnectContentType>?,
        excludeOutgoingStatus: Set<LiveConnectOutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fromSeq: Long?,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean,
        maxQueryDays: Int,
        retainedBefore: Date?,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        logger.i(
            TAG,
            "getMessages roomId: ${room.id}, startTime: ${startTime}, endTime: ${endTime}, maxQueryDays: ${maxQueryDays}, retainedBefore: ${retainedBefore}"
        )
        val realEndTime = endTime ?: Date()
        // Same window as in getFileMessages; for example, maxQueryDays = 7 puts limitTime
        // 604,800,000 ms before now.
        val limitTime = Date(Date().time - maxQueryDays.toLong() * 24 * 60 * 60 * 1000)
        // Requests that end before the window never reach messagesList.
        if (realEndTime < limitTime) {
            val callbackError =
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    null,
                    0,
                    null,
                    mapOf("history_max_query_days" to maxQueryDays)
                )
            callback(null, callbackError)
        } else if (retainedBefore != null && realEndTime < retainedBefore) {
            val callbackError =
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                    null,
                    0,
                    null,
                    mapOf("history_retained_before" to retainedBefore)
                )
            callback(null, callbackError)
        } else {
            // Only the two overflow errors are kept from the fetch callback; any other value is
            // dropped here, leaving checkMessages to judge by message dates alone.
            var m800Error: M800Error? = null
            val messageList = deferize {
                messagesList(
                    room,
                    order,
                    type,
                    excludeOutgoingStatus,
                    startTime,
                    endTime,
                    limit,
                    fromSeq,
                    fetchRemote,
                    allowExceedLimit
                ) {
                    if (it == M800Error.MESSAGE_OVERFLOW_PLAN || it == M800Error.MESSAGE_OVERFLOW_RETAINED) {
                        m800Error = it
                    }
                }.await()
            }
            checkMessages(
                m800Error,
                messageList.await(),
                maxQueryDays,
                limitTime,
                retainedBefore,
                callback
            )
        }
    }

    /**
     * The caller's callback is adapted by pinnedMessagesCallback before the manager sees it.
     */
    override fun getPinnedMessages(
        room: LiveConnectRoom,
        fetchRemote: Boolean,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        messageManager.getPinnedMessages(
            room.room.room,
            fetchRemote,
            pinnedMessagesCallback(callback)
        )
    }

    /**
     * The count callback is adapted by pinnedMessagesCountCallback; no time limits apply to pinned
     * queries.
     */
    override fun getPinnedMessagesCount(
        room: LiveConnectRoom,
        callback: (Int?, Throwable?) -> Unit
    ) {
        messageManager.getPinnedMessagesCount(
            room.room.room,
            pinnedMessagesCountCallback(callback)
        )
    }

    /**
     * Mirrors getMessages but calls remoteMessagesList, which takes no fromSeq, fetchRemote or
     * allowExceedLimit.
     */
    override suspend fun getRemoteMessages(
        room: LiveConnectRoom,
        order: String?,
        type: Set<LiveConnectContentType>?,
        excludeOutgoingStatus: Set<LiveConnectOutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        logger.i(
            TAG,
            "getRemoteMessages roomId: ${room.id}, startTime: ${startTime}, endTime: ${endTime}, maxQueryDays: ${maxQueryDays}, retainedBefore: ${retainedBefore}"
        )
        val realEndTime = endTime ?: Date()
        val limitTime = Date(Date().time - maxQueryDays.toLong() * 24 * 60 * 60 * 1000)
        if (realEndTime < limitTime) {
            val callbackError =
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    null,
                    0,
                    null,
                    mapOf("history_max_query_days" to maxQueryDays)
                )
            callback(null, callbackError)
        } else if (retainedBefore != null && realEndTime < retainedBefore) {
            val callbackError =
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                    null,
                    0,
                    null,
                    mapOf("history_retained_before" to retainedBefore)
                )
            callback(null, callbackError)
        } else {
            var m800Error: M800Error? = null
            val messageList = deferize {
                remoteMessagesList(
                    room,
                    order,
                    type,
                    excludeOutgoingStatus,
                    startTime,
                    endTime,
                    limit
                ) {
                    if (it == M800Error.MESSAGE_OVERFLOW_PLAN || it == M800Error.MESSAGE_OVERFLOW_RETAINED) {
                        m800Error = it
                    }
                }.await()
            }
            checkMessages(
                m800Error,
                messageList.await(),
                maxQueryDays,
                limitTime,
                retainedBefore,
                callback
            )
        }
    }

    /**
     * Logs the request and the result, then hands the manager's result and error to the caller
     * unchanged.
     */
    override fun pinMessage(
        message: LiveConnectMessage,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        logger.i(TAG, "pinMessage message: ${message}")
        messageManager.pinMessage(message.message!!) { result, error ->
            logger.i(TAG, "pinMessage result: ${result}")
            callback(result, error)
        }
    }

    /**
     * Skips registration if any stored wrapper currently resolves to this listener, so repeated
     * calls neither add a second wrapper nor register twice with messageManager.
     */
    override fun registerConnectionListener(listener: LiveConnectMessageConnectionListener) {
        if (connectionlisteners.firstOrNull {
                it.weakListener.get() == listener
            } != null) {
            return
        }
        // messageManager holds the wrapper, not the caller's listener; keeping that wrapper in
        // connectionlisteners is what lets unregisterConnectionListener find it again.
        val wrapListener = WrapMessageConnectionListener(listener)
        connectionlisteners.add(wrapListener)
        messageManager.registerConnectionListener(wrapListener)
    }

    override fun registerFailedResendMessageListener(listener: LiveConnectFailedResendMessageListener) {
        if (failedResendMessageListeners.firstOrNull {
                it.weakListener.get() == listener
            } != null) {
            return
        }
        val wrapListener = WrapFailedResendMessageListener(listener)
        failedResendMessageListeners.add(wrapListener)
        messageManager.registerFailedResendMessageListener(wrapListener)
    }

    /**
     * No wrapper is stored for file transfer listeners, so each call creates a fresh one;
     * unregistering works by message alone.
     */
    override fun registerFileTransferListener(
        message: LiveConnectMessage,
        fileTransferListener: LiveConnectMessageFileTransferListener
    ) {
        messageManager.registerFileTransferListener(
            message.message!!,
            WrapMessageFileTransferListener(fileTransferListener)
        )
    }

    /**
     * Same duplicate check as registerConnectionListener; each new wrapper also receives
     * roomManager.
     */
    override fun registerMessageListener(listener: LiveConnectMessageListener) {
        if (messagelisteners.firstOrNull { it.weakListener.get() == listener } != null) {
            return
        }
        val wrapListener = WrapMessageListener(listener, roomManager)
        messagelisteners.add(wrapListener)
        messageManager.registerMessageListener(wrapListener)
    }

    /**
     * Delegates to messageManager.release(); the listener lists here are left untouched.
     */
    override suspend fun release() {
        messageManager.release()
    }

    /**
     * Only the replied-to message is unwrapped; messageContent and a possibly null
     * replyPreviewContent pass through as given.
     */
    override fun replyMessage(
        messageContent: M800MessageContent,
        repliedMessage: LiveConnectMessage,
        replyPreviewContent: M800ReplyPreviewContent?
    ) {
        messageManager.replyMessage(messageContent, repliedMessage.message!!, replyPreviewContent)
    }

    override fun resendMessage(message: LiveConnectMessage, displayContent: M800DisplayContent) {
        messageManager.resendMessage(message.message!!, displayContent)
    }

    /**
     * The callback is adapted by retrieveFileInfoCallback; a null fileId is forwarded unchanged.
     */
    override fun retrieveFileInfo(
        message: LiveConnectMessage,
        fileId: String?,
        callback: (LiveConnectFileDownloadResult?, Throwable?) -> Unit
    ) {
        messageManager.retrieveFileInfo(
            message.message!!,
            fileId,
            retrieveFileInfoCallback(callback)
        )
    }

    override fun sendMessage(messageContent: M800MessageContent) {
        messageManager.sendMessage(messageContent)
    }

    override fun setMessageExpiryDate(expiryTime: Date) {
        messageManager.setMessageExpiryDate(expiryTime)
    }

    override fun typingMessage(roomId: String) {
        messageManager.typingMessage(roomId)
    }

    /**
     * In one pass, removes every wrapper whose listener equals the argument and every wrapper
     * whose weakListener.get() returns null, and unregisters each removed wrapper from
     * messageManager. An unknown listener still triggers the stale-wrapper cleanup.
     */
    override fun unRegisterMessageListener(listener: LiveConnectMessageListener) {
        var invalidList: MutableList<WrapMessageListener>? = null
        // Removing inside this loop does not disturb iteration, because the loop walks the
        // snapshot taken when it began.
        for (wrapMessageListener in messagelisteners) {
            val realListener = wrapMessageListener.weakListener.get()
            if (realListener == listener) {
                messagelisteners.remove(wrapMessageListener)
                messageManager.unRegisterMessageListener(wrapMessageListener)
            } else if (realListener == null) {
                // Created lazily, so a pass with no stale wrappers allocates no list.
                if (invalidList == null) {
                    invalidList = mutableListOf<WrapMessageListener>()
                }
                invalidList.add(wrapMessageListener)
            }
        }

        // Stale wrappers are removed only after the loop has finished.
        invalidList?.forEach {
            messagelisteners.remove(it)
            messageManager.unRegisterMessageListener(it)
        }
    }

    /**
     * Same logging and pass-through pattern as pinMessage.
     */
    override fun unpinMessage(
        message: LiveConnectMessage,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        logger.i(TAG, "unpinMessage message: ${message}")
        messageManager.unpinMessage(message.message!!) { result, error ->
            logger.i(TAG, "unpinMessage result: ${result}")
            callback(result, error)
        }
    }

    /**
     * Same one-pass matching and stale cleanup as unRegisterMessageListener, applied to connection
     * listeners.
     */
    override fun unregisterConnectionListener(listener: LiveConnectMessageConnectionListener) {
        var invalidList: MutableList<WrapMessageConnectionListener>? = null
        for (wrapListener in connectionlisteners) {
            val realListener = wrapListener.weakListener.get()
            if (realListener == listener) {
                connectionlisteners.remove(wrapListener)
                messageManager.unregisterConnectionListener(wrapListener)
            } else if (realListener == null) {
                if (invalidList == null) {
                    invalidList = mutableListOf<WrapMessageConnectionListener>()
                }
                invalidList.add(wrapListener)
            }
        }

        invalidList?.forEach {
            connectionlisteners.remove(it)
            messageManager.unregisterConnectionListener(it)
        }
    }

    /**
     * Same removal pattern again, for failed-resend listeners.
     */
    override fun unregisterFailedResendMessageListener(listener: LiveConnectFailedResendMessageListener) {
        var invalidList: MutableList<WrapFailedResendMessageListener>? = null
        for (wrapListener in failedResendMessageListeners) {
            val realListener = wrapListener.weakListener.get()
            if (realListener == listener) {
                failedResendMessageListeners.remove(wrapListener)
                messageManager.unregisterFailedResendMessageListener(wrapListener)
            } else if (realListener == null) {
                if (invalidList == null) {
                    invalidList = mutableListOf<WrapFailedResendMessageListener>()
                }
                invalidList.add(wrapListener)
            }
        }

        invalidList?.forEach {
            failedResendMessageListeners.remove(it)
            messageManager.unregisterFailedResendMessageListener(it)
        }
    }

    /**
     * Clears by message only; this class keeps no bookkeeping for file transfer wrappers.
     */
    override fun unregisterFileTransferListener(message: LiveConnectMessage) {
        messageManager.unregisterFileTransferListener(message.message!!)
    }

    /**
     * Decides the final callback for a history query, and branch order matters. An overflow
     * reported by the fetch wins first, plan before retention. Otherwise the list's last element
     * is compared with planLimitTime, then with retainedBefore. Trimming keeps messages dated at
     * or after the limit, and the error is attached even when messages remain.
     */
    private fun checkMessages(
        m800Error: M800Error?,
        messagesList: List<LiveConnectMessage>?,
        maxQueryDays: Int,
        planLimitTime: Date,
        retainedBefore: Date?,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        // A null messagesList still yields the error, paired with a null list.
        if (m800Error == M800Error.MESSAGE_OVERFLOW_PLAN) {
            callback(
                messagesList?.filter {
                    it.date >= planLimitTime
                },
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    null,
                    0,
                    null,
                    mapOf("history_max_query_days" to maxQueryDays)
                )
            )
        } else if (retainedBefore != null && m800Error == M800Error.MESSAGE_OVERFLOW_RETAINED) {
            // Needs retainedBefore to filter with; if it is null, a MESSAGE_OVERFLOW_RETAINED
            // error falls through to the date checks below.
            callback(
                messagesList?.filter {
                    it.date >= retainedBefore
                },
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                    null,
                    0,
                    null,
                    mapOf("history_retained_before" to retainedBefore)
                )
            )
        } else if (!messagesList.isNullOrEmpty() && messagesList.last().date <= planLimitTime) {
            // Only the last element is inspected. Example: planLimitTime at day 10 and dates day
            // 12, day 10, day 9 in that order; day 9 <= day 10, so day 12 and day 10 return with
            // MESSAGE_OVERFLOW_PLAN. Had the last been day 10 exactly, the error would be attached
            // with nothing dropped.
            callback(
                messagesList.filter {
                    it.date >= planLimitTime
                },
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    null,
                    0,
                    null,
                    mapOf("history_max_query_days" to maxQueryDays)
                )
            )
        } else if (retainedBefore != null && !messagesList.isNullOrEmpty() && messagesList.last().date <= retainedBefore) {
            // Same last-element test against retainedBefore, reached only when the plan test did
            // not fire.
            callback(
                messagesList.filter {
                    it.date >= retainedBefore
                },
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                    null,
                    0,
                    null,
                    mapOf("history_retained_before" to retainedBefore)
                )
            )
        } else {
            // No overflow was detected, so the list, possibly null or empty, is passed on with a
            // null error.
            callback(
                messagesList,
                null
            )
        }
    }

    /**
     * Converts an inquiry history API response into messages and reuses checkMessages, so callers
     * get the same trimming and overflow errors as the room queries.
     */
    internal fun handleInquiryHistoryResponse(
        data: ApiResponse<List<HistoryData.HistoryBaseResult>>?,
        error: Throwable?,
        maxQueryDays: Int,
        planLimitTime: Date,
        retainedBefore: Date?,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        var m800Error: M800Error? = null
        if (error != null) {
            // Codes 7800111 and 7800112 on a LiveConnectApiErrorException become
            // MESSAGE_OVERFLOW_PLAN and MESSAGE_OVERFLOW_RETAINED, and the response data is still
            // parsed and trimmed. A Throwable of any other class yields a null code through as?,
            // so it takes the early-return path.
            if ((error as? LiveConnectApiErrorException)?.code == 7800111) {
                m800Error = M800Error.MESSAGE_OVERFLOW_PLAN
            } else if ((error as? LiveConnectApiErrorException)?.code == 7800112) {
                m800Error = M800Error.MESSAGE_OVERFLOW_RETAINED
            } else {
                // other error will return immediately.
                callback(null, error)
                return
            }
        }
        // A null response or a null result yields INVALID_DATA with no list, even when an overflow
        // code was recorded above.
        when (data) {
            null -> {
                callback(
                    null,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA
                    )
                )
            }

            else -> {
                when (data!!.result) {
                    null -> {
                        callback(
                            null,
                            LiveConnectApiErrorException(
                                LiveConnectError.INVALID_DATA
                            )
                        )
                    }

                    else -> {
                        // Built in response order; checkMessages later inspects its last element.
                        val historyResult = mutableListOf<LiveConnectMessage>()
                        // If no user or eId is available the callback receives INVALID_DATA
                        // and no messages.
                        val eId = liveConnectCore.authenticationManager.currentUser?.eId ?: run {
                            callback(
                                null,
                                LiveConnectApiErrorException(
                                    LiveConnectError.INVALID_DATA
                                )
                            )
                            return
                        }
                        // Items of any type other than the four HistoryData results are skipped,
                        // since this when has no else branch; system results are built without
                        // eId.
                        data.result!!.forEach {
                            when (it) {
                                is HistoryData.HistoryIMResult -> {
                                    historyResult.add(
                                        LiveConnectMessageImpl(
                                            M800MessageImpl(
                                                M800IMHistoryImpl(it),
                                                eId
                                            )
                                        )
                                    )
                                }

                                is HistoryData.HistoryCallResult -> {
                                    historyResult.add(
                                        LiveConnectMessageImpl(
                                            M800MessageImpl(
                                                M800CallHistoryImpl(it),
                                                eId
                                            )
                                        )
                                    )

                                }

                                is HistoryData.HistorySmsResult -> {
                                    historyResult.add(
                                        LiveConnectMessageImpl(
                                            M800MessageImpl(
                                                M800SmsHistoryImpl(it),
                                                eId
                                            )
                                        )
                                    )
                                }

                                is HistoryData.HistorySystemResult -> {
                                    historyResult.add(
                                        LiveConnectMessageImpl(
                                            M800MessageImpl(
                                                M800SystemHistoryImpl(it)
                                            )
                                        )
                                    )
                                }
                            }
                        }

                        // m800Error here is either null or one of the two overflow values set
                        // above.
                        checkMessages(
                            m800Error,
                            historyResult,
                            maxQueryDays,
                            planLimitTime,
                            retainedBefore,
                            callback
                        )
                    }
                }
            }
        }
    }
}
