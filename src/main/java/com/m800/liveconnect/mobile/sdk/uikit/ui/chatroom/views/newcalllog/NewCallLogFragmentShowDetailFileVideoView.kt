/*
 * Switches a recording-info binding into its video state and fills the duration and thumbnail from
 * a file's metadata. A local thumbnail path is loaded straight away. Without one, the thumbnail is
 * requested through the default core's message manager, and the callback's result is applied
 * inside the caller-supplied coroutine scope.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.sdk.core.message.LiveConnectMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

private fun NewCallLogFragment.showDetailFileVideoView(
    scope: CoroutineScope,
    binding: LcNewCallLogRecordingInfoBinding,
    fileInfo: LiveConnectMessage.LiveConnectFileInfo
) {
    // Hide the not-found and processing texts so only the video container and download link remain
    // visible.
    binding.tvFileNotFound.visibility = View.GONE
    binding.tvCallRecordingInfo.visibility = View.GONE
    binding.videoRecording.clContainer.visibility = View.VISIBLE
    binding.tvDownloadRecordingFile.visibility = View.VISIBLE

    // A null duration hides the label instead of showing a formatted value.
    fileInfo.duration?.let {
        binding.videoRecording.tvDuration.text = DateUtils(binding.root.context).getFormattedDuration(it)
        binding.videoRecording.tvDuration.visibility = View.VISIBLE
    } ?: run {
        binding.videoRecording.tvDuration.visibility = View.GONE
    }

    // An empty thumbnail path counts as absent and falls through to the download branch.
    fileInfo.thumbnail?.takeIf { it.isNotEmpty() }?.let {
        mImageLoader.loadFullImage(File(it), binding.videoRecording.ivThumbnail, true)
    } ?: kotlin.run {
        // Inside this callback, fileInfo names the callback's result, which shadows the function
        // parameter.
        LiveConnectCore.getDefaultInstance()?.messageManager?.downloadThumbnailFile(
            mMessageData,
            fileInfo.fileID!!
        ) { fileInfo, error ->
            scope.launch {
                // The download can finish after the fragment is detached; the thumbnail is then
                // not loaded.
                if (isAdded) {
                    fileInfo?.thumbnail?.takeIf { it.isNotEmpty() }?.let {
                        mImageLoader.loadFullImage(File(it), binding.videoRecording.ivThumbnail, true)
                    }
                }
            }
        }
    }
}
