/*
 * Defines the fields shared by every history record. These records are Parcelable, so they can be
 * passed through Android parcels.
 */
package com.m800.sdk.core.room.history

import android.os.Parcelable
import java.util.Date

interface M800History: Parcelable {
    val createdTime: Date
    val id: String
    val inquiryId: String
    val messageSeq: Long
    val roomId: String
    val type: M800HistoryType
}
