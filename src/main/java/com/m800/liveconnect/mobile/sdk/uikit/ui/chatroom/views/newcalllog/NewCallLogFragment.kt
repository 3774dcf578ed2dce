/*
 * Shows the detail page of one call log entry, which is either a call message or a conference
 * system message, together with its recording files. onCreate registers a message listener.
 * onCreateView inflates the binding. onViewCreated reads the page arguments, fills mCallMessage,
 * mSystemMessage and mMessageData through setData, then sets up the toolbar and a network
 * observer. onActivityCreated, which runs after that, builds the sections for whichever message is
 * present. Recording rows are tracked in two maps, from file id and from call id to generated view
 * ids, so background loaders and message updates can find their row again. mNeedUpdate makes the
 * main file be fetched again after a pause, or once the network is good again.
 */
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
import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.util.NetworkQuality
import android.content.Context
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeCallFromCallLog
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectCallInfo
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectLocationDetailInfo
import com.m800.sdk.core.room.LiveConnectRoomType
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ApplicationUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectRoomLastMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromSeconds
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLiveConnectCallHistoryMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.Toast
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorArchive
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorBusy
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorSecondary
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorShape
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLayerDrawable
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName
import android.content.DialogInterface
import android.graphics.drawable.LayerDrawable
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.file.LiveConnectFileDownloadResult
import android.view.View.GONE
import android.view.View.VISIBLE
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import android.widget.LinearLayout
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getNameForEid
import com.m800.sdk.core.util.deferize
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.contact.LiveConnectContactProviderType
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTAG

class NewCallLogFragment: LiveConnectBaseFragment() {
    /**
     * Built at construction time with a reference back to this fragment, so it exists before any
     * view or page argument does.
     */
    val mPrivateFileRetreiveInfoCallback: PrivateFileRetreiveInfoCallback = PrivateFileRetreiveInfoCallback(this)

    /**
     * Assigned in onCreateView; every view update below, including those inside coroutines, reads
     * it and so needs the view to have been created first.
     */
    lateinit var mBinding: LcFragmentNewCallLogBinding

    /**
     * Assigned in onViewCreated, and only when a context is attached at that point.
     */
    lateinit var mImageLoader: ImageLoader

    /**
     * Filled by newInstance, then overwritten by setData from the page arguments. Whether it is
     * null decides which sections onActivityCreated builds and which toolbar onViewCreated sets
     * up.
     */
    var mCallMessage: CallChatMessage? = null

    /**
     * Created on the first showAudioView call and reused after that. It is paused in onPause and
     * onHiddenChanged, and released in onDestroy.
     */
    private var mAudioHandler: AudioPlayHandler? = null

    /**
     * Holds only the dialog from the latest showLoadingDialog call; dismissLoadingDialog closes
     * that one.
     */
    private var mLoadingDialog: AlertDialog? = null

    /**
     * Taken from the page arguments in setData; setCalledPartyInfo dereferences it with !!
     * whenever a call message exists.
     */
    private var mCalleeInfo: CallPartyInfo? = null

    /**
     * Taken from the page arguments in setData; setCallerInfo dereferences it with !! whenever a
     * call message exists.
     */
    private var mCallerInfo: CallPartyInfo? = null

    /**
     * Activity-scoped, so the preview page can read the path posted by previewMediaFile. Its
     * downloadError feeds showErrorView.
     */
    private var mPreviewGalleryViewModel: CallLogPreviewGalleryViewModel? = null

    /**
     * Fragment-scoped, created in onCreate. Changes to isFromStaff cause updateToolBarMenu to run.
     */
    private lateinit var mViewModel: NewCallLogViewModel

    var mFileUtils: FileUtils = ChatModuleManagerImpl.getInstance().utilsModule.fileUtils

    /**
     * Maps a recording file id to the generated id of the row view that shows it. Callbacks that
     * only know a file id use it with findViewById and DataBindingUtil.bind to reach that row's
     * binding.
     */
    private var mFileViewIdMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Maps a call id to the placeholder row created while a call is recording but has no recording
     * events yet. setCallRecording(list, message) later points the arriving file id at that same
     * row.
     */
    private var mCallLogIdMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Set only for conference entries. When it is set without a call message, the conference
     * layout path is used.
     */
    private var mSystemMessage: SystemChatMessage? = null

    /**
     * Set by onPause, and by updateUI or updateDetailFileUI when cached data is shown on a network
     * that is not GOOD. checkNeedUpdate clears it and calls fetchFile once.
     */
    private var mNeedUpdate: Boolean = false

    /**
     * Read from the context in onViewCreated. Contact lookups, avatar loads and createRoom all
     * need it to be set first.
     */
    private lateinit var mServiceId: String

    /**
     * Holds one audio player per recording file id, so each detail row keeps its own playback
     * state. All of them are paused and released together with mAudioHandler.
     */
    private val mDetailAudioHandlerMap = mutableMapOf<String, AudioPlayHandler>()

    /**
     * The raw SDK message behind the page. updateMessage replaces it when an update for the same
     * message id arrives, so readers always see the latest file info list.
     */
    lateinit var mMessageData: LiveConnectMessage

    /**
     * Assigned in onViewCreated from getPageArgs. When the arguments are missing it stays unset
     * and the fragment pops itself off the back stack.
     */
    private lateinit var mCallLogPageArgs: LiveConnectCallLogPageArgs

    /**
     * Registered in onCreate and unregistered in onDestroy. Only updates are acted on; new,
     * deleted, cancelled and synced messages are ignored.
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
            // updateMessage ignores updates whose message id differs from the entry shown on this
            // page.
            updateMessage(message)
        }
    }

    /**
     * Adds a new call log view to the transferred call log list
     * @param callMessage CallChatMessage
     */
    private fun LiveConnectMessage.LiveConnectCallInfo.addCallLogView(callMessage: CallChatMessage) {
        // Inflated with no parent, so the row keeps no layout params from a container. It is
        // filled first and attached to llTransferredCallLog only at the end of this method.
        val rootView = LayoutInflater.from(context)
                .inflate(R.layout.lc_fragment_transferred_call_log_info, null)
        val detailBinding = LcFragmentTransferredCallLogInfoBinding.bind(rootView)
        detailBinding.tvTitle.text = getString(R.string.lc_detail_info_header_title)

        detailBinding.startTime.tvTitle.text = getString(R.string.lc_call_log_startTime)
        // Shows a 24-hour clock time only; for example, a call started at 14:05:09 shows
        // "14:05:09".
        detailBinding.startTime.tvDescription.text =
            DateFormat.format("HH:mm:ss", callTime).toString()

        detailBinding.totalDuration.tvTitle.text = getString(R.string.lc_call_log_duration)
        // callDuration is in seconds, so 125 becomes 125000 ms before getTimeDurationMessage
        // formats it.
        detailBinding.totalDuration.tvDescription.text = requireContext().getTimeDurationMessage(
            TimeUnit.SECONDS.toMillis(callDuration))

        detailBinding.status.tvTitle.text = getString(R.string.lc_call_log_status)
        // The status is derived from the bye reason and mapped by getStatusText, while the bye
        // reason itself is mapped by getCallText. Both produce string resource ids.
        val status = byeReason.getStatus()
        detailBinding.status.tvDescription.text = getString(getStatusText(status))
        detailBinding.byeReason.tvTitle.text = getString(R.string.lc_call_log_bye_reason)
        detailBinding.byeReason.tvDescription.text = getString(getCallText(byeReason))

        // updateCallInfoUI suspends on name lookups, so it runs on the Default dispatcher instead
        // of blocking the caller.
        CoroutineScope(Dispatchers.Default).launch {
            updateCallInfoUI(this@addCallLogView, true, detailBinding)
        }

        // Recording rows go into this row's own ll_call_info container before the row is attached
        // to the page.
        updateRecordingFileUI(this, callMessage, rootView)
        mBinding.llTransferredCallLog.addView(rootView)
    }

    /**
     * Used by updateDetailFileUI when cached data was shown and the network is good. It clears the
     * flag before fetching, so each pending refresh runs only once.
     */
    private fun checkDetailFileNeedUpdate() {
        if (mNeedUpdate) {
            mNeedUpdate = false
            fetchFile(mMessageData)
        }
    }

    /**
     * Called from onResume, from the GOOD branch of the network observer and from updateUI.
     * Clearing the flag first stops those calls from starting the fetch twice.
     */
    private fun checkNeedUpdate() {
        if (mNeedUpdate) {
            mNeedUpdate = false
            fetchFile(mMessageData)
        }
    }

