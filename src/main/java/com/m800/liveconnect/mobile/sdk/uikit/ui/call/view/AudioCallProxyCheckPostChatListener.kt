/*
 * Handles the result of a room lookup after an audio call and routes a missed inquiry to one of
 * two proxy follow-ups.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal class AudioCallProxyCheckPostChatListener(
    private val session: M800CallSession,
    private val proxy: AudioCallProxy
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, exp: Throwable?) {
        // Nothing happens if the lookup failed, the room is null, or the active inquiry is missing
        // or not MISSED.
        if (exp == null && room?.activeInquiry?.status == LiveConnectInquiryStatus.MISSED) {
            // Only a TIMEOUT result shows the missed-inquiry dialog, and a null terminated reason
            // goes to checkPostChat.
            if (session.callInfo.terminatedReason?.terminatedResult == CinnoxCallResult.TIMEOUT) {
                proxy.showInquiryMissedDialog(room.id)
            } else {
                proxy.checkPostChat(room.id)
            }
        }
    }
}
