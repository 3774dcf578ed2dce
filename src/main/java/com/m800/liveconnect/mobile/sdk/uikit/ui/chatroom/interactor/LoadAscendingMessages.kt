/*
 * Loads one page of messages in ascending order into a deferred. The start time depends on the
 * inquiry, monitor mode, visitor status and cursor time. Outside monitor mode, inquiry loads go to
 * getInquiryAscendingMessageList; every other path goes through the message manager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred
import java.util.Date

/**
 * @param allowExceedLimit Whether loading may go beyond the pagination limit.
 */
internal suspend fun LoadMessageInteractor.loadAscendingMessages(
    deferred: CompletableDeferred<List<M800Message>>,
    inquiryId: String?,
    room: LiveConnectRoom,
    fromSeq: Long?,
    fetchRemote: Boolean,
    allowExceedLimit: Boolean,
    cursorTime: Date?,
    isMonitorMode: Boolean,
    isVisitor: Boolean
) {

    // Outside monitor mode, an inquiry completes the deferred and returns before the message
    // manager is used.
    val loadStartDate = if (inquiryId != null) {
        if (isMonitorMode) {
            // In monitor mode, load room messages from the original cursor time
            cursorTime
        } else {
            // Otherwise only the inquiry's messages are loaded
            deferred.complete(
                getInquiryAscendingMessageList(inquiryId, cursorTime)
            )

            return
        }
    } else {

        // For non-visitors the start is the later of the cursor time and the active inquiry's
        // creation time. For example, a cursor at 08:00 and an inquiry at 09:00 give 09:00, while
        // a cursor at 10:00 gives 10:00.
        if (!isVisitor && room.activeInquiryCreatedTime != null &&
            (cursorTime == null || cursorTime.before(room.activeInquiryCreatedTime))) {
            room.activeInquiryCreatedTime
        } else {
            cursorTime
        }
    }

    // chatHistoryMaxQueryDays must already hold a value, or the !! throws. When mMessageManager is
    // null, the deferred completes with an empty list.
    mMessageManager?.getMessages(
        room,
        M800SortType.ASCENDING,
        null,
        null,
        loadStartDate,
        null,
        mConfiguration.getMessagePageSize(),
        fromSeq,
        fetchRemote,
        allowExceedLimit,
        UpgradeManager.chatHistoryMaxQueryDays.value!!,
        UpgradeManager.retainedBefore.value,
        AscendingMessageListFetchCallback(deferred)
    ) ?: deferred.complete(mutableListOf())
}
