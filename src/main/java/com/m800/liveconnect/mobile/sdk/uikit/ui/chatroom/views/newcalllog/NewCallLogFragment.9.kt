package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.DialogInterface
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.AudioPlayHandler
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.message.LiveConnectMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCallLogFragment : LiveConnectBaseFragment() {
    companion object

    private lateinit var mMessageData: LiveConnectMessage
    /**
     * Keyed by file id, and entries are only ever added here, never removed.
     */
    private val mDetailAudioHandlerMap = mutableMapOf<String, AudioPlayHandler>()
    private var mLoadingDialog: AlertDialog? = null

    private fun showDetailFileAudioView(
        binding: LcNewCallLogRecordingInfoBinding,
        fileId: String
    ) {
        // One handler is kept per fileId, so calling this again for the same file reuses the
        // existing handler and its listener instead of building a new one.
        if (mDetailAudioHandlerMap[fileId] == null) {
            mDetailAudioHandlerMap[fileId] = AudioPlayHandler(
                binding.audioRecording,
                null,
                mMessageData,
                object : AudioPlayHandler.PlayListener {
                    // This hides the player and info text but touches neither the download button
                    // nor the video container, unlike showDetailFileDeletedView.
                    override fun onDeleted() {
                        binding.recordingDeleted.root.visibility = View.VISIBLE
                        binding.tvCallRecordingInfo.visibility = View.GONE
                        binding.tvFileNotFound.visibility = View.GONE
                        binding.audioRecording.clAudioPlayer.visibility = View.GONE
                    }

                    // The loading dialog is shown before the download starts, and
                    // showDownloadToast dismisses it when the result arrives.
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
        // The visibility switch runs even when the handler already existed, so reopening a file
        // restores the player after a deleted or not-found state.
        CoroutineScope(Dispatchers.Main).launch {
            binding.recordingDeleted.clDeleted.visibility = View.GONE
            binding.tvFileNotFound.visibility = View.GONE
            binding.tvCallRecordingInfo.visibility = View.VISIBLE
            binding.audioRecording.clAudioPlayer.visibility = View.VISIBLE
        }
    }

    private fun showDetailFileDeletedView(binding: LcNewCallLogRecordingInfoBinding) {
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
        // The preview click shows the loading dialog too, so the preview path must also dismiss it
        // somewhere.
        binding.videoRecording.clContainer.setOnClickListener {
            showLoadingDialog()
            showPreviewMediaFile(mMessageData)
        }
        binding.tvDownloadRecordingFile.setOnClickListener {
            showLoadingDialog()
            // A null fileID skips the download, but the loading dialog has already been shown and
            // is only dismissed by showDownloadToast.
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

    /**
     * Dismiss runs on the calling thread, before the toast is posted to the main dispatcher.
     */
    fun showDownloadToast(isSuccess: Boolean) {
        dismissLoadingDialog()
        if (isSuccess) {
            CoroutineScope(Dispatchers.Main).launch {
                // Context is read inside the coroutine, so the toast is skipped if the fragment is
                // detached by the time it runs.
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
                    // The cast throws if lc_toast_delete is not a layer-list drawable.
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
        if(errorCode == 4030100 || errorCode == 4030000 || errorCode == 1050801) {
            hideDetailFileRecordingView(binding)
        } else if(errorCode == 1050101 || errorCode == 1030301) {
            showDetailFileDeletedView(binding)

        } else {
            // A null errorCode leaves every view as it was. Only a non-null code outside both
            // groups shows the not-found state.
            if(errorCode != null) {
                showDetailFileNotFoundView(binding)
            }
        }
    }

    /**
     * Same error-code grouping as the binding overload, but applied to mBinding instead of a
     * passed-in binding. Codes 4030100, 4030000 and 1050801 hide the recording, 1050101 and
     * 1030301 show the deleted state, and any other non-null code shows not-found.
     */
    fun showErrorView(errorCode: Int?) {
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
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.recordingDeleted.clDeleted.visibility = View.GONE
            mBinding.tvCallRecordingInfo.visibility = View.GONE
            mBinding.tvFileNotFound.visibility = View.VISIBLE
            mBinding.tvDownloadRecordingFile.visibility = View.GONE
            mBinding.audioRecording.clAudioPlayer.visibility = View.GONE
            mBinding.videoRecording.clContainer.visibility = View.GONE
        }
    }

    /**
     * Without a context no dialog is created, and mLoadingDialog keeps its previous value. The
     * dialog cannot be cancelled by back or outside touch, and its cancel button has an empty
     * listener, so it closes only through the button's default dismissal or dismissLoadingDialog.
     */
    private fun showLoadingDialog() {
        context?.also {
            mLoadingDialog = LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setView(R.layout.lc_dialog_loading)
                .setNegativeButton(R.string.uikit_cancel, DialogInterface.OnClickListener { _, _ -> })
                .setCancelable(false).show()
        }
    }
}
