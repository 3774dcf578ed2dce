/*
 * Adapts LiveConnectRoom-based message calls onto an M800MessageManager and adds plan and
 * retention window checks to history queries. getMessages, getRemoteMessages and getFileMessages
 * first reject ranges that end before the allowed window. They then turn the manager's callback
 * into a suspending wait with deferize and pass the list to checkMessages, which trims it and
 * flags an overflow. The two inquiry queries call LiveConnectApiService directly on an IO
 * coroutine, and handleInquiryHistoryResponse turns the history records into messages before
 * checkMessages runs. Message listeners are wrapped and kept in a local list so each is registered
 * once and wrappers whose listener is gone get pruned.
 */
package com.m800.sdk.message



import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomManagerImpl
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.room.history.M800IMHistoryImpl
import com.m800.sdk.core.internal.room.history.M800MessageContentType
import com.m800.sdk.core.internal.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.message.internal.util.MessageUtil
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import java.io.File
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveConnectMessageManagerImpl(
    private val m800Core: M800Base,
    private val messageManager: M800MessageManager,
) : LiveConnectMessageManager {
    /**
     * Log tag passed with every logger.i call in this class.
     */
    private val TAG = "LiveConnectMessageManagerImpl"
    /**
     * The cast throws ClassCastException while the object is built if m800Core is not an
     * M800InternalCore.
     */
    private val logger = (m800Core as M800InternalCore).logger
    private val m800Context = (m800Core as M800InternalCore).m800Context
    private val authenticationManager = m800Core.m800AuthenticationManager
    /**
     * Cast to the implementation because each WrapMessageListener is built with this room manager.
     */
    private val roomManager: LiveConnectRoomManagerImpl = m800Core.liveconnectRoomManager as LiveConnectRoomManagerImpl

    /**
     * Copy-on-write, so unRegisterMessageListener can remove entries while iterating, since
     * forEach walks a snapshot and does not throw ConcurrentModificationException.
     */
    private val messagelisteners = CopyOnWriteArrayList<WrapMessageListener>()

    /**
     * Validates the time window, then queries the manager and reports through callback exactly
     * once: either an early overflow error, the raw failure, or whatever checkMessages decides.
     */
    override suspend fun getMessages(
        room: LiveConnectRoom,
        order: M800SortType?,
        type: Set<M800Message.ContentType>?,
        excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fromSeq: Long?,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean,
        maxQueryDays: Int,
        retainedBefore: Date?,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {

        logger.i(
            TAG,
            "getMessages roomId: ${room.id}, startTime: $startTime, endTime: $endTime, maxQueryDays: $maxQueryDays, retainedBefore: $retainedBefore"
        )

        // A missing endTime means the range runs up to now, so only a startTime-bounded query is
        // checked against the current moment.
        val endDate = endTime ?: Date()
        // The limit is maxQueryDays plus one day before now. For example, with maxQueryDays = 30
        // that is 31 × 86,400,000 = 2,678,400,000 ms back. toLong() comes before the
        // multiplications because 25 × 86,400,000 already exceeds Int.MAX_VALUE.
        val planLimitTime = Date(Date().time - (maxQueryDays + 1).toLong() * 24 * 60 * 60 * 1000)

        // If the whole range ends before the plan limit, nothing in it is allowed, so the manager
        // is never called and the list is null.
        if (endDate.compareTo(planLimitTime) < 0) {
            callback.invoke(
                null,
                M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, params = mapOf("history_max_query_days" to maxQueryDays))
            )

            return
        }
        // Same early rejection for the retention cutoff, checked only after the plan limit, so a
        // range failing both reports MESSAGE_OVERFLOW_PLAN.
        if (retainedBefore != null && endDate.compareTo(retainedBefore) < 0) {

            callback.invoke(
                null,
                M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, params = mapOf("history_retained_before" to retainedBefore))
            )

            return
        }

        // Written inside the manager's callback before complete runs, so both hold the callback's
        // values once await returns.
        var m800Error: M800Error? = null
        var failure: Throwable? = null
        // The block hands the manager a callback that calls complete, and await suspends
        // getMessages until that callback has fired.
        deferize<List<M800Message>?> {
            messageManager.getMessages(
                room.room,
                order,
                type,
                excludeOutgoingStatus,
                startTime,
                endTime,
                limit,
                fromSeq,
                fetchRemote,
                allowExceedLimit
            ) { messageList, throwable ->
                m800Error = MessageUtil.getM800Error(throwable)
                // The raw throwable is kept alongside the mapped M800Error, so unacceptable errors
                // reach the caller unchanged.
                failure = throwable

                if (messageList != null) {
                    complete(messageList)
                } else {
                    complete(null)
                }
            }
        }.await().let {
            // Any other failure goes to the caller as is, with whatever list came back.
            failure?.takeUnless { e -> MessageUtil.isAcceptableMessageError(e) }?.let { e ->
                callback(it, e)
                // Non-local return from getMessages, allowed because let and takeUnless are
                // inline; checkMessages is skipped.
                return
            }
            // Reached when there was no failure or an acceptable one; the mapped m800Error lets an
            // overflow reported by the manager become a trimmed list plus an overflow error.
            checkMessages(m800Error, it, maxQueryDays, planLimitTime, retainedBefore, callback)
        }
    }

    /**
     * Same window checks and result handling as getMessages, but delegates to the manager's
     * getRemoteMessages, which takes no fromSeq, fetchRemote or allowExceedLimit.
     */
    override suspend fun getRemoteMessages(
        room: LiveConnectRoom,
        order: M800SortType?,
        type: Set<M800Message.ContentType>?,
        excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {

        logger.i(
            TAG,
            "getRemoteMessages roomId: ${room.id}, startTime: $startTime, endTime: $endTime, maxQueryDays: $maxQueryDays, retainedBefore: $retainedBefore"
        )

        val endDate = endTime ?: Date()
        val planLimitTime = Date(Date().time - (maxQueryDays + 1).toLong() * 24 * 60 * 60 * 1000)

        if (endDate.compareTo(planLimitTime) < 0) {
            callback.invoke(
                null,
                M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, params = mapOf("history_max_query_days" to maxQueryDays))
            )

            return
        }
        if (retainedBefore != null && endDate.compareTo(retainedBefore) < 0) {

            callback.invoke(
                null,
                M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, params = mapOf("history_retained_before" to retainedBefore))
            )

            return
        }

        var m800Error: M800Error? = null
        var failure: Throwable? = null
        deferize<List<M800Message>?> {
            messageManager.getRemoteMessages(
                room.room,
                order,
                type,
                excludeOutgoingStatus,
                startTime,
                endTime,
                limit,
            ) { messageList, throwable ->
                m800Error = MessageUtil.getM800Error(throwable)
                failure = throwable

                if (messageList != null) {
                    complete(messageList)
                } else {
                    complete(null)
                }
            }
        }.await().let {
            // Any other failure goes to the caller as is, with whatever list came back.
            failure?.takeUnless { e -> MessageUtil.isAcceptableMessageError(e) }?.let { e ->
                callback(it, e)
                return
            }
            checkMessages(m800Error, it, maxQueryDays, planLimitTime, retainedBefore, callback)
        }
    }

    /**
     * Not suspending: it launches work on a new IO-dispatcher scope made for this call and returns
     * at once. The callback then runs either on that coroutine for early errors or from the API
     * response callback.
     */
    override fun getInquiryMessages(
        inquiryId: String,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        seq: Int?,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            logger.i(
                TAG, "getInquiryMessages inquiryId: $inquiryId, order: $order, startTime: $startTime, " +
                        "endTime: $endTime, limit: $limit, maxQueryDays: $maxQueryDays, retainedBefore: $retainedBefore"
            )

            // The service is looked up before the date checks, so a missing service reports
            // INCORRECT_CONFIG even for an out-of-window range.
            val reference: LiveConnectApiService? = getLiveConnectService()
            if (reference == null) {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No active service")
                )

                return@launch
            }

            val endDate = endTime ?: Date()
            val planLimitTime = Date(Date().time - (maxQueryDays + 1).toLong() * 24 * 60 * 60 * 1000)

            if (endDate.compareTo(planLimitTime) < 0) {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, params = mapOf("history_max_query_days" to maxQueryDays))
                )

                return@launch
            }
            if (retainedBefore != null && endDate.compareTo(retainedBefore) < 0) {

                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, params = mapOf("history_retained_before" to retainedBefore))
                )

                return@launch
            }

            // The provisioned service id is sent as the tenant id of the history request.
            val tenantId = m800Context.provision.serviceId

            // Request history
            val result = reference.getInquiryHistory(
                tenantId,
                inquiryId,
                listOf(
                    M800HistoryType.CALL.value,
                    M800HistoryType.IM.value,
                    M800HistoryType.SMS.value,
                    M800HistoryType.SYSTEM.value
                ).joinToString(","),
                order?.value,
                startTime?.let { LiveConnectDateUtil.toIso8601(it) },
                endTime?.let { LiveConnectDateUtil.toIso8601(it) },
                null,
                null,
                limit,
                seq
            )

            // Both inquiry queries share handleInquiryHistoryResponse, so error mapping,
            // conversion and window trimming are the same for each.
            result.enqueue(object : ApiResponseCallback<ApiResponse<List<HistoryData.HistoryBaseResult>>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<List<HistoryData.HistoryBaseResult>>?, throwable: Throwable?) {
                    handleInquiryHistoryResponse(data, throwable, maxQueryDays, planLimitTime, retainedBefore, callback)
                }
            })
        }
    }

    /**
     * Same flow as getMessages without the entry log line; the fileType set is passed to the
     * manager as the filter.
     */
    override suspend fun getFileMessages(
        room: LiveConnectRoom,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fetchRemote: Boolean,
        maxQueryDays: Int,
        retainedBefore: Date?,
        fileType: Set<M800Message.FileInfo.FileType>,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        val endDate = endTime ?: Date()
        val planLimitTime = Date(Date().time - (maxQueryDays + 1).toLong() * 24 * 60 * 60 * 1000)

        if (endDate.compareTo(planLimitTime) < 0) {
            callback.invoke(
                null,
                M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, params = mapOf("history_max_query_days" to maxQueryDays))
            )

            return
        }
        if (retainedBefore != null && endDate.compareTo(retainedBefore) < 0) {
            callback.invoke(
                null,
                M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, params = mapOf("history_retained_before" to retainedBefore))
            )

            return
        }

        var m800Error: M800Error? = null
        var failure: Throwable? = null
        deferize<List<M800Message>?> {
            messageManager.getFileMessages(
                room.room,
                order,
                startTime,
                endTime,
                limit,
                fetchRemote,
                fileType
            ) { messageList, throwable ->
                m800Error = MessageUtil.getM800Error(throwable)
                failure = throwable

                if (messageList != null) {
                    complete(messageList)
                } else {
                    complete(null)
                }
            }
        }.await().let {
            // Any other failure goes to the caller as is, with whatever list came back.
            failure?.takeUnless { e -> MessageUtil.isAcceptableMessageError(e) }?.let { e ->
                callback(it, e)
                return
            }
            checkMessages(m800Error, it, maxQueryDays, planLimitTime, retainedBefore, callback)
        }
    }

    /**
     * Like getInquiryMessages but limited to IM history, with the requested file types sent as a
     * numeric filter and no seq.
     */
    override fun getInquiryFileMessages(
        inquiryId: String,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        fileType: Set<M800Message.FileInfo.FileType>,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        // A fresh scope per call, as in getInquiryMessages; the method returns before the request
        // is made.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            logger.i(
                TAG, "getInquiryFileMessages inquiryId: $inquiryId, order: $order, startTime: $startTime, " +
                        "endTime: $endTime, limit: $limit, maxQueryDays: $maxQueryDays, retainedBefore: $retainedBefore, fileType: $fileType"
            )

            val reference: LiveConnectApiService? = getLiveConnectService()
            if (reference == null) {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No active service")
                )

                return@launch
            }

            val endDate = endTime ?: Date()
            val planLimitTime = Date(Date().time - (maxQueryDays + 1).toLong() * 24 * 60 * 60 * 1000)

            if (endDate.compareTo(planLimitTime) < 0) {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, params = mapOf("history_max_query_days" to maxQueryDays))
                )

                return@launch
            }
            if (retainedBefore != null && endDate.compareTo(retainedBefore) < 0) {

                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, params = mapOf("history_retained_before" to retainedBefore))
                )

                return@launch
            }

            val tenantId = m800Context.provision.serviceId

            // Request history
            val result = reference.getInquiryHistory(
                tenantId,
                inquiryId,
                M800HistoryType.IM.value,
                order?.value,
                startTime?.let { LiveConnectDateUtil.toIso8601(it) },
                endTime?.let { LiveConnectDateUtil.toIso8601(it) },
                fileType.joinToString(",") { fileTypeValue ->
                    when (fileTypeValue) {
                        // Each file type maps to the code shown, and the codes are joined in the
                        // set's iteration order, e.g. {IMAGE, AUDIO} sends "1,3".
                        M800Message.FileInfo.FileType.IMAGE -> 1
                        M800Message.FileInfo.FileType.VIDEO -> 2
                        M800Message.FileInfo.FileType.AUDIO -> 3
                        M800Message.FileInfo.FileType.OTHER -> 4
                        M800Message.FileInfo.FileType.VOICE_MAIL -> 5
                        M800Message.FileInfo.FileType.INVALID -> 0
                    }.toString()
                },
                null,
                limit,
                null
            )

            result.enqueue(object : ApiResponseCallback<ApiResponse<List<HistoryData.HistoryBaseResult>>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<List<HistoryData.HistoryBaseResult>>?, throwable: Throwable?) {
                    handleInquiryHistoryResponse(data, throwable, maxQueryDays, planLimitTime, retainedBefore, callback)
                }
            })
        }
    }

    /**
     * Turns an inquiry history response into messages. The two overflow error codes become
     * M800Errors and processing goes on with any result that arrived. Every other error, including
     * a throwable that is not an M800ApiErrorException (code null), is passed straight to the
     * callback.
     */
    internal fun handleInquiryHistoryResponse(
        result: ApiResponse<List<HistoryData.HistoryBaseResult>>?,
        e: Throwable?,
        maxQueryDays: Int,
        planLimitTime: Date,
        retainedBefore: Date?,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        var m800Error: M800Error? = null
        e?.let {
            when ((it as? M800ApiErrorException)?.code) {
                // The server code is mapped to the plan overflow so checkMessages trims the
                // returned list instead of failing outright.
                7800111 -> {
                    m800Error = M800Error.MESSAGE_OVERFLOW_PLAN
                }
                7800112 -> {
                    m800Error = M800Error.MESSAGE_OVERFLOW_RETAINED
                }
                else -> {
                    callback.invoke(null, it)

                    // Returns from the whole function, so an unmapped error never falls through to
                    // the INVALID_DATA path.
                    return@handleInquiryHistoryResponse
                }
            }
        }

        // A null response or a null result list skips this block and ends in INVALID_DATA below.
        result?.result?.let {
            // Conversion needs the current user's eId, and checkMessages runs only inside this
            // block. Without a signed-in user, the callback receives INVALID_DATA.
            authenticationManager.currentUser?.eId?.let { eId ->

                // History result to Message subclass
                val messages: MutableList<M800Message> = mutableListOf()

                // Converts records in their received order. An IM record whose content type is SMS
                // becomes an SMS history, system records are built without the eId, and any
                // unrecognised record type is dropped.
                for (historyResult in it) {
                    val message = when (historyResult) {
                        is HistoryData.HistoryCallResult -> {
                            M800MessageImpl(M800CallHistoryImpl(historyResult), eId)
                        }
                        is HistoryData.HistoryIMResult -> {
                            if (historyResult.msgContentType == M800MessageContentType.SMS.value) {
                                M800MessageImpl(M800SmsHistoryImpl(historyResult), eId)
                            } else {
                                M800MessageImpl(M800IMHistoryImpl(historyResult), eId)
                            }
                        }
                        is HistoryData.HistorySmsResult -> {
                            M800MessageImpl(M800SmsHistoryImpl(historyResult), eId)
                        }
                        is HistoryData.HistorySystemResult -> {
                            M800MessageImpl(M800SystemHistoryImpl(historyResult))
                        }
                        else -> {
                            // Skip unknown history types
                            continue
                        }
                    }

                    messages.add(message)
                }

                // Any overflow error mapped above is passed on here, so the caller gets the
                // trimmed list together with that error.
                checkMessages(m800Error, messages, maxQueryDays, planLimitTime, retainedBefore, callback)
            } ?: callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA))

            // Stops the success path from falling through to the INVALID_DATA callback.
            return
        }

        // Reached only when there was no unmapped error and no result list.
        callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA))
    }

    /**
     * Final step for every history query. An overflow reported upstream wins and trims the list to
     * the matching bound. Otherwise only the last message's date is compared, so the outcome
     * depends on list order: a last entry on or before a bound means the list reached past it.
     * Every message must have a non-null date, or the !! throws NullPointerException.
     */
    private fun checkMessages(
        m800Error: M800Error?,
        messages: List<M800Message>?,
        maxQueryDays: Int,
        planLimitTime: Date,
        retainedBefore: Date?,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        // Check error and retainedBefore time
        if (m800Error == M800Error.MESSAGE_OVERFLOW_PLAN) {
            // Keeps messages dated at or after the plan limit; a null list stays null but still
            // carries the overflow error.
            val resultList = messages?.filter { it.date!!.compareTo(planLimitTime) >= 0 }

            callback.invoke(
                resultList,
                M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, params = mapOf("history_max_query_days" to maxQueryDays))
            )

            return
        } else if (retainedBefore != null && m800Error == M800Error.MESSAGE_OVERFLOW_RETAINED) {
            val resultList = messages?.filter { it.date!!.compareTo(retainedBefore) >= 0 }
            callback.invoke(
                resultList,
                M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, params = mapOf("history_retained_before" to retainedBefore))
            )

            return
        }

        // A null or empty list is returned as is with no error, even if the manager reported no
        // failure.
        if (messages.isNullOrEmpty()) {
            callback.invoke(messages, null)
        } else {
            // Example: limit at day D and dates [D+2d, D+1d, D-1d]. The last one is on or before
            // D, so the caller gets [D+2d, D+1d] with MESSAGE_OVERFLOW_PLAN. The plan check runs
            // before the retention check.
            if (messages.last().date!!.compareTo(planLimitTime) <= 0) {
                val resultList = messages.filter { it.date!!.compareTo(planLimitTime) >= 0 }

                callback.invoke(
                    resultList,
                    M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, params = mapOf("history_max_query_days" to maxQueryDays))
                )
            } else if (retainedBefore != null && messages.last().date!!.compareTo(retainedBefore) <= 0) {
                val resultList = messages.filter { it.date!!.compareTo(retainedBefore) >= 0 }

                callback.invoke(
                    resultList,
                    M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, params = mapOf("history_retained_before" to retainedBefore))
                )
            } else {
                callback.invoke(messages, null)
            }
        }
    }

    /**
     * From here on, most methods forward to messageManager unchanged, replacing each
     * LiveConnectRoom with its wrapped room.
     */
    override fun forceUpdateMessages(room: LiveConnectRoom) {
        messageManager.forceUpdateMessages(room.room)
    }

    override fun sendMessage(messageContent: M800MessageContent) {
        messageManager.sendMessage(messageContent)
    }

    override fun forwardMessage(
        forwardContents: List<M800ForwardContent>,
        roomContent: M800ForwardRoomContent,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        messageManager.forwardMessage(forwardContents, roomContent, callback)
    }

    override fun replyMessage(
        messageContent: M800MessageContent,
        repliedMessage: M800Message,
        replyPreviewContent: M800ReplyPreviewContent?
    ) {
        messageManager.replyMessage(messageContent, repliedMessage, replyPreviewContent)
    }

    override fun editMessage(
        editedText: String,
        message: M800Message,
        displayContent: M800DisplayContent,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        messageManager.editMessage(editedText, message, displayContent, callback)
    }

    override fun retrieveFileInfo(
        message: M800Message,
        fileId: String?,
        callback: (M800FileDownloadResult?, Throwable?) -> Unit
    ) {
        messageManager.retrieveFileInfo(message, fileId, callback)
    }

    override fun retrieveFileInfo(
        messages: List<M800Message>,
        filterMessage: Boolean,
        callback: (M800FileDownloadResult?, Throwable?) -> Unit
    ) {
        messageManager.retrieveFileInfo(messages, filterMessage, callback)
    }

    override fun downloadFile(
        message: M800Message,
        fileId: String,
        callback: (M800Message.FileInfo?, Throwable?) -> Unit
    ) {
        messageManager.downloadFile(message, fileId, callback)
    }

    override fun downloadThumbnailFile(
        message: M800Message,
        fileId: String,
        callback: (M800Message.FileInfo?, Throwable?) -> Unit
    ) {
        messageManager.downloadThumbnailFile(message, fileId, callback)
    }

    override fun downloadReplyThumbnailFile(
        message: M800Message,
        callback: (M800Message.ReplyInfo?, Throwable?) -> Unit
    ) {
        messageManager.downloadReplyThumbnailFile(message, callback)
    }

    override fun downloadFile(message: M800Message) {
        messageManager.downloadFile(message)
    }

    override fun pinMessage(message: M800Message, callback: (Boolean?, Throwable?) -> Unit) {
        messageManager.pinMessage(message, callback)
    }

    override fun unpinMessage(message: M800Message, callback: (Boolean?, Throwable?) -> Unit) {
        messageManager.unpinMessage(message, callback)
    }

    override fun getPinnedMessages(room: LiveConnectRoom, fetchRemote: Boolean, callback: (List<M800Message>?, Throwable?) -> Unit) {
        messageManager.getPinnedMessages(room.room, fetchRemote, callback)
    }

    override fun getPinnedMessagesCount(room: LiveConnectRoom, callback: (Int?, Throwable?) -> Unit) {
        messageManager.getPinnedMessagesCount(room.room, callback)
    }

    override fun cancelFileUpload(message: M800Message) {
        messageManager.cancelFileUpload(message)
    }

    override fun cancelFileDownload(message: M800Message) {
        messageManager.cancelFileDownload(message)
    }

    override fun cancelMessage(message: M800Message) {
        messageManager.cancelMessage(message)
    }

    /**
     * Suspends for as long as the manager's own suspending call does and returns its list
     * unchanged.
     */
    override suspend fun getFileInfoList(fileList: List<File>): List<M800Message.FileInfo> {
        return messageManager.getFileInfoList(fileList)
    }

    override suspend fun getLinkPreviewInfo(url: String): M800Message.LinkPreviewInfo? {
        return messageManager.getLinkPreviewInfo(url)
    }

    override fun deleteMessage(message: M800Message, displayContent: M800DisplayContent) {
        return messageManager.deleteMessage(message, displayContent)
    }

    override fun typingMessage(roomId: String) {
        messageManager.typingMessage(roomId)
    }

    override fun resendMessage(message: M800Message, displayContent: M800DisplayContent) {
        messageManager.resendMessage(message, displayContent)
    }

    override fun setMessageExpiryDate(expiryTime: Date) {
        messageManager.setMessageExpiryDate(expiryTime)
    }

    /**
     * Monitoring takes the wrapped room; unMonitorRoom takes no room argument.
     */
    override fun monitorRoom(room: LiveConnectRoom) {
        messageManager.monitorRoom(room.room)
    }

    override fun unMonitorRoom() {
        messageManager.unMonitorRoom()
    }

    override fun translateTemplateToIm(
        omniType: String,
        sourceId: String,
        request: TranslateTemplateToImData.TranslateTemplateToImRequest,
        callback: (TranslateTemplateToImData.TranslateTemplateToImResult?, Throwable?) -> Unit
    ) {
        messageManager.translateTemplateToIm(omniType, sourceId, request, callback)
    }

    override fun getTranslatedMessage(
        room: LiveConnectRoom,
        seq: Int,
        createTime: Date?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // Forwards to the manager's fetchTranslatedMessage, which has a different name, with seq
        // and createTime as given.
        messageManager.fetchTranslatedMessage(room.room, seq, createTime, callback)
    }

    /**
     * Failed-resend listeners go to the manager unwrapped and are not tracked in messagelisteners.
     */
    override fun registerFailedResendMessageListener(listener: M800FailedResendMessageListener) {
        messageManager.registerFailedResendMessageListener(listener)
    }

    override fun unregisterFailedResendMessageListener(listener: M800FailedResendMessageListener) {
        messageManager.unregisterFailedResendMessageListener(listener)
    }

    /**
     * Duplicates are found by equality against each wrapper's still-held listener, so registering
     * the same listener twice leaves one wrapper with the manager.
     */
    override fun registerMessageListener(listener: LiveConnectMessageListener) {
        val item = messagelisteners.find { it.weakListener.get() == listener }
        if (item != null) {
            return
        } else {
            // Only a new wrapper is both stored locally and registered with the manager, which
            // keeps the two sets matched.
            val messageListener = WrapMessageListener(listener, roomManager)

            messagelisteners.add(messageListener)
            messageManager.registerMessageListener(messageListener)
        }
    }

    /**
     * Removes every wrapper holding this listener and also prunes wrappers whose held listener is
     * now null, unregistering each from the manager.
     */
    override fun unRegisterMessageListener(listener: LiveConnectMessageListener) {
        val releaseWrappers = mutableListOf<WrapMessageListener>()

        messagelisteners.forEach {

            val lisener = it.weakListener.get()

            if (lisener == listener) {
                // Safe to remove during forEach because the CopyOnWriteArrayList iterator walks a
                // snapshot taken before the loop.
                messagelisteners.remove(it)
                messageManager.unRegisterMessageListener(it)
            } else if (lisener == null) {
                releaseWrappers.add(it)
            }
        }

        // Pruned wrappers are also unregistered from the manager, so a wrapper whose listener is
        // gone does not stay registered there.
        if (releaseWrappers.isNotEmpty()) {
            releaseWrappers.forEach {
                messagelisteners.remove(it)
                messageManager.unRegisterMessageListener(it)
            }
        }
    }

    /**
     * File transfer listeners are keyed by message, so unregisterFileTransferListener needs only
     * the message.
     */
    override fun registerFileTransferListener(
        message: M800Message,
        fileTransferListener: M800MessageFileTransferListener
    ) {
        messageManager.registerFileTransferListener(message, fileTransferListener)
    }

    override fun unregisterFileTransferListener(message: M800Message) {
        messageManager.unregisterFileTransferListener(message)
    }

    override fun registerConnectionListener(listener: M800MessageConnectionListener) {
        messageManager.registerConnectionListener(listener)
    }

    override fun unregisterConnectionListener(listener: M800MessageConnectionListener) {
        messageManager.unregisterConnectionListener(listener)
    }

    /**
     * Callers treat a null service as INCORRECT_CONFIG before making any request.
     */
    private suspend fun getLiveConnectService() : LiveConnectApiService? {

        return (m800Core as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }
}
