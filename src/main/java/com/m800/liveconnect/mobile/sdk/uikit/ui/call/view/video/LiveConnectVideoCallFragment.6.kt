package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVideoCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectFloatingCallButton
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.ui.M800SurfaceViewRenderer
import com.m800.sdk.core.call.LiveConnectCallState

// This file is part 5 of 8 of the video call fragment class. It covers the
// floating local and remote video views, the blind transfer warning and sheet,
// the button group switching, and the call-end dimming.
// Members used here that are declared in other parts of the class:
//   private fun clearCallEndTimer()
//   private fun handleCallEndToChat()
//   private fun navigationToBlindTransferSelectPage()
class LiveConnectVideoCallFragment : LiveConnectOrientationFragment() {

    companion object

    internal lateinit var mViewModel: LiveConnectCallViewModel
    internal lateinit var mBinding: FragmentVideoCallBinding
    private var mFloatingLocalSurfaceView: LiveConnectLocalVideoFloatingView? = null
    private var mFloatingRemoteSurfaceView: LiveConnectFloatingCallButton? = null
    private lateinit var transferBottomSheetDialog: BottomSheetDialog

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
                    // The null first argument is passed as the stream key for the remote sink; the
                    // view is shown only after it is registered.
                    mViewModel.currentCallSession?.addRemoteVideoSink(null, it as IM800VideoSink?)
                    mFloatingRemoteSurfaceView?.show()
                }
    }

    private fun showLocalFloatingSurfaceView() {
        // The local preview is only attached while the call is TALKING; in any other state nothing
        // is initialised or shown.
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
                                    // Puts the local preview surface above the other video surface
                                    // in the same window, so it is not drawn underneath it.
                                    mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.surfaceView?.setZOrderMediaOverlay(
                                            true
                                    )
                                }
                    }
        }
    }

    private fun showToast(state: LiveConnectCallState?, isRecording: Boolean) {
        // The saved-recording toast appears only for recorded calls that reach TERMINATED.
        if (!isRecording) return

        when (state) {
            LiveConnectCallState.TERMINATED -> {
                // A talking time of 0 means the call was never answered, so no recording is
                // reported as saved.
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
        // The tap-to-leave listener is set only when the call has ended and at most one call is
        // being handled; a null count counts as 0. With two calls, the mask stays visible but taps
        // do nothing.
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
        // Avoids calling show() on a sheet that is already showing when this is triggered more
        // than once.
        if (!transferBottomSheetDialog.isShowing) {
            transferBottomSheetDialog.show()
        }
    }

    private fun switchButtonGroup(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        // isStateSaved is true after onSaveInstanceState; committing then would throw
        // IllegalStateException, so the swap is skipped and the current button group stays.
        if (!fragmentManager.isStateSaved) { //avoid IllegalStateException when the fragment is being transit, or being killed
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.lc_call_button_group, fragment)
                    .commit()
            // Runs the replace at once so the new button group is attached before the caller
            // continues, instead of on a later main-loop pass.
            fragmentManager.executePendingTransactions()
        }
    }

    private fun showIncomingButtonGroup() {
        switchButtonGroup(LiveConnectVideoCallButtonIncomingFragment())
    }

    private fun stopBackgroundVideo() {
        logger.i("LC#${LiveConnectVideoCallFragment::class.java.simpleName}", "stopBackgroundVideo ")
        // Unbinds the shared player from this fragment's surface before hiding it, so it no longer
        // draws into a gone view.
        LiveConnectCallController.CallVideoMediaPlayer.getInstance().setDisplay(null)
        mBinding.lcBackgroundVideo.visibility = View.GONE
    }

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
            // The flag is written as soon as the dialog is shown, whichever button is pressed, so
            // this warning appears once per install.
            preferences.edit().putBoolean("preference_key_blind_transfer_first_dialog", true).apply()
        }
    }

}
