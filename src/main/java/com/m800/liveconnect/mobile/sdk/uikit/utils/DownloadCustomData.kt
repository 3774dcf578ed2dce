/*
 * Looks up the theme bundle's file record, builds a download URL and a cache id from it, and
 * starts the download through fileManager. A missing record or a missing source URI ends the task
 * with callback(false). Otherwise the listener and the error handler both get the same callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import com.m800.sdk.core.file.filedata.M800FileData

private const val LOG_TAG = "LC#CustomManager"

/**
 * Look up the custom data file and start downloading it; reports failure through [callback]
 */
internal suspend fun CoroutineScope.downloadCustomDataTask(fileManager: M800FileManager, callback: (Boolean) -> Unit) {
    // Suspends until requestThemeBundle finishes in a deferred; a null result stops the task.
    val fileData: M800FileData? = deferize<M800FileData?> { requestThemeBundle(fileManager) }.await()
    if (null == fileData) {
        getLogger().e(LOG_TAG, "downloadCustomData, no fileData")
        callback(false)
        return
    }

    val cdn = fileData.cdn
    // Only the first file source is used; an empty list gives null.
    val downloadUri = fileData.fileSourceList.firstOrNull()?.uri
    if (null == downloadUri) {
        getLogger().e(LOG_TAG, "downloadCustomData, no url")
        callback(false)
        return
    }
    val fileDownloadUrl = "$cdn/$downloadUri"
    // For example, id 7 updated at 100 gives "7.100", so a newer updatedTime yields a new id.
    val fileId = "${fileData.fileId}.${fileData.updatedTime}"
    getLogger().i(LOG_TAG, "downloadCustomData, fileId=$fileId, fileDownloadUrl=$fileDownloadUrl")
    fileManager.downloadFile(fileId, fileDownloadUrl, M800FileCategory.OTHER,
            CustomDataDownloadListener(callback, fileManager, fileId, fileDownloadUrl), CustomDownloadErrorHandler(this, callback))
}
