/*
 * Runs the audio call page from an AudioCallViewModel and the binding's views. initView attaches
 * listeners to the current session and the view model, builds the top bars and the background, and
 * follows the upgrade bar list. initData builds the bottom panels and observes the call state;
 * every state change passes through handleCallStateChange, which sets the panels, dimming, sheet
 * entries and transfer button. Session and view model callbacks are relaunched on the view
 * lifecycle scope, so they are dropped while no view exists. onDestroyView undoes the
 * registrations, and onDestroy may show the floating call button.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.res.Configuration
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallProxy
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite.InviteParticipantMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite.InviteParticipantPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.LiveConnectCallTransferPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat.PostChatPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.CinnoxCallSession.State as CallState
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.staff.LiveConnectPermission
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The audio call screen: drives the views of CallFragment's binding from an AudioCallViewModel.
 * VideoCallProxy builds on it and replaces the parts that differ for video.
 */
open class AudioCallProxy(audioCallViewModel: AudioCallViewModel) : BaseCallProxy(audioCallViewModel) {

    /**
     * The same object passed to the base class, kept with its audio type so the view model's audio
     * members need no cast.
     */
    val mAudioCallViewModel: AudioCallViewModel = audioCallViewModel

    /**
     * How many calls the screen shows, from the number of handled calls.
     */
    enum class LiveConnectCallInfoFragmentStatus(val value: Int) {
        NONE(0),
        SINGLE(1),
        MULTIPLE(2);

        companion object {
            /**
             * For example, null, 0 or -1 give NONE, 1 gives SINGLE, and 2 or more give MULTIPLE.
             * The top bar and the transfer button both switch on this value.
             */
            fun fromValue(value: Int?): LiveConnectCallInfoFragmentStatus = when {
                value == null || value <= 0 -> NONE
                value == 1 -> SINGLE
                else -> MULTIPLE
            }
        }
    }

    /**
     * INCOMING shows the answer and hang-up panel and hides the action drawer; CONTROL does the
     * reverse (see showButtonGroup).
     */
    enum class ButtonGroupStatus {
        INCOMING,
        CONTROL
    }

    /**
     * Set from outside and read by updatePresenceNetworkToast, where false forces the no-network
     * status regardless of call quality.
     */
    var isPresenceConnected: Boolean = true

    /**
     * These two flags remember the last network warning shown. Only displayNoNetworkToast and
     * displayPoorNetworkToast set them, each setting one and clearing the other, so at most one is
     * true.
     */
    private var isNetworkPoor = false

    private var isNoNetwork = false

    /**
     * Passed as the last argument of both transfer page requests, so the transfer pages receive
     * AUDIO as the handling state.
     */
    override fun getCallHandlingState(): LiveConnectCallController.CallHandlingState =
        LiveConnectCallController.CallHandlingState.AUDIO

