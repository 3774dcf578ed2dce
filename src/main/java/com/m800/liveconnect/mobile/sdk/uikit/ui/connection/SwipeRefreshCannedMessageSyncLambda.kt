/*
 * A callable wrapper that syncs canned messages through syncCannedMessage when invoked inside a
 * coroutine.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.syncCannedMessage

internal class SwipeRefreshCannedMessageSyncLambda {
    suspend operator fun invoke() {
        syncCannedMessage()
    }
}
