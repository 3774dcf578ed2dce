/*
 * Asks the remote message store for the newest email in the fragment's room and hands it back by
 * completing the given CompletableDeferred. The deferred gets null when there is no room, no
 * message manager, an error or no match.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message

import kotlinx.coroutines.CompletableDeferred

internal suspend fun LiveConnectSendEmailFragment.fetchLastEmailMessage(deferred: CompletableDeferred<M800Message?>) {
    // Every exit completes the deferred, so a caller awaiting it is never left suspended.
    val room = mArgs.room ?: run { deferred.complete(null); return }
    val messageManager = messageManager

    if (messageManager != null) {
        val sortType = M800SortType.DESCENDING
        val contentTypes = setOf(M800Message.ContentType.EMAIL)
        val outGoingStatus = setOf(
            M800Message.OutgoingStatus.DELIVERY_FAILED,
            M800Message.OutgoingStatus.PROCESSING,
            M800Message.OutgoingStatus.DELIVERING
        )

        val pageSize = 1

        // The non-null assertion throws if this limit has no value yet.
        val queryDays = UpgradeManager.chatHistoryMaxQueryDays.value!!
        val mimQueryBeforeDate = UpgradeManager.retainedBefore.value

        messageManager.getRemoteMessages(
            room = room,
            order = sortType,
            type = contentTypes,
            excludeOutgoingStatus = outGoingStatus,
            limit = pageSize,
            maxQueryDays = queryDays,
            retainedBefore = mimQueryBeforeDate
        ) { liveConnectMessages, throwable ->
            deferred.complete(liveConnectMessages?.firstOrNull())
        }
    } else {
        deferred.complete(null)
    }
}
