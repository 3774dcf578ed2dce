/*
 * A Function1 object, so it can be handed to code that runs one action per listener. Each call
 * passes the session, the userEids list and userEid to that listener, with the camera track type
 * and false.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession

internal class RemoteVideoStatusNotifier(
    private val userEids: List<String>,
    private val session: CallSessionImpl,
    private val userEid: String
) : Function1<M800CallSession.Listener, Unit> {

    // Reports the leaving user's camera track as disabled
    override fun invoke(listener: M800CallSession.Listener) {
        listener.onRemoteVideoStatusChanged(
            session,
            userEids,
            userEid,
            M800CallControl.VideoTrackType.CAMERA,
            false
        )
    }
}
