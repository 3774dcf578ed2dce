package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding

/**
 * For showing the recording deleted view.
 * @property binding Contains the view component of recording info layout.
 */
internal class DeletedRecordingViewUpdater(val binding: LcNewCallLogRecordingInfoBinding) {

    /**
     * All six state views are set, so the result does not depend on which state came before. Only
     * the deleted notice stays visible, and the download link is hidden too.
     */
    fun update() {
        with (binding) {
            tvCallRecordingInfo.visibility = View.GONE
            tvFileNotFound.visibility = View.GONE
            recordingDeleted.root.visibility = View.VISIBLE
            audioRecording.root.visibility = View.GONE
            videoRecording.root.visibility = View.GONE
            tvDownloadRecordingFile.visibility = View.GONE
        }
    }
}
