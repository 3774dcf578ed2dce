/*
 * Runs the video side of a call screen for a CallFragment: it attaches local and remote video
 * renderers to the current call session, shows or hides the control panels, and handles the camera
 * and screen-share buttons. initProxy must run first, because it fills the lateinit fields and
 * then registers the session and track listeners and the LiveData observers. After that, onResume
 * attaches the renderers, onPause releases them, and onDestroyView unregisters the listeners.
 * Track callbacks launch their view work in the view lifecycle scope, and they share
 * currentVideoType with updateRemoteViewLayout to decide which middle view to show.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.CallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.SwitchToVideoInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.ZoomLayout
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.UiUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.internal.track.IAudioTrack
import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.call.internal.track.IVideoTrack
import com.m800.sdk.call.internal.track.SinkScaleType
import com.m800.sdk.call.lccall.CallLogUtils
import kotlinx.coroutines.launch

/**
 * Not safe to use before initProxy: most fields are lateinit and are only assigned there.
 */
internal class VideoControlProxy {
    private lateinit var mCallFragment: CallFragment
    private lateinit var mBinding: FragmentCallBinding
    private lateinit var viewLifecycleOwner: LifecycleOwner
    /**
     * Used by the track listener instead of viewLifecycleOwner, because its value is null once the
     * view is gone, and then the launched UI work is skipped.
     */
    private lateinit var viewLifecycleOwnerLiveData: LiveData<LifecycleOwner>
    /**
     * Captured once in initProxy from the fragment. Several methods return early or skip work when
     * it is null.
     */
    private var context: Context? = null
    private var fragmentManager: FragmentManager? = null
    private var mFeaturePermissionHelper: FeaturePermissionHelper? = null
    private lateinit var mScreenShareLauncher: ActivityResultLauncher<Intent>
    private lateinit var mBaseCallViewModel: BaseCallViewModel
    private lateinit var mVideoControlViewModel: VideoControlViewModel
    private lateinit var mActionBottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    private lateinit var mTransferBottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Local video source to enable when switching from audio. It is set from SwitchToVideoInfo, or
     * set to SCREEN when a local screen share is found on resume.
     */
    private var currentLocalVideoType: M800CallSession.VideoTrackType? = M800CallSession.VideoTrackType.CAMERA
    /**
     * Type of the last remote video seen, updated by onRemoteVideoStatusChanged and
     * checkRotationInRemoteSurface. In a conference, a value of SCREEN plus a local share focused
     * on self shows the share-screen placeholder.
     */
    private var currentVideoType = M800CallSession.VideoTrackType.CAMERA
    /**
     * Stays null for conference calls, or when context was null at init, so every use of it goes
     * through safe calls.
     */
    private var mFloatingLocalSurfaceView: LiveConnectLocalVideoFloatingView? = null

    /**
     * Rebuilds what onPause released: the remote renderer first, then the local floating view
     * (one-to-one calls only), then the screen-share state, and then the camera.
     */
    fun onResume() {
        initRemoteVideoView()

        if (mBaseCallViewModel.currentCallInfo?.isConferenceCall != true) {
            checkLocalFloatingSurfaceView()
        }

        checkLocalScreenSharingView()

        // Re-open the camera when it should be open but the session's camera track is disabled
        if (mVideoControlViewModel.isCameraOpenLiveData.value == true
            && mBaseCallViewModel.currentCallSession?.isVideoTrackCameraDisable == true
        ) {
            mVideoControlViewModel.setCameraWithPermissionCheck(true)
        }

        // Runs on every resume. Its result reaches the drawer badge only through
        // cameraPermissionLiveData, which initCameraPermissionObserver observes.
        mVideoControlViewModel.checkCameraPermission()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        // A null context also covers initProxy never having run, so the lateinit view models are
        // not touched in that case.
        if (context == null) {
            return
        }

        if (mBaseCallViewModel.currentCallInfo?.isConferenceCall != true) {
            // The floating view only exists outside conferences, so its layout and FIT scale are
            // re-applied only there, for the new orientation.
            mFloatingLocalSurfaceView?.setVideoViewParams()
            mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.setScaleType(SinkScaleType.FIT)
        }

        checkRotationInRemoteSurface()

        val callSession = mBaseCallViewModel.currentCallSession
        // The capture resolution follows the new orientation only while this device is sharing its
        // screen.
        if (callSession != null && callSession.isLocalScreenShareEnabled) {
            mBaseCallViewModel.currentCallSession?.changeScreenCaptureResolution(newConfig.orientation)
        }
    }

