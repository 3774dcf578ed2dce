/*
 * Common fields of every history entry kind, which the call and IM histories extend; type tells
 * which kind an entry is.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcelable
import java.util.Date

interface LiveConnectHistory : Parcelable {
    val createdTime: Date
    val id: String
    val messageSeq: Long
    val roomId: String
    val type: LiveConnectHistoryType
}
