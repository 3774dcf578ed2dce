/*
 * Handles an incoming call: it sets the network quality measure interval, builds call info from
 * the session and controller state, then passes it to the controller.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.prepareCallInfoForOnnetCall
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.util.NetworkQuality
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.handleIncomingCall(
    roomId: String,
    session: M800CallSession,
    controller: LiveConnectCallController,
    serviceName: String
) {
    NetworkQuality.changeMeasureInterval(1, 5)
    val callInfo = prepareCallInfoForOnnetCall(
        roomId, session, true, controller.isVisitor, controller.inquiryCacheMap, serviceName
    )
    // A true result returns early, so the prepared callInfo is never handled.
    if (controller.hangupAllCall()) {
        return
    }
    // A null callInfo is only logged.
    if (callInfo != null) {
        controller.handleCall(roomId, callInfo, serviceName)
    } else {
        logger.w("LC#${CoroutineScope::class.java.simpleName}", "handleIncomingCall, can't prepare callInfo!!")
    }
}
