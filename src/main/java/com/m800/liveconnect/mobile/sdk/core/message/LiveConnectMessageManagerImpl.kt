/*
 * Adapts a lower-level message facade to the SDK's message API. Most calls take the facade object
 * held inside an SDK message, room or content wrapper, forward it, and wrap any result back into
 * SDK types. History queries first compare the requested end time with a plan window of
 * maxQueryDays and an optional retention date. They then fetch either through the facade
 * (getMessages and getFileMessages, which suspend on a deferred) or through the REST service for
 * inquiries (getInquiryMessages and getInquiryFileMessages, whose replies go to
 * handleInquiryHistoryResponse); fetched lists are passed to checkMessages, which trims them to
 * the allowed window and attaches an overflow error. Listeners are wrapped in weak-reference
 * wrappers kept in copy-on-write lists, so one listener is registered at most once, and wrappers
 * whose listener was collected are pruned on unregister.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800MessageFacade
import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileDownloadResult
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectDisplayContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardRoomContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectMessageContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectReplyPreviewContent
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManagerImpl
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistoryType
import com.m800.liveconnect.mobile.sdk.core.util.DateUtil
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.internal.content.M800FileContent
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.util.MessageUtil
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the core, the facade that calls are forwarded to, and a logger. The core's room manager
 * must be the concrete room manager implementation, because init casts it.
 */
