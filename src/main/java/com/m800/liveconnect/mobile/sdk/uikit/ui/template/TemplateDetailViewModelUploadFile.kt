/*
 * Uploads a file through the internal core's file manager, using the file ID, upload URL and
 * headers from an M800FileInfo, and settles the receiving CompletableDeferred when the upload
 * callback fires: it completes with Unit on success or fails with the reported error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.ProgressListener
import java.io.File
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Unit>.uploadFileWithInfo(
    fileInfo: M800FileInfo,
    file: File,
    method: String,
) {
    // Returns silently if no core exists or the core is not a LiveConnectInternalCore, leaving the
    // deferred incomplete, so an awaiting caller stays suspended.
    val fileManager = (LiveConnectCore.defaultInstance as? LiveConnectInternalCore)?.fileManager ?: return

    fileManager.uploadFile(
        fileInfo.fileId,
        file,
        method,
        fileInfo.uploadUrl,
        fileInfo.headers,
        object : ProgressListener {
            // Progress events are ignored; only the completion lambda settles the deferred.
            override fun onTransferStarted() = Unit
            override fun onTransferProgress(transferredBytes: Long, contentLength: Long) = Unit
            override fun onTransferFinished(fileSize: Long) = Unit
            override fun onTransferFailed() = Unit
            override fun onFileDeleted() = Unit
        }
    ) { error ->
        when {
            error != null -> completeExceptionally(error)
            else -> complete(Unit)
        }
    }
}
