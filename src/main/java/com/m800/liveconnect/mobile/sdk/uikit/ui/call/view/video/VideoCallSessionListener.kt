/*
 * Bridges call-session events from the SDK into a video call fragment, so the fragment's views
 * track what the session reports. Most callbacks act on the fragment directly. Voice-quality, 3PCC
 * and recording-start work is handed to coroutines on the main thread. Only the 3PCC coroutine is
 * tied to the fragment's view lifecycle. The listener removes itself once the session reports
 * DESTROYED, and it never registers itself.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.LiveConnectCallRecordingEventAction
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectCallSessionListener
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.liveconnect.ILiveConnectAudioTrack
import com.m800.sdk.call.liveconnect.ILiveConnectTrack
import com.m800.sdk.call.liveconnect.ILiveConnectVideoTrack
import com.m800.sdk.core.call.LiveConnectCallMedia
import com.m800.sdk.core.call.LiveConnectCallQuality
import com.m800.sdk.core.call.LiveConnectCallState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoCallSessionListener(private val fragment: LiveConnectVideoCallFragment) : LiveConnectCallSessionListener {
    private val tag = "LC#" + LiveConnectVideoCallFragment::class.java.simpleName

    /**
     * Only DESTROYED is handled. Unregistering there stops any further callbacks from reaching a
     * fragment whose session is gone.
     */
    override fun onCallStateChanged(session: LiveConnectCallSession, state: LiveConnectCallState) {
        if (state == LiveConnectCallState.DESTROYED) {
            session.unregisterListener(this)
        }
    }

    override fun onMediaWillStart(callSession: LiveConnectCallSession, media: LiveConnectCallMedia) {
    }

    override fun onVideoQualityChanged(callSession: LiveConnectCallSession, quality: Double) {
    }

    override fun onVoiceQualityChanged(
        callSession: LiveConnectCallSession,
        oldQuality: LiveConnectCallQuality,
        newQuality: LiveConnectCallQuality
    ) {
        // This scope runs on the main dispatcher but is not bound to the fragment's view
        // lifecycle. Only the new quality and the session are passed on.
        CoroutineScope(Dispatchers.Main).launch {
            onVoiceQualityChangedAsync(this@VideoCallSessionListener, newQuality, callSession)
        }
    }

    override fun onSpeakerStatusChanged(status: Boolean) {
    }

    override fun onSipGatewayOfferFailed(callSession: LiveConnectCallSession, throwable: Throwable) {
    }

    override fun onFrameStatusChanged(
        callSession: LiveConnectCallSession,
        trackId: String,
        width: Int,
        height: Int,
        rotation: Int
    ) {
        // The rotation check only runs when both dimensions are positive. A 0x0 or 640x0 frame is
        // logged but ignored.
        getLogger().i(tag, "onFrameStatusChanged, width = $width, height = $height, rotation = $rotation")
        if (width > 0 && height > 0) {
            fragment.checkRotationInRemoteSurface()
        }
    }

    override fun on3pccEventChanged(callSession: LiveConnectCallSession) {
        val type = callSession.eventType3pcc

        getLogger().i(tag, "on3pccEventChanged type = $type")

        // viewLifecycleOwner throws when the fragment has no view, so nothing is launched while it
        // has no view. The work is cancelled when the view is destroyed.
        if (fragment.view != null) {
            // The event type is read on the callback thread before launching, so the coroutine
            // works with the value seen at event time.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                on3pccEventChangedAsync(this@VideoCallSessionListener, type)
            }
        }
    }

    override fun onRemoteVideoStatusChanged(
        callSession: LiveConnectCallSession,
        trackIdList: List<String>,
        userEId: String,
        type: LiveConnectVideoTrackType,
        enabled: Boolean
    ) {
        getLogger().i(tag, "onRemoteVideoStatusChanged type = $type, enabled = $enabled")

        // The type is stored whatever it is. The layout is only refreshed for CAMERA or SCREEN
        // tracks, so for any other type the last layout stays.
        fragment.currentVideoType = type
        if (fragment.currentVideoType == LiveConnectVideoTrackType.CAMERA ||
            fragment.currentVideoType == LiveConnectVideoTrackType.SCREEN
        ) {
            fragment.updateRemoteViewLayout(enabled)
        }
    }

    override fun onRecordingChanged(session: LiveConnectCallSession, isRecording: Boolean) {
        getLogger().i(tag, "onRecordingChanged isRecording = $isRecording ")
        // The warning is hidden on every recording change before the bottom sheet is rebuilt from
        // the session's current state and the new flag.
        fragment.setRecordingWarningVisibility(false)
        fragment.updateBottomSheet(session.state, isRecording)
        // Only a start of recording triggers the follow-up work; a stop only updates the warning
        // and bottom sheet.
        if (isRecording) {
            CoroutineScope(Dispatchers.Main).launch {
                onRecordingChangedAsync(this@VideoCallSessionListener)
            }
        }
    }

    override fun onRecordingError(
        session: LiveConnectCallSession,
        callRecordingEventAction: LiveConnectCallRecordingEventAction
    ) {
        val errorCode = callRecordingEventAction.code
        val isAuto = callRecordingEventAction.isAuto
        val xmsEId = callRecordingEventAction.recorderEID

        getLogger().i(tag, "onRecordingError errorCode = $errorCode ")
        // With no context nothing is shown, not even the warning reset, since every branch below
        // needs a context for dialogs, toasts or fragment views.
        fragment.context?.let { context ->
            fragment.setRecordingWarningVisibility(false)
            when (errorCode) {
                // Shows a single-button alert with the not-supported recording strings; OK just
                // dismisses it.
                9012007 -> {
                    LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                        .setTitle(R.string.lc_call_alert_recording_not_support_title)
                        .setMessage(R.string.lc_call_alert_recording_pstn_not_support_message)
                        .setPositiveButton(R.string.lc_common_text_OK, null)
                        .show()
                }
                9012010 -> {
                    // Each part of the chain may be null, giving a null id.
                    val currentXMSEId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                    // The toast appears for automatic recording, or when the signed-in user's eId
                    // equals the recorder's. isAuto of null counts as false. An empty current eId
                    // never matches, even if the recorder eId is also empty.
                    if (isAuto == true || (currentXMSEId?.isNotEmpty() == true && currentXMSEId == xmsEId)) {
                        LiveConnectToast.makeText(
                            fragment.context!!,
                            R.string.lc_call_alert_recording_xms_out_of_license_message,
                            R.drawable.call_recording,
                            R.color.black,
                            Toast.LENGTH_SHORT
                        )
                            ?.show()
                    }
                }
                9012005 -> {
                    // After the storage toast, the view model is asked to prepare an upgrade-plan
                    // dialog for recording storage with this session.
                    LiveConnectToast.makeText(
                        context,
                        R.string.lc_call_toast_recordingFail_storage_message,
                        R.drawable.call_recording,
                        R.color.black,
                        Toast.LENGTH_SHORT
                    )
                        ?.show()

                    fragment.mViewModel.setUpgradePlanDialog(session, Upgrade.CALL_RECORDING_STORAGE)
                }
                else -> {
                    // Any code not matched above falls back to the generic error dialog.
                    fragment.showGeneralErrorDialog()
                }
            }
        }
    }

    override fun onCallTransferred(callSession: LiveConnectCallSession) {}

    override fun onHoldFinish(callSession: LiveConnectCallSession) { }
    override fun onUnHoldFinish(callSession: LiveConnectCallSession) { }
    /**
     * Only a video track triggers attaching the remote surface view. Audio tracks and other track
     * kinds are only logged.
     */
    override fun onAddTrack(track: ILiveConnectTrack) {
        if (track is ILiveConnectVideoTrack) {
            getLogger().d(tag,
                "onAddTrack, video  , trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}"
            )
            fragment.setRemoteTrackSurfaceView()
        } else if (track is ILiveConnectAudioTrack) {
            getLogger().d(tag,
                "onAddTrack, audio, trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}"
            )
        } else {
            getLogger().i(tag,
                "onAddTrack, unknown, trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}"
            )
        }
    }
}