    fun onPause() {
        // Mirrors onResume: the floating renderer is only attached outside conferences, and the
        // remote renderer is released so that onResume can init it again.
        if (mBaseCallViewModel.currentCallInfo?.isConferenceCall != true) {
            hideLocalFloatingSurfaceView()
        }
        releaseRemoteTrackSurfaceView()
    }

    fun onDestroyView() {
        // Both listeners are removed here as well as on DESTROYED, so a view torn down mid-call
        // stops receiving callbacks.
        mBaseCallViewModel.currentCallSession?.unregisterCallSessionListener(callSessionControlListener)
        mBaseCallViewModel.currentCallSession?.unregisterTrackListener(callSessionTrackListener)

        if (mFloatingLocalSurfaceView != null) {
            // Setting the field to null turns later show/hide calls on the floating view into
            // no-ops.
            mFloatingLocalSurfaceView?.release()
            mFloatingLocalSurfaceView = null
        }
    }

    /**
     * Show local floating renderer view
     */
    private fun showLocalFloatingSurfaceView() {
        // Only attaches the local preview in TALKING. Any other state leaves the view as it is,
        // even when the camera LiveData says open.
        if (mBaseCallViewModel.currentCallState.value != CinnoxCallSession.State.TALKING) {
            return
        }

        logger.i(TAG, "showLocalFloatingSurfaceView")
        mFloatingLocalSurfaceView?.apply {
            // The renderer is initialised before it is added as a local sink.
            // hideLocalFloatingSurfaceView releases it, so each show starts from a fresh init.
            dataBinding?.lcSurfaceView?.init()
        }
        mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.let { localRenderer ->
            mBaseCallViewModel.currentCallSession?.addLocalVideoSink(localRenderer)
            mFloatingLocalSurfaceView?.visibility = View.VISIBLE
            // Media-overlay Z order keeps the small local SurfaceView drawn above the full-screen
            // remote SurfaceView.
            mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.surfaceView?.setZOrderMediaOverlay(true)
            localRenderer.setScaleType(SinkScaleType.FIT)
        }
    }

    /**
     * Hide local floating renderer view
     */
    private fun hideLocalFloatingSurfaceView() {
        logger.i(TAG, "hideLocalFloatingSurfaceView")

        // Removes the sink before releasing the renderer. The release runs whenever the renderer
        // exists, even if it was never shown.
        mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.let { localRenderer ->
            mBaseCallViewModel.currentCallSession?.removeLocalVideoSink(localRenderer)
            mFloatingLocalSurfaceView?.visibility = View.GONE
        }
        mFloatingLocalSurfaceView?.dataBinding?.lcSurfaceView?.release()
    }

    /**
     * Add remote renderer
     */
    internal fun setRemoteTrackSurfaceView() {
        // Sets the layout from the session's remote video flag before attaching the renderer. It
        // is called from initRemoteVideoView and from onAddTrack for each new video track.
        logger.i(TAG, "setRemoteTrackSurfaceView")

        updateRemoteViewLayout(
            mBaseCallViewModel.currentCallSession?.isRemoteVideoEnabled(null) == true
        )

        mBaseCallViewModel.currentCallSession?.addRemoteVideoSink(null, mBinding.lcSurfaceRemoteView)
    }

