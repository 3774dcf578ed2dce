/*
 * Drives the in-call screen of a conference call on the shared call fragment binding: it hides
 * one-to-one controls, then waits for the conference info before wiring the top bar, control
 * panel, action sheet and participant strip. Data flows from LiveData and listener callbacks on
 * ConferenceCallViewModel, ParticipantViewModel and VideoControlViewModel into views, and taps
 * call back into those view models. Video and screen-share work goes to a VideoControlProxy that
 * receives the fragment's lifecycle calls. Listeners registered during setup are removed in
 * onDestroyView and onDestroy, and when the conference ends the screen pops itself and opens the
 * original chat room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import androidx.fragment.app.FragmentManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.format.DateUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallProxy
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.CallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlProxy
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.LinearHorizontalSpacingDecoration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.LinearVerticalSpacingItemDecoration
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewUIListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getCrmInfoByEid
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomizeAnimationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffContactFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectPermission
import com.m800.sdk.core.util.deferize
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Conference variant of BaseCallProxy; the base class supplies mBinding, mCallFragment, the bottom
 * sheet behavior and the alpha helpers that this class fills in for a multi-party call.
 */
class ConferenceCallProxy internal constructor(
    conferenceViewModel: ConferenceCallViewModel,
    videoControlViewModel: VideoControlViewModel,
    participantViewModel: ParticipantViewModel
) : BaseCallProxy(conferenceViewModel) {

    /**
     * Kept internal, unlike the other two view models, so code outside this class can reach the
     * conference state.
     */
    internal val mConferenceViewModel: ConferenceCallViewModel = conferenceViewModel
    private val mVideoControlViewModel: VideoControlViewModel = videoControlViewModel
    private val mParticipantViewModel: ParticipantViewModel = participantViewModel

    /**
     * Drives the elapsed-time label; recreated by each initTopView call and cancelled in
     * onDestroyView so no ticks run after the view is gone.
     */
    private var mTimer: Timer? = null
    /**
     * The lateinit fields below are assigned during initView and the conferenceInfo observer;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mainParticipantAdapter: LiveConnectMainParticipantAdapter
    private lateinit var mConferenceInfo: LiveConnectConferenceInfo
    /**
     * Both decorations use the same spacing_M margin; handleUIOrientationChange swaps between them
     * to match the list's scroll direction.
     */
    private lateinit var horizontalSpacingDecoration: LinearHorizontalSpacingDecoration
    private lateinit var verticalSpacingDecoration: LinearVerticalSpacingItemDecoration

    /**
     * Created in initConferenceData; onResume, onPause, onConfigurationChanged, onDestroyView and
     * the screen-share result are all forwarded to it.
     */
    private lateinit var videoControlProxy: VideoControlProxy

    /**
     * Tells the shared call controller that this screen handles a conference, not a one-to-one
     * call.
     */
    override fun getCallHandlingState(): LiveConnectCallController.CallHandlingState = LiveConnectCallController.CallHandlingState.CONFERENCE

    override fun initView() {

        // Lets the conference screen rotate freely; onPause puts portrait back when the user
        // leaves.
        mCallFragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        mBinding.layoutCallTopViewInfo.ivSwitchCamera.visibility = View.GONE

        // The one-to-one middle background is replaced here by the horizontal participant strip.
        mBinding.layoutCallMiddleViewBackground.flCallMiddleViewBackground.visibility = View.GONE
        mBinding.rvParticipantsList.visibility = View.VISIBLE
        val margin = mBinding.rvParticipantsList.context.resources.getDimension(R.dimen.spacing_M).toInt()
        horizontalSpacingDecoration = LinearHorizontalSpacingDecoration(margin)
        // The decorations must exist before initConferenceData runs, because its conferenceInfo
        // observer calls checkOrientation, which adds one of them to the list.
        verticalSpacingDecoration = LinearVerticalSpacingItemDecoration(margin)

        initConferenceData()
    }

    /**
     * Registers every observer the screen needs; most UI setup waits until conferenceInfo emits a
     * non-null value, since the top view, panels and participant list all read mConferenceInfo.
     */
    private fun initConferenceData() {
        initData()

        // Debug func
        mConferenceViewModel.currentCallSession?.registerDebugInfoListener(callSessionDebugInfoListener)

        mConferenceViewModel.registerConferenceCallViewStateListener(conferenceCallViewStateListener)

        // Null emissions are skipped; each non-null one stores the info first and then runs the
        // setup steps in this order, so setupMainParticipantList has already set the list's layout
        // before checkOrientation adjusts it for the current orientation.
        mConferenceViewModel.conferenceInfo.observe(viewLifecycleOwner) {
            it ?: return@observe

            getLogger().i(TAG, "conferenceInfo.observe, it=$it, this=$this")
            mConferenceInfo = it

            initTopView()
            initBottomViewControlPanel()
            initBottomViewActionSheet()
            autoOpenInvite()
            setupMainParticipantList()
            setupDisplayParticipantListBtn()
            checkOrientation()
            // Loads the room the conference came from; its activeInquiry is later read by the
            // chat-button listener in initTopView.
            mConferenceViewModel.loadOriginalRoom()

            mCallDebugViewModel?.setupConferenceId(it.conferenceId)
        }

        // A true value means the conference data could not be obtained, so an error dialog is
        // shown if the fragment is still attached.
        mConferenceViewModel.conferenceInfoError.observe(viewLifecycleOwner) {
            if (it) {
                // No conference data, pop dialog
                context?.let {
                    ConferenceUtils.showConferenceErrorDialog(it)
                }
            }
        }

        // Handle conference refresh request
        mConferenceViewModel.needToRefreshParticipantData.observe(viewLifecycleOwner) {
            // The flag is posted back to false after the fetch so one refresh request triggers one
            // fetch instead of repeating on the next observation.
            if (it) {
                mParticipantViewModel.fetchConferenceDetail()
                mConferenceViewModel.needToRefreshParticipantData.postValue(false)
            }
        }

        // Debug view setup
        mCallDebugViewModel?.let {
            mConferenceViewModel.initCallDebugViewModel(it)
        }

        videoControlProxy = VideoControlProxy()
        videoControlProxy.initProxy(
            mCallFragment,
            mBinding,
            mFeaturePermissionHelper,
            mScreenShareLauncher,
            mConferenceViewModel,
            mVideoControlViewModel
        )

        // Only portrait needs the re-layout, because there the strip sits above or below the video
        // controls; in landscape it is a side column unaffected by them.
        mVideoControlViewModel.isShowControlView.observe(viewLifecycleOwner) {
            val currentOrientation = context?.resources?.configuration?.orientation
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                updateBottomViewParticipantsListLayout()
            }
        }

        // flowWithLifecycle pauses collection while the view is below STARTED and resumes it
        // afterwards, so rejection toasts are only shown while the screen is visible.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            mConferenceViewModel.conferenceRejectEventAction
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleRejectEventAction(it)
                }
        }

    }

    //if visitor reject caused, show a warning toast
    internal fun handleRejectEventAction(eventAction: M800CallSession.M800CallConferenceCallOutRejectEventAction) {
        // Maps the reject's custom cause to a warning naming the rejecting participant, e.g. a
        // NO_MIC cause for "Alex" formats the "microphone not detected" string with "Alex". Any
        // other cause hits the else branch, whose return leaves the whole method with no toast,
        // because let is inline.
        context?.let {
            val callRejectedCustomCause = M800CallSession.CallRejectedCustomCause.fromString(eventAction.customCause)
            val displayName = eventAction.displayName
            val message = when (callRejectedCustomCause) {
                M800CallSession.CallRejectedCustomCause.CALL_REJECTED_NOT_SUPPORT_WEBRTC -> {
                    String.format(it.resources.getString(R.string.toast_visitor_browser_not_supported), displayName)
                }

                M800CallSession.CallRejectedCustomCause.CALL_REJECTED_NO_MIC_PERMISSION -> {
                    String.format(it.resources.getString(R.string.toast_visitor_microphone_no_permission), displayName)
                }
                M800CallSession.CallRejectedCustomCause.CALL_REJECTED_NO_MIC -> {
                    String.format(it.resources.getString(R.string.toast_visitor_microphone_not_detected), displayName)
                }

                else -> return
            }

            LiveConnectSnackBar.makeWarningToast(
                it,
                message,
                Snackbar.LENGTH_SHORT
            )?.show()
        }
    }

    /**
     * Shows both bottom drawers but hides hold, transfer and keypad, which apply only to
     * one-to-one calls.
     */
    private fun initBottomViewControlPanel() {
        mBinding.flActionBottomDrawer.visibility = View.VISIBLE
        mBinding.flTransferBottomDrawer.visibility = View.VISIBLE
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbHold.visibility = View.GONE
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ibTransfer.visibility = View.GONE
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ibKeypad.visibility = View.GONE

        initBottomViewControlPanelData()
    }

    private fun initBottomViewControlPanelData() {

        // The checkbox only mirrors the view model; the click handler below toggles through the
        // view model and this observer then updates the box and the user's own speaking status in
        // the participant list.
        mConferenceViewModel.isMute.observe(viewLifecycleOwner) {
            mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbMute.isChecked = it
            mParticipantViewModel.updateSelfSpeakingStatusInParticipantList(it)
        }

        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbMute.setOnClickListener {
            // An unset mute value counts as unmuted, so the first tap mutes.
            val isMuted = mConferenceViewModel.isMute.value ?: false
            mConferenceViewModel.setMuteEnable(!isMuted)
        }


        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ivEndCall.setOnClickListener {
            //Owner, Deputy 身份的 Participant 才有結束權限
            //若沒有則代表該用戶無離開以外的權限
            if (hasOwnerPermission()) {
                // With the end permission a three-way dialog appears: cancel does nothing, neutral
                // leaves, positive terminates the conference for everyone and shows the
                // recording-saved toast, which showRecordStateToast suppresses when the call is
                // not recorded.
                context?.let {
                    LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogDeleteTheme)
                        .setTitle(R.string.lc_conference_dialog_end)
                        .setMessage(R.string.lc_conference_dialog_end_body)
                        .setNegativeButton(context?.getString(R.string.lc_common_text_cancel), null)
                        .setNeutralButton(context?.getString(R.string.lc_conference_dialog_leave)){
                            _, _ ->
                            mConferenceViewModel.leaveConference()
                        }
                        .setPositiveButton(context?.getString(R.string.lc_conference_dialog_end)){
                            _, _ ->
                            mConferenceViewModel.terminateConference()
                            showRecordStateToast(R.string.lc_call_noti_recordingSaved)
                        }
                        .show()
                }
            } else {
                mConferenceViewModel.leaveConference()
            }
        }

        // Visitors get a disabled, dimmed add-people button; others open the add-participants page
        // with the current conference and call info.
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ibAddPeople.isEnabled = !isVisitor()
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ibAddPeople.alpha = getBottomDrawerControlButtonAlpha(!isVisitor())
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ibAddPeople.setOnClickListener {
            LiveConnectUIManager.navigator.presentPage(Page.CONFERENCE_ADD_PARTICIPANTS,
                LiveConnectConferenceArgs(conferenceInfo = mConferenceInfo, callInfo = mConferenceViewModel.currentCallSession?.callInfo))
        }
    }

    /**
     * Hides the video, add-people and keypad entries in the action sheet before wiring the
     * remaining entries.
     */
    fun initBottomViewActionSheet() {
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvVideoCall.visibility = View.GONE
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvAddPeople.visibility = View.GONE
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvKeypad.visibility = View.GONE

        initBottomViewActionSheetData()
    }

    override fun onResume() {
        super.onResume()
        videoControlProxy.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleUIOrientationChange(newConfig)

        videoControlProxy.onConfigurationChanged(newConfig)
    }

    /**
     * The orientation stays unlocked while a screen-capture permission request is pending, since
     * that system dialog also pauses this screen.
     */
    override fun onPause() {
        videoControlProxy.onPause()
        if (!LiveConnectCallController.getInstance().isRequestScreenCapturePermission()) {
            mCallFragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onPause()
    }

    /**
     * Cancelling and purging the timer stops the per-second label updates; detaching the adapter
     * and removing the sheet callback added in initBottomViewActionSheetData release references to
     * the dead view.
     */
    override fun onDestroyView() {
        mTimer?.cancel()
        mTimer?.purge()
        mTimer = null
        mBinding.rvParticipantsList.adapter = null
        mActionBottomSheetBehavior.removeBottomSheetCallback(actionBottomSheetCallBack)

        videoControlProxy.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Removes the listeners registered in initConferenceData and setupMainParticipantList, then
     * shows the floating call button if still attached to an activity and clears the
     * join-conference status.
     */
    override fun onDestroy() {
        mConferenceViewModel.unregisterConferenceCallViewStateListener(conferenceCallViewStateListener)
        mParticipantViewModel.unregisterParticipantViewStateListener(participantViewUIListener)
        mParticipantViewModel.unsubscribeConferenceEventListener()
        super.onDestroy()

        if (activity != null) {
            LiveConnectUIManager.floatingCallButton.show()
        }
        LiveConnectCallController().setJoinConfStatus(null)
    }

    /**
     * Sends the shared call analytics event and, when attached, an additional conference-specific
     * one.
     */
    override fun sendCallGA(action: M800AnalyticsParam.Action) {
        super.sendCallGA(action)
        context?.let {
            LiveConnectGaHelper.sendConferenceCallAction(it, action)
        }
    }

    //-------------------------------------------------------------------------
    //Video Share
    //-------------------------------------------------------------------------

    override fun onRequestScreenShareResult(result: ActivityResult) {
        videoControlProxy.onRequestScreenShareResult(result)
    }

    //-------------------------------------------------------------------------

    private fun initTopView() {
        //Minimize
        mBinding.layoutCallTopViewInfo.ivTopMinimize.setOnClickListener {
            // Minimizing pops one back-stack entry, leaving the call running.
            fragmentManager?.popBackStack()
        }

        //Avatar icon
        val userData = UserData(
            name = "",
            lastName = "",
            avatar = null,
            defaultAvatar = AvatarDefaultType.ROOM,
            roomType = M800RoomType.CONFERENCE
        )

        mBinding.layoutCallTopViewInfo.lcAvatarIcon.setData(userData)

        //Conference name
        mBinding.layoutCallTopViewInfo.lcTvTitle.text = mConferenceInfo.topic

        //Call icon
        mBinding.layoutCallTopViewInfo.ivCall.setImageResource(R.drawable.ic_conference_call)

        //Duration
        var initialDuration = 0L

        // The label starts from time already elapsed since the conference began: a start time
        // 90,000 ms ago gives 90 seconds, shown as "01:30" by formatElapsedTime, and each
        // one-second tick adds 1,000 ms.
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - mConferenceInfo.startTime
        initialDuration = duration

        mTimer?.cancel()
        mTimer = Timer()
        val interval = TimeUnit.SECONDS.toMillis(1)
        // The task runs on the Timer's own thread, so the text update is launched on the view's
        // lifecycleScope, which runs on the main thread; if the view is gone the null-safe chain
        // skips it.
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    mBinding.layoutCallTopViewInfo.lcTvStatus.text =
                        DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(initialDuration))
                }
                initialDuration += TimeUnit.SECONDS.toMillis(1)
            }
        }, 0, interval)

        // The header count only includes participants accepted by
        // ConferenceUtils.predicateParticipantToCount, not every entry in the list.
        mConferenceViewModel.participants.observe(viewLifecycleOwner) {
            it ?: return@observe
            mBinding.layoutCallTopViewInfo.tvParticipantCount.text = it.filter { participant ->
                ConferenceUtils.predicateParticipantToCount(participant)
            }.size.toString()
        }

        //isRecorded
        mConferenceViewModel.isRecorded.observe(viewLifecycleOwner) {
            // The record icon and time label follow the recorded state both ways.
            if (it) {
                mBinding.layoutCallTopViewInfo.lcIvRecord.visibility = View.VISIBLE
                mBinding.layoutCallTopViewInfo.lcTvRecordTime.visibility = View.VISIBLE
            } else {
                mBinding.layoutCallTopViewInfo.lcIvRecord.visibility = View.GONE
                mBinding.layoutCallTopViewInfo.lcTvRecordTime.visibility = View.GONE
            }

            // The start-recording toast is a one-shot: the view-model flag is cleared right after
            // showing it, so later emissions don't repeat it.
            if (mConferenceViewModel.isNeedShowStartRecordToast) {
                showRecordStateToast(R.string.lc_conference_call_noti_recording_state)
                mConferenceViewModel.isNeedShowStartRecordToast = false
            }

            // Once recorded, the action-sheet record entry is disabled, dimmed and relabeled; no
            // branch here turns it back on.
            if (it) {
                mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvRecord.isEnabled = false
                mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvRecord.alpha = getBottomDrawerBottomSheetButtonAlpha(false)
                mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvRecord.text =
                    context?.getString(R.string.lc_this_call_is_recorded)
            }
        }

        observeRecordingErrorEventAction()

            // The minimize image view is reused as a chat button that opens the conference room
            // with the original room's active inquiry, which is null until loadOriginalRoom has
            // supplied the room, and then clears the unread count.
            val listener = View.OnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.CHAT,
                    LiveConnectChatRoomPageArgs(
                        ChatRoomInfo(
                            roomId = mConferenceInfo.roomId),
                        inquiryInfo = ChatInquiryInfo(inquiry = mConferenceViewModel.originalRoom?.activeInquiry),
                        operationInfo = ChatOperationInfo(fromPage = Page.CALL)
                    )
                )
                mConferenceViewModel.resetUnreadCount()
            }

            mBinding.layoutCallTopViewInfo.ivMinimize.setImageResource(R.drawable.message)
            mBinding.layoutCallTopViewInfo.ivMinimize.setOnClickListener(listener)

            // The badge is shown only for a positive unread count.
            mConferenceViewModel.chatUnreadCount.observe(viewLifecycleOwner) {
                mBinding.layoutCallTopViewInfo.badgeCount.visibility = if (it > 0) View.VISIBLE else View.GONE
                mBinding.layoutCallTopViewInfo.badgeCount.count = it
            }
    }

    /**
     * Null events are ignored; others are shown inside the view's lifecycle scope.
     */
    private fun observeRecordingErrorEventAction() {
        mConferenceViewModel.recordingErrorEventAction.observe(viewLifecycleOwner) {
            it ?: return@observe
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                showRecordingErrorFromAction(it)
            }
        }
    }

    /**
     * Fills the middle area for the focused participant; a null participant or missing eId leaves
     * it untouched. Staff get a user-name default avatar, everyone else a room one. Visitors count
     * as inquiry and show the enquiry avatar from the call's inquiry, or from its connection data
     * on the top avatar when there is no inquiry.
     */
    private fun setCurrentUserData(participant: LiveConnectConferenceParticipant?) {
        participant?.let {
            val eId = it.eId ?: return
            val cRMInfo = getCrmInfoByEid(getCurrentServiceName(context), eId)
            val defaultType = when (it.contactProviderType) {
                LiveConnectContactProviderType.STAFF -> AvatarDefaultType.USER_NAME
                else -> AvatarDefaultType.ROOM

            }

            val subType = if (it.role == LiveConnectParticipantRole.VISITOR) {
                M800RoomType.INQUIRY
            } else {
                null
            }

            val isVisitor = it.isVisitor == false

            if (subType == M800RoomType.INQUIRY || subType == M800RoomType.OMNI_INQUIRY) {
                val inquiry = mConferenceViewModel.getCurrentCallInfo()?.inquiry
                if (inquiry != null) {
                    mBinding.layoutCallMiddleViewInfo.ivDefaultRemoteView.showEnquiryAvatar(
                        inquiry,
                        false
                    )
                } else {
                    mConferenceViewModel.getCurrentCallInfo()?.connectionData?.let { connectionData ->
                        mBinding.layoutCallTopViewInfo.lcAvatarIcon.showEnquiryAvatar(
                            connectionData,
                            false
                        )
                    }
                }
            } else {
                mBinding.layoutCallMiddleViewInfo.ivDefaultRemoteView.setData(
                    UserData(
                        name = it.name,
                        lastName = it.lastName,
                        avatar = it.avatar,
                        defaultAvatar = defaultType,
                        roomType = subType,
                        crmType = cRMInfo.crmType // update crm type
                    ),
                    isContact = isVisitor
                )
            }

            // Salesforce-linked participants are labeled with the CRM display name; all others
            // with their participant name.
            mBinding.layoutCallMiddleViewInfo.tvMainTrackDisplayName.text = if (cRMInfo.crmType == MaaiiConnectCRMType.SALESFORCE) {
                cRMInfo.displayName
            } else {
                it.name
            }
            mBinding.layoutCallMiddleViewInfo.tvMainTrackRole.text = ConferenceUtils.getConferenceRoleString(context, it.role)
        }
    }

    /**
     * Without an activity nothing is set up. Otherwise the participant view model is bound to this
     * conference before the adapter and observers are made, and fetchConferenceDetail runs last so
     * its result reaches the observer already registered below.
     */
    private fun setupMainParticipantList() {

        if (mCallFragment.activity == null) return

        mParticipantViewModel.init(mConferenceInfo)
        mParticipantViewModel.registerParticipantViewStateListener(participantViewUIListener)

        // A tap moves the main video focus to that participant; a long press opens the participant
        // action sheet.
        mainParticipantAdapter = LiveConnectMainParticipantAdapter(object : MainParticipantItemClickCallback {
            override fun onClick(view: View, participant: LiveConnectConferenceParticipant) {
                mConferenceViewModel.setMainVideoFocus(participant)
            }

            override fun onLongClick(view: View, data: LiveConnectConferenceParticipant) {
                context?.let {
                    ConferenceUtils.showBottomSheet(
                        it,
                        mParticipantViewModel,
                        mConferenceViewModel,
                        data
                    )
                }
            }
        })

        // The current focus is applied once before observing, then every focus change updates both
        // the highlighted item and the middle display.
        mainParticipantAdapter.setFocus(mConferenceViewModel.focusParticipant.value?.eId)
        mConferenceViewModel.focusParticipant.observe(viewLifecycleOwner) {
            mainParticipantAdapter.setFocus(it?.eId)
            setCurrentUserData(it)
        }

        mBinding.rvParticipantsList.adapter = mainParticipantAdapter
        // Starts horizontal; handleUIOrientationChange replaces the layout manager when the device
        // is in landscape.
        mBinding.rvParticipantsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvParticipantsList.setHasFixedSize(true)

        mParticipantViewModel.getParticipantListLiveData().observe(viewLifecycleOwner) { participantList ->

            // 篩選JOINED
            val filteredParticipantList = participantList.orEmpty().filterListByJoinStatus()
            // 取得各 participant 的 Crm Info
            val crmTypeList = filteredParticipantList.getCrmTypeList()
            mainParticipantAdapter.setInquiry(mConferenceViewModel.getCurrentCallInfo()?.inquiry)
            mainParticipantAdapter.setDataList(crmTypeList)
            // The join hint in the middle is shown only when exactly one participant has joined;
            // with two or more, or none, it is hidden.
            val view = if (filteredParticipantList.size == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.layoutCallMiddleViewJoin.clCallMiddleViewJoin.visibility = view
        }

        mParticipantViewModel.fetchConferenceDetail()
    }

    /**
     * Keeps JOINED participants only; since all survivors share one status the comparator reduces
     * to joinTime ascending, e.g. join times 30, 10, 20 come out as 10, 20, 30.
     */
    private fun List<LiveConnectConferenceParticipant>.filterListByJoinStatus() = filter {
        it.joinStatus == LiveConnectParticipantJoinStatus.JOINED
    }.sortedWith { p1, p2 -> if (p1.joinStatus == p2.joinStatus) p1.joinTime.compareTo(p2.joinTime) else p1.joinStatus.ordinal - p2.joinStatus.ordinal }

    /**
     * Opens the add-participants page right away when the view model reports the conference was
     * started for inviting.
     */
    private fun autoOpenInvite() {
        if (mConferenceViewModel.isNeedAutoOpenInvite()) {
            //Go add participant page
            LiveConnectUIManager.navigator.presentPage(Page.CONFERENCE_ADD_PARTICIPANTS,
            LiveConnectConferenceArgs(conferenceInfo = mConferenceInfo, callInfo = mConferenceViewModel.currentCallSession?.callInfo))
        }
    }

    /**
     * Runs off the main thread after the conference ends. A closed inquiry reuses the cached
     * original room, but only for the staff who picked it up; an open inquiry picked up by someone
     * else also stops; otherwise the room is fetched. Rooms the user does not participate in are
     * skipped, and navigation is posted back to the main thread.
     */
    private fun showChatroom() = CoroutineScope(Dispatchers.IO).launch {
        val scopeTag = "LC#" + CoroutineScope::class.java.simpleName
        val originalRoomId = mConferenceViewModel.conferenceInfo.value?.originalRoomId
        if (originalRoomId == null) {
            getLogger().w(scopeTag, "showChatroom no original room id")
            return@launch
        }

        val currentServiceName = getCurrentServiceName(context)
        val inquiry = mConferenceViewModel.getCurrentCallInfo()?.inquiry
        getLogger().i(scopeTag, "showChatroom inquiry = $inquiry")

        val userBase = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser

        val userDisplayRoom: LiveConnectRoom?
        if (inquiry != null && inquiry.status == LiveConnectInquiryStatus.CLOSED) {
            getLogger().i(scopeTag, "showChatroom, inquiry closed, need show archived room ")
            if (inquiry.pickedUpStaffEid != userBase?.eId) {
                getLogger().i(scopeTag, " showChatroom is from inquiry, but current user not pickup staff")
                return@launch
            }
            // 顯示 已結束的 room
            val deferred = deferize<LiveConnectRoom?> {
                it.complete(mConferenceViewModel.originalRoom)
            }
            userDisplayRoom = deferred.await()
        } else if (inquiry != null && inquiry.pickedUpStaffEid != userBase?.eId) {
            getLogger().i(scopeTag, " showChatroom is from inquiry, but current user not pickup staff")
            return@launch
        } else {
            val deferred = deferize<LiveConnectRoom?> {
                fetchRoom(it, currentServiceName, originalRoomId)
            }
            userDisplayRoom = deferred.await()
        }

        userDisplayRoom?.let { room ->
            getLogger().i(scopeTag, "showChatroom room Type = ${room.type} ")
            if (!room.isParticipated) return@launch
            // Direct rooms open as a one-to-one chat, rooms with no inquiry on either the call or
            // the room as a group chat, and all others as an inquiry chat.
            val args = if (room.type == M800RoomType.DIRECT) {
                endCallPrepareDirectRoomPageArgs(room, originalRoomId)
            } else if (inquiry == null && room.activeInquiry == null) {
                endCallPrepareGroupRoomPageArgs(room, originalRoomId)
            } else {
                endCallPrepareInquiryRoomPageArgs(room, originalRoomId)
            }
            CoroutineScope(Dispatchers.Main).launch {
                LiveConnectUIManager.navigator.presentPage(Page.CHAT, args)
            }
        } ?: getLogger().w(scopeTag, "showChatroom get room failed ")
    }

    //end call 之後導回到對話頁面
    private fun endCallPrepareDirectRoomPageArgs(
        room: LiveConnectRoom,
        originalRoomId: String
    ): LiveConnectChatRoomPageArgs {
        // The profile shown is the other staff member in the direct room, found by excluding the
        // current user's eId.
        val otherSideStaff = getOtherSideStaffContactFromRoom(
            context,
            room,
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        )

        val otherSideStaffEid = otherSideStaff?.eId
        val otherSideStaffName = getUserNameFromContact(otherSideStaff)
        val otherSideStaffAvatar = otherSideStaff?.icon

        return LiveConnectChatRoomPageArgs(
            ChatRoomInfo(originalRoomId, room),
            ChatProfileInfo(
                eId = otherSideStaffEid,
                userName = otherSideStaffName,
                avatarUrl = otherSideStaffAvatar
            ),
            operationInfo = ChatOperationInfo(fromPage = Page.CALL)
        )
    }

    //閉單後 call 回到對話頁面
    private suspend fun endCallPrepareInquiryRoomPageArgs(
        room: LiveConnectRoom,
        originalRoomId: String
    ): LiveConnectChatRoomPageArgs {
        val activeInquiry = room.activeInquiry
        val visitor = activeInquiry?.visitor
        // Builds the chat arguments around the room's active inquiry: the visitor's profile gives
        // name and eId, and the room icon gives the avatar.
        val profile = visitor?.getProfile(false)
        val participantEid = visitor?.eId
        val participantDisplayName = getVisitorNameFromVisitorProfile(profile)
        val participantAvatarUrl = room.icon?.toString()

        val isClosed = activeInquiry?.status == LiveConnectInquiryStatus.CLOSED
        // Only a closed inquiry passes its id as loadMessageInquiryId; an open one passes null.
        val endTime = if (activeInquiry?.status == LiveConnectInquiryStatus.CLOSED) {
            activeInquiry?.id
        } else {
            null
        }

        return LiveConnectChatRoomPageArgs(
            ChatRoomInfo(originalRoomId, room),
            ChatProfileInfo(
                eId = participantEid,
                userName = participantDisplayName,
                avatarUrl = participantAvatarUrl
            ),
            inquiryInfo = ChatInquiryInfo(activeInquiry),
            operationInfo = ChatOperationInfo(fromPage = Page.CALL),
            inquiryOperationInfo = ChatInquiryOperationInfo(
                isClosed = isClosed,
                loadMessageInquiryId = endTime
            )
        )
    }

    //end call 回到有多人參加 Conference 的頁面
    private fun endCallPrepareGroupRoomPageArgs(
        room: LiveConnectRoom,
        originalRoomId: String
    ): LiveConnectChatRoomPageArgs {

        // Group rooms show their subject and icon as the chat header.
        return LiveConnectChatRoomPageArgs(
            ChatRoomInfo(originalRoomId, room),
            profileInfo = ChatProfileInfo(userName = room.subject, avatarUrl = room.icon?.toString()),
            operationInfo = ChatOperationInfo(fromPage = Page.CALL)
        )
    }

    private fun showUpgradeDialog() {
        getLogger().i(TAG, "show conference upgrade dialog in ui thread")
        // Shows the upgrade prompt carried by the call info, or only logs a warning when there is
        // none.
        val upgradePlanDialog = mConferenceViewModel.getCurrentCallInfo()?.upgrade
        upgradePlanDialog?.let {
            UpgradeManager.showUpgradeDialog(it)
        } ?: false.also { getLogger().w(TAG, "conference upgradePlanDialog is empty.") }
    }

    /**
     * True only when the signed-in user appears in the current participant list with role OWNER or
     * DEPUTY; any missing user, eId, participant list, match or role yields false.
     */
    private fun hasOwnerPermission() = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId?.let { eid ->
        mConferenceViewModel.participants.value?.firstOrNull { participant ->
            participant.eId == eid
        }?.role?.let {
            it == LiveConnectParticipantRole.OWNER || it == LiveConnectParticipantRole.DEPUTY
        }
    } == true

    //-------------------------------------------------------------------------
    //Bottom sheet
    //-------------------------------------------------------------------------

    private fun initBottomViewActionSheetData() {
        // Opens the participants page only after the participant list has loaded.
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvParticipant.setOnClickListener {
            if (mConferenceViewModel.participants.value != null) {
                LiveConnectUIManager.navigator.presentPage(Page.CONFERENCE_PARTICIPANTS,
                    LiveConnectConferenceArgs(
                        conferenceInfo = mConferenceInfo,
                        inquiry = mConferenceViewModel.getCurrentCallInfo()?.inquiry,
                        callInfo = mConferenceViewModel.currentCallSession?.callInfo))
            }
        }

        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvMuteAll.setOnClickListener {
            mParticipantViewModel.setMuteAllParticipant()
        }

        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvRecord.setOnClickListener {
            // With recording billing enabled the tap starts recording; otherwise it shows the
            // call-recording upgrade dialog.
            if (UpgradeManager.isAudioCallRecordingBillingEnable.value == true) {
                mConferenceViewModel.startRecording()
            } else {
                UpgradeManager.showUpgradeDialog(Upgrade.CALL_RECORDING)
            }
        }

        updateBottomViewActionSheetData()

        mActionBottomSheetBehavior.addBottomSheetCallback(actionBottomSheetCallBack)
    }

    /**
     * Re-evaluates the mute-all and record entries each time the sheet fully expands, since the
     * user's role in the participant list can change during the call.
     */
    private val actionBottomSheetCallBack = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            //If Bottom sheet expanded, update mute all
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                updateBottomViewActionSheetData()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Mute-all is shown only to non-visitors holding the owner or deputy role.
     */
    private fun updateBottomViewActionSheetData() {
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvMuteAll.visibility =
            if (isVisitor() || !hasOwnerPermission()) View.GONE else View.VISIBLE
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvRecord.visibility = getRecordBtnVisibility()
    }

    /**
     * Decision order: visitor hides it; no owner role hides it; billing off shows it, so the tap
     * leads to the upgrade dialog; billing on shows it only when both the CALL_RECORDING role
     * permission and the conference recording feature are enabled, e.g. permission on but feature
     * off hides it.
     */
    private fun getRecordBtnVisibility() = if (isVisitor()) {
        View.GONE
    } else {
        val isOwnerPermission = hasOwnerPermission()
        getLogger().i(TAG, "getRecordBtnVisibility isOwnerPermission = $isOwnerPermission ")
        if (!isOwnerPermission) {
            View.GONE
        } else {
            val isBillingRecordEnable = UpgradeManager.isAudioCallRecordingBillingEnable.value == true
            getLogger().i(TAG, "getRecordBtnVisibility isBillingRecordEnable = $isBillingRecordEnable ")
            if (isBillingRecordEnable) {
                val isRecordRolePermissionEnable =
                    RolePermissionManagerImpl.getInstance(context)?.checkIsPermissionEnable(LiveConnectPermission.CALL_RECORDING) == true
                val isRecordFeatureEnable = UpgradeManager.isConferenceCallRecordingEnable.value == true
                getLogger().i(
                    TAG,
                    "getRecordBtnVisibility isRecordRolePermissionEnable = $isRecordRolePermissionEnable , " +
                        "isRecordFeatureEnable = $isRecordFeatureEnable "
                )
                if (isRecordRolePermissionEnable && isRecordFeatureEnable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.VISIBLE
            }
        }
    }

    private fun showRecordStateToast(@StringRes strResId: Int) {
        //skip the toast when the call is not recorded
        if (mConferenceViewModel.isRecorded.value == false) return
        context?.let {
            LiveConnectSnackBar.makeText(
                it,
                strResId,
                R.drawable.call_recording,
                R.color.black,
                Snackbar.LENGTH_SHORT
            )?.show()
        }
    }

    //-------------------------------------------------------------------------
    //Orientation
    //-------------------------------------------------------------------------

    private fun checkOrientation() {
        // Applies the layout for whatever orientation the device is already in once the conference
        // info arrives.
        val currentOrientation = context?.resources?.configuration?.orientation
        currentOrientation?.let {
            handleUIOrientationChange(context?.resources?.configuration!!)
        }
    }

    /**
     * Portrait puts the participant strip along the bottom scrolling horizontally; landscape turns
     * it into a vertical column at the end edge with a show/hide toggle. Each branch removes the
     * other orientation's decoration before adding its own.
     */
    private fun handleUIOrientationChange(newConfig: Configuration) {
        //Will handle the different layout if needed
        context?.let {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    //Change rv layout
                    mBinding.rvParticipantsList.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)

                    //Spacing
                    mBinding.rvParticipantsList.removeItemDecoration(verticalSpacingDecoration)
                    mBinding.rvParticipantsList.addItemDecoration(horizontalSpacingDecoration)

                    // In portrait the strip's bottom anchor depends on whether the video controls
                    // are showing.
                    updateBottomViewParticipantsListLayout()

                    mBinding.rlDisplayParticipantListLand.visibility = View.GONE

                    mBinding.layoutCallTopViewInfo.llCallTopViewInfo.let {
                        val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        it.layoutParams = layoutParams
                    }
                    mBinding.layoutCallMiddleViewJoin.clCallMiddleViewJoin.let {
                        val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.bottomToTop = mBinding.rvParticipantsList.id
                        it.layoutParams = layoutParams
                    }

                    // Expands the list in portrait so a strip collapsed in landscape comes back
                    // visible.
                    expandParticipantList()
                }
                Configuration.ORIENTATION_LANDSCAPE -> {

                    //Change rv layout
                    mBinding.rvParticipantsList.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)

                    //Spacing
                    mBinding.rvParticipantsList.removeItemDecoration(horizontalSpacingDecoration)
                    mBinding.rvParticipantsList.addItemDecoration(verticalSpacingDecoration)

                    mBinding.rlDisplayParticipantListLand.visibility = View.VISIBLE

                    //Constrain Layout
                    val rightMargin = it.resources.getDimension(R.dimen.spacing_M).toInt()
                    val topMargin = it.resources.getDimension(R.dimen.spacing_L).toInt()

                    mBinding.layoutCallTopViewInfo.llCallTopViewInfo.let {
                        val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        // In landscape the top info bar stops at the column's start so the two
                        // don't overlap.
                        layoutParams.endToStart = mBinding.rvParticipantsList.id
                        it.layoutParams = layoutParams
                    }

                    mBinding.rvParticipantsList.let {
                        // Fresh layout params replace the portrait ones, so the column fills the
                        // height and hugs the parent's end with spacing_L top and spacing_M end
                        // margins.
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.topMargin = topMargin
                        layoutParams.marginEnd = rightMargin
                        mBinding.rvParticipantsList.layoutParams = layoutParams
                    }

                    mBinding.layoutCallMiddleViewJoin.clCallMiddleViewJoin.let {
                        val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                        // In landscape the join hint sits above guideline3, since the list is no
                        // longer below it.
                        layoutParams.bottomToTop = mBinding.guideline3.id
                        it.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * Full-width strip: above guideline3 when the video control view is shown, otherwise pinned to
     * the parent's bottom, with spacing_L start and spacing_M bottom margins.
     */
    private fun updateBottomViewParticipantsListLayout() {

        context?.let {
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            if (mVideoControlViewModel.isShowControlView.value == true) {
                layoutParams.bottomToTop = mBinding.guideline3.id
            } else {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

            val startMargin = it.resources.getDimension(R.dimen.spacing_L).toInt()
            val bottomMargin = it.resources.getDimension(R.dimen.spacing_M).toInt()
            layoutParams.marginStart = startMargin
            layoutParams.bottomMargin = bottomMargin

            mBinding.rvParticipantsList.layoutParams = layoutParams
        }
    }

    private fun setupDisplayParticipantListBtn() {
        mBinding.rlDisplayParticipantListLand.setOnClickListener {
            // Collapse sets the list GONE only when its animation ends and expand sets it VISIBLE
            // when its animation starts, so this check reads the state the last toggle left
            // behind.
            if (mBinding.rvParticipantsList.visibility == View.VISIBLE) {
                collapseParticipantList()
            } else {
                expandParticipantList()
            }
        }
    }

    private fun collapseParticipantList() {
        // Both animations last 200 ms; the arrow icon points left when collapsed and right when
        // expanded.
        val collapseAnimDuration = 200L
        CustomizeAnimationUtils.horizontalCollapse(mBinding.rvParticipantsList, collapseAnimDuration, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mBinding.rvParticipantsList.visibility = View.GONE
                mBinding.ivDisplayParticipantListLand.setImageResource(R.drawable.left)
            }
        })
    }

    private fun expandParticipantList() {
        val expandAnimDuration = 200L
        CustomizeAnimationUtils.horizontalExpand(mBinding.rvParticipantsList, expandAnimDuration, object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                mBinding.rvParticipantsList.visibility = View.VISIBLE
                mBinding.ivDisplayParticipantListLand.setImageResource(R.drawable.right)
            }
        })
    }

    //--------------------------
    // Callback
    //--------------------------

    private fun List<LiveConnectConferenceParticipant>.getCrmTypeList(): ArrayList<Pair<LiveConnectConferenceParticipant, CrmInfo>> {
        // Pairs each participant with the CRM info looked up by its eId under the current service
        // name, keeping list order for the adapter.
        val crmTypeList = arrayListOf<Pair<LiveConnectConferenceParticipant, CrmInfo>>()
        forEach {
            crmTypeList.add(
                Pair(
                    it,
                    getCrmInfoByEid(getCurrentServiceName(context), it.eId)
                )
            )
        }
        return crmTypeList
    }

    private val conferenceCallViewStateListener = object : ConferenceCallViewUIListener {
        override fun onConferenceCallViewStateChange(state: ConferenceCallViewState) {
            // Popping the back stack after state is saved would throw, so the end handling is
            // skipped then; a null fragment manager also counts as unable.
            val canChangeFragmentState = fragmentManager?.isStateSaved == false
            getLogger().i(TAG, "onConferenceCallViewStateChange, state=$state, canChangeFragmentState=$canChangeFragmentState")
            if (state == ConferenceCallViewState.END && canChangeFragmentState) {
                // Removes the call fragment and everything above it, drops one chat page, then
                // opens the original chat room and any upgrade prompt.
                fragmentManager?.popBackStack(CallFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                LiveConnectUIManager.navigator.popBackPage(Page.CHAT, 1)
                showChatroom()
                showUpgradeDialog()
            }
        }
    }

    private val participantViewUIListener = object : ParticipantViewUIListener {
        // A participant who starts presenting takes the main video focus; when presenting ends the
        // presenter focus is released.
        override fun onStartPresent(participant: LiveConnectConferenceParticipant) {
            mConferenceViewModel.setMainVideoFocus(participant)
        }

        override fun onPresenterEndPresent() {
            mConferenceViewModel.disablePresenterFocus()
        }
    }

    companion object {
        /**
         * Log tag for this class, prefixed with "LC#" like the tag in showChatroom.
         */
        private val TAG = "LC#" + ConferenceCallProxy::class.java.simpleName
    }
}
