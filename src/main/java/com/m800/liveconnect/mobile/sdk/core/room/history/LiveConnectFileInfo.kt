/*
 * Parcelable read-only metadata for one attached file; duration is nullable while size is not, and
 * type is a raw integer code.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcelable

interface LiveConnectFileInfo : Parcelable {
    val ID: String
    val downloadurl: String
    val duration: Long?
    val mimetype: String
    val name: String
    val previewurl: String
    val size: Long
    val type: Int
    val isPrivate: Boolean
}
