/*
 * Turns the audio transcript description into a secondary-colored action that, on each tap,
 * downloads the transcript for fileId and then calls sendViewTranscriptEvenLog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

fun RecordingCallLogView.showTranscriptDownloadAction(fileId: String) {
    mBinding.audioTranscript.tvDescription.setTextColor(CustomManager.getColorSecondary())
    mBinding.audioTranscript.tvDescription.text =
        context.getString(R.string.lc_common_text_view)
    mBinding.audioTranscript.tvDescription.setOnClickListener {
        downloadTranscriptFile(fileId)
        sendViewTranscriptEvenLog()
    }
}
