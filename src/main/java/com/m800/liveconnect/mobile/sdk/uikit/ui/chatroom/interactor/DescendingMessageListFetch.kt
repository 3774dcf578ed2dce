/*
 * Loads one descending page of room messages into a deferred, with a time window set by the
 * target: no inquiry, the room's active inquiry or a closed one. Outside monitor mode, inquiry
 * targets go to the interactor's inquiry query and complete directly. Other targets use the
 * room-wide message manager, passing the page size, sequence cursor and plan limits.
 * DescendingMessageListCallback then receives the results.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred
import java.util.Date

internal class DescendingMessageListFetch(
    private val inquiryId: String?,
    private val interactor: LoadMessageInteractor,
    private val room: LiveConnectRoom,
    private val fromSeq: Long?,
    private val fetchRemote: Boolean,
    private val allowExceedLimit: Boolean,
    private val cursorTime: Date?,
    private val isMonitorMode: Boolean,
    private val result: LoadMessageInteractor.Result,
    private val isVisitor: Boolean
) {
    /**
     * The deferred is completed directly on the inquiry branches, handed to
     * DescendingMessageListCallback when mMessageManager exists, and completed with an empty list
     * when it is null.
     */
    suspend operator fun invoke(deferred: CompletableDeferred<List<M800Message>>) {
        val startTime: Date?
        val endTime: Date?

        if (inquiryId == null) {
            // not inquiry
            startTime = if (isVisitor) null else room.activeInquiryCreatedTime
            // Visitors get no lower time bound. Other users see only messages since the active
            // inquiry was created. cursorTime sets the upper bound.
            endTime = cursorTime
        } else if (inquiryId == room.activeInquiryId) {
            // active inquiry
            startTime = room.activeInquiryCreatedTime
            endTime = cursorTime

            // In monitor mode this skips the inquiry query and falls through to the room-wide
            // query with the same window.
            if (!isMonitorMode) {
                // not in monitor mode
                deferred.complete(
                    interactor.getInquiryDescendingMessageList(
                        inquiryId,
                        startTime,
                        endTime,
                        result
                    )
                )
                return
            }
        } else {
            // closed inquiry
            val inquiry = interactor.getInquiry(inquiryId)
            // If the inquiry lookup returns null, the start bound becomes null.
            startTime = inquiry?.createdTime()
            // Monitor mode pages backward from the cursor. Otherwise the window ends at the
            // inquiry's closing time, or null if there is no inquiry.
            endTime = if (isMonitorMode) cursorTime else inquiry?.closedTime

            if (!isMonitorMode) {
                // not in monitor mode
                deferred.complete(
                    interactor.getInquiryDescendingMessageList(
                        inquiryId,
                        startTime,
                        endTime,
                        result
                    )
                )
                return
            }
        }

        // use normal message manager if inquiry Id == null or is inquiry monitor
        interactor.mMessageManager?.getMessages(
            room,
            M800SortType.DESCENDING,
            null,
            null,
            startTime,
            endTime,
            interactor.mConfiguration.messagePageSize,
            fromSeq,
            fetchRemote,
            allowExceedLimit,
            UpgradeManager.chatHistoryMaxQueryDays.value!!,
            UpgradeManager.retainedBefore.value,
            DescendingMessageListCallback(interactor, result, deferred)
        ) ?: deferred.complete(mutableListOf())
    }
}
