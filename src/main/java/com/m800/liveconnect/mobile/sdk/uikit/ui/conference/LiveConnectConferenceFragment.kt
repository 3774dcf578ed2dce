/*
 * Drives the in-call screen of a conference. The fragment reads two activity-scoped view models,
 * one for the conference and one for participants, and binds their LiveData to the toolbar, the
 * control buttons, the participant strip and a remote video surface. Taps go back to those view
 * models or to navigator pages. Setup waits for the first non-null conference info in
 * onViewCreated, which stores it and then runs toolbar, controls, invite, participant list and
 * orientation setup in that order. The remote sink is attached in onResume and removed in onPause.
 * When the call view reaches END, the fragment pops itself and the chat room, reopens chat and
 * offers an upgrade dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceCallBottomDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConferenceMainBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewUIListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getCrmInfoByEid
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomizeAnimationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.SinkScaleType
import com.m800.sdk.call.internal.impl.isDeNoiseEnable
import com.m800.sdk.call.liveconnect.ILiveConnectAudioTrack
import com.m800.sdk.call.liveconnect.ILiveConnectTrack
import com.m800.sdk.call.liveconnect.ILiveConnectVideoTrack
import com.m800.sdk.core.call.LiveConnectAudioRoute
import com.m800.sdk.core.crm.MaaiiConnectCRMType
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.staff.LiveConnectPermission
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.concurrent.schedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps only timers and one pending observer as its own state. Call and participant data live in
 * the two view models taken from the hosting activity, so a new instance of this fragment reads
 * the same session.
 */
internal class LiveConnectConferenceFragment : LiveConnectOrientationFragment() {

    companion object {

        const val FOCUS_COUNT = 4
    }

    /**
     * Assigned in onCreate only when an activity is present. Every later callback, starting with
     * onCreateView, reads it, so a missing activity at creation would leave it unset.
     */
    private lateinit var mConferenceViewModel: LiveConnectConferenceViewModel
    private lateinit var mParticipantViewModel: ParticipantViewModel
    private lateinit var mBinding: LcFragmentConferenceMainBinding
    /**
     * Set by the conferenceInfo observer before any setup method runs. autoOpenInvite,
     * showChatroom and the chat and invite buttons read it, and Kotlin throws
     * UninitializedPropertyAccessException if they run before the first non-null emission.
     */
    private lateinit var mConferenceInfo: LiveConnectConferenceInfo

    /**
     * Created in setupMainParticipantList, and only when an activity is present.
     */
    private lateinit var mainParticipantAdapter: LiveConnectMainParticipantAdapter
    /**
     * Drives the elapsed-time label once per second. setupToolbarInfo cancels the old timer and
     * replaces it, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var mTimer = Timer()
    /**
     * One-shot timer that hides the control group 10 seconds after it is set. It stays null until
     * setControlDisplayTimer first runs, which is why the release calls use safe calls.
     */
    private var controlDisplayTimer: Timer? = null
    /**
     * The last known remote track type, written by both updateRemoteSurface and
     * checkRotationInRemoteSurface. SCREEN makes the remote view use FIT in cases where CAMERA
     * would use FILL.
     */
    private var currentVideoType = LiveConnectVideoTrackType.CAMERA
    /**
     * Observer waiting for the participant list after a Participant tap in the More sheet. It is
     * kept so that a second tap can remove the first observer before adding a new one, leaving at
     * most one waiting.
     */
    private var pendingParticipantListObserver: Observer<List<LiveConnectConferenceParticipant>?>? = null

    /**
     * Receives call-view events from the conference view model. It is registered in onCreateView
     * and unregistered in onDestroy.
     */
    private val conferenceCallViewStateListener =
        object : ConferenceCallViewUIListener {
            override fun onAddTrack(track: ILiveConnectTrack) {
                when (track) {
                    is ILiveConnectVideoTrack -> {
                        logger.d(
                            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                            "onAddTrack, video  , trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}"
                        )
                        // A new video track attaches the remote surface as the session's sink.
                        // Audio and unknown tracks are only logged.
                        setRemoteTrackSurfaceView()
                    }
                    is ILiveConnectAudioTrack -> {
                        logger.d(
                            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                            "onAddTrack, audio, trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}"
                        )
                    }
                    else -> {
                        logger.i(
                            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                            "onAddTrack, unknown, trackId: ${track.id}, enabled: ${track.enabled()}, state: ${track.type}"
                        )
                    }
                }
            }

            override fun onFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int) {
                logger.i(
                    "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                    "onFrameStatusChanged, width = $width, height = $height, rotation = $rotation"
                )
                // A zero-size frame has no aspect ratio, so the scale type is recomputed only once
                // both dimensions are positive.
                if (width > 0 && height > 0) {
                    checkRotationInRemoteSurface()
                }
            }

            override fun onConferenceCallTerminate(callSession: LiveConnectCallSession) {

            }

            override fun updateRemoteSurface(
                type: LiveConnectVideoTrackType,
                trackIdList: List<String>,
                userEId: String,
                enabled: Boolean
            ) {
                logger.i(
                    "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                    "updateRemoteSurface type = $type, enabled = $enabled"
                )
                // The type is stored for any value, but only CAMERA and SCREEN toggle the surface.
                // For example, a CAMERA update with enabled=false hides the surface and shows the
                // main-track info group instead.
                currentVideoType = type
                if (currentVideoType == LiveConnectVideoTrackType.CAMERA || currentVideoType == LiveConnectVideoTrackType.SCREEN) {
                    updateRemoteViewLayout(enabled)
                }
            }

