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
    val type: Int

    /**
     * Message file ID
     */
    val id: String

    /**
     * Message file name
     */
    val name: String

    /**
     * Message file MIME type
     */
    val mimetype: String

    /**
     * Message file size
     */
    val size: Long

    /**
     * Preview file URL
     */
    val previewurl: String?

    /**
     * Headers for preview file
     */
    val previewHeaders: Map<String, String>?

    /**
     * Expired date for preview file
     */
    val previewExpiredDate: Date?

    /**
     * File download URL
     */
    val downloadurl: String

    /**
     * Headers for download
     */
    val downloadHeaders: Map<String, String>?

    /**
     * Expiry date for file download
     */
    val downloadExpiredDate: Date?

    /**
     * File duration
     */
    val duration: Long?

    /**
     * Is private message
     */
    val isPrivate: Boolean
}
