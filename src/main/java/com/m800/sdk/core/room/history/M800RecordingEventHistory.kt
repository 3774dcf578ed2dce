package com.m800.sdk.core.room.history

import android.os.Parcelable
import java.util.Date

/**
 * A recording event with its time span, recorder and files, exposed as Parcelable.
 */
interface M800RecordingEventHistory : Parcelable {
    fun getStartAt(): Date

    fun getEndAt(): Date

    fun getRecorderEID(): String

    fun getFileList(): List<M800IMFileHistory>
}