internal class LiveConnectMessageManagerImpl(
    private val liveConnectCore: LiveConnectCore,
    internal val messageManager: MessageManagerFacade,
    private val logger: LiveConnectLogger) :
    LiveConnectMessageManager {
    /**
     * Tag used by the logging in getInquiryFileMessages, getInquiryMessages and getMessages.
     */
    private val TAG = LiveConnectMessageManagerImpl::class.java.simpleName

    /**
     * Set once in init and handed to every message listener wrapper that registerMessageListener
     * creates.
     */
    private val roomManager: LiveConnectRoomManagerImpl

    init {
        // A core whose roomManager is a different implementation makes construction fail with
        // ClassCastException.
        roomManager = liveConnectCore.roomManager as LiveConnectRoomManagerImpl
    }
    
    /**
     * Wrappers for the message listeners registered here. The same wrapper object is kept so it
     * can later be passed to the facade's unregister call, and the copy-on-write list lets
     * iteration continue while entries are removed.
     */
    private val messagelisteners = CopyOnWriteArrayList<WrapMessageListenerFacade>()
    /**
     * Wrappers for connection listeners, kept for the same dedupe and unregister handling as
     * messagelisteners.
     */
    private val connectionlisteners = CopyOnWriteArrayList<WrapMessageConnectionListenerFacade>()
    /**
     * Wrappers for failed-message listeners, handled the same way as the other two listener lists.
     */
    private val failedMessageListeners = CopyOnWriteArrayList<WrapFailedMessageListenerFacade>()

    /**
     * Like the other single-message calls in this class, this unwraps message.message with !!, so
     * a wrapper holding no facade message throws NullPointerException before anything is
     * forwarded.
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

    override fun deleteMessage(message: LiveConnectMessage) {
        messageManager.deleteMessage(message.message!!)
    }

    override fun downloadFile(message: LiveConnectMessage) {
        messageManager.downloadFile(message.message!!)
    }

    /**
     * Asynchronous download of one file of a message, with the result reported through callback
     * rather than through a listener.
     */
    override fun downloadFile(
        message: LiveConnectMessage,
        fileId: String,
        callback: (LiveConnectMessage.LiveConnectFileInfo?, Throwable?) -> Unit
    ) {
        // Wraps a non-null facade file info in LiveConnectFileInfoImpl; a null info reaches the
        // caller as null, together with the throwable.
        messageManager.downloadFile(message.message!!, fileId){ m800FileInfo, throwable ->
            callback.invoke(m800FileInfo?.let { LiveConnectFileInfoImpl(it) }, throwable)
        }
    }

    override fun downloadPrivateFile(
        message: LiveConnectMessage,
        fileId: String?,
        callback: (String?, Throwable?) -> Unit
    ) {
        // The caller's callback is handed to the facade unchanged, so it receives whatever String
        // and Throwable the facade reports.
        messageManager.downloadPrivateFile(message.message!!, fileId, callback)
    }

    override fun editMessage(
        editedText: String,
        message: LiveConnectMessage,
        displayContent: LiveConnectDisplayContent,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // Passes the display content's inner facade object, so the caller's wrapper type is not
        // seen below this layer.
        messageManager.editMessage(
            editedText,
            message.message!!,
            displayContent.displayContent,
            callback
        )
    }

    /**
     * Forwards the facade room that the SDK room wraps.
     */
    override fun forceUpdateMessages(room: LiveConnectRoom) {
        messageManager.forceUpdateMessages(room.room)
    }

    override fun forwardMessage(
        forwardContents: MutableList<LiveConnectForwardContent>,
        roomContent: LiveConnectForwardRoomContent,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // Unwraps each forward content into its facade object, keeping list order.
        messageManager.forwardMessage(
            forwardContents.map {
                it.forwardContent
            },
            roomContent.forwardRoomContent,
            callback
        )
    }

    override suspend fun getFileInfoList(fileContent: LiveConnectMessageContent): List<LiveConnectMessage.LiveConnectFileInfo> {
        // The content must wrap M800FileContent, otherwise the cast throws ClassCastException;
        // each returned facade file info is wrapped one to one.
        return messageManager.getFileInfoList(fileContent.messageContent as M800FileContent).map {
            LiveConnectFileInfoImpl(it)
        }
    }
    
    override suspend fun getFileMessages(
        room: LiveConnectRoom,
        order: LiveConnectSortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fetchRemote: Boolean,
        maxQueryDays: Int,
        retainedBefore: Date?,
        fileType: MutableSet<LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType>,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        // A missing end time stands for now, so an open-ended query is judged by the current time
        // against both limits.
        val endTimeMax = if (endTime != null) endTime else Date()

        // Start of the plan window: maxQueryDays before now. The product is computed as Long
        // because 30 days is 2,592,000,000 ms, which is larger than Int's maximum of
        // 2,147,483,647.
        val planLimitTime = Date(
            Date().time - (maxQueryDays.toLong() * 24 * 60 * 60 * 1000)
        )
        // When even the end of the range lies before the plan window, nothing can be returned. The
        // callback gets only the plan error, and no fetch is made.
        if (endTimeMax < planLimitTime) {
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    params = mapOf("history_max_query_days" to maxQueryDays)
                )
            )
            return
        }

        // The same early rejection applies to the retention date, and it is checked only after the
        // plan check passed.
        if (retainedBefore != null && endTimeMax < retainedBefore) {
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                    params = mapOf("history_retained_before" to retainedBefore)
                )
            )
            return
        }

        // Converts each file type by its enum name; every name must exist in FileTypeFacade,
        // because valueOf throws IllegalArgumentException otherwise.
        val fileTypeFacade = fileType.map { MessageFacade.FileInfoFacade.FileTypeFacade.valueOf(it.name) }.toSet()
        // Both values are written inside the facade callback before complete() runs and are read
        // after await(), so they describe the outcome of this one fetch.
        var error: M800Error? = null
        var failure: Throwable? = null
        // The facade callback finishes the deferred through complete(), with either the wrapped
        // list or null, so the await below suspends until the facade answers.
        val result = deferize {
            messageManager.getFileMessages(
                room.room,
                order,
                startTime,
                endTime,
                limit,
                fetchRemote,
                fileTypeFacade
            ) { result, error_ ->
                error = MessageUtil.getM800Error(error_)
                failure = error_
                if (result != null) {
                    // Each facade message is wrapped in an SDK message, keeping the facade's
                    // order.
                    complete(result.map {
                        LiveConnectMessageImpl(it)
                    })
                } else {
                    complete(null)
                }
            }
        }

        val messages = result.await()
        // Any failure that MessageUtil does not treat as acceptable goes straight to the caller
        // with whatever messages arrived, and no window trimming is done. Acceptable failures, and
        // success, go on to checkMessages.
        failure?.takeUnless { e -> MessageUtil.isAcceptableMessageError(e) }?.let { e ->
            callback.invoke(messages, e)
            return
        }
        // The error here is the facade error mapped from the throwable, and checkMessages uses it
        // to decide whether an overflow is reported.
        checkMessages(error, messages, maxQueryDays, planLimitTime, retainedBefore, callback)
    }

    override fun getInquiryFileMessages(
        inquiryId: String,
        order: LiveConnectSortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        fileType: MutableSet<LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType>,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        // Logs every query argument before any check runs.
        logger.i(
            TAG,
            "getInquiryFileMessages inquiryId: $inquiryId, " +
                "order: $order, " +
                "startTime: $startTime, " +
                "endTime: $endTime, " +
                "limit: $limit," +
                " maxQueryDays: $maxQueryDays," +
                " retainedBefore: $retainedBefore, " +
                "fileType: $fileType"
        )
        // Requires the core to be LiveConnectInternalCore. When it has no API service, the request
        // falls through to the INCORRECT_CONFIG error at the end, before any date check is done.
        liveConnectCore.let { core ->
            (core as LiveConnectInternalCore).getRetrofitService(
                LiveConnectApiService::class.java
            ).let { retrofit ->
                if (retrofit != null) {
                    // The same plan and retention pre-checks as in getFileMessages, but run only
                    // once a service exists.
                    val endTimeMax = endTime ?: Date()

                    val planLimitTime = Date(
                        Date().time - (maxQueryDays.toLong() * 24 * 60 * 60 * 1000)
                    )
                    if (endTimeMax < planLimitTime) {
                        callback.invoke(
                            null, 
                            LiveConnectApiErrorException(
                                LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                                params = mapOf("history_max_query_days" to maxQueryDays)
                            )
                        )
                        return
                    }

                    if (retainedBefore != null && endTimeMax < retainedBefore) {
                        callback.invoke(
                            null, 
                            LiveConnectApiErrorException(
                                LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                                params = mapOf("history_retained_before" to retainedBefore)
                            )
                        )
                        return
                    }
                    
                    // The context supplies the bossServiceId for the request and is also given to
                    // the response callback.
                    val liveConnectContext =
                        (core as LiveConnectInternalCore).liveConnectContext
                    // Only IM history of the file type is requested. The original startTime and
                    // endTime are sent, not endTimeMax, so a null bound goes to the server as
                    // null; non-null dates are formatted as ISO 8601.
                    retrofit.getInquiryHistory(
                        bossServiceId = liveConnectContext.provision.bossServiceId,
                        inquiryId = inquiryId,
                        category = LiveConnectHistoryType.IM.value,
                        ordering = order?.value,
                        startDate = startTime?.let { DateUtil.toIso8601(it) },
                        endDate = endTime?.let { DateUtil.toIso8601(it) },
                        fileType = fileType.joinToString(",") {
                            // Each file type becomes its code from this table, joined by commas in
                            // the set's iteration order; for example, IMAGE and AUDIO give "1,3".
                            when (it) {
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.INVALID -> "0"
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.IMAGE -> "1"
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VIDEO -> "2"
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.AUDIO -> "3"
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.OTHER -> "4"
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VOICE_MAIL -> "5"
                            }
                        },
                        type = "TYPE_FILE",
                        pageSize = limit
                    ).enqueue(object : ApiResponseCallback<List<HistoryData.HistoryBaseResult>>(liveConnectContext) {

                        // Uses the planLimitTime computed before the request was sent, not the
                        // time the response arrives, to trim the results.
                        override fun onApiResponseResult(data: ApiResponse<List<HistoryData.HistoryBaseResult>>?, throwable: Throwable?) {
                            handleInquiryHistoryResponse(data, throwable, maxQueryDays, planLimitTime, retainedBefore, callback)
                        }
                    })
                    // A request was sent, so the no-service error below must not also be reported.
                    return
                }
            }
        }
        // Reached only when the core has no API service.
        callback.invoke(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG,
                "No active service"
            )
        )
    }

    override fun getInquiryMessages(
        inquiryId: String,
        order: String?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        maxQueryDays: Int,
        retainedBefore: Date?,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        logger.i(
            TAG, 
            "getInquiryMessages inquiryId: $inquiryId, " +
                "order: $order, " +
                "startTime: $startTime, " +
                "endTime: $endTime, " +
                "limit: $limit," +
                " maxQueryDays: $maxQueryDays," +
                " retainedBefore: $retainedBefore"
        )
        liveConnectCore.let { core ->
            (core as LiveConnectInternalCore).getRetrofitService(
                LiveConnectApiService::class.java
            ).let { retrofit ->
                if (retrofit != null) {
                    // Same pre-checks as getInquiryFileMessages. The order parameter here is a raw
                    // string and is passed to the server as is.
                    val endTimeMax = endTime ?: Date()

                    val planLimitTime = Date(
                        Date().time - (maxQueryDays.toLong() * 24 * 60 * 60 * 1000)
                    )
                    if (endTimeMax < planLimitTime) {
                        callback.invoke(
                            null,
                            LiveConnectApiErrorException(
                                LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                                params = mapOf("history_max_query_days" to maxQueryDays)
                            )
                        )
                        return
                    }

                    if (retainedBefore != null && endTimeMax < retainedBefore) {
                        callback.invoke(
                            null,
                            LiveConnectApiErrorException(
                                LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                                params = mapOf("history_retained_before" to retainedBefore)
                            )
                        )
                        return
                    }
                    
                    val liveConnectContext =
                        (core as LiveConnectInternalCore).liveConnectContext
                    // Requests call, IM, SMS and system history together as one comma-joined
                    // category value, with no file or type filter.
                    retrofit.getInquiryHistory(
                        bossServiceId = liveConnectContext.provision.bossServiceId,
                        inquiryId = inquiryId,
                        category = arrayOf(
                            LiveConnectHistoryType.CALL.value,
                            LiveConnectHistoryType.IM.value,
                            LiveConnectHistoryType.SMS.value,
                            LiveConnectHistoryType.SYSTEM.value
                        ).joinToString(","),
                        ordering = order,
                        startDate = startTime?.let { DateUtil.toIso8601(it) },
                        endDate = endTime?.let { DateUtil.toIso8601(it) },
                        fileType = null,
                        type = null,
                        pageSize = limit
                    ).enqueue(object : ApiResponseCallback<List<HistoryData.HistoryBaseResult>>(liveConnectContext) {

                        // Replies go through the same handling as inquiry file queries.
                        override fun onApiResponseResult(data: ApiResponse<List<HistoryData.HistoryBaseResult>>?, throwable: Throwable?) {
                            handleInquiryHistoryResponse(data, throwable, maxQueryDays, planLimitTime, retainedBefore, callback)
                        }
                    })
                    return
                }
            }
        }
        callback.invoke(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG,
                "No active service"
            )
        )
    }

    override suspend fun getLinkPreviewInfo(url: String): LiveConnectMessage.LiveConnectLinkPreviewInfo {
        // Returns the facade's result directly, as the SDK link preview type.
        return messageManager.getLinkPreviewInfo(url)
    }

    override suspend fun getMessages(
        room: LiveConnectRoom,
        order: String?,
        type: Set<LiveConnectMessage.LiveConnectContentType>?,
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
        // Logs the room and time bounds before the window checks.
        logger.i(
            TAG,
            "getMessages roomId: ${room.id}, " +
                "startTime: $startTime, " +
                "endTime: $endTime" +
                ", maxQueryDays: $maxQueryDays, retainedBefore: $retainedBefore"
        )
        // Same window pre-checks as getFileMessages; a rejected range calls back with the error
        // alone, and the facade is never queried.
        val endTimeMax = endTime ?: Date()

        val planLimitTime = Date(
            Date().time - (maxQueryDays.toLong() * 24 * 60 * 60 * 1000)
        )
        if (endTimeMax < planLimitTime) {
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    params = mapOf("history_max_query_days" to maxQueryDays)
                )
            )
            return
        }

        if (retainedBefore != null && endTimeMax < retainedBefore) {
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                    params = mapOf("history_retained_before" to retainedBefore)
                )
            )
            return
        }

        // Filled by the facade callback before the deferred completes, so the values are ready
        // after await.
        var error: M800Error? = null
        var failure: Throwable? = null
        val result = deferize {
            // A null type set stays null rather than becoming an empty set. Otherwise each content
            // type is converted by name, and valueOf throws if the facade enum has no such name.
            messageManager.getMessages(
                room.room,
                order,
                type?.map { MessageFacade.ContentTypeFacade.valueOf(it.name) }?.toSet(),
                startTime,
                endTime,
                limit,
                fromSeq,
                fetchRemote,
                allowExceedLimit
            ) { result, error_ ->
                error = MessageUtil.getM800Error(error_)
                failure = error_
                if (result != null) {
                    complete(result.map {
                        LiveConnectMessageImpl(it)
                    })
                } else {
                    complete(null)
                }
            }
        }

        // Suspends until the facade callback has completed the deferred.
        val messages = result.await()
        // Only an unacceptable failure bypasses checkMessages; the caller then receives any
        // partial list together with that throwable.
        failure?.takeUnless { e -> MessageUtil.isAcceptableMessageError(e) }?.let { e ->
            callback.invoke(messages, e)
            return
        }
        checkMessages(error, messages, maxQueryDays, planLimitTime, retainedBefore, callback)
    }

    /**
     * Turns an inquiry history reply into SDK messages. A failure carrying one of the two overflow
     * codes is treated as a partial success, which is later trimmed by checkMessages; any other
     * failure, or a reply with no result, is reported as an error with a null list.
     */
    fun handleInquiryHistoryResponse(
        data: ApiResponse<List<HistoryData.HistoryBaseResult>>?,
        throwable: Throwable?,
        maxQueryDays: Int,
        planLimitTime: Date,
        retainedBefore: Date?,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        var error: M800Error?
        when {
            // A throwable takes priority over any data in the reply.
            throwable != null -> {
                error = null
                // Server codes for plan and retention overflow still carry a partial history
                if (throwable is LiveConnectApiErrorException) {
                    when (throwable.code) {
                        // Only these two codes are mapped; any other code, and any throwable that
                        // is not the API error exception, leave error null.
                        7800111 -> {
                            error = M800Error.MESSAGE_OVERFLOW_PLAN
                        }

                        7800112 -> {
                            error = M800Error.MESSAGE_OVERFLOW_RETAINED
                        }
                    }
                }
                // An unmapped failure is passed on unchanged, with no messages.
                if (error == null) {
                    callback.invoke(null, throwable)
                    return
                }
            }

            // A reply with no throwable and a result list carries no overflow error, so
            // checkMessages applies only its tail checks.
            data?.result != null -> {
                error = null
            }

            else -> {
                // Neither a throwable nor a result list: the reply is reported as invalid data.
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA
                    )
                )
                return
            }

        }
        // If the history list is present but there is no current user or the user has no eId, the
        // callback receives an INVALID_DATA error.
        data?.result?.let { historyResults ->
            liveConnectCore.authenticationManager.currentUser?.eId?.let { m800Id ->
                val messageList = mutableListOf<LiveConnectMessage>()
                // Each record is wrapped according to its history subtype; subtypes other than
                // these four are skipped, because the when has no else. Call, IM and SMS records
                // are built with the current user's eId, while system records are built without
                // it.
                historyResults.forEach { historyResult ->
                    when (historyResult) {
                        is HistoryData.HistoryCallResult -> {
                            messageList.add(
                                LiveConnectMessageImpl(
                                    M800MessageFacade(
                                        M800MessageImpl(
                                            M800CallHistoryImpl(
                                                historyResult
                                            ),
                                            m800Id
                                        )
                                    )
                                )
                            )
                        }

                        is HistoryData.HistoryIMResult -> {
                            messageList.add(
                                LiveConnectMessageImpl(
                                    M800MessageFacade(
                                        M800MessageImpl(
                                            M800IMHistoryImpl(
                                                historyResult
                                            ),
                                            m800Id
                                        )
                                    )
                                )
                            )
                        }

                        is HistoryData.HistorySystemResult -> {
                            messageList.add(
                                LiveConnectMessageImpl(
                                    M800MessageFacade(
                                        M800MessageImpl(
                                            M800SystemHistoryImpl(
                                                historyResult
                                            )
                                        )
                                    )
                                )
                            )
                        }

                        is HistoryData.HistorySmsResult -> {
                            messageList.add(
                                LiveConnectMessageImpl(
                                    M800MessageFacade(
                                        M800MessageImpl(
                                            M800SmsHistoryImpl(
                                                historyResult
                                            ),
                                            m800Id
                                        )
                                    )
                                )
                            )
                        }
                    }
                }

                // The error is null here or one of the two mapped overflows, so the list is
                // trimmed either by that limit or by checkMessages's own tail checks.
                checkMessages(error, messageList, maxQueryDays, planLimitTime, retainedBefore, callback)
                return
            }
            // Reached when there is no current user or the user has no eId.
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA
                )
            )
            return
        }

        // Reached when a mapped overflow failure came with no result list.
        callback.invoke(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA
            )
        )
    }

    /**
     * Final step for every fetched history list: it decides which messages are inside the allowed
     * window and which error goes with them. An overflow error from the source is trusted as
     * given; otherwise the last message's date is compared with the two limits.
     */
    private fun checkMessages(
        error: M800Error?,
        messages: List<LiveConnectMessage>?,
        maxQueryDays: Int,
        planLimitTime: Date,
        retainedBefore: Date?,
        callback: (List<LiveConnectMessage>?, Throwable?) -> Unit
    ) {
        when {
            // The source reported a plan overflow, so only messages dated at or after the window
            // start are kept. A null list stays null, and the error carries maxQueryDays.
            error == M800Error.MESSAGE_OVERFLOW_PLAN -> {
                callback.invoke(
                    messages?.filter {
                        it.date >= planLimitTime
                    },
                    LiveConnectApiErrorException(
                        LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                        params = mapOf("history_max_query_days" to maxQueryDays)
                    )
                )
                return
            }

            // A retention overflow is honoured only when a retention date is known; without one,
            // it falls through to the else branch and is judged by dates alone.
            retainedBefore != null && error == M800Error.MESSAGE_OVERFLOW_RETAINED -> {
                callback.invoke(
                    messages?.filter {
                        it.date >= retainedBefore
                    },
                    LiveConnectApiErrorException(
                        LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                        params = mapOf("history_retained_before" to retainedBefore)
                    )
                )
                return
            }
            else -> {
                // The oldest message reaching a limit means the history was cut there
                if (messages.isNullOrEmpty().not()) {
                    // Example: with planLimitTime at day 0 and messages dated day 5, day 2 and day
                    // 0, the last message is at day 0, which is at or before the limit, so the
                    // filter keeps all three, because it uses >=, and adds the plan error.
                    if (messages?.last()?.date!! <= planLimitTime) {
                        callback.invoke(
                            messages.filter {
                                it.date >= planLimitTime
                            },
                            LiveConnectApiErrorException(
                                LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                                params = mapOf("history_max_query_days" to maxQueryDays)
                            )
                        )
                        return
                    } else if (retainedBefore != null &&
                        messages?.last()?.date!! <= retainedBefore
                    ) {
                        // Reached only when the plan check on the last message failed, so here
                        // retainedBefore lies after planLimitTime and is the limit that applies.
                        callback.invoke(
                            messages.filter {
                                it.date >= retainedBefore
                            },
                            LiveConnectApiErrorException(
                                LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                                params = mapOf("history_retained_before" to retainedBefore)
                            )
                        )
                        return
                    }
                }
                // No overflow error and no tail at a limit: the list is returned as it is, null or
                // empty included, with no error.
                callback.invoke(messages, null)
            }
        }
    }

    /**
     * Listeners are matched through each wrapper's weak reference, so registering the same
     * listener twice adds nothing.
     */
    override fun registerConnectionListener(listener: LiveConnectMessageConnectionListener) {
        if (connectionlisteners.find {
                it.weakListener.get() == listener
            } != null) {
            return
        }
        
        // The new wrapper is stored here before it is registered with the facade, so unregister
        // can later find the same object.
        WrapMessageConnectionListenerFacade(listener).let {
            connectionlisteners.add(it)
            messageManager.registerConnectionListener(it)
        }
    }

    override fun registerFailedMessageListener(listener: LiveConnectFailedMessageListener) {
        if (failedMessageListeners.find { 
                it.weakListener.get() == listener
            } != null) {
            return
        }
        
        // Same dedupe and registration order as for connection listeners.
        WrapFailedMessageListenerFacade(listener).let {
            failedMessageListeners.add(it)
            messageManager.registerFailedMessageListener(it)
        }
    }

    /**
     * The wrapper is not tracked here; each call registers a new one for the message, and removal
     * is done by message through unregisterFileTransferListener.
     */
    override fun registerFileTransferListener(
        message: LiveConnectMessage,
        fileTransferListener: LiveConnectMessageFileTransferListener
    ) {
        messageManager.registerFileTransferListener(
            message.message!!,
            WrapMessageFileTransferListenerFacade(fileTransferListener)
        )
    }

    override fun registerMessageListener(listener: LiveConnectMessageListener) {
        if (messagelisteners.find { 
                it.weakListener.get() == listener
            } != null) {
            return
        }
        
        // Message listener wrappers also get the room manager.
        WrapMessageListenerFacade(listener, roomManager).let {
            messagelisteners.add(it)
            messageManager.registerMessageListener(it)
        }
    }

    override suspend fun release() {
        // Only the facade is released; the three wrapper lists are left unchanged.
        messageManager.release()
    }

    override fun replyMessage(
        messageContent: LiveConnectMessageContent,
        repliedMessage: LiveConnectMessage,
        replyPreviewContent: LiveConnectReplyPreviewContent?
    ) {
        // A null reply preview is forwarded as null; the replied message must hold a facade
        // message.
        messageManager.replyMessage(
            messageContent.messageContent,
            repliedMessage.message!!,
            replyPreviewContent?.replyPreviewContent
        )
    }

    override fun resendMessage(
        message: LiveConnectMessage,
        displayContent: LiveConnectDisplayContent
    ) {
        // The message is resent with the given display content's facade object.
        messageManager.resendMessage(
            message.message!!,
            displayContent.displayContent
        )
    }

    override fun retrievePrivateFileInfo(
        message: LiveConnectMessage,
        fileId: String?,
        callback: (LiveConnectFileDownloadResult?, Throwable?) -> Unit
    ) {
        // The callback is forwarded unchanged; fileId may be null.
        messageManager.retrievePrivateFileInfo(message.message!!, fileId, callback)
    }

    override fun sendMessage(messageContent: LiveConnectMessageContent) {
        // Sends the facade content held by the SDK content wrapper.
        messageManager.sendMessage(messageContent.messageContent)
    }

    override fun setMessageExpiryDate(expiryTime: Date) {
        messageManager.setMessageExpiryDate(expiryTime)
    }

    override fun typingMessage(roomId: String) {
        messageManager.typingMessage(roomId)
    }

    override fun unRegisterMessageListener(listener: LiveConnectMessageListener) {
        // Removes the wrapper of the given listener and also prunes any wrappers whose weakly held
        // listener has been collected, unregistering each one from the facade.
        var emptyListeners: MutableList<WrapMessageListenerFacade>? = null
        // forEach on a copy-on-write list walks a snapshot, so the remove inside the loop does not
        // disturb the iteration.
        messagelisteners.forEach { 
            val lis = it.weakListener.get()
            if (lis == listener) {
                messagelisteners.remove(it)
                messageManager.unRegisterMessageListener(it)
            } else if (lis == null) {
                // A collected listener's wrapper is collected into a list and removed once the
                // loop has finished.
                if (emptyListeners == null) {
                    emptyListeners = mutableListOf()
                }
                emptyListeners?.add(it)
            }
        }
        // Each stale wrapper is removed locally and from the facade, just as a matching one is.
        emptyListeners?.forEach { 
            messagelisteners.remove(it)
            messageManager.unRegisterMessageListener(it)
        }
    }

    override fun unregisterConnectionListener(listener: LiveConnectMessageConnectionListener) {
        // Same matching and pruning of collected listeners as in unRegisterMessageListener.
        var emptyListeners: MutableList<WrapMessageConnectionListenerFacade>? = null
        connectionlisteners.forEach { 
            val lis = it.weakListener.get()
            if (lis == listener) {
                connectionlisteners.remove(it)
                messageManager.unregisterConnectionListener(it)
            } else if (lis == null) {
                if (emptyListeners == null) {
                    emptyListeners = mutableListOf()
                }
                emptyListeners?.add(it)
            }
        }
        emptyListeners?.forEach {
            connectionlisteners.remove(it)
            messageManager.unregisterConnectionListener(it)
        }
    }

    override fun unregisterFailedMessageListener(listener: LiveConnectFailedMessageListener) {
        // Same matching and pruning of collected listeners as in unRegisterMessageListener.
        var emptyListeners: MutableList<WrapFailedMessageListenerFacade>? = null
        failedMessageListeners.forEach { 
            val lis = it.weakListener.get()
            if (lis == listener) {
                failedMessageListeners.remove(it)
                messageManager.unregisterFailedMessageListener(it)
            } else if (lis == null) {
                if (emptyListeners == null) {
                    emptyListeners = mutableListOf()
                }
                emptyListeners?.add(it)
            }
        }
        emptyListeners?.forEach {
            failedMessageListeners.remove(it)
            messageManager.unregisterFailedMessageListener(it)
        }
    }

    override fun unregisterFileTransferListener(message: LiveConnectMessage) {
        // Removes the facade's file transfer listener for this message, whichever wrapper was
        // registered.
        messageManager.unregisterFileTransferListener(message.message!!)
    }
}
