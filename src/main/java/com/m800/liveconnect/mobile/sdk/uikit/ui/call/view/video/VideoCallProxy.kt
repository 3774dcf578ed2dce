/*
 * Specialises the audio call screen logic for one-to-one video calls by overriding the base
 * proxy's view setup, call state and transfer hooks, and by handing camera, rendering and screen
 * share work to a VideoControlProxy. Setup flows from initView into initVideoData, which registers
 * session listeners and only then creates the video control proxy. Lifecycle callbacks,
 * configuration changes and screen share results are forwarded to that proxy, so it must exist
 * before any of them arrive. Call state changes from the shared AudioCallViewModel drive the
 * button groups, bottom sheets, transfer menu and toasts. Heavier lookups run on the IO dispatcher
 * and hop back to Main before touching the binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.SwitchToVideoInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallProxy
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.LiveConnectCallTransferPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomType
import com.m800.sdk.call.CinnoxCallSession.State as CallState
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.M800CallSession.M800TrackListener
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.M800RoomType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VideoCallProxy(audioCallViewModel: AudioCallViewModel, videoControlViewModel: VideoControlViewModel) :
    AudioCallProxy(audioCallViewModel) {

    /**
     * Assigned only in initVideoData; any forwarding method below that runs before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoControlProxy: VideoControlProxy

    /**
     * Kept so it can be passed into the VideoControlProxy when that proxy is created.
     */
    private val mVideoControlViewModel: VideoControlViewModel

    init {
        mVideoControlViewModel = videoControlViewModel
    }

    /**
     * The base resume work runs first, then the video proxy resumes.
     */
    override fun onResume() {
        super.onResume()
        videoControlProxy.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        videoControlProxy.onConfigurationChanged(newConfig)
    }

    /**
     * The base onPause is not called here; only the video proxy is paused. The portrait lock is
     * skipped while the screen capture permission request is pending, because that system prompt
     * also pauses this screen.
     */
    override fun onPause() {
        videoControlProxy.onPause()
        if (!LiveConnectCallController.getInstance().isRequestScreenCapturePermission()) {
            // Lock to portrait unless the screen capture permission request is in progress
            mCallFragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * The video proxy is torn down before the base view, while the binding it uses is still
     * present.
     */
    override fun onDestroyView() {
        videoControlProxy.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Decides whether the floating call button appears after the screen closes; it stays hidden
     * when the call moved into a conference or has already ended.
     */
    override fun onDestroy() {
        // When the fragment has no activity, the whole block is skipped and no floating button is
        // shown.
        activity?.apply {
            if (LiveConnectCallController.getInstance()
                    .getJoinConfStatus() == ConferenceUtils.JOIN_CONFERENCE_MODE.CALL_TO_CONFERENCE
            ) {
                // No floating call button once the call has moved into a conference
                return
            }

            // A null call state also counts as ended here, so the button is not shown for a call
            // that never started.
            if (isInCallEnd) {
                return
            }

            LiveConnectUIManager.floatingCallButton.show()
        }
    }

    override fun onRequestScreenShareResult(result: ActivityResult) {
        videoControlProxy.onRequestScreenShareResult(result)
    }

    /**
     * Removes the session, track and operation listeners added in initVideoData; the debug info
     * listener registered there is not removed in this method.
     */
    override fun unregisterListener() {
        mAudioCallViewModel.currentCallSession?.unregisterCallSessionListener(callSessionControlListener)
        mAudioCallViewModel.currentCallSession?.unregisterTrackListener(callSessionTrackListener)
        mAudioCallViewModel.currentCallSession?.unregisterOperationListener(callSessionOperationListener)
    }

    /**
     * Used when an audio call is upgraded to video; the video proxy takes the switch details.
     */
    fun switchToVideoFromAudio(info: SwitchToVideoInfo) {
        videoControlProxy.switchToVideoFromAudio(info)
    }

    override fun getCallHandlingState(): LiveConnectCallController.CallHandlingState =
        LiveConnectCallController.CallHandlingState.VIDEO

    /**
     * The hidden views are managed by the video layout instead, so they are cleared before the
     * data setup runs.
     */
    override fun initView() {
        mBinding.apply {
            layoutCallTopViewInfo.ivTopMinimize.visibility = View.GONE
            layoutCallTopViewInfo.ivSwitchCamera.visibility = View.GONE
            layoutCallMiddleViewInfo.ivDefaultRemoteView.visibility = View.GONE
            layoutCallMiddleViewInfo.tvMainTrackDisplayName.visibility = View.GONE
            layoutCallMiddleViewInfo.tvMainTrackRole.visibility = View.GONE
        }

        initVideoData()
    }

    private fun initVideoData() {
        // initData from the base class runs first so shared call data is ready before listeners
        // start delivering events.
        super.initData()

        // The proximity sensor is turned off for video, so holding the phone near the face does
        // not blank the screen.
        mCallFragment.setProximitySensorEnable(false)

        mAudioCallViewModel.currentCallSession?.registerCallSessionListener(callSessionControlListener)
        mAudioCallViewModel.currentCallSession?.registerTrackListener(callSessionTrackListener)
        mAudioCallViewModel.currentCallSession?.registerOperationListener(callSessionOperationListener)
        mAudioCallViewModel.currentCallSession?.registerDebugInfoListener(callSessionDebugInfoListener)

        // The top view info is filled in before the video proxy is created.
        initTopViewInfo()

        // The proxy gets the same fragment, binding, permission helper, screen share launcher and
        // both view models, so it works on the same views and session state as this class.
        videoControlProxy = VideoControlProxy().apply {
            initProxy(
                mCallFragment,
                mBinding,
                mFeaturePermissionHelper,
                mScreenShareLauncher,
                mAudioCallViewModel,
                mVideoControlViewModel
            )
        }
    }

    /**
     * Video calls drop the video call, participant, mute all and keypad entries from the action
     * sheet; only record, silence record and add people are set up.
     */
    override fun initBottomViewActionSheet() {
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.apply {
            tvVideoCall.visibility = View.GONE
            tvParticipant.visibility = View.GONE
            tvMuteAll.visibility = View.GONE
            tvKeypad.visibility = View.GONE
        }

        initBottomViewActionSheetData()
    }

    private fun initBottomViewActionSheetData() {
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.apply {
            initBottomViewRecord()

            initBottomViewSilenceRecord()

            initBottomViewAddPeople()
        }
    }

    /**
     * A null call info falls into the outgoing branch because the check compares against true.
     */
    override fun initTopViewInfoCallIcon(callInfo: LiveConnectCallInfo?) {
        mBinding.layoutCallTopViewInfo.ivCall.setImageResource(
            if (callInfo?.isIncoming == true) {
                R.drawable.incoming_video
            } else {
                R.drawable.outgoing_video
            }
        )
    }

    /**
     * Resolves the room type and contact off the main thread, then fills the top avatar, the large
     * default remote view and the CRM icon on Main.
     */
    override fun loadUserData(callInfo: LiveConnectCallInfo?) {

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            getLogger().i(LAUNCH_COROUTINE_SCOPE_TAG, "loadUserData ")

            // With no call info, nothing is loaded and the views keep their current state.
            callInfo ?: return@launch
            val selfEId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            val callRoomType = getRoomType(callInfo.roomId)
            var title = callInfo.title ?: ""
            var subTitle = ""
            // The large default avatar only shows when remote video is off; for example, when
            // isRemoteVideoEnabled returns true it is set to GONE so the video is not covered.
            val defaultRemoteViewVisibility = if (mAudioCallViewModel.currentCallSession?.isRemoteVideoEnabled(null) == true) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // A missing eId is looked up as an empty string rather than skipped.
            val participant = ContactUtils.getContact(getCurrentServiceName(context), callInfo.eId?:"")
            var omniType : MaaiiConnectCRMType? = null
            participant?.let { omniType =  it.getAvatarCrmType()}

            withContext(Dispatchers.Main) {

                getLogger().i(LAUNCH_COROUTINE_SCOPE_TAG, "loadUserData roomType =" + callRoomType)
                if (callRoomType == M800RoomType.DIRECT) {
                    // For a direct call with a CUSTOMER contact, both avatars are shown with null
                    // data and the block returns early, so the title, CRM icon and subtitle
                    // updates below are skipped.
                    if(participant?.provider == LiveConnectContactProviderType.CUSTOMER){
                        mBinding.layoutCallTopViewInfo.lcAvatarIcon.visibility = View.VISIBLE
                        mBinding.layoutCallMiddleViewInfo.ivDefaultRemoteView.visibility = defaultRemoteViewVisibility

                        mBinding.layoutCallTopViewInfo.lcAvatarIcon.setData(null)
                        mBinding.layoutCallMiddleViewInfo.ivDefaultRemoteView.setData(null)
                        return@withContext
                    }else {
                        // In other direct calls the first and last name replace the call info
                        // title; a missing contact gives empty strings.
                        title = participant?.firstName?:""
                        subTitle = participant?.lastName?:""
                    }
                }

                val userData = UserData(
                    title,
                    subTitle,
                    callInfo.avatarUrl,
                    if (callRoomType != M800RoomType.DIRECT) {
                        AvatarDefaultType.ROOM
                    } else {
                        AvatarDefaultType.USER_NAME
                    },
                    callRoomType,
                    callInfo.inquiry?.omniType,
                    omniType
                )

                mBinding.layoutCallTopViewInfo.lcAvatarIcon.visibility = View.VISIBLE
                mBinding.layoutCallMiddleViewInfo.ivDefaultRemoteView.visibility = defaultRemoteViewVisibility

                // Defaults to false when the inquiry, visitor or profile is missing.
                val privacyMode = callInfo.inquiry?.visitor?.profile?.contactAccessible ?: false

                // Visitors, and all rooms that are neither INQUIRY nor OMNI_INQUIRY, get plain
                // user data avatars; the inquiry branches below only apply to agents in inquiry
                // rooms.
                if (isVisitor() || (callRoomType != M800RoomType.OMNI_INQUIRY && callRoomType != M800RoomType.INQUIRY)) {
                    mBinding.layoutCallTopViewInfo.lcAvatarIcon.setData(userData, null, false, false, privacyMode, callInfo.inquiry?.detailChannel, null)
                    mBinding.layoutCallMiddleViewInfo.ivDefaultRemoteView.setData(userData, null, false, false, privacyMode, null, null)
                } else if (callInfo.inquiry != null) {

                    mBinding.layoutCallTopViewInfo.lcAvatarIcon.showEnquiryAvatar(callInfo.inquiry!!, false)
                    mBinding.layoutCallMiddleViewInfo.ivDefaultRemoteView.showEnquiryAvatar(callInfo.inquiry!!, false)
                } else if (callInfo.connectionData != null) {
                    mBinding.layoutCallTopViewInfo.lcAvatarIcon.showEnquiryAvatar(callInfo.connectionData!!, false)
                }

                // Both must hold: the call is SALESFORCE and the contact resolved a CRM type. A
                // SALESFORCE call whose contact was not found keeps the icon hidden.
                if (callInfo.crmType == MaaiiConnectCRMType.SALESFORCE && userData.omniType != null) {
                    mBinding.layoutCallTopViewInfo.ivCrmIcon.visibility = View.VISIBLE
                } else {
                    mBinding.layoutCallTopViewInfo.ivCrmIcon.visibility = View.GONE
                }

                mBinding.layoutCallTopViewInfo.lcTvSubtitle.text = callInfo.subTitle

                mBinding.layoutCallTopViewInfo.lcTvSubtitle.visibility =
                    if (callInfo.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Chooses between the incoming and control button groups from the call state and call
     * direction, and dims the screen once the call is over.
     */
    private fun updateCallButtonGroup(currentCallState: CallState?, callInfo: LiveConnectCallInfo) {
        getLogger().i(TAG, "updateCallButtonGroup, currentCallState=$currentCallState, callInfo=$callInfo")
        val isIncoming = callInfo.isIncoming
        // A null, CREATED or ESTABLISHED state is treated as still ringing or connecting, so
        // incoming calls show answer buttons and outgoing ones show controls.
        if (currentCallState == null || currentCallState == CallState.CREATED || currentCallState == CallState.ESTABLISHED) {
            mBinding.apply {
                layoutCallTopViewInfo.ivMinimize.setImageResource(R.drawable.reduce)
                layoutCallTopViewInfo.ivParticipantCount.visibility = View.GONE
                layoutCallTopViewInfo.tvParticipantCount.visibility = View.GONE

                if (isIncoming) {
                    showButtonGroup(ButtonGroupStatus.INCOMING)
                } else {
                    showButtonGroup(ButtonGroupStatus.CONTROL)
                }
            }
        } else if (LiveConnectCallBaseFragment.CHAT_STATES.contains(currentCallState)) {

            // Once the call is in a chat state, orientation is released again, undoing the
            // portrait lock set in onPause.
            mCallFragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            mBinding.apply {
                layoutCallTopViewInfo.ivMinimize.setImageResource(R.drawable.message)
                layoutCallTopViewInfo.ivParticipantCount.visibility = View.VISIBLE
                layoutCallTopViewInfo.tvParticipantCount.apply {
                    visibility = View.VISIBLE
                    // The participant count label is set to a fixed two.
                    text = "2"
                }

                showButtonGroup(ButtonGroupStatus.CONTROL)
            }

        } else {
            // All other states keep the control group but do not change the minimize icon or
            // participant count.
            showButtonGroup(ButtonGroupStatus.CONTROL)
        }

        // Only TERMINATED and DESTROYED dim the view; a null state does not.
        val shouldDimView = (currentCallState == CallState.TERMINATED ||
            currentCallState == CallState.DESTROYED)
        switchCallEndDim(shouldDimView)
    }

    override fun initBottomViewIncomingPanelData() {
        // When M800InternalCore.isHkmtrFlowRunnable returns true, the video answer button is
        // hidden and the hangup and answer buttons are both centered; otherwise the three buttons
        // sit at END, CENTER and START.
        if (M800InternalCore.isHkmtrFlowRunnable()) {
            mBinding.layoutCallIncomingPanel.apply {
                lcBtnVideoAnswerPanel.visibility = View.GONE

                lcBtnHangup.apply {
                    // The cast assumes each button sits in a LinearLayout; other layout params
                    // would throw ClassCastException.
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        gravity = Gravity.CENTER
                    }
                }

                lcBtnAnswer.apply {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        gravity = Gravity.CENTER
                    }
                }
            }
        } else {
            mBinding.layoutCallIncomingPanel.apply {
                lcBtnVideoAnswerPanel.visibility = View.VISIBLE

                lcBtnHangup.apply {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        gravity = Gravity.END
                    }
                }

                lcBtnAnswer.apply {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        gravity = Gravity.CENTER
                    }
                }

                lcBtnVideoAnswer.apply {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        gravity = Gravity.START
                    }
                }
            }
        }

        // 接電話、接電話(視訊)、拒接電話 btn 與 call state 同步
        mAudioCallViewModel.currentCallState.observe(viewLifecycleOwner, Observer { callState ->
            mBinding.layoutCallIncomingPanel.apply {
                // Each of the three buttons is disabled while the call state is null and enabled
                // for any non-null state.
                lcBtnHangup.isEnabled = callState != null
                lcBtnAnswer.isEnabled = callState != null
                lcBtnVideoAnswer.isEnabled = callState != null
            }
        })
    }

    /**
     * Switching to the control panel hides the incoming panel and shows both the action and
     * transfer drawers.
     */
    override fun initBottomViewControlPanel() {
        mBinding.layoutCallIncomingPanel.llCallIncomingPanel.visibility = View.GONE
        mBinding.flActionBottomDrawer.visibility = View.VISIBLE // 預設顯示三點按鈕
        mBinding.flTransferBottomDrawer.visibility = View.VISIBLE

        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.apply {
            // 沒有 Hold
            cbHold.visibility = View.GONE

            ibAddPeople.visibility = View.GONE

            ibKeypad.visibility = View.GONE
        }

        // The shared control panel data from the base class is set up after the video specific
        // hiding.
        super.initBottomViewControlPanelData()
    }

    /**
     * True when the state is null, TERMINATED or DESTROYED; read by onDestroy.
     */
    private val isInCallEnd: Boolean
        get() = mAudioCallViewModel.currentCallState.value == null ||
            mAudioCallViewModel.currentCallState.value == CallState.TERMINATED ||
            mAudioCallViewModel.currentCallState.value == CallState.DESTROYED

    /**
     * Runs for each state change; video setup happens first, then the buttons, sheets and toast
     * are refreshed from the same state and recording flags.
     */
    override fun handleCallStateChange(callState: CallState?) {
        getLogger().i(TAG, "video call handleCallStateChange state = $callState ")
        val callInfo = mAudioCallViewModel.currentCallInfo

        // Without call info the screen cannot render, so it leaves via the back stack.
        if (callInfo == null) {
            getLogger().w(TAG, "Got callState=$callState but callInfo is null")
            fragmentManager?.popBackStack()
            return
        }

        // A missing session counts as not recording for both flags.
        val isRecording = mAudioCallViewModel.currentCallSession?.isRecording ?: false
        val isRecordingSilence = mAudioCallViewModel.currentCallSession?.isSilenceRecording ?: false

        when (callState) {
            // Only ESTABLISHED passes true; ANSWERING and TALKING pass false, and every other
            // state skips video setup.
            CallState.ESTABLISHED -> setupVideo(true)
            CallState.ANSWERING, CallState.TALKING -> setupVideo(false)
            else -> {}
        }

        updateCallButtonGroup(callState, callInfo)
        updateBottomSheet(callState, isRecording, isRecordingSilence)
        updateTransferBottomSheet(callState)
        showToast(callState, isRecording)
    }

    /**
     * After the base sheet update, the transfer entry's enabled state is rechecked for the same
     * call state.
     */
    override fun updateBottomSheet(state: CallState?, isRecording: Boolean, isSilence: Boolean) {
        super.updateBottomSheet(state, isRecording, isSilence)
        checkAndSetTransferBtnEnableByCallState(state)
    }

    /**
     * During talking, transfer to conference is always enabled for video calls.
     */
    override fun setTransferToConferenceEnableInTalking() {
        setTransferToConferenceEnable(true)
    }

    /**
     * Works out whether the transfer entry is usable; the tester bot check runs on IO and the
     * result is applied on Main.
     */
    private fun checkAndSetTransferBtnEnableByCallState(state: CallState?) {
        //  Transfer Visitor is not allowed, disable the transfer menu item
        if (isVisitor()) {
            updateTransferBtnEnabled(false)
            return
        }

        val callInfo = mAudioCallViewModel.currentCallInfo
        // Values are read on the calling thread before the coroutine starts, so the decision uses
        // the counts from this moment.
        val isInquiryCall = callInfo?.isInquiryCall ?: false
        val handlingCallCount = AudioCallProxy.LiveConnectCallInfoFragmentStatus.fromValue(mAudioCallViewModel.handlingCallCount.value)

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            val isCallTesterBot = mAudioCallViewModel.isCallTesterBot()
            getLogger().i(LAUNCH_COROUTINE_SCOPE_TAG, "checkAndSetTransferBtnEnableByCallState" +
                "  isCallTesterBot = $isCallTesterBot")

            withContext(Dispatchers.Main) {
                // Transferred calls cannot be transferred again, unless they are inquiry calls.
                if (!isInquiryCall && mAudioCallViewModel.currentCallSession?.isTransferredCall == true) {
                    updateTransferBtnEnabled(false)
                    return@withContext
                }

                // A remotely held call always disables transfer.
                if (state == CallState.REMOTE_HELD) {
                    updateTransferBtnEnabled(false)
                } else {
                    // This relies on enum order: a null state, or any state declared at or after
                    // TALKING, can enable transfer; earlier states disable it.
                    if (state == null || state.ordinal >= CallState.TALKING.ordinal) {
                        // With one handled call that is a warm transfer, transfer stays off;
                        // otherwise it is enabled except for the call tester bot.
                        if (handlingCallCount == LiveConnectCallInfoFragmentStatus.SINGLE &&
                            mAudioCallViewModel.currentCallSession?.isWarmTransferCall == true) {
                            updateTransferBtnEnabled(false)
                        } else {
                            updateTransferBtnEnabled(!isCallTesterBot)
                        }
                    } else {
                        updateTransferBtnEnabled(false)
                    }
                }
            }
        }
    }

    override fun initBottomViewTransferSheetData() {

        mBinding.layoutCallTransferBottomDrawer.layoutCallTransferBottomSheet.apply {
            // Opens target selection for a warm transfer, without tags, with the recent list shown
            // and the video handling state.
            tvAttendedTransfer.setOnClickListener {
                (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
                    Page.CALL_TRANSFER_SELECT_TARGET,
                    LiveConnectCallTransferPageArgs(
                        TransferAction.WarmTransfer,
                        isNeedTag = false,
                        isNeedShowRecentList = true,
                        callHandlingState = getCallHandlingState()
                    )
                )
            }

            // The warning dialog only appears until the preference flag is set; after that the
            // blind transfer page opens directly.
            tvBlindTransfer.setOnClickListener {
                if (it.context.getPersistentPreferences()
                        .getBoolean(KEY_BLIND_TRANSFER_FIRST_DIALOG, false)
                ) {
                    super.navigationToBlindTransferSelectPage()
                } else {
                    showFirstBlindTransferWarningDialog()
                }
            }
        }
    }

    /**
     * Shows a one time blind transfer warning; OK goes to the selection page and cancel just
     * closes the dialog.
     */
    private fun showFirstBlindTransferWarningDialog() {
        context?.let { context ->
            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogTheme
            )
                .setTitle(R.string.lc_call_transfer_blind_title)
                .setMessage(R.string.lc_blind_transfer_firsttime)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    super.navigationToBlindTransferSelectPage()
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .show()

            // The flag is saved as soon as the dialog is shown, whichever button is pressed, so
            // the dialog appears at most once per preference store.
            context.getPersistentPreferences()
                .edit()
                .putBoolean(KEY_BLIND_TRANSFER_FIRST_DIALOG, true)
                .apply()
        }
    }

    /**
     * A null billing value counts as disabled.
     */
    override fun isBillingRecordEnable(): Boolean {
        return UpgradeManager.isVideoCallRecordingBillingEnable.value == true
    }

    /**
     * Looks up this call's data by room id in callDataMap; a null room id looks up the null key.
     */
    override val recordingFeatureEnableByCallType: Boolean
        get() = getRecordingFeatureEnableByOnnetCallType(mAudioCallViewModel.callDataMap[mAudioCallViewModel.currentCallInfo?.roomId])

    /**
     * Detaches the shared background player's display before hiding its view.
     */
    override fun hideBackgroundVideo() {
        LiveConnectCallController.CallVideoMediaPlayer.getInstance().setDisplay(null)
        mBinding.layoutCallMiddleViewBackground.lcBackgroundVideo.visibility = View.GONE
    }

    /**
     * The FPS panel is hidden while the warning shows, but is not restored when the warning hides;
     * onVoiceQualityChanged turns it back on later.
     */
    override fun setRecordingWarningVisibility(visible: Boolean) {
        if (visible) {
            mBinding.rlEventLoading.visibility = View.VISIBLE

            // 當播放警告，要隱藏 FPS 資訊
            mBinding.layoutCallMiddleViewFps.clCallMiddleViewFps.visibility =
                View.GONE
        } else {
            mBinding.rlEventLoading.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Log tag for call state and button events in this class.
         */
        private const val TAG = "LC#VideoCallProxy"
        private const val LAUNCH_COROUTINE_SCOPE_TAG = "LC#CoroutineScope"

        //preference key
        private const val KEY_BLIND_TRANSFER_FIRST_DIALOG = "preference_key_blind_transfer_first_dialog"
    }

    /**
     * Only voice quality changes are handled; the other track callbacks do nothing here.
     */
    private val callSessionTrackListener: M800TrackListener = object : M800TrackListener {
        override fun onAddTrack(track: ITrack) = Unit

        override fun onFrameStatusChanged(
            callSession: M800CallSession,
            trackId: String,
            width: Int,
            height: Int,
            rotation: Int
        ) = Unit

        override fun onMediaWillStart(
            callSession: M800CallSession,
            media: M800CallSession.Media
        ) = Unit

        override fun onRemoteVideoStatusChanged(
            callSession: M800CallSession,
            trackIdList: List<String>,
            userEId: String,
            type: M800CallSession.VideoTrackType,
            enabled: Boolean
        ) = Unit

        override fun onVoiceQualityChanged(
            callSession: M800CallSession,
            oldQuality: CallQuality,
            newQuality: CallQuality
        ) {
            // If the view is gone, the live data value is null and no coroutine starts; otherwise
            // the work runs on the view lifecycle scope, which uses the main dispatcher.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                getLogger().i(LAUNCH_COROUTINE_SCOPE_TAG, "onVoiceQualityChanged quality = $newQuality")
                // The FPS panel is shown only when quality is POOR, remote video is on, the
                // recording warning is not showing and the call is not in 3pcc; any other case
                // hides it.
                if (newQuality == CallQuality.POOR && callSession.isRemoteVideoEnabled(null) &&
                    mBinding.rlEventLoading.visibility != View.VISIBLE && !callSession.isIn3pcc) {
                    mBinding.layoutCallMiddleViewFps.clCallMiddleViewFps.visibility = View.VISIBLE
                } else {
                    mBinding.layoutCallMiddleViewFps.clCallMiddleViewFps.visibility = View.GONE
                }
            }
        }
    }
}
