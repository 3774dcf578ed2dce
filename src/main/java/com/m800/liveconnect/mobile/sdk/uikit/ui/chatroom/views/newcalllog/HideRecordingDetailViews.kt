/*
 * Hides six views of a recording info binding: the info, file-not-found and download texts and the
 * deleted, audio and video recording sections.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding

private fun hideRecordingDetailViews(binding: LcNewCallLogRecordingInfoBinding) {
    binding.tvCallRecordingInfo.isVisible = false
    binding.tvFileNotFound.isVisible = false
    binding.recordingDeleted.root.isVisible = false
    binding.audioRecording.root.isVisible = false
    binding.videoRecording.root.isVisible = false
    binding.tvDownloadRecordingFile.isVisible = false
}
