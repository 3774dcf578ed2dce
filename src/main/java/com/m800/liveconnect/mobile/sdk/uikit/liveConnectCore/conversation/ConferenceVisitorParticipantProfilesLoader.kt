/*
 * Loads participant profiles for a conference visitor and reports them through one callback that
 * takes profiles or an error. load first checks for an active service and stops with an
 * INCORRECT_CONFIG error if there is none. Otherwise it builds the profile request around a shared
 * error holder, awaits it as a deferred, and passes both the result and the holder's contents to
 * the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.util.deferize

import kotlin.jvm.internal.Ref

internal class ConferenceVisitorParticipantProfilesLoader(
    val manager: LiveConnectConversationManagerImpl,
    private val callback: (profiles: Map<String, LiveConnectParticipantProfile>?, error: Throwable?) -> Unit,
    val eIdList: List<String>,
) {
    suspend fun load() {
        val liveConnectService = manager.getLiveConnectService()
        // With no service, the callback gets a null map and no request is made.
        if (liveConnectService == null) {
            val error =
                LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service")
            callback.invoke(null, error)
            return
        }

        // Shared holder so the profile request can report its error back here
        val throwable = Ref.ObjectRef<Throwable?>()
        throwable.element = null

        val conferenceVisitorProfilesFunction =
            conferenceVisitorProfilesFunction(this, liveConnectService, throwable)

        // load suspends here until the request's deferred completes.
        val everything = deferize(conferenceVisitorProfilesFunction).await()

        // The holder is read only after await returns, so any error the request stored by then is
        // passed along with the result.
        callback(everything, throwable.element)
    }
}
