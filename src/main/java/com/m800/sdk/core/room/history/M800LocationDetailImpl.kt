/*
 * Exposes a HistoryCallLocationDetailResult as an M800LocationDetail and returns an empty string
 * for any missing field. It crosses a Parcel as four strings, written and read in the same order.
 */
package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.service.data.HistoryData

internal class M800LocationDetailImpl(private val data: HistoryData.HistoryCallLocationDetailResult)
    : M800LocationDetail {
    override fun describeContents(): Int {
        return 0
    }

    override val regionCode: String
        get() {
        return data.regionCode ?: ""
    }

    override val province: String
        get() {
        return data.province ?: ""
    }

    override val city: String
        get() {
        return data.city ?: ""
    }

    override val subDivision: String
        get() {
        return data.subDivision ?: ""
    }

    /**
     * Nulls are written as they are, so after a round trip the backing result still holds null,
     * not the empty string the getters return.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(data.regionCode)
            writeString(data.province)
            writeString(data.city)
            writeString(data.subDivision)
        }
    }

    companion object CREATOR : Parcelable.Creator<M800LocationDetailImpl> {
        /**
         * Unlike the other creators in this package, this one takes a non-null Parcel and reads it
         * directly.
         */
        override fun createFromParcel(source: Parcel): M800LocationDetailImpl {
            val data = HistoryData.HistoryCallLocationDetailResult()

            data.regionCode = source.readString()
            data.province = source.readString()
            data.city = source.readString()
            data.subDivision = source.readString()

            return M800LocationDetailImpl(data)
        }

        override fun newArray(size: Int): Array<M800LocationDetailImpl?> {
            return arrayOfNulls(size)
        }

    }
}
