package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileManager

internal fun AudioPlayHandler.startPublicFileDownload(fileManager: M800FileManager) {
    // Progress and completion go to the handler through AudioPlayHandlerDownloadListener, while
    // failures only reach the error logger.
    fileManager.downloadFile(
        mFileId,
        mDownloadUrl,
        M800FileCategory.OTHER,
        AudioPlayHandlerDownloadListener(this),
        PublicFileDownloadErrorLogger
    )
}
