package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManagerByService
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendEngineNotReadyCallFailedIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallRepeatedIntent
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.common.network.isConnectToVpn
import com.m800.sdk.core.plan.LiveConnectPlanManagerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectCallController : LifecycleObserver {

    interface CanHandleCallListener {
        fun onCheckResult(canHandleCall: Boolean)

    }

    private val callManagerListener = object : CinnoxCallManagerListener {
    }
    private val callCreditListener = object : LiveConnectPlanManagerListener {
    }
    internal val engagementCallExtraDataMap = mutableMapOf<String, EngagementCallExtraData>()


    private fun initLifeCycleObserver() {
        // Lifecycle observers must be added on the main thread, so registration is posted to the
        // main dispatcher and may run after this method returns.
        CoroutineScope(Dispatchers.Main).launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@LiveConnectCallController)
        }
    }

    private fun releaseLifeCycleObserver() {
        // Removal is posted the same way, so it is ordered after any earlier add launched on the
        // main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@LiveConnectCallController)
        }
    }


    private fun initCallManager() {
        getLogger().i("LC#${this.TAG}", "initCallManager")
        val callManager = getCallManagerByService(getCurrentServiceName(LiveConnectCore.getDefaultInstance()?.context))
        callManager?.apply {
            // Ringtone playback is switched off in the call manager, leaving ringing to this
            // controller's side.
            setAutoPlayRingtone(false)
            registerCallManagerListener(this@LiveConnectCallController.callManagerListener)
        } ?: run {
            getLogger().w("LC#${this.TAG}", "initCallManager, can't get callManager")
        }
    }

    private fun initRoomManager() {
        LiveConnectCore.getDefaultInstance()?.inquiryManager?.apply {
            registerInquiryListener(this@LiveConnectCallController.inquiryListener)
        } ?: run {
            getLogger().w("LC#${this.TAG}", "initRoomManager, can't get roomManager")
        }
    }

    private fun initPlanManager() {
        LiveConnectCore.getDefaultInstance()?.planManager?.apply {
            registerListener(this@LiveConnectCallController.callCreditListener)
        } ?: run {
            getLogger().w("LC#${this.TAG}", "initPlanManager, can't get planManager")
        }
    }

    /**
     * Each listener registered during init is unregistered here; managers that are null at this
     * point are skipped silently.
     */
    private fun deinit() {
        getCallManager()?.let {
            it.unregisterCallManagerListener(this.callManagerListener)
        }
        LiveConnectCore.getDefaultInstance()?.inquiryManager?.apply {
            unregisterInquiryListener(this@LiveConnectCallController.inquiryListener)
        }

        LiveConnectCore.getDefaultInstance()?.planManager?.apply {
            unregisterListener(this@LiveConnectCallController.callCreditListener)
        }

        CallVideoMediaPlayer.instance.deInit()
        // Per-call extra data is dropped on deinit, so it never carries over to a later session.
        engagementCallExtraDataMap.clear()
        releaseLifeCycleObserver()
    }

    internal fun sendCallFailIntent(throwable: Throwable) {
        when {
            // A pending-call error from the manager is reported as engine-not-ready rather than a
            // generic failure, so the UI can tell the two apart.
            throwable is CinnoxCallSdkException && throwable.sdkError == CinnoxCallSdkError.MANAGER_PENDING_CALL -> {
                sendEngineNotReadyCallFailedIntent()
            }

            // A repeated call gets its own intent; every other throwable, including non-SDK ones,
            // falls through to the generic outgoing-call failure.
            throwable is CinnoxCallSdkException && throwable.sdkError == CinnoxCallSdkError.CALL_REPEATED -> {
                sendOutgoingCallRepeatedIntent()
            }

            else -> {
                sendOutgoingCallFailedIntent()
            }
        }
    }

    // MakeOnNetCall

    fun makeOnnetCall(
        toEid: String,
        roomId: String,
        includeVideo: Boolean = false,
        isInquiry: Boolean,
        isRedirect: Boolean = false,
        isHandleByUserClick: Boolean = false,
        mcSource: M800AnalyticsParam.McSource
    ) {

        // With no core context the permission check is skipped and the call proceeds straight to
        // the capacity check.
        val context = LiveConnectCore.getDefaultInstance()?.context
        if (context != null) {
            val helper = FeaturePermissionHelper.getInstance(context)
            // Video calls are checked against the video permission only; voice calls use the
            // on-net permission.
            val permissionResult = if (includeVideo) {
                helper.checkVideoCallPermission()
            } else {
                helper.checkOnNetCallPermission()
            }
            // When the permission result is rejected, the call is abandoned before anything is
            // logged or checked.
            if (!handleFeaturePermissionResult(permissionResult)) {
                return
            }
        }

        getLogger().i(
            "LC#${this.TAG}",
            "makeOnnetCall, toEid=$toEid, roomId=$roomId" +
                    ", isRedirect = $isRedirect" +
                    ", isConnectToVpn = ${isConnectToVpn()}"
        )
        // includeVideo is passed twice, for the two video flags of the check; the fourth argument
        // is always false for on-net calls.
        canHandleMoreCall(
            roomId,
            includeVideo,
            includeVideo,
            false,
            isRedirect,
            isHandleByUserClick, listener = object : CanHandleCallListener {
                override fun onCheckResult(canHandleCall: Boolean) {
                    if (canHandleCall) {
                        if (includeVideo) {
                            makeOutgoingVideoCall(
                                toEid,
                                isRedirect,
                                mcSource,
                                roomId,
                                isInquiry
                            )
                        } else {
                            makeOutgoingCall(
                                toEid,
                                isRedirect,
                                mcSource,
                                roomId,
                                isInquiry
                            )
                        }
                    } else {
                        // A refused capacity check ends in the generic outgoing-call failure
                        // intent, not one of the specific intents above.
                        getIntentCommunicator().sendOutGoingCallFailIntent()
                    }
                }
            }
        )
    }
}
