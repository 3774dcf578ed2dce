package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVideoCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewTransferBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallViewMoreBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectFloatingCallButton
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.DeferredCommitListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.LiveConnectAudioController
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectFrameInfo
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.SinkScaleType
import com.m800.sdk.core.call.LiveConnectCallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Observer
import java.util.Timer
import java.util.TimerTask

class LiveConnectVideoCallFragment internal constructor(): LiveConnectOrientationFragment() {

    /**
     * A single Timer is shared by every delayed call-end task, so cancelling it stops all of them.
     */
    private var callEndTimer = Timer()
    private lateinit var mBinding: FragmentVideoCallBinding
    private lateinit var mBottomSheetBinding: LcVideoCallViewMoreBottomSheetDialogBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mViewModel: LiveConnectCallViewModel
    /**
     * Called when the upgrade bar turns the other end's video on or off; each pair keeps exactly
     * one of the remote surface and its enable-video placeholder visible.
     */
    private val mUpgradeBarUpgradesCallback = object : LiveConnectUpgradeBarManager.UpgradeBarUpgradesCallback {
        override fun onEnableOtherEndVideoUpgrade() {
            mBinding.lcSurfaceRemoteView.visibility = View.VISIBLE
            mBinding.lcSurfaceRemoteEnableVideo.visibility = View.INVISIBLE
        }

        override fun onDisableOtherEndVideoUpgrade() {
            mBinding.lcSurfaceRemoteView.visibility = View.GONE
            mBinding.lcSurfaceRemoteEnableVideo.visibility = View.VISIBLE
        }
    }
    private var controlDisplayTimer: Timer? = null
    private var mTransferBottomBinding: LcCallViewTransferBottomSheetDialogBinding? = null
    private var transferBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Starts as CAMERA until the remote track reports its own type.
     */
    private var currentVideoType = LiveConnectVideoTrackType.CAMERA
    private var mFloatingRemoteSurfaceView: LiveConnectFloatingCallButton? = null
    private var mFloatingLocalSurfaceView: LiveConnectLocalVideoFloatingView? = null
    private var audioController: LiveConnectAudioController? = null


    private fun showControlButtonGroup() {
    }

    /**
     * The observable is expected to be a CallVideoMediaPlayer; any other type throws
     * ClassCastException. The player is bound to the background video surface holder, so mBinding
     * must already be set.
     */
    private val mCallVideoObserver = Observer { observable, _ ->
        logger.i("LC#" + LiveConnectVideoCallFragment::class.java.simpleName, " set display acme video")
        (observable as LiveConnectCallController.CallVideoMediaPlayer).setDisplay(mBinding.lcBackgroundVideo.holder)
    }

    private fun startControlDisplayTimer() {

    }

