/*
 * Describes a file in history as a Parcelable. Separate preview and download urls each come with
 * an optional expiry date and request header map, alongside size, type, duration and a private
 * flag.
 */
package com.m800.sdk.core.room.history

import android.os.Parcelable
import java.util.Date

interface M800IMFileHistory: Parcelable {
    val downloadExpiredDate: Date?
    val downloadHeaders: Map<String, String>?
    val downloadurl: String?
    val duration: Long?
    val ID: String?
    val mimetype: String?
    val name: String?
    val previewExpiredDate: Date?
    val previewHeaders: Map<String, String>?
    val previewurl: String?
    val size: Long
    val type: Int
    val isPrivate: Boolean
}
