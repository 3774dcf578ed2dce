/*
 * Fetches an inquiry's file-message history from the REST service after checking the requested
 * range against the plan window of maxQueryDays back from now and an optional retention cutoff. A
 * failed check or a missing service reports a LiveConnectApiErrorException through callback, and
 * no request is sent. Otherwise the response goes to handleInquiryHistoryResponse, which produces
 * the callback result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date

internal suspend fun LiveConnectMessageManagerImpl.getInquiryFileMessagesInternal(
    inquiryId: String,
    order: LiveConnectSortType?,
    startTime: Date?,
    endTime: Date?,
    limit: Int,
    maxQueryDays: Int,
    retainedBefore: Date?,
    fileType: Set<LiveConnectFileType>,
    callback: (messages: List<LiveConnectMessage>?, throwable: Throwable?) -> Unit
) {
    logger.i(
        TAG, "getInquiryFileMessages " +
                "inquiryId: $inquiryId, order: $order, " +
                "startTime: ${startTime}, endTime: ${endTime}, limit: $limit, " +
                "maxQueryDays: $maxQueryDays, retainedBefore: $retainedBefore, fileType: $fileType"
    )
    // The manager's core must be a LiveConnectInternalCore; the cast throws otherwise.
    val internalCore = liveConnectCore as LiveConnectInternalCore

    val service = internalCore.getRetrofitService(LiveConnectApiService::class.java)

    if (service != null) {
        // Without an end time the range is taken to end now. The request below still sends the
        // original endTime, which may be null.
        val computedEndTime = endTime ?: Date()
        // The value is converted to Long before multiplying. With maxQueryDays 30 the span is
        // 2,592,000,000 ms, which would overflow an Int.
        val computedPlanLimitTime = Date(Date().time - (maxQueryDays.toLong() * 24 * 60 * 60 * 1000))

        // Only the end of the range is checked against the window. An end older than the plan
        // limit is rejected.
        if (computedEndTime >= computedPlanLimitTime) {
            retainedBefore?.let {
                // An end before the retention cutoff fails with MESSAGE_OVERFLOW_RETAINED, and the
                // return keeps the request from being sent.
                if (computedEndTime < retainedBefore) {
                    callback.invoke(
                        null,
                        LiveConnectApiErrorException(
                            LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                            extraInfo = mapOf(
                                "history_retained_before" to retainedBefore
                            )
                        )
                    )
                    return
                }
            }

            val context = (liveConnectCore as LiveConnectInternalCore).liveConnectContext
            service.getInquiryHistory(
                context.provision.bossServiceId,
                inquiryId,
                M800HistoryType.IM.value,
                order?.value,
                startTime?.let { LiveConnectDateUtil.toIso8601(it) },
                endTime?.let { LiveConnectDateUtil.toIso8601(it) },
                // Each file type is sent as its numeric code
                fileType.joinToString(",") {
                    // For example, a set that iterates IMAGE then VIDEO becomes "1,2"; the order
                    // follows the set's iteration.
                    when (it) {
                        LiveConnectFileType.INVALID -> 0
                        LiveConnectFileType.IMAGE -> 1
                        LiveConnectFileType.VIDEO -> 2
                        LiveConnectFileType.AUDIO -> 3
                        LiveConnectFileType.OTHER -> 4
                        LiveConnectFileType.VOICE_MAIL -> 5
                    }.toString()
                },
                null,
                limit,
                null
            ).enqueue(object : LiveConnectApiResponseCallback(context) {
                override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
                    // The computed plan limit is passed on, not recomputed, so the handler works
                    // from the same instant used in the check above.
                    handleInquiryHistoryResponse(
                        data,
                        throwable,
                        maxQueryDays,
                        computedPlanLimitTime,
                        retainedBefore,
                        callback
                    )
                }
            })
        } else {
            // Rejects the call with MESSAGE_OVERFLOW_PLAN and reports maxQueryDays in extraInfo.
            callback.invoke(
                null, LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    extraInfo = mapOf(
                        "history_max_query_days" to maxQueryDays
                    )
                )
            )
        }
    } else {
        // Without a Retrofit service nothing can be requested, so the caller gets
        // INCORRECT_CONFIG.
        callback.invoke(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG, "No active service"
            )
        )
    }
}
