/*
 * Requests details for one recording file of a message and, when the callback returns, updates the
 * call-log recording views on the main thread. A reported error, a nonzero result code, a
 * successful result and a missing result each lead to a different fragment helper.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.message.LiveConnectMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun NewCallLogFragment.fetchDetailFile(
    message: LiveConnectMessage,
    recordingFile: LiveConnectMessage.LiveConnectFileInfo,
    binding: LcNewCallLogRecordingInfoBinding
) {
    // If there is no default instance or it has no message manager, the request is skipped, no
    // callback runs and the views stay unchanged.
    LiveConnectCore.getDefaultInstance()?.messageManager?.retrieveFileInfo(
        message,
        recordingFile.fileID
    ) { fileDownloadResult, error ->
        // The callback may arrive off the main thread; UI updates are posted to Main.
        CoroutineScope(Dispatchers.Main).launch {
            synchronized(this) {
                // The info text is hidden first, so it stays hidden whichever branch follows.
                binding.tvCallRecordingInfo.visibility = View.GONE

                if (error != null) {
                    showRetreiveInfoError(recordingFile.fileID, error)
                } else {
                    when {
                        fileDownloadResult != null -> {
                            // A null error code counts as 0, so a result with errorCode null goes
                            // to updateDetailFileUI.
                            val resultCode = fileDownloadResult.errorCode ?: 0
                            when {
                                resultCode != 0 -> {
                                    showErrorView(binding, fileDownloadResult.errorCode)
                                }

                                else -> {
                                    updateDetailFileUI(recordingFile.fileID)
                                }
                            }
                        }

                        else -> {
                            // This branch runs when there is neither an error nor a result.
                            hideDetailFileRecordingView(binding)
                        }
                    }
                }
            }
        }

    }
}
