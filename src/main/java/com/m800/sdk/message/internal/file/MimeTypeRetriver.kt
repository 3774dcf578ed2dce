package com.m800.sdk.message.internal.file

import android.webkit.MimeTypeMap
import com.m800.sdk.core.internal.message.M800Message
import java.io.File

/**
 * Finds the MIME type of a file from its extension, and the file type of a MIME type.
 */
internal class MimeTypeRetriver {
    private val DEFAULT_MIME_TYPE = "application/octet-stream"

    fun getMimeType(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: DEFAULT_MIME_TYPE

    fun getFileType(mimeType: String): M800Message.FileInfo.FileType = when {
        mimeType.startsWith("image/") -> M800Message.FileInfo.FileType.IMAGE
        mimeType.startsWith("video/") -> M800Message.FileInfo.FileType.VIDEO
        mimeType.startsWith("audio/") -> M800Message.FileInfo.FileType.AUDIO
        else -> M800Message.FileInfo.FileType.OTHER
    }

    /**
     * The extension of the file a URL names, or of its MIME type when the URL has none.
     */
    fun getExtensionFromUrl(url: String): String =
        MimeTypeMap.getFileExtensionFromUrl(url).takeIf { it.isNotEmpty() } ?: ""
}
