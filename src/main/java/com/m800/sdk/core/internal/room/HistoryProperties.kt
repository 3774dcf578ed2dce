package com.m800.sdk.core.internal.room

import android.os.Parcelable
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.room.history.M800SystemHistory
import kotlinx.parcelize.Parcelize

/**
 * The last messages of a room and the members' read cursors that came with it.
 */
@Parcelize
data class HistoryProperties(
    val lastMessage: M800History?,
    val lastCallMessage: M800CallHistory?,
    val lastConfMessage: M800SystemHistory?,
    val cursor: List<RoomData.CursorResult>?
) : Parcelable
