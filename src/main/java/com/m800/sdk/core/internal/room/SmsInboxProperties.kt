package com.m800.sdk.core.internal.room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The numbers and visitor of an SMS inbox room, kept in its custom data.
 */
@Parcelize
data class SmsInboxProperties(
    val virtualNumber: String?,
    val phoneNumber: String?,
    val visitorEID: String?
) : Parcelable
