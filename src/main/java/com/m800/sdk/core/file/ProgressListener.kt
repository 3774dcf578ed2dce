/*
 * Receives transfer events: start, byte counts against content length, finish with file size,
 * failure and deletion.
 */
package com.m800.sdk.core.file

interface ProgressListener {

    fun onTransferStarted()

    fun onTransferProgress(transferredBytes: Long, contentLength: Long)

    fun onTransferFinished(fileSize: Long)

    fun onTransferFailed()

    fun onFileDeleted()
}
