package com.m800.sdk.core.internal.room.history

import android.os.Parcelable

import java.util.Date

/**
 * File attachment of a message; Parcelable so it can be passed between Android components.
 */
interface M800IMFileHistory: Parcelable {

    /**
     * Message file type
     */
    fun getType(): Int

    /**
     * Message file ID
     */
    fun getID(): String

    /**
     * Message file name
     */
    fun getName(): String

    /**
     * Message file MIME type
     */
    fun getMimetype(): String

    /**
     * Message file size
     */
    fun getSize(): Long

    /**
     * Preview file URL
     */
    fun getPreviewurl(): String?

    /**
     * Headers for preview file
     */
    fun getPreviewHeaders(): Map<String, String>?

    /**
     * Expired date for preview file
     */
    fun getPreviewExpiredDate(): Date?

    /**
     * File download URL
     */
    fun getDownloadurl(): String

    /**
     * Headers for download
     */
    fun getDownloadHeaders(): Map<String, String>?

    /**
     * Expiry date for file download
     */
    fun getDownloadExpiredDate(): Date?

    /**
     * File duration
     */
    fun getDuration(): Long?

    /**
     * Is private message
     */
    fun isPrivate(): Boolean
}
