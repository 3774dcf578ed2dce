/*
 * Resolves a Uri to a file path step by step. A file Uri gives its path directly, and any scheme
 * other than content gives null. A media or downloads document is mapped to a row of a MediaStore
 * or downloads table, and any other content Uri is queried as it stands. Every lookup ends in
 * queryDataColumn, which reads the DATA column of the first row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Finds the file path behind a content or file Uri, such as an image picked from the gallery.
 */
object URIPathHelper {

    /**
     * The path, or null when the provider does not expose one.
     */
    fun getPath(context: Context, uri: Uri): String? {
        // Schemes compare without regard to case, so "FILE" counts too. A null scheme fails both
        // checks and returns null at the next step.
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        if (!"content".equals(uri.scheme, ignoreCase = true)) {
            return null
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val documentId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                // "image:42" names row 42 of the image, video or audio table.
                "com.android.providers.media.documents" -> {
                    // "image:42" splits into type "image" and id "42". Without a colon the id is
                    // null, and the lookup below returns null.
                    val (type, id) = documentId.split(":").let { it[0] to it.getOrNull(1) }
                    val contentUri = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    return queryDataColumn(context, contentUri, "${MediaStore.MediaColumns._ID}=?", arrayOf(id ?: return null))
                }
                "com.android.providers.downloads.documents" -> {
                    // An id that is not a plain number returns null instead of building a row Uri.
                    val id = documentId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                    return queryDataColumn(context, contentUri, null, null)
                }
            }
        }
        // Also reached by a document Uri of any other authority, which is queried as it stands.
        return queryDataColumn(context, uri, null, null)
    }

    @Suppress("DEPRECATION")
    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? =
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: IllegalArgumentException) {
            // The provider has no data column.
            null
        }
}
