/*
 * Turns a participant-name lookup result into a single sender name for the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName
import kotlinx.coroutines.CompletableDeferred

internal class SenderNameCallback(
    private val deferred: CompletableDeferred<String>
) : (Map<String, ParticipantName>) -> Unit {
    override fun invoke(result: Map<String, ParticipantName>) {
        // Takes the first entry in the map's iteration order; an empty map gives an empty string
        // rather than null.
        deferred.complete(result.values.firstOrNull()?.name ?: "")
    }
}
