/*
 * Bridges the callback-style room lookup to a coroutine by completing the given deferred with the
 * returned room, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

class GetRoomByIdResultHandler(
        private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {

    override fun invoke(result: LiveConnectRoom?, throwable: Throwable?) {
        deferred.complete(result)
    }
}
