/*
 * Callable action that reports one effect's video status change, for a user and track type, to the
 * session listener it receives.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession

internal class BindTrackIdListener(
    private val effectId: String,
    private val trackType: M800CallControl.VideoTrackType,
    private val enabled: Boolean,
    private val session: CallSessionImpl,
    private val trackId: String,
    private val userEId: String,
) : (M800CallSession.Listener) -> Unit {
    override fun invoke(it: M800CallSession.Listener) {
        // The single effect id is wrapped as a one-element list.
        it.onRemoteVideoStatusChanged(
            session,
            listOf(effectId),
            userEId,
            trackType,
            enabled
        )
    }
}
