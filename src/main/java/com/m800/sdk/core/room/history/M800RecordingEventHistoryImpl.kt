/*
 * Wraps a HistoryData.HistoryRecordingEventResult as an M800RecordingEventHistory, giving defaults
 * for missing fields and wrapping each file in M800IMFileHistoryImpl. writeToParcel writes the two
 * times, the recorder ID and a count-prefixed run of file records. CREATOR.createFromParcel reads
 * the same sequence into a new result, so the field order and the per-file layout must match on
 * both sides.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMFileHistory
import com.m800.sdk.core.internal.room.history.M800IMFileHistoryImpl

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

internal class M800RecordingEventHistoryImpl(private val data: HistoryData.HistoryRecordingEventResult)
    : M800RecordingEventHistory {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A missing start or end reads as the current time at the moment of the call.
     */
    override val startAt: Date
        get() {
        return data.startAt ?: Date()
    }

    override val endAt: Date
        get() {
        return data.endAt ?: Date()
    }

    override val recorderEID: String
        get() {
        return data.recorderEID ?: ""
    }

    /**
     * New wrappers are built on every read, and a null file list gives an empty list.
     */
    override val fileList: List<M800IMFileHistory>
        get() {
        return data.files?.let {
            return it.map {
                M800IMFileHistoryImpl(it)
            }
        } ?: emptyList()
    }

    /**
     * Hands out the backing result itself, so changes made through it show up in every getter and
     * in the next parcel write.
     */
    val rawHistoryRecordingEvent: HistoryData.HistoryRecordingEventResult
        get() {
        return data
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeLong(data.startAt?.time ?: 0)
            writeLong(data.endAt?.time ?: 0)
            writeString(data.recorderEID)
            // The count goes first so the reader knows how many eight-value file records follow. A
            // null list writes 0 and comes back as an empty list, not null.
            writeInt(data.files?.size ?: 0)
            data.files?.forEach {
                writeInt(it.type?.toInt() ?: 0)
                writeString(it.id)
                writeString(it.name)
                writeString(it.mimetype)
                writeLong(it.size?.toLong() ?: 0)
                writeString(it.previewurl)
                writeString(it.downloadurl)
                writeLong(it.duration?.toLong() ?: 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<M800RecordingEventHistory> {
        override fun createFromParcel(source: Parcel?): M800RecordingEventHistory {
            val data = HistoryData.HistoryRecordingEventResult()

            source?.apply {
                // 0 marks a missing date and is read back as null.
                data.startAt = readLong()?.let { if (it == 0L) null else Date(it) }
                data.endAt = readLong()?.let { if (it == 0L) null else Date(it) }
                data.recorderEID = readString()
                val fileCount: Int = readInt()
                data.files = mutableListOf<HistoryData.HistoryIMFileResult>().apply {
                    repeat(fileCount) {
                        this.add(HistoryData.HistoryIMFileResult().apply {
                            this.type = readInt()
                            this.id = readString()
                            this.name = readString()
                            this.mimetype = readString()
                            this.size = readLong()
                            this.previewurl = readString()
                            this.downloadurl = readString()
                            this.duration = readLong()
                        })
                    }
                }
            }

            return M800RecordingEventHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800RecordingEventHistory?> {
            return arrayOfNulls(size)
        }

    }
}
