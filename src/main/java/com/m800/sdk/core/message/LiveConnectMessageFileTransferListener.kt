package com.m800.sdk.core.message

import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo

/**
 * Callbacks for upload and download progress of a message's file. The same message and fileInfo
 * pair appear across the start, progress and finish or fail calls.
 */
interface LiveConnectMessageFileTransferListener {
    /**
     * This method is called when a chat room inquiry's file transfer is started.
     * @param message The message that the file transfer belongs to.
     * @param fileInfo The file that is being transferred.
     */
    fun transferStarted(message: LiveConnectMessage, fileInfo: LiveConnectFileInfo)

    /**
     * This method is called when the file transfer failed.
     * @param message The message that the file transfer belongs to.
     * @param fileInfo The file which file transfer failed.
     */
    fun transferFailed(message: LiveConnectMessage, fileInfo: LiveConnectFileInfo)

    /**
     * This method is called when a file transfer is finished.
     * @param message The message that the file transfer belongs to.
     * @param fileInfo The file which file transfer finished.
     * @param fileSize The file size in bytes.
     */
    fun transferFinished(message: LiveConnectMessage, fileInfo: LiveConnectFileInfo, fileSize: Long)

    /**
     * This method is called when the file transfer is being transferred.
     * @param message The message that the file transfer belongs to.
     * @param fileInfo The file that is being transferred.
     * @param transferredBytes Bytes that has been sent.
     * @param fileSize Total bytes of the file.
     */
    fun transferred(message: LiveConnectMessage?, fileInfo: LiveConnectFileInfo?,
                    transferredBytes: Long, fileSize: Long)

    /**
     * This method is called when a file is deleted.
     *
     * @param message The message that the file transfer belongs to.
     * @param fileInfo File that is deleted.
     */
    fun onFileDeleted(message: LiveConnectMessage, fileInfo: LiveConnectFileInfo)
}
