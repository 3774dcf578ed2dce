/*
 * Parcelable record of a recording's start and end dates, its recorder EID and its list of file
 * info objects.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcelable

import java.util.Date

interface LiveConnectRecordingEvent : Parcelable {

    fun getEndAt(): Date

    fun getFileList(): List<LiveConnectFileInfo>

    fun getRecorderEID(): String

    fun getStartAt(): Date
}
