package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.util.NetworkQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCallLogFragment : LiveConnectBaseFragment() {

    companion object {
        /**
         * This request code ties the permission result back to the storage write request.
         */
        private const val REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 1007
    }

    lateinit var mBinding: LcFragmentNewCallLogBinding

    lateinit var mMessageData: LiveConnectMessage
    var mCallMessage: CallChatMessage? = null
    private var mSystemMessage: SystemChatMessage? = null

    // Loading dialog state
    private var mLoadingDialog: AlertDialog? = null

    private fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    private fun download() {
        val audioFile = mMessageData.fileInfoList?.firstOrNull()
        audioFile?.let {
            // A public file that already has a path is saved straight away. Private or path-less
            // files go through the message manager download first.
            if (!it.isPrivate && it.path != null) {
                getLogger().i(TAG, "download click trigger")
                saveMediaFileToGallery(it)
            } else {
                // If there is no default core instance or no message manager, nothing happens and
                // no error is reported.
                LiveConnectCore.getDefaultInstance()?.let {
                    val manager = it.messageManager
                    manager?.downloadFile(
                        mMessageData,
                        null
                    ) { _, throwable ->
                        if (throwable != null) {
                            saveMediaFileToGalleryErrorHandling(throwable)
                            return@downloadFile
                        }
                        // The list is read again inside the callback rather than reusing the
                        // earlier value, so the save uses the file info as it stands once the
                        // download has finished.
                        val file = mMessageData.fileInfoList?.firstOrNull()
                        saveMediaFileToGallery(file)
                    }
                }
            }
        }
    }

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
                        // After the download the file is looked up by ID again; if no entry
                        // matches, it falls back to the first file so a save is still attempted.
                        val file = mMessageData.fileInfoList?.firstOrNull { it.fileID == fileID } ?: mMessageData.fileInfoList?.firstOrNull()
                        saveMediaFileToGallery(file)
                    }
                }
            }
        }
    }

    private fun downloadWithCheckPermission(fileInfo: LiveConnectMessage.LiveConnectFileInfo) {
        val permissionHelper = LiveConnectCallController.getInstance().permissionHelper
        val hasWritePermission =
            permissionHelper?.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // When no permission helper exists, the save goes ahead without any permission request. A
        // request is made only when a helper exists and does not report the permission as granted.
        if (permissionHelper != null && hasWritePermission != true) {
            permissionHelper.requestPermissions(
                REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE,
                object : PermissionHelper.Callback {
                    override fun onPermissionsGranted(requestCode: Int) {
                        getLogger().i(
                            TAG,
                            "downloadWithCheckPermission onPermissionsGranted requestCode = $requestCode "
                        )
                        // Results for other request codes are ignored, so this callback reacts
                        // only to its own request.
                        if (requestCode == REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE) {
                            saveMediaFileWithCheckPermission(fileInfo)
                        }
                    }

                    // On denial nothing is saved and the user gets no prompt beyond the log.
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

    private fun fetchDetailFile(
        message: LiveConnectMessage,
        recordingFile: LiveConnectMessage.LiveConnectFileInfo,
        binding: LcNewCallLogRecordingInfoBinding
    ) {
        // While offline, neither fetch touches the views, so they keep whatever state they had.
        if (NetworkQuality.isConnected()){
            // A private recording shows the processing state until loading completes. A public one
            // can update the UI right away.
            if (recordingFile.isPrivate){
                showProcessingDetailFileView(binding)
            } else {
                updateDetailFileUI(recordingFile.fileID)
            }

            // Loading runs on the IO dispatcher to keep it off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                LiveConnectMessageUtils.loadDetailFile(this@NewCallLogFragment, message, recordingFile, binding)
            }
        }
    }

    private fun fetchFile(message: LiveConnectMessage) {
        if (NetworkQuality.isConnected()){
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
                // Returning here skips the recording-state fallback below, which applies only when
                // the message has no file.
                return
            }
            // With no file yet, the processing view stays up while the conference is still
            // recording, or when a recorded call ended normally and its file is still pending. In
            // every other case the recording section is hidden.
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

    private fun fetchProcessingRecordingFile(
        message: LiveConnectMessage,
        recordingFile: LiveConnectMessage.LiveConnectFileInfo,
        @IdRes frameLayoutId: Int,
    ) {
        // If binding the frame fails and returns null, no fetch happens for that recording.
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
        // Video calls always get the video icon, whatever their direction, type or bye reason.
        mediaType?.let {
            when(it) {
                LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType.Video -> return R.drawable.call_log_video
                else -> {}
            }
        }
        // Offnet calls and forwarded calls use the toll-free icons. All other calls use the plain
        // call icons, chosen by direction.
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
}
