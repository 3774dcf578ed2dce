/*
 * Implements every ProgressListener callback as a no-op, so passing this listener discards all
 * start, progress, failure, finish and deletion events of a transfer.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.file.ProgressListener

class DownloadThumbnailFileProgressListener : ProgressListener {
    override fun onTransferStarted() {
    }

    override fun onTransferFailed() {
    }

    override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
    }

    override fun onTransferFinished(fileSize: Long) {
    }

    override fun onFileDeleted() {
    }
}