    private fun checkAndSetTransferBtnEnableByCallState(callState: LiveConnectCallState) {
        // These values are read on the calling thread before the coroutine starts, so the buttons
        // reflect the call info and call count at the moment of the state change.
        val isInquiryCall = mViewModel.currentCallInfo?.isInquiryCall == true
        val handlingCallCount = LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus.fromValue(
            mViewModel.handlingCallCount.value
        )

        // The UI work runs on Main; launching in viewLifecycleOwner's scope cancels it if the view
        // is destroyed before it runs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                val bindingAdapter = LiveConnectBindingAdapter()
                // The handle button is usable only while the call is CONNECTED or locally on HOLD;
                // REMOTE_HOLD and every other state disable it.
                when(callState) {
                    LiveConnectCallState.CONNECTED,
                    LiveConnectCallState.HOLD -> {
                        bindingAdapter.setImageTintListFromResource(
                            mBinding.lcHandle,
                            R.color.lc_white,
                            requireContext()
                        )
                        mBinding.lcHandle.setEnabled(true)
                    }
                    else -> {
                        bindingAdapter.setImageTintListFromResource(
                            mBinding.lcHandle,
                            R.color.lc_white_3,
                            requireContext()
                        )
                        mBinding.lcHandle.setEnabled(false)
                    }
                }

                // For an inquiry call, pause is always disabled and hang-up is always enabled with
                // the danger tint, whatever the call state.
                if (isInquiryCall) {

                    bindingAdapter.setImageTintListFromResource(
                        mBinding.lcTogglePause,
                        R.color.lc_white_3,
                        requireContext()
                    )
                    bindingAdapter.setImageTintListFromResource(
                        mBinding.lcBtnHangupGroup,
                        R.color.lc_red_danger,
                        requireContext()
                    )
                    mBinding.lcTogglePause.setEnabled(false)
                    mBinding.lcBtnHangupGroup.setEnabled(true)
                } else {
                    // If not a transfer call, we need to enable/disable the HOLD and MUTE buttons
                    when(callState) {
                        LiveConnectCallState.CONNECTED,
                        LiveConnectCallState.HOLD,
                        LiveConnectCallState.REMOTE_HOLD -> {
                            bindingAdapter.setImageTintListFromResource(
                                mBinding.lcTogglePause,
                                R.color.lc_white,
                                requireContext()
                            )
                            bindingAdapter.setImageTintListFromResource(
                                mBinding.lcBtnHangupGroup,
                                R.color.lc_white,
                                requireContext()
                            )
                            mBinding.lcTogglePause.setEnabled(true)
                            mBinding.lcBtnHangupGroup.setEnabled(true)
                        }
                        // While a call is being set up, pause and hang-up are disabled only if
                        // another call is already active; otherwise they keep whatever state they
                        // had before.
                        LiveConnectCallState.DIALING,
                        LiveConnectCallState.INCOMING,
                        LiveConnectCallState.RINGBACK,
                        LiveConnectCallState.RINGING_BELL -> {
                            // handlingCallCount comes from the view model's current count, mapped
                            // through fromValue.
                            if (handlingCallCount == LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus.HasActiveCall) {
                                bindingAdapter.setImageTintListFromResource(
                                    mBinding.lcTogglePause,
                                    R.color.lc_white_3,
                                    requireContext()
                                )
                                bindingAdapter.setImageTintListFromResource(
                                    mBinding.lcBtnHangupGroup,
                                    R.color.lc_white_3,
                                    requireContext()
                                )
                                mBinding.lcTogglePause.setEnabled(false)
                                mBinding.lcBtnHangupGroup.setEnabled(false)
                            }
                        }
                        else -> {
                            bindingAdapter.setImageTintListFromResource(
                                mBinding.lcTogglePause,
                                R.color.lc_white_3,
                                requireContext()
                            )
                            bindingAdapter.setImageTintListFromResource(
                                mBinding.lcBtnHangupGroup,
                                R.color.lc_white_3,
                                requireContext()
                            )
                            mBinding.lcTogglePause.setEnabled(false)
                            mBinding.lcBtnHangupGroup.setEnabled(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * The local preview follows the session's local video flag; with no current session it is
     * hidden.
     */
    private fun checkLocalFloatingSurfaceView() {
        logger.i(
            "LC#" + LiveConnectVideoCallFragment::class.java.simpleName,
            "checkLocalFloatingSurfaceView call session = " + mViewModel.currentCallSession + " "
        )
        if (mViewModel.currentCallSession?.isLocalVideoEnabled == true) {
            showLocalFloatingSurfaceView()
        } else {
            hideLocalFloatingSurfaceView()
        }
    }

    /**
     * A cancelled Timer cannot schedule new tasks; purge drops the cancelled tasks from its queue.
     */
    private fun clearCallEndTimer() {
        callEndTimer.cancel()
        callEndTimer.purge()
    }

    /**
     * The 3000 ms delay keeps the ended-call screen visible before moving on, and the task runs on
     * the Timer's own thread, not the main thread.
     */
    private fun delayCallEndToChatroom() {
        logger.i("LC#" + LiveConnectVideoCallFragment::class.java.simpleName, "delayCallEndToChatroom ")
        callEndTimer.schedule(object : TimerTask() {
            override fun run() {
                handleCallEndToChat()
            }
        }, 3000)
    }

    /**
     * Dismissing only when showing avoids acting on a dialog that is already closed;
     * bottomSheetDialog must be initialised before this is called.
     */
    private fun dismissBottomSheet() {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }
    private var callSessionListener = object : LiveConnectCallSessionListener {

        override fun onCallSpeakingStatus(callSession: LiveConnectCallSession,
                                          isSpeaking: Boolean){
        }
        override fun onStateChanged(callSession: LiveConnectCallSession,
                                    prevState: LiveConnectCallState,
                                    newState: LiveConnectCallState,
                                    status: LiveConnectCallErrorCode,
                                    reason: String?
        ) {
            logger.i(
                "LC#" + LiveConnectVideoCallFragment::class.java.simpleName,
                "call session onStateChanged $prevState $newState $status $reason"
            )
            // The stored status is the enum ordinal, so reordering LiveConnectCallState changes
            // what every reader of info.status sees.
            mViewModel.currentCallInfo?.let { info: LiveConnectCallInfo ->
                info.status = newState.ordinal
            }
            // Recheck button enable/disable
            checkAndSetTransferBtnEnableByCallState(newState)
        }

        override fun onVideoStateChanged(callSession: LiveConnectCallSession,mediaType: LiveConnectVideoTrackType, isPeerEnabled: Boolean) {
            // Listener callbacks can arrive off the main thread, so view changes are posted to the
            // UI thread; when the fragment is detached and activity is null the update is dropped.
            activity?.runOnUiThread {
                if (mediaType == LiveConnectVideoTrackType.CAMERA) {
                    // Camera events from a session whose target address differs from the current
                    // contact's address are ignored, so a second call cannot change this screen.
                    // With no current contact the address is compared as empty.
                    if (!TextUtils.equals(
                            mViewModel.currentCallInfo?.contact?.address ?: "",
                            callSession.targetAddress
                        )
                    ) {
                        return@runOnUiThread
                    }
                    logger.i(
                        "LC#" + LiveConnectVideoCallFragment::class.java.simpleName,
                        "call session onVideoStateChanged $isPeerEnabled"
                    )

                    // The local preview and the remote scale type are rechecked on every camera
                    // state change, because either end switching video can change which views are
                    // shown and the remote frame shape.
                    checkLocalFloatingSurfaceView()
                    checkRotationInRemoteSurface()

                    // The remote surface uses GONE while its placeholder uses INVISIBLE, so
                    // whichever is hidden never leaves the other without its layout space.
                    mBinding.lcSurfaceRemoteView.visibility = if (isPeerEnabled) View.VISIBLE else View.GONE
                    mBinding.lcSurfaceRemoteEnableVideo.visibility = if (isPeerEnabled) View.INVISIBLE else View.VISIBLE
                    mBinding.ivVideoBackground.setImageResource(R.drawable.lc_call_ready_running)
                }
            }
        }

        // Both directions count: the warning shows when either uplink or downlink drops below
        // LOW_VIDEO_QUALITY_THRESHOLD, so uplink 2.0 with downlink 1.2 still shows it, and it
        // hides only once both are at or above 1.5.
        override fun onVideoQualityChanged(callSession: LiveConnectCallSession, uplink: Double, downlink: Double) {
            activity?.runOnUiThread {
                val isVideoQualityLow =
                    (uplink < LOW_VIDEO_QUALITY_THRESHOLD || downlink < LOW_VIDEO_QUALITY_THRESHOLD)
                mBinding.lcSignalBetter?.visibility = if (isVideoQualityLow) View.VISIBLE else View.GONE
            }
        }
    }
    private var args: LiveConnectVideoCallArgs? = null

    companion object {
        /**
         * Compared with a strict less-than, so a reading of exactly 1.5 counts as acceptable
         * quality.
         */
        private const val LOW_VIDEO_QUALITY_THRESHOLD = 1.5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun handleCallEndToChat() {

    }

    fun checkRotationInRemoteSurface() {
        val frameInfo : LiveConnectFrameInfo? = mViewModel.currentCallSession?.getRemoteVideoTrackFrameInfo(null)
        if(frameInfo != null) {
            // A frame whose width equals its height counts as landscape here, so a square frame
            // takes the non-portrait branches below.
            val screenPortrait = frameInfo.width < frameInfo.height
            // The track type is refreshed only when the session reports one; otherwise the last
            // known value, initially CAMERA, keeps deciding between FIT and FILL.
            mViewModel.currentCallSession?.getRemoteVideoTrackType(null)?.let {
                currentVideoType = it
            }

            val currentOrientation = resources.configuration.orientation

            logger.i("LC#" + LiveConnectVideoCallFragment::class.java.simpleName,
                    "checkRotationInRemoteSurface orientation = ${currentOrientation}, remotePortrait = ${screenPortrait} " +
                    ", screen type = ${currentVideoType}" +
                    ", FrameInfo.width = ${frameInfo.width}" +
                    ", FrameInfo.height = ${frameInfo.height}")
            // FILL is used only when the frame shape matches the device orientation and the track
            // is a camera; screen-share tracks and mismatched shapes use FIT so no content is
            // cropped. Orientations other than portrait or landscape leave the scale type
            // unchanged.
            when (currentOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    if(screenPortrait) {
                        if (currentVideoType == LiveConnectVideoTrackType.SCREEN) {
                            mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FIT)
                        } else {
                            mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FILL)
                        }
                    } else {
                        mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FIT)
                    }
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if(screenPortrait) {
                        mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FIT)
                    } else {
                        if(currentVideoType == LiveConnectVideoTrackType.SCREEN) {
                            mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FIT)
                        } else {
                            mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FILL)
                        }
                    }
                }
            }
        }
    }

    private val showButtonGroupListener =
        object : DeferredCommitListener<LiveConnectCallFragment.ButtonGroupStatus>() {
            // A null status is ignored, and statuses other than INCOMING and CONTROL leave the
            // button groups unchanged.
            override fun callback(data: LiveConnectCallFragment.ButtonGroupStatus?) {
                data?.let {
                    when(data) {
                        LiveConnectCallFragment.ButtonGroupStatus.INCOMING -> showIncomingButtonGroup()
                        LiveConnectCallFragment.ButtonGroupStatus.CONTROL -> showControlButtonGroup()
                        else -> {}
                    }
                }
            }
        }


    /**
     * If the bundle carries no valid args, the error is logged and args keeps its previous value;
     * with no arguments bundle at all, nothing is logged.
     */
    private fun extractArgsFromBundle() {
        arguments?.let { bundle ->
            LiveConnectVideoCallArgs.getBundleArgs(bundle)?.let {
                args = it
            }?: run {
                logger.e("LC#" + LiveConnectVideoCallFragment::class.java.simpleName, "Call fragment argument is null")
            }
        }
    }

    internal fun getMySelfVideo(): View? {
        return null
    }

    internal fun getOtherSizeVideo(): View? {
        return null
    }

    internal fun isHidingMySelfVideo(): Boolean {
        return false
    }
    
    internal fun onVideoFrameSizeChanged(callSession: LiveConnectCallSession) {
    }


    private fun showLocalFloatingSurfaceView() {
    }

    private fun hideLocalFloatingSurfaceView() {
    }


    private fun showIncomingButtonGroup() {

    }

}
