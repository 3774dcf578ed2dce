/*
 * Turns the contact manager's two-argument display-info callback into a coroutine result. On
 * success it copies into the shared map only the requested IDs, then completes the deferred with
 * that same map.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.contact.M800DisplayInfo
import kotlinx.coroutines.CompletableDeferred

internal class DisplayInfoCallback(
    private val deferred: CompletableDeferred<Map<String, M800DisplayInfo>>,
    private val map: MutableMap<String, M800DisplayInfo>,
    private val eIdList: List<String>,
) : (Map<String, M800DisplayInfo>?, Throwable?) -> Unit {
    override operator fun invoke(
        result: Map<String, M800DisplayInfo>?,
        error: Throwable?,
    ) {
        if (error != null) {
            getLogger().errorException(
                "LC#CompletableDeferred",
                "getDisplayName, getDisplayInfo error",
                error,
            )
        } else {
            // Result keys not in eIdList are ignored, and a requested ID missing from the result
            // leaves any earlier map entry unchanged.
            result?.let {
                eIdList.forEach { eId ->
                    it[eId]?.let { displayInfo ->
                        map[eId] = displayInfo
                    }
                }
            }
        }
        // Completes even on error, with whatever the map already holds
        deferred.complete(map)
    }
}
