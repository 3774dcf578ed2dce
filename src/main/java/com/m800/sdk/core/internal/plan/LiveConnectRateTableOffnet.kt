/*
 * Holds the off-net rate unit and a LiveConnectRateOffnet list, converted from network
 * RateTableData or restored from a Parcel in the order writeToParcel writes them.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateTableOffnet(
        val rateUnit: String?,
        val offnetRates: List<LiveConnectRateOffnet>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(LiveConnectRateOffnet.CREATOR))

    /**
     * Each network rate is wrapped one to one; a null data or null list leaves offnetRates null.
     */
    internal constructor(data: RateTableData.RateTableOffnet?) : this(
            rateUnit = data?.rateUnit,
            offnetRates = data?.offnetRates?.map { LiveConnectRateOffnet(it) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(rateUnit)
            // writeTypedList writes a marker for a null list, which createTypedArrayList reads
            // back as null.
            writeTypedList(offnetRates)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTableOffnet> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTableOffnet {
            return LiveConnectRateTableOffnet(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateTableOffnet?> {
            return arrayOfNulls(size)
        }
    }
}
