package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigator
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.call.LiveConnectCallResult
import com.m800.sdk.core.call.LiveConnectCallState

class LiveConnectVideoCallFragment : LiveConnectOrientationFragment() {

    private var mFloatingLocalSurfaceView: LiveConnectLocalVideoFloatingView? = null
    internal lateinit var mViewModel: LiveConnectCallViewModel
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

        // Without call info no UI below can be built, so the screen pops itself and returns before
        // any button, sheet or toast update.
        val callInfo = mViewModel.currentCallInfo

        if (callInfo == null) {
            getLogger().w(
                "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
                "Got callState=$callState but callInfo is null"
            )
            fragmentManager?.popBackStack()
            return
        }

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
            // A remote hold turns the local camera off and hands the screen over to the CALL page.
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

    private fun hideLocalFloatingSurfaceView() {
        getLogger().i(
            "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
            "hideLocalFloatingSurfaceView"
        )
        mFloatingLocalSurfaceView?.let {
            // The surface is detached from the call session before it is hidden, so no frames are
            // sent to a hidden view.
            it.dataBinding?.lcSurfaceView?.let { view ->
                mViewModel.currentCallSession?.removeLocalVideoSink(view)
                it.visibility = View.GONE
            }
        }
        // The surface is released even when the floating view exists without a binding.
        mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.release()
    }

    private fun enableLocalTrack() {
        getLogger().i(
            "LC#${LiveConnectVideoCallFragment::class.java.simpleName}",
            "enableLocalTrack  setCamera"
        )
        mViewModel.setCamera(true)
    }

    internal fun getBtnAlpha(enable: Boolean): Float {
        // Disabled buttons stay visible at 40% opacity instead of being hidden.
        return if (enable) 1.0f else 0.4f
    }

    private fun handleCallEndToChat() {
        val navigator = LiveConnectUIManager.navigator
        // Returns without navigating when there is no room id or no call data stored for that
        // room.
        val callData =
            mViewModel.currentCallInfo?.roomId?.let { mViewModel.callDataMap[it] } ?: return
        // Go to the chat room for any outgoing call, or for an incoming call that ended by
        // hang-up; other incoming calls just navigate back.
        val toChat = callData.callInfo.value?.isIncoming == false ||
            callData.callResult == LiveConnectCallResult.HANGUP
        getLogger().i("LC#${Navigator::class.java.simpleName}", "toChat=$toChat")

        if (toChat) {
            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the ChatRoomFragment entry and everything
            // above it are removed before the chat room is shown again.
            fragmentManager?.popBackStack(ChatRoomFragment::class.simpleName, 1)
            showChatroom(callData)

            activity?.let {
                // The back navigation is posted to the UI thread after the chat room is shown;
                // with no activity attached it is skipped.
                it.runOnUiThread {
                    navigator.back()
                }
            }
        } else {
            LiveConnectUIManager.navigator.back()
        }
    }

    private fun dismissTransferBottomSheet() {
        // Dismissal happens only while the dialog is showing; the lateinit dialog must be assigned
        // before this runs, or an exception is thrown.
        if (transferBottomSheetDialog.isShowing) {
            transferBottomSheetDialog.dismiss()
        }
    }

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
            // Off-net calls never allow recording, whatever the upgrade flags say.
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

        // A null flag value counts as disabled, as does false.
        return recordingEnable.value == true
    }
    // endregion
}
