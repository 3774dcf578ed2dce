/*
 * Auto-answers an incoming on-net call by building call info for the room, answering the session,
 * then waiting at most one second for CallAnswerWaiter. Only a true result passes the call to the
 * controller's handleCall. A false or timed-out result hangs the session up, and the callback
 * reports success or failure.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.prepareCallInfoForOnnetCall
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

// Builds the log tag "LC#<name>"; anonymous classes are named after the class they are declared in.
private inline fun <reified T : Any> logTag(): String {
    val javaClass = T::class.java
    val name = when {
        // Example: a class named pkg.Outer$1 yields the text between the last '.' and the first
        // '$', here Outer.
        javaClass.isAnonymousClass -> javaClass.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        T::class.isCompanion -> javaClass.enclosingClass?.simpleName
        else -> javaClass.simpleName
    }
    return "LC#$name"
}

internal class LiveConnectCallControllerAutoAnswerCall(
    private val roomId: String,
    private val callSession: M800CallSession,
    private val controller: LiveConnectCallController,
    private val callback: (success: Boolean) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val callInfo = prepareCallInfoForOnnetCall(
            roomId = roomId,
            session = callSession,
            isIncoming = true,
            isVisitor = controller.isVisitor,
            inquiryCacheMap = controller.inquiryCacheMap
        )
        // Without call info nothing is answered or hung up; the callback just gets false.
        if (callInfo == null) {
            logger.w(logTag<CoroutineScope>(), "autoAnswerCall, can't prepare callInfo!!")
            callback(false)
            return
        }

        (callSession as CinnoxCallSession).answer()

        // On timeout withTimeoutOrNull returns null, so result can be true, false or null.
        val result = withTimeoutOrNull(1000L) {
            CallAnswerWaiter(callSession, controller)(this)
        }
        logger.i(logTag<CoroutineScope>(), "autoAnswerCall, result=$result")
        // Comparing with true sends both false and a timeout's null to the hang-up branch.
        if (result == true) {
            controller.handleCall(roomId, callInfo)
            callback(true)
        } else {
            callSession.hangup(false)
            callback(false)
        }
    }
}
