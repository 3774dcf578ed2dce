/*
 * Transfer lifecycle callbacks: start, progress, finish with size, failure, file deleted.
 */
package com.m800.sdk.core.internal.file

interface ProgressListener {

    fun onFileDeleted()
    fun onTransferStarted()
    fun onTransferProgress(transferredBytes: Long, contentLength: Long)
    fun onTransferFinished(fileSize: Long)
    fun onTransferFailed()
}