    //region Listeners
    protected val callSessionControlListener: M800CallSession.M800ControlListener = object : M800CallSession.M800ControlListener {
        // State changes are ignored here because the page follows the view model's
        // currentCallState instead (see initData). Hold results and recording events are moved
        // onto the view lifecycle scope.
        override fun onStateChange(callSession: CinnoxCallSession, newState: CallState) = Unit

        override fun onConferenceCallOutReject(m800CallSession: M800CallSession, action: M800CallSession.M800CallConferenceCallOutRejectEventAction) = Unit

        override fun onSpeakerStatusChanged(status: Boolean) = Unit

        // Completes the cbHold round trip: a tap disables the checkbox before asking the view
        // model to hold, and this callback or onUnHoldFinish turns it back on once the session
        // reports the result.
        override fun onHoldFinish(callSession: M800CallSession) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbHold.isEnabled = true
            }
        }

        override fun onUnHoldFinish(callSession: M800CallSession) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbHold.isEnabled = true
            }
        }

        override fun onRecordingError(m800CallSession: M800CallSession, action: M800CallSession.M800CallRecordingEventAction) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                recordingError(m800CallSession, action)
            }
        }

        override fun onRecordingChanged(callSession: M800CallSession, isRecording: Boolean) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                recordingChanged(callSession, isRecording)
            }
        }
    }

    protected val callSessionOperationListener: M800CallSession.M800OperationListener = object : M800CallSession.M800OperationListener {
        override fun onCallToConferenceStart(callSession: M800CallSession) = Unit

        override fun onCallTransferred(callSession: M800CallSession) = Unit

        override fun on3pccEventChanged(event: M800CallSession.Event3pcc) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                on3pccEventChanged(event)
            }
        }

        // A failed SIP gateway offer is only logged; the page does not change.
        override fun onSipGatewayOfferFailed(callSession: M800CallSession, throwable: Throwable) {
            getLogger().w(TAG, "onSipGatewayOfferFailed", throwable)
        }
    }

    /**
     * Quality changes go to displayNetworkStatus, and 3pcc failures pass their poor-network flag
     * to display3pccFailedUi. Both are skipped when no view exists.
     */
    private val callQualityListener = object : AudioCallViewModel.CallQualityListener {
        override fun onCallQualityChange(newQuality: CallQuality) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                displayNetworkStatus(newQuality)
            }
        }

        override fun onCall3pccFailedChanged(isDisplayPoorNetwork: Boolean) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                display3pccFailedUi(isDisplayPoorNetwork)
            }
        }
    }

    private val engagementAddContactListener = object : AudioCallViewModel.EngagementAddContactListener {
        // contactExists falls back to false when the arguments carry no visitor profile.
        override fun onNeedToAddEngagementContact(isCallEnd: Boolean, args: LiveConnectVisitorContactEditPageArgs) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                engagementAddContact(isCallEnd, args.visitorProfile?.contactExists ?: false, args)
            }
        }
    }

    /**
     * Generic types are erased, so the cast only checks that the sender is an ObservableField; any
     * other sender is ignored. The update is posted to the root view so it runs on the UI thread,
     * whichever thread changed the list.
     */
    private val upgradeBarCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            @Suppress("UNCHECKED_CAST")
            val upgradeList = sender as? ObservableField<List<Upgrade>> ?: return
            mBinding.root.post { UpgradeListUpdate(this@AudioCallProxy, upgradeList).run() }
        }
    }

    /**
     * Added by setupVideo while the background video shows. Each notification from the shared
     * media player posts a display update to the UI thread.
     */
    private val backgroundVideoObserver = java.util.Observer { observable, _ ->
        mBinding.root.post { CallVideoDisplayUpdate(observable, this).run() }
    }
    //endregion

    //region Lifecycle
    override fun initView() {
        mCallFragment.setProximitySensorEnable(true)
        initData()

        // Registered only on the session that is current now. With no session, none of the three
        // session listeners is attached.
        mAudioCallViewModel.currentCallSession?.registerCallSessionListener(callSessionControlListener)
        mAudioCallViewModel.currentCallSession?.registerOperationListener(callSessionOperationListener)
        mAudioCallViewModel.currentCallSession?.registerDebugInfoListener(callSessionDebugInfoListener)
        mAudioCallViewModel.registerCallQualityListener(callQualityListener)
        mAudioCallViewModel.registerEngagementAddContactListener(engagementAddContactListener)

        initTopViewInfo()
        initTopViewMultipleInfo()
        setupBackground()

        // The callback is added first and the current list applied after, so the bar starts
        // correct and follows later changes. A null list is treated as empty, which hides the bar.
        UpgradeManager.upgradeBarUpgrades.addOnPropertyChangedCallback(upgradeBarCallback)
        updateUI(UpgradeManager.upgradeBarUpgrades.get() ?: ArrayList())
    }

    /**
     * The base data setup, with the bottom panels and the call state that drives the page (VideoCallProxy runs it in
     * place of initView, so its page has its controls and follows the call to its end too).
     */
    override fun initData() {
        super.initData()
        initBottomViewIncomingPanelData()
        initBottomViewControlPanel()
        initBottomViewActionSheet()
        initBottomViewTransferSheetData()
        // LiveData hands an already set state to a new observer at once, so handleCallStateChange
        // also runs for the state present when the page opens.
        mAudioCallViewModel.currentCallState.observe(viewLifecycleOwner) { state ->
            handleCallStateChange(state)
        }
    }

    override fun onRequestScreenShareResult(result: ActivityResult) = Unit

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Removes the registrations made by initView and setupVideo, so the shared UpgradeManager list
     * and the media player no longer call into this proxy.
     */
    override fun onDestroyView() {
        unregisterListener()
        mAudioCallViewModel.currentCallSession?.unregisterDebugInfoListener(callSessionDebugInfoListener)
        mAudioCallViewModel.unregisterCallQualityListener(callQualityListener)
        mAudioCallViewModel.unregisterEngagementAddContactListener(engagementAddContactListener)
        UpgradeManager.upgradeBarUpgrades.removeOnPropertyChangedCallback(upgradeBarCallback)
        LiveConnectCallController.CallVideoMediaPlayer.getInstance().deleteObserver(backgroundVideoObserver)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity ?: return
        // No floating button once the call has moved into a conference or has ended.
        if (LiveConnectCallController.getInstance().getJoinConfStatus() == ConferenceUtils.JOIN_CONFERENCE_MODE.CALL_TO_CONFERENCE) {
            return
        }
        val state = mAudioCallViewModel.currentCallState.value
        if (state == null || state == CallState.TERMINATED || state == CallState.DESTROYED) {
            return
        }
        // Reached only for a live call that has not moved into a conference. For example, leaving
        // the page while the state is HELD shows the floating button, while TERMINATED, DESTROYED
        // or no state at all does not.
        LiveConnectUIManager.floatingCallButton.show()
    }

    open fun unregisterListener() {
        // Called first in onDestroyView; removes the control and operation listeners from the
        // current session, if there is one.
        mAudioCallViewModel.currentCallSession?.unregisterCallSessionListener(callSessionControlListener)
        mAudioCallViewModel.currentCallSession?.unregisterOperationListener(callSessionOperationListener)
    }
    //endregion

    //region Top view
    fun initTopViewInfo() {
        // The top minimize button always leaves the page.
        mBinding.layoutCallTopViewInfo.ivTopMinimize.setOnClickListener {
            fragmentManager?.popBackStack()
        }
        mBinding.layoutCallTopViewInfo.ivMinimize.setOnClickListener {
            // In a chat state the button opens the chat room of the current call's data instead of
            // leaving. If the map has no entry for that room, nothing happens.
            val state = mAudioCallViewModel.currentCallState.value
            if (state != null && LiveConnectCallBaseFragment.CHAT_STATES.contains(state)) {
                mAudioCallViewModel.callDataMap[mAudioCallViewModel.currentRoomId]?.let {
                    mAudioCallViewModel.showChatroom(it)
                }
            } else {
                fragmentManager?.popBackStack()
            }
        }
        mAudioCallViewModel.chatUnreadCount.observe(viewLifecycleOwner) {
            // The badge is hidden at zero and shows the count otherwise.
            mBinding.layoutCallTopViewInfo.badgeCount.visibility = if (it > 0) View.VISIBLE else View.GONE
            mBinding.layoutCallTopViewInfo.badgeCount.count = it
        }

        // When the map has no entry for the current room, none of these observers is added.
        mAudioCallViewModel.callDataMap[mAudioCallViewModel.currentCallInfo?.roomId]?.let { callData ->
            // A transfer posts the call's new info (the target's room) to the same call data.
            callData.callInfo.observe(viewLifecycleOwner) { callInfo ->
                mBinding.layoutCallTopViewInfo.lcTvTitle.text = callInfo?.title
                initTopViewInfoCallIcon(callInfo)
                loadUserData(callInfo)
            }
            callData.status.observe(viewLifecycleOwner) {
                mBinding.layoutCallTopViewInfo.lcTvStatus.text = it
            }
            // The record icon and the running record time show and hide together.
            callData.isRecording.observe(viewLifecycleOwner) {
                val visibility = if (it) View.VISIBLE else View.GONE
                mBinding.layoutCallTopViewInfo.lcIvRecord.visibility = visibility
                mBinding.layoutCallTopViewInfo.lcTvRecordTime.visibility = visibility
            }
            callData.isSilenceRecording.observe(viewLifecycleOwner) {
                mBinding.layoutCallTopViewInfo.ivSilenceRecording.visibility = if (it) View.VISIBLE else View.GONE
            }
            callData.recordingTime.observe(viewLifecycleOwner) {
                mBinding.layoutCallTopViewInfo.lcTvRecordTime.text = it
            }
        }
    }

    open fun initTopViewInfoCallIcon(callInfo: LiveConnectCallInfo?) {
        // Unknown or outgoing calls get the outgoing icon; only isIncoming true gives the incoming
        // one.
        mBinding.layoutCallTopViewInfo.ivCall.setImageResource(
            if (callInfo?.isIncoming == true) R.drawable.incoming_call else R.drawable.outgoing_call
        )
    }

    /**
     * The user data of the call comes from the view model, which posts it to userInfo.
     */
    open fun loadUserData(callInfo: LiveConnectCallInfo?) {
        callInfo ?: return
        // The background load works on the copy; the callback receives both the copy and the live
        // info.
        val cloneCallInfo = callInfo.copy()
        mAudioCallViewModel.userInfo.observe(viewLifecycleOwner) {
            UserInfoListCallback(cloneCallInfo, this, callInfo).invoke(it)
        }
        // User data is loaded on the IO dispatcher, and the results come back through the userInfo
        // observer above.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            mAudioCallViewModel.loadUserDataByCallInfo(context, cloneCallInfo)
        }
    }

    private fun initTopViewMultipleInfo() {
        // For example, with two handled calls the single top view is hidden, and entries 0 and 1
        // fill the first and second slots of the two-call view. The transfer button is refreshed
        // on every count change.
        mAudioCallViewModel.handlingCallCount.observe(viewLifecycleOwner) { count ->
            val status = LiveConnectCallInfoFragmentStatus.fromValue(count)
            if (status == LiveConnectCallInfoFragmentStatus.MULTIPLE) {
                mBinding.layoutCallTopViewInfo.llCallTopViewInfo.visibility = View.GONE
                mBinding.layoutCallTopViewMultipleInfo.llCallTopViewMultipleInfo.visibility = View.VISIBLE
                mAudioCallViewModel.getCallDataByIndex(0)?.let { bindMultiCall(it, true) }
                mAudioCallViewModel.getCallDataByIndex(1)?.let { bindMultiCall(it, false) }
            } else {
                mBinding.layoutCallTopViewInfo.llCallTopViewInfo.visibility = View.VISIBLE
                mBinding.layoutCallTopViewMultipleInfo.llCallTopViewMultipleInfo.visibility = View.GONE
            }
            updateTransferBtn()
        }
    }

    private fun bindMultiCall(callData: BaseCallViewModel.CallData, isFirst: Boolean) {
        val multipleInfo = mBinding.layoutCallTopViewMultipleInfo
        if (isFirst) {
            // The first slot shows its call info as a snapshot and observes its status LiveData
            // through the binding. Setting lifecycleOwner at the end lets the binding follow those
            // LiveData values.
            multipleInfo.callInfo1 = callData.callInfo.value
            multipleInfo.status1 = callData.status
            mAudioCallViewModel.userInfo.observe(viewLifecycleOwner) { FirstCallUserInfoHandler(callData, this).invoke(it) }
        } else {
            // The second slot also observes its call state, which the first slot does not.
            multipleInfo.callInfo2 = callData.callInfo.value
            multipleInfo.status2 = callData.status
            mAudioCallViewModel.userInfo.observe(viewLifecycleOwner) { SecondCallUserInfoHandler(callData, this).invoke(it) }
            callData.callState.observe(viewLifecycleOwner, SecondCallStateObserver(callData, this))
        }
        multipleInfo.lifecycleOwner = viewLifecycleOwner
    }

    fun setMultiCallAvatar(avatar: LiveConnectAvatar, callData: BaseCallViewModel.CallData, userData: UserData) {
        val callInfo = callData.callInfo.value
        val inquiry = callInfo?.inquiry
        // For staff the inquiry avatar comes first, then the connection's avatar, then the user
        // data; visitors always get the user data.
        if (!isVisitor() && inquiry != null) {
            avatar.showEnquiryAvatar(inquiry, false)
        } else if (!isVisitor() && callInfo?.connectionData != null) {
            avatar.showEnquiryAvatar(callInfo.connectionData!!, false)
        } else {
            avatar.setData(userData)
        }
    }

    /**
     * Asks the shared call controller whether the current session, which may be null, is an
     * engagement call.
     */
    fun isCurrentCallEngagement(): Boolean =
        LiveConnectCallController.getInstance().isEngagementCall(mAudioCallViewModel.currentCallSession)

    fun initTopViewEngagement(isCreateContact: Boolean, args: LiveConnectVisitorContactEditPageArgs) {
        // The banner text depends on isCreateContact. A tap hides the banner and opens the contact
        // edit page with the same arguments.
        mBinding.layoutCallTopViewEngagement.llCallTopViewEngagement.visibility = View.VISIBLE
        mBinding.layoutCallTopViewEngagement.tvCreateContactRoom.setText(
            if (isCreateContact) R.string.lc_click_to_create_engagement_room_title else R.string.lc_engagement_title_createContact
        )
        mBinding.layoutCallTopViewEngagement.btnCreateContactRoom.setOnClickListener {
            mBinding.layoutCallTopViewEngagement.llCallTopViewEngagement.visibility = View.GONE
            LiveConnectUIManager.navigator.presentPage(Page.VISITOR_CONTACT_EDIT, args)
        }
    }

    fun showCreateEngagementContactRoomDialog(isCreateContact: Boolean, args: LiveConnectVisitorContactEditPageArgs) {
        // Offers the same text and target page as the banner, but as a dialog; with no context, no
        // dialog is shown.
        val context = context ?: return
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
            .setMessage(if (isCreateContact) R.string.lc_click_to_create_engagement_room_title else R.string.lc_engagement_title_createContact)
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                LiveConnectUIManager.navigator.presentPage(Page.VISITOR_CONTACT_EDIT, args)
            }
            .setNegativeButton(R.string.lc_common_text_cancel, null)
            .show()
    }

    fun updateUI(upgrades: List<Upgrade>) {
        // An empty list hides the upgrade bar. Only the first upgrade is bound to the bar's tap,
        // which opens that upgrade's dialog.
        mBinding.layoutCallTopViewUpgrade.llCallTopViewUpgrade.visibility = if (upgrades.isEmpty()) View.GONE else View.VISIBLE
        upgrades.firstOrNull()?.let { upgrade ->
            mBinding.layoutCallTopViewUpgrade.upgradeBar.root.setOnClickListener {
                UpgradeManager.showUpgradeDialog(upgrade)
            }
        }
    }
    //endregion

    //region Network
    fun displayNoNetworkToast() {
        // Shows the no-network text and records it as the last warning, clearing the poor-network
        // flag.
        isNoNetwork = true
        isNetworkPoor = false
        showNetworkStatus(R.string.lc_call_signal_no_network)
    }

    fun displayPoorNetworkToast() {
        isNetworkPoor = true
        isNoNetwork = false
        showNetworkStatus(R.string.lc_call_signal_poor_network)
    }

    private fun showNetworkStatus(textRes: Int) {
        mBinding.layoutCallMiddleViewBackground.vNetworkStatus.root.visibility = View.VISIBLE
        mBinding.layoutCallMiddleViewBackground.vNetworkStatus.toastMessage.setText(textRes)
    }

    /**
     * A lost presence connection shows the no-network status; once it is back, the status follows
     * the last call quality.
     */
    fun updatePresenceNetworkToast() {
        // For example, losing presence while the network is poor shows the no-network text but
        // leaves isNetworkPoor set, so the poor-network text comes back when presence returns.
        // With no flag set, the status is hidden.
        if (!isPresenceConnected) {
            showNetworkStatus(R.string.lc_call_signal_no_network)
        } else if (isNoNetwork) {
            displayNoNetworkToast()
        } else if (isNetworkPoor) {
            displayPoorNetworkToast()
        } else {
            mBinding.layoutCallMiddleViewBackground.vNetworkStatus.root.visibility = View.GONE
        }
    }
    //endregion

    //region Background
    private fun setupBackground() {
        // With no core instance there is no background. The session count is read before the IO
        // work starts, so the background setup sees the number of calls at this moment.
        val sdk = LiveConnectCore.getDefaultInstance() ?: return
        val sessionCount = mAudioCallViewModel.callDataMap.size
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            BackgroundSetupAction(Ref.ObjectRef(), this@AudioCallProxy, sdk, sessionCount).invoke(this)
        }
    }

    /**
     * Delegates to AudioCallBackgroundSetup with the configuration, which may be null, and the
     * session count read in setupBackground.
     */
    fun applyBackground(configuration: LiveConnectVisitorConfiguration?, sessionCount: Int) {
        AudioCallBackgroundSetup(configuration, sessionCount, this).run()
    }

    /**
     * The background video plays while the call waits for an answer; once it is answered the
     * video is hidden.
     */
    fun setupVideo(willQueue: Boolean) {
        // The condition holds when willQueue is true and the state is unknown or declared before
        // TALKING in the state enum; a null state makes the let yield null, which is not false.
        // For example, a queued call with no state yet shows the video, while a TALKING call hides
        // it.
        if (willQueue && mAudioCallViewModel.currentCallState.value?.let { it.ordinal < CallState.TALKING.ordinal } != false) {
            mBinding.layoutCallMiddleViewBackground.lcBackgroundVideo.visibility = View.VISIBLE
            // The observer is added before the surface is set so that display updates reach the
            // page; onDestroyView removes it.
            LiveConnectCallController.CallVideoMediaPlayer.getInstance().addObserver(backgroundVideoObserver)
            LiveConnectCallController.CallVideoMediaPlayer.getInstance()
                .setDisplay(mBinding.layoutCallMiddleViewBackground.lcBackgroundVideo.holder)
        } else {
            hideBackgroundVideo()
        }
    }

    open fun hideBackgroundVideo() {
        // The player's display surface is released before the view is hidden.
        LiveConnectCallController.CallVideoMediaPlayer.getInstance().setDisplay(null)
        mBinding.layoutCallMiddleViewBackground.lcBackgroundVideo.visibility = View.GONE
    }
    //endregion

    //region Call state
    open fun handleCallStateChange(callState: CallState?) {
        getLogger().i(TAG, "handleCallStateChange state = $callState")
        val callInfo = mAudioCallViewModel.currentCallInfo
        // Without call info the page has nothing to show, so it leaves by popping the back stack.
        if (callInfo == null) {
            getLogger().w(TAG, "Got callState=$callState but callInfo is null")
            fragmentManager?.popBackStack()
            return
        }
        // The recording flags come from the session and default to false when there is none.
        val isRecording = mAudioCallViewModel.currentCallSession?.isRecording ?: false
        val isRecordingSilence = mAudioCallViewModel.currentCallSession?.isSilenceRecording ?: false

        if (callState == CallState.TALKING) {
            hideBackgroundVideo()
        }

        // An incoming call keeps the answer panel while no state is known and until its state
        // reaches ANSWERING in enum order. Outgoing calls always get the control drawer.
        if (callInfo.isIncoming && (callState == null || callState.ordinal < CallState.ANSWERING.ordinal)) {
            showButtonGroup(ButtonGroupStatus.INCOMING)
        } else {
            showButtonGroup(ButtonGroupStatus.CONTROL)
        }
        // In chat states the minimize button shows a message icon, matching its click behaviour
        // set in initTopViewInfo.
        if (callState != null && LiveConnectCallBaseFragment.CHAT_STATES.contains(callState)) {
            mBinding.layoutCallTopViewInfo.ivMinimize.setImageResource(R.drawable.message)
        } else {
            mBinding.layoutCallTopViewInfo.ivMinimize.setImageResource(R.drawable.reduce)
        }

        // Dimming marks an ended call; the sheets, the transfer button and the recording notice
        // are then refreshed for the same state.
        switchCallEndDim(callState == CallState.TERMINATED || callState == CallState.DESTROYED)
        updateBottomSheet(callState, isRecording, isRecordingSilence)
        updateTransferBottomSheet(callState)
        updateTransferBtn()
        showToast(callState, isRecording)

        // The post-chat check runs once the session is destroyed, and only if a session still
        // exists.
        if (callState == CallState.DESTROYED) {
            mAudioCallViewModel.currentCallSession?.let { checkPostChatOnCallEnd(it) }
        }
    }

    /**
     * The two panels are always switched together, so exactly one of them is visible after each
     * call.
     */
    fun showButtonGroup(status: ButtonGroupStatus) {
        when (status) {
            ButtonGroupStatus.INCOMING -> {
                mBinding.layoutCallIncomingPanel.llCallIncomingPanel.visibility = View.VISIBLE
                mBinding.flActionBottomDrawer.visibility = View.GONE
            }
            ButtonGroupStatus.CONTROL -> {
                mBinding.layoutCallIncomingPanel.llCallIncomingPanel.visibility = View.GONE
                mBinding.flActionBottomDrawer.visibility = View.VISIBLE
            }
        }
    }

    fun switchCallEndDim(shouldDim: Boolean) {
        mBinding.lcCallEndDim.visibility = if (shouldDim) View.VISIBLE else View.GONE
    }

    /**
     * Recording state changes are announced once: saved when an ended call was recorded.
     */
    fun showToast(callState: CallState?, isRecording: Boolean) {
        // For example, TERMINATED with recording on shows the saved notice, while DESTROYED, or
        // TERMINATED without recording, shows nothing.
        if (callState != CallState.TERMINATED || !isRecording) return
        context?.let {
            LiveConnectSnackBar.makeText(it, R.string.lc_call_noti_recordingSaved, R.drawable.call_recording,
                R.color.black, Snackbar.LENGTH_SHORT)?.show()
        }
    }
    //endregion

    //region Incoming panel
    open fun initBottomViewIncomingPanelData() {
        // Audio calls hide the video answer button. Answer and hang-up stay disabled until the
        // view model reports a call state.
        mBinding.layoutCallIncomingPanel.lcBtnVideoAnswerPanel.visibility = View.GONE
        mBinding.layoutCallIncomingPanel.lcBtnHangup.setOnClickListener { mAudioCallViewModel.hangup() }
        mBinding.layoutCallIncomingPanel.lcBtnAnswer.setOnClickListener { mAudioCallViewModel.answer() }
        mAudioCallViewModel.currentCallState.observe(viewLifecycleOwner) { callState ->
            mBinding.layoutCallIncomingPanel.lcBtnHangup.isEnabled = callState != null
            mBinding.layoutCallIncomingPanel.lcBtnAnswer.isEnabled = callState != null
        }
    }
    //endregion

    //region Control panel
    open fun initBottomViewControlPanel() {
        // Both drawers are made visible, and the camera toggle is hidden for audio.
        mBinding.flActionBottomDrawer.visibility = View.VISIBLE
        mBinding.flTransferBottomDrawer.visibility = View.VISIBLE
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.visibility = View.GONE
        initBottomViewControlPanelData()
    }

    fun initBottomViewControlPanelData() {
        val controlPanel = mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel
        // The tap has already toggled the checkbox, so isChecked is the mute state being asked
        // for.
        controlPanel.cbMute.setOnClickListener { controlPanel.cbMute.let { mAudioCallViewModel.setMute(it.isChecked) } }
        controlPanel.cbHold.setOnClickListener {
            // Stays disabled until onHoldFinish, onUnHoldFinish or the next state change turns it
            // back on.
            controlPanel.cbHold.isEnabled = false
            mAudioCallViewModel.setHold(controlPanel.cbHold.isChecked)
        }
        // The checkbox mirrors the hold state that the view model reports.
        mAudioCallViewModel.currentHoldResume.observe(viewLifecycleOwner) {
            controlPanel.cbHold.isChecked = it
        }
        controlPanel.ibKeypad.setOnClickListener {
            // The keypad toggles. An unset value counts as hidden, so the first tap opens it.
            val isDisplayed = mAudioCallViewModel.isKeypadDisplayed.value ?: false
            mAudioCallViewModel.setKeypad(!isDisplayed)
        }
        mAudioCallViewModel.isKeypadDisplayed.observe(viewLifecycleOwner) {
            mBinding.lcCallKeypad.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        setupKeypad()
        controlPanel.ivEndCall.setOnClickListener { mAudioCallViewModel.hangup() }
        controlPanel.ibAddPeople.setOnClickListener { navigationToInviteToConference() }
        controlPanel.ibTransfer.setOnClickListener {
            mTransferBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setupKeypad() {
        mBinding.lcCallKeypad.apply {
            keypad1.setOnClickListener { sendKey("1") }
            keypad2.setOnClickListener { sendKey("2") }
            keypad3.setOnClickListener { sendKey("3") }
            keypad4.setOnClickListener { sendKey("4") }
            keypad5.setOnClickListener { sendKey("5") }
            keypad6.setOnClickListener { sendKey("6") }
            keypad7.setOnClickListener { sendKey("7") }
            keypad8.setOnClickListener { sendKey("8") }
            keypad9.setOnClickListener { sendKey("9") }
            // keypad10, keypad11 and keypad12 send *, 0 and #. A long press on keypad11 is handled
            // by KeypadLongClickListener.
            keypad10.setOnClickListener { sendKey("*") }
            keypad11.setOnClickListener { sendKey("0") }
            keypad11.setOnLongClickListener(KeypadLongClickListener(this))
            keypad12.setOnClickListener { sendKey("#") }
        }
    }

    /** A key of the in-call keypad: typed on its display and sent to the call as DTMF. */
    private fun sendKey(digit: String) {
        // Each key is echoed on the keypad display and then sent as DTMF, in the order the keys
        // are pressed.
        mBinding.lcCallKeypad.keypadDisplay.append(digit)
        mAudioCallViewModel.sessionSendDTMFByKey(digit)
    }

    fun updateTransferBtnEnabled(enable: Boolean) {
        val transferButton = mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ibTransfer
        transferButton.isEnabled = enable
        transferButton.alpha = getBottomDrawerControlButtonAlpha(enable)
    }

    /**
     * A warm transfer with both calls on screen completes the transfer; otherwise the tap opens
     * the transfer sheet to pick a target.
     */
    fun setTransferBtnEnable(callInfoStatus: LiveConnectCallInfoFragmentStatus, isWarmTransferCall: Boolean) {
        val transferButton = mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ibTransfer
        // For example, two calls on screen during a warm transfer give the transfer action icon,
        // and a tap completes the transfer through warmTransferCall. In any other case the select
        // icon is shown and a tap opens the transfer sheet. The choice is fixed when the listener
        // is set.
        val transferButtonState = if (callInfoStatus == LiveConnectCallInfoFragmentStatus.MULTIPLE && isWarmTransferCall) {
            transferButton.setImageResource(R.drawable.ic_call_transfer_action)
            AudioCallViewModel.TransferButtonState.TRANSFER
        } else {
            transferButton.setImageResource(R.drawable.call_panel_transfer_enable)
            AudioCallViewModel.TransferButtonState.SELECT_TRANSFER
        }
        // This path always enables the button; disabling goes through updateTransferBtnEnabled.
        updateTransferBtnEnabled(true)
        transferButton.setOnClickListener {
            if (transferButtonState == AudioCallViewModel.TransferButtonState.TRANSFER) {
                mAudioCallViewModel.warmTransferCall()
            } else {
                mTransferBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun updateTransferBtn() {
        // For a visitor the button is disabled and nothing else is checked.
        if (isVisitor()) {
            updateTransferBtnEnabled(false)
            return
        }
        // The session, the inquiry flag and the call-count status are read before switching to IO.
        // Only the bot check runs there, and the result is applied back on the main dispatcher.
        // The count comes from callDataMap, so an ended call whose entry is still kept counts too.
        val currentCallSession = mAudioCallViewModel.currentCallSession
        val isInquiryCall = mAudioCallViewModel.currentCallInfo?.isInquiryCall ?: false
        val callInfoStatus = LiveConnectCallInfoFragmentStatus.fromValue(mAudioCallViewModel.callDataMap.size)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val isCallTesterBot = mAudioCallViewModel.isCallTesterBot()
            withContext(Dispatchers.Main) {
                TransferButtonUpdater(currentCallSession, isInquiryCall, callInfoStatus, isCallTesterBot, this@AudioCallProxy).invoke(this)
            }
        }
    }
    //endregion

    //region Action sheet
    open fun initBottomViewActionSheet() {
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.apply {
            // The participant list and mute-all entries are hidden on the audio page.
            tvParticipant.visibility = View.GONE
            tvMuteAll.visibility = View.GONE
            // Each entry collapses the action sheet after acting.
            tvVideoCall.setOnClickListener {
                mAudioCallViewModel.getVideoControlViewModel()
                mActionBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            tvKeypad.setOnClickListener {
                mAudioCallViewModel.setKeypad(true)
                mActionBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            initBottomViewRecord()
            initBottomViewSilenceRecord()
            initBottomViewAddPeople()
        }
    }

    fun initBottomViewRecord() {
        // Visibility is computed off the main thread: the resolver completes the deferred, await
        // suspends until then, and the button is bound on the main dispatcher. If the view is
        // destroyed first, the scope is cancelled and nothing is bound.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val deferred = CompletableDeferred<Int>()
            RecordBtnVisibilityResolver(this@AudioCallProxy).invoke(deferred)
            val visibility = deferred.await()
            withContext(Dispatchers.Main) {
                RecordButtonBinder(this@AudioCallProxy, visibility).invoke(this)
            }
        }
    }

    fun initBottomViewSilenceRecord() {
        val silenceRecord = mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvSilenceRecord
        // Hidden at setup. A tap toggles silence recording on the current session, and a failure
        // is only logged.
        silenceRecord.visibility = View.GONE
        silenceRecord.setOnClickListener {
            val session = mAudioCallViewModel.currentCallSession ?: return@setOnClickListener
            session.startSilenceRecording(!session.isSilenceRecording) { _, e ->
                e?.let { getLogger().w(TAG, "startSilenceRecording failed", it) }
            }
        }
    }

    fun initBottomViewAddPeople() {
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvAddPeople.setOnClickListener {
            navigationToInviteToConference()
        }
    }

    private fun navigationToInviteToConference() {
        // The current call id may be null when there is no session; it is passed as is, together
        // with the view model's filter list.
        val currentCallId = mAudioCallViewModel.currentCallSession?.callInfo?.callId
        LiveConnectUIManager.navigator.presentPage(
            Page.INVITE_PARTICIPANT,
            InviteParticipantPageArgs(
                InviteParticipantMode.SELECT_STAFF_LIST,
                mAudioCallViewModel.genInviteToConferenceFilterList(),
                currentCallId,
                AudioCallProxyConferenceCallInviteListener()
            )
        )
    }

    /**
     * True unless the current call is known to be off-net; with no call info it is true.
     */
    val isSupportSilenceRecording: Boolean
        get() = mAudioCallViewModel.currentCallInfo?.isOffNet != true

    open val recordingFeatureEnableByCallType: Boolean
        get() = getRecordingFeatureEnableByOnnetCallType(mAudioCallViewModel.callDataMap[mAudioCallViewModel.currentCallInfo?.roomId])

    /**
     * Inquiry calls, outbound (off-net) calls and internal calls each have their own recording
     * feature switch.
     */
    fun getRecordingFeatureEnableByOnnetCallType(callData: BaseCallViewModel.CallData?): Boolean {
        // No call data or no info means recording is off. The branches are tried in order, so an
        // off-net inquiry call follows the inquiry switch.
        val callInfo = callData?.callInfo?.value ?: return false
        return when {
            callInfo.isInquiryCall -> UpgradeManager.isInquiryCallRecordingEnable.value == true
            callInfo.isOffNet -> UpgradeManager.isOutboundCallRecordingEnable.value == true
            else -> UpgradeManager.isInternalCallRecordingEnable.value == true
        }
    }

    /**
     * Open; this version reads the audio call recording billing switch.
     */
    open fun isBillingRecordEnable(): Boolean = UpgradeManager.isAudioCallRecordingBillingEnable.value == true

    /**
     * A call tester bot never gets the button. With recording billing off it always shows (a tap
     * offers the upgrade); otherwise it needs the role permission and the feature for the call
     * type.
     */
    suspend fun getRecordBtnVisibility(): Int {
        if (isVisitor() || mAudioCallViewModel.isCallTesterBot()) {
            return View.GONE
        }
        if (!isBillingRecordEnable()) {
            return View.VISIBLE
        }
        // A missing permission manager counts as no permission.
        val isRecordRolePermissionEnable =
            RolePermissionManagerImpl.getInstance(context)?.checkIsPermissionEnable(LiveConnectPermission.CALL_RECORDING) ?: false
        return if (isRecordRolePermissionEnable && recordingFeatureEnableByCallType) View.VISIBLE else View.GONE
    }

    open fun setRecordingWarningVisibility(visible: Boolean) {
        mBinding.rlEventLoading.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Recording, transfer to conference and the add-people entries follow the call state: they
     * are only usable while talking.
     */
    open fun updateBottomSheet(state: CallState?, isRecording: Boolean, isSilence: Boolean) {
        val actionSheet = mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet
        // For example, TALKING without recording enables Record. Once recording starts, Record is
        // disabled and relabelled, and the silence entry becomes usable. HELD keeps hold and mute
        // usable but disables the keypad entry and add people.
        val isTalking = state == CallState.TALKING
        val recordEnable = isTalking && !isRecording
        actionSheet.tvRecord.isEnabled = recordEnable
        actionSheet.tvRecord.alpha = getBottomDrawerBottomSheetButtonAlpha(recordEnable)
        if (isRecording) {
            actionSheet.tvRecord.text = context?.getString(R.string.lc_this_call_is_recorded)
        }
        actionSheet.tvSilenceRecord.isEnabled = isRecording
        actionSheet.tvSilenceRecord.alpha = getBottomDrawerBottomSheetButtonAlpha(isRecording)
        actionSheet.tvSilenceRecord.isSelected = isSilence
        actionSheet.tvKeypad.isEnabled = isTalking
        actionSheet.tvKeypad.alpha = getBottomDrawerBottomSheetButtonAlpha(isTalking)
        val controlPanel = mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel
        val canHold = isTalking || state == CallState.HELD
        controlPanel.cbHold.isEnabled = canHold
        controlPanel.cbHold.alpha = getBottomDrawerControlButtonAlpha(canHold)
        controlPanel.cbMute.isEnabled = canHold
        controlPanel.cbMute.alpha = getBottomDrawerControlButtonAlpha(canHold)
        if (isTalking) {
            setTransferToConferenceEnableInTalking()
        } else {
            setTransferToConferenceEnable(false)
        }
    }

    /**
     * A call becomes a conference only when the current user is not a visitor and it is not an
     * off-net call.
     */
    open fun setTransferToConferenceEnableInTalking() {
        // With no call info the call is not treated as off-net, so staff get the entries.
        setTransferToConferenceEnable(!isVisitor() && mAudioCallViewModel.currentCallInfo?.isOffNet != true)
    }

    fun setTransferToConferenceEnable(enable: Boolean) {
        // The same flag drives the sheet entry and the control panel button.
        val addPeople = mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvAddPeople
        addPeople.isEnabled = enable
        addPeople.alpha = getBottomDrawerBottomSheetButtonAlpha(enable)
        val ibAddPeople = mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.ibAddPeople
        ibAddPeople.isEnabled = enable
        ibAddPeople.alpha = getBottomDrawerControlButtonAlpha(enable)
    }
    //endregion

    //region Transfer sheet
    open fun initBottomViewTransferSheetData() {
        mBinding.layoutCallTransferBottomDrawer.layoutCallTransferBottomSheet.apply {
            // Attended transfer opens the target picker with the warm transfer action. Blind
            // transfer goes through navigationToBlindTransferSelectPage, which subclasses may
            // override.
            tvAttendedTransfer.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.CALL_TRANSFER_SELECT_TARGET,
                    LiveConnectCallTransferPageArgs(TransferAction.WarmTransfer, false, true, getCallHandlingState())
                )
            }
            tvBlindTransfer.setOnClickListener {
                navigationToBlindTransferSelectPage()
            }
        }
    }

    open fun navigationToBlindTransferSelectPage() {
        LiveConnectUIManager.navigator.presentPage(
            Page.CALL_TRANSFER_SELECT_TARGET,
            LiveConnectCallTransferPageArgs(TransferAction.BlindTransfer, true, true, getCallHandlingState())
        )
    }

    /**
     * Blind transfer is not offered while the inquiry room has other members to invite.
     */
    fun updateTransferBottomSheet(state: CallState?) {
        // Only the TALKING state refreshes the sheet. The member list is fetched on IO and applied
        // on the main dispatcher.
        if (state != CallState.TALKING) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val inviteList = mAudioCallViewModel.getInquiryRoomMemberList()
            withContext(Dispatchers.Main) {
                TransferBottomSheetUpdater(inviteList, this@AudioCallProxy).invoke(this)
            }
        }
    }
    //endregion

    //region Call end
    private fun checkPostChatOnCallEnd(session: M800CallSession) {
        // Only visitors reach the post-chat check. The room is looked up by id, and the listener
        // decides what follows.
        if (!isVisitor()) return
        val roomId = session.callInfo.roomId ?: return
        LiveConnectCore.getInstance(getCurrentServiceName(context))?.roomManager
            ?.getRoomById(roomId, AudioCallProxyCheckPostChatListener(session, this))
    }

    fun showInquiryMissedDialog(roomId: String) {
        val context = context ?: return
        // With no context there is no dialog. Confirming the dialog moves on to the post-chat
        // check for that room.
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_inquiry_missed)
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ -> checkPostChat(roomId) }
            .show()
    }

    /**
     * Offers the post-chat survey of the room when the visitor has not answered it yet.
     */
    fun checkPostChat(roomId: String) {
        val sdk = LiveConnectCore.getDefaultInstance() ?: return
        val eid = sdk.authenticationManager?.currentUser?.eId ?: return
        val visitorManager = sdk.visitorManager ?: return
        val widgetId = mAudioCallViewModel.currentCallInfo?.serviceId ?: return
        // The chain stops quietly at the first missing piece: the core, the user id, the visitor
        // manager or the widget id. At the survey step, an error or an existing answer ends it; at
        // the form step, a form error or an empty survey list does. The page is posted to the root
        // view so it opens on the UI thread.
        visitorManager.getPreChatPostChatSurvey(eid, false) { answer, error ->
            if (error != null || answer != null) return@getPreChatPostChatSurvey
            visitorManager.getPreChatPostChatForms(widgetId) { form, formError ->
                val surveyList = form?.postChatSurveyList
                if (formError != null || surveyList.isNullOrEmpty()) return@getPreChatPostChatForms
                mBinding.root.post {
                    LiveConnectUIManager.navigator.presentPage(Page.PRE_CHAT_POST_CHAT, PostChatPageArgs(surveyList, roomId = roomId))
                }
            }
        }
    }
    //endregion

    companion object {
        private const val TAG = "LC#AudioCallProxy"
    }
}
