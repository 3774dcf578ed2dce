package com.m800.sdk.core.internal.room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Conference details kept in a room's custom data.
 */
@Parcelize
data class ConfProperties(
    val confId: String?,
    val dialString: String?,
    val originRoomId: String?,
    val originRoomSubject: String?,
    val inquiryId: String?
) : Parcelable
