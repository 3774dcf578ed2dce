/*
 * Puts a recording-info binding into its processing state: only the recording info text stays
 * visible, while the not-found text, each recording view and the download link are hidden.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding

internal fun showProcessingDetailFileView(
    binding: LcNewCallLogRecordingInfoBinding
) {
    binding.tvCallRecordingInfo.visibility = View.VISIBLE
    binding.tvFileNotFound.visibility = View.GONE
    binding.recordingDeleted.root.visibility = View.GONE
    binding.audioRecording.root.visibility = View.GONE
    binding.videoRecording.root.visibility = View.GONE
    binding.tvDownloadRecordingFile.visibility = View.GONE
}
