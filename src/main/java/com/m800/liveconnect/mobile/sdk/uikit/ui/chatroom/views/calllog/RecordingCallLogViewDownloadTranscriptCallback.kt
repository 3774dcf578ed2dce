/*
 * Forwards a transcript download result, file info and error alike, to the view, switching to the
 * main dispatcher first so the view is updated on the UI thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RecordingCallLogViewDownloadTranscriptCallback (
    private val view: RecordingCallLogView
) : Function2<M800Message.FileInfo?, Throwable?, Unit> {
    override fun invoke(info: M800Message.FileInfo?, t: Throwable?) {
        CoroutineScope(Dispatchers.Main).launch {
            view.setTranscriptDownload(info, t)
        }
    }
}
