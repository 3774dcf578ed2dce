/*
 * Wraps one file entry of a history message so callers get non-null defaults for most fields, and
 * lets it be passed as a Parcelable. Each getter reads the wrapped result on every call and
 * substitutes 0, an empty string or false where the result holds null, while the expire timestamps
 * become Date objects. writeToParcel writes thirteen values in a fixed order, and
 * CREATOR.createFromParcel reads them back in the same order into a fresh result, so the two lists
 * must always change together.
 */
package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

internal class M800IMFileHistoryImpl(private val data: HistoryData.HistoryIMFileResult) : M800IMFileHistory {
    override val type: Int
        get() = data.type ?: 0

    override val ID: String
        get() = data.id ?: ""

    override val name: String
        get() = data.name ?: ""

    override val mimetype: String
        get() = data.mimetype ?: ""

    override val size: Long
        get() = data.size ?: 0

    override val previewurl: String?
        get() = data.previewurl

    override val downloadurl: String
        get() = data.downloadurl ?: ""

    override val duration: Long?
        get() = data.duration

    override val isPrivate: Boolean
        get() = data.isPrivate ?: false

    override val previewExpiredDate: Date?
        get() = data.previewExpireMilliTs?.let { Date(it) }

    override val previewHeaders: Map<String, String>?
        get() = data.previewHeaders

    override val downloadExpiredDate: Date?
        get() = data.downloadExpireMilliTs?.let { Date(it) }

    override val downloadHeaders: Map<String, String>?
        get() = data.downloadHeaders

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (parcel == null) return
        with(parcel) {
            writeInt(data.type ?: 0)
            writeString(data.id)
            writeString(data.name)
            writeString(data.mimetype)
            writeLong(data.size ?: 0)
            writeString(data.previewurl)
            writeString(data.downloadurl)
            // A null duration is written as 0, so after a round trip duration returns 0 instead of
            // null. The same happens to both expire timestamps, which then come back as the epoch
            // date.
            writeLong(data.duration ?: 0)
            // The boolean is stored as 1 or 0, so a null isPrivate reads back as false.
            writeInt(if (data.isPrivate == true) 1 else 0)
            writeMap(data.previewHeaders)
            writeLong(data.previewExpireMilliTs ?: 0)
            writeMap(data.downloadHeaders)
            writeLong(data.downloadExpireMilliTs ?: 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<M800IMFileHistory> {
        override fun createFromParcel(parcel: Parcel?): M800IMFileHistory {
            // If the parcel is null, an instance wrapping an empty result is still returned, and
            // every getter then gives its default.
            return M800IMFileHistoryImpl(HistoryData.HistoryIMFileResult().apply {
                if (parcel != null) {
                    type = parcel.readInt()
                    id = parcel.readString()
                    name = parcel.readString()
                    mimetype = parcel.readString()
                    size = parcel.readLong()
                    previewurl = parcel.readString()
                    downloadurl = parcel.readString()
                    duration = parcel.readLong()
                    isPrivate = parcel.readInt() == 1
                    // readMap adds entries into the map passed to it, and let returns that same
                    // map, so the headers read back as a map and never as null.
                    previewHeaders = mutableMapOf<String,String>().let {
                        parcel.readMap(it, Map::class.java.classLoader)
                        it
                    } as Map<String,String>?
                    previewExpireMilliTs = parcel.readLong()
                    downloadHeaders = mutableMapOf<String,String>().let {
                        parcel.readMap(it, Map::class.java.classLoader)
                        it
                    } as Map<String,String>?
                    downloadExpireMilliTs = parcel.readLong()
                }
            })
        }

        override fun newArray(size: Int): Array<M800IMFileHistory?> {
            return arrayOfNulls(size)
        }
    }
}
