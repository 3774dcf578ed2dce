/*
 * Fetches conference visitor profiles for a list of ids and reports either a map of them or an
 * error through the callback; VisitorProfiles makes the request and completes a deferred, and this
 * coroutine awaits that deferred.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal class GetConferenceVisitorParticipantProfiles(
        val liveConnectManager : LiveConnectConversationManagerImpl,
        val callback : (Map<String, LiveConnectConferenceVisitorParticipantImpl>?, Throwable?) -> Unit,
        val eIdList : List<String>
) {
    suspend fun run() {
        val service = liveConnectManager.getLiveConnectService()
        // Without an active service no request is made: the callback receives an INCORRECT_CONFIG
        // error and run returns at once.
        if (null == service) {
            callback(null,
                    LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service")
            )
            return
        }

        val apiThrowable = Ref.ObjectRef<Throwable?>()
        apiThrowable.element = null
        val result = deferize<Map<String, LiveConnectConferenceVisitorParticipantImpl>?> {
            VisitorProfiles(this@GetConferenceVisitorParticipantProfiles, service, apiThrowable).run(this)
        }.await()
        callback(result, apiThrowable.element)
    }
 }
