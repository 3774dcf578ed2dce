package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVideoCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallViewMoreBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.ButtonMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectFloatingCallButton
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.call.LiveConnectCallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveConnectVideoCallFragment : LiveConnectOrientationFragment() {

    private lateinit var mBottomSheetBinding: LcVideoCallViewMoreBottomSheetDialogBinding
    private lateinit var mViewModel:LiveConnectCallViewModel
    private lateinit var bottomSheetDialog : BottomSheetDialog
    private lateinit var mBinding : FragmentVideoCallBinding
    private var mFloatingLocalSurfaceView:LiveConnectLocalVideoFloatingView? = null
    private var mFloatingRemoteSurfaceView: LiveConnectFloatingCallButton? = null

    // Log tag: "LC#" followed by the simple name of this class
    private fun logTag(): String {
        val clazz = LiveConnectVideoCallFragment::class.java
        val name = when {
            // Anonymous class names look like "pkg.Outer$1"; this keeps the part between the last
            // '.' and the first '$', giving "Outer".
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            LiveConnectVideoCallFragment::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

    private fun hideRemoteFloatingSurfaceView(){
        mFloatingRemoteSurfaceView?.dataBinding?.layoutFloatingVideoCallButton?.lcSurfaceView?.let {
            //unregister the floating surface from LiveConnectCallSession
            mViewModel.currentCallSession?.removeRemoteVideoSink(null, it)
            mFloatingRemoteSurfaceView?.hide()
        }
        // Release runs even when the surface was never unregistered above, so the floating surface
        // is always freed.
        mFloatingRemoteSurfaceView?.dataBinding?.layoutFloatingVideoCallButton?.lcSurfaceView?.release()
    }

    private fun initBottomSheet(context: Context?) {
        if (context != null) {
            // The dialog is created only when a context is available; later uses of
            // bottomSheetDialog assume this ran with a non-null context.
            bottomSheetDialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)

            val tvRecord = mBottomSheetBinding.tvRecord
            // Recording-button setup runs off the main thread; observing must switch back to Main
            // because LiveData.observe has to be called on the main thread.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
                tvRecord.let {
                    LiveConnectCallViewModel.initRecordingButton(it)
                    withContext(Dispatchers.Main) {
                        // Observing with viewLifecycleOwner removes the observer when the view is
                        // destroyed, so it never touches a dead view.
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
                    // Mark the "more" sheet as hidden before the transfer sheet opens, so the two
                    // sheets are not shown at once.
                    mViewModel.isBottomSheetDisplayed().postValue(false)
                    showTransferBottomSheet()
                }
            }

            with(mBottomSheetBinding.tvDenoise){
                //denoise button
                val isDeNoiseEnable: Boolean = LiveConnectCore.defaultInstance?.callManager?.isSupportDenoise?:false
                // Label shows the action a tap would take: "disable" while denoise is currently
                // on, "enable" while it is off.
                text = context.getText(if (com.m800.sdk.call.internal.impl.isDeNoiseEnable()) {
                    R.string.lc_call_denoise_disable
                } else {
                    R.string.lc_call_denoise_enable
                })

                // The button is only ever made visible here; when denoise is unsupported it keeps
                // whatever visibility the layout gave it.
                if (isDeNoiseEnable) {
                    visibility = View.VISIBLE
                }

                setOnClickListener {
                    // Read the current state on each tap rather than caching it, so the label and
                    // the stored setting stay in step with changes made elsewhere.
                    val isEnable = com.m800.sdk.call.internal.impl.isDeNoiseEnable()
                    text = context.getText(
                        if (!isEnable) {
                            R.string.lc_call_denoise_disable
                        } else {
                            R.string.lc_call_denoise_enable
                        }
                    )
                    // The new value is the opposite of the state read above; if there is no
                    // default core instance the label still flips but no setting is stored.
                    LiveConnectCore.defaultInstance?.settings?.isDeNoiseEnabled = !isEnable
                    bottomSheetDialog.dismiss()
                }
            }
            bottomSheetDialog.setContentView(mBottomSheetBinding.root)
        }
    }

    private fun initCallInfoUI(){
        getLogger().i(logTag(), "showLiveConnectCallInfoFragment is Video Call ${mViewModel.currentCallSession?.isIncludeVideo} ")
        mBinding.lcTvTitle.isSelected = true
        // Only the first call's data drives this screen; if there is none, the title and status
        // bindings are left unset and an error is logged.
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

    private fun initFloatingSurfaceView(){
        context?.let {
            mFloatingRemoteSurfaceView = LiveConnectUIManager.getFloatingCallButton(it)
            // The local preview is part of this fragment's layout, while the remote floating view
            // comes from the UI manager.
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
            // Minimizing opens the chatroom only while a call is established (talking or any held
            // state); in every other state, including a null state, it just navigates back.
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

        mViewModel.chatUnreadCount.observe(viewLifecycleOwner) { unreadCount ->
            mBinding.badgeCount.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
            mBinding.badgeCount.setCount(unreadCount)
        }
    }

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
}
