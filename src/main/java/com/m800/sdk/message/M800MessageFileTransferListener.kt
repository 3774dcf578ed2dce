/*
 * Declares per-message attachment transfer callbacks, registered through
 * registerFileTransferListener.
 */
package com.m800.sdk.message

import com.m800.sdk.core.internal.message.M800Message

interface M800MessageFileTransferListener {
    fun transferFinished(message: M800Message, fileInfo: M800Message.FileInfo, fileSize: Long)

    /**
     * Progress is transferredBytes over fileSize, e.g. 512 of 2048 bytes is 25%.
     */
    fun transferred(message: M800Message, fileInfo: M800Message.FileInfo, transferredBytes: Long, fileSize: Long)

    fun transferStarted(message: M800Message, fileInfo: M800Message.FileInfo)

    fun transferFailed(message: M800Message, fileInfo: M800Message.FileInfo)

    fun onFileDeleted(message: M800Message, fileInfo: M800Message.FileInfo)
}