    /**
     * Builds a room object from a conference system message, using only data from the message and
     * the page arguments. Participants are passed through ConferenceUtils.getFinalParticipants.
     * The meta map records the origin room and marks the room read only. mServiceId and
     * mCallLogPageArgs must already be set.
     */
    fun createRoom(systemMessage: SystemChatMessage): LiveConnectRoom {
        val participants = systemMessage.
                conferenceParticipants.
                let { ConferenceUtils.getFinalParticipants(it) }
        // Each participant becomes an anonymous user that is not muted and not incoming, with an
        // empty call id. A missing join date falls back to the current time.
        val m800Participants = participants.map {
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
        // The conference subject is stored in params under the "getSubject" key. originRoomSubject
        // becomes an empty string when the page has no current room.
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
        return LiveConnectRoomImpl(
            serviceId = mServiceId,
            facade = M800RoomFacade(room)
            )
    }

    companion object {
        /**
         * Has the same text as the literal that setData compares callLabel against.
         */
        const val CALL_LABEL_TRANSFERED = "transferred"

        const val REQUEST_CODE_DOWNLOAD_PERMISSION = 1007

        /**
         * This is the code passed to requestPermissions and checked in onPermissionsGranted. It
         * has the same value, 1007, as REQUEST_CODE_DOWNLOAD_PERMISSION.
         */
        private const val REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 1007

        /**
         * Stores the values straight on the new instance's fields instead of in an arguments
         * bundle. When notificationMessage is null, mMessageData stays unset until setData fills
         * it from the page arguments.
         */
        fun newInstance(
            notificationMessage: LiveConnectMessage?,
            callMessage: CallChatMessage?,
            inquiryId: String?
        ): NewCallLogFragment {
            val newCallLogFragment = NewCallLogFragment()
            val messageData = notificationMessage
            if (messageData != null) {
                newCallLogFragment.mMessageData = messageData
            } else {
                //TODO handle when message is null
            }
            newCallLogFragment.mCallMessage = callMessage
            newCallLogFragment.mInquiryId = inquiryId
            return newCallLogFragment
        }
    }

    private fun dismissLoadingDialog() {
        // Does nothing when no dialog has been shown.
        mLoadingDialog?.dismiss()
    }

    /**
     * Works only on the first file of the message. A public file with a local path is saved at
     * once. Otherwise the message manager downloads it, with a null file id; on success the first
     * file info is read again, on the expectation that its path is now set, and passed to
     * saveMediaFileToGallery. An empty or null file list does nothing.
     */
    private fun download() {
        val audioFile = mMessageData.fileInfoList?.firstOrNull()
        audioFile?.let {
            if (!it.isPrivate && it.path != null) {
                getLogger().i(TAG, "download click trigger")
                saveMediaFileToGallery(it)
            } else {
                LiveConnectCore.getDefaultInstance()?.let {
                    val manager = it.messageManager
                    manager?.downloadFile(
                        mMessageData,
                        null
                    ) { _, throwable ->
                        if (throwable != null) {
                            // Failures go to the shared error handler, which falls back to a
                            // cached copy or shows an error state. In either case it shows the
                            // failure toast.
                            saveMediaFileToGalleryErrorHandling(throwable)
                            return@downloadFile
                        }
                        val file = mMessageData.fileInfoList?.firstOrNull()
                        saveMediaFileToGallery(file)
                    }
                }
            }
        }
    }

    /**
     * Same flow as download, but for the file whose fileID matches, which lets each detail row
     * download its own recording.
     */
    private fun downloadDetailFile(fileID: String) {
        val audioFile = mMessageData.fileInfoList?.firstOrNull { it.fileID == fileID }
        audioFile?.let {
            if (!it.isPrivate && it.path != null) {
                getLogger().i(TAG, "download click trigger")
                saveMediaFileToGallery(it)
            } else {
                LiveConnectCore.getDefaultInstance()?.let {
                    val manager = it.messageManager
                    manager?.downloadFile(
                        mMessageData,
                        fileID
                    ) { _, throwable ->
                        if (throwable != null) {
                            saveMediaFileToGalleryErrorHandling(throwable)
                            return@downloadFile
                        }
                        // If the matching file is no longer in the refreshed list, the first file
                        // is saved instead.
                        val file = mMessageData.fileInfoList?.firstOrNull { it.fileID == fileID } ?: mMessageData.fileInfoList?.firstOrNull()
                        saveMediaFileToGallery(file)
                    }
                }
            }
        }
    }

    /**
     * The save is deferred behind a storage permission request only when a PermissionHelper exists
     * and has not reported the permission as granted. A null helper skips straight to saving. A
     * denial is only logged.
     */
    private fun downloadWithCheckPermission(fileInfo: LiveConnectMessage.LiveConnectFileInfo) {
        val permissionHelper = LiveConnectCallController.getInstance().permissionHelper
        val hasWritePermission =
            permissionHelper?.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissionHelper != null && hasWritePermission != true) {
            permissionHelper.requestPermissions(
                REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE,
                object : PermissionHelper.Callback {
                    override fun onPermissionsGranted(requestCode: Int) {
                        getLogger().i(
                            TAG,
                            "downloadWithCheckPermission onPermissionsGranted requestCode = $requestCode "
                        )
                        // Results for other request codes reaching this callback are ignored.
                        if (requestCode == REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE) {
                            saveMediaFileWithCheckPermission(fileInfo)
                        }
                    }

                    override fun onPermissionsDenied(requestCode: Int) {
                        getLogger().i(
                            TAG,
                            "downloadWithCheckPermission onPermissionsDenied"
                        )
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            saveMediaFileWithCheckPermission(fileInfo)
        }
    }

    /**
     * Does nothing while offline, so the row keeps its current state. A private file first shows
     * the processing placeholder, because it still needs its info fetched. A public file is drawn
     * at once from the cached file info. In both cases the loader then runs on the IO dispatcher.
     */
    private fun fetchDetailFile(
        message: LiveConnectMessage,
        recordingFile: LiveConnectMessage.LiveConnectFileInfo,
        binding: LcNewCallLogRecordingInfoBinding
    ) {
        if (NetworkQuality.isConnected()){
            if (recordingFile.isPrivate){
                showProcessingDetailFileView(binding)
            } else {
                updateDetailFileUI(recordingFile.fileID)
            }

            CoroutineScope(Dispatchers.IO).launch {
                LiveConnectMessageUtils.loadDetailFile(this@NewCallLogFragment, message, recordingFile, binding)
            }
        }
    }

    /**
     * Handles the main recording section. Like fetchDetailFile, it does nothing while offline.
     */
    private fun fetchFile(message: LiveConnectMessage) {
        if (NetworkQuality.isConnected()){
            // Only the first file is considered; when there is one, this branch starts the loader
            // and returns.
            val audioFile = message.fileInfoList?.firstOrNull();
            audioFile?.let {
                if (it.isPrivate){
                    showProcessingView()
                } else {
                    updateUI()
                }

                CoroutineScope(Dispatchers.IO).launch {
                    LiveConnectMessageUtils.loadFile(this@NewCallLogFragment, message)
                }
                return
            }
            // With no file yet, the section shows "processing" only when a recording is expected.
            // For example, a call ended with NORMAL_CLEARING and isRecording true shows
            // processing, while one ended with USER_BUSY hides the section.
            if (mSystemMessage?.conferenceIsRecording == true) {
                showProcessingView()
            } else {
                val byeReason = mCallMessage?.callInfo?.byeReason
                if (byeReason == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.NORMAL_CLEARING
                            &&  mCallMessage?.callInfo?.isRecording == true) {
                    showProcessingView()
                } else {
                    hideRecordingView()
                }
            }
        }
    }

    /**
     * Reaches a row created earlier by its generated id. DataBindingUtil.bind returns the binding
     * already attached to that view, or creates one, and fetchDetailFile then refreshes the row.
     */
    private fun fetchProcessingRecordingFile(
        message: LiveConnectMessage,
        recordingFile: LiveConnectMessage.LiveConnectFileInfo,
        @IdRes frameLayoutId: Int,
    ) {
        val bindingFectch = DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(mBinding.root.findViewById(frameLayoutId))
        bindingFectch?.let { binding ->
            fetchDetailFile(message, recordingFile, binding)
        }
    }

    @DrawableRes
    private fun getCallIcon(
        callType: String?,
        byeReason: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason?,
        isOutgoing: Boolean,
        mediaType: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType?
    ): Int {
        // Video calls always get the video icon, whatever their direction or call type.
        mediaType?.let {
            when(it) {
                LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType.Video -> return R.drawable.call_log_video
                else -> {}
            }
        }
        // "offnet" calls and forwarded calls use the toll-free icons. For example, an outgoing
        // audio call with callType "offnet" gets call_log_outgoing_toll_free_square.
        return if (callType == "offnet" || byeReason == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.CALL_FORWARD) {
            if (isOutgoing) {
                R.drawable.call_log_outgoing_toll_free_square
            } else {
                R.drawable.call_log_incoming_toll_free_square
            }
        } else {
            if (isOutgoing) {
                R.drawable.call_log_outgoing_call_square
            } else {
                R.drawable.call_log_incoming_call_square
            }
        }
    }

    /**
     * Set in setData when the call label is "transferred". It decides whether the detail history
     * legs are shown one by one and which leg getFirstCallInfo returns.
     */
    private var mIsTransferCallLog: Boolean = false

    @StringRes
    private fun getCallText(
        @NonNull byeReason: LiveConnectCallInfo.LiveConnectCallInfoByeReason
    ): Int {
        // Several bye reasons share one text, such as NO_USER_RESPONSE and NO_ANSWER. Any reason
        // not listed falls back to the "unspecified" text.
        return when (byeReason) {
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.UNALLOCATED_NUMBER -> R.string.lc_byeReason_unallocated_number
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NORMAL_CLEARING -> R.string.lc_byeReason_normal_clearing
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.USER_BUSY -> R.string.lc_byeReason_call_busy
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NO_USER_RESPONSE,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NO_ANSWER -> R.string.lc_byeReason_call_not_response
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.SUBSCRIBER_ABSENT -> R.string.lc_byeReason_call_cannot_reached
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.CALL_REJECTED -> R.string.lc_byeReason_call_rejected
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.INVALID_NUMBER_FORMAT -> R.string.lc_byeReason_invalid_number_format
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NORMAL_TEMPORARY_FAILURE -> R.string.lc_byeReason_network_unstable

            LiveConnectCallInfo.LiveConnectCallInfoByeReason.INCOMPATIBLE_DESTINATION,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.MANDATORY_IE_MISSING,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.RECOVERY_ON_TIMER_EXPIRE -> R.string.lc_byeReason_server_internal_error

            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ORIGINATOR_CANCEL -> R.string.lc_byeReason_originator_cancel
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.BLIND_TRANSFER -> R.string.lc_byeReason_blind_transferred
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ATTENDED_TRANSFER -> R.string.lc_byeReason_warm_transferred
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.MEDIA_TIMEOUT -> R.string.lc_byeReason_media_timeout
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.TERMINATED_FROM_SERVER -> R.string.lc_byeReason_system_terminated
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ABANDONED_IVR_MENU -> R.string.lc_byeReason_abandoned_ivr
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ABANDONED_ON_HOLD -> R.string.lc_byeReason_abandoned_on_hold
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ABANDONED_VOICEMAIL -> R.string.lc_byeReason_abandoned_voice_mail
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.CALL_FORWARD -> R.string.lc_byeReason_call_forward
            else -> R.string.lc_byeReason_unspecified
        }
    }

    @NonNull
    internal fun getFirstCallInfo(callInfo: LiveConnectCallInfo): LiveConnectCallInfo {
        // For a transferred call, the first detail history leg is the initial call. Its absence,
        // or an empty list, falls back to the top-level call info.
        if (mIsTransferCallLog) {
            return callInfo.detailHistoryList?.firstOrNull() ?: callInfo
        }
        return callInfo
    }

    private fun getFormattedName(participant: LiveConnectConferenceVisitorParticipant): String {
        // addNotEmpty collects first and last name, and the parts are joined with single spaces.
        val nameArray = mutableListOf<String>()

        nameArray.addNotEmpty(participant.firstName, participant.lastName)

        return nameArray.joinToString(separator = " ")
    }

    @Nullable
    internal fun getLocation(
        @NonNull context: Context,
        @Nullable ipLocation: LiveConnectLocationDetailInfo?,
        @Nullable countryCode: String?
    ): String? {
        // An IP location takes precedence over a country code. The result starts with a newline so
        // that it can be added under a name. null means neither source is known.
        return when {
            ipLocation != null -> {
                "\n" + LocationUtils.getDisplayLocationName(
                    context,
                    ipLocation.subdivision,
                    ipLocation.regionCode
                )
            }

            countryCode != null -> {
                "\n" + countryCode
            }

            else -> null
        }
    }

    @Nullable
    internal fun getLocation(
        @NonNull callInfo: LiveConnectCallInfo,
        @NonNull context: Context,
        isCaller: Boolean
    ): String? {
        // The caller side reads the "from" fields and the callee side reads the "to" fields.
        val countryCode = if (isCaller) {
            callInfo.fromPstnCountryCode
        } else {
            callInfo.toPstnCountryCode
        }

        // Example: with isCaller true, no fromIPLocation and a fromPstnCountryCode,
        // CountryProvider turns the code into a country name and the result is "\n" plus that
        // name.
        return getLocation(
            context,
            if (isCaller) {
                callInfo.fromIPLocation
            } else {
                callInfo.toIPLocation
            },
            if (countryCode != null) {
                CountryProvider.getCountryName(countryCode, context)
            } else {
                null
            }
        )
    }

    @StringRes
    private fun getStatusText(
        @NonNull byeReason: LiveConnectCallInfo.LiveConnectCallInfoStatus
    ): Int {
        // Statuses not listed here, and ABANDONED together with ABANDONED_ON_HOLD, collapse into
        // shared texts. Anything else shows "call failed".
        return when (byeReason) {
            LiveConnectCallInfo.LiveConnectCallInfoStatus.CALL_ENDED -> R.string.lc_common_call_ended
            LiveConnectCallInfo.LiveConnectCallInfoStatus.DECLINED -> R.string.lc_call_text_statusCallDeclined
            LiveConnectCallInfo.LiveConnectCallInfoStatus.BUSY -> R.string.lc_common_text_busy
            LiveConnectCallInfo.LiveConnectCallInfoStatus.NOT_ANSWERED -> R.string.lc_common_text_not_answered
            LiveConnectCallInfo.LiveConnectCallInfoStatus.CANCELLED -> R.string.lc_common_text_cancelled
            LiveConnectCallInfo.LiveConnectCallInfoStatus.ABANDONED,
            LiveConnectCallInfo.LiveConnectCallInfoStatus.ABANDONED_ON_HOLD -> R.string.lc_call_text_statusAbandoned

            LiveConnectCallInfo.LiveConnectCallInfoStatus.UNREACHABLE -> R.string.lc_common_text_unreachable
            else -> R.string.lc_common_call_failed
        }
    }

    @Nullable
    private fun getUserData(contact: LiveConnectContact?): UserData? {
        // A null contact still yields UserData, with blank names and no icon, so avatar slots are
        // always given data.
        return if (contact != null) {
            UserData(
                contact.firstName,
                contact.lastName,
                contact.icon,
                canMsgBeEdited = true,
                roomType = LiveConnectRoomType.CONFERENCE,
                salesforceCrmType = getAvatarCrmType(contact)
            )
        } else {
            UserData("", "", null, true, LiveConnectRoomType.CONFERENCE)
        }
    }

    private fun handleNetworkError() {
        // A cached path on the first file means the recording can still be shown. updateUI(true)
        // then also schedules a refresh for when the network is back.
        val isFileCached = mMessageData.fileInfoList?.firstOrNull()?.path != null
        if (isFileCached) {
            updateUI(true)
        } else {
            showFileNotFoundView()
        }
    }

    /**
     * Per-row version of the network fallback. It needs a non-empty path for the matching file;
     * the single-file version only checks that the path is not null.
     */
    private fun handleNetworkError(fileId: String) {
        var isFound = false
        mMessageData.fileInfoList?.let { list ->
            for (file in list) {
                if (file.fileID == fileId) {
                    val path = file.path
                    if (!path.isNullOrEmpty()) {
                        isFound = true
                        updateDetailFileUI(fileId, true)
                    }
                }
            }
        }

        if (!isFound) {
            // Without a cached copy, the row found through mFileViewIdMap switches to "file not
            // found". A file id with no mapped row is ignored.
            mFileViewIdMap[fileId]?.let { viewId ->
                DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(
                    mBinding.root.findViewById(viewId)
                )?.let {
                    showDetailFileNotFoundView(it)
                }
            }
        }
    }

    internal fun hideDetailFileRecordingView(binding: LcNewCallLogRecordingInfoBinding) {
        // Switches to the main thread, because this is also reached from loaders that run on the
        // IO dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            hideDetailFileRecordingBody(binding)
        }
    }

    internal fun hideRecordingView() {
        // Hides the header together with every state view, so the whole recording section
        // disappears.
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingHeader.isVisible = false
            mBinding.tvCallRecordingInfo.isVisible = false
            mBinding.tvFileNotFound.isVisible = false
            mBinding.tvDownloadRecordingFile.isVisible = false
            mBinding.recordingDeleted.clDeleted.isVisible = false
            mBinding.audioRecording.clAudioPlayer.isVisible = false
            mBinding.videoRecording.clContainer.isVisible = false
        }
    }

    private fun isMissedCall(byeReason: LiveConnectCallInfo.LiveConnectCallInfoByeReason): Boolean {
        // These five bye reasons count as missed. setMessageInfo uses the result to colour
        // incoming calls; for example, an incoming call ended with NO_ANSWER gets the busy colour.
        return when (byeReason) {
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.UNSPECIFIED,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NO_USER_RESPONSE,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ORIGINATOR_CANCEL,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.TERMINATED_FROM_SERVER,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NO_ANSWER -> true
            else -> false
        }
    }

    private fun makeVoiceCall(context: Context) {
        val room = mCallLogPageArgs.currentRoom
        val userEid = mCallLogPageArgs.userEid
        val userName = mCallLogPageArgs.userName
        val callLogInfo = mCallLogPageArgs.callLogInfo

        // Dials back from the page arguments. The call is placed as video only when the logged
        // call's media type was Video.
        makeCallFromCallLog(
            context = context,
            room = room,
            userEid = userEid,
            userName = userName,
            message = callLogInfo?.callMessage?.sdkMessageData,
            isVideoCall = callLogInfo?.callMessage?.callInfo?.mediaType ==
                LiveConnectCallInfo.LiveConnectCallInfoMediaType.Video,
            source = M800AnalyticsParam.McSource.CALL_LOG
        )
    }

    private fun previewMediaFile(message: LiveConnectMessage, path: String) {
        // postValue hands the path to the activity-scoped view model from any thread, before the
        // preview is opened on the main thread.
        mPreviewGalleryViewModel?.path?.postValue(path)
        CoroutineScope(Dispatchers.Main).launch {
            previewMediaFileBody(message)
        }
    }

    private fun saveMediaFileToGallery(fileInfo: LiveConnectFileInfo?) {
        // Only a non-empty path goes on to the permission check and save. The loading dialog is
        // closed in every case, including a null fileInfo.
        fileInfo?.let {
            if (!it.path.isNullOrEmpty()) {
                logger.i(
                    "LC#${javaClass.simpleName}", "saveMediaFileToGallery path = ${fileInfo.path}"
                )
                downloadWithCheckPermission(it)
            }
        }
        dismissLoadingDialog()
    }

    private fun saveMediaFileToGalleryErrorHandling(throwable: Throwable) {
        // Code -1 with a network error falls back to a cached first file if it has a path;
        // otherwise the "not found" state is shown. Any other non-null code goes to showErrorView.
        when (getCode(throwable)) {
            -1 -> {
                if (throwable.isNetworkError()) {
                    if (mMessageData.fileInfoList?.firstOrNull()?.path != null) {
                        saveMediaFileToGallery(mMessageData.fileInfoList?.firstOrNull())
                    } else {
                        showFileNotFoundView()
                        showDownloadToast(false)
                    }
                }
            }

            else -> {
                getCode(throwable)?.let {
                    showErrorView(it)
                }
            }
        }
        // The failure toast is shown after every branch, including the cached fallback.
        showDownloadToast(false)
    }

    private fun saveMediaFileWithCheckPermission(fileInfo: LiveConnectFileInfo) {
        // Files are saved under a folder named after the application. The copy runs on the IO
        // dispatcher.
        val destinationPath = "${ApplicationUtils.getApplicationName(context)}/"
        CoroutineScope(Dispatchers.IO)
            .launch {
                saveMediaFileWithCheckPermissionTask(
                    context = this@NewCallLogFragment, fileInfo = fileInfo, destinationPath
                )
            }

    }

    //Setup CallDetailInfo view
    private fun setCallDetailInfo() {
        // Titles are always set. With a call message, the descriptions come from the call info.
        // Without one, the direction and call id rows are hidden, and a conference message
        // supplies its end time and a duration computed from its start and end.
        mBinding.infoEndTime.tvTitle.text = getString(R.string.lc_call_log_info_end_time)
        mBinding.infoDirection.tvTitle.text = getString(R.string.lc_common_direction)
        mBinding.infoStatusDuration.tvTitle.text =
            getString(R.string.lc_call_log_info_statusAndDuration)
        mCallMessage?.let {
            // A missing end time leaves the description empty instead of showing a date.
            mBinding.infoEndTime.tvDescription.text =
                it.callInfo.callEndTime?.let { time ->
                    DateUtils(context).getFullFormattedDate(
                        time
                    )
                } ?: ""
            mBinding.infoDirection.tvDescription.text = if (it.isOutgoing())
                getString(R.string.lc_common_call_out) else getString(R.string.lc_common_call_in)

            // callDuration is in seconds and null counts as 0.
            val formattedDurationFromSeconds = getFormattedDurationFromSeconds(
                it.callInfo?.callDuration ?: 0L
            )
            val message = it.callInfo?.let { callInfo ->
                getLiveConnectCallHistoryMessage(
                    callInfo,
                    mBinding.root.context,
                    formattedDurationFromSeconds,
                    it.isOutgoing(),
                    null
                )
            }
            val colorBodyBlack = CustomManager.getColorBodyBlack()
            // When no history message can be built, the text is empty and the colour falls back to
            // the body black colour.
            mBinding.infoStatusDuration.tvDescription.text = message?.message ?: ""
            mBinding.infoStatusDuration.tvDescription.setTextColor(
                message?.messageColor ?: colorBodyBlack
            )

            mBinding.tvShareCallId.setOnClickListener(
                CallIdClickListener(
                    it,
                    this
                )
            )
        } ?: kotlin.run {
            mBinding.infoDirection.root.visibility = View.GONE
            mBinding.tvShareCallId.visibility = View.GONE
            mBinding.dividerCallId.visibility = View.GONE

            //Setup system message
            val systemMessage = mSystemMessage
            if (systemMessage != null) {
                mBinding.infoEndTime.tvDescription.text =
                    DateUtils(context).getFullFormattedDate(systemMessage.conferenceEndAt)
                // Example: a conference that started at 10:00:00 and ended at 10:05:30 gives
                // 330000 ms, which is formatted into the "call ended" text.
                val durationMillis =
                    systemMessage.conferenceEndAt.time - systemMessage.conferenceStartAt.time
                val message = String.format(
                    mBinding.root.context.getString(R.string.lc_byeReason_text_callEnded),
                    getFormattedDurationFromMills(durationMillis)
                )
                val colorBodyBlack = CustomManager.getColorBodyBlack()
                val liveConnectRoomLastMessage = LiveConnectRoomLastMessage(
                    message = message,
                    colorBodyBlack,
                    null
                )
                mBinding.infoStatusDuration.tvDescription.text =
                    liveConnectRoomLastMessage.message
            }
        }

    }

    /**
     * Used to set SystemMessage/CallMessage Recording Data
     *
     */
    private fun setCallRecording() {
        // System Message
        mSystemMessage?.let { systemMessage ->
            if (systemMessage.conferenceIsRecording) {
                // The header is shown before fetchFile decides whether to show processing, a
                // player or nothing.
                mBinding.tvCallRecordingHeader.setVisibility(View.VISIBLE)
                fetchFile(systemMessage.sdkMessageData)
            } else {
                hideRecordingView()
            }
        }

        // Call Message
        mCallMessage?.let {
            // Transferred calls, attended or blind, always show the recording section. A normally
            // cleared call shows it only when it was recorded, and every other bye reason hides
            // it.
            it.sdkMessageData.callInfo?.let { callInfo ->
                if ((callInfo.byeReason == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.ATTENDED_TRANSFER)
                    || (callInfo.byeReason == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.BLIND_TRANSFER)
                    || ((callInfo.byeReason == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.NORMAL_CLEARING) && callInfo.isRecording)) {
                    mBinding.tvCallRecordingHeader.setVisibility(View.VISIBLE)
                    // Reads mCallMessage with !! although the enclosing let already holds the same
                    // message.
                    fetchFile(mCallMessage!!.sdkMessageData)
                } else {
                    hideRecordingView()
                }
            }
        }

        // The dialog opened here is closed by saveMediaFileToGallery, or by the failure toast in
        // the error path.
        mBinding.tvDownloadRecordingFile.setOnClickListener {
            // Show loading dialog
            showLoadingDialog()

            download()
        }
    }

    /**
     * Refreshes the recording views after the file info list of a message has changed
     *
     */
    private fun setCallRecording(
        originFileInfoList : List<LiveConnectFileInfo>?,
        message: LiveConnectMessage
        ) {
        // Runs on the main thread, because message updates can arrive off it and this method
        // touches views.
        CoroutineScope(Dispatchers.Main).launch {
            // File infos arrived while none were known before: map each recording file to its call log view
            if ((originFileInfoList == null || originFileInfoList.isEmpty()) &&
                (!message.fileInfoList.isNullOrEmpty())) {

                // For a transferred call, each leg's placeholder row found through its callId
                // receives the first file of that leg's first recording event. Otherwise the
                // single call's row receives it, with view id 0 used when no placeholder was
                // recorded.
                mCallMessage?.let {
                    if ((it.callInfo.detailHistoryList?.isNotEmpty() == true) && mIsTransferCallLog) {
                        it.callInfo.detailHistoryList?.forEach { detailHistory ->
                            mCallLogIdMap[detailHistory.callId]?.let { callLogID ->
                                detailHistory.recordingEventList?.firstOrNull()?.fileList?.firstOrNull()?.fileID?.let { fileID ->
                                    mFileViewIdMap[fileID] = callLogID
                                }
                            }
                        }
                    } else {
                        val callLogID = mCallLogIdMap[mCallMessage!!.callInfo.callId] ?: 0
                        it.callInfo.recordingEventList?.firstOrNull()?.fileList?.firstOrNull()?.fileID?.let { fileID ->
                            mFileViewIdMap[fileID] = callLogID
                        }
                    }

                    // Display a placeholder view with a processing status
                    mMessageData.fileInfoList?.forEach {  fileInfo ->
                        mFileViewIdMap[fileInfo.fileID]?.let { viewId ->
                            fetchProcessingRecordingFile(mCallMessage!!.sdkMessageData, fileInfo, viewId)
                        }
                    }
                }

                // Refreshes the main recording section as well, now that files exist.
                setCallRecording()
            } else if (!originFileInfoList.isNullOrEmpty() && !message.fileInfoList.isNullOrEmpty()) {  // Refresh once the download URL or thumbnail of the recording file becomes available
                // Example: the first file had no downloadUrl before and the update carries one, so
                // the section is rebuilt and the player can appear. If a thumbnail arrives in the
                // same update, setCallRecording runs a second time.
                if (originFileInfoList.firstOrNull()?.downloadUrl == null && message.fileInfoList?.firstOrNull()?.downloadUrl != null) {
                    setCallRecording()
                }

                if (originFileInfoList.firstOrNull()?.thumbnail == null && message.fileInfoList?.firstOrNull()?.thumbnail != null) {
                    setCallRecording()
                }
            }

            // Update duration and detailFileUI
            mCallMessage?.let {
                // After either branch, each file's duration label and row state are refreshed. A
                // missing duration shows as 0.
                mMessageData.fileInfoList?.forEach {  fileInfo ->
                    updateRecordingFileDuration(fileInfo.fileID, fileInfo.duration ?: 0L)
                    updateDetailFileUI(fileInfo.fileID)
                }
            }
        }
    }

    /**
     * Filled by newInstance or setData. setSummaryInfo and the suspend getLocation need it, and
     * both skip their inquiry lookup when it is null.
     */
    internal var mInquiryId: String? = null

    /**
     * The header depends first on whether the message is a video, then on whether a duration is
     * known. The name falls back to the raw creator string when no contact is found. Conference
     * entries load a small circular avatar. The extra contact fetch that shows pbLoading runs only
     * when a deny reason is passed: for conferences it requires a transferred log, for other calls
     * a non-transferred one.
     */
    private fun setCallPartyInfo(binding: LcCallLogInfoBinding, info: CallPartyInfo, callDenyReason: String? = null) {
        val contact = ContactUtils.getOtherContact(mServiceId, info.creator)
        val userName = contact?.fullName ?: info.creator

        when {
            mMessageData.isVideo -> {
                binding.ivCallLogType.setImageResource(R.drawable.lc_miss_video_call)
                binding.tvCallLogType.text = getStringResource(R.string.lc_call_log_miss_video_call)
                binding.tvContactName.text = userName
            }
            info.duration != null -> {
                binding.ivCallLogType.setImageResource(R.drawable.lc_call_info)
                binding.tvCallLogType.text = getStringResource(R.string.lc_call_log_info_call_header)
                binding.tvContactName.text = userName
            }
            else -> {
                binding.ivCallLogType.setImageResource(R.drawable.lc_bottom_call_log_audiocall_nor)
                binding.tvCallLogType.text = getStringResource(R.string.lc_call_log_miss_audio_call)
                binding.tvContactName.text = userName
            }
        }

        // Either the contact or the system message can mark the entry as a conference.
        if (contact?.isConference == true || mSystemMessage?.isConference == true) {
            contact?.profilePictureUrl?.let {
                binding.ivCallLogAvatar.downloadAndSetProfileImage(
                        serviceId = mServiceId,
                        profilePictureUrl = it,
                        fallbackImageResId = R.drawable.lc_avatar_default,
                        circleImage = true,
                        smallImage = true
                )
            } ?: kotlin.run {
                binding.ivCallLogAvatar.setImageResource(R.drawable.lc_avatar_default)
            }
            if (mIsTransferCallLog) {
                binding.pbLoading.visibility = View.VISIBLE

                getCallerContact()?.run {
                    callDenyReason?.let {
                        this.fetchContactImageAndDetail(ContactUtils::fetchContactByUsername, binding.pbLoading, binding.tvContactName)
                    }
                }
            }
        } else {
            contact?.profilePictureUrl?.let {
                binding.ivCallLogAvatar.downloadAndSetProfileImage(
                    serviceId = mServiceId,
                    profilePictureUrl = it,
                    fallbackImageResId = R.drawable.lc_avatar_default,
                    circleImage = true,
                )
            } ?: kotlin.run {
                binding.ivCallLogAvatar.setImageResource(R.drawable.lc_avatar_default)
            }
            if (callDenyReason != null && !mIsTransferCallLog) {
                binding.pbLoading.visibility = View.VISIBLE

                contact?.fetchContactImageAndDetail(ContactUtils::fetchContactByUserId, binding.pbLoading, binding.tvContactName)
            }
        }
    }

    private fun setCalledPartyInfo() {
        // In conference mode, the single callee card is swapped for a participant list. The
        // adapter starts empty and is filled in the background.
        mSystemMessage?.let { systemMessage ->
            mBinding.conferenceCalleeInfo.llConferenceCalleeInfo.visibility = View.VISIBLE
            mBinding.calleeInfo.llCallInfo.visibility = View.GONE

            val participantListAdapter = ParticipantListAdapter(emptyList())
            mBinding.conferenceCalleeInfo.rvParticipantList.apply {
                layoutManager = LinearLayoutManager(this@NewCallLogFragment.context)
                setHasFixedSize(true)
            }
            mBinding.conferenceCalleeInfo.rvParticipantList.adapter = participantListAdapter

            CoroutineScope(Dispatchers.Default).launch {
                setConferenceParticipantList(participantListAdapter, systemMessage.conferenceOtherParticipants)
                // Avatars are loaded for the other participants plus the owner, minus the current
                // user, without duplicates. For example, participants a and b, owner c and a
                // signed-in user b give [a, c].
                val otherEidList = systemMessage.conferenceOtherParticipants.map { it["eid"].orEmpty() }.toMutableList().apply {
                    add(systemMessage.conferenceOwner.orEmpty())
                    remove(LiveConnectSDK.getSessionData(mServiceId)?.userId)
                }
                participantListAdapter.startAvatarLoad(OTHER_PARTICIPANT_ROWS_PAYLOAD, lifecycle, otherEidList.distinct())
            }
        }

        mCallMessage?.let {
            mBinding.conferenceCalleeInfo.llConferenceCalleeInfo.visibility = View.GONE
            mBinding.calleeInfo.llCallInfo.visibility = View.VISIBLE

            // mCalleeInfo must have been filled from the page arguments whenever a call message
            // exists.
            setCallPartyInfo(mBinding.calleeInfo, mCalleeInfo!!)
        }
    }

    private fun setCallerInfo() {
        // In conference mode, a "host" row naming the owner replaces the caller card.
        mSystemMessage?.let { systemMessage ->
            mBinding.conferenceCallerInfo.llDetailRow.visibility = View.VISIBLE
            mBinding.callerInfo.llCallInfo.visibility = View.GONE

            mBinding.conferenceCallerInfo.tvTitle.text = getString(R.string.lc_common_text_host)
            val ownerContact = ContactUtils.getContact(mServiceId, systemMessage.conferenceOwner)
            mBinding.conferenceCallerInfo.tvDescription.text = ownerContact.getUserNameFromContact()
        }

        mCallMessage?.let {
            mBinding.conferenceCallerInfo.llDetailRow.visibility = View.GONE
            mBinding.callerInfo.llCallInfo.visibility = View.VISIBLE

            // mCallerInfo must have been filled from the page arguments whenever a call message
            // exists.
            setCallPartyInfo(mBinding.callerInfo, mCallerInfo!!)
        }
    }

    private fun setChatHistory() {
        // Only conferences show the chat history row and the conference id share button; other
        // entries hide both.
        mSystemMessage?.let { systemMessage ->
            mBinding.tvChatLogHeader.visibility = View.VISIBLE
            mBinding.chatLog.llDetailActionRow.visibility = View.VISIBLE
            mBinding.tvShareConferenceCallId.visibility = View.VISIBLE

            mBinding.chatLog.tvTitle.text = getString(R.string.lc_call_log_chat_history_header_title)
            mBinding.chatLog.tvDescription.visibility = View.GONE

            mBinding.chatLog.root.setOnClickListener {
                // With a chat id, the conversation is looked up first and the callback fires only
                // if one is found. Without a chat id, the callback gets null.
                if (!systemMessage.conferenceChatId.isNullOrEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        val conversation = getConversation(mServiceId, systemMessage.conferenceChatId.orEmpty())
                        conversation?.let {
                            onButtonClickListener?.onConferenceChatHistoryClick(systemMessage, it)
                        }
                    }
                } else {
                    onButtonClickListener?.onConferenceChatHistoryClick(systemMessage, null)
                }
            }

            mBinding.tvShareConferenceCallId.setOnClickListener {
                // The shared text is the localised label followed by the conference call id, sent
                // as plain text through the system chooser.
                val callId = "${getString(R.string.lc_call_log_conference_id)} ${systemMessage.conferenceCallId}"
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, callId)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(intent, systemMessage.conferenceId))
            }
        } ?: run {
            mBinding.tvChatLogHeader.visibility = View.GONE
            mBinding.chatLog.llDetailActionRow.visibility = View.GONE
            mBinding.tvShareConferenceCallId.visibility = View.GONE
        }
    }

    internal fun setConferenceParticipantList(participantListAdapter: ParticipantListAdapter, conferenceParticipants: List<Map<String, String>>) {
        // Map.getValue throws if a participant entry has no "eid" key. Only the eid lists are
        // filled here; the number and id lists are passed to the callback empty.
        val participants = ConferenceUtils.getFinalParticipants(conferenceParticipants)
        val otherContendIdList = mutableListOf<String>()
        val otherContendNumberList = mutableListOf<String>()
        val otherContendEidList = mutableListOf<String>()
        var otherContendEidListAfterProfileFilter = mutableListOf<String>()

        participants.forEach {
            otherContendEidList.add(it.getValue("eid"))
            otherContendEidListAfterProfileFilter.add(it.getValue("eid"))
        }

        // Contacts are resolved asynchronously. The callback receives the lists and the adapter,
        // and builds the participant rows once the contacts arrive.
        ContactCacheManager.getContacts(
            serviceId = mServiceId,
            eids = otherContendEidList,
            callback = ConferenceParticipantListCallback(
                callLogFragment = this,
                otherContendEidListAfterProfileFilter = otherContendEidListAfterProfileFilter,
                participants = participants,
                otherContendNumberList = otherContendNumberList,
                otherContendIdList = otherContendIdList,
                participantListAdapter = participantListAdapter
            )
        )
    }

    private fun setData() {
        mCallMessage = mCallLogPageArgs.callLogInfo?.callMessage
        mCallerInfo = mCallLogPageArgs.callLogInfo?.callerInfo
        mCalleeInfo = mCallLogPageArgs.callLogInfo?.calleeInfo
        mSystemMessage = mCallLogPageArgs.systemMessage
        // Needs a call message or a system message; with neither, the !! throws. When both exist,
        // the call message's data wins.
        mMessageData = (mCallMessage ?: mSystemMessage)!!.sdkMessageData
        mInquiryId = mCallLogPageArgs.inquiryId
        // Compares against the same text as CALL_LABEL_TRANSFERED.
        mIsTransferCallLog = mMessageData.callInfo?.callLabel == "transferred"
    }

    private fun setDetailHistoryInfo() {
        // A transferred call with history gets one row per leg; any other call gets a single row
        // built from its own call info. Without a call message, the share call id button is
        // hidden.
        mCallMessage?.let { callMessage ->
            if (callMessage.callInfo.detailHistoryList?.isNotEmpty() == true && mIsTransferCallLog) {
                callMessage.callInfo.detailHistoryList?.forEachIndexed { index, detailHistory ->
                    val rootView = LayoutInflater.from(context).inflate(R.layout.lc_fragment_transferred_call_log_info, null)
                    LcFragmentTransferredCallLogInfoBinding.bind(rootView).let { infoBinding ->
                        //init title
                        val title = if (index == 0) {
                            getString(R.string.lc_call_log_initCallInifo_header_title)
                        } else {
                            "${getString(R.string.lc_call_log_callTransferInfo_header_title)} (${index})"
                        }

                        //init HH:mm:ss
                        infoBinding.tvTitle.text = title
                        infoBinding.startTime.tvTitle.text = getString(R.string.lc_call_log_startTime)
                        // Each leg shows its own start time and duration, not the totals of the
                        // whole call.
                        infoBinding.startTime.tvDescription.text = DateFormat.format("HH:mm:ss", detailHistory.callTime).toString()

                        //init duration
                        infoBinding.totalDuration.tvTitle.text = getString(R.string.lc_call_log_duration)
                        infoBinding.totalDuration.tvDescription.text = requireContext().getTimeDurationMessage(TimeUnit.SECONDS.toMillis(detailHistory.callDuration))

                        //init status
                        infoBinding.status.tvTitle.text = getString(R.string.lc_call_log_status)
                        val status = getStatus(detailHistory.byeReason)
                        infoBinding.status.tvDescription.text =  getString(getStatusText(status))

                        //init bye reason
                        infoBinding.byeReason.tvTitle.text = getString(R.string.lc_call_log_bye_reason)
                        infoBinding.byeReason.tvDescription.text = getString(getCallText(detailHistory.byeReason))

                        // rootView and infoBinding.root are the same inflated view, so the
                        // updateRecordingFileUI call acts on the row that is attached on the next
                        // line.
                        updateRecordingFileUI(detailHistory, callMessage, rootView)
                        mBinding.llTransferredCallLog.addView(rootView)
                    }
                }
            }else {
                callMessage.callInfo.addCallLogView(callMessage)
            }
            // Copies the call UUID to the clipboard and confirms with a toast, but only while a
            // context is attached.
            mBinding.tvDetailShareCallId.setOnClickListener {
                val callId = callMessage.callInfo.callUUID
                (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
                    val clipData = ClipData.newPlainText("callId", callId)
                    setPrimaryClip(clipData)
                    context?.let {
                        Toast.makeText(it, getString(R.string.lc_call_log_call_id_copy_success), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } ?: run {
            mBinding.tvDetailShareCallId.visibility = View.GONE
        }
    }

    private fun setMessageInfo() {
        // Conference entries show the conference bubble, with its title, participants and
        // duration, and hide both call bubbles.
        mSystemMessage?.let {
            mBinding.conferenceMessageInfo.clConference.visibility = View.VISIBLE
            mBinding.incomingCallMessageInfo.clCallContainer.visibility = View.GONE
            mBinding.outgoingCallMessageInfo.clCallContainer.visibility = View.GONE
            mBinding.conferenceMessageInfo.clConference.background = getColorShape(R.drawable.chat_conference_bubble_end_bg, getColorArchive())
            mBinding.conferenceMessageInfo.tvConferenceAction.visibility = View.GONE
            updateConferenceTitleAndSubjectView()
            updateConferenceParticipantsView()
            updateConferenceDurationView()
        }
        mCallMessage?.let { callMessage ->
            mBinding.conferenceMessageInfo.clConference.visibility = View.GONE
            // callDuration is in seconds; a null call info or duration counts as 0.
            val duration = callMessage.callInfo?.callDuration?.toLong() ?: 0
            val callIcon: ImageView
            // tintColor takes the last value of whichever branch runs. Outgoing calls use the
            // secondary colour, and incoming calls use the busy colour when missed, otherwise the
            // secondary colour.
            var tintColor = if (callMessage.isOutgoing) {
                mBinding.incomingCallMessageInfo.clCallContainer.visibility = View.GONE
                mBinding.outgoingCallMessageInfo.clCallContainer.visibility = View.VISIBLE
                // The bye reason string is used as a format pattern, with the formatted duration
                // as its argument.
                mBinding.outgoingCallMessageInfo.tvCallInfo.text = String.format(
                        getString(getCallText(callMessage.callInfo.byeReason)),
                        duration.getFormattedDurationFromSeconds()
                )
                mBinding.outgoingCallMessageInfo.tvCallInfo.setTextColor(getColorSecondary())
                mBinding.outgoingCallMessageInfo.clCallContainer.background = getLayerDrawable(R.drawable.chat_bubble_outgoing_integrity_bg)
                mBinding.outgoingCallMessageInfo.ivCallIcon.setImageResource(getCallIcon(
                        callMessage.callInfo.callType,
                        callMessage.callInfo.byeReason,
                        true,
                        callMessage.callInfo.mediaType
                ))
                callIcon = mBinding.outgoingCallMessageInfo.ivCallIcon
                getColorSecondary()
            } else {
                mBinding.incomingCallMessageInfo.clCallContainer.visibility = View.VISIBLE
                mBinding.outgoingCallMessageInfo.clCallContainer.visibility = View.GONE
                mBinding.incomingCallMessageInfo.clCallContainer.background = getLayerDrawable(R.drawable.chat_bubble_incoming_integrity_bg)
                mBinding.incomingCallMessageInfo.tvCallInfo.text = String.format(
                        getString(getCallText(callMessage.callInfo.byeReason)),
                        duration.getFormattedDurationFromSeconds()
                )
                val missedCall = isMissedCall(callMessage.callInfo.byeReason)
                mBinding.incomingCallMessageInfo.tvCallInfo.setTextColor(
                        if (missedCall) {
                            getColorBusy()
                        } else {
                            getColorSecondary()
                        }
                )
                mBinding.incomingCallMessageInfo.ivCallIcon.setImageResource(getCallIcon(
                        callMessage.callInfo.callType,
                        callMessage.callInfo.byeReason,
                        false,
                        callMessage.callInfo.mediaType
                ))
                callIcon = mBinding.incomingCallMessageInfo.ivCallIcon
                if (missedCall) {
                    getColorBusy()
                } else {
                    getColorSecondary()
                }
            }
            // SRC_IN replaces the icon's colours with the tint while keeping its shape.
            callIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
    }

    internal fun setParticipantListAdapter(
        participantListAdapter: ParticipantListAdapter,
        participantNameList: List<Pair<String, ParticipantName>>
    ) {
        // At most five participants are shown at first. For example, seven names show the first
        // five plus a "show all" control that, when tapped, shows all seven and hides itself.
        if (participantNameList.size <= 5) {
            participantListAdapter.setData(participantNameList)
            mBinding.conferenceCalleeInfo.tvShowAll.isVisible = false
            mBinding.conferenceCalleeInfo.vShowAllLine.isVisible = false
        } else {
            participantListAdapter.setData(participantNameList.subList(0, 5))
            mBinding.conferenceCalleeInfo.tvShowAll.isVisible = true
            mBinding.conferenceCalleeInfo.vShowAllLine.isVisible = true

            mBinding.conferenceCalleeInfo.tvShowAll.setOnClickListener {
                participantListAdapter.setData(participantNameList)
                mBinding.conferenceCalleeInfo.tvShowAll.isVisible = false
                mBinding.conferenceCalleeInfo.vShowAllLine.isVisible = false
            }
        }
    }

    private fun setSummaryInfo() {
        // Only call messages fill the summary. The description row shows the inquiry's case
        // number, or is hidden when there is no inquiry id.
        mCallMessage?.let { callMessage ->
            mBinding.infoTitle.tvTitle.text = getString(R.string.lc_common_text_title)
            mInquiryId?.let { inquiryId ->
                LiveConnectCore.defaultInstance?.inquiryManager?.getInquiry(inquiryId) { inquiry, e ->
                    inquiry?.let {
                        mBinding.infoDescription.tvTitle.text =
                            getString(R.string.lc_editProfile_text_description)
                        mBinding.infoDescription.tvDescription.text = inquiry.displayCaseNumber
                        // Posts whether the inquiry's visitor differs from the first leg's caller,
                        // falling back to the top-level call info. postValue allows the callback
                        // to arrive on any thread.
                        mViewModel.isFromStaff.postValue(inquiry.visitor.eId != (mCallMessage?.callInfo?.detailHistoryList?.firstOrNull()
                            ?: mCallMessage?.callInfo)?.fromEid)
                    }
                    e?.let { ex ->
                        getLogger().errorException(getLogTag(this::class.java), "getInquiry error: inquiryId=$mInquiryId", ex)
                    }
                }
            } ?: run {
                mBinding.infoDescription.llDetailRow.isVisible = false
            }
            mBinding.infoSummaryDate.tvTitle.text = getString(R.string.lc_call_log_date)
            mBinding.infoSummaryDate.tvDescription.text =
                DateFormat.format("dd/MM/yyyy", (callMessage.callInfo.detailHistoryList?.firstOrNull()?: callMessage.callInfo).callTime).toString()
            mBinding.infoSummaryStartTime.tvTitle.text =
                getString(R.string.lc_call_log_startTime)
            mBinding.infoSummaryStartTime.tvDescription.text =
                DateFormat.format("HH:mm:ss", (callMessage.callInfo.detailHistoryList?.firstOrNull()?: callMessage.callInfo).callTime).toString()

            mBinding.infoSummaryTotalDuration.tvTitle.text =
                getString(R.string.lc_call_log_totalDuration)

            // The total duration reads the top-level callDuration in seconds, so 90 is passed on
            // as 90000 ms.
            val callTime = callMessage.callInfo?.callDuration ?: 0L
            mBinding.infoSummaryTotalDuration.tvDescription.text =
                getTimeDurationMessage(requireContext(), TimeUnit.SECONDS.toMillis(callTime))
        }

    }

    // Log tag "LC#" followed by the simple name of the class (outer name for anonymous classes,
    // enclosing name for companions)
    private fun getLogTag(clazz: Class<*>): String {
        val name = when {
            // Example: "com.example.Foo$1" gives the text between the last dot and the first
            // dollar sign, "Foo".
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            clazz.kotlin.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

    private fun showAudioView() {
        // The player is bound once to the main audio view and to the message data of that moment;
        // later calls only change visibility.
        if (mAudioHandler == null) {
            mAudioHandler = AudioPlayHandler(
                mBinding.audioRecording,
                null,
                mMessageData,
                object : AudioPlayHandler.PlayListener {
                    override fun onPlay(fileId: String) {
                    }

                    override fun onClickDownload() {
                    }

                    override fun onDeleted() {
                        showFileDeletedView()
                    }
                })
        }
        // Visibility changes run on the main thread, because this is reached from background
        // loaders through updateUI.
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvFileNotFound.isVisible = false
            mBinding.tvCallRecordingInfo.isVisible = false
            mBinding.audioRecording.clAudioPlayer.isVisible = true
            mBinding.tvDownloadRecordingFile.isVisible = true
        }
    }

    private fun showDetailFileAudioView(
        binding: LcNewCallLogRecordingInfoBinding,
        fileId: String
    ) {
        // Each file id gets its own player, created once. Its download button downloads only that
        // file, and a deleted file switches only that row to the deleted state.
        if (mDetailAudioHandlerMap[fileId] == null) {
            mDetailAudioHandlerMap[fileId] = AudioPlayHandler(
                binding.audioRecording,
                null,
                mMessageData,
                object : AudioPlayHandler.PlayListener {
                    override fun onDeleted() {
                        binding.recordingDeleted.root.visibility = View.VISIBLE
                        binding.tvCallRecordingInfo.visibility = View.GONE
                        binding.tvFileNotFound.visibility = View.GONE
                        binding.audioRecording.clAudioPlayer.visibility = View.GONE
                    }

                    override fun onClickDownload() {
                        showLoadingDialog()
                        downloadDetailFile(fileId)
                    }

                    override fun onPlay(fileId: String) {
                    }
                },
                AudioPlayHandler.HandlerType.CALL_LOG,
                fileId
            )
        }
        // The row's player and info text are shown and its error states are cleared.
        CoroutineScope(Dispatchers.Main).launch {
            binding.recordingDeleted.clDeleted.visibility = View.GONE
            binding.tvFileNotFound.visibility = View.GONE
            binding.tvCallRecordingInfo.visibility = View.VISIBLE
            binding.audioRecording.clAudioPlayer.visibility = View.VISIBLE
        }
    }

    private fun showDetailFileDeletedView(binding: LcNewCallLogRecordingInfoBinding) {
        // Hides every other state of the row, leaving only the deleted notice.
        CoroutineScope(Dispatchers.Main).launch {
            binding.recordingDeleted.clDeleted.visibility = View.VISIBLE
            binding.tvCallRecordingInfo.visibility = View.GONE
            binding.tvFileNotFound.visibility = View.GONE
            binding.tvDownloadRecordingFile.visibility = View.GONE
            binding.audioRecording.clAudioPlayer.visibility = View.GONE
            binding.videoRecording.clContainer.visibility = View.GONE
        }
    }

    private fun showDetailFileNotFoundView(binding: LcNewCallLogRecordingInfoBinding) {
        // Hides every other state of the row, leaving only the "file not found" text.
        CoroutineScope(Dispatchers.Main).launch {
            binding.recordingDeleted.clDeleted.visibility = View.GONE
            binding.tvCallRecordingInfo.visibility = View.GONE
            binding.tvFileNotFound.visibility = View.VISIBLE
            binding.tvDownloadRecordingFile.visibility = View.GONE
            binding.audioRecording.clAudioPlayer.visibility = View.GONE
            binding.videoRecording.clContainer.visibility = View.GONE
        }
    }

    private fun showDetailFileVideoView(
        binding: LcNewCallLogRecordingInfoBinding,
        fileInfo: LiveConnectMessage.LiveConnectFileInfo
    ) {
        // Tapping the video opens the preview for the message's first file. The download button
        // downloads this row's own file by id.
        binding.videoRecording.clContainer.setOnClickListener {
            showLoadingDialog()
            showPreviewMediaFile(mMessageData)
        }
        binding.tvDownloadRecordingFile.setOnClickListener {
            showLoadingDialog()
            fileInfo.fileID?.let{
                downloadDetailFile(it)
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            binding.recordingDeleted.clDeleted.visibility = View.GONE
            binding.tvFileNotFound.visibility = View.GONE
            binding.tvCallRecordingInfo.visibility = View.VISIBLE
            binding.tvDownloadRecordingFile.visibility = View.VISIBLE
            binding.videoRecording.clContainer.visibility = View.VISIBLE
        }
    }

    fun showDownloadToast(isSuccess: Boolean) {
        // The loading dialog is closed first in both cases. The toast is posted to the main thread
        // and skipped if the fragment is no longer attached.
        dismissLoadingDialog()
        if (isSuccess) {
            CoroutineScope(Dispatchers.Main).launch {
                val context = context
                if(context != null){
                    LiveConnectToast.makeText(
                        context,
                        getString(R.string.lc_download_success),
                        Toast.LENGTH_SHORT
                    )?.show()
                }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                val context = context
                if(context != null){
                    val message = context.resources.getString(R.string.lc_sharedMedia_notification_downloadFail)
                    // The failure toast uses a layer drawable adjusted by setLayerList as its
                    // icon.
                    val layerList = context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
                    layerList.setLayerList()
                    LiveConnectToast.makeText(
                        context,
                        message,
                        layerList,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // The first group of codes hides the recording section; the second shows the deleted state.
    fun showErrorView(binding: LcNewCallLogRecordingInfoBinding, errorCode: Int?) {
        // A null errorCode leaves the row unchanged, and any other unlisted code shows "file not
        // found".
        if(errorCode == 4030100 || errorCode == 4030000 || errorCode == 1050801) {
            hideDetailFileRecordingView(binding)
        } else if(errorCode == 1050101 || errorCode == 1030301) {
            showDetailFileDeletedView(binding)

        } else {
            if(errorCode != null) {
                showDetailFileNotFoundView(binding)
            }
        }
    }

    fun showErrorView(errorCode: Int?) {
        // Uses the same grouping of codes as the row variant, applied to the main recording
        // section. A null code changes nothing.
        if(errorCode == 4030100 || errorCode == 4030000 || errorCode == 1050801) {
            hideRecordingView()
        } else if(errorCode == 1050101 || errorCode == 1030301) {
            showFileDeletedView()

        } else {
            if(errorCode != null) {
                showFileNotFoundView()
            }
        }
    }

    private fun showFileDeletedView() {
        // Hides every other state of the main section, leaving only the deleted notice.
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.recordingDeleted.clDeleted.visibility = View.VISIBLE
            mBinding.tvCallRecordingInfo.visibility = View.GONE
            mBinding.tvFileNotFound.visibility = View.GONE
            mBinding.tvDownloadRecordingFile.visibility = View.GONE
            mBinding.audioRecording.clAudioPlayer.visibility = View.GONE
            mBinding.videoRecording.clContainer.visibility = View.GONE
        }
    }

    private fun showFileNotFoundView() {
        // Hides every other state of the main section, leaving only the "file not found" text.
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.recordingDeleted.clDeleted.visibility = View.GONE
            mBinding.tvCallRecordingInfo.visibility = View.GONE
            mBinding.tvFileNotFound.visibility = View.VISIBLE
            mBinding.tvDownloadRecordingFile.visibility = View.GONE
            mBinding.audioRecording.clAudioPlayer.visibility = View.GONE
            mBinding.videoRecording.clContainer.visibility = View.GONE
        }
    }

    private fun showLoadingDialog() {
        // The dialog cannot be dismissed with back or by tapping outside. Its Cancel button only
        // closes the dialog, and no context means no dialog.
        context?.also {
            mLoadingDialog = LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setView(R.layout.lc_dialog_loading)
                .setNegativeButton(R.string.uikit_cancel, DialogInterface.OnClickListener { _, _ -> })
                .setCancelable(false).show()
        }
    }

    private fun showPreviewMediaFile(message: LiveConnectMessage) {
        // A cached path on a private file refreshes the file info before previewing that path,
        // while a public file is previewed at once. With no cached path, the file is downloaded
        // first and the path from the download result is previewed.
        val path = message.fileInfoList?.firstOrNull()?.path
        if (path != null){
            if(message.fileInfoList?.firstOrNull()?.isPrivate == true)
            {
                val callback = { result: LiveConnectFileDownloadResult?, throwable: Throwable? ->
                    showPreviewMediaFileResult(path, throwable, message, null)
                }
                LiveConnectCore.getDefaultInstance()?.messageManager?.retrieveFileInfo(message, null, callback)
            }else
                previewMediaFile(message, path)
        }else {
            val callback = { info: LiveConnectMessage.LiveConnectFileInfo?, throwable: Throwable? ->
                showPreviewMediaFileResult(null, throwable, message, info?.path)
            }
            LiveConnectCore.getDefaultInstance()?.messageManager?.downloadFile(message, null, callback)
        }
    }

    private fun showPreviewMediaFileResult(path: String?, throwable: Throwable?, message: LiveConnectMessage, filePath: String?){
        // The dialog is closed first. Code -1 with a network error previews the cached path if
        // there is one, or shows the cached UI; code -1 without a network error just returns.
        // Other non-null codes show the error state.
        dismissLoadingDialog()
        throwable?.let {
            when(getCode(it)){
                -1 ->{
                    if (isNetworkError(throwable)) {
                        path?.let{
                            previewMediaFile(message,it)
                        } ?: run{
                            updateUI(true)
                        }
                    }
                    return
                }
                else -> {
                    getCode(it)?.let{
                        showErrorView(it)
                        return
                    }
                }
            }
        }
        // With no error, the cached path takes precedence over the downloaded path. If neither
        // exists, nothing is previewed.
        val filePathToPreview = path ?: filePath
        filePathToPreview?.let {
            previewMediaFile(message, it)
        }
    }

    private fun showProcessingDetailFileView(binding : LcNewCallLogRecordingInfoBinding) {
        // Switches to the main thread before changing the row, because callers include IO loaders.
        CoroutineScope(Dispatchers.Main).launch {
            showProcessingDetailFileViewCoroutine(binding)
        }
    }

    private fun showProcessingView() {
        // Shows the header and the "processing" info, and hides every player and error state.
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingHeader.visibility = View.VISIBLE
            mBinding.tvCallRecordingInfo.visibility = View.VISIBLE
            mBinding.tvFileNotFound.visibility = View.GONE
            mBinding.tvDownloadRecordingFile.visibility = View.GONE
            mBinding.recordingDeleted.clDeleted.visibility = View.GONE
            mBinding.audioRecording.clAudioPlayer.visibility = View.GONE
            mBinding.videoRecording.clContainer.visibility = View.GONE
        }
    }

    internal fun showRetreiveInfoError(fileId : String?, error: Throwable?) {
        // Code -1 with a network error falls back to a cached copy of that file. A null file id is
        // treated as an empty one, which matches no file.
        when(getCode(error)) {

            -1 -> {
                if (isNetworkError(error)) {
                    handleNetworkError(fileId ?: "")
                }
                return
            }
            else ->{}
        }
        getCode(error)?.let{
            // Other codes change the row only when the file has a mapped row and the view can
            // still be bound; otherwise they are ignored.
            val id = mFileViewIdMap[fileId] ?: return
            val binding = DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(mBinding.root.findViewById(id)) ?: return
            showErrorView(binding, it)
        }
    }

    internal fun showRetreiveInfoError(error: Throwable?) {
        // Whole-section version: code -1 uses handleNetworkError, any other non-null code goes to
        // showErrorView, and a null code does nothing.
        when(getCode(error)) {
            -1 -> {
                if (isNetworkError(error)) {
                    handleNetworkError()
                }
                return
            }
            else ->{}
        }
        getCode(error)?.let{
            showErrorView(it)
            return
        }
    }

    private fun showVideoView(fileInfo : LiveConnectMessage.LiveConnectFileInfo){
        // Tapping the video shows the loading dialog and opens the preview of the first file. The
        // view state itself is set on the main thread.
        mBinding.videoRecording.clContainer.setOnClickListener {
            showLoadingDialog()
            showPreviewMediaFile(mMessageData)
        }
        CoroutineScope(Dispatchers.Main).launch {
            showVideoViewCoroutine(this@NewCallLogFragment, fileInfo)
        }
    }

    private fun updateConferenceDurationView(){
        mBinding.conferenceMessageInfo.tvConferenceDuration.setTextColor(CustomManager.getColorBodyBlack())
        // Needs a system message. Example: a conference running from 09:00:00 to 09:45:00 gives
        // 2700000 ms, which is formatted as its duration.
        val durationInMills = mSystemMessage!!.conferenceEndAt.time - mSystemMessage!!.conferenceStartAt.time
        mBinding.conferenceMessageInfo.tvConferenceDuration.text = durationInMills.getFormattedDurationFromMills()
    }

    // Shows up to three participant avatars; with more, the label counts the remaining participants.
    private fun updateConferenceParticipantsView() {
        val participants = mSystemMessage!!.conferenceParticipants
        val finalParticipants = ConferenceUtils.getFinalParticipants(participants)
        // With no participants left after filtering, the bubble keeps its default avatar state.
        if (finalParticipants.isNullOrEmpty()) {
            return
        }
        when (finalParticipants.size) {
            1 -> {
                mBinding.conferenceMessageInfo.vProfile1.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile2.visibility = GONE
                mBinding.conferenceMessageInfo.vProfile3.visibility = GONE
                mBinding.conferenceMessageInfo.tvConferenceParticipants.visibility = GONE

                val eid = mSystemMessage!!.getParticipantEid(finalParticipants[0])
                val contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile1.setData(getUserData(contact))
            }

            2 -> {
                mBinding.conferenceMessageInfo.vProfile1.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile2.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile3.visibility = GONE
                mBinding.conferenceMessageInfo.tvConferenceParticipants.visibility = GONE

                var eid = mSystemMessage!!.getParticipantEid(finalParticipants[0])
                var contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile1.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[1])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile2.setData(getUserData(contact))
            }
            3 -> {
                mBinding.conferenceMessageInfo.vProfile1.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile2.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile3.visibility = VISIBLE
                mBinding.conferenceMessageInfo.tvConferenceParticipants.visibility = GONE

                var eid = mSystemMessage!!.getParticipantEid(finalParticipants[0])
                var contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile1.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[1])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile2.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[2])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile3.setData(getUserData(contact))
            }
            else -> {
                mBinding.conferenceMessageInfo.vProfile1.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile2.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile3.visibility = VISIBLE
                mBinding.conferenceMessageInfo.tvConferenceParticipants.visibility = VISIBLE

                var eid = mSystemMessage!!.getParticipantEid(finalParticipants[0])
                var contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile1.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[1])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile2.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[2])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile3.setData(getUserData(contact))

                // The label gets the count beyond the three shown; for example, seven participants
                // format the text with 4.
                mBinding.conferenceMessageInfo.tvConferenceParticipants.text = resources.getString(R.string.lc_chatroom_conference_system_members_infotext).format(finalParticipants.size - 3)
            }
        }
    }

    private fun updateMessage(message: LiveConnectMessage) {
        (mSystemMessage ?: mCallMessage)?.let {
            if (it.messageId == message.messageID) {
                val fileInfoList = mMessageData.fileInfoList
                mMessageData = message
                it.update(message)
                setCallRecording(fileInfoList, message)
            }
        }
    }

    internal fun updateUI(showCache: Boolean = false) {
        // All files drive the same main section, so when there are several, the last one processed
        // decides its state. A video with no call info uses the audio view. A null list hides the
        // section.
        mMessageData.fileInfoList?.forEach {
            when (it.type) {
                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.AUDIO -> {
                    if (it.downloadUrl != null) {
                        showAudioView()
                    } else {
                        showProcessingView()
                    }
                }
                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VIDEO -> {
                    if (it.downloadUrl != null) {
                        if (mMessageData.callInfo != null) {
                            showVideoView(it)
                        } else {
                            showAudioView()
                        }
                    } else {
                        showProcessingView()
                    }
                }
                else -> {
                    hideRecordingView()
                }
            }
        } ?: hideRecordingView()
        // showCache marks cached data being shown. On a GOOD network it is refreshed now;
        // otherwise mNeedUpdate makes the network observer or onResume refresh it later.
        if (showCache) {
            if (NetworkQuality.currentQuality.value == NetworkQuality.Quality.GOOD) {
                checkNeedUpdate()
            } else {
                mNeedUpdate = true
            }
        }
    }

    private fun updateToolBarMenu() {
        // The call menu item exists only when the toolbar was set up with the call log menu in
        // onViewCreated. Tapping it calls back through the page arguments.
        toolbar?.menu?.findItem(R.id.call)?.apply {
            isVisible = true
            setOnMenuItemClickListener {
                makeVoiceCall(mBinding.root.context)
                true
            }
        }
    }

    /**
     * Updates the single row that belongs to fileId. A missing mapping, view or binding makes the
     * whole method return at once, not just skip the current file.
     */
    internal fun updateDetailFileUI(fileId: String, showCache: Boolean = false) {
        mMessageData.fileInfoList?.forEach { info ->
            if (info.fileID == fileId) {
                mFileViewIdMap[info.fileID]?.let { viewId ->
                    mBinding.root.findViewById<View>(viewId)?.let { recordingView ->
                        DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(recordingView)?.let { binding ->
                            when (info.type) {
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.AUDIO -> {
                                    val fId = info.fileID
                                    if (info.downloadUrl != null && fId != null) {
                                        showDetailFileAudioView(binding, fId)
                                    } else {
                                        showProcessingDetailFileView(binding)
                                    }
                                }
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VIDEO -> {
                                    val fId = info.fileID
                                    // A video with call info shows the video row. Without call
                                    // info, it falls back to the audio player when it has a
                                    // download URL and an id, and to the processing state
                                    // otherwise.
                                    if (info.downloadUrl != null && mMessageData.callInfo != null) {
                                        showDetailFileVideoView(binding, info)
                                    } else if (info.downloadUrl != null && fId != null) {
                                        showDetailFileAudioView(binding, fId)
                                    } else {
                                        showProcessingDetailFileView(binding)
                                    }
                                }
                                else -> {
                                    hideDetailFileRecordingView(binding)
                                }
                            }
                            if (showCache) {
                                if (NetworkQuality.currentQuality.value == NetworkQuality.Quality.GOOD) {
                                    checkDetailFileNeedUpdate()
                                } else {
                                    mNeedUpdate = true
                                }
                            }
                        } ?: return
                    } ?: return
                } ?: return
            }
        }
    }

    private fun updateRecordingFileUI(callInfo: LiveConnectMessage.LiveConnectCallInfo, message: CallChatMessage, view: View) {
        // Rows are added to the ll_call_info container inside the given call row, not to the page
        // root.
        val callLogLayout = view.findViewById<LinearLayout>(R.id.ll_call_info)
        val recordingEventList = callInfo.recordingEventList
        if (recordingEventList.isNullOrEmpty()) {
            // A recording call with no events yet gets a placeholder row in the processing state.
            // Its view id is stored under the call id, so setCallRecording can later attach the
            // file to it.
            if (callInfo.isRecording) {
                val detailFileView = layoutInflater.inflate(R.layout.lc_new_call_log_recording_info, null)
                val detailFileBinding = LcNewCallLogRecordingInfoBinding.bind(detailFileView)
                detailFileBinding.recordingFileDuration.tvTitle.text = getString(R.string.lc_call_log_recordFile)
                detailFileBinding.recordingFileDuration.tvDescription.text = ""

                val viewId = View.generateViewId()
                detailFileView.id = viewId
                mCallLogIdMap[callInfo.callId] = viewId
                callLogLayout.addView(detailFileView)

                showProcessingDetailFileView(detailFileBinding)
            }
        } else {
            recordingEventList.forEach {
                // Only files that also appear in the message's file info list get a row. Each
                // row's view id is stored under its file id before its fetch starts.
                it.fileList.forEach { callLogFile ->
                    mMessageData.fileInfoList?.firstOrNull { it.fileID == callLogFile.fileID }?.let { recordingFile ->
                        val detailFileView = layoutInflater.inflate(R.layout.lc_new_call_log_recording_info, null)
                        val detailFileBinding = LcNewCallLogRecordingInfoBinding.bind(detailFileView)
                        detailFileBinding.recordingFileDuration.tvTitle.text = getString(R.string.lc_call_log_recordFile)
                        detailFileBinding.recordingFileDuration.tvDescription.text = getFormattedDurationFromMills(recordingFile.duration
                                ?: 0L)

                        val viewId = View.generateViewId()
                        detailFileView.id = viewId
                        recordingFile.fileID?.let {
                            mFileViewIdMap[it] = viewId
                        }

                        fetchDetailFile(message.sdkMessageData, recordingFile, detailFileBinding)

                        callLogLayout.addView(detailFileView)
                    }
                }
            }
        }
    }

    private fun updateRecordingFileDuration(fileId: String, duration: Long) {
        // Updates only the row mapped to fileId; a missing mapping or binding ends the method.
        mMessageData.fileInfoList?.forEach {
            if (it.fileID == fileId) {
                mFileViewIdMap[it.fileID]?.let {
                    DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(mBinding.root.findViewById(it))?.let {
                        it.recordingFileDuration.tvDescription.text = getFormattedDurationFromMills(duration)
                    } ?: return
                } ?: return
            }
        }
    }

    private fun updateConferenceTitleAndSubjectView() {
        // Needs a system message; the subject is shown with the body colour under a body-black
        // title.
        mBinding.conferenceMessageInfo.tvConferenceTitle.setTextColor(CustomManager.getColorBodyBlack())
        mBinding.conferenceMessageInfo.tvConferenceSubject.setTextColor(CustomManager.getColorBody())
        mBinding.conferenceMessageInfo.tvConferenceSubject.text = mSystemMessage!!.conferenceSubject
    }

    private suspend fun CallChatMessage.checkIsFromStaff() {
        // Posts the staff check for the first call leg's caller, resolved through isStaff.
        mViewModel.isFromStaff.postValue(isStaff(context = mBinding.root.context, eId = callInfo.getFirstCallInfo().fromEid, isFromInquiry = callInfo.getFirstCallInfo().isFromInquiry))
    }

    override fun getPage(): Page {
        return Page.NEW_CALL_LOG
    }

    // Resolves a display name for the given eid: the current user, the page's user, a matching
    // contact, or a remote lookup; an empty result falls back to the page's user name.
    private suspend fun getCallInfoUserName(eid: String, contactList: MutableList<ContactViewModel>?, currentUserEid: String?): String {
        // Example: when eid equals the signed-in user's eid, the page's current user name is
        // returned without any lookup. equals also accepts a null currentUserEid.
        when {
            eid.equals(currentUserEid) -> {
                return mCallLogPageArgs.currentUserName
            }
            eid.equals(mCallLogPageArgs.userEid) -> {
                return mCallLogPageArgs.userName
            }
            else -> {
                val contact = contactList?.firstOrNull { model -> model.contact.eId == eid }
                val participantUserName = contact?.contactData?.let { data -> data.getFormattedName() } ?: getNameForEid(eid)
                // When neither the staff contacts nor getNameForEid give a name, the page's user
                // name is shown instead of an empty label.
                if (participantUserName.isEmpty()) {
                    return mCallLogPageArgs.userName
                }
                return participantUserName
            }
        }
    }

    // Returns an empty string when no inquiry is set.
    internal suspend fun getLocation(context: Context, eId: String): String {
        val inquiryId = mInquiryId ?: return ""
        // deferize turns the callback-based inquiry lookup into a Deferred, which is awaited here.
        return deferize { mInquiryUtils.getInquiryNumber(inquiryId, eId, context) { } }.await()
    }

    // Builds a call-log entry's title from the call's media type, channel, destination and source.
    suspend fun getTitle(isStaff: Boolean): String? {
        // Only call messages have a title; system messages get null.
        val callInfo: LiveConnectCallInfo = mCallMessage?.callInfo ?: return null

        var mediaType: String? = null
        // The media type comes from the first leg, so a transferred call is labelled by how it
        // started. Types other than audio and video leave mediaType null.
        when (getFirstCallInfo(callInfo).mediaType) {
            LiveConnectCallInfo.LiveConnectCallInfoMediaType.Audio ->
                mediaType =
                    mBinding.root.context.getString(R.string.lc_call_log_media_type_audio)
            LiveConnectCallInfo.LiveConnectCallInfoMediaType.Video ->
                mediaType =
                    mBinding.root.context.getString(R.string.lc_call_log_media_type_video)
            else -> {

            }
        }

        // Visitors see media type, channel and destination. Staff see media type and whether the
        // other side was staff, a visitor or PSTN.
        if (!isStaff) {
            var inquiryChannel: String? = null
            when (callInfo.channel) {
                LiveConnectCallInfo.LiveConnectCallInfoChannel.WEB_LINK,
                LiveConnectCallInfo.LiveConnectCallInfoChannel.CAMPAIGN,
                LiveConnectCallInfo.LiveConnectCallInfoChannel.OMNI_CHANNEL -> inquiryChannel =
                    mBinding.root.context.getString(R.string.lc_inquiry_channel_weblink)
                LiveConnectCallInfo.LiveConnectCallInfoChannel.DIRECTORY -> inquiryChannel =
                    mBinding.root.context.getString(R.string.lc_directory_text_title)
                // A virtual number with no vnType is labelled toll-free and logged with its call
                // id.
                LiveConnectCallInfo.LiveConnectCallInfoChannel.VIRTUAL_NUMBER ->
                    when (callInfo.vnType) {
                        LiveConnectCallInfo.LiveConnectCallInfoVnType.LOCAL_NUMBER ->
                            inquiryChannel =
                            mBinding.root.context.getString(R.string.lc_inquiry_channel_local_number)
                        LiveConnectCallInfo.LiveConnectCallInfoVnType.VIRTUAL_NUMBER ->
                            inquiryChannel =
                            mBinding.root.context.getString(R.string.lc_inqiury_channel_detail_tollFree)
                        else -> {
                            logger.i(logTag, "vnType == null callID: ${callInfo.callId}")
                            inquiryChannel =
                                mBinding.root.context.getString(R.string.lc_inqiury_channel_detail_tollFree)
                        }
                    }
                else -> {

                }
            }

            var destType: String? = null
            when (callInfo.destType) {
                LiveConnectCallInfo.LiveConnectCallInfoDestType.STAFF ->
                    destType = mBinding.root.context.getString(R.string.lc_common_text_staff)
                LiveConnectCallInfo.LiveConnectCallInfoDestType.PSTN ->
                    destType = mBinding.root.context.getString(R.string.lc_inquiry_platform_pstn)
                LiveConnectCallInfo.LiveConnectCallInfoDestType.TRUNK ->
                    destType = mBinding.root.context.getString(R.string.lc_call_log_info_sip_trunk)
                LiveConnectCallInfo.LiveConnectCallInfoDestType.IVR ->
                    destType = mBinding.root.context.getString(R.string.lc_call_log_dest_type_ivr)
                else -> {

                }
            }

            // Example: an Audio call on WEB_LINK to STAFF fills the visitor title with the audio,
            // web link and staff texts.
            return String.format(
                mBinding.root.context.getString(R.string.lc_call_log_visitor_title),
                mediaType,
                inquiryChannel,
                destType
            )
        } else {
            var sourceType: String? = null
            // For EID targets, isStaff decides between the staff and visitor labels. Unknown
            // target types default to the staff label and are logged.
            when (getFirstCallInfo(callInfo).toType) {
                LiveConnectCallInfo.LiveConnectCallInfoSourceType.EID ->

                    sourceType = if (isStaff(
                            mBinding.root.context,
                            getFirstCallInfo(callInfo).toEid,
                            getFirstCallInfo(callInfo).isFromInquiry
                        )
                    ) {
                        mBinding.root.context.getString(R.string.lc_common_text_staff)
                    } else {
                        mBinding.root.context.getString(R.string.Visitor)
                    }

                LiveConnectCallInfo.LiveConnectCallInfoSourceType.PSTN ->
                    sourceType = mBinding.root.context.getString(R.string.lc_inquiry_platform_pstn)
                else -> {
                    logger.i(
                        logTag,
                        "displayType else type: ${callInfo.toType} callId: ${callInfo.callId}"
                    )
                    sourceType = mBinding.root.context.getString(R.string.lc_common_text_staff)
                }
            }

            return String.format(
                mBinding.root.context.getString(R.string.lc_call_log_staff_title),
                mediaType,
                sourceType
            )
        }
    }

    /**
     * Assigned in onActivityCreated only when an activity exists. isStaff and updateCallInfoUI
     * read its staff contact list.
     */
    private lateinit var mContactViewModel: ContactListViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Both view models are activity-scoped, so they are shared with other screens of the
            // same activity, and their observers follow the view lifecycle.
            mPreviewGalleryViewModel = ViewModelProviders.of(it).get(CallLogPreviewGalleryViewModel::class.java)
            mPreviewGalleryViewModel?.downloadError?.observe(viewLifecycleOwner, Observer<Int?> {
                it?.let { error ->
                    showErrorView(error)
                }
            })

            mContactViewModel = ViewModelProviders.of(it).get(ContactListViewModel::class.java)
            // Staff contacts are loaded only when the shared list is still empty, with no
            // practical limit on count.
            if (mContactViewModel.staffContactList.value.isNullOrEmpty()) {
                mContactViewModel.setup()
                mContactViewModel.loadContactList(false, LiveConnectContactProviderType.STAFF, null, Int.MAX_VALUE)
            }
            mContactViewModel.staffContactList.observe(viewLifecycleOwner, StaffContactObserver(this))

            // A call message shows the summary and per-leg detail layout and hides the normal
            // scroll view. Otherwise the conference and legacy sections are built, and the
            // transferred layout is hidden.
            if (mCallMessage != null) {
                mBinding.svNormalCallLog.visibility = View.GONE
                setSummaryInfo()
                setDetailHistoryInfo()
            } else {
                mBinding.svTransferredCallLog.visibility = View.GONE
                setMessageInfo()
                setCallerInfo()
                setCalledPartyInfo()
                setCallDetailInfo()
                setCallRecording()
                setChatHistory()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists, so onViewCreated can observe it.
        mViewModel = ViewModelProviders.of(this).get(NewCallLogViewModel::class.java)
        LiveConnectCore.getDefaultInstance()?.run {
            // Registered this early so that updates arriving while the view is being built are not
            // lost.
            messageManager?.registerMessageListener(mMessageListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LcFragmentNewCallLogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        LiveConnectCore.getDefaultInstance()?.run {
            // Unregistering first stops updates that would touch views being torn down, and every
            // audio player is released.
            messageManager?.unRegisterMessageListener(mMessageListener)
        }
        mAudioHandler?.release()
        mDetailAudioHandlerMap.values.forEach {
            it.release()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Playback stops when the fragment is hidden; nothing restarts when it is shown again.
        if (hidden) {
            mAudioHandler?.pause()
            mDetailAudioHandlerMap.values.forEach {
                it.pause()
            }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        // Marks the data as stale, so the next onResume fetches the main file again. Playback is
        // paused as well.
        mNeedUpdate = true
        mAudioHandler?.pause()
        mDetailAudioHandlerMap.values.forEach {
            it.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Fetches again only if something set mNeedUpdate while the fragment was paused or
        // offline.
        checkNeedUpdate()
    }

    // Looks in the staff contact list first, then at the room participant's user type,
    // then at the contact itself; a user with no known provider counts as staff unless
    // the call came from an inquiry.
    internal suspend fun isStaff(context: Context, eId: String?, isFromInquiry: Boolean): Boolean {
        // Example: an eid not found in the staff list, with no participant in the room and no
        // provider on the contact, counts as staff only when isFromInquiry is false. A null eid is
        // never staff.
        return if (eId == null) {
            false
        } else {
            val contact: LiveConnectContact? = mContactViewModel.staffContactList.value?.find {
                it.contact.eId == eId
            }?.contactData

            return if (contact != null) {
                contact.provider == LiveConnectContactProviderType.STAFF
            } else {
                // Completes with the participant's user type through IsStaffUserCallback, or with
                // null when the eid is not in the current room.
                val userType = deferize<LiveConnectUserType?> {
                    val participant: LiveConnectParticipant? = mCallLogPageArgs.currentRoom?.participants?.find {
                        it.userEId == eId
                    }
                    if (participant != null) {
                        participant.getUser(IsStaffUserCallback(this))
                    } else {
                        this.complete(null)
                    }
                }.await()
                if (userType == LiveConnectUserType.STAFF) {
                    true
                } else if (userType == LiveConnectUserType.VISITOR) {
                    false
                } else {
                    deferize<LiveConnectContact?> {
                        isStaffContact(context, eId)
                    }.await()?.provider?.let {
                        it == LiveConnectContactProviderType.STAFF
                    } ?: !isFromInquiry
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mServiceId and the image loader need a context; the sections built later rely on
        // mServiceId being set here.
        context?.let {
            mServiceId = it.getCurrentServiceId()
            mImageLoader = ImageLoader(it)
        }

        // Each change of the staff flag rebuilds the call menu item.
        mViewModel.isFromStaff().observe(viewLifecycleOwner, Observer {
            updateToolBarMenu()
        })

        (getPageArgs() as? LiveConnectCallLogPageArgs)?.let { args ->
            mCallLogPageArgs = args

            // initialize UI components
            setData()

            // Only call messages get the call log menu, which holds the call-back item; other
            // entries get a toolbar with no menu.
            if (mCallMessage != null) {
                // Setup the call log menu when there is a call message.
                setupToolbar(getString(R.string.lc_call_log_title), menuId = R.menu.fragment_call_log_menu)
                updateToolBarMenu()
            } else {
                // show empty menu.
                setupToolbar(getString(R.string.lc_call_log_title))
            }

            // Monitor network status
            NetworkQuality.getCurrentQuality().observe(viewLifecycleOwner, Observer { quality ->
                when (quality) {
                    // When the network becomes GOOD, a pending refresh runs. When it disconnects,
                    // the page falls back to a cached file or shows "not found".
                    NetworkQuality.Quality.GOOD -> {
                        checkNeedUpdate()
                    }
                    NetworkQuality.Quality.DISCONNECTED -> {
                        handleNetworkError()
                    }
                    else -> {
                        // Do nothing.
                    }
                }
            })
        } ?: run {
            // With no page arguments the page cannot be built, so it is logged and popped off the
            // back stack.
            getLogger().e(getTAG(), "No PageArgs!!")
            fragmentManager?.popBackStack()
        }
    }

    internal suspend fun updateCallInfoUI(liveConnectCallInfo: LiveConnectMessage.LiveConnectCallInfo, isInitial: Boolean, rootBinding: LcFragmentTransferredCallLogInfoBinding) {
        // The signed-in user's eid lets getCallInfoUserName label that user with the page's
        // current user name.
        val currentUserEId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.getCurrentUser()?.eId
        val fromUid = "${liveConnectCallInfo.fromEid}"
        val toUid = "${liveConnectCallInfo.toEid}"

        // Without an eid the party is treated as a PSTN user and labelled with its number, or with
        // the page's user name when there is no number. The "to" side follows the same rule.
        val fromUserLabel = if (liveConnectCallInfo.fromEid.isNullOrEmpty()) {
            // Without an eid the caller is a pstn user: use the pstn number,
            // or the user name from the page arguments if there is no number.
            if (!liveConnectCallInfo.fromPstn.isNullOrEmpty()) liveConnectCallInfo.fromPstn else mCallLogPageArgs.userName
        } else {
            getCallInfoUserName(fromUid, mContactViewModel.staffContactList.value, currentUserEId)
        }
        val toUserLabel = if (liveConnectCallInfo.toEid.isNullOrEmpty()) {
            if (!liveConnectCallInfo.toPstn.isNullOrEmpty()) liveConnectCallInfo.toPstn else mCallLogPageArgs.userName
        } else {
            getCallInfoUserName(toUid, mContactViewModel.staffContactList.value, currentUserEId)
        }

        // A transferor label is resolved only when the leg records who transferred it.
        val transferorLabel = liveConnectCallInfo.transferorEid?.let {
            getCallInfoUserName(it, mContactViewModel.staffContactList.value, currentUserEId)
        }

        // Get Room meta data
        liveConnectCallInfo.transferredRoomId?.let { roomId ->
            LiveConnectCore.getDefaultInstance()?.roomManager?.getRoomById(roomId) { _, _ ->
            }
        }
    }
}
