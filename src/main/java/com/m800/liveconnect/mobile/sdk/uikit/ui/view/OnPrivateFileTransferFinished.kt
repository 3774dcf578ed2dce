/*
 * Ends a private file transfer by removing the message's listener and passing the result to
 * onPrivateFileDownloaded on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.LiveConnectMessageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AudioPlayHandler.onPrivateFileTransferFinished(
    messageManager: LiveConnectMessageManager,
    message: M800Message,
    info: M800Message.FileInfo?,
    e: Throwable?
) {
    messageManager.unregisterFileTransferListener(message)
    // The handling runs on Dispatchers.Main because it shows a snackbar and updates views.
    CoroutineScope(Dispatchers.Main).launch {
        onPrivateFileDownloaded(e, info)
    }
}
