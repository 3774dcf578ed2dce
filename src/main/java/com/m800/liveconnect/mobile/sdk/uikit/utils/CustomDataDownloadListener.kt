/*
 * Listens to a custom-data download and ignores the start, progress and deletion events. When the
 * transfer finishes, it starts clearing the DAO and cache stores, parses the downloaded data
 * through CustomManager, and reports true. When the transfer fails, it logs the failure and
 * reports false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.LiveconnectDaoManager
import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.internal.file.ProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CustomDataDownloadListener constructor(
    private val callback: (success: Boolean) -> Unit,
    private val fileManager: M800FileManager,
    private val fileId: String,
    private val fileDownloadUrl: String
) : ProgressListener {
    override fun onTransferStarted() {}

    override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {}

    override fun onTransferFinished(fileSize: Long) {
        // Logged under the CustomManager tag
        logger.i(CustomManager.TAG, "downloadCustomData, onTransferFinished")

        // The clears run in a new IO coroutine that is not awaited, so parsing and the callback
        // below may run before or during them.
        CoroutineScope(Dispatchers.IO).launch {
            LiveconnectDaoManager.clear()
            LiveConnectCacheManager.clear()
        }
        CustomManager.parseCustomData(fileManager, fileId, fileDownloadUrl)

        // Success is reported once parsing returns; false comes only from onTransferFailed.
        callback(true)
    }

    override fun onTransferFailed() {
        logger.e(CustomManager.TAG, "downloadCustomData, onTransferFailed")
        callback(false)
    }

    override fun onFileDeleted() {}
}
