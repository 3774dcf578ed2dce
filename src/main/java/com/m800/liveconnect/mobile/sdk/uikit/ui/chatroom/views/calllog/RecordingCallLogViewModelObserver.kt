/*
 * Reacts to a changed file-info list by choosing the recording file for a call log view. It finds
 * the CallInfo that carries recording events, takes the first file of that CallInfo's first event,
 * and prefers the list entry with the same fileID before flagging the view for update. The view is
 * asked to check for updates only while the network is connected, even when no recording file was
 * found.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import androidx.lifecycle.Observer

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.util.NetworkQuality

internal class RecordingCallLogViewModelObserver(
    val callInfo: M800Message.CallInfo,
    val recordingView: RecordingCallLogView
) : Observer<List<M800Message.FileInfo>?> {

    override fun onChanged(fileInfoList: List<M800Message.FileInfo>?) {
        val callInfo: M800Message.CallInfo? =
            if (!callInfo.recordingEventList.isNullOrEmpty()) {
                callInfo
            } else {
                // transferred call's recording event is in detail history
                recordingView.mViewModel.message.value?.callInfo?.let { message ->
                    if (!message.detailHistoryList.isNullOrEmpty() && recordingView.mViewModel.isTransferCallLog(
                            message
                        )
                    ) {
                        // Null when no history entry shares the message's callId, which leaves
                        // mRecordingFile untouched.
                        message.detailHistoryList?.find { it.callId == message.callId }
                    } else {
                        message
                    }
                }
            }
        callInfo?.recordingEventList?.firstOrNull()
            ?.fileList?.firstOrNull()
            ?.let { currentFileInfo ->

                recordingView.mNeedUpdate = true

                recordingView.mRecordingFile =
                    fileInfoList?.find {
                        it.fileID == currentFileInfo.fileID
                    } ?: currentFileInfo
            }
        if (NetworkQuality.isConnected()) {
            recordingView.checkUpdate()
        }
    }
}
