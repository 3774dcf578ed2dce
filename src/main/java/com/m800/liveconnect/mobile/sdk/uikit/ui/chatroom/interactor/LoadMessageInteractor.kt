/*
 * Loads a page of chat-room messages for a chosen load mode and turns them into sorted ChatMessage
 * objects with file-transfer state and participant data. onExecute blocks on a coroutine, and the
 * mode methods all fill one shared Result instance. Each fetch wraps a callback-based
 * message-manager call in deferize and awaits it. Closed rooms query the manager directly, bounded
 * by the active inquiry's created and closed times, while open rooms go through fetch helper
 * objects. Every load path ends in genChatMessages, which builds the final list and its side data,
 * and overflow errors from descending queries are recorded in Result through
 * setMessageOverflowResult.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileTransferState
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageComparator
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageMapper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.isFileManagementV3Enable
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.LiveConnectMessageManager

import java.util.Collections
import java.util.Date
import java.util.HashSet

import kotlinx.coroutines.runBlocking

/**
 * The mode methods receive the same Result they mutate, so fields set during a fetch (overflow
 * flags, firstUnreadMessage, containAscendingMessages) reach the caller alongside the message
 * list.
 */
internal class LoadMessageInteractor(moduleManager: ChatModuleManager) :
    MessageTaskInteractor<LoadMessageInteractor.Param, LoadMessageInteractor.Result>(moduleManager) {

    /**
     * Log tag used when retrieveFileInfo logs its download result.
     */
    internal val TAG = LoadMessageInteractor::class.java.simpleName

    /**
     * Nullable; when it is null, each fetch here completes its deferred with an empty list or
     * null, so the await still returns instead of suspending forever.
     */
    internal val mMessageManager: LiveConnectMessageManager? = moduleManager.chatModule.messageManager
    private val mChatMessageComparator: ChatMessageComparator = moduleManager.chatModule.chatMessageComparator
    private val mChatMessageMapper: ChatMessageMapper = moduleManager.chatModule.chatMessageMapper

    /**
     * Supplies messagePageSize, the page size passed to every message query in this class.
     */
    internal val mConfiguration: ChatConfiguration = moduleManager.utilsModule.configuration
    private val mParticipantUtils: ParticipantUtils = moduleManager.utilsModule.participantUtils

    /**
     * Load strategy the caller selects through Param.loadMode.
     */
    enum class Mode {
        FIRST_LOAD,
        LOAD_MORE,
        JUMP_TO_SEARCHED_MESSAGE_LOAD,
        JUMP_TO_MESSAGE_LOAD,
        JUMP_TO_BOTTOM_LOAD,
        FIRST_LOAD_EMAIL,
        JUMP_TO_SEARCHED_EMAIL_LOAD,
        JUMP_TO_UNREAD_EMAIL_LOAD,
    }

    /**
     * sortType and cursorTime are force-unwrapped by loadMoreMessage and jumpToMessageLoadMessage,
     * so those modes need them set. fromSeq is passed through as a sequence anchor next to the
     * date, and participantDataMap holds the participants already known to the caller.
     */
    internal class Param(
        val loadMode: Mode,
        val loadCursor: Boolean,
        val room: LiveConnectRoom,
        val sortType: M800SortType?,
        val cursorTime: Date?,
        val fromSeq: Long?,
        val isClosed: Boolean,
        val isMonitorMode: Boolean,
        val inquiryId: String?,
        val isVisitor: Boolean,
        val participantDataMap: Map<String, ParticipantData>,
        val isForceUpdateMessages: Boolean,
    )

    /**
     * fileTransferStateMap is keyed by message id for file messages and by file id for each email
     * attachment, so both kinds of key share one map.
     */
    internal class Result(
        var isMessageOverflowPlan: Boolean,
        var maxQueryDays: Int,
        var isMessageOverflowRetained: Boolean,
        var retainedBefore: Date?,
        var containAscendingMessages: Boolean,
        var firstUnreadMessage: ChatMessage?,
        var chatMessages: List<ChatMessage>,
        var fileTransferStateMap: MutableMap<String, FileTransferState>,
        var roomCursor: M800RoomCursor?,
        var newParticipantDataMap: Map<String, ParticipantData>,
    )

    /**
     * Bridges the synchronous onExecute to the suspend execute by blocking the calling thread
     * until every awaited fetch has completed.
     */
    override fun onExecute(param: Param): Result = runBlocking { execute(param) }

    /**
     * Anchors on the room cursor, which holds the current user's last message date and sequence.
     * Example: the cursor is at T, and the ascending query from T returns [own message at T,
     * op-event, incoming A]. The first is dropped because its date equals T, the filtered list is
     * [A], so the page before T plus [op-event, A] is generated and A becomes firstUnreadMessage.
     */
    internal suspend fun firstLoadMessage(param: Param, result: Result) {
        val cursor = result.roomCursor
        // The cursor is used only when both its sequence and its date are non-zero; otherwise
        // there is no own message to anchor on and the latest messages are loaded instead.
        if (cursor != null &&
            cursor.currentUserSequence != 0L &&
            cursor.currentUserMessageDate.time != 0L
        ) {
            val currentUserMessageDate = cursor.currentUserMessageDate
            val currentUserMessageSequence = cursor.currentUserSequence
            // For a closed room whose anchor lies outside the inquiry interval, the page ending at
            // the inquiry's closed time is loaded and the method returns early, skipping the
            // ascending query.
            if (param.isClosed) {
                val inquiry = param.room.activeInquiry
                if (inquiry?.createdTime() != null && inquiry.closedTime != null &&
                    (currentUserMessageDate < inquiry.createdTime() || currentUserMessageDate > inquiry.closedTime)
                ) {
                    // Date of current user message is not in interval of active inquiry
                    val messageList = getDescendingMessageList(
                        param.room, param.isClosed, param.isMonitorMode, param.inquiryId,
                        param.isVisitor,
                        inquiry.closedTime, null, true, false, result
                    )
                    genChatMessages(param, result, messageList)
                    return
                }
            }
            // Unlike the other loads, this query passes fetchRemote false and allowExceedLimit
            // true, and it passes no fromSeq, so only the date anchors it.
            val messageList =
                getAscendingMessageList(
                    param.room,
                    param.isClosed,
                    param.isMonitorMode,
                    param.inquiryId,
                    param.isVisitor,
                    currentUserMessageDate,
                    null,
                    false,
                    true
                ).toMutableList()
            if (messageList.isNotEmpty()) {
                // Only the first element is checked, because the ascending query starts at the
                // cursor date.
                if (messageList.first().date == currentUserMessageDate) {
                    // Drop the current user message itself
                    messageList.removeAt(0)
                }
                // Messages without systemInfo pass this filter; only op-event system messages are
                // treated as having no new content.
                val filteredMessageList = messageList.filter { it.systemInfo?.eventKey != "op-event" }
                if (filteredMessageList.isNotEmpty()) {
                    // There are newer messages other than op-events, load previous messages too
                    val previousMessages = getDescendingMessageList(
                        param.room,
                        param.isClosed,
                        param.isMonitorMode,
                        param.inquiryId,
                        param.isVisitor,
                        currentUserMessageDate,
                        currentUserMessageSequence,
                        true,
                        false,
                        result
                    )
                    // The first non-outgoing message after the anchor becomes the unread marker.
                    // Both branches generate the same list; they differ only in whether
                    // firstUnreadMessage is set, and it is left unchanged when every newer message
                    // is outgoing.
                    val firstUnreadM800Message = filteredMessageList.firstOrNull { it.direction != M800Message.Direction.OUTGOING }
                    if (firstUnreadM800Message != null) {
                        result.firstUnreadMessage = mChatMessageMapper.createChatMessage(firstUnreadM800Message)
                        // Add unread messages
                        genChatMessages(param, result, previousMessages + messageList)
                    } else {
                        genChatMessages(param, result, previousMessages + messageList)
                    }
                } else {
                    // Only op-events after the current user message, load previous messages only
                    val previousMessages = getDescendingMessageList(
                        param.room,
                        param.isClosed,
                        param.isMonitorMode,
                        param.inquiryId,
                        param.isVisitor,
                        currentUserMessageDate,
                        currentUserMessageSequence,
                        true,
                        false,
                        result
                    )
                    genChatMessages(param, result, previousMessages)
                }
            } else {
                // No newer messages, load previous messages
                result.containAscendingMessages = false
                val previousMessages = getDescendingMessageList(
                    param.room,
                    param.isClosed,
                    param.isMonitorMode,
                    param.inquiryId,
                    param.isVisitor,
                    currentUserMessageDate,
                    currentUserMessageSequence,
                    true,
                    false,
                    result
                )
                // Fallbacks when nothing precedes the anchor: an open room loads the latest page
                // with no cursor. A closed room loads the page ending at the inquiry's closed
                // time, which becomes an unbounded end when there is no active inquiry.
                if (previousMessages.isNotEmpty()) {
                    genChatMessages(param, result, previousMessages)
                } else if (!param.isClosed) {
                    // Nothing found around the cursor, load the latest messages
                    val latestMessages = getDescendingMessageList(
                        param.room, param.isClosed, param.isMonitorMode, param.inquiryId, param.isVisitor,
                        null, null, true, false, result
                    )
                    genChatMessages(param, result, latestMessages)
                } else {
                    val inquiry = param.room.activeInquiry
                    val latestMessages = getDescendingMessageList(
                        param.room, param.isClosed, param.isMonitorMode, param.inquiryId, param.isVisitor,
                        inquiry?.closedTime, null, true, false, result
                    )
                    genChatMessages(param, result, latestMessages)
                }
            }
        } else {
            // No cursor, load the latest messages
            if (param.isClosed) {
                val inquiry = param.room.activeInquiry
                val messageList = getDescendingMessageList(
                    param.room, param.isClosed, param.isMonitorMode, param.inquiryId, param.isVisitor,
                    inquiry?.closedTime, null, true, false, result
                )
                genChatMessages(param, result, messageList)
            } else {
                val messageList = getDescendingMessageList(
                    param.room, param.isClosed, param.isMonitorMode, param.inquiryId, param.isVisitor,
                    null, null, true, false, result
                )
                genChatMessages(param, result, messageList)
            }
        }
    }

    /**
     * Any sortType other than DESCENDING queries ascending. Both directions fetch remotely without
     * exceeding limits and anchor on cursorTime plus fromSeq.
     */
    internal suspend fun loadMoreMessage(param: Param, result: Result) {
        val messageList: MutableList<M800Message> = if (param.sortType!! != M800SortType.DESCENDING) {
            getAscendingMessageList(
                param.room, param.isClosed, param.isMonitorMode, param.inquiryId, param.isVisitor,
                param.cursorTime!!, param.fromSeq, true, false
            )
        } else {
            getDescendingMessageList(
                param.room, param.isClosed, param.isMonitorMode, param.inquiryId, param.isVisitor,
                param.cursorTime!!, param.fromSeq, true, false, result
            )
        }.toMutableList()
        // The first element is taken to be the anchor message at cursorTime that the caller
        // already shows, so the query is expected to return at least that message.
        messageList.removeAt(0)
        genChatMessages(param, result, messageList)
    }

    /**
     * Loads one page on each side of the target message so the jump lands in the middle of its
     * context.
     */
    internal suspend fun jumpToMessageLoadMessage(param: Param, result: Result) {
        val descendingMessages = getDescendingMessageList(
            param.room, param.isClosed, param.isMonitorMode, param.inquiryId, param.isVisitor,
            param.cursorTime!!, param.fromSeq, true, false, result
        )
        val ascendingMessages = getAscendingMessageList(
            param.room, param.isClosed, param.isMonitorMode, param.inquiryId, param.isVisitor,
            param.cursorTime, param.fromSeq, true, false
        )
        val allMessages = descendingMessages + ascendingMessages
        // The anchor can appear in both pages. HashSet.add returns false for an id already seen,
        // so only the first occurrence (from the descending page) is kept. Among messages with a
        // null id, only the first survives. Concatenation order does not matter because
        // genChatMessages sorts.
        val distinctMessages: List<M800Message> = HashSet<String?>().run {
            allMessages.filter {
                add(it.messageID)
            }
        }
        genChatMessages(param, result, distinctMessages)
    }

    /**
     * Both helpers complete the deferred with the newest messages; the closed-room variant
     * receives this interactor and the Result so it can use the inquiry-aware queries.
     */
    internal suspend fun jumpToBottomLoadMessage(param: Param, result: Result) {
        val latestMessageList = if (!param.isClosed) {
            deferize<List<M800Message>> { deferred ->
                loadLatestMessageList(param, result, deferred)
            }.await()
        } else {
            deferize<List<M800Message>> { deferred ->
                JumpToBottomLatestFetch(param, this@LoadMessageInteractor, result)(deferred)
            }.await()
        }
        genChatMessages(param, result, latestMessageList)
    }

    /**
     * The open-room path delegates to DescendingMessageListFetch. The closed-room path calls
     * getMessages with the inquiry's created time and cursorTime as its two date arguments. Only
     * the descending callback receives the Result, so overflow errors are recorded from descending
     * loads. chatHistoryMaxQueryDays.value is force-unwrapped and must be set before any load.
     */
    private suspend fun getDescendingMessageList(
        room: LiveConnectRoom,
        isClosed: Boolean,
        isMonitorMode: Boolean,
        inquiryId: String?,
        isVisitor: Boolean,
        cursorTime: Date?,
        fromSeq: Long?,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean,
        result: Result
    ): List<M800Message> {
        return if (!isClosed) {
            deferize<List<M800Message>> { deferred ->
                DescendingMessageListFetch(
                    inquiryId,
                    this@LoadMessageInteractor,
                    room,
                    fromSeq,
                    fetchRemote,
                    allowExceedLimit,
                    cursorTime,
                    isMonitorMode,
                    result,
                    isVisitor
                )(deferred)
            }.await()
        } else {
            val inquiry = room.activeInquiry
            deferize<List<M800Message>> { deferred ->
                mMessageManager?.getMessages(
                    room,
                    M800SortType.DESCENDING,
                    null,
                    null,
                    inquiry?.createdTime(),
                    cursorTime,
                    mConfiguration.messagePageSize,
                    fromSeq,
                    fetchRemote,
                    allowExceedLimit,
                    UpgradeManager.chatHistoryMaxQueryDays.value!!.toInt(),
                    UpgradeManager.retainedBefore.value,
                    DescendingMessageListCallback(
                        this@LoadMessageInteractor,
                        result,
                        deferred
                    )
                ) ?: deferred.complete(listOf())
            }.await()
        }
    }

    /**
     * Queries one inquiry's messages newest-first. A null inquiryId becomes an empty string, and
     * startTime and cursorTime are passed as the two date bounds.
     */
    suspend fun getInquiryDescendingMessageList(
        inquiryId: String?,
        startTime: Date?,
        cursorTime: Date?,
        result: Result
    ): List<M800Message> {
        return deferize<List<M800Message>> { deferred ->
            mMessageManager?.getInquiryMessages(
                inquiryId.orEmpty(),
                M800SortType.DESCENDING,
                startTime,
                cursorTime,
                mConfiguration.messagePageSize,
                UpgradeManager.chatHistoryMaxQueryDays.value!!.toInt(),
                UpgradeManager.retainedBefore.value,
                null,
                DescendingInquiryMessageCallback(this@LoadMessageInteractor, result, deferred)
            ) ?: deferred.complete(emptyList())
        }.await()
    }

    /**
     * For closed rooms the query runs from cursorTime up to the inquiry's closed time. No Result
     * is passed, so errors from ascending queries do not set the overflow flags.
     */
    private suspend fun getAscendingMessageList(
        room: LiveConnectRoom,
        isClosed: Boolean,
        isMonitorMode: Boolean,
        inquiryId: String?,
        isVisitor: Boolean,
        cursorTime: Date?,
        fromSeq: Long?,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean
    ): List<M800Message> {
        return if (!isClosed) {
            deferize<List<M800Message>> { deferred ->
                loadAscendingMessages(
                    deferred,
                    inquiryId,
                    room,
                    fromSeq,
                    fetchRemote,
                    allowExceedLimit,
                    cursorTime,
                    isMonitorMode,
                    isVisitor
                )
            }.await()
        } else {
            val inquiry = room.activeInquiry
            deferize<List<M800Message>> { deferred ->
                mMessageManager?.getMessages(
                    room,
                    M800SortType.ASCENDING,
                    null,
                    null,
                    cursorTime,
                    inquiry?.closedTime,
                    mConfiguration.messagePageSize,
                    fromSeq,
                    fetchRemote,
                    allowExceedLimit,
                    UpgradeManager.chatHistoryMaxQueryDays.value!!.toInt(),
                    UpgradeManager.retainedBefore.value,
                    AscendingMessageListCallback(deferred)
                ) ?: deferred.complete(listOf())
            }.await()
        }
    }

    /**
     * Ascending inquiry query starting at cursorTime with no end bound; a null inquiryId becomes
     * an empty string.
     */
    suspend fun getInquiryAscendingMessageList(inquiryId: String?, cursorTime: Date?): List<M800Message> {
        return deferize<List<M800Message>> { deferred ->
            mMessageManager?.getInquiryMessages(
                inquiryId.orEmpty(),
                M800SortType.ASCENDING,
                cursorTime,
                null,
                mConfiguration.messagePageSize,
                UpgradeManager.chatHistoryMaxQueryDays.value!!.toInt(),
                UpgradeManager.retainedBefore.value,
                null,
                AscendingInquiryMessageCallback(deferred)
            ) ?: deferred.complete(emptyList())
        }.await()
    }

    /**
     * Only M800ApiErrorException with one of the two overflow codes changes Result. The plan code
     * stores the allowed query days and the retained code stores the cutoff date, both read from
     * the error's result map. Any other throwable, including null, leaves Result untouched.
     */
    internal fun setMessageOverflowResult(throwable: Throwable?, result: Result) {
        if (throwable is M800ApiErrorException) {
            when (throwable.error) {
                M800Error.MESSAGE_OVERFLOW_PLAN -> {
                    result.isMessageOverflowPlan = true
                    result.maxQueryDays = throwable.errorResult?.get("history_max_query_days") as Int
                }
                M800Error.MESSAGE_OVERFLOW_RETAINED -> {
                    result.isMessageOverflowRetained = true
                    result.retainedBefore = throwable.errorResult?.get("history_retained_before") as Date
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Suspend wrapper that awaits the callback-based getCursor overload; the cursor may be null.
     */
    suspend fun getCursor(room: LiveConnectRoom): M800RoomCursor? {
        return deferize<M800RoomCursor?> { deferred ->
            getCursor(deferred, room)
        }.await()
    }

    /**
     * Replaces result.chatMessages rather than appending, then sorts with the comparator, so the
     * input order of messageList does not matter. fileTransferStateMap is only added to, so
     * entries from earlier work stay. Example: email message M with attachments f1 and f2 adds
     * keys f1 and f2, both pointing at M; attachments with a null fileID are skipped.
     */
    private suspend fun genChatMessages(param: Param, result: Result, messageList: List<M800Message>) {
        result.chatMessages = mChatMessageMapper.createChatMessageList(messageList)
        Collections.sort(result.chatMessages, mChatMessageComparator)
        for (chatMessage in result.chatMessages) {
            when (chatMessage) {
                is FileChatMessage -> {
                    val messageId = chatMessage.messageId
                    val fileTransferState = chatMessage.getFileTransferState()
                    val transferState = FileTransferState(messageId)
                    transferState.state = fileTransferState
                    result.fileTransferStateMap[messageId] = transferState
                }
                is EmailChatMessage -> {
                    val messageId = chatMessage.messageId
                    for (fileInfo in chatMessage.fileInfoList) {
                        val fileId = fileInfo.fileID
                        if (fileId != null) {
                            val fileTransferState = chatMessage.getFileTransferState(fileId)
                            val transferState = FileTransferState(messageId)
                            transferState.state = fileTransferState
                            result.fileTransferStateMap[fileId] = transferState
                        }
                    }
                }
            }
        }
        // The participant lookup gets the room, the sorted messages and the caller's known
        // participant map, and its eid list feeds newParticipantDataMap for this room type.
        val participantEidList = mParticipantUtils.filterParticipantEidList(
            param.room, result.chatMessages, param.participantDataMap
        )
        result.newParticipantDataMap = mParticipantUtils.getParticipantDataMapFromEidList(participantEidList, param.room.type)
        retrieveFileInfo(result)
    }

    /**
     * Does nothing unless file management V3 is enabled. Otherwise it selects type 1 messages,
     * type 7 messages with at least one file, and replies that reference a file id. It passes
     * their SDK messages to retrieveFileInfo.
     */
    private suspend fun retrieveFileInfo(result: Result) {
        if (!isFileManagementV3Enable()) {
            return
        }
        // Messages of type 1, type 7 messages carrying files, and replies to a file
        val mediaMessages = result.chatMessages
            .filter { it.type == 1 || (it.type == 7 && !it.sdkMessageData.fileInfoList.isNullOrEmpty()) || !it.replyInfo?.fileID.isNullOrEmpty() }
            .map {
                it.sdkMessageData
            }
        // The awaited result is only logged here, and only when sensitive data logging is allowed;
        // when the manager is null the deferred completes with null.
        val fileDownloadResult = deferize<M800FileDownloadResult?> { deferred ->
            mMessageManager?.retrieveFileInfo(mediaMessages, true, FileDownloadResultCallback(deferred, this@LoadMessageInteractor))
                ?: deferred.complete(null)
        }.await()
        if (M800Logger.isSensitiveDataLoggable()) {
            logger.i(TAG, "retrieveFileInfo fileDownloadResult: $fileDownloadResult")
        }
    }

    /**
     * Delegates to the getInquiryById utility with the possibly null id.
     */
    suspend fun getInquiry(inquiryId: String?) = getInquiryById(inquiryId)
}
