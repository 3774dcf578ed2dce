package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkError
import com.m800.sdk.core.file.LiveConnectFileDownloadResult
import com.m800.sdk.core.message.LiveConnectMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCallLogFragment() : LiveConnectBaseFragment() {

    private lateinit var mBinding: LcFragmentNewCallLogBinding
    private var mSystemMessage: SystemChatMessage? = null
    private var mFileViewIdMap: Map<String?, Int> = emptyMap()

    private fun showPreviewMediaFile(message: LiveConnectMessage) {
        val path = message.fileInfoList?.firstOrNull()?.path
        if (path != null){
            // A private file with a path is re-fetched through retrieveFileInfo before preview,
            // and the callback ignores the returned result and reuses the existing path.
            if(message.fileInfoList?.firstOrNull()?.isPrivate == true)
            {
                val callback = { result: LiveConnectFileDownloadResult?, throwable: Throwable? ->
                    showPreviewMediaFileResult(path, throwable, message, null)
                }
                LiveConnectCore.getDefaultInstance()?.messageManager?.retrieveFileInfo(message, null, callback)
            }else
                previewMediaFile(message, path)
        }else {
            // With no path the file is downloaded first, and the preview uses the path reported by
            // the download callback.
            val callback = { info: LiveConnectMessage.LiveConnectFileInfo?, throwable: Throwable? ->
                showPreviewMediaFileResult(null, throwable, message, info?.path)
            }
            LiveConnectCore.getDefaultInstance()?.messageManager?.downloadFile(message, null, callback)
        }
    }

    private fun showPreviewMediaFileResult(path: String?, throwable: Throwable?, message: LiveConnectMessage, filePath: String?){
        // The loading dialog is dismissed before any branch, so every outcome closes it.
        dismissLoadingDialog()
        throwable?.let {
            // Error code -1 is handled apart from every other code: it never shows an error view,
            // and the method returns even when the error is not a network error.
            when(getCode(it)){
                -1 ->{
                    if (isNetworkError(throwable)) {
                        // On a network error a known local path is still previewed; with no path
                        // the UI is refreshed through updateUI(true) instead.
                        path?.let{
                            previewMediaFile(message,it)
                        } ?: run{
                            updateUI(true)
                        }
                    }
                    return
                }
                else -> {
                    // A null code falls through to the preview below, so a throwable with no code
                    // is treated like success.
                    getCode(it)?.let{
                        showErrorView(it)
                        return
                    }
                }
            }
        }
        // The private-file branch passes the path it already had, and the download branch passes
        // only the downloaded file's path, so exactly one of these is normally set.
        val filePathToPreview = path ?: filePath
        filePathToPreview?.let {
            previewMediaFile(message, it)
        }
    }

    private fun showProcessingDetailFileView(binding : LcNewCallLogRecordingInfoBinding) {
        CoroutineScope(Dispatchers.Main).launch {
            showProcessingDetailFileViewCoroutine(binding)
        }
    }

    private fun showProcessingView() {
        // View visibility changes are posted to the main thread, so this is safe to call from
        // download callbacks.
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
        when(getCode(error)) {

            -1 -> {
                if (isNetworkError(error)) {
                    // A null fileId becomes an empty string, which is passed on to
                    // handleNetworkError.
                    handleNetworkError(fileId ?: "")
                }
                return
            }
            else ->{}
        }
        getCode(error)?.let{
            // The error view is shown only for a fileId that has a registered view id and a view
            // that can be bound; otherwise nothing is shown.
            val id = mFileViewIdMap[fileId] ?: return
            val binding = DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(mBinding.root.findViewById(id)) ?: return
            showErrorView(binding, it)
        }
    }

    internal fun showRetreiveInfoError(error: Throwable?) {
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
        // Assumes mSystemMessage is set; otherwise this throws. An end 90000 ms after the start
        // gives a duration of 90000 ms.
        val durationInMills = mSystemMessage!!.conferenceEndAt.time - mSystemMessage!!.conferenceStartAt.time
        mBinding.conferenceMessageInfo.tvConferenceDuration.text = durationInMills.getFormattedDurationFromMills()
    }
}
