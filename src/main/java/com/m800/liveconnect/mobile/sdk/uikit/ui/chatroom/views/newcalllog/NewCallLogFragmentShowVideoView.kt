/*
 * Sets up the fragment's own binding for a video recording, showing its duration and thumbnail. A
 * thumbnail with a local path loads at once. Otherwise it is downloaded through the default core's
 * message manager, and the callback loads the result on a new main-dispatcher scope created for
 * that call. A download error is logged, but loading is still attempted with whatever file info
 * the callback returns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.message.LiveConnectMessage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun NewCallLogFragment.showVideoView(
    fileInfo: LiveConnectMessage.LiveConnectFileInfo
) {
    // Hide the not-found and processing texts so only the video container and download link show.
    mBinding.tvFileNotFound.visibility = View.GONE
    mBinding.tvCallRecordingInfo.visibility = View.GONE
    mBinding.videoRecording.clContainer.visibility = View.VISIBLE
    mBinding.tvDownloadRecordingFile.visibility = View.VISIBLE

    fileInfo.duration?.let {
        mBinding.videoRecording.tvDuration.text = com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils(mBinding.root.context).getFormattedDuration(it)
        mBinding.videoRecording.tvDuration.visibility = View.VISIBLE
    } ?: run {
        mBinding.videoRecording.tvDuration.visibility = View.GONE
    }

    // A null or empty thumbnail path goes to the download branch below.
    fileInfo.thumbnail?.takeIf { it.isNotEmpty() }?.let {
        mImageLoader.loadFullImage(File(it), mBinding.videoRecording.ivThumbnail, true)
    } ?: kotlin.run {
        LiveConnectMessage.let { }
        LiveConnectCore.getDefaultInstance()?.messageManager?.downloadThumbnailFile(
            mMessageData,
            fileInfo.fileID!!
        ) { fileInfo, error ->
            if (error != null) {
                getLogger().errorException("LC#" + CoroutineScope::class.java.simpleName, "showVideoView downloadThumbnailFile error", error)
            }
            // The thumbnail is loaded on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                // Uses the callback's file info, not the parameter, so only the downloaded
                // thumbnail path is loaded.
                fileInfo?.thumbnail?.takeIf { it.isNotEmpty() }?.let {
                    mImageLoader.loadFullImage(File(it), mBinding.videoRecording.ivThumbnail, true)
                }
            }
        }
    }
}
