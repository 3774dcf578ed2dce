/*
 * Drives the full-screen video-call page. onCreate gets a fragment-scoped
 * LiveConnectCallViewModel, onCreateView inflates the main binding and two bottom-sheet bindings,
 * and onViewCreated wires them to the view model's LiveData and registers a call-session listener.
 * Call-state changes flow through handleCallStateChange, which swaps the child button-group
 * fragment, tints and enables controls, updates the "More" sheet and schedules the move away from
 * the page after TERMINATED. While the page is paused, remote video moves from the full-screen
 * surface to a floating button, unless the call has ended, and onResume moves it back. The local
 * preview is shown in a floating view only while TALKING. onDestroyView and onDestroy undo the
 * registrations and cancel the timers.
 */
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigator
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.call.LiveConnectCallResult
import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.ButtonMode
import android.widget.TextView
import androidx.databinding.Observable
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.LiveConnectCallTransferPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.sdk.call.LiveConnectCallSessionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.ui.M800SurfaceViewRenderer
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.sdk.core.staff.LiveConnectPermission
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffContactFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.isUserNoName
import com.m800.sdk.core.util.deferize
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomType
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.room.LiveConnectRoom

// Log tag built from the simple name of the receiver's class, prefixed with "LC#".
private inline val <reified T : Any> T.tag: String
    get() {
        // For an anonymous class the name is cut between the last '.' and the first '$', so a
        // class named "a.b.Foo$1" gives "Foo". A companion object takes its enclosing class's
        // simple name.
        val name = when {
            T::class.java.isAnonymousClass -> T::class.java.name.let {
                it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
            }
            T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
            else -> T::class.java.simpleName
        }
        // The result is the "LC#" prefix followed by the chosen name, such as "LC#Foo" for the
        // anonymous class above.
        return "LC#$name"
    }

/**
 * Page fragment for Page.VIDEO_CALL in dark colour mode. Its per-call state lives in mViewModel
 * and the call session, and the fragment only mirrors that state into views and surfaces.
 */
class LiveConnectVideoCallFragment : LiveConnectOrientationFragment() {
    /**
     * A single Timer kept for the fragment's lifetime. delayCallEndToChatroom schedules the
     * delayed exit on it, and clearCallEndTimer cancels it when the end-of-call dim is tapped and
     * in onDestroy.
     */
    private var callEndTimer = Timer()

    /**
     * Inflated in onCreateView. Because it is lateinit, any view access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentVideoCallBinding

    /**
     * Created in initBottomSheet only when a context is available. showBottomSheet and
     * dismissBottomSheet assume that creation has already happened.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Obtained in onCreate through ViewModelProviders.of(this), so it is scoped to this fragment
     * and survives configuration changes.
     */
    private lateinit var mViewModel: LiveConnectCallViewModel

    /**
     * Replaced with a fresh Timer by each call to setControlDisplayTimer and cancelled through
     * releaseControlDisplayTimer.
     */
    private var controlDisplayTimer: Timer? = null

    /**
     * Starts as CAMERA. checkRotationInRemoteSurface updates it from the remote track type and
     * uses it to choose between FIT and FILL scaling.
     */
    private var currentVideoType = LiveConnectVideoTrackType.CAMERA

    /**
     * The floating button that shows the remote video while the page is paused. It is obtained
     * from LiveConnectUIManager in initFloatingSurfaceView and stays null if there was no context
     * then, which turns the ?. calls that use it into no-ops.
     */
    private var mFloatingRemoteSurfaceView: LiveConnectFloatingCallButton? = null

    /**
     * The in-page floating preview of the local camera. It is taken from the main binding in
     * initFloatingSurfaceView.
     */
    private var mFloatingLocalSurfaceView: LiveConnectLocalVideoFloatingView? = null

    /**
     * Set in onCreateView. If the core instance or its call manager is missing, that method throws
     * before this field is assigned.
     */
    private var audioController: LiveConnectAudioController? = null

    /**
     * A java.util.Observer added to the CallVideoMediaPlayer singleton by setupMaaiiMeVideo and
     * removed in removeObservers. When notified, it casts the observable to that player and points
     * it at the surface holder of lcBackgroundVideo, so it expects to be attached only to that
     * player.
     */
    private val mCallVideoObserver = Observer { observable, _ ->
        logger.i("LC#" + LiveConnectVideoCallFragment::class.java.simpleName, " set display acme video")
        (observable as LiveConnectCallController.CallVideoMediaPlayer).setDisplay(mBinding.lcBackgroundVideo.holder)
    }

    private fun startControlDisplayTimer() {

    }

