package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.message.M800Message

/**
 * A null file list returns quietly; files are downloaded one at a time in list order.
 */
internal suspend fun M800MessageFileManagerImpl.downloadAllFiles(message: M800Message) {
    val fileInfo = message.fileInfoList ?: return

    fileInfo.forEach { info ->
        mLogger.i(TAG, "downloadFile fileInfo: $info")
        // Stop at the first file that fails to download
        if (!downloadFile(message, info)) {
            return
        }
    }
}
