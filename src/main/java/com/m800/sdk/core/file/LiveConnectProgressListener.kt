package com.m800.sdk.core.file

/**
 * LiveConnect-facing transfer events; the implementation forwards the core's events one to one,
 * without the final file size.
 */
interface LiveConnectProgressListener {

    /**
     * Callback when transfer started.
     */
    fun onTransferStarted()

    /**
     * Callback when progress of transfer updated.
     * @param transferredBytes
     * The transferred bytes.
     * @param contentLength
     * The total content length.
     */
    fun onTransferProgress(transferredBytes: Long, contentLength: Long)

    /**
     * Callback when transfer finished successfully.
     */
    fun onTransferFinished()

    /**
     * Callback when transfer failed.
     */
    fun onTransferFailed()

    /**
     * Callback when file to transfer not found.
     */
    fun onFileDeleted()
}