            override fun onConferenceCallViewStateChange(state: ConferenceCallViewState) {
                // popBackStack after the state has been saved would throw IllegalStateException.
                // Navigation therefore runs only when a fragment manager exists and has not saved
                // its state; otherwise END is only logged.
                val canChangeFragmentState = fragmentManager?.let { !it.isStateSaved } ?: false
                logger.i(
                    "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                    "onConferenceCallViewStateChange, state=$state, canChangeFragmentState=$canChangeFragmentState"
                )
                // Both pops use the class simple name as the back-stack entry name and are
                // inclusive. This removes this screen and the chat room beneath it, then opens a
                // fresh chat page and shows any upgrade stored in callInfo.
                if (state == ConferenceCallViewState.END && canChangeFragmentState) {
                    fragmentManager?.popBackStack(
                        LiveConnectConferenceFragment::class.simpleName,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    fragmentManager?.popBackStack(
                        ChatRoomFragment::class.simpleName,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    showChatroom()
                    showUpgradeDialog()
                }
            }
        }

    /**
     * When a participant starts presenting, the main video focus moves to them. Registered in
     * setupMainParticipantList and unregistered in onDestroy.
     */
    private val participantViewUIListener = object : ParticipantViewUIListener {
        override fun onStartPresent(participant: LiveConnectConferenceParticipant) {
            mConferenceViewModel.setMainVideoFocus(participant)
        }
    }

    /**
     * Runs on every non-null conference info emission, so the view model's isNeedAutoOpenInvite
     * decides whether the add-participants page opens again.
     */
    private fun autoOpenInvite() {
        if (mConferenceViewModel.isNeedAutoOpenInvite()) {
            LiveConnectUIManager.navigator.presentPage(
                Page.CONFERENCE_ADD_PARTICIPANTS,
                LiveConnectConferenceArgs(mConferenceInfo)
            )
        }
    }

    /**
     * At most one of the two switch-camera buttons is visible, and only while the camera is on.
     * With the camera on in landscape the land button shows; with the camera off, or with an
     * undefined orientation, both are hidden.
     */
    private fun checkConferenceSwitchCameraVisibility(isOpenCamera: Boolean) {
        val configuration = resources.configuration
        if (isOpenCamera && configuration.orientation == ORIENTATION_LANDSCAPE) {
            mBinding.ivConferenceSwitchCamera.visibility = View.GONE
            mBinding.ivConferenceSwitchCameraLand.visibility = View.VISIBLE
        } else if (isOpenCamera && configuration.orientation == ORIENTATION_PORTRAIT) {
            mBinding.ivConferenceSwitchCamera.visibility = View.VISIBLE
            mBinding.ivConferenceSwitchCameraLand.visibility = View.GONE
        } else {
            mBinding.ivConferenceSwitchCamera.visibility = View.GONE
            mBinding.ivConferenceSwitchCameraLand.visibility = View.GONE
        }
    }

    /**
     * Applies the layout for the current orientation after the conference setup has run. It does
     * nothing while the fragment has no context.
     */
    private fun checkOrientation() {
        val configuration = context?.resources?.configuration
        if (configuration != null) {
            handleUIOrientationChange(configuration)
        }
    }

    /**
     * Chooses the remote view's scale type from the remote frame's shape, the device orientation
     * and the track type. Both session calls pass null as the track argument. Without a session or
     * frame info, the current scale type is left unchanged.
     */
    private fun checkRotationInRemoteSurface() {
        val frameInfo = mConferenceViewModel.getCurrentCallSession()
            ?.getRemoteVideoTrackFrameInfo(null)
        frameInfo?.let {
            // A frame counts as portrait only when it is strictly taller than it is wide, so a
            // square frame is treated as landscape.
            val remotePortrait = frameInfo.width < frameInfo.height
            // Refreshes currentVideoType from the session, so the choice uses the live track type
            // rather than the last updateRemoteSurface value.
            mConferenceViewModel.getCurrentCallSession()?.getRemoteVideoTrackType(null)
                ?.let { currentVideoType = it }
            logger.i(
                "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                "remotePortrait = $remotePortrait "
            )
            // FILL is used only when the frame shape matches the device orientation and the track
            // is not SCREEN; every other case uses FIT. For example, a 720x1280 camera frame fills
            // on a portrait device, fits in landscape, and a screen share always fits.
            // Orientations other than these two leave the scale type unchanged.
            when (resources.configuration.orientation) {
                ORIENTATION_PORTRAIT -> {
                    if (remotePortrait) {
                        if (currentVideoType == LiveConnectVideoTrackType.SCREEN) {
                            mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FIT)
                        } else {
                            mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FILL)
                        }
                    } else {
                        mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FIT)
                    }
                }
                ORIENTATION_LANDSCAPE -> {
                    if (remotePortrait) {
                        mBinding.lcSurfaceRemoteView.setScaleType(SinkScaleType.FIT)
                    } else {
                        if (currentVideoType == LiveConnectVideoTrackType.SCREEN) {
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
     * Runs the horizontal collapse animation for 200 ms. Visibility becomes GONE and the arrow
     * turns left only when the animation ends, so the list still reads as VISIBLE while it
     * collapses.
     */
    private fun collapseParticipantList() {
        CustomizeAnimationUtils.horizontalCollapse(
            mBinding.rvParticipantsList, 200,
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    mBinding.rvParticipantsList.visibility = GONE
                    mBinding.ivDisplayParticipantListLand.setImageResource(R.drawable.menu_arrow_left_outline)
                }
            }
        )
    }

    /**
     * Unlike collapse, this shows the list, the bottom gradient and the right arrow at the start
     * of the animation. The list is therefore visible while it expands. Every portrait layout
     * calls this.
     */
    private fun expandParticipantList() {
        CustomizeAnimationUtils.horizontalExpand(
            mBinding.rvParticipantsList, 200,
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    mBinding.flGradientBackgroundBottom.visibility = VISIBLE
                    mBinding.rvParticipantsList.visibility = VISIBLE
                    mBinding.ivDisplayParticipantListLand.setImageResource(R.drawable.arrow_right_outline)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                }
            }
        )
    }

    /**
     * Keeps only JOINED participants and orders them by compareValues on role, which puts null
     * roles first. sortedWith is stable, so participants with equal roles keep the order the view
     * model gave them.
     */
    private fun filterListByJoinStatus(list: List<LiveConnectConferenceParticipant>): List<LiveConnectConferenceParticipant> {
        val comparable = Comparator<LiveConnectConferenceParticipant> { first, second ->
            compareValues(first.role, second.role)
        }
        return list
            .filter { it.joinStatus == LiveConnectParticipantJoinStatus.JOINED }
            .sortedWith(comparable)
    }

