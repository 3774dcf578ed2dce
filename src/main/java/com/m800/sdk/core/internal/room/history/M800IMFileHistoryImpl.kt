/*
 * Exposes a HistoryIMFileResult as M800IMFileHistory and makes it Parcelable so it can pass
 * through a Parcel. The getters read the wrapped result each time, defaulting missing numbers to
 * zero, strings to empty and isPrivate to false. writeToParcel and the CREATOR companion must
 * agree field for field. A round trip builds a new HistoryIMFileResult whose numeric, flag and
 * header fields are all non-null.
 */
package com.m800.sdk.core.internal.room.history

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMFileResult

import java.util.Date

internal class M800IMFileHistoryImpl(private val data: HistoryIMFileResult) : M800IMFileHistory {

    override val type: Int
        get() {
        return data.type ?: 0
    }

    override val id: String
        get() {
        return data.id ?: ""
    }

    override val name: String
        get() {
        return data.name ?: ""
    }

    override val mimetype: String
        get() {
        return data.mimetype ?: ""
    }

    override val size: Long
        get() {
        return data.size ?: 0L
    }

    override val previewurl: String?
        get() {
        return data.previewurl
    }

    override val previewHeaders: Map<String, String>?
        get() {
        return data.previewHeaders
    }

    override val previewExpiredDate: Date?
        get() {
        // The stored value is epoch milliseconds, so for example 1000 becomes a Date one second
        // after the epoch, while null stays null.
        return data.previewExpireMilliTs?.run { Date(this) }
    }

    override val downloadurl: String
        get() {
        return data.downloadurl ?: ""
    }

    override val downloadHeaders: Map<String, String>?
        get() {
        return data.downloadHeaders
    }

    override val downloadExpiredDate: Date?
        get() {
        return data.downloadExpireMilliTs?.run { Date(this) }
    }

    override val duration: Long?
        get() {
        return data.duration
    }

    override val isPrivate: Boolean
        get() {
        return data.isPrivate ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, because reordering or
     * adding a field on one side shifts every later read. Null numbers are written as 0, so a null
     * duration comes back as 0L. Likewise a null previewExpireMilliTs comes back as 0, which
     * previewExpiredDate then turns into Date(0) rather than null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(data.type ?: 0)
            writeString(data.id)
            writeString(data.name)
            writeString(data.mimetype)
            writeLong(data.size ?: 0)
            writeString(data.previewurl)
            writeString(data.downloadurl)
            writeLong(data.duration ?: 0)
            writeInt(if (data.isPrivate ?: false) 1 else 0)
            writeMap(data.previewHeaders)
            writeLong(data.previewExpireMilliTs ?: 0)
            writeMap(data.downloadHeaders)
            writeLong(data.downloadExpireMilliTs ?: 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<M800IMFileHistory> {

        override fun createFromParcel(source: Parcel?): M800IMFileHistory {
            val data = HistoryIMFileResult()
            source?.apply {
                data.type = readInt()
                data.id = readString()
                data.name = readString()
                data.mimetype = readString()
                data.size = readLong()
                data.previewurl = readString()
                data.downloadurl = readString()
                data.duration = readLong()
                data.isPrivate = (readInt() == 1)
                // readMap fills this fresh mutable map, so previewHeaders is non-null after
                // unparceling even if it was null when written.
                val emptyMap = mutableMapOf<String, String>()
                readMap(emptyMap, Map::class.java.classLoader)
                data.previewHeaders = emptyMap
                data.previewExpireMilliTs = readLong()
                val downloadHeaderMap = mutableMapOf<String, String>()
                readMap(downloadHeaderMap, Map::class.java.classLoader)
                data.downloadHeaders = downloadHeaderMap
                data.downloadExpireMilliTs = readLong()
            }

            return M800IMFileHistoryImpl(data)
        }

        /**
         * Required by Parcelable.Creator to build typed arrays, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<M800IMFileHistory?> {
            return arrayOfNulls(size)
        }
    }
}
