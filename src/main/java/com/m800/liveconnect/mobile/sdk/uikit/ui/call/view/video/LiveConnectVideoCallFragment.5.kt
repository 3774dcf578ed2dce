package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVideoCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewTransferBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.LiveConnectCallTransferPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.sdk.call.LiveConnectCallSessionListener
import com.m800.sdk.core.call.LiveConnectCallState
import java.util.Timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveConnectVideoCallFragment : LiveConnectOrientationFragment() {

    // UI.
    private lateinit var mBinding: FragmentVideoCallBinding
    private lateinit var mTransferBottomBinding: LcCallViewTransferBottomSheetDialogBinding
    private lateinit var transferBottomSheetDialog: BottomSheetDialog

    private lateinit var mViewModel: LiveConnectCallViewModel

    // Timer that hides the call controls.
    private var controlDisplayTimer: Timer? = null
    private var callSessionListener = object : LiveConnectCallSessionListener {}
    private var args: LiveConnectVideoCallArgs? = null

    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * This callback is attached to upgradeBarUpgrades but reads isPremium, so the bar updates only
     * when upgradeBarUpgrades changes.
     */
    private val mUpgradeBarUpgradesCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Show the upgrade bar only to users without a premium plan.
            mBinding.upgradeLayout.visibility =
                if (UpgradeManager.isPremium.get()) View.GONE else View.VISIBLE
        }
    }

    private fun initTransferBottomSheet(context: Context?) {
        // With a null context nothing is built and transferBottomSheetDialog stays uninitialized,
        // so later use would throw.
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
                // Until the stored flag is true, a blind transfer first shows the warning dialog;
                // a missing key counts as false.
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

    private fun initViewModel() {
        getLogger().i(
            "LC#" + LiveConnectVideoCallFragment::class.java.simpleName,
            "initViewModel mViewModel = $mViewModel "
        )

        // The local camera track is enabled only when the args explicitly ask for video; null args
        // mean audio only.
        if (args?.isIncludeVideo == true) {
            enableLocalTrack()
        }

        mBinding.viewModel = mViewModel

        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, even if
        // the fragment itself is retained.
        mViewModel.currentCallState.observe(viewLifecycleOwner, { state ->
            handleCallStateChange(state)
        })

        // Registration is skipped silently when there is no current session.
        mViewModel.currentCallSession?.registerListener(callSessionListener)

        mViewModel.isBottomSheetDisplayed.observe(viewLifecycleOwner, { show ->
            if (show) {
                showBottomSheet()
            } else {
                dismissBottomSheet()
            }
        })
    }

    private fun isInCallEnd(): Boolean {
        // A missing state is treated the same as TERMINATED or DESTROYED, so the call counts as
        // ended before any state has been published.
        return mViewModel.currentCallState.value == null ||
                mViewModel.currentCallState.value == LiveConnectCallState.TERMINATED ||
                mViewModel.currentCallState.value == LiveConnectCallState.DESTROYED
    }

    private fun loadUserData(callInfo: LiveConnectCallInfo) {
        // User data is loaded on the IO dispatcher and tied to the view lifecycle, so the load is
        // cancelled when the view goes away.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadUserDataInBackground(this@LiveConnectVideoCallFragment, callInfo)
        }
    }

    private fun navigationToBlindTransferSelectPage() {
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
     * cancel() stops the timer thread and drops the pending task; purge() then clears cancelled
     * tasks from its queue.
     */
    private fun releaseControlDisplayTimer() {
        controlDisplayTimer?.cancel()
        controlDisplayTimer?.purge()
    }

    private fun releaseRemoteTrackSurfaceView() {
        // The remote sink is detached from the session before the surface is released, so no frame
        // is delivered to a released surface.
        mViewModel.currentCallSession?.removeRemoteVideoSink(
            null, mBinding.lcSurfaceRemoteView)
        mBinding.lcSurfaceRemoteView.release()
    }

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
     * Cancel before rescheduling so that only one hide task is pending and the controls stay
     * visible for a full 10 seconds after each reset.
     */
    private fun resetControlDisplayTimer() {
        releaseControlDisplayTimer()
        setControlDisplayTimer()
    }

    /**
     * A fresh Timer is made on every call because a cancelled java.util.Timer cannot schedule
     * again; the task runs once, 10000 ms after scheduling.
     */
    private fun setControlDisplayTimer() {
        controlDisplayTimer = Timer()
        controlDisplayTimer?.schedule(ControlDisplayTimerTask(), 10000L)
    }

    private fun setRecordingWarningVisibility(visible: Boolean) {
        if (visible) {
            mBinding.rlEventLoading.visibility = View.VISIBLE
            // The recording warning takes the slot of the low-FPS notice, so showing it hides that
            // notice; hiding it does not bring the notice back.
            mBinding.rlFpsLowInfo.visibility = View.GONE
        } else {
            mBinding.rlEventLoading.visibility = View.GONE
        }
    }

    private fun setRemoteTrackSurfaceView() {
        // This scope is not tied to the fragment lifecycle, so the launched work is not cancelled
        // when the fragment is destroyed.
        CoroutineScope(Dispatchers.Main).launch {
            setRemoteTrackSurfaceViewInBackground(this@LiveConnectVideoCallFragment)
        }
    }

    private fun setupCallUpgradeBar() {
        // The click handler is attached only for non-premium users; a premium user's bar gets no
        // upgrade action.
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
        // The observer is added only while the fragment is attached; removeObservers deletes the
        // same observer.
        if (!isAdded) {
            return
        }
        LiveConnectCallController.CallVideoMediaPlayer.getInstance().addObserver(mCallVideoObserver)
    }

    private fun showBottomSheet() {
        // The check keeps show() from being called again on a dialog that is already showing.
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }
    }

    private fun showButtonGroup(status: LiveConnectCallFragment.ButtonGroupStatus) {
        addDeferredCallback(showButtonGroupListener, status)
    }

    private fun showChatroom(callData: LiveConnectCallViewModel.CallData): Job {
        // This runs on the Default dispatcher in an unscoped CoroutineScope; the returned Job is
        // the only way to cancel it.
        return CoroutineScope(Dispatchers.Default).launch {
            showChatroomInBackground(this@LiveConnectVideoCallFragment, callData)
        }
    }

    private fun showControlButtonGroup() {
        switchButtonGroup(LiveConnectVideoCallButtonControlFragment())
    }

}
