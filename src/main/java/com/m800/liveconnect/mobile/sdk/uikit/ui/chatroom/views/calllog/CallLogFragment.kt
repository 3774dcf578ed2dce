/*
 * Shows the details of one call log entry, either a direct call message or a conference system
 * message taken from the page arguments, and lets the user share the call ID or call back.
 * onCreate reads the page args and registers a message listener. onViewCreated runs initialize and
 * then initUI only when the args were set. initialize copies the args into the view model and adds
 * LiveData observers that enable, dim or hide the call menu item and share button, while initUI
 * picks which detail views to show and builds the toolbar. Audio is stopped on pause or hide and
 * released on destroy, through view-model state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeCallFromCallLog
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallLogFragment : LiveConnectBaseFragment() {

    private lateinit var mViewModel: DirectCallLogViewModel
    private lateinit var mBinding: LcFragmentCallLogBinding
    /**
     * CALL when the args carry a callMessage, otherwise CONFERENCE; initializeMenuItem uses it to
     * decide whether the toolbar gets the call menu.
     */
    private lateinit var mMode: CallLogMode

    private lateinit var mPageArgs: LiveConnectCallLogPageArgs

    /**
     * Only onUpdateMessage reacts. postValue lets the update arrive from a non-main thread and
     * still reach the observers on the main thread.
     */
    private val mMessageListener = object : LiveConnectMessageListener {
        override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
        }

        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
        }

        override fun onUpdateMessage(message: M800Message) {
            // Only an update for the message already held in the view model replaces it. Updates
            // for other messages are ignored.
            if (mViewModel.message.value?.messageID == message.messageID){
                mViewModel.message.postValue(message)
            }
        }

        override fun onDeleteMessage(message: M800Message) {
        }

        override fun onCancelledMessage(message: M800Message) {
        }
    }

    override fun getPage(): Page? = Page.CALL_LOG

    companion object {
        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 1007

        /**
         * Full Drawable alpha; setMenuItem scales it by a 0.0–1.0 factor.
         */
        const val ALPHA_MAX = 255

        private const val TAG = "LC#CallLogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(DirectCallLogViewModel::class.java)
        // Registered here and unregistered in onDestroy, so the listener spans the fragment's
        // lifetime rather than its view's.
        LiveConnectCore.getDefaultInstance()?.messageManager?.registerMessageListener(mMessageListener)
        pageArgs.let {
            if (it is LiveConnectCallLogPageArgs) {
                mPageArgs = it
            } else {
                logger.e(TAG, "No PageArgs!!")
                // Returning here leaves mPageArgs uninitialized, which onViewCreated checks before
                // touching it.
                fragmentManager?.popBackStack()
                return
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = LcFragmentCallLogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all setup when onCreate found no valid args, since initialize and initUI both read
        // mPageArgs.
        if (!::mPageArgs.isInitialized) return
        initialize()
        initUI()
    }

    override fun onPause() {
        stopAudio()
        super.onPause()
    }

    override fun onDestroy() {
        releaseAudio()
        LiveConnectCore.getDefaultInstance()?.messageManager?.unRegisterMessageListener(mMessageListener)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            stopAudio()
        }
        super.onHiddenChanged(hidden)
    }

    private fun stopAudio() {
        // Clearing playingFileId is how playback is stopped; the view model owns the player state.
        mViewModel.playingFileId.postValue(null)
    }

    private fun releaseAudio() {
        // Set synchronously with value, not postValue, so the release is recorded before onDestroy
        // finishes.
        mViewModel.isReleased.value = true
    }

    private fun initialize() {

        mMode = if (mPageArgs.callMessage != null) {
            CallLogMode.CALL
        } else {
            CallLogMode.CONFERENCE
        }

        // Stores the call message and makes the share button send its call ID as plain text; the
        // extra is null when callInfo is missing.
        mPageArgs.callMessage?.let { m800Message ->
            mViewModel.callMessage.value = m800Message
            mBinding.tvDetailShareCallId.setOnClickListener {
                Intent().also { intent ->
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, m800Message.callInfo?.callId)
                    intent.type = "text/plain"
                    startActivity(Intent.createChooser(intent, null))
                }
            }
        }

        // If both messages are present, this listener replaces the one set above, because a view
        // keeps only one click listener.
        mPageArgs.systemMessage?.let { m800Message ->
            mViewModel.systemMessage.value = m800Message
            mBinding.tvDetailShareCallId.setOnClickListener {
                // The conference info is fetched asynchronously and its toString() is shared. An
                // error is only logged. When the core instance or conversation manager is null,
                // the safe calls yield null and the elvis branch logs instead.
                LiveConnectCore.getDefaultInstance()?.converstationManager?.getConferenceCallInfo(m800Message.getConferenceId()) {
                    data,exception->
                        if (exception != null) {
                            logger.errorException(TAG,"setChatHistory getConferenceCallInfo error", exception)
                        } else {
                            Intent().also { intent ->
                                intent.action = Intent.ACTION_SEND
                                intent.putExtra(Intent.EXTRA_TEXT, data?.toString())
                                intent.type = "text/plain"
                                startActivity(Intent.createChooser(intent, null))
                            }
                        }
                    return@getConferenceCallInfo
                }?:logger.e(TAG,"setChatHistory get conversation manager error")
            }
        }


        mViewModel.inquiryId.value = mPageArgs.inquiryId
        mViewModel.userEid.value = mPageArgs.userEid
        mViewModel.userName.value = mPageArgs.userName
        mViewModel.currentUserName.value = mPageArgs.currentUserName
        mViewModel.currentRoom.value = mPageArgs.currentRoom

        // When a later message update adds a conferenceId while the conference view is hidden, the
        // view is shown and bound. The GONE check keeps it from being bound twice.
        mViewModel.message.observe(viewLifecycleOwner){
            if ( mBinding.conferenceCallLogView.visibility == View.GONE && it.callInfo?.conferenceId != null) {
                mBinding.conferenceCallLogView.visibility = View.VISIBLE
                mBinding.conferenceCallLogView.setViewModel(mViewModel as ConferenceCallLogViewModel, viewLifecycleOwner)
            }
        }

        // A known conferenceId without loaded conference info disables the call item, dims its
        // icon to alpha 51 (255 × 0.2) and hides the share button until conferenceInfo arrives.
        mViewModel.conferenceId.observe(viewLifecycleOwner) {
            if (it != null) {
                if (mViewModel.conferenceInfo.value == null) {
                    toolbar?.menu?.findItem(R.id.call)?.let { v ->
                        v.isEnabled = false
                        setMenuItem(v, 0.2)
                    }
                    mBinding.tvDetailShareCallId.visibility = View.GONE
                }
            }
        }

        // Once conference info loads, the share button reappears. The call item is re-enabled at
        // full alpha unless the same add-staff/consultant check used in initializeMenuItem would
        // hide it.
        mViewModel.conferenceInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                if (!isAddStaffMode() || isConsultant()) {
                    toolbar?.menu?.findItem(R.id.call)?.let { v ->
                        v.isEnabled = true
                        setMenuItem(v)
                    }
                }
                mBinding.tvDetailShareCallId.visibility = View.VISIBLE
            }
        }

        mViewModel.contact.observe(viewLifecycleOwner) {
            if (it != null) {
                // A suspended or terminated staff contact hides the call item; every other status
                // leaves it unchanged.
                when (it.staffStatus) {
                    LiveConnectStaffStatus.SUSPENDED, LiveConnectStaffStatus.TERMINATED -> {
                        toolbar?.menu?.findItem(R.id.call)?.let { v ->
                            v.isVisible = false
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun initUI() {

        // The direct view is shown only when there is a call message.
        if (mPageArgs.callMessage == null) {
            mBinding.directCallLogView.visibility = View.GONE
        } else {
            mBinding.directCallLogView.visibility = View.VISIBLE
            mBinding.directCallLogView.setViewModel(mViewModel, viewLifecycleOwner)
        }

        // The conference view is shown for conference mode (no call message) or for a call that
        // belongs to a conference.
        if (mPageArgs.callMessage == null || mPageArgs.callMessage?.callInfo?.conferenceId != null) {
            mBinding.conferenceCallLogView.visibility = View.VISIBLE
            mBinding.conferenceCallLogView.setViewModel(mViewModel as ConferenceCallLogViewModel, viewLifecycleOwner)
        } else {
            mBinding.conferenceCallLogView.visibility = View.GONE
        }

        initializeMenuItem()
    }

    private fun initializeMenuItem() {
        if (mMode == CallLogMode.CALL) {
            setupToolbar(resources.getString(R.string.lc_call_log_title), menuId = R.menu.fragment_call_log_menu)
            toolbar?.menu?.findItem(R.id.call)?.let { menuItem ->
                if (mPageArgs.isMonitorMode) {
                    menuItem.isVisible = false
                } else {
                    if (isAddStaffMode() && !isConsultant()) {
                        menuItem.isVisible = false
                    } else {
                        CoroutineScope(Dispatchers.IO).launch {
                            val inquiry = mViewModel.getInquiry()
                            withContext(Dispatchers.Main) { menuItem.isVisible = inquiry?.status != LiveConnectInquiryStatus.CLOSED }
                            mViewModel.getContact()
                        }
                    }
                }
                // The click listener is attached even when the item was hidden above, so a later
                // visibility change needs no rewiring.
                menuItem.setOnMenuItemClickListener {
                    makeVoiceCall(mBinding.root.context, mPageArgs)
                    return@setOnMenuItemClickListener true
                }
            }

        } else {
            setupToolbar(getString(R.string.lc_call_log_title))
        }
    }

    /**
     * True only for INQUIRY or OMNI_INQUIRY rooms; false when currentRoom is null.
     */
    private fun isAddStaffMode(): Boolean {
        mPageArgs.currentRoom?.let {
            if (it.type == M800RoomType.INQUIRY || it.type == M800RoomType.OMNI_INQUIRY) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false as soon as the current user (getMyEid) is found as a participant with the
     * CONSULTANT role. It returns true otherwise, including when the room or its participant list
     * is null.
     */
    private fun isConsultant(): Boolean {
        mPageArgs.currentRoom?.let { room ->
            room.participants?.let { partcipants ->
                partcipants.forEach { participant ->
                    if (participant.userEId == getMyEid() && participant.role == LiveConnectParticipantRole.CONSULTANT) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * In conference mode callMessage is null, so sdkData is null and the video flag is false. The
     * flag is true only when the call's media type is Video.
     */
    private fun makeVoiceCall(context: Context, args: LiveConnectCallLogPageArgs) {
        val currentRoom = args.currentRoom
        val userEid = args.userEid
        val userName = args.userName
        val callMessage = args.callMessage
        val mediaType = callMessage?.callInfo?.mediaType
        val sdkData = callMessage?.sdkMessageData
        makeCallFromCallLog(context, currentRoom, userEid, userName, sdkData, mediaType == M800Message.CallInfo.CallInfoMediaType.Video, M800AnalyticsParam.McSource.CALL_LOG)
    }

    private fun setMenuItem(menuItem: MenuItem, alpha: Double = 1.0) {
        // mutate() gives this icon its own drawable state, so the alpha change does not spread to
        // other users of the same drawable. For example, an alpha factor of 0.2 gives (255 ×
        // 0.2).toInt() = 51.
        menuItem.icon?.let {
            it.mutate()
            it.alpha = (ALPHA_MAX * alpha).toInt()
        }
    }
}
