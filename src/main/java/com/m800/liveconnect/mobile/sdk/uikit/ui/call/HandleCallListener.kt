/*
 * Decides whether to take on a call for a room once the controller reports whether another call
 * can be handled, and reports the outcome through the optional callback. On a positive check it
 * looks up the room's session on an IO coroutine, first among the service's call manager sessions
 * and then through currentCallSession, and gives up if there is none or it has ended. Otherwise it
 * records the call in the controller's handling map, marks the room as current, notifies listeners
 * and LiveData, then starts the ringtone or vibration from the session's state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManagerByService
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HandleCallListener(
    private val callback: ((Boolean) -> Unit)?,
    private val serviceName: String,
    private val controller: LiveConnectCallController,
    private val roomId: String,
    private val callInfo: LiveConnectCallInfo
) : LiveConnectCallController.CanHandleCallListener {
    override fun onCheckResult(canHandleCall: Boolean) {
        if (canHandleCall) {
            CoroutineScope(Dispatchers.IO).launch {
                // Session not known to the call manager yet: resolve it asynchronously
                val callSession = getCallManagerByService(serviceName)?.callSessions?.firstOrNull {
                    it.callInfo.roomId == roomId
                } ?: currentCallSession(roomId)

                // State is compared by order, so any state at or past TERMINATED counts as ended,
                // not only TERMINATED itself.
                if (callSession == null || callSession.state >= CinnoxCallSession.State.TERMINATED) {
                    logger.i(TAG, "canHandleMoreCall, current callSession is null or terminate, return")
                    callback?.invoke(false)
                } else {
                    controller.fetchNeedRingtone()
                    // The map is filled before listeners and LiveData are handed its values, so
                    // both see this room's call.
                    controller.handlingCallMap[roomId] = callInfo
                    controller.currentCallRoomId = roomId
                    controller.notifyCallHandlingListeners(controller.callHandlingState, controller.handlingCallMap.values.toList())
                    controller._handlingCallInfos.postValue(controller.handlingCallMap.values.toList())
                    controller.updateCallSessionHandling(serviceName)
                    controller.monitorGetCallSessionFailed(roomId)

                    val handledCallSession = controller.getCallSession(roomId, serviceName)
                    controller.playCallToneAndVibrate(
                        roomId,
                        handledCallSession?.state,
                        handledCallSession?.callInfo?.terminatedReason,
                        handledCallSession?.isMediaStarted == true
                    )

                    // Here the callback runs on the IO coroutine, while a negative check reports
                    // false directly on the calling thread.
                    callback?.invoke(true)
                }
            }
        } else {
            callback?.invoke(false)
        }
    }
}