    /**
     * Pairs each participant, in order, with the CRM info looked up by the current service id and
     * that participant's eId. The result becomes the adapter's data list.
     */
    private fun getCrmTypeList(participantList: List<LiveConnectConferenceParticipant>): ArrayList<Pair<LiveConnectConferenceParticipant, CrmInfo>> {
        val crmInfoList = ArrayList<Pair<LiveConnectConferenceParticipant, CrmInfo>>()
        participantList.forEach { conferenceParticipant ->
            crmInfoList.add(
                Pair(
                    conferenceParticipant,
                    getCrmInfoByEid(getCurrentServiceId(context), conferenceParticipant.eId)
                )
            )
        }
        return crmInfoList
    }

    /**
     * Outcome by case: a user who is not owner or deputy gets GONE. An owner or deputy whose
     * billing flag is not true gets VISIBLE. An owner or deputy whose billing flag is true gets
     * VISIBLE only when both the CALL_RECORDING role permission and the conference recording
     * feature are true. A missing RolePermissionManager instance counts as no permission.
     */
    private fun getRecordBtnVisibility(): Int {
        // check feature billing && role permission
        // 1. Owner, Deputy. can check billing status / Other participants, cannot check billing status
        val isOwnerPermission = hasOwnerPermission()
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "getRecordBtnVisibility isOwnerPermission = $isOwnerPermission "
        )
        if (isOwnerPermission) {
            // LiveData values are compared with true, so an unset (null) value counts as disabled.
            val isBillingRecordEnable = UpgradeManager.isAudioCallRecordingBillingEnable.value == true
            logger.i(
                "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                "getRecordBtnVisibility isBillingRecordEnable = $isBillingRecordEnable "
            )
            if (isBillingRecordEnable) {
                val isRecordRolePermissionEnable = RolePermissionManagerImpl.getInstance(context)
                    ?.checkIsPermissionEnable(LiveConnectPermission.CALL_RECORDING) ?: false
                val isRecordFeatureEnable = UpgradeManager.isConferenceCallRecordingEnable.value == true
                logger.i(
                    "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                    "getRecordBtnVisibility isRecordRolePermissionEnable = $isRecordRolePermissionEnable , " +
                            "isRecordFeatureEnable = $isRecordFeatureEnable "
                )
                return if (isRecordRolePermissionEnable && isRecordFeatureEnable) View.VISIBLE else View.GONE
            }
            return View.VISIBLE
        }
        return View.GONE
    }

    /**
     * True only when the logged-in user's eId matches a participant whose role is OWNER or DEPUTY.
     * A missing core instance, no current user, no participants yet or no matching participant
     * each give false. This also gates mute-all and the record row in the More sheet.
     */
    internal fun hasOwnerPermission(): Boolean {
        return LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId?.let { selfEid ->
            mConferenceViewModel.participants.value?.firstOrNull { it.eId == selfEid }?.role?.let { role ->
                role == LiveConnectParticipantRole.OWNER || role == LiveConnectParticipantRole.DEPUTY
            } ?: false
        } ?: false
    }

    /**
     * Portrait turns the list into a full-width horizontal strip above the control panel;
     * landscape turns it into a vertical column at the parent's end. New LayoutParams replace the
     * list's old ones entirely, so only the constraints set here remain. Any other orientation
     * value only refreshes the switch-camera buttons.
     */
    private fun handleUIOrientationChange(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {

                mBinding.rvParticipantsList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                mBinding.rvParticipantsList.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomMargin = ViewHelper.convertDpToPx(15f)
                        bottomToTop = mBinding.llControlButtonPanel.id
                    }

                // The mute button's existing params are reused, switching the chain style to
                // spread in portrait and packed in landscape.
                mBinding.cbMute.layoutParams =
                    (mBinding.cbMute.layoutParams as ConstraintLayout.LayoutParams).apply {
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                    }

                // In portrait the waiting-for-join notice sits above the participant strip. In
                // landscape, where the list is a side column, it sits above the control panel.
                mBinding.rlWaitingForJoin.layoutParams =
                    (mBinding.rlWaitingForJoin.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToTop = mBinding.rvParticipantsList.id
                    }
                // Shows the badge for this orientation only for a positive unread count and hides
                // the other badge. setupChatUnreadCount keeps them in step after this.
                if ((mConferenceViewModel.chatUnreadCount.value ?: 0) > 0)
                    mBinding.badgeCount.visibility = VISIBLE
                else
                    mBinding.badgeCount.visibility = GONE

                mBinding.ivConferenceChat.visibility = VISIBLE
                mBinding.rlConferenceChatLand.visibility = GONE
                mBinding.badgeCountLand.visibility = GONE
                // Portrait always re-expands the list, even if it had been collapsed in landscape.
                expandParticipantList()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {

                mBinding.rvParticipantsList.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                mBinding.rvParticipantsList.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }

                mBinding.cbMute.layoutParams =
                    (mBinding.cbMute.layoutParams as ConstraintLayout.LayoutParams).apply {
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    }

                mBinding.rlWaitingForJoin.layoutParams =
                    (mBinding.rlWaitingForJoin.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToTop = mBinding.llControlButtonPanel.id
                    }
                if ((mConferenceViewModel.chatUnreadCount.value ?: 0) > 0)
                    mBinding.badgeCountLand.visibility = VISIBLE
                else
                    mBinding.badgeCountLand.visibility = GONE

                mBinding.ivConferenceChat.visibility = GONE
                mBinding.rlConferenceChatLand.visibility = VISIBLE
                mBinding.badgeCount.visibility = GONE
                // Landscape shows the toggle and the list directly, without animation.
                mBinding.rlDisplayParticipantListLand.visibility = VISIBLE
                mBinding.rvParticipantsList.visibility = VISIBLE
                // If the controls were hidden before rotating, hiding them again also hides the
                // bottom gradient, which setControlGroupVisibility hides only in landscape.
                if (mBinding.groupAllControlInfoLayout.visibility == GONE) setControlGroupVisibility(false)
            }
        }
        // The switch-camera buttons depend on orientation too, so they are refreshed after every
        // layout change.
        checkConferenceSwitchCameraVisibility(isOpenCamera = mConferenceViewModel.isCameraOn().value == true)
    }

    /**
     * Called from each onResume and paired with releaseRemoteTrackSurfaceView in onPause. The sink
     * is attached in a coroutine posted to Dispatchers.Main, so it runs after this method returns,
     * after the scale type has been chosen.
     */
    private fun initRemoteVideoView() {
        mBinding.lcSurfaceRemoteView.init()
        setRemoteTrackSurfaceView()
        checkRotationInRemoteSurface()
    }

    /**
     * Turns recording error events into user feedback. Null events are ignored, and nothing is
     * shown while the fragment has no context.
     */
    private fun observeRecordingErrorEventAction() {
        mConferenceViewModel.recordingErrorEventAction.observe(viewLifecycleOwner) { eventAction ->
            if (eventAction == null) return@observe
            val code = eventAction.code
            val isAuto = eventAction.isAuto
            val recorderEID = eventAction.recorderEID
            context?.let { nonNullContext ->
                when (code) {
                    // not enough storage for the recording
                    9012005 -> {
                        val userLocalStorageFullToast = LiveConnectToast.makeText(
                            nonNullContext,
                            R.string.lc_call_toast_recordingFail_storage_message,
                            R.drawable.call_recording,
                            R.color.black,
                            Toast.LENGTH_SHORT
                        )
                        userLocalStorageFullToast?.show()
                        // Besides the toast, a storage error prepares an upgrade-plan dialog of
                        // type CALL_RECORDING_STORAGE for the current session.
                        mConferenceViewModel.setUpgradePlanDialog(
                            mConferenceViewModel.getCurrentCallSession(),
                            Upgrade.CALL_RECORDING_STORAGE
                        )
                    }
                    // recording is out of license
                    9012010 -> {
                        // The license toast shows only for automatic recording or when the
                        // logged-in user is the recorder; other participants see nothing. A null
                        // or empty user eId never matches, and isAuto counts only when it is
                        // exactly true.
                        if (isAuto == true || (LiveConnectCore.getDefaultInstance()
                                ?.authenticationManager?.currentUser?.eId.let { currentLoginUserEId ->
                                    !currentLoginUserEId.isNullOrEmpty() && currentLoginUserEId == recorderEID
                                } == true)
                        ) {
                            val systemErrorToast = LiveConnectToast.makeText(
                                nonNullContext,
                                R.string.lc_call_alert_recording_xms_out_of_license_message,
                                R.drawable.call_recording,
                                R.color.black,
                                Toast.LENGTH_SHORT
                            )
                            systemErrorToast?.show()
                        }
                    }
                    else -> showGeneralErrorDialog()
                }
            }
        }
    }

    /**
     * Cancels any pending hide task. The field is not cleared, and a cancelled Timer cannot be
     * reused, so setControlDisplayTimer always builds a new one.
     */
    private fun releaseControlDisplayTimer() {
        controlDisplayTimer?.cancel()
        controlDisplayTimer?.purge()
    }

    private fun releaseRemoteTrackSurfaceView() {
        mConferenceViewModel.getCurrentCallSession()?.removeRemoteVideoSink(
            null,
            (mBinding.lcSurfaceRemoteView as IM800VideoSink)
        )
        mBinding.lcSurfaceRemoteView.release()
    }

    /**
     * Restarts the 10-second countdown. The release comes first because setControlDisplayTimer
     * overwrites the field without cancelling, which would leave the old timer running to hide the
     * controls early.
     */
    internal fun resetControlDisplayTimer() {
        releaseControlDisplayTimer()
        setControlDisplayTimer()
    }

    /**
     * Creates a new Timer, with its own thread, on every call and schedules one
     * ControlDisplayTimerTask after 10,000 ms.
     */
    internal fun setControlDisplayTimer() {
        controlDisplayTimer = Timer()
        controlDisplayTimer?.schedule(ControlDisplayTimerTask(), 10000L)
    }

    /**
     * In landscape the bottom gradient follows the controls; in portrait it stays visible either
     * way. The context check also guards the resources access, which needs an attached fragment.
     */
    internal fun setControlGroupVisibility(visible: Boolean) {
        context?.let {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    mBinding.flGradientBackgroundBottom.visibility = if (visible) VISIBLE else GONE
                }
                else -> {
                    mBinding.flGradientBackgroundBottom.visibility = VISIBLE
                }
            }
            mBinding.groupAllControlInfoLayout.visibility = if (visible) VISIBLE else GONE
        }
    }

    /**
     * Fills the default remote view, the name and the role for the focused participant. A null
     * participant or eId leaves the previous values. For a SALESFORCE CRM contact the CRM display
     * name replaces the participant's own name.
     */
    private fun setCurrentUserData(participant: LiveConnectConferenceParticipant?) {
        participant?.let { nonNullParticipant ->
            nonNullParticipant.eId?.let { eid ->
                val crmInfo = getCrmInfoByEid(getCurrentServiceId(context), eid)
                mBinding.ivDefaultRemoteView.setData(
                    UserData(
                        firstName = nonNullParticipant.name,
                        lastName = nonNullParticipant.lastName,
                        avatar = nonNullParticipant.avatar,
                        crmType = crmInfo.crmType
                    )
                )
                mBinding.tvMainTrackDisplayName.text =
                    if (crmInfo.crmType == MaaiiConnectCRMType.SALESFORCE) crmInfo.displayName else nonNullParticipant.name
                mBinding.tvMainTrackRole.text =
                    ConferenceUtils.getConferenceRoleString(context, nonNullParticipant.role)
            }
        }
    }

    /**
     * Posts the attach to the main dispatcher, so the view is touched on the main thread whatever
     * thread the caller is on. Without a session nothing is attached.
     */
    private fun setRemoteTrackSurfaceView() {
        CoroutineScope(Dispatchers.Main).launch {
            mConferenceViewModel.getCurrentCallSession()
                ?.addRemoteVideoSink(null, mBinding.lcSurfaceRemoteView)
        }
    }

    /**
     * Both badges always receive the count, but only the badge for the current orientation can be
     * visible, and only when the count is above zero.
     */
    private fun setupChatUnreadCount() {
        mConferenceViewModel.chatUnreadCount.observe(viewLifecycleOwner) { unreadCount ->
            when (context?.resources?.configuration?.orientation) {
                ORIENTATION_PORTRAIT -> {
                    mBinding.badgeCountLand.visibility = GONE
                    mBinding.badgeCountLand.setCount(unreadCount)
                    mBinding.badgeCount.visibility = if (unreadCount > 0) VISIBLE else GONE
                    mBinding.badgeCount.setCount(unreadCount)
                }
                ORIENTATION_LANDSCAPE -> {
                    mBinding.badgeCount.visibility = GONE
                    mBinding.badgeCount.setCount(unreadCount)
                    mBinding.badgeCountLand.visibility = if (unreadCount > 0) VISIBLE else GONE
                    mBinding.badgeCountLand.setCount(unreadCount)
                }
            }
        }
    }

    /**
     * Binds the controls in two directions. View-model LiveData sets checked states and icons, and
     * clicks call back into the view model.
     */
    private fun setupControlButtons() {
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "setupControlButtons"
        )

        mConferenceViewModel.isMute().observe(viewLifecycleOwner) { isMuted ->
            run {
                // The view model's mute value overrides the checkbox's own toggle on click and
                // also updates the self entry's speaking status in the participant list.
                mBinding.cbMute.isChecked = isMuted
                mParticipantViewModel.updateSelfSpeakingStatusInParticipantList(isMuted)
            }
        }

        mBinding.cbMute.setOnClickListener {
            mConferenceViewModel.switchSelfMute()
        }

        mBinding.ivEndCall.setOnClickListener {
            mConferenceViewModel.endCurrentCallSession()
        }

        mConferenceViewModel.currentRouting.observe(viewLifecycleOwner) { liveConnectAudioRoute ->
            updateAudioBtnIcon(liveConnectAudioRoute)
        }

        mBinding.cbSpeaker.setOnClickListener {
            showAudioRouteBottomSheet()
        }

        mBinding.ivMore.setOnClickListener {
            showMoreDialog()
        }

        mConferenceViewModel.isCameraOn().observe(viewLifecycleOwner) { isOpenCamera ->
            mBinding.cbVideo.isChecked = isOpenCamera
            // The switch-camera buttons follow the camera state as well as the orientation.
            checkConferenceSwitchCameraVisibility(isOpenCamera = isOpenCamera)
        }
        mBinding.cbVideo.setOnClickListener {
            mConferenceViewModel.setCamera()
        }
        // The video button is enabled only if the video conference feature flag is true at setup
        // time. The flag is read here, not observed.
        mBinding.cbVideo.isEnabled = UpgradeManager.isVideoConferenceEnable.value == true
    }

    /**
     * The toggle decides by current visibility. Because the list stays VISIBLE until a collapse
     * animation ends, a tap during the collapse starts an expand.
     */
    private fun setupDisplayParticipantListBtn() {
        mBinding.rlDisplayParticipantListLand.setOnClickListener {
            if (mBinding.rvParticipantsList.visibility == VISIBLE) {
                collapseParticipantList()
            } else {
                expandParticipantList()
            }
        }
    }

    /**
     * Wires the participant strip. The view model receives the conference info and the presenter
     * listener; a click focuses a participant and a long press opens the participant bottom sheet.
     * The whole method is skipped when there is no activity.
     */
    private fun setupMainParticipantList() {
        if (activity != null) {
            mParticipantViewModel.setConferenceInfo(mConferenceInfo)
            mParticipantViewModel.registerParticipantViewStateListener(participantViewUIListener)
            mainParticipantAdapter = LiveConnectMainParticipantAdapter(context,
                object : MainParticipantItemClickCallback {
                    override fun onClick(view: View, participant: LiveConnectConferenceParticipant) {
                        mConferenceViewModel.setMainVideoFocus(participant = participant)
                    }

                    override fun onLongClick(view: View, data: LiveConnectConferenceParticipant) {
                        context?.let {
                            ConferenceUtils.initBottomSheet(
                                context = it,
                                layoutInflater = layoutInflater,
                                mParticipantViewModel = mParticipantViewModel,
                                conferenceViewModel = mConferenceViewModel,
                                mMainVideoParticipant = data
                            )
                        }
                    }
                })
            // Seeds the adapter's focus from the current value before observing. The observer then
            // keeps the adapter focus and the main-track info in step.
            mainParticipantAdapter.setFocus(mConferenceViewModel.focusParticipant.value?.eId)
            mConferenceViewModel.focusParticipant.observe(viewLifecycleOwner) { current ->
                mainParticipantAdapter.setFocus(current?.eId)
                setCurrentUserData(current)
            }
            mBinding.rvParticipantsList.adapter = mainParticipantAdapter
            mBinding.rvParticipantsList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mBinding.rvParticipantsList.setHasFixedSize(true)
            mParticipantViewModel.participantListLiveData.observe(viewLifecycleOwner) { data ->
                val filteredList = filterListByJoinStatus(data)
                mainParticipantAdapter.setDataList(getCrmTypeList(filteredList))
                // A single joined participant shows the waiting-for-join notice: 1 joined gives
                // VISIBLE, while 0 or 2 or more give GONE.
                mBinding.rlWaitingForJoin.visibility = if (filteredList.size == 1) VISIBLE else GONE
            }
            // The detail fetch runs after the observers are attached.
            mParticipantViewModel.fetchConferenceDetail()
        }
    }

    /**
     * Besides the title and counters, this method also installs the recording-error, chat and
     * switch-camera handlers.
     */
    private fun setupToolbarInfo() {
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "setupToolbarInfo"
        )
        // Minimize only pops this fragment and does not end the call; onDestroy then shows the
        // floating call button.
        mBinding.ibMinimize.setOnClickListener { fragmentManager?.popBackStack() }

        mBinding.tvConferenceTopic.text = mConferenceInfo.topic
        // The elapsed time is computed once from startTime and then advanced one second per tick
        // instead of re-reading the clock. For example, with startTime 65 s ago the first tick
        // shows 01:05 and the next shows 01:06.
        var time = System.currentTimeMillis() - mConferenceInfo.startTime
        mTimer.cancel()
        mTimer = Timer()
        // The first tick runs at once, then every 1000 ms on the timer's thread. The text is
        // posted to the UI thread, and a tick is dropped when there is no activity.
        mTimer.schedule(0, TimeUnit.SECONDS.toMillis(1)) {
            val elapsed = DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(time))
            time += TimeUnit.SECONDS.toMillis(1)
            activity?.runOnUiThread {
                mBinding.tvRecordingDuration.text = elapsed
            }
        }

        mConferenceViewModel.participants.observe(viewLifecycleOwner) { list ->
            val count = list.filter {
                ConferenceUtils.predicateParticipantToCount(it)
            }.size
            mBinding.tvParticipantCount.text = count.toString()
        }

        mConferenceViewModel.isRecorded.observe(viewLifecycleOwner) { value ->
            mBinding.tvRecordingDuration.visibility = if (value) VISIBLE else GONE
            // The one-shot start toast flag is cleared after the attempt. showRecordStateToast
            // returns early when isRecorded is false, but the flag is still cleared.
            if (mConferenceViewModel.isNeedShowStartRecordToast) {
                showRecordStateToast(R.string.lc_conference_call_noti_recording_state)
                mConferenceViewModel.setNeedShowStartRecordToast(false)
            }
        }

        observeRecordingErrorEventAction()

        // Opening chat from either button resets the unread count, which hides the badge through
        // setupChatUnreadCount.
        fun onChatButtonClick() {
            LiveConnectUIManager.navigator.presentPage(
                Page.CHAT,
                LiveConnectChatRoomPageArgs(
                    roomId = mConferenceInfo.conferenceRoomId,
                    liveConnectRoomType = LiveConnectRoomType.CONFERENCE,
                    mcSource = M800AnalyticsParam.McSource.CONFERENCE.value
                )
            )
            mConferenceViewModel.resetUnreadCount()
        }

        mBinding.ivConferenceChat.setOnClickListener {
            onChatButtonClick()
        }

        mBinding.ivConferenceChatLand.setOnClickListener {
            onChatButtonClick()
        }
        setupChatUnreadCount()

        fun onSwitchCameraButtonClick() {
            mConferenceViewModel.switchCamera()
        }
        mBinding.ivConferenceSwitchCamera.setOnClickListener {
            onSwitchCameraButtonClick()
        }
        mBinding.ivConferenceSwitchCameraLand.setOnClickListener {
            onSwitchCameraButtonClick()
        }
    }

    /**
     * Opens the conference chat room in a coroutine. Unlike onChatButtonClick, it does not reset
     * the unread count.
     */
    private fun showChatroom() = CoroutineScope(Dispatchers.Default).launch {
        LiveConnectUIManager.navigator.presentPage(
            Page.CHAT,
            LiveConnectChatRoomPageArgs(
                roomId = mConferenceInfo.conferenceRoomId,
                liveConnectRoomType = LiveConnectRoomType.CONFERENCE,
                mcSource = M800AnalyticsParam.McSource.CONFERENCE.value
            )
        )
    }

    /**
     * Builds the bottom sheet with participant, record, invite, mute-all and denoise actions.
     * Permission and recording state are read once, when the sheet opens.
     */
    private fun showMoreDialog() {
        context?.let { context ->
            val dialog = BottomSheetDialog(context)
            val bottomBinding = LcConferenceCallBottomDialogBinding.inflate(
                layoutInflater,
                layoutInflater.inflate(
                    R.layout.lc_conference_call_bottom_dialog,
                    null
                ) as? ViewGroup, false
            )
            val isRecorded = mConferenceViewModel.isRecorded.value == true
            // While recording, the record row takes the custom icon color and is disabled.
            if (isRecorded) {
                val value = CustomManager.getColorIcon()
                bottomBinding.tvCallRecord.setTextColor(value)
            }

            bottomBinding.apply {
                // Record is tappable only when recording has not started and the user is owner or
                // deputy. Its visibility also depends on billing and permissions.
                tvCallRecord.isEnabled = !isRecorded && hasOwnerPermission()
                tvMuteAll.visibility = if (hasOwnerPermission()) VISIBLE else GONE
                tvCallRecord.visibility = getRecordBtnVisibility()
                tvParticipant.setOnClickListener {
                    // If the list is not fetched yet, a loading dialog is shown and a single
                    // observer waits for the list, replacing any earlier one. It dismisses the
                    // sheet, presents the list once and then removes itself.
                    if (mParticipantViewModel.isParticipantListFetched) {
                        dialog.dismiss()
                        presentParticipantList()
                    } else {
                        showLoadingDialog()
                        mParticipantViewModel.fetchParticipantList(fetchLatest = true)
                        pendingParticipantListObserver?.let {
                            mParticipantViewModel.participantListLiveData.removeObserver(it)
                        }
                        val listObserver = object : Observer<List<LiveConnectConferenceParticipant>?> {
                            override fun onChanged(list: List<LiveConnectConferenceParticipant>?) {
                                list?.let {
                                    mParticipantViewModel.participantListLiveData.removeObserver(this)
                                    pendingParticipantListObserver = null
                                    dialog.dismiss()
                                    hideLoadingDialog()
                                    presentParticipantList(ArrayList(it))
                                }
                            }
                        }
                        pendingParticipantListObserver = listObserver
                        mParticipantViewModel.participantListLiveData.observe(viewLifecycleOwner, listObserver)
                    }
                }

                // Starting needs confirmation, with a message that includes the plan's maximum
                // cloud retention days; stopping is confirmed through the activity's fragment
                // manager. The sheet is dismissed at once, and recording changes only when the
                // primary button is pressed.
                tvCallRecord.setOnClickListener {
                    val recordingState = mConferenceViewModel.isRecorded.value == true
                    if (!recordingState) {
                        val maxRetainDay =
                            UpgradeManager.currentPaywallPlan.licenseConf.maxCloudRecordingRetainDay
                        LiveConnectUIInfoDialog.Builder()
                            .setTitle(context.getString(R.string.lc_call_dialog_startRecording_title))
                            .setMessage(
                                context.getString(
                                    R.string.lc_call_dialog_startRecording_description,
                                    maxRetainDay
                                )
                            )
                            .setPrimaryButton(context.getString(R.string.lc_call_dialog_startRecording_button_yes)) {
                                mConferenceViewModel.startCloudRecording()
                            }
                            .setSecondaryButton(context.getString(R.string.lc_call_dialog_startRecording_button_not_now)) {}
                            .build()
                            .show(this@LiveConnectConferenceFragment.childFragmentManager)
                    } else {
                        activity?.let {
                            LiveConnectUIInfoDialog.Builder()
                                .setTitle(getString(R.string.lc_call_dialog_stop_recording_description))
                                .setPrimaryButton(context.getString(R.string.lc_call_dialog_stop_recording_button_okay)) {
                                    mConferenceViewModel.stopCloudRecording()
                                }
                                .setSecondaryButton(context.getString(R.string.lc_call_dialog_stop_recording_button_cancel)) {}
                                .build().show(it.supportFragmentManager)
                        }
                    }
                    dialog.dismiss()
                }
                tvInvite.setOnClickListener {
                    LiveConnectUIManager.navigator.presentPage(
                        Page.CONFERENCE_ADD_PARTICIPANTS,
                        LiveConnectConferenceArgs(conferenceInfo = mConferenceInfo)
                    )
                    dialog.dismiss()
                }
                tvMuteAll.setOnClickListener {
                    // A null mute-all value counts as not muted, so the Mute All dialog is
                    // offered.
                    if (mConferenceViewModel.isAllRemoteMuted().value == true) {
                        // UnMute All
                        LiveConnectUIInfoDialog.Builder()
                            .setMessage(getString(R.string.lc_call_dialog_unmuteAll_description))
                            .setPrimaryButton(getString(R.string.lc_call_dialog_unmuteAll_button_yes)) {
                                mConferenceViewModel.setAllRemoteUnmute()
                            }
                            .setSecondaryButton(getString(R.string.lc_call_action_cta_cancel)) {}
                            .build()
                            .show(this@LiveConnectConferenceFragment.childFragmentManager)
                    } else {
                        // Mute All
                        LiveConnectUIInfoDialog.Builder()
                            .setMessage(getString(R.string.lc_call_dialog_muteAll_description))
                            .setPrimaryButton(getString(R.string.lc_call_dialog_muteAll_button_yes)) {
                                mConferenceViewModel.setAllRemoteMute()
                            }
                            .setSecondaryButton(getString(R.string.lc_call_action_cta_cancel)) {}
                            .build()
                            .show(this@LiveConnectConferenceFragment.childFragmentManager)
                    }
                    dialog.dismiss()
                }

                // The denoise row is made visible only when the call manager reports support;
                // otherwise it keeps its layout visibility. The current state is read once, so the
                // label and the toggle direction reflect the state when the sheet opened.
                val denoiseSupport = LiveConnectCore.getDefaultInstance()?.callManager?.isSupportDenoise()
                val currentDenoiseState = isDeNoiseEnable()

                tvCallDenoise.text =
                    if (currentDenoiseState) {
                        context.getText(R.string.lc_call_denoise_disable)
                    } else {
                        context.getText(R.string.lc_call_denoise_enable)
                    }
                if (denoiseSupport == true) {
                    tvCallDenoise.visibility = VISIBLE
                }
                tvCallDenoise.setOnClickListener {
                    // Sets the opposite of the state read when the sheet opened and shows the
                    // matching enabled or disabled toast.
                    updateDenoiseBySDK(!currentDenoiseState)
                    val newState = !currentDenoiseState
                    val denoiseToast = if (newState) {
                        LiveConnectToast.makeText(
                            context,
                            R.string.lc_call_text_noise_cancelling_enabled_message,
                            R.drawable.ic_denoise,
                            R.color.black,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        LiveConnectToast.makeText(
                            context,
                            R.string.lc_call_text_noise_cancelling_disabled_message,
                            R.drawable.ic_denoise_off,
                            R.color.black,
                            Toast.LENGTH_SHORT
                        )
                    }
                    denoiseToast?.show()
                    dialog.dismiss()
                }

                dialog.setContentView(bottomBinding.root)
                // The behavior is taken from the content's parent, the sheet container, which
                // exists only after setContentView.
                val behavior = BottomSheetBehavior.from(bottomBinding.root.parent as View)
                dialog.setOnShowListener {
                    // Forces the sheet fully expanded when shown and makes call_bottom_layout span
                    // the width, so every row is reachable without dragging.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    val bottomSheet =
                        bottomBinding.root.findViewById<View>(R.id.call_bottom_layout)
                    bottomSheet.layoutParams = CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                dialog.show()
            }
        }
    }

    /**
     * Suppressed only when isRecorded is exactly false; a null value still lets the toast show.
     */
    internal fun showRecordStateToast(@StringRes strId: Int) {
        if (mConferenceViewModel.isRecorded.value == false) return
        context?.let {
            val recordStateToast =
                LiveConnectToast.makeText(
                    it,
                    strId,
                    R.drawable.call_recording,
                    R.color.black,
                    Toast.LENGTH_SHORT
                )
            recordStateToast?.show()
        }
    }

    /**
     * Runs on the main dispatcher and needs an activity. It shows the upgrade stored on callInfo,
     * or logs a warning when there is none.
     */
    private fun showUpgradeDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            activity?.let {
                logger.i(
                    "LC#" + FragmentActivity::class.java.simpleName,
                    "show conference upgrade dialog in ui thread"
                )
                val upgrade = mConferenceViewModel.callInfo?.upgrade
                if (upgrade != null) {
                    UpgradeManager.showUpgradeDialog(it, upgrade)
                } else {
                    logger.w(
                        "LC#" + FragmentActivity::class.java.simpleName,
                        "conference upgradePlanDialog is empty."
                    )
                }
            }
        }
    }

    /**
     * Earpiece and wired headset use plain backgrounds, while speaker and bluetooth use layer
     * lists. Other routes leave the icon unchanged.
     */
    private fun updateAudioBtnIcon(liveConnectAudioRoute: LiveConnectAudioRoute) {
        when (liveConnectAudioRoute) {
            LiveConnectAudioRoute.EARPIECE -> {
                mBinding.cbSpeaker.setBackgroundResource(R.drawable.ic_turn_off_speaker_black)
            }
            LiveConnectAudioRoute.SPEAKER -> {
                mBinding.cbSpeaker.bindLayerList(R.drawable.call_panel_audio_speaker_icon_dark)
            }
            LiveConnectAudioRoute.BLUETOOTH -> {
                mBinding.cbSpeaker.bindLayerList(R.drawable.call_panel_audio_bluetooth_icon)
            }
            LiveConnectAudioRoute.WIRED_HEADSET -> {
                mBinding.cbSpeaker.setBackgroundResource(R.drawable.ic_earphone_black)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The surface and the main-track info group are exclusive: enabled video shows the surface,
     * and disabled video shows the name and role.
     */
    internal fun updateRemoteViewLayout(enable: Boolean) {
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "updateRemoteViewLayout enable = $enable "
        )
        mBinding.lcSurfaceRemoteView.visibility = if (enable) VISIBLE else GONE
        mBinding.groupMainTrackInfo.visibility = if (enable) GONE else VISIBLE
    }

    override fun getColorMode(): ColorMode = ColorMode.DARK

    override fun getPage() = Page.CONFERENCE

    /**
     * Instead of showing a passcode dialog on this page, closes any that is open.
     */
    override fun handleShowPassCodeDialog() {
        PassCodeManager.getInstance()?.dismissPassCodeDialog()
    }

    /**
     * Rebuilds the layout and recomputes the scale type, because a rotation changes which frame
     * shapes fill the view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleUIOrientationChange(newConfig)
        checkRotationInRemoteSurface()
    }

    /**
     * View models come from the activity, so they are shared and outlive this fragment. The
     * conference view model's init runs on every creation of this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "onCreate, this=$this"
        )
        super.onCreate(savedInstanceState)

        activity?.let {
            mConferenceViewModel =
                ViewModelProviders.of(it).get(LiveConnectConferenceViewModel::class.java)
            mConferenceViewModel.init()
            mParticipantViewModel =
                ViewModelProviders.of(it).get(ParticipantViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "onCreateView, this=$this"
        )
        super.onCreateView(inflater, container, savedInstanceState)
        // Registered on each view creation and unregistered in onDestroy.
        mConferenceViewModel.registerConferenceCallViewStateListener(conferenceCallViewStateListener)
        mBinding = LcFragmentConferenceMainBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Unregisters both listeners, shows the floating call button, removes observers and stops both
     * timers.
     */
    override fun onDestroy() {
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "onDestroy, this=$this"
        )
        mConferenceViewModel.unregisterConferenceCallViewStateListener(conferenceCallViewStateListener)
        mParticipantViewModel.unregisterParticipantViewStateListener(participantViewUIListener)
        super.onDestroy()
        context?.let {
            // The floating call button returns when this screen goes away, mirroring the hide in
            // onResume.
            LiveConnectUIManager.getFloatingCallButton(it).show()
        }

        mConferenceViewModel.focusParticipant.removeObservers(this)
        mConferenceViewModel.conferenceInfoError.removeObservers(this)

        releaseControlDisplayTimer()
        // Stops the elapsed-time ticks from posting to the UI.
        mTimer.cancel()
        mTimer.purge()
    }

    /**
     * Detaches the surface from the session and releases it. Remote video therefore renders only
     * between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        releaseRemoteTrackSurfaceView()
    }

    override fun onResume() {
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "onResume, this=$this"
        )
        super.onResume()
        context?.let {
            initRemoteVideoView()
            LiveConnectUIManager.getFloatingCallButton(it).hide()
            // If the view model says the camera is on but the session reports the camera track
            // disabled, the camera is reopened with autoOpen.
            if (mConferenceViewModel.isCameraOn().value == true) {
                mConferenceViewModel.getCurrentCallSession()?.let { session ->
                    if (session.isVideoTrackCameraDisable()) {
                        mConferenceViewModel.setCamera(autoOpen = true)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.i(
            "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
            "onViewCreated, this=$this"
        )
        super.onViewCreated(view, savedInstanceState)
        // All setup waits for conference info, and null emissions are skipped. Each non-null
        // emission runs the whole setup chain again.
        mConferenceViewModel.conferenceInfo.observe(viewLifecycleOwner) { conferenceInfo ->
            if (conferenceInfo == null) return@observe
            logger.i(
                "LC#" + LiveConnectConferenceFragment::class.java.simpleName,
                "conferenceInfo.observe, it=$conferenceInfo, this=$this"
            )
            mConferenceInfo = conferenceInfo
            setupToolbarInfo()
            setupControlButtons()
            autoOpenInvite()
            setupMainParticipantList()
            setupDisplayParticipantListBtn()
            checkOrientation()
        }
        // The error dialog appears only for a true value and only while the fragment has a
        // context.
        mConferenceViewModel.conferenceInfoError.observe(viewLifecycleOwner) {
            if (it)
                context?.let {
                    ConferenceUtils.showConferenceErrorDialog(it)
                }
        }

        context?.let {
            // Prepares the audio route sheet that the speaker button opens through
            // showAudioRouteBottomSheet.
            initAudioRouteBottomSheet(it)
        }
    }

    /**
     * Runs on the Timer's thread after 10 s. It switches to the main dispatcher before touching
     * views and hides the controls only if they are still visible.
     */
    inner class ControlDisplayTimerTask : TimerTask() {
        override fun run() {
            logger.i(
                "LC#" + ControlDisplayTimerTask::class.java.simpleName,
                "ControlDisplayTimerTask invoke "
            )
            CoroutineScope(Dispatchers.Main).launch {
                if (mBinding.groupAllControlInfoLayout.visibility == VISIBLE) {
                    setControlGroupVisibility(false)
                }
            }
        }
    }
}
