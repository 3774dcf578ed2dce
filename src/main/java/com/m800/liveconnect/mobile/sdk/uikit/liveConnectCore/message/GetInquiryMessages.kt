/*
 * Fetches an inquiry's call, IM, SMS and system history from the remote API after checking the
 * requested end time against the plan's query window and the retention cutoff. If the API service
 * is missing or either check fails, the callback gets a LiveConnectApiErrorException right away.
 * Otherwise the Retrofit request is enqueued, and its result reaches the caller through
 * InquiryMessagesCallback, which also receives the computed window start.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date

suspend fun LiveConnectMessageManagerImpl.getInquiryMessages(
    inquiryId: String, order: String?, startTime: Date?, endTime: Date?,
    limit: Int, maxQueryDays: Int, retainedBefore: Date?,
    callback: (List<M800Message>?, Throwable?) -> Unit,
    seq: Int?
) {
    logger.i(
        TAG,
        "getInquiryMessages inquiryId: $inquiryId, order: $order, startTime: $startTime, endTime: $endTime, limit: $limit, maxQueryDays: $maxQueryDays, retainedBefore: $retainedBefore"
    )

    val internalCore =
        liveConnectCore as LiveConnectInternalCore
    val apiService =
        internalCore.getRetrofitService(LiveConnectApiService::class.java) as LiveConnectApiService?

    if (apiService != null) {
        // A null endTime means "now" only for the window checks; the request below still sends the
        // caller's endTime, so a null stays null there.
        val actualEndTime = endTime ?: Date()
        // Earliest time the plan allows history to be queried from
        val minStartTime = Date(Date().time - (maxQueryDays.toLong() * 24 * 60 * 60 * 1_000L))
        // The comparison is strict, so an end time exactly equal to retainedBefore passes.
        val isBeforeRetainedAt = retainedBefore != null && actualEndTime < retainedBefore

        // The plan check runs first, so an end time failing both checks reports
        // MESSAGE_OVERFLOW_PLAN. Only the end time is checked here; startTime is never compared
        // with minStartTime.
        when {
            actualEndTime < minStartTime -> callback(
                null, LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    params = mapOf("history_max_query_days" to maxQueryDays)
                )
            )

            // retainedBefore is non-null on this branch because isBeforeRetainedAt requires it,
            // which the !! below relies on.
            isBeforeRetainedAt -> callback(
                null, LiveConnectApiErrorException(
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                    params = mapOf("history_retained_before" to retainedBefore!!)
                )
            )
            else -> {
                val liveConnectContext =
                    (liveConnectCore as LiveConnectInternalCore).liveConnectContext
                val bossServiceId = liveConnectContext.provision.bossServiceId
                // Times are sent as ISO 8601 strings, or as null when not given.
                val formattedStartTime = startTime?.let { LiveConnectDateUtil.toIso8601(it) }
                val formattedEndTime = endTime?.let { LiveConnectDateUtil.toIso8601(it) }

                // The four history types are sent as one comma-separated string.
                val types = listOf(
                    M800HistoryType.CALL.value,
                    M800HistoryType.IM.value,
                    M800HistoryType.SMS.value,
                    M800HistoryType.SYSTEM.value
                ).joinToString(",")

                // enqueue runs the request asynchronously, so on this branch the function returns
                // before the callback fires.
                apiService.getInquiryHistory(
                    bossServiceId,
                    inquiryId,
                    types,
                    order,
                    formattedStartTime,
                    formattedEndTime,
                    null,
                    null,
                    limit,
                    seq
                ).enqueue(
                    InquiryMessagesCallback(
                        this, callback, minStartTime, liveConnectContext, liveConnectContext
                    )
                )
            }
        }
    } else {
        callback(
            null, LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG,
                errorDescription = "No active service"
            )
        )
    }
}
