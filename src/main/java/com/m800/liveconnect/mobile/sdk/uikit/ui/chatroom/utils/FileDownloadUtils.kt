package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

/** Downloads through the system download manager, which shows the progress and the finished file. */
class FileDownloadUtils {

    /**
     * Saves the file at url as fileName in the shared directory destinationDir (one of the
     * Environment.DIRECTORY_* names). Returns the download id, or -1 when there is no download manager.
     */
    fun downloadFileToPublicDirectory(
        context: Context,
        url: String,
        fileName: String?,
        mimeType: String?,
        destinationDir: String
    ): Long {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return -1
        val name = if (fileName.isNullOrEmpty()) Uri.parse(url).lastPathSegment.orEmpty() else fileName
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(destinationDir, name)
        if (!mimeType.isNullOrEmpty()) {
            request.setMimeType(mimeType)
        }
        return downloadManager.enqueue(request)
    }
}