    /**
     *改变控制面板中元素的可见性（对应为是否显示/隐藏）
     */
    private fun showOrHideControlView() {
        // Only conference calls and one-to-one calls that are outgoing or in progress react to
        // taps.
        val isConference = mBaseCallViewModel.currentCallInfo?.isConferenceCall == true
        if (isConference || isVideoOutgoingOrInCall()) {
            // Toggle only while both sheets are at rest; otherwise put the sheets back to rest
            if (mActionBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED
                && mTransferBottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
            ) {
                // Flips the flag: false becomes true, while true or null becomes false. The
                // observer in initControlView then shows or hides the panels.
                mVideoControlViewModel.isShowControlView.postValue(mVideoControlViewModel.isShowControlView.value == false)
                return
            }

            // With a sheet expanded or the transfer sheet showing, a tap only returns both sheets
            // to rest and leaves control visibility unchanged.
            mActionBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            mTransferBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun showControlView() {
        mBinding.layoutCallTopViewInfo.llCallTopViewInfo.visibility = View.VISIBLE
        // The camera tip is not simply made visible; it follows the same camera and permission
        // rule used elsewhere.
        updateBottomViewEnableCameraTips(mVideoControlViewModel.isCameraOpenLiveData.value == true)
        mBinding.flActionBottomDrawer.visibility = View.VISIBLE
        mBinding.flTransferBottomDrawer.visibility = View.VISIBLE
    }

    private fun hideControlView() {
        mBinding.layoutCallTopViewInfo.llCallTopViewInfo.visibility = View.GONE
        mBinding.lyEnableCameraTips.textMessage.visibility = View.GONE
        mBinding.flActionBottomDrawer.visibility = View.GONE
        mBinding.flTransferBottomDrawer.visibility = View.GONE
    }

    /**
     * enable local video/screen
     */
    private fun enableLocalTrack(type: M800CallSession.VideoTrackType?) {
        // A null type or any type other than CAMERA or SCREEN does nothing. SCREEN reuses the
        // projection result data already stored on the view model.
        logger.i(TAG, "enableLocalTrack type: $type")
        when(type){
            M800CallSession.VideoTrackType.CAMERA ->{
                mVideoControlViewModel.setCameraWithPermissionCheck(true)
            }
            M800CallSession.VideoTrackType.SCREEN ->{
                mVideoControlViewModel.setScreenSharingFLow(true, true, mVideoControlViewModel.shareScreenResultData)
            }
            else ->{ }
        }
    }

    private fun releaseRemoteTrackSurfaceView() {
        // The sink is detached from the session before the renderer is released.
        mBaseCallViewModel.currentCallSession?.removeRemoteVideoSink(null, mBinding.lcSurfaceRemoteView)
        mBinding.lcSurfaceRemoteView.release()
    }

    fun initProxy(
        callFragment: CallFragment, binding: FragmentCallBinding, featurePermissionHelper: FeaturePermissionHelper?,
        screenShareLauncher: ActivityResultLauncher<Intent>,
        baseCallViewModel: BaseCallViewModel,
        videoControlViewModel: VideoControlViewModel
    ) {
        // Every field is assigned before initVideoControlData, because that call registers
        // observers and click handlers that read these fields.
        mCallFragment = callFragment
        mBinding = binding
        context = mCallFragment.context
        fragmentManager = mCallFragment.fragmentManager
        viewLifecycleOwner = mCallFragment.viewLifecycleOwner
        viewLifecycleOwnerLiveData = mCallFragment.viewLifecycleOwnerLiveData
        mFeaturePermissionHelper = featurePermissionHelper
        mScreenShareLauncher = screenShareLauncher
        mBaseCallViewModel = baseCallViewModel
        mVideoControlViewModel = videoControlViewModel
        initVideoControlData()
    }

    fun switchToVideoFromAudio(info:SwitchToVideoInfo){
        // The type and the screen data are stored even when isIncludeVideo is false. In that case
        // no track is enabled here.
        currentLocalVideoType = info.localVideoType
        mVideoControlViewModel.shareScreenResultData = info.screenShareResultData
        if(info.isIncludeVideo){
            enableLocalTrack(currentLocalVideoType)
        }
    }

    private fun initVideoControlData() {
        //初始化ViewModel
        initViewModel()

        //初始化底部弹窗管理器
        initBottomSheetBehavior()

        //初始化点击事件
        initControlView()

        // The floating observer is registered before initBottomViewControlPanelData. Both observe
        // isCameraOpenLiveData, and their callbacks run in that order.
        if (mBaseCallViewModel.currentCallInfo?.isConferenceCall != true) {
            //初始化本地画面
            initFloatingSurfaceView()
        }

        // 初始化切换摄像头UI
        initSwitchCameraUI()

        // 初始化UI数据
        initBottomViewControlPanelData()

        // 初始化底部拉起面板数据
        initBottomViewActionSheetData()

        //Initializing camera permission changes
        initCameraPermissionObserver()
    }

    private fun initViewModel() {
        logger.i(TAG, "initViewModel mViewModel = $mVideoControlViewModel ")
        // Registers only on the session that exists at init time. If currentCallSession is null
        // here, no session or track callbacks will arrive.
        mBaseCallViewModel.currentCallSession?.registerCallSessionListener(callSessionControlListener)
        mBaseCallViewModel.currentCallSession?.registerTrackListener(callSessionTrackListener)
    }

    private fun initBottomSheetBehavior() {
        // BottomSheetBehavior.from throws if the view is not a CoordinatorLayout child with a
        // bottom sheet behavior. These must exist before any tap reaches showOrHideControlView.
        mActionBottomSheetBehavior = BottomSheetBehavior.from(mBinding.flActionBottomDrawer)
        mTransferBottomSheetBehavior = BottomSheetBehavior.from(mBinding.flTransferBottomDrawer)
    }

    private fun initControlView() {
        // Sizes the camera tip to the screen width minus a spacing_M margin on each side. For
        // example, a 1080 px width with a 48 px margin gives 984 px.
        context?.let { context ->
            val margin =
                context.resources.getDimension(R.dimen.spacing_M).toInt()
            //屏幕逻辑宽度
            val screenWidth = UiUtils.getScreenWidth()
            val textLayoutParams = mBinding.lyEnableCameraTips.textMessage.layoutParams as
                    ConstraintLayout.LayoutParams
            textLayoutParams.width = screenWidth - 2 * margin
            mBinding.lyEnableCameraTips.textMessage.layoutParams = textLayoutParams
        }

        mVideoControlViewModel.isShowControlView.observe(viewLifecycleOwner) {
            val isConference = mBaseCallViewModel.currentCallInfo?.isConferenceCall == true
            // Visibility changes are ignored for one-to-one calls that are incoming and not yet
            // past ESTABLISHED.
            if (isConference || isVideoOutgoingOrInCall()) {
                if (it) {
                    showControlView()
                } else {
                    hideControlView()
                }
            }
        }

        mBinding.zlSurfaceRemoteView.setOnViewClickListener(object : ZoomLayout.OnViewClickListener {
            override fun onItemClick(v: View) {
                showOrHideControlView()
            }
        })
        // Taps on the zoomable remote view and on the root view both toggle the controls.
        mBinding.root.setOnClickListener { showOrHideControlView() }
    }

    private fun initSwitchCameraUI() {
        mBinding.layoutCallTopViewInfo.ivSwitchCamera.setOnClickListener {
            mVideoControlViewModel.switchCamera()
        }
    }

    /**
     * Initialize remote renderer for video call
     */
    private fun initRemoteVideoView() {
        // The renderer is initialised before the rotation check and before the sink is attached in
        // setRemoteTrackSurfaceView.
        mBinding.lcSurfaceRemoteView.init()

        checkRotationInRemoteSurface()

        setRemoteTrackSurfaceView()
    }

    internal fun updateRemoteViewLayout(isShowVideo: Boolean) {
        // Conference: all three middle views are hidden first, then exactly one is shown. That is
        // the share-screen placeholder, the zoom layout, or the info view when no video is shown.
        if (mBaseCallViewModel.currentCallInfo != null && mBaseCallViewModel.currentCallInfo!!.isConferenceCall) {
            mBinding.layoutCallMiddleViewShareScreen.clCallMiddleViewShareScreen.visibility = View.GONE
            mBinding.zlSurfaceRemoteView.visibility = View.GONE
            mBinding.layoutCallMiddleViewInfo.clCallMiddleViewInfo.visibility = View.GONE

            if (isShowVideo) {
                // Assumes the view model is a ConferenceCallViewModel whenever the call info marks
                // a conference.
                if ((mBaseCallViewModel as ConferenceCallViewModel).isCurrentFocusSelfScreen()
                    && mBaseCallViewModel.currentCallSession != null && mBaseCallViewModel.currentCallSession!!.isLocalScreenShareEnabled
                    && currentVideoType == M800CallSession.VideoTrackType.SCREEN
                ) {
                    mBinding.layoutCallMiddleViewShareScreen.clCallMiddleViewShareScreen.visibility = View.VISIBLE
                } else {
                    mBinding.zlSurfaceRemoteView.visibility = View.VISIBLE
                }
            } else {
                mBinding.layoutCallMiddleViewInfo.clCallMiddleViewInfo.visibility = View.VISIBLE
            }
        } else if (mBaseCallViewModel.currentCallInfo != null && mBaseCallViewModel.currentCallInfo!!.isVideoCall) {
            // One-to-one video: the remote view and the default remote avatar are shown in
            // opposite states, and the FPS view is always hidden. Calls that are neither
            // conference nor video are left unchanged.
            mBinding.zlSurfaceRemoteView.visibility = if (isShowVideo) View.VISIBLE else View.GONE
            mBinding.layoutCallMiddleViewInfo.ivDefaultRemoteView.visibility = if (isShowVideo) View.GONE else View.VISIBLE
            mBinding.layoutCallMiddleViewFps.clCallMiddleViewFps.visibility = View.GONE
        }
    }

    /**
     * Initialize local renderer for video call
     */
    private fun initFloatingSurfaceView() {
        // Without a context neither the floating view nor its camera observer is set up.
        if (context != null) {
            mFloatingLocalSurfaceView = mBinding.lcLocalVideoFloating
            mVideoControlViewModel.isCameraOpenLiveData.observe(viewLifecycleOwner) { isCameraOpen ->
                if (isCameraOpen) {
                    showLocalFloatingSurfaceView()
                } else {
                    hideLocalFloatingSurfaceView()
                }
            }
        }
    }

    private fun checkLocalFloatingSurfaceView() {
        logger.i(TAG,"checkLocalFloatingSurfaceView call session = ${mBaseCallViewModel.currentCallSession} ")
        // Shows the preview when the session reports local video as enabled, subject to the
        // TALKING check in showLocalFloatingSurfaceView. It hides the preview otherwise.
        if (mBaseCallViewModel.currentCallSession != null && mBaseCallViewModel.currentCallSession!!.isLocalVideoEnabled) {
            showLocalFloatingSurfaceView()
        } else {
            hideLocalFloatingSurfaceView()
        }
    }

    private fun checkLocalScreenSharingView(){
        // Only ever switches to the screen-sharing state. Nothing here posts false when sharing
        // has stopped.
        if(mBaseCallViewModel.currentCallSession != null && mBaseCallViewModel.currentCallSession!!.isLocalScreenShareEnabled){
            currentLocalVideoType = M800CallSession.VideoTrackType.SCREEN
            mVideoControlViewModel.isScreenOpenLiveData.postValue(true)
        }
    }

    /**
     * Initialize/refresh UI data
     */
    private fun initBottomViewControlPanelData() {
        // Keeps the camera checkbox and tip in sync with camera state. The switch-camera icon
        // follows it only in conferences or once the call is past ESTABLISHED.
        mVideoControlViewModel.isCameraOpenLiveData.observe(viewLifecycleOwner) { isCameraOpen: Boolean ->
            updateBottomViewEnableCameraTips(isCameraOpen)
            mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.isChecked = isCameraOpen
            if (mBaseCallViewModel.currentCallInfo?.isConferenceCall == true
                || isInCall()
            ) {
                mBinding.layoutCallTopViewInfo.ivSwitchCamera.visibility = if (!isCameraOpen) View.GONE else View.VISIBLE
            }
        }

        // 交互：通话页面中，底部摄像头按钮
        // 通话中，点击摄像头按钮打开摄像头进行视频通话
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.setOnClickListener {
            // Turning the camera off is always allowed: a camera that is already on passes this
            // check even without the feature permission or visitor status.
            val isPreviousActionCameraEnable = mVideoControlViewModel.isCameraOpenLiveData.value == true
            val isCapabilityEnable = mFeaturePermissionHelper?.checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass
            if (isCapabilityEnable || isPreviousActionCameraEnable || isVisitor()) {

                // A conference toggles through ConferenceCallViewModel.setCamera without an
                // argument. A one-to-one video call requests the opposite of the current state.
                if (mBaseCallViewModel.currentCallInfo?.isConferenceCall == true) {
                    (mBaseCallViewModel as ConferenceCallViewModel).setCamera()
                } else if (mBaseCallViewModel.currentCallInfo?.isVideoCall == true) {
                    mVideoControlViewModel.setCameraWithPermissionCheck(!isPreviousActionCameraEnable)
                }

            } else {
                // Forces the checkbox back to unchecked, since the camera stays off, before the
                // permission-denied dialog opens.
                mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.isChecked = false
                showRolePermissionDeniedDialog()
            }
        }

        if (mBaseCallViewModel.currentCallInfo?.isConferenceCall == true) {
            // The conference video plan flag is read once at init, not observed, so later plan
            // changes do not update the button.
            val enable = UpgradeManager.isVideoConferenceEnable.value == true || isVisitor()
            mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.isEnabled = enable
            mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.alpha = getBottomDrawerControlButtonAlpha(enable)
        } else if (mBaseCallViewModel.currentCallInfo?.isVideoCall == true) {
            //videoCall
            (mBaseCallViewModel as AudioCallViewModel).currentCallState.observe(viewLifecycleOwner) {
                if (it != null) {
                    // Depends on enum declaration order: only states declared after ESTABLISHED
                    // enable the button. ESTABLISHED itself leaves the button at 0.4 alpha and
                    // disabled.
                    val enable = it.ordinal > CinnoxCallSession.State.ESTABLISHED.ordinal
                    mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.isEnabled = enable
                    mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.alpha = getBottomDrawerControlButtonAlpha(enable)
                }
            }

            // The camera tip names the first call entry's title. If that entry is missing, the tip
            // keeps its default name.
            val callData = (mBaseCallViewModel as AudioCallViewModel).getCallDataByIndex(0)
            if (callData != null) {
                mBinding.lyEnableCameraTips.setName(callData.callInfo.value?.title)
            } else {
                logger.e(TAG, "onViewCreated, getCallDataByIndex got nul")
            }
        }
    }

    private fun updateBottomViewEnableCameraTips(isCameraOpen: Boolean) {
        val isConference = mBaseCallViewModel.currentCallInfo?.isConferenceCall == true
        // Only one-to-one calls past ESTABLISHED change the tip. Otherwise it keeps its current
        // visibility.
        if (!isConference && isInCall()) {
            // Shown only while the camera is closed and the user could open it, that is, as a
            // visitor or with the permission check passing.
            mBinding.lyEnableCameraTips.root.visibility =
                if (isCameraOpen) View.GONE
                else if (isVisitor() || mFeaturePermissionHelper?.checkVideoCallAndScreenSharingPermission()
                            is FeaturePermissionHelper.Pass
                ) View.VISIBLE else View.GONE
        }
    }

    /**
     * Init bottom view action sheet data
     */
    private fun initBottomViewActionSheetData() {
        //Initialize UI data render-点击共享屏幕按钮文案内容
        mVideoControlViewModel.isScreenOpenLiveData.observe(viewLifecycleOwner) { isScreenOpen ->
            if (isScreenOpen != null) {
                //UI data render-根据类型更改对应文案内容
                mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvShareScreen.text = if (isScreenOpen)
                    // A null context makes both labels null.
                    context?.getString(R.string.button_share_screen_stop)
                else context?.getString(R.string.lc_screen_share)
            }
        }

        //Initialize child event-点击共享屏幕
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvShareScreen.setOnClickListener {
            // Interaction: drawer sheet, click Share Screen button
            val isPreviousActionScreenEnable = mVideoControlViewModel.isScreenOpenLiveData.value == true
            // As with the camera button, stopping an active share is always allowed regardless of
            // permission.
            val isCapabilityEnable = mFeaturePermissionHelper?.checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass
            if (isCapabilityEnable || isPreviousActionScreenEnable || isVisitor()) {
                //UI Action-Request Screen Share
                requestScreenCapturePermission()

                // The analytics event is sent for both starting and stopping a share.
                sendCallGA(M800AnalyticsParam.Action.SHARE_SCREEN)
            } else {
                showRolePermissionDeniedDialog()
            }
        }
    }

    /**
     *UI Action-Request Screen Share
     */
    private fun requestScreenCapturePermission() {
        logger.i(TAG, "Requesting permission to capture screen")
        //UI data update-停止共享屏幕
        if (mVideoControlViewModel.isScreenOpenLiveData.value == true) {
            // Stopping reuses the stored projection data rather than asking for consent again.
            mVideoControlViewModel.setScreenSharingFLow(false, true, mVideoControlViewModel.shareScreenResultData)


        } else {
            // The controller is flagged before the system consent screen opens. The user's answer
            // comes back through onRequestScreenShareResult.
            LiveConnectCallController.instance.setRequestScreenCapturePermission(true)

            // This initiates a prompt dialog for the user to confirm screen projection.
            val mediaProjectionManager = context?.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            mScreenShareLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
        }
    }

    /**
     *内容：call页面按钮埋点
     */
    private fun sendCallGA(action: M800AnalyticsParam.Action) {
        if (context != null) {
            // Conference taps are logged as conference actions. One-to-one taps are logged only
            // when the session exists and its call direction is non-null.
            if (mBaseCallViewModel.currentCallInfo?.isConferenceCall == true) {
                LiveConnectGaHelper.sendConferenceCallAction(context!!, action)
            } else if (mBaseCallViewModel.currentCallSession != null) {
                mBaseCallViewModel.currentCallSession!!.callInfo.direction?.let { direction ->
                    LiveConnectGaHelper.sendVideoCallAction(
                        context!!, direction,
                        action
                    )
                }
            }
        }
    }

    /**
     * 判断是否为videoCall正在呼出
     * 获得是否为videoCall正在呼出的状态
     */
    private fun isVideoOutgoingOrInCall(): Boolean {
        // Returns false for conferences, the in-call check for incoming calls, and true otherwise,
        // including when call info is null.
        if (mBaseCallViewModel.currentCallInfo?.isConferenceCall == true) {
            return false
        }
        if(mBaseCallViewModel.currentCallInfo?.isIncoming == true){
            return isInCall()
        }
        return true
    }

    private fun isInCall() : Boolean {
        // A null state counts as not in call. Otherwise the state must be declared after
        // ESTABLISHED.
        return mBaseCallViewModel.currentCallState.value?.let {
            it.ordinal > CinnoxCallSession.State.ESTABLISHED.ordinal
        } ?: false
    }

    private val callSessionTrackListener: M800CallSession.M800TrackListener = object : M800CallSession.M800TrackListener {

        override fun onAddTrack(track: ITrack) {
            when (track) {
                is IVideoTrack -> {
                    logger.d(TAG, "onAddTrack, video  , trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}")
                    // lifecycleScope runs on the main thread, so views are only touched there, and
                    // only while a view lifecycle exists.
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        setRemoteTrackSurfaceView()
                    }
                }
                is IAudioTrack -> {
                    logger.d(TAG, "onAddTrack, audio, trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}")
                }
                else -> {
                    logger.i(TAG, "onAddTrack, unknown, trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}")
                }
            }
        }

        override fun onMediaWillStart(callSession: M800CallSession, media: M800CallSession.Media) {
        }

        override fun onRemoteVideoStatusChanged(
            callSession: M800CallSession, trackIdList: List<String>, userEId: String,
            type: M800CallSession.VideoTrackType, enabled: Boolean
        ) {
            logger.i(TAG, "onRemoteVideoStatusChanged type = $type, enabled = $enabled")
            // Stored for every type, before the CAMERA/SCREEN filter, so updateRemoteViewLayout
            // sees the latest type even when no relayout is launched.
            currentVideoType = type
            if (type == M800CallSession.VideoTrackType.CAMERA
                || type == M800CallSession.VideoTrackType.SCREEN
            ) {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    updateRemoteViewLayout(enabled)
                }
            }

            // A conference id is attached to the log entry only for conference calls.
            val conferenceId: String? =
                if (mBaseCallViewModel.currentCallInfo?.isConferenceCall == true)
                    (mBaseCallViewModel as ConferenceCallViewModel).conferenceInfo.value?.conferenceId
                else null
            CallLogUtils.sendUICallLog(
                logger,
                callId = mBaseCallViewModel.currentCallSession?.callInfo?.callId,
                confId = conferenceId,
                state = CallLogUtils.CallLogState.REMOTE_VIDEO_ON_OFF,
                msg = "{$userEId}, Video/Screen: $enabled"
            )
        }

        override fun onFrameStatusChanged(callSession: M800CallSession, trackId: String, width: Int, height: Int, rotation: Int) {
            logger.i(TAG,"onFrameStatusChanged this callsession id = ${mBaseCallViewModel.currentCallSession?.callInfo?.callId}" +
                    ", callSession id = ${callSession.callInfo.callId}")
            logger.i(TAG,"onFrameStatusChanged, width = $width, height = $height, rotation = $rotation")
            // Frame events from another session are ignored.
            if (callSession.callInfo.callId != mBaseCallViewModel.currentCallSession?.callInfo?.callId) {
                return
            }

            // A zero or negative dimension means no usable frame yet, so no rotation check is
            // made.
            if (width > 0 && height > 0) {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    checkRotationInRemoteSurface()
                }
            }
        }

