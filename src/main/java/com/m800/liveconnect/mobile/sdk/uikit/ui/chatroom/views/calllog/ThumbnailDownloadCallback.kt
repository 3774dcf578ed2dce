/*
 * Handles a thumbnail download result by logging any error and then always refreshing the
 * thumbnail on the main thread. After a failure the file info may be null, and then the thumbnail
 * stays as it was.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.internal.message.M800Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

internal class ThumbnailDownloadCallback(
    val scope: CoroutineScope, val view: RecordingCallLogView
) : (M800Message.FileInfo?, Throwable?) -> Unit {
    override fun invoke(fileInfo: M800Message.FileInfo?, error: Throwable?) {
        error?.let {
            // tag is derived from the scope's type name
            val tagClass = CoroutineScope::class
            // tagClass is the CoroutineScope interface itself, which is neither anonymous nor a
            // companion, so the last branch runs and the tag becomes LC#CoroutineScope.
            val tagName = if (tagClass.java.isAnonymousClass) {
                val name = tagClass.java.name
                name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
            } else if (tagClass.isCompanion) {
                tagClass.java.enclosingClass?.simpleName
            } else {
                tagClass.simpleName
            }
            logger.errorException(
                "LC#$tagName",
                "showDetailFileVideoView downloadThumbnailFile error",
                it
            )
        }
        // The view is updated from a new Main-dispatcher scope because this callback may run off
        // the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            view.showDetailThumbnail(fileInfo)
        }
    }
}
