/*
 * Chooses the time window for a room's newest messages, then completes the deferred. Without an
 * inquiry id, the window comes from the room's active inquiry; visitors get no top cursor. With an
 * inquiry id, the window is the active inquiry's creation time or a past inquiry's created and
 * closed times. Outside monitor mode the list is then read through
 * getInquiryDescendingMessageList. Otherwise the remote message manager fetches a descending page
 * bounded by both cursors, and LatestMessageListCallback receives the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred
import java.util.Date

// load latest message list and complete the deferred with it
internal suspend fun LoadMessageInteractor.loadLatestMessageList(param: LoadMessageInteractor.Param,
                                                                 result: LoadMessageInteractor.Result,
                                                                 deferred: CompletableDeferred<List<M800Message>>) {
    // top and bottom cursor
    var topCursor: Date? = null
    // A null bottom cursor leaves the newer end open; only the past-inquiry branch sets it.
    var bottomCursor: Date? = null
    val inquiryId = param.inquiryId
    if (inquiryId == null) {
        if (param.isVisitor) {
            // visitor loads without a top cursor
        } else {
            topCursor = param.room.activeInquiryCreatedTime
        }
    } else {
        when (inquiryId) {
            param.room.activeInquiryId -> {
                topCursor = param.room.activeInquiryCreatedTime
            }
            else -> {
                // If the lookup returns null, both cursors stay null and the query has no time
                // bounds.
                val inquiry = getInquiry(inquiryId)
                topCursor = inquiry?.createdTime() // created time
                bottomCursor = inquiry?.getClosedTime() // closed time
            }
        }

        // Monitor mode skips the early return and goes on to the remote fetch with the cursors
        // chosen above.
        if (param.isMonitorMode) {
            // monitor mode loads the remote messages below
        } else {
            deferred.complete(getInquiryDescendingMessageList(param.inquiryId, topCursor, bottomCursor, result))
            return
        }
    }

    val messageManager = mMessageManager
    // With no message manager, an empty list is still delivered so an awaiting caller does not
    // hang.
    if (messageManager == null) {
        deferred.complete(ArrayList())
        return
    }

    // The `!!` throws if chatHistoryMaxQueryDays has no value yet; the page size comes from the
    // configuration.
    messageManager.getRemoteMessages(param.room,
                                                  M800SortType.DESCENDING,
                                                  null,
                                                  null,
                                                  topCursor,
                                                  bottomCursor,
                                                  mConfiguration.messagePageSize,
                                                  UpgradeManager.chatHistoryMaxQueryDays.value!!.toInt(),
                                                  UpgradeManager.retainedBefore.value,
                                                  LatestMessageListCallback(this@loadLatestMessageList,
                                                                            result,
                                                                            deferred))
}
