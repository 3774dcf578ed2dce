package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import com.m800.sdk.core.internal.file.ProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Transfer callbacks may arrive on any thread; each one is re-posted to the main dispatcher so the
 * handler's state and views are only touched there. Each callback starts a new scope, so posts are
 * not cancelled when the view goes away.
 */
internal class AudioPlayHandlerDownloadListener(private val handler: AudioPlayHandler) :
    ProgressListener {

    override fun onTransferFailed() {
        CoroutineScope(Dispatchers.Main).launch {
            handler.onTransferFailedAction()
        }
    }

    override fun onTransferFinished(fileSize: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            handler.onTransferFinishedAction()
        }
    }

    override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            handler.onTransferProgressAction(transferredBytes, contentLength)
        }
    }

    override fun onTransferStarted() {
        CoroutineScope(Dispatchers.Main).launch {
            handler.onTransferStartedAction()
        }
    }

    override fun onFileDeleted() {
        CoroutineScope(Dispatchers.Main).launch {
            handler.onFileDeletedAction()
        }
    }
}
