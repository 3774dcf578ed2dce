package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding

/**
 * For showing the "file not found" text.
 * @property binding Contains the view component of recording info layout.
 */
internal class NotFoundRecordingViewUpdater(val binding: LcNewCallLogRecordingInfoBinding) {

    /**
     * All six state views are set, so the result does not depend on the earlier state. Only the
     * "file not found" text stays visible, and the download link is hidden.
     */
    fun update() {
        with (binding) {
            tvCallRecordingInfo.visibility = View.GONE
            tvFileNotFound.visibility = View.VISIBLE
            recordingDeleted.root.visibility = View.GONE
            audioRecording.root.visibility = View.GONE
            videoRecording.root.visibility = View.GONE
            tvDownloadRecordingFile.visibility = View.GONE
        }
    }
}
