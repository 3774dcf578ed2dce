/*
 * Adapts a callback that returns one room to a deferred: it logs any error and then completes the
 * deferred with whatever room arrived.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class RoomLookupCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        if (e != null) {
            getLogger().errorException(
                "LC#CompletableDeferred",
                "showChatroom getRoom error",
                e,
            )
        }
        // The deferred is completed even after an error, so a room that arrives together with an
        // error is still delivered.
        deferred.complete(room)
    }
}
