/*
 * Builds a callback for an active-inquiry lookup. It completes the given deferred with whatever
 * inquiry arrives, and on error it also logs and navigates back from the current screen.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val LOG_TAG = "LC#CompletableDeferred"

internal fun GetActiveInquiryCallback(
    deferred: CompletableDeferred<LiveConnectInquiry?>
): (LiveConnectInquiry?, Throwable?) -> Unit = { inquiry, e ->
    if (e != null) {
        logger.e(LOG_TAG, "Terminate inquiry, getActiveInquiry error: $e")
        // Back navigation is launched on the main dispatcher and is not awaited, so the deferred
        // is completed without waiting for it.
        CoroutineScope(Dispatchers.Main).launch {
            LiveConnectUIManager.getNavigator().back()
        }
    }
    deferred.complete(inquiry)
}
