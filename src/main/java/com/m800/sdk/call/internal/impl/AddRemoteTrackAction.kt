/*
 * Callable action that reports one remote track to the session listener it is invoked with.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.ITrack
import com.m800.sdk.call.M800CallSession

internal class AddRemoteTrackAction(
    private val track: ITrack
) : (M800CallSession.Listener) -> Unit {
    override fun invoke(it: M800CallSession.Listener) {
        it.onAddTrack(track)
    }
}
