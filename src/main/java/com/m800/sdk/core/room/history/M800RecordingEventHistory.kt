/*
 * Parcelable view of a recording event: its start and end times, the recorder's ID and the
 * recorded files.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMFileHistory

import android.os.Parcelable
import java.util.Date

interface M800RecordingEventHistory : Parcelable {
    val startAt: Date

    val endAt: Date

    val recorderEID: String

    val fileList: List<M800IMFileHistory>
}
