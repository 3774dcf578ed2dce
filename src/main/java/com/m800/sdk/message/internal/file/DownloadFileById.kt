/*
 * Picks one attachment of the message by fileID, falling back to the first attachment, and passes
 * it to downloadFile together with the caller's callback.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.message.M800Message

internal suspend fun M800MessageFileManagerImpl.downloadFileById(message: M800Message, fileId: String, callback: (file: M800Message.FileInfo?, error: Throwable?) -> Unit) {
    // Fall back to the first file when no file matches the given id
    val fileInfo = message.fileInfoList?.firstOrNull { it.fileID == fileId } ?: message.fileInfoList?.firstOrNull()

    // Reached only when fileInfoList is null or empty; the callback then gets an INVALID_DATA
    // error and no download starts.
    if (fileInfo == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "message not contain the file info"))
        return
    }

    mLogger.i(TAG, "downloadFile fileInfo: $fileInfo")

    downloadFile(message, fileInfo, callback)
}
