/*
 * Turns getRoom's callback into a result on a CompletableDeferred. On error it logs the exception
 * and completes with null; otherwise it completes with the room exactly as given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * 处理 getRoom 结果
 */
internal class RoomLookupCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            getLogger().errorException(
                "LC#CompletableDeferred",
                "checkIsTransferFromInquiry getRoom failed",
                error
            )
            // The return after this keeps the deferred from being completed twice. A second
            // complete call would be ignored anyway, because a deferred completes only once.
            deferred.complete(null)
            return
        }

        deferred.complete(room)
    }
}
