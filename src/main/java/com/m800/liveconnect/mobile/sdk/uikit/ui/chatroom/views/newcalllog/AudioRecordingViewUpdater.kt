package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding

/**
 * For showing the audio player view.
 * @property binding Contains the view component of recording info layout.
 */
internal class AudioRecordingViewUpdater(val binding: LcNewCallLogRecordingInfoBinding) {

    /**
     * Only four views change. The player shows through clAudioPlayer, not audioRecording.root, and
     * videoRecording and tvDownloadRecordingFile keep their earlier visibility.
     */
    fun update() {
        with(binding) {
            recordingDeleted.root.visibility = View.GONE
            tvFileNotFound.visibility = View.GONE
            tvCallRecordingInfo.visibility = View.GONE
            audioRecording.clAudioPlayer.visibility = View.VISIBLE
        }
    }
}
