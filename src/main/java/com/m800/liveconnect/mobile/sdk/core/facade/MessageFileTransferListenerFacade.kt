/*
 * Callbacks for file transfers: start, failure, progress with transferred and total bytes, finish
 * with the file size, and deletion. Each callback receives both the message and the specific
 * FileInfoFacade, since a message can hold several files.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface MessageFileTransferListenerFacade {
    fun transferStarted(message: MessageFacade, fileInfo: MessageFacade.FileInfoFacade)

    fun transferFailed(message: MessageFacade, fileInfo: MessageFacade.FileInfoFacade)

    fun transferred(
        message: MessageFacade,
        fileInfo: MessageFacade.FileInfoFacade,
        transferredBytes: Long,
        fileSize: Long
    )

    fun transferFinished(
        message: MessageFacade,
        fileInfo: MessageFacade.FileInfoFacade,
        fileSize: Long
    )

    fun onFileDeleted(message: MessageFacade, fileInfo: MessageFacade.FileInfoFacade)
}
