/*
 * Passes an incoming call to the listener after optional visitor checks, first switching the
 * default service when the call's service differs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession

internal suspend fun LiveConnectCallController.onIncomingCall(
    listener: LiveConnectCallControllerCallManagerListener,
    session: CinnoxCallSession,
    serviceName: String,
    roomId: String
) {
    if (isVisitor) {
        // Visitors drop the call, without notifying or switching service, when checkInquiryOngoing
        // returns false.
        if (!checkInquiryOngoing(session as M800CallSession)) return
    }

    notifyHandlingCallSessions()

    if (serviceName != LiveConnectCore.getDefaultServiceName()) {
        setDefaultService(serviceName)
    }
    listener.handleIncomingCall(serviceName, roomId, session as M800CallSession)
}
