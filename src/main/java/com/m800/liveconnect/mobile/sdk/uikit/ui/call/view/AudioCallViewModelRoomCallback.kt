/*
 * Adapts a two-argument room callback to a CompletableDeferred, so a coroutine can await a
 * callback-based room fetch, logging any error first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class RoomCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>)
    : Function2<LiveConnectRoom?, Throwable?, Unit> {
    override fun invoke(room: LiveConnectRoom?, throwable: Throwable?) {
        if (throwable != null) {
            getLogger().errorException(LOG_TAG, "showInquiryTerminatedNotification, getRoom error", throwable)
        }
        // Completes even when an error arrived, with the room as given (possibly null), so an
        // awaiting coroutine resumes instead of waiting forever.
        deferred.complete(room)
    }
}

private const val LOG_TAG = "LC#CompletableDeferred"