    /**
     * Reads the inquiry flag and the call count on the calling thread, then does all tinting and
     * enabling on the main thread inside the view lifecycle scope. That scope cancels the work
     * once the view is destroyed. lcHandle is enabled and white only in CONNECTED or HOLD; in
     * every other state it is dimmed to lc_white_3 and disabled.
     */
    private fun checkAndSetTransferBtnEnableByCallState(callState: LiveConnectCallState) {
        val isInquiryCall = mViewModel.currentCallInfo?.isInquiryCall == true
        // Maps the raw handlingCallCount value to a status enum. The ringing branch below compares
        // that enum with HasActiveCall.
        val handlingCallCount = LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus.fromValue(
            mViewModel.handlingCallCount.value
        )

        // The state callback from the session listener can arrive off the main thread, so every
        // view write below is wrapped in withContext(Dispatchers.Main). viewLifecycleOwner itself
        // throws IllegalStateException if no view exists when this runs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                val bindingAdapter = LiveConnectBindingAdapter()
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

                // For an inquiry call the call state is ignored for these two buttons: pause is
                // always dimmed and disabled, while the hang-up group is red and always enabled.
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
                        // In a live or held call, both pause and the hang-up group are white and
                        // enabled.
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
                        LiveConnectCallState.DIALING,
                        LiveConnectCallState.INCOMING,
                        LiveConnectCallState.RINGBACK,
                        LiveConnectCallState.RINGING_BELL -> {
                            // In a ringing or dialing state, both buttons are dimmed and disabled
                            // only when another call is already active. Otherwise they keep
                            // whatever tint and enabled state they had before.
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
                            // Any other state, such as a terminated call, dims and disables both
                            // buttons.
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
     * A null session counts as local video disabled, so the floating preview is hidden.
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

    private fun clearCallEndTimer() {
        // cancel() drops any scheduled tasks, and purge() then removes those cancelled tasks from
        // the timer's queue.
        callEndTimer.cancel()
        callEndTimer.purge()
    }

    /**
     * The 3000 ms delay keeps the ended-call screen visible before moving on; the task runs on
     * the Timer's own thread and posts the navigation to the main thread.
     */
    private fun delayCallEndToChatroom() {
        logger.i("LC#" + LiveConnectVideoCallFragment::class.java.simpleName, "delayCallEndToChatroom ")
        // If the fragment has no activity by the time the task fires, runOnUiThread is never
        // reached and no navigation happens.
        callEndTimer.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    handleCallEndToChat()
                }
            }
        }, 3000)
    }

    private fun dismissBottomSheet() {
        // The isShowing check avoids dismissing a dialog that is not on screen.
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Registered on the current call session in initViewModel and unregistered in onDestroyView.
     * It reacts to state, video-track and link-quality events for that session.
     */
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
            // Stores the enum ordinal of the new state, so info.status holds the position of the
            // state in LiveConnectCallState rather than the enum itself.
            mViewModel.currentCallInfo?.let { info: LiveConnectCallInfo ->
                info.status = newState.ordinal
            }
            // Recheck button enable/disable
            checkAndSetTransferBtnEnableByCallState(newState)
        }

        // Runs on the UI thread and handles only CAMERA track events. The event is dropped when
        // the session's target address differs from the current contact's address; a null address
        // is compared as "". When it passes, the local preview and remote scale type are
        // rechecked, and the remote surface and its "video off" placeholder are swapped. The
        // placeholder becomes INVISIBLE rather than GONE, so it keeps its layout space.
        override fun onVideoStateChanged(callSession: LiveConnectCallSession,mediaType: LiveConnectVideoTrackType, isPeerEnabled: Boolean) {
            activity?.runOnUiThread {
                if (mediaType == LiveConnectVideoTrackType.CAMERA) {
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

                    checkLocalFloatingSurfaceView()
                    checkRotationInRemoteSurface()

                    mBinding.lcSurfaceRemoteView.visibility = if (isPeerEnabled) View.VISIBLE else View.GONE
                    mBinding.lcSurfaceRemoteEnableVideo.visibility = if (isPeerEnabled) View.INVISIBLE else View.VISIBLE
                    mBinding.ivVideoBackground.setImageResource(R.drawable.lc_call_ready_running)
                }
            }
        }

        // Either direction below LOW_VIDEO_QUALITY_THRESHOLD counts as low quality. For example,
        // uplink 2.0 with downlink 1.2 shows lcSignalBetter. The binding field is nullable, as
        // data binding generates for views that do not appear in every layout variant.
        override fun onVideoQualityChanged(callSession: LiveConnectCallSession, uplink: Double, downlink: Double) {
            activity?.runOnUiThread {
                val isVideoQualityLow =
                    (uplink < LOW_VIDEO_QUALITY_THRESHOLD || downlink < LOW_VIDEO_QUALITY_THRESHOLD)
                mBinding.lcSignalBetter?.visibility = if (isVideoQualityLow) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Filled from pageArgs in onCreate, or by extractArgsFromBundle. It stays null if neither
     * yields LiveConnectVideoCallArgs.
     */
    private var args: LiveConnectVideoCallArgs? = null

    companion object {
        /**
         * Both the uplink and downlink values in onVideoQualityChanged are compared against this
         * bound.
         */
        private const val LOW_VIDEO_QUALITY_THRESHOLD = 1.5

        private const val LC_SDK = "LC#"
    }

    /**
     * Chooses the remote scale type from the device orientation and the shape of the remote frame.
     * A frame counts as portrait only when width < height, so a square frame counts as landscape.
     * When the device and frame orientations match, camera video uses FILL and screen sharing uses
     * FIT; when they differ, FIT is used. For example, a portrait device with a 720x1280 camera
     * frame gives FILL, and the same device with a 1280x720 frame gives FIT. Nothing changes when
     * no frame info exists yet, or when the orientation is neither portrait nor landscape.
     */
    fun checkRotationInRemoteSurface() {
        val frameInfo : LiveConnectFrameInfo? = mViewModel.currentCallSession?.getRemoteVideoTrackFrameInfo(null)
        if(frameInfo != null) {
            val screenPortrait = frameInfo.width < frameInfo.height
            // A null track type keeps the previous value of currentVideoType.
            mViewModel.currentCallSession?.getRemoteVideoTrackType(null)?.let {
                currentVideoType = it
            }

            val currentOrientation = resources.configuration.orientation

            logger.i("LC#" + LiveConnectVideoCallFragment::class.java.simpleName,
                    "checkRotationInRemoteSurface orientation = ${currentOrientation}, remotePortrait = ${screenPortrait} " +
                    ", screen type = ${currentVideoType}" +
                    ", FrameInfo.width = ${frameInfo.width}" +
                    ", FrameInfo.height = ${frameInfo.height}")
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

    /**
     * Receives the status queued by showButtonGroup through addDeferredCallback and swaps the
     * child fragment for INCOMING or CONTROL. A null status or any other value is ignored.
     */
    private val showButtonGroupListener =
        object : DeferredCommitListener<LiveConnectCallFragment.ButtonGroupStatus>() {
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
     * Overwrites args only when the bundle parses. If a bundle exists but yields no args, an error
     * is logged. If there is no bundle at all, nothing happens.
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

    /**
     * Created in initTransferBottomSheet. showTransferBottomSheet and dismissTransferBottomSheet
     * assume it already exists.
     */
    private lateinit var transferBottomSheetDialog: BottomSheetDialog

    // region Observable Event Handlers
    /**
     * Called when the [LiveConnectCallState] has changed.
     */
    private fun handleCallStateChange(callState: LiveConnectCallState?) {
        getLogger().i(
            "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
            "video call handleCallStateChange state = $callState "
        )

        val callInfo = mViewModel.currentCallInfo

        // Without call info there is nothing to show, so the page pops itself off the back stack
        // and skips all the UI updates below.
        if (callInfo == null) {
            getLogger().w(
                "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
                "Got callState=$callState but callInfo is null"
            )
            fragmentManager?.popBackStack()
            return
        }

        // ESTABLISHED attaches the background video, TERMINATED starts the 3000 ms exit timer,
        // TALKING and ANSWERING stop the background video, and REMOTE_HELD turns the camera off
        // and presents the CALL page. The three updates after this block run for every state,
        // including null.
        when (callState) {
            LiveConnectCallState.ESTABLISHED -> {
                setupMaaiiMeVideo()
            }
            LiveConnectCallState.TERMINATED -> {
                delayCallEndToChatroom()
            }
            LiveConnectCallState.TALKING,
            LiveConnectCallState.ANSWERING,
            -> {
                stopBackgroundVideo()
            }
            LiveConnectCallState.REMOTE_HELD -> {
                mViewModel.setCamera(false)
                LiveConnectUIManager.navigator.closeAndPresentPage(Page.CALL)
            }
            else -> {
                // Do nothing
            }
        }

        // Show or hide call buttons
        updateCallButtonGroup(callState = callState, callInfo = callInfo)

        // Show or hide bottom sheet fragment
        updateBottomSheet(
            state = callState,
            isRecording = mViewModel.currentCallSession?.isRecording == true
        )

        // Show toast
        showToast(
            state = callState,
            isRecording = mViewModel.currentCallSession?.isRecording == true
        )
    }

    /**
     * The sink is removed from the session and the view hidden only when the floating view has a
     * surface. release() is called either way. This runs from onPause and whenever the camera
     * LiveData turns false.
     */
    private fun hideLocalFloatingSurfaceView() {
        getLogger().i(
            "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
            "hideLocalFloatingSurfaceView"
        )
        mFloatingLocalSurfaceView?.let {
            it.dataBinding?.lcSurfaceView?.let { view ->
                mViewModel.currentCallSession?.removeLocalVideoSink(view)
                it.visibility = View.GONE
            }
        }
        mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.release()
    }

    /**
     * Turns the local camera on through the view model. initViewModel calls it when the page args
     * say the call includes video.
     */
    private fun enableLocalTrack() {
        getLogger().i(
            "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
            "enableLocalTrack  setCamera"
        )
        mViewModel.setCamera(true)
    }

    /**
     * Gives 1.0 for an enabled control and 0.4 for a disabled one. updateBottomSheet uses it for
     * the record row.
     */
    internal fun getBtnAlpha(enable: Boolean): Float {
        return if (enable) 1.0f else 0.4f
    }

    /**
     * Finds the CallData for the current room and returns silently when there is no room id or no
     * entry for it. The chat room is opened when the call was outgoing (isIncoming is false, not
     * null) or ended with HANGUP. For example, an incoming call that ended with any other result
     * only navigates back.
     */
    private fun handleCallEndToChat() {
        val navigator = LiveConnectUIManager.navigator
        val callData =
            mViewModel.currentCallInfo?.roomId?.let { mViewModel.callDataMap[it] } ?: return
        val toChat = callData.callInfo.value?.isIncoming == false ||
            callData.callResult == LiveConnectCallResult.HANGUP
        getLogger().i("LC#${Navigator::class.java.simpleName}", "toChat=$toChat")

        if (toChat) {
            // The flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named
            // after ChatRoomFragment is popped along with everything above it.
            fragmentManager?.popBackStack(ChatRoomFragment::class.simpleName, 1)
            // showChatroom returns as soon as its coroutine is launched, so navigator.back() below
            // does not wait for the chat room to open.
            showChatroom(callData)

            activity?.let {
                it.runOnUiThread {
                    navigator.back()
                }
            }
        } else {
            LiveConnectUIManager.navigator.back()
        }
    }

    private fun dismissTransferBottomSheet() {
        // Guarded by isShowing, in the same way as dismissBottomSheet.
        if (transferBottomSheetDialog.isShowing) {
            transferBottomSheetDialog.dismiss()
        }
    }

    /**
     * Inquiry calls read isInquiryCallRecordingEnable, off-net calls return false, and all other
     * calls read isInternalCallRecordingEnable. That includes the case where no CallData is found,
     * because every check then sees null. The chosen LiveData counts as enabled only when its
     * value is exactly true, so a value that has not been set yet gives false.
     */
    private fun getRecordingFeatureEnableByCallType(): Boolean {
        // check callType isOnneNet or inquiry , filter if offnet , if is onnet , check up control return
        val callInfo = mViewModel.callDataMap[mViewModel.currentCallInfo?.roomId]

        val recordingEnable = if (callInfo?.callInfo?.value?.isInquiryCall == true) {
            getLogger().i(
                "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
                "getRecordingEnableByCallType is inquiry call "
            )
            UpgradeManager.isInquiryCallRecordingEnable
        } else if (callInfo?.callInfo?.value?.isOffNet == true) {
            return false
        } else if (callInfo?.callInfo?.value?.isInquiryCall == true) {
            return false
        } else {
            getLogger().i(
                "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
                "getRecordingEnableByCallType is internal call "
            )
            UpgradeManager.isInternalCallRecordingEnable
        }

        return recordingEnable.value == true
    }

    // endregion

    // Log tag: "LC#" followed by the simple name of this class
    private fun logTag(): String {
        val clazz = LiveConnectVideoCallFragment::class.java
        val name = when {
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            LiveConnectVideoCallFragment::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

    /**
     * Detaches the floating remote surface from the session, hides the button, then releases the
     * renderer. onResume calls this so that remote video goes back to the full-screen surface.
     */
    private fun hideRemoteFloatingSurfaceView(){
        mFloatingRemoteSurfaceView?.dataBinding?.layoutFloatingVideoCallButton?.lcSurfaceView?.let {
            //unregister the floating surface from LiveConnectCallSession
            mViewModel.currentCallSession?.removeRemoteVideoSink(null, it)
            mFloatingRemoteSurfaceView?.hide()
        }
        mFloatingRemoteSurfaceView?.dataBinding?.layoutFloatingVideoCallButton?.lcSurfaceView?.release()
    }

    /**
     * Builds the "More" dialog with the transparent style and sets mBottomSheetBinding.root as its
     * content. It does nothing without a context, leaving bottomSheetDialog uninitialised.
     */
    private fun initBottomSheet(context: Context?) {
        if (context != null) {
            bottomSheetDialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)

            val tvRecord = mBottomSheetBinding.tvRecord
            // initRecordingButton runs on IO, and the observer is registered on Main afterwards.
            // From then on the shared isEnableToRecord LiveData switches the record row between
            // VISIBLE and GONE.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
                tvRecord.let {
                    LiveConnectCallViewModel.initRecordingButton(it)
                    withContext(Dispatchers.Main) {
                        LiveConnectCallViewModel.isEnableToRecord.observe(viewLifecycleOwner) { isShow ->
                            if (isShow) {
                                it.visibility = View.VISIBLE
                            } else {
                                it.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            with(mBottomSheetBinding.tvTransfer){
                //bottom sheet
                setOnClickListener {
                    // Posting false first closes the "More" sheet through the
                    // isBottomSheetDisplayed observer, so the two sheets are not stacked.
                    mViewModel.isBottomSheetDisplayed().postValue(false)
                    showTransferBottomSheet()
                }
            }

            with(mBottomSheetBinding.tvDenoise){
                //denoise button
                val isDeNoiseEnable: Boolean = LiveConnectCore.defaultInstance?.callManager?.isSupportDenoise?:false
                // The label names the action, not the current state. When denoise is currently on
                // it reads "disable", otherwise "enable".
                text = context.getText(if (com.m800.sdk.call.internal.impl.isDeNoiseEnable()) {
                    R.string.lc_call_denoise_disable
                } else {
                    R.string.lc_call_denoise_enable
                })

                // Visibility is set only when the call manager reports denoise support. Otherwise
                // the layout's own value applies, because GONE is never set here.
                if (isDeNoiseEnable) {
                    visibility = View.VISIBLE
                }

                setOnClickListener {
                    // Each tap flips the denoise setting and updates the label to match. For
                    // example, if denoise is on, a tap turns it off, the label changes to
                    // lc_call_denoise_enable, and the sheet closes.
                    val isEnable = com.m800.sdk.call.internal.impl.isDeNoiseEnable()
                    text = context.getText(
                        if (!isEnable) {
                            R.string.lc_call_denoise_disable
                        } else {
                            R.string.lc_call_denoise_enable
                        }
                    )
                    LiveConnectCore.defaultInstance?.settings?.isDeNoiseEnabled = !isEnable
                    bottomSheetDialog.dismiss()
                }
            }
            bottomSheetDialog.setContentView(mBottomSheetBinding.root)
        }
    }

    /**
     * Uses the CallData at index 0. Each emission of its callInfo sets the title, rebinds callInfo
     * and reloads the user data. The status, recording and recording-time LiveData are handed to
     * the binding directly, so the layout observes them itself.
     */
    private fun initCallInfoUI(){
        getLogger().i(logTag(), "showLiveConnectCallInfoFragment is Video Call ${mViewModel.currentCallSession?.isIncludeVideo} ")
        mBinding.lcTvTitle.isSelected = true
        mViewModel.getCallDataByIndex(0)?.let {callData ->
            callData.callInfo.observe(viewLifecycleOwner){
                mBinding.lcTvTitle.text = it?.title
                mBinding.callInfo = it
                loadUserData(it)
            }
            mBinding.status = callData.status
            mBinding.isRecording = callData.isRecording
            mBinding.recordingTime = callData.recordingTime
        }?:getLogger().e(logTag(), "onViewCreated, getCallDataByIndex got nul")
    }

    /**
     * Needs a context. Without one, neither floating view is set and their observers are not
     * registered. The mute state is mirrored onto the local preview, and the camera LiveData shows
     * or hides that preview.
     */
    private fun initFloatingSurfaceView(){
        context?.let {
            mFloatingRemoteSurfaceView = LiveConnectUIManager.getFloatingCallButton(it)
            mFloatingLocalSurfaceView = mBinding.lcLocalVideoFloating
            mFloatingRemoteSurfaceView?.setButtonMode(ButtonMode.VideoCallRemote)

            mViewModel.isMuteLiveData().observe(viewLifecycleOwner) { isMuteNow ->
                mFloatingLocalSurfaceView?.setMuteStatusUI(isMuteNow)
            }

            mViewModel.isCameraOpenLiveData().observe(viewLifecycleOwner){
                if(it){
                    showLocalFloatingSurfaceView()
                }else{
                    hideLocalFloatingSurfaceView()
                }
            }
        }
    }

    private fun initMinimizeUI(){
        mBinding.ibMinimize.setOnClickListener {
            // While the call is talking or held in any form, minimising opens the chat room and
            // the call continues. In any other state it simply navigates back.
            if (mViewModel.currentCallState.value?.let{state ->
                    state == LiveConnectCallState.TALKING
                    || state == LiveConnectCallState.HELD || state == LiveConnectCallState.FORCE_HELD
                            || state == LiveConnectCallState.REMOTE_HELD
                } == true){
                showChatroom(mViewModel.callDataMap[mViewModel.currentCallInfo?.roomId])

            } else {
                LiveConnectUIManager.navigator.back()
            }
        }

        // The badge is hidden when the count is 0 and shows the count otherwise.
        mViewModel.chatUnreadCount.observe(viewLifecycleOwner) { unreadCount ->
            mBinding.badgeCount.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
            mBinding.badgeCount.setCount(unreadCount)
        }
    }

    /**
     * The renderer must be initialised before the sink is attached, and the scale type can only be
     * computed once a frame exists. onResume calls this, and onPause undoes it with
     * releaseRemoteTrackSurfaceView.
     */
    private fun initRemoteVideoView(){
        mBinding.lcSurfaceRemoteView.init()

        setRemoteTrackSurfaceView()

        checkRotationInRemoteSurface()
    }

    private fun initSwitchCameraUI(){
        mBinding.ibSwitchCamera.setOnClickListener {
            mViewModel.switchCamera()
        }
    }

    /**
     * Inflated in onCreateView and used as the content of transferBottomSheetDialog.
     */
    private lateinit var mTransferBottomBinding: LcCallViewTransferBottomSheetDialogBinding

    /**
     * Added to UpgradeManager.upgradeBarUpgrades by setupCallUpgradeBarObserver and removed in
     * onDestroyView. It ignores the property id and re-reads isPremium on every change.
     */
    private val mUpgradeBarUpgradesCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Show the upgrade bar only to users without a premium plan.
            mBinding.upgradeLayout.visibility =
                if (UpgradeManager.isPremium.get()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Attended transfer dismisses the sheet and presents the target picker with WarmTransfer,
     * passing false as the inquiry flag and VIDEO_CALL as the page to return to. Blind transfer
     * shows a one-time warning until the preference flag is set; after that it goes straight to
     * the picker. The flag defaults to false, so the first tap always shows the warning.
     */
    private fun initTransferBottomSheet(context: Context?) {
        if (context != null) {
            transferBottomSheetDialog =
                BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)

            val root = mTransferBottomBinding.root

            val attendedTransferView: TextView = root.findViewById(R.id.tv_attended_transfer)
            val blindTransferView: TextView = root.findViewById(R.id.tv_blind_transfer)

            attendedTransferView.setOnClickListener {
                dismissTransferBottomSheet()
                LiveConnectUIManager.getNavigator().presentPage(
                    Page.CALL_TRANSFER_SELECT_TARGET, LiveConnectCallTransferPageArgs(
                        TransferAction.WarmTransfer, false,
                        Page.VIDEO_CALL
                    )
                )
            }

            blindTransferView.setOnClickListener {
                if (!getPersistentPreferences(context).getBoolean(
                        "preference_key_blind_transfer_first_dialog", false)) {
                    showFirstBlindTransferWarningDialog()
                } else {
                    navigationToBlindTransferSelectPage()
                }
            }

            transferBottomSheetDialog.setContentView(root)
        }
    }

    /**
     * The LiveData observers registered here fire only once the view lifecycle reaches STARTED,
     * which is after onViewCreated. By then the bottom sheets and floating views created later in
     * onViewCreated already exist. The session listener is registered only if a session exists at
     * this moment.
     */
    private fun initViewModel() {
        getLogger().i(
            "LC#" + LiveConnectVideoCallFragment::class.java.simpleName,
            "initViewModel mViewModel = $mViewModel "
        )

        if (args?.isIncludeVideo == true) {
            enableLocalTrack()
        }

        mBinding.viewModel = mViewModel

        mViewModel.currentCallState.observe(viewLifecycleOwner, { state ->
            handleCallStateChange(state)
        })

        mViewModel.currentCallSession?.registerListener(callSessionListener)

        mViewModel.isBottomSheetDisplayed.observe(viewLifecycleOwner, { show ->
            if (show) {
                showBottomSheet()
            } else {
                dismissBottomSheet()
            }
        })
    }

    /**
     * A state that is still null counts as ended, as do TERMINATED and DESTROYED.
     */
    private fun isInCallEnd(): Boolean {
        return mViewModel.currentCallState.value == null ||
                mViewModel.currentCallState.value == LiveConnectCallState.TERMINATED ||
                mViewModel.currentCallState.value == LiveConnectCallState.DESTROYED
    }

    /**
     * The work is launched on IO in the view lifecycle scope, so it is cancelled if the view is
     * destroyed first.
     */
    private fun loadUserData(callInfo: LiveConnectCallInfo) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadUserDataInBackground(this@LiveConnectVideoCallFragment, callInfo)
        }
    }

    private fun navigationToBlindTransferSelectPage() {
        // The transfer sheet is closed before the picker is presented. The inquiry flag falls back
        // to false when there is no call info.
        dismissTransferBottomSheet()

        LiveConnectUIManager.getNavigator().presentPage(
            Page.CALL_TRANSFER_SELECT_TARGET, LiveConnectCallTransferPageArgs(
                TransferAction.BlindTransfer,
                mViewModel.currentCallInfo?.isInquiryCall ?: false,
                Page.VIDEO_CALL
            )
        )
    }

    private fun openSpeaker() {
        mViewModel.setSpeaker(true)
    }

    /**
     * The field is left pointing at the cancelled Timer. setControlDisplayTimer replaces it before
     * the next schedule.
     */
    private fun releaseControlDisplayTimer() {
        controlDisplayTimer?.cancel()
        controlDisplayTimer?.purge()
    }

    private fun releaseRemoteTrackSurfaceView() {
        mViewModel.currentCallSession?.removeRemoteVideoSink(
            null, mBinding.lcSurfaceRemoteView)
        mBinding.lcSurfaceRemoteView.release()
    }

    /**
     * Removes the observers on the listed LiveData that are owned by the fragment itself, and
     * detaches mCallVideoObserver from the player singleton. onDestroyView calls this.
     */
    private fun removeObservers() {
        mViewModel.isMuteLiveData.removeObservers(this)
        mViewModel.isCameraOpenLiveData.removeObservers(this)
        mViewModel.handlingCallCount.removeObservers(this)
        mViewModel.chatUnreadCount.removeObservers(this)
        LiveConnectCallController.CallVideoMediaPlayer.getInstance().deleteObserver(mCallVideoObserver)
        mViewModel.isAudioRouteBottomSheetDisplayed.removeObservers(this)
        mViewModel.isTransferProcessingLiveData.removeObservers(this)
    }

    /**
     * Cancels and then recreates the timer, which restarts the 10-second countdown to hiding the
     * controls.
     */
    private fun resetControlDisplayTimer() {
        releaseControlDisplayTimer()
        setControlDisplayTimer()
    }

    private fun setControlDisplayTimer() {
        // A cancelled java.util.Timer rejects new tasks, so each schedule needs a new instance.
        controlDisplayTimer = Timer()
        // After 10000 ms, ControlDisplayTimerTask hides the call info and controls.
        controlDisplayTimer?.schedule(ControlDisplayTimerTask(), 10000L)
    }

    /**
     * Showing the loading overlay also hides the low-FPS notice. Hiding the overlay leaves that
     * notice as it is.
     */
    private fun setRecordingWarningVisibility(visible: Boolean) {
        if (visible) {
            mBinding.rlEventLoading.visibility = View.VISIBLE
            mBinding.rlFpsLowInfo.visibility = View.GONE
        } else {
            mBinding.rlEventLoading.visibility = View.GONE
        }
    }

    private fun setRemoteTrackSurfaceView() {
        // The coroutine runs on Main in a new scope that is not tied to the fragment's lifecycle,
        // so it is not cancelled with the view.
        CoroutineScope(Dispatchers.Main).launch {
            setRemoteTrackSurfaceViewInBackground(this@LiveConnectVideoCallFragment)
        }
    }

    /**
     * The upgrade dialog click is wired only when the user is not premium at setup time. The close
     * button always hides the bar.
     */
    private fun setupCallUpgradeBar() {
        if (!UpgradeManager.isPremium.get()) {
            mBinding.upgradeBar.root.setOnClickListener {
                context?.let {
                    UpgradeManager.showUpgradeDialog(it, Upgrade.FREE_CALL_TIME)
                }
            }
        }

        mBinding.upgradeBar.ivClose.setOnClickListener {
            mBinding.upgradeLayout.visibility = View.GONE
        }

        setupCallUpgradeBarObserver()
    }

    private fun setupCallUpgradeBarObserver() {
        val upgradeBarUpgrades = UpgradeManager.upgradeBarUpgrades
        upgradeBarUpgrades.addOnPropertyChangedCallback(mUpgradeBarUpgradesCallback)
    }

    private fun setupMaaiiMeVideo() {
        // Skipped when the fragment is not attached. Otherwise the observer starts receiving the
        // player's updates.
        if (!isAdded) {
            return
        }
        LiveConnectCallController.CallVideoMediaPlayer.getInstance().addObserver(mCallVideoObserver)
    }

    private fun showBottomSheet() {
        // Guarded by isShowing, so repeated true values do not show the dialog twice.
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }
    }

    private fun showButtonGroup(status: LiveConnectCallFragment.ButtonGroupStatus) {
        // The status is queued through addDeferredCallback rather than applied directly, and
        // showButtonGroupListener receives it later.
        addDeferredCallback(showButtonGroupListener, status)
    }

    private fun showChatroom(callData: LiveConnectCallViewModel.CallData): Job {
        // Launched on Dispatchers.Default in a new scope. The returned Job is the only way to
        // cancel it.
        return CoroutineScope(Dispatchers.Default).launch {
            showChatroomInBackground(this@LiveConnectVideoCallFragment, callData)
        }
    }

    private fun showControlButtonGroup() {
        switchButtonGroup(LiveConnectVideoCallButtonControlFragment())
    }

    /**
     * The renderer is initialised before its sink is added to the session; the button is then
     * shown. onPause calls this unless the call has ended.
     */
    private fun showRemoteFloatingSurfaceView() {
        mFloatingRemoteSurfaceView
                ?.dataBinding
                ?.layoutFloatingVideoCallButton
                ?.lcSurfaceView
                ?.run {
                    (this as M800SurfaceViewRenderer).init()
                }
        mFloatingRemoteSurfaceView
                ?.dataBinding
                ?.layoutFloatingVideoCallButton
                ?.lcSurfaceView
                ?.let {
                    mViewModel.currentCallSession?.addRemoteVideoSink(null, it as IM800VideoSink?)
                    mFloatingRemoteSurfaceView?.show()
                }
    }

    private fun showLocalFloatingSurfaceView() {
        // Nothing happens outside TALKING, so the preview never appears while the call is ringing
        // or held.
        if (mViewModel.currentCallState.value == LiveConnectCallState.TALKING) {
            logger.i("LC#${LiveConnectVideoCallFragment::class.java.simpleName}", "showLocalFloatingSurfaceView")

            mFloatingLocalSurfaceView
                    ?.dataBinding
                    ?.run {
                        (this.lcSurfaceView as M800SurfaceViewRenderer?)?.run {
                            init()
                        }
                    }

            mFloatingLocalSurfaceView
                    ?.dataBinding
                    ?.run {
                        this.lcSurfaceView
                                ?.let {
                                    mViewModel.currentCallSession?.addLocalVideoSink(it as IM800VideoSink?)
                                    mFloatingLocalSurfaceView?.visibility = View.VISIBLE
                                    // setZOrderMediaOverlay(true) places this SurfaceView above
                                    // the full-screen remote SurfaceView while keeping it below
                                    // the window.
                                    mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.surfaceView?.setZOrderMediaOverlay(
                                            true
                                    )
                                }
                    }
        }
    }

    /**
     * A toast appears only for a recorded call that reaches TERMINATED. It is skipped when
     * talkingTime is exactly 0L, so a null session or null talkingTime still shows the "recording
     * saved" toast.
     */
    private fun showToast(state: LiveConnectCallState?, isRecording: Boolean) {
        if (!isRecording) return

        when (state) {
            LiveConnectCallState.TERMINATED -> {
                if (mViewModel.currentCallSession?.talkingTime == 0L) {
                    return
                }

                context?.also {
                    LiveConnectToast.makeText(
                            it,
                            R.string.lc_call_noti_recordingSaved,
                            R.drawable.call_recording,
                            R.color.black,
                            Toast.LENGTH_SHORT
                    )?.let { toast -> toast.show() }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun switchCallEndDim(isEnd: Boolean) {
        mBinding.lcCallEndDim.visibility = if (isEnd) View.VISIBLE else View.GONE
        // A null call count is treated as 0. For example, with one call left, tapping the dim
        // cancels the 3000 ms timer and leaves at once; with two calls, the dim has no click
        // listener.
        val clickListener = if (isEnd && (mViewModel.handlingCallCount.value ?: 0) <= 1) {
            View.OnClickListener {
                clearCallEndTimer()
                handleCallEndToChat()
            }
        } else {
            null
        }
        // mask消失，不允许触发其他逻辑; mask显示，且有两路通话，不允许触发本逻辑
        mBinding.lcCallEndDim.setOnClickListener(clickListener)
    }

    private fun showTransferBottomSheet() {
        // Guarded by isShowing, like showBottomSheet.
        if (!transferBottomSheetDialog.isShowing) {
            transferBottomSheetDialog.show()
        }
    }

    /**
     * Replaces whatever is in lc_call_button_group, and executePendingTransactions applies the
     * change immediately. When the state is already saved, the switch is skipped and the previous
     * group stays.
     */
    private fun switchButtonGroup(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        if (!fragmentManager.isStateSaved) { //avoid IllegalStateException when the fragment is being transit, or being killed
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.lc_call_button_group, fragment)
                    .commit()
            fragmentManager.executePendingTransactions()
        }
    }

    private fun showIncomingButtonGroup() {
        switchButtonGroup(LiveConnectVideoCallButtonIncomingFragment())
    }

    /**
     * Clearing the player's display first detaches it from the surface, and the view is then
     * hidden.
     */
    private fun stopBackgroundVideo() {
        logger.i("LC#${LiveConnectVideoCallFragment::class.java.simpleName}", "stopBackgroundVideo ")
        LiveConnectCallController.CallVideoMediaPlayer.getInstance().setDisplay(null)
        mBinding.lcBackgroundVideo.visibility = View.GONE
    }

    /**
     * The flag is written as soon as the dialog is shown, so even Cancel counts as having seen it,
     * and the next blind-transfer tap goes straight to the picker.
     */
    private fun showFirstBlindTransferWarningDialog() {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                    .setTitle(R.string.lc_call_transfer_blind_title)
                    .setMessage(R.string.lc_blind_transfer_firsttime)
                    .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                        // Navigation to blind transfer select page
                        navigationToBlindTransferSelectPage()
                    }
                    .setNegativeButton(R.string.lc_common_text_cancel, null)
                    .show()

            // Update the flag of first blind transfer warning dialog
            val preferences = it.getPersistentPreferences()
            preferences.edit().putBoolean("preference_key_blind_transfer_first_dialog", true).apply()
        }
    }

    /**
     * Update "More" bottom sheet
     */
    private fun updateBottomSheet(state: LiveConnectCallState?, isRecording: Boolean) {
        // In TALKING, the record row is disabled with the "recorded" text when recording is on,
        // and enabled with "record video" otherwise. In ESTABLISHED it is disabled. TERMINATED
        // closes the sheet by posting false. Other states leave the row as it is. For every
        // non-null state, the transfer and hold buttons are then rechecked.
        when (state) {
            LiveConnectCallState.TALKING -> mBottomSheetBinding.tvRecord.apply {
                if (isRecording) {
                    isEnabled = false
                    alpha = getBtnAlpha(false)
                    text = this@LiveConnectVideoCallFragment.context?.getString(R.string.lc_this_call_is_recorded)
                } else {
                    isEnabled = true
                    alpha = getBtnAlpha(true)
                    text = this@LiveConnectVideoCallFragment.context?.getString(R.string.lc_record_video)
                }
            }
            LiveConnectCallState.ESTABLISHED -> {
                mBottomSheetBinding.tvRecord.apply {
                    isEnabled = false
                    alpha = getBtnAlpha(false)
                    text = this@LiveConnectVideoCallFragment.context?.getString(R.string.lc_record_video)
                }
            }
            LiveConnectCallState.TERMINATED -> mViewModel.isBottomSheetDisplayed.postValue(false)
        }
        state?.let { checkAndSetTransferBtnEnableByCallState(it) }
    }

    /**
     * Update the call button group
     */
    private fun updateCallButtonGroup(callState: LiveConnectCallState?, callInfo: LiveConnectCallInfo?) {
        // Log tag is the class's simple name (the enclosing class's for a companion)
        val loggerClass = LiveConnectVideoCallFragment::class.java
        val tag = when {
            loggerClass.isAnonymousClass -> loggerClass.name.let {
                it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
            }
            LiveConnectVideoCallFragment::class.isCompanion -> loggerClass.enclosingClass?.simpleName
            else -> loggerClass.simpleName
        }
        logger.i("LC#$tag", "updateCallButtonGroup, currentCallState=$callState, callInfo=$callInfo")
        // Does nothing without call info. Before the call connects (state null, CREATED or
        // ESTABLISHED), incoming calls get the INCOMING group and outgoing calls get CONTROL;
        // every later state gets CONTROL. The end-of-call dim appears only for DESTROYED, not for
        // TERMINATED.
        callInfo?.let {
            val isIncoming = it.isIncoming
            mBinding.ibMinimize.setImageResource(R.drawable.ic_chat)
            showButtonGroup(
                if (callState == null || callState == LiveConnectCallState.CREATED || callState == LiveConnectCallState.ESTABLISHED) {
                    if (isIncoming)
                        LiveConnectCallFragment.ButtonGroupStatus.INCOMING
                    else // For outgoing call
                        LiveConnectCallFragment.ButtonGroupStatus.CONTROL
                } else {
                    // During call
                    LiveConnectCallFragment.ButtonGroupStatus.CONTROL
                }
            )
            switchCallEndDim(callState == LiveConnectCallState.DESTROYED)
        }
    }

    /**
     * Update video view visibility for video call
     */
    private fun updateRemoteViewLayout(enabled: Boolean) {
        mBinding.lcSurfaceRemoteView.visibility = if (enabled) View.VISIBLE else View.GONE
        mBinding.ivDefaultRemoteView.visibility = if (enabled) View.GONE else View.VISIBLE
        mBinding.progressbar.visibility = View.GONE
        mBinding.rlFpsLowInfo.visibility = View.GONE
    }

    override fun getPage(): Page = Page.VIDEO_CALL

    override fun getColorMode(): ColorMode = ColorMode.DARK

    lateinit var mBottomSheetBinding: LcVideoCallViewMoreBottomSheetDialogBinding

    /**
     * On this page the passcode hook closes any open passcode dialog instead of showing one.
     */
    override fun handleShowPassCodeDialog() {
        PassCodeManager.getInstance()?.dismissPassCodeDialog()

    }

    /**
     * After a rotation, the local preview's layout parameters are recalculated and the remote
     * scale type is chosen again for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.run {
            mFloatingLocalSurfaceView?.setVideoViewParams()
            checkRotationInRemoteSurface()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.i(TAG, "onCreate")
        // The safe cast leaves args null when the page args are of another type.
        args = pageArgs as? LiveConnectVideoCallArgs
        mViewModel = ViewModelProviders.of(this).get(LiveConnectCallViewModel::class.java)
        // init runs on every onCreate, including after a configuration change, even though the
        // view model instance itself is kept.
        mViewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The proximity sensor is switched off before the base class builds its view.
        setProximitySensorEnable(false)
        super.onCreateView(inflater, container, savedInstanceState)
        logger.i(TAG, "onCreateView")
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED//allow screen rotation
        // Throws LiveConnectUiKitException when the core or its call manager is missing, so the
        // page cannot be built without them.
        audioController = LiveConnectCore.defaultInstance?.callManager?.audioController ?: throw LiveConnectUiKitException("M800Core is not initialized")
        mBinding = FragmentVideoCallBinding.inflate(inflater, container, false)
        // The fragment, not the view lifecycle, is set as the binding lifecycle owner.
        mBinding.lifecycleOwner = this
        // Both sheet bindings are inflated without being attached to the container; their roots
        // become dialog content later.
        mBottomSheetBinding = LcVideoCallViewMoreBottomSheetDialogBinding.inflate(inflater, container, false)
        mBottomSheetBinding.lifecycleOwner = this
        mTransferBottomBinding =
            LcCallViewTransferBottomSheetDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.i(TAG, "onDestroy")
        // Cancelling here stops a pending end-of-call task from navigating after the fragment is
        // gone.
        clearCallEndTimer()
        // The screen goes back to portrait once the video page is destroyed.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Undoes what onViewCreated set up: the control timer, the upgrade callback, the "More" sheet,
     * the session listener and the LiveData observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logger.i(TAG, "onDestroyView ")
        releaseControlDisplayTimer()
        UpgradeManager.getUpgradeBarUpgrades().removeOnPropertyChangedCallback(
            mUpgradeBarUpgradesCallback
        );
        dismissBottomSheet()
        mViewModel.currentCallSession?.unregisterListener(callSessionListener);
        removeObservers()
    }

    /**
     * A tester bot always gets GONE. When the billing flag is not true, the button is VISIBLE
     * without further checks. Otherwise both the role permission and the feature flag must hold.
     * For example, billing on, permission granted and an off-net call gives GONE.
     */
    suspend fun getRecordBtnVisibility() : Int {
        val isBillingRecordEnable = UpgradeManager.isVideoCallRecordingBillingEnable.value ==true
        logger.i(TAG, "getRecordBtnVisibility isBillingRecordEnable = $isBillingRecordEnable ")

        if(mViewModel.isCallTesterBot()){
            return View.GONE
        }

        if(isBillingRecordEnable == false){
            return View.VISIBLE
        }

        // check record role permission
        val isRecordRolePermissionEnable = RolePermissionManagerImpl.getInstance(context)?.checkIsPermissionEnable(LiveConnectPermission.CALL_RECORDING) ?: false

        // check record feature permission
        val isRecordFeatureEnable = getRecordingFeatureEnableByCallType()
        logger.i(TAG, "getRecordBtnVisibility isRecordRolePermissionEnable = $isRecordRolePermissionEnable , isRecordFeatureEnable = $isRecordFeatureEnable ")

        if(!isRecordRolePermissionEnable || !isRecordFeatureEnable){
            return View.GONE
        }

        return View.VISIBLE
    }

    override fun onPause() {
        logger.i(LC_SDK + this::class.java.simpleName, "onPause")

        // Remote video is handed to the floating button only while the call is still going; after
        // the call ends, nothing is shown.
        if (!isInCallEnd()) {
            showRemoteFloatingSurfaceView()
        }

        // Both page surfaces are detached and released before super.onPause.
        hideLocalFloatingSurfaceView()
        releaseRemoteTrackSurfaceView()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        logger.i(LC_SDK + this::class.java.simpleName, "onResume")

        // The reverse of onPause: the full-screen remote surface is rebuilt, the floating button
        // is hidden, and the local preview is rechecked.
        initRemoteVideoView()
        hideRemoteFloatingSurfaceView()
        checkLocalFloatingSurfaceView()

        if (mViewModel.isCameraOpenLiveData().value == true) {
            // If the camera LiveData says the camera is open but the session reports its camera
            // track disabled, setCamera(true) turns it back on.
            val cameraSwitchDisable = mViewModel.currentCallSession?.isVideoTrackCameraDisable() == true

            if (cameraSwitchDisable) {
                mViewModel.setCamera(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is bound first; the later steps need the bindings from onCreateView and
        // the sheets built here.
        initViewModel()
        initBottomSheet(context)
        initTransferBottomSheet(context)
        initFloatingSurfaceView()
        initSwitchCameraUI()
        initMinimizeUI()
        initCallInfoUI()
        setupCallUpgradeBar()
        context?.let {
            initAudioRouteBottomSheet(it)
        }

        mViewModel.isAudioRouteBottomSheetDisplayed().observe(viewLifecycleOwner) {
            // Only true is acted on here; this observer never dismisses the audio-route sheet.
            if (it) {
                showAudioRouteBottomSheet()
            }
        }

        mViewModel.isTransferProcessingLiveData().observe(viewLifecycleOwner) {
            logger.i(LC_SDK + this::class.java.simpleName,  "isTransferProcessingLiveData show = $it ")
            // While a transfer is in progress, the loading overlay covers the page.
            mBinding.rlEventLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns null without a context. The room is fetched and awaited, and the other side's staff
     * contact is read from it. A forwarded call with a room gets args built from that contact and
     * the room's type. A forwarded call without a room is logged and falls through to the general
     * args. In the general args, the title falls back to callInfo.title when the contact has no
     * name, and the avatar and subtitle come from callInfo. eId is passed as the serviceId field.
     */
    private suspend fun prepareChatRoomPageArgs(
        callInfo: LiveConnectCallInfo,
        eId: String?
    ): LiveConnectChatRoomPageArgs? {
        val context = context ?: return null
        val serviceId = getCurrentServiceId(context)
        // Fetch the call's room in the background and wait for it
        val room = deferize {
            LiveConnectCore.getDefaultInstance()?.roomManager?.getRoom(serviceId, callInfo.roomId)
        }.await()

        val staffContact = room?.let {
            getOtherSideStaffContactFromRoom(
                context = context,
                room = it,
                currentMobileUserId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            )
        }

        var title = getUserNameFromContact(staffContact)
        val firstName = staffContact?.firstName ?: ""
        val lastName = staffContact?.lastName ?: ""
        if (callInfo.isCallForwarded) {
            logger.i(LC_SDK + this::class.java.simpleName,  "prepareChatRoomPageArgs, isCallForwarded")
            if (room != null) {
                return LiveConnectChatRoomPageArgs(
                    roomId = callInfo.roomId,
                    room = room,
                    serviceId = eId,
                    userName = title,
                    roomFirstName = firstName,
                    roomLastName = lastName,
                    subTitle = null,
                    avatarURLString = staffContact?.icon,
                    isNoNameToUseInAvatar = isUserNoName(staffContact),
                    roomType = room.type,
                    isMissedMessageHintEnable = room.activeInquiry,
                    isCaseClosedMessageEnable = true,
                    source = M800AnalyticsParam.McSource.CALL_VIEW.value,
                )
            } else {
                logger.w(LC_SDK + this::class.java.simpleName,  "prepareChatRoomPageArgs, room is null")
            }
        }

        if (title.isEmpty()) {
            title = callInfo.title
        }

        val chatRoomPageArgs = LiveConnectChatRoomPageArgs(
            roomId = callInfo.roomId,
            room = room,
            serviceId = eId,
            userName = title,
            roomFirstName = firstName,
            roomLastName = lastName,
            avatarURLString = callInfo.avatarUrl,
            subTitle = callInfo.subTitle,
            isNoNameToUseInAvatar = callInfo.noNameToUseInAvatar,
            roomType = room?.type,
            isMissedMessageHintEnable = room?.activeInquiry,
            isCaseClosedMessageEnable = true,
        )

        return chatRoomPageArgs
    }

    /**
     * Runs on the Timer thread and hops to Main. It hides the call info and sets the control
     * layout to INVISIBLE, keeping its space, only when no transfer, "More" or upgrade sheet is
     * showing. The upgrade LiveData is read with !!, so it must hold a value when the task fires.
     */
    inner class ControlDisplayTimerTask : TimerTask() {

        override fun run() {
            logger.i(LC_SDK + this::class.java.simpleName,  "ControlDisplayTimerTask invoke ")
            CoroutineScope(Dispatchers.Main).launch {
                if (!isTransferringBottomSheetShow &&
                    !isBottomSheetShow &&
                    !isUpgradeBottomSheetDisplayLiveData.value!!) {
                    mBinding.callInfoContainer.root.visibility = View.GONE
                    mBinding.callControlLayout.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Does nothing for null call info. The status visibility is GONE only when the session reports
     * remote video enabled, so it is VISIBLE with no session. The contact lookup is
     * callback-based, so deferize turns it into an awaited value, with an empty eId when the call
     * info has none. The result is then passed to showUserData on Main.
     */
    private fun loadUserData(
        scope: CoroutineScope,
        callInfo: LiveConnectCallInfo?
    ) {
        scope.launch {
            logger.i(this.tag, "loadUserData ")
            if (callInfo == null) return@launch
            val eId =
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            var roomType =
                getRoomType(callInfo.roomId)
            var titleText = callInfo.title ?: ""
            var subtitleText = ""
            var toolbarStatusVisibility =
                if (mViewModel.currentCallSession?.isRemoteVideoEnabled(null) == true) View.GONE else View.VISIBLE
            var contact: LiveConnectContact? = deferize<LiveConnectContact?> {
                ContactUtils.getContact(getCurrentServiceId(context), callInfo.eId ?: "") {
                    complete(it)
                }
            }.await()
            withContext(Dispatchers.Main) {
                showUserData(
                    contact,
                    roomType,
                    toolbarStatusVisibility,
                    titleText,
                    subtitleText
                )
            }
        }
    }

    /**
     * Differs from the other overload by its parameters and returns only the room. An error from
     * RoomRepository is logged, and complete is still called with whatever room came back, so the
     * result can be null.
     */
    private suspend fun prepareChatRoomPageArgs(
        serviceId: String,
        callInfo: LiveConnectCallInfo
    ): LiveConnectRoom? {
        val room = deferize<LiveConnectRoom?> {
            RoomRepository.getRoom(serviceId, callInfo.roomId, true) { room, throwable ->
                throwable?.let {
                    logger.errorException(
                        tag,
                        "prepareChatRoomPageArgs, getRoom error",
                        it
                    )
                }
                complete(room)
            }
        }.await()
        return room
    }

    private fun showUserData(
        contact: LiveConnectContact?,
        roomType: Any?,
        toolbarStatusVisibility: Int,
        titleText: String,
        subtitleText: String
    ) {

    }

    fun updateUI(upgrades: List<Upgrade>) {

    }
}
