/*
 * Turns call-session callbacks from the call SDK into UI updates on the LiveConnectCallFragment it
 * is given, doing all its work through that fragment and its view model. Enabled video tracks lead
 * to the video-view check. Recording events refresh the bottom sheet and show toasts, dialogs or
 * an upgrade prompt. Third-party call-control events show the poor-network toast or hide the
 * network banner. Call state changes save a visitor's room id while talking. On destruction the
 * listener runs the post-chat check and then unregisters itself, and the callbacks left empty
 * cause no UI change.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.sdk.call.LiveConnectCallRecordingEventAction
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectCallSessionListener
import com.m800.sdk.call.LiveConnectEventType3pcc
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.liveconnect.ILiveConnectTrack
import com.m800.sdk.core.call.LiveConnectCallMedia
import com.m800.sdk.core.call.LiveConnectCallQuality
import com.m800.sdk.core.call.LiveConnectCallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own beyond the fragment reference, so each callback reads whatever the
 * fragment and view model hold at that moment.
 */
internal class CallSessionListener(private val fragment: LiveConnectCallFragment): LiveConnectCallSessionListener {
    override fun onRemoteVideoStatusChanged(
        callSession: LiveConnectCallSession,
        trackIdList: List<String>,
        userEId: String,
        type: LiveConnectVideoTrackType,
        enabled: Boolean
    ) {
        // Logs are tagged with the owning fragment's name
        getLogger().i("LC#${LiveConnectCallFragment::class.java.simpleName}", "onRemoteVideoStatusChanged type = $type, enable = $enabled ")
        if (enabled) {
            // Only an enabled camera or screen track triggers the check; a disabled track does
            // nothing in this listener.
            if (type == LiveConnectVideoTrackType.CAMERA || type == LiveConnectVideoTrackType.SCREEN) {
                fragment.checkPresentToVideoCallView()
            }
        }
    }

