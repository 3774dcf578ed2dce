/*
 * Reacts to conference info changes by matching the files attached to the view model's current
 * message against the file id of the first file in the first recording event. On a match it flags
 * the view for update and stores that file, and the view's update check then runs only while the
 * network is connected.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import androidx.lifecycle.Observer
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.util.NetworkQuality

internal class RecordingCallLogViewConferenceObserver(
    private val viewModel: ConferenceCallLogViewModel,
    private val view: RecordingCallLogView
) :
    Observer<ConferenceInfo?> {
    override fun onChanged(info: ConferenceInfo?) {
        val message: M800Message? = viewModel.message.value
        val fileInfoList: List<M800Message.FileInfo?>? = message?.fileInfoList
        val file: M800Message.FileInfo? = fileInfoList?.firstOrNull {
            val fileId = it?.fileID
            val newFileId: Any? = info?.conferenceRecordingEventList?.firstOrNull()?.run {
                view.getFiles(this)?.firstOrNull()?.let { recordingFile ->
                    view.getFileId(recordingFile)
                }
            }
            // When both ids are null, this still counts as a match.
            fileId == newFileId
        }
        file?.let {
            view.mNeedUpdate = true
            view.mRecordingFile = it
        }
        if (NetworkQuality.isConnected()) {
            view.checkUpdate()
        }
    }
}
