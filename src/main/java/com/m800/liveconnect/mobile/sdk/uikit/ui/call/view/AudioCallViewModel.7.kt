package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import java.util.Timer
import java.util.TimerTask

class AudioCallViewModel(private val context: Context) : BaseCallViewModel() {

    var currentCallRoomId: String? = null


    private var lastCallData: CallData? = null

    private fun handleCallEndDelay(roomId: String) {
        // Only a sole remaining call keeps a copy of its data, taken before the delayed removal
        // below drops it from the map.
        if (callDataMap.size == 1) {
            lastCallData = callDataMap[roomId]?.copy()
        }
        // Drop the ended call's data after a short delay so its end status stays visible
        Timer().schedule(object : TimerTask() {
            // Runs on the Timer's own thread, so LiveData is updated with postValue rather than
            // setValue.
            override fun run() {
                callDataMap.remove(roomId)
                // The current room is read from the controller after removal, so it may now point
                // at another call still being handled.
                currentCallRoomId = callController.currentCallRoomId
                logger.i(TAG, "updateUiStatusByCallSession, callDataMap.size=${callDataMap.size}")

                handlingCallCount.postValue(callDataMap.size)
                // Posts null when no call data is left for the current room.
                mCurrentCallState.postValue(callDataMap[currentCallRoomId]?.callState?.value)

                cleanTransferConnectionTimer()
            }
        }, 3000L)
    }



    /**
     * Returns the status text to show for an ended call, based on its terminated result.
     */
    private fun getCallEndStatus(callSession: M800CallSession): String {
        val terminateReason = callSession.callInfo.terminatedReason

        logger.i(TAG, "getCallEndStatus, terminateResult=${terminateReason?.terminatedResult}, " +
                "terminateReason=${terminateReason?.terminatedReason}")

        // A session with no terminated reason shows an empty status.
        if (terminateReason == null) return ""

        var callEndStatus = ""
        when (terminateReason.terminatedResult) {
            CinnoxCallResult.REJECT -> {
                callEndStatus = context.getString(R.string.lc_call_text_statusCallDeclined)
            }
            // The same result reads as canceled for the caller but as missed for the callee.
            CinnoxCallResult.CANCEL -> {
                callEndStatus = if (callSession.callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
                    context.getString(R.string.lc_call_text_statusCallCanceled)
                } else {
                    context.getString(R.string.lc_call_text_statusCallMissed)
                }
            }
            // A timeout reads as no answer for the caller and as canceled for the callee, the
            // reverse of the cancel case's wording.
            CinnoxCallResult.TIMEOUT -> {
                callEndStatus = if (callSession.callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
                    context.getString(R.string.lc_call_text_statusNoAnswer)
                } else {
                    context.getString(R.string.lc_call_text_statusCallCanceled)
                }
            }
            CinnoxCallResult.HANGUP -> {
                callEndStatus = context.getString(R.string.lc_call_text_statusCallEndedByUser, getTalkingDurationText(callSession))
            }
            CinnoxCallResult.ERROR, CinnoxCallResult.UNKNOWN, CinnoxCallResult.MEDIA_TIMEOUT, CinnoxCallResult.API_FAIL -> {
                callEndStatus = context.getString(R.string.lc_call_text_statusFailedToConnect)
            }
            CinnoxCallResult.CANCEL_BY_OTHER_PERSON -> {
                callEndStatus = context.getString(R.string.lc_calc_call_text_status_cancel_by_other_staff)
            }
            CinnoxCallResult.CANCEL_BY_OTHER_DEVICE -> {
                callEndStatus = context.getString(R.string.lc_calc_call_text_status_cancel_by_other_device)
            }
            CinnoxCallResult.THE_CALL_IS_PICKED_UP -> {
                callEndStatus = context.getString(R.string.lc_calc_call_text_status_the_call_is_picked_up)
            }


            else -> {}
        }

        logger.i(TAG, "getCallEndStatus, status = $callEndStatus")
        return callEndStatus
    }

    fun hangup() {
        logger.i(TAG, "hangup")

        // The hangup event is sent before the session lookup, so it goes out even when no session
        // is found.
        sendCallHangupEvent()

        val callSession = getCurrentCallSession()
        if (callSession != null) {
            callSession.hangup(true)
        } else {
            logger.w(TAG, "hangup failed, callSession is null")
        }
    }


}
