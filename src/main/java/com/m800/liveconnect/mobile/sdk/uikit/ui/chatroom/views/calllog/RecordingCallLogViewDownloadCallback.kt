/*
 * Routes a finished download to the view: a thrown error goes to its gallery error handling,
 * otherwise the returned file info is saved to the gallery.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.internal.message.M800Message

internal class RecordingCallLogViewDownloadCallback (
    private val download: M800Message.FileInfo?,
    private val view: RecordingCallLogView
) :
    Function2<M800Message.FileInfo?, Throwable?, Unit> {
    override fun invoke(info: M800Message.FileInfo?, throwable: Throwable?) {
        if (throwable != null) {
            view.saveMediaFileToGalleryErrorHandling(throwable)
        } else {
            view.saveMediaFileToGallery(info)
        }
    }
}
