package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.text.format.DateFormat
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room.LiveConnectRoomImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.CallLogPreviewGalleryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.AudioPlayHandler
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeDurationMessage
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.facade.impl.M800RoomFacade
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessageListener
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.M800ParticipantImpl
import com.m800.sdk.core.room.M800RoomImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class NewCallLogFragment: LiveConnectBaseFragment() {

    val mPrivateFileRetreiveInfoCallback: PrivateFileRetreiveInfoCallback = PrivateFileRetreiveInfoCallback(this)

    lateinit var mBinding: LcFragmentNewCallLogBinding

    lateinit var mImageLoader: ImageLoader

    var mCallMessage: CallChatMessage? = null

    private var mAudioHandler: AudioPlayHandler? = null

    private var mLoadingDialog: AlertDialog? = null

    private var mCalleeInfo: CallPartyInfo? = null
    private var mCallerInfo: CallPartyInfo? = null

    private var mPreviewGalleryViewModel: CallLogPreviewGalleryViewModel? = null

    private var mContactViewModel: ContactListViewModel? = null

    private lateinit var mViewModel: NewCallLogViewModel

    var mFileUtils: FileUtils = ChatModuleManagerImpl.getInstance().utilsModule.fileUtils

    /**
     * These maps are keyed by string id and map to view ids.
     */
    private var mFileViewIdMap: MutableMap<String, Int> = mutableMapOf()

    private var mCallLogIdMap: MutableMap<String, Int> = mutableMapOf()

    private var mSystemMessage: SystemChatMessage? = null

    private var mNeedUpdate: Boolean = false

    private lateinit var mServiceId: String

    private var mIsTransferCallLog = false

    /**
     * Holds one audio handler per detail entry, keyed by string.
     */
    private val mDetailAudioHandlerMap = mutableMapOf<String, AudioPlayHandler>()

    lateinit var mMessageData: LiveConnectMessage

    private lateinit var mCallLogPageArgs: LiveConnectCallLogPageArgs

    lateinit var mInquiryId: String

    /**
     * Only message updates are handled. Cancel, delete, new and sync events are ignored on this
     * screen.
     */
    private val mMessageListener = object : LiveConnectMessageListener {
        override fun onCancelledMessage(message: LiveConnectMessage) {
        }

        override fun onDeleteMessage(message: LiveConnectMessage) {
        }

        override fun onNewMessage(message: LiveConnectMessage, isPlaceholder: Boolean) {
        }

        override fun onSyncMessages(roomId: String, messages: List<LiveConnectMessage>) {
        }

        override fun onUpdateMessage(message: LiveConnectMessage) {
            updateMessage(message)
        }
    }

    /**
     * Adds a new call log view to the transferred call log list
     * @param callMessage CallChatMessage
     */
    private fun LiveConnectMessage.LiveConnectCallInfo.addCallLogView(callMessage: CallChatMessage) {
        // Inflated with a null parent because it is attached by hand to llTransferredCallLog at
        // the end. Without a parent, layout params on the root of the inflated layout are not
        // applied.
        val rootView = LayoutInflater.from(context)
                .inflate(R.layout.lc_fragment_transferred_call_log_info, null)
        val detailBinding = LcFragmentTransferredCallLogInfoBinding.bind(rootView)
        detailBinding.tvTitle.text = getString(R.string.lc_detail_info_header_title)

        detailBinding.startTime.tvTitle.text = getString(R.string.lc_call_log_startTime)
        // callTime is formatted with a fixed 24-hour pattern, regardless of the device's
        // 12/24-hour setting.
        detailBinding.startTime.tvDescription.text =
            DateFormat.format("HH:mm:ss", callTime).toString()

        detailBinding.totalDuration.tvTitle.text = getString(R.string.lc_call_log_duration)
        // callDuration is in seconds and is converted to milliseconds for the formatter. For
        // example, 90 becomes 90000.
        detailBinding.totalDuration.tvDescription.text = requireContext().getTimeDurationMessage(
            TimeUnit.SECONDS.toMillis(callDuration))

        detailBinding.status.tvTitle.text = getString(R.string.lc_call_log_status)
        // The status row and the bye-reason row both derive from the same byeReason value.
        val status = byeReason.getStatus()
        detailBinding.status.tvDescription.text = getString(getStatusText(status))
        detailBinding.byeReason.tvTitle.text = getString(R.string.lc_call_log_bye_reason)
        detailBinding.byeReason.tvDescription.text = getString(getCallText(byeReason))

        // Call info is filled in from a background coroutine while the view is added right away.
        // This scope is not tied to the fragment lifecycle, so it can still run after the view is
        // gone.
        CoroutineScope(Dispatchers.Default).launch {
            updateCallInfoUI(this@addCallLogView, true, detailBinding)
        }

        // Recording files are wired up before the view is attached, so the view is complete when
        // it is added.
        updateRecordingFileUI(this, callMessage, rootView)
        mBinding.llTransferredCallLog.addView(rootView)
    }

    private fun checkDetailFileNeedUpdate() {
        // mNeedUpdate is cleared before fetching, so each pending update triggers at most one
        // fetch per check. mMessageData must already be initialized.
        if (mNeedUpdate) {
            mNeedUpdate = false
            fetchFile(mMessageData)
        }
    }

    /**
     * Same guard as checkDetailFileNeedUpdate. Both check and reset the same flag, so whichever
     * runs first consumes it.
     */
    private fun checkNeedUpdate() {
        if (mNeedUpdate) {
            mNeedUpdate = false
            fetchFile(mMessageData)
        }
    }

    fun createRoom(systemMessage: SystemChatMessage): LiveConnectRoom {
        // The participant list passes through ConferenceUtils.getFinalParticipants before mapping,
        // so only the participants it returns end up in the room.
        val participants = systemMessage.
                conferenceParticipants.
                let { ConferenceUtils.getFinalParticipants(it) }
        val m800Participants = participants.map {
            // Every participant is rebuilt as an anonymous, outgoing, unmuted user with an empty
            // callId. A missing join time becomes the current time, so ordering by join time puts
            // those participants last.
            M800ParticipantImpl(
                    user = M800User(
                        eid = systemMessage.getParticipantEid(it),
                        userType = M800UserType.ANONYMOUS
                    ),
                    joined = systemMessage.getParticipantJoined(it) ?: Date(),
                    role = systemMessage.getParticipantRoomRole(it),
                    userJoinStatus = systemMessage.getParticipantJoinStatus(it),
                    incoming = false,
                    muted = false,
                    phoneNumber = systemMessage.getParticipantPhoneNumber(it),
                    callId =  "",
                )
        }
        // Builds a read-only snapshot of the conference from the system message, not a live room:
        // isActive is true, incoming is true, and meta carries "readOnly" set to true along with
        // the originating chat room id and subject. The subject falls back to an empty string when
        // there is no current room.
        val room = M800RoomImpl(
            serviceId = mServiceId,
            id = systemMessage.conferenceRoomId,
            createdAt = systemMessage.conferenceStartAt,
            params = mutableMapOf("getSubject" to systemMessage.conferenceSubject),
            incoming = true,
            isP2PRoom = null,
            isDeleted = null,
            roomPrivilege = 996,
            isActive = true,
            participants = m800Participants,
            meta = mapOf(
                "confId" to systemMessage.conferenceId,
                "dialString" to systemMessage.conferenceDialString,
                "originRoomId" to systemMessage.sdkMessageData.roomID,
                "originRoomSubject" to (mCallLogPageArgs.currentRoom?.subject ?: ""),
                "readOnly" to true
            ))
        // Wraps the snapshot in a room facade under the same mServiceId. mServiceId is lateinit
        // and must be assigned before this runs.
        return LiveConnectRoomImpl(
            serviceId = mServiceId,
            facade = M800RoomFacade(room)
            )
    }

    companion object{
        const val CALL_LABEL_TRANSFERED = "transferred"
        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 1007
    }
}
