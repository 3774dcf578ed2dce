/*
 * Progress listener that ignores every transfer event, for downloads that need no progress
 * reporting.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.file.ProgressListener

class NoOpProgressListener : ProgressListener {
        override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {}
        override fun onTransferStarted() {}
        override fun onTransferFailed() {}
        override fun onFileDeleted() {}

        override fun onTransferFinished(fileSize: Long) {}

    }
