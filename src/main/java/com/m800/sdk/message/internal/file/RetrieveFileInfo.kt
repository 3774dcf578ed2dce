/*
 * Refreshes the download info of message files and saves it on those messages. The two public
 * entry points narrow the input to a map from each message to its file infos, report INVALID_DATA
 * when nothing is left, and otherwise hand the map to retrieveAndStoreFileInfo. That helper makes
 * one mFileManager request for every file ID and waits on a CompletableDeferred until the callback
 * arrives. It then copies each returned entry into the matching file infos, updates storage, and
 * reports once.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import kotlinx.coroutines.CompletableDeferred

/**
 * Fetches fresh download info for one file of the message, or for all its files when fileId is
 * null, stores it on the message and reports the result.
 */
internal suspend fun M800MessageFileManagerImpl.retrieveMessageFileInfo(
    message: M800Message,
    fileId: String?,
    callback: (M800FileDownloadResult?, Throwable?) -> Unit
) {
    // A null fileId keeps every file info. A fileId that matches none leaves an empty list, which
    // ends in the INVALID_DATA error below.
    val fileInfoList = message.fileInfoList?.filter { fileId == null || it.fileID == fileId }
    if (fileInfoList.isNullOrEmpty()) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "message not contain the file info"))
        return
    }
    retrieveAndStoreFileInfo(mapOf(message to fileInfoList), callback)
}

/**
 * Fetches fresh download info for the files of all the messages in one request. With
 * filterMessage, incoming messages are left out.
 */
internal suspend fun M800MessageFileManagerImpl.retrieveMessagesFileInfo(
    messages: List<M800Message>,
    filterMessage: Boolean,
    callback: (M800FileDownloadResult?, Throwable?) -> Unit
) {
    // Messages whose file list is null or empty are dropped. If two equal messages appear, toMap
    // keeps only the last one's list.
    val fileInfoMap = messages
        .filter { !filterMessage || it.direction != M800Message.Direction.INCOMING }
        .mapNotNull { message -> message.fileInfoList?.takeIf { it.isNotEmpty() }?.let { message to it } }
        .toMap()
    if (fileInfoMap.isEmpty()) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "messages not contain the file info"))
        return
    }
    retrieveAndStoreFileInfo(fileInfoMap, callback)
}

private suspend fun M800MessageFileManagerImpl.retrieveAndStoreFileInfo(
    fileInfoMap: Map<M800Message, List<M800Message.FileInfo>>,
    callback: (M800FileDownloadResult?, Throwable?) -> Unit
) {
    var error: Throwable? = null
    val deferred = CompletableDeferred<M800FileDownloadResult?>()
    // All file IDs go out in one request. File infos without an ID are left out of it.
    mFileManager.retrieveFileDownloadInfo(fileInfoMap.values.flatten().mapNotNull { it.fileID }) { result, throwable ->
        if (throwable != null) {
            mLogger.errorException(TAG, "retrieveFileInfo retrieveFileDownloadInfo error", throwable)
            error = throwable
        }
        // The deferred completes even on error, so the await below always resumes, with a null
        // result when the request failed.
        deferred.complete(result)
    }
    val result = deferred.await()
    // Each returned entry is matched by ID against every message's file infos. A file shared by
    // two messages therefore updates both.
    result?.fileInfoList?.forEach { downloadInfo ->
        fileInfoMap.forEach { (message, fileInfoList) ->
            fileInfoList.filter { it.fileID == downloadInfo.fileId }.forEach { fileInfo ->
                setFileInfo(fileInfo, downloadInfo)
                mMessageDataManager.updateFileInfo(message as M800MessageImpl, fileInfo as M800FileInfoImpl)
            }
        }
    }
    // The callback can receive both a partial result and the error.
    callback(result, error)
}
