/*
 * Copies the file at path into txtFile, then opens txtFile in the transcript viewer on the main
 * thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecordingCallLogView.copyTranscriptToDownloads(path: String, txtFile: File) {
    File(path).copyTo(txtFile)
    withContext(Dispatchers.Main) {
        launchTranscriptViewer(txtFile)
    }
}