    override fun onRecordingChanged(session: LiveConnectCallSession, isRecording: Boolean) {
        // The bottom sheet is refreshed with the session's current state on both start and stop,
        // but the toast below is shown only on start.
        fragment.updateBottomSheet(session.state, isRecording)
        if (isRecording) {
            // The toast is launched on the main dispatcher so it is shown on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                // If the fragment is detached and has no context, the toast is skipped.
                fragment.context?.let {
                    LiveConnectToast.makeText(it, R.string.lc_call_toast_recording_started_message, R.drawable.call_recording, R.color.black, Toast.LENGTH_SHORT)?.show()
                }
            }
        }
    }

    override fun onRecordingError(
        session: LiveConnectCallSession,
        callRecordingEventAction: LiveConnectCallRecordingEventAction
    ) {
        val errorCode = callRecordingEventAction.code
        val auto = callRecordingEventAction.isAuto
        val recorderEID = callRecordingEventAction.recorderEID

        // With no context, no error is surfaced at all, whatever the code.
        fragment.context?.let {
            when (errorCode) {
                // Recording storage is full
                9012005 -> {
                    LiveConnectToast.makeText(
                        fragment.context!!,
                        R.string.lc_call_toast_recordingFail_storage_message,
                        R.drawable.call_recording,
                        R.color.black,
                        Toast.LENGTH_SHORT
                    )?.show()
                    // After the toast, the view model is asked to offer a plan upgrade for
                    // recording storage on this session.
                    fragment.mViewModel.setUpgradePlanDialog(session, Upgrade.CALL_RECORDING_STORAGE)
                }
                // Recording is not supported for this call
                9012007 -> {
                    LiveConnectAlertDialogBuilder(
                        it,
                        R.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                        .setTitle(R.string.lc_call_alert_recording_not_support_title)
                        .setMessage(R.string.lc_call_alert_recording_pstn_not_support_message)
                        .setPositiveButton(R.string.lc_common_text_OK, null)
                        .show()
                }
                // Out of recording license
                9012010 -> {
                    val eid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                    // The toast appears only for an automatic recording or for the user who
                    // started it. A null or empty current eId never matches, and a null isAuto
                    // counts as false, so with auto false, eId "a" and recorder "b" nothing is
                    // shown.
                    if (auto == true || (!eid.isNullOrEmpty() && eid == recorderEID)) {
                        LiveConnectToast.makeText(
                            fragment.context!!,
                            R.string.lc_call_alert_recording_xms_out_of_license_message,
                            R.drawable.call_recording, R.color.black, Toast.LENGTH_SHORT
                        )?.show()
                    }
                }
                else -> {
                    // Any code not listed above, including unknown ones, falls back to the general
                    // error dialog.
                    fragment.showGeneralErrorDialog()
                }
            }
        }
    }

    override fun on3pccEventChanged(callSession: LiveConnectCallSession) {
        val eventType = callSession.getEventType3pcc()
        // The event type is logged even when the fragment has no view and nothing is displayed.
        getLogger().i("LC#${LiveConnectCallFragment::class.java.simpleName}", "on3pccEventChanged type = $eventType")
        // viewLifecycleOwner throws when the fragment has no view, so nothing is launched then.
        if (fragment.view != null) {
                // Launching in the view lifecycle scope ties the UI update to the current view, so
                // it is cancelled if that view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    when (eventType) {
                        // A connected pair hides the network banner, and an unavailable pair shows
                        // the poor-network toast; other event types change nothing.
                        LiveConnectEventType3pcc.PAIR_CONNECTED -> {
                            fragment.display3pccFailedUI(false)
                        }
                        LiveConnectEventType3pcc.PAIR_UNAVAILABLE -> {
                            fragment.display3pccFailedUI(true)
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Added tracks and media start are not handled here.
     */
    override fun onAddTrack(track: ILiveConnectTrack) {
    }

    override fun onMediaWillStart(callSession: LiveConnectCallSession, media: LiveConnectCallMedia) {
    }

    override fun onCallStateChanged(session: LiveConnectCallSession, state: LiveConnectCallState) {
        when(state) {
            LiveConnectCallState.TALKING -> {
                if (isVisitor()) {
                    fragment.context?.let {
                        // The room id is stored only for visitors and only when both a context and
                        // a current room id exist.
                        fragment.mViewModel.currentCallInfo?.roomId?.let { roomId ->
                            PreferenceUtils.setString(it, "preference_key_visitor_ongoing_room_id", roomId)
                        }
                    }
                }
            }
            LiveConnectCallState.DESTROYED -> {
                // The termination reason is logged before any cleanup so it is recorded for every
                // destroyed call.
                getLogger().i("LC#${LiveConnectCallFragment::class.java.simpleName}", "call destroyed, reason = ${session.terminatedReason?.terminatedReason} ")
                if (isVisitor()) {
                    fragment.checkPostChat(session)
                }
                // Unregistering after the post-chat check means no further callbacks from this
                // session reach the fragment once the call is over.
                session.unregisterListener(this)
            }
            else -> {}
        }
    }

    override fun onCallTransferred(callSession: LiveConnectCallSession) {
    }

    override fun onHoldFinish(callSession: LiveConnectCallSession) {
    }

    override fun onUnHoldFinish(callSession: LiveConnectCallSession) {
    }

    /**
     * Quality changes are ignored by this listener, so it never calls displayNetworkStatus.
     */
    override fun onVoiceQualityChanged(
        callSession: LiveConnectCallSession,
        oldQuality: LiveConnectCallQuality,
        newQuality: LiveConnectCallQuality
    ) {
    }

    override fun onVideoQualityChanged(callSession: LiveConnectCallSession, videoQuality: Double) {
    }

    override fun onSpeakerStatusChanged(boolean: Boolean) {
    }

    override fun onSipGatewayOfferFailed(callSession: LiveConnectCallSession, throwable: Throwable) {
    }

    /**
     * Frame size and orientation changes are ignored.
     */
    override fun onFrameStatusChanged(
        callSession: LiveConnectCallSession,
        trackId: String,
        width: Int,
        height: Int,
        orientation: Int
    ) {

    }
}
