package com.m800.sdk.core.internal.room

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The inquiry a room's custom data names.
 */
@Parcelize
data class InquiryProperties(
    val inquiryId: String?,
    val inquiryCreateTime: Date?
) : Parcelable
