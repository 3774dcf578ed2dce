/*
 * Listens to a file transfer and logs only failure and deletion, each tagged with the URL given at
 * construction, while start, progress and finish are ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.file.ProgressListener

internal class VideoUriProgressListener(
    private val url: String
) : ProgressListener {
    override fun onTransferStarted() {
        // DO NOTHING
    }

    override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
        // DO NOTHING
    }

    override fun onTransferFinished(fileSize: Long) {
        // DO NOTHING
    }

    /**
     * Failure is logged as a warning and deletion only as info, and neither is rethrown or retried
     * here.
     */
    override fun onTransferFailed() {
        logger.w("LC#LiveConnectCallController", "onTransferFailed, url=$url")
    }

    override fun onFileDeleted() {
        logger.i("LC#LiveConnectCallController", "onFileDeleted, url=$url")
    }
}
