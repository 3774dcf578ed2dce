/*
 * Receives start, byte-count progress, finish, deletion and failure events for a file transfer.
 */
package com.m800.liveconnect.mobile.sdk.core.file

interface LiveConnectProgressListener {
    fun onTransferStarted()

    fun onTransferProgress(transferredBytes: Long, contentLength: Long)

    fun onTransferFinished()

    fun onFileDeleted()

    fun onTransferFailed()
}
