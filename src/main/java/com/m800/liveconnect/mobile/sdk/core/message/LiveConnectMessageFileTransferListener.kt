/*
 * Callbacks for one file of a message as it transfers: start, byte progress out of the file size,
 * failure, finish with the final size, and deletion of the file.
 */
package com.m800.liveconnect.mobile.sdk.core.message

interface LiveConnectMessageFileTransferListener {
    fun transferStarted(message: LiveConnectMessage, fileInfo: LiveConnectMessage.LiveConnectFileInfo)
    fun transferFailed(message: LiveConnectMessage, fileInfo: LiveConnectMessage.LiveConnectFileInfo)
    fun transferred(message: LiveConnectMessage, fileInfo: LiveConnectMessage.LiveConnectFileInfo, transferredBytes: Long, fileSize: Long)
    fun transferFinished(message: LiveConnectMessage, fileInfo: LiveConnectMessage.LiveConnectFileInfo, fileSize: Long)
    fun onFileDeleted(message: LiveConnectMessage, fileInfo: LiveConnectMessage.LiveConnectFileInfo)
}
