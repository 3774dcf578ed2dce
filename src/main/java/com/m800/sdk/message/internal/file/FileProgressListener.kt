/*
 * Adapts the core ProgressListener callbacks to the wrapper, adding the message and file they
 * belong to, so one instance serves exactly one file of one message. Whether anything hears the
 * events depends on the wrapper: a message with no registered listener gets them dropped.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.file.ProgressListener
import com.m800.sdk.core.internal.message.M800Message

/**
 * Reports the transfer of one file of one message to the listener registered for that message.
 */
internal class FileProgressListener(
    private val mFileTransferListenersWrapper: FileTransferListenersWrapper,
    private val mMessage: M800Message,
    private val mFileInfo: M800Message.FileInfo
) : ProgressListener {
    override fun onFileDeleted() {
        mFileTransferListenersWrapper.onFileDeleted(mMessage, mFileInfo)
    }

    override fun onTransferStarted() {
        mFileTransferListenersWrapper.transferStarted(mMessage, mFileInfo)
    }

    /**
     * The total content length is passed on as the file size.
     */
    override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
        mFileTransferListenersWrapper.transferred(mMessage, mFileInfo, transferredBytes, contentLength)
    }

    /**
     * Reports the final size given by the transfer.
     */
    override fun onTransferFinished(fileSize: Long) {
        mFileTransferListenersWrapper.transferFinished(mMessage, mFileInfo, fileSize)
    }

    override fun onTransferFailed() {
        mFileTransferListenersWrapper.transferFailed(mMessage, mFileInfo)
    }
}