        override fun onVoiceQualityChanged(callSession: M800CallSession, oldQuality: CallQuality, newQuality: CallQuality) {
        }
    }

    internal fun checkRotationInRemoteSurface() {
        // Needs both dimensions. With width 720 and height 1280, remotePortrait is true, but that
        // flag is only logged. The method updates currentVideoType and always sets FIT scaling.
        val frameInfo = mBaseCallViewModel.currentCallSession?.getRemoteVideoTrackFrameInfo(null)
        val width = frameInfo?.width
        val height = frameInfo?.height
        if (width != null && height != null) {
            val remotePortrait = width < height
            mBaseCallViewModel.currentCallSession?.getRemoteVideoTrackType(null)?.let {
                currentVideoType = it
            }

            // Don't crop video
            mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FIT)
            logger.i(TAG,"checkRotationInRemoteSurface width = $width, height = $height, remotePortrait = $remotePortrait, currentVideoType = $currentVideoType")
        }
    }

    private val callSessionControlListener: M800CallSession.M800ControlListener = object : M800CallSession.M800ControlListener {
        override fun onStateChange(session: CinnoxCallSession, state: CinnoxCallSession.State) {
            val callSession = session as M800CallSession
            // On DESTROYED both listeners unregister from the session that reported it, so no
            // callbacks follow once that session is gone.
            if (state == CinnoxCallSession.State.DESTROYED) {
                session.unregisterCallSessionListener(this)
                callSession.unregisterTrackListener(callSessionTrackListener)
            }
        }

        override fun onRecordingChanged(session: M800CallSession, isRecording: Boolean) {}
        override fun onUnHoldFinish(callSession: M800CallSession) {}
        override fun onHoldFinish(callSession: M800CallSession) {}
        override fun onConferenceCallOutReject(
            callSession: M800CallSession,
            event: M800CallSession.M800CallConferenceCallOutRejectEventAction
        ) {}
        override fun onRecordingError(callSession: M800CallSession, recordingEventAction: M800CallSession.M800CallRecordingEventAction) {}
        override fun onSpeakerStatusChanged(status: Boolean) {}
    }

    fun onRequestScreenShareResult(result: ActivityResult) {
        val data = result.data
        // Cancel shows a rejection snackbar. OK with data stores the data and starts sharing. OK
        // without data, and any other result code, do nothing.
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {
                context?.let {
                    val snackBar = LiveConnectSnackBar.makeText(it,
                        it.getString(R.string.toast_share_screen_rejected), R.drawable.icon_cancel,
                        CustomManager.getColorLabelGreen(), Color.WHITE
                    )
                    snackBar?.show()
                }
            }
            Activity.RESULT_OK -> {
                if (data != null) {
                    mVideoControlViewModel.shareScreenResultData = data
                    mVideoControlViewModel.setScreenSharingFLow(
                        true,
                        true,
                        mVideoControlViewModel.shareScreenResultData
                    )
                }
            }
        }
    }

    private fun initCameraPermissionObserver() {
        // The drawer camera badge follows the granted state every time the permission LiveData
        // changes.
        mVideoControlViewModel.cameraPermissionLiveData.observe(viewLifecycleOwner) {
            logger.i("cameraPermissionLiveData, isGranted = $it")
            updateDrawerVideoButtonBadge(it)
        }
    }

    private fun updateDrawerVideoButtonBadge(isGranted: Boolean) {
        // The alert shows only when permission is missing and the camera button itself is visible.
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ivAlertCamera.visibility = if (isGranted) View.GONE
        else {
            if (mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }


    private fun getBottomDrawerControlButtonAlpha(enable: Boolean): Float {
        // Disabled drawer buttons are dimmed to 40% opacity, and enabled ones are fully opaque.
        return if (enable) 1.0f else 0.4f
    }
}
