/*
 * Wraps an M800RecordingEventHistory as a LiveConnectRecordingEvent, passing the dates and
 * recorder EID through and mapping the file list to LiveConnect file info. Parceling is delegated:
 * writeToParcel writes the wrapped object, and CREATOR reads it back with
 * M800RecordingEventHistoryImpl.CREATOR before wrapping it.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.room.history.M800RecordingEventHistory
import com.m800.sdk.core.room.history.M800RecordingEventHistoryImpl

import java.util.Date

internal class LiveConnectRecordingEventImpl(
        private val data: M800RecordingEventHistory
) : LiveConnectRecordingEvent {

    //
    // Parcelable
    //

    companion object CREATOR : Parcelable.Creator<LiveConnectRecordingEvent> {

        override fun createFromParcel(parcel: Parcel): LiveConnectRecordingEvent {
            return LiveConnectRecordingEventImpl(M800RecordingEventHistoryImpl.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(length: Int): Array<LiveConnectRecordingEvent?> {
            return arrayOfNulls(length)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    //
    // LiveConnectRecordingEvent implementation
    //

    override fun getEndAt(): Date {
        return data.endAt
    }

    override fun getFileList(): List<LiveConnectFileInfo> {
        // Builds a new list on every call, with one LiveConnectFileInfoImpl per wrapped entry in
        // the same order; an empty source list gives an empty result.
        return data.fileList.map {
            LiveConnectFileInfoImpl(it)
        }
    }

    override fun getRecorderEID(): String {
        return data.recorderEID
    }

    override fun getStartAt(): Date {
        return data.startAt
    }
}
