package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getClassNameForLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.common.network.isConnectToVpn
import java.util.concurrent.CopyOnWriteArrayList

class LiveConnectCallController : LifecycleObserver {

    /** conference room ids whose conference call is being prepared,
     * so that repeated requests for the same room are ignored */
    private val preparingConferenceCallList = CopyOnWriteArrayList<String>()

    private var isVisitor: Boolean = false

    /**
     * Receives the outcome of the check on whether one more call can be handled.
     */
    interface CanHandleCallListener {
        fun onCheckResult(canHandleCall: Boolean)
    }

    /**
     * Sends nothing when there is no core context or no session whose room id matches; a null
     * roomId matches only sessions with a null room id.
     */
    fun sendMakeOnnetCallEvent(isVideoCall: Boolean, roomId: String?) {
        // Check if there is an active call with the given room ID
        val currentCallSession = callManager?.callSessions?.find { session ->
            session.callInfo.roomId == roomId
        }

        // Log the current call ID
        getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}", "sendMakeOnnetCallEvent current callId = ${currentCallSession?.callInfo?.callId} ")

        // Send the appropriate analytics event based on the call type
        LiveConnectCore.defaultInstance?.context?.let { context ->
            currentCallSession?.callInfo?.callId?.let { callId ->
                if (isVideoCall) {
                    LiveConnectAnalytics.sendVideoCallAction(
                        context, false, callId, M800AnalyticsParam.Action.CALL_CLICK
                    )
                } else {
                    LiveConnectAnalytics.sendAudioCallAction(
                        context, false, callId, M800AnalyticsParam.Action.CALL_CLICK
                    )
                }
            }
        }
    }

    fun makeOnnetCallWithRepresentiveNumber(toEId: String, representiveNumber: String, roomId: String, isRedirect: Boolean = false, mcSource: M800AnalyticsParam.McSource?) {
        // With no core context the permission check is skipped and the call attempt goes ahead.
        LiveConnectCore.defaultInstance?.context?.let {
            val result = FeaturePermissionHelper.getInstance(it).checkOnNetCallPermission()
            // A refused permission stops the call before any logging or call-capacity check.
            if (!handleFeaturePermissionResult(result)) {
                return
            }
        }

        getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}", "makeOnnetCallWithRepresentiveNumber, toRN=$representiveNumber, roomId=$roomId, isConnectToVpn = ${isConnectToVpn()}")

        canHandleMoreCall(roomId, isOffnet = false, isAudioOffnetCall = false, isConference = false,
                isRedirect = isRedirect, callback = object : CanHandleCallListener {
            override fun onCheckResult(canHandleCall: Boolean) {
                getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}", "canHandleCall = $canHandleCall")
                if (canHandleCall) {
                    showCall()
                    // Sent before makeCall and matched by room id, so the analytics event is only
                    // sent if a session for this room already exists. The event is always the
                    // video one, although the call is made as ONNET.
                    this@LiveConnectCallController.sendMakeOnnetCallEvent(true, roomId)
                    callManager?.makeCall(toEId, representiveNumber, LiveConnectCallInfo.CallType.ONNET, roomId, isRedirect)
                } else {
                    // if there's a call, then jump to call screen
                    if (isHandlingRoomId(roomId)) {
                        showCall()
                    } else {
                        UIHelper.callPermissionRejectListener?.onPermissionReject(
                                LiveConnectCallType.ONNET_AUDIO,
                                LiveConnectCallController::class.java.getClassNameForLogger())
                    }
                    // The cancel event is sent on every refusal, including when the existing call
                    // is shown.
                    LiveConnectAnalytics.sendVideoCallAction(LiveConnectCore.Companion.defaultInstance?.context, mcSource, roomId, M800AnalyticsParam.Action.CALL_CANCEL)

                }
            }
        })
    }

    fun makeConferenceCall(conferenceId: String,
                           toSipUri: String,
                           conferenceRoomId: String,
                           originRoomId: String,
                           isCreateByInstant: Boolean? = false,
                           currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null) {
        // The join status is stored first, so it is in place even when the permission check below
        // returns early.
        setJoinConfStatus(currentJoinStatus)

        LiveConnectCore.defaultInstance?.context?.let {
            // Visitors skip the conference feature-permission check; everyone else must pass it
            // before anything is logged or prepared.
            if (!com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor) {
                val result = FeaturePermissionHelper.getInstance(it).checkConferenceCallPermission()
                if (!handleFeaturePermissionResult(result)) {
                    return
                }
            }
        }

        getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}",
                "makeConferenceCall, toSipUri=$toSipUri, conferenceRoomId=$conferenceRoomId," +
                        " originRoomId=$originRoomId, isConnectToVpn = ${isConnectToVpn()}")

        // A call already running for this room is shown instead of starting a second one. This
        // check comes before the preparing list, so an active room is never added to it.
        if (isHandlingRoomId(conferenceRoomId)) {
            showCall()
            return
        }

        /** check if has already same conferenceRoomId preparing **/
        if (preparingConferenceCallList.contains(conferenceRoomId)) {
            getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}",
                    "has already same conferenceRoomId preparing " +
                            "conferenceRoomId = $conferenceRoomId")
            return
        }
        // Marked before the asynchronous join check, so a second request for this room that
        // arrives while the check runs is dropped by the contains test above. Nothing shown here
        // removes the id afterwards.
        preparingConferenceCallList.add(conferenceRoomId)

        canJoinConference(conferenceId, toSipUri, conferenceRoomId, originRoomId, isCreateByInstant) { canJoin ->
            if (canJoin) {
                joinConferenceCall(conferenceId, toSipUri, conferenceRoomId, isCreateByInstant, currentJoinStatus)
            } else {
                getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}", "makeConferenceCall, can NOT join conference")
            }
        }
    }
}
