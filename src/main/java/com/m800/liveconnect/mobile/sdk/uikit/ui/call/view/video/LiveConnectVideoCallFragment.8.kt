package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVideoCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewTransferBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallViewMoreBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.LiveConnectAudioController
import com.m800.sdk.core.staff.LiveConnectPermission

class LiveConnectVideoCallFragment : LiveConnectOrientationFragment() {
    lateinit var mBinding: FragmentVideoCallBinding

    lateinit var mBottomSheetBinding: LcVideoCallViewMoreBottomSheetDialogBinding
    private lateinit var mTransferBottomBinding: LcCallViewTransferBottomSheetDialogBinding
    lateinit var mViewModel: LiveConnectCallViewModel
    private var audioController: LiveConnectAudioController? = null
    private var args: LiveConnectVideoCallArgs? = null
    private var mFloatingLocalSurfaceView: LiveConnectLocalVideoFloatingView? = null

    private val mUpgradeBarUpgradesCallback = UpgradeBarUpgradesCallback(this)
    private var  callSessionListener : CallSessionListener = CallSessionListener(this)

    override fun handleShowPassCodeDialog() {
        // The passcode dialog is dismissed, not shown, during a video call.
        PassCodeManager.getInstance()?.dismissPassCodeDialog()

    }

    /**
     * The activity handles rotation itself, so the floating local view and remote surface are
     * re-laid out by hand. This is skipped once the fragment is detached.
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
        args = pageArgs as? LiveConnectVideoCallArgs
        mViewModel = ViewModelProviders.of(this).get(LiveConnectCallViewModel::class.java)
        mViewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The proximity sensor is turned off before the base view setup runs.
        setProximitySensorEnable(false)
        super.onCreateView(inflater, container, savedInstanceState)
        logger.i(TAG, "onCreateView")
        // Video calls may rotate. onDestroy locks the activity back to portrait on the way out.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED//allow screen rotation
        // Fails fast, before any binding is inflated, when the core or its call manager is
        // missing, so the fragment never runs without an audio controller.
        audioController = LiveConnectCore.defaultInstance?.callManager?.audioController ?: throw LiveConnectUiKitException("M800Core is not initialized")
        mBinding = FragmentVideoCallBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        mBottomSheetBinding = LcVideoCallViewMoreBottomSheetDialogBinding.inflate(inflater, container, false)
        mBottomSheetBinding.lifecycleOwner = this
        mTransferBottomBinding =
            LcCallViewTransferBottomSheetDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.i(TAG, "onDestroy")
        clearCallEndTimer()
        // The activity outlives this fragment, so the orientation has to be restored here or it
        // stays unlocked.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.i(TAG, "onDestroyView ")
        releaseControlDisplayTimer()
        // This fragment is held as a callback on the shared upgrade bar state, and it must be
        // removed with the view so it is not called after the view is gone.
        UpgradeManager.getUpgradeBarUpgrades().removeOnPropertyChangedCallback(
            mUpgradeBarUpgradesCallback
        );
        dismissBottomSheet()
        // The same listener instance made at construction is unregistered here. A new instance
        // would not match the registered one.
        mViewModel.currentCallSession?.unregisterListener(callSessionListener);
        removeObservers()
    }

    /**
     * Rules in order: a call tester bot never gets the button. When recording billing is off, the
     * button shows with no further checks. Otherwise it needs both the CALL_RECORDING role
     * permission and the recording feature for this call type.
     */
    suspend fun getRecordBtnVisibility() : Int {
        // A null LiveData value counts as billing disabled, which leads to VISIBLE unless this is
        // a tester bot.
        val isBillingRecordEnable = UpgradeManager.isVideoCallRecordingBillingEnable().value ==true
        logger.i(TAG, "getRecordBtnVisibility isBillingRecordEnable = $isBillingRecordEnable ")

        if(mViewModel.isCallTesterBot()){
            return View.GONE
        }

        // Billing checks run first, so role and feature permissions only matter when recording is
        // billed.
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

    companion object {

    }
}
