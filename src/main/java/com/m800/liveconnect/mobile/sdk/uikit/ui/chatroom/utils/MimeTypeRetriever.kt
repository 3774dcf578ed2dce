package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.webkit.MimeTypeMap
import com.m800.liveconnect.mobile.sdk.uikit.R

/**
 * MIME type lookups for attachments: whether a type is known, the type a URL's extension names, and
 * the icon a file of that type shows.
 */
class MimeTypeRetriever {

    fun hasMimeType(mimeType: String?): Boolean {
        return !mimeType.isNullOrEmpty() && MimeTypeMap.getSingleton().hasMimeType(mimeType)
    }

    /** Null when the URL has no extension or the extension names no known type. */
    fun getMimeTypeFromUrl(url: String?): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url ?: return null)
        if (extension.isNullOrEmpty()) {
            return null
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }

    companion object {
        /** The icon of a file in a list: image, video, or the plain attachment for every other type. */
        @JvmStatic
        fun getExtensionIconResId(mimeType: String?): Int {
            return when {
                mimeType == null -> R.drawable.attachment
                mimeType.startsWith("image/") -> R.drawable.file_image
                mimeType.startsWith("video/") -> R.drawable.file_video
                else -> R.drawable.attachment
            }
        }

        /** The icon of a document card, where a video shows the document style video icon. */
        @JvmStatic
        fun getDocumentExtensionIconResId(mimeType: String?): Int {
            return when {
                mimeType == null -> R.drawable.attachment
                mimeType.startsWith("image/") -> R.drawable.file_image
                mimeType.startsWith("video/") -> R.drawable.document_types_video
                else -> R.drawable.attachment
            }
        }
    }
}
