/*
 * Parcelable view of an operation-content history entry: its ids, room, sequence number, creation
 * time and a free-form content map.
 */
package com.m800.sdk.core.room.history

import android.os.Parcelable
import com.m800.sdk.core.internal.room.history.M800HistoryType
import java.util.Date

interface M800OpContentHistory : Parcelable {

    val id: String?

    val type: M800HistoryType

    val roomId: String

    val messageSeq: Long

    val conferenceId: String?

    val createdTime: Date

    val contentMap: Map<String, Any>
}
