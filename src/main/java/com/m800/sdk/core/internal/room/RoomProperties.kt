package com.m800.sdk.core.internal.room

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Settings of a room that its members can change. readOnly and loadMessageInquiryId may be set
 * by the chat page for the room it shows.
 */
@Parcelize
data class RoomProperties(
    val subject: String?,
    val owner: String?,
    val description: String?,
    val isParticipated: Boolean?,
    val notificationPreference: String?,
    val pinnedAt: Long,
    val isPinned: Boolean,
    var readOnly: Boolean?,
    val isActive: Boolean,
    val phoneNumber: String?,
    val isHidden: Boolean
) : Parcelable {
    @IgnoredOnParcel
    var loadMessageInquiryId: String? = null
}
