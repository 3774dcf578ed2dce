/*
 * Holds an SMS rate unit and a list of SMS rates, built from network rate-table data or rebuilt
 * from a Parcel so it can pass between Android components.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateTableSms(val rateUnit:String?,
                                   val smsRates:List<LiveConnectRateSms>?): Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: the unit string first, then the
     * typed rate list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(LiveConnectRateSms))

    /**
     * A null source gives null for both fields, not an empty list.
     */
    constructor(data: RateTableData.RateTableSms?) :
            this(data?.rateUnit,
                    data?.smsRates?.map { LiveConnectRateSms(it)})

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rateUnit)
        parcel.writeTypedList(smsRates)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTableSms> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTableSms {
            return LiveConnectRateTableSms(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateTableSms?> {
            return arrayOfNulls(size)
        }
    }
}
