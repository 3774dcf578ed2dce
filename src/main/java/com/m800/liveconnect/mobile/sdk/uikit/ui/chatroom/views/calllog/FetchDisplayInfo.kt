/*
 * Requests display info for a single eId through the contact manager's callback, and completes the
 * given deferred with that entry or with null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.contact.M800DisplayInfo
import kotlinx.coroutines.CompletableDeferred

suspend fun fetchDisplayInfo(
    contactMgr: M800ContactManager,
    eId: String,
    deferred: CompletableDeferred<M800DisplayInfo?>
) {
    contactMgr.getDisplayInfo(
        listOf(
            eId
        )
    ) { displayInfoMap, throwable ->
        if (throwable != null) {
            getLogger().errorException(
                "LC#" + CompletableDeferred::class.java.simpleName,
                "getDisplayName, getDisplayInfo error",
                throwable
            )
            // Completing on failure too keeps any awaiter of the deferred from staying suspended.
            deferred.complete(null)
        } else {
            // This is null when the map is missing or lacks this eId.
            deferred.complete(displayInfoMap?.get(eId))
        }
    }
}
