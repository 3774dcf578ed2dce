/*
 * Callable action that passes a remote video status change for the given ids and user to the
 * listener it receives.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession

internal class NotifyRemoteVideoStatusListener(
    private val list: List<String>,
    private val session: CallSessionImpl,
    private val eId: String,
    private val type: String,
    private val enabled: Boolean,
) : (M800CallSession.Listener) -> Unit {
    override fun invoke(it: M800CallSession.Listener) {
        it.onRemoteVideoStatusChanged(
            session,
            list,
            eId,
            M800CallControl.VideoTrackType.fromString(type),
            enabled
        )
    }
}
