/*
 * Holds the SMS rate unit and a list of SMS rates, converted from network
 * RateTableData.RateTableSms or restored from a Parcel written by writeToParcel.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.RateTableData

/**
 * Rate table of SMS
 *
 * @param rateUnit The unit of SMS rate
 * @param smsRates The SMS rate list
 */

data class LiveConnectRateTableSms(val rateUnit: String?,
                                   val smsRates: List<LiveConnectRateSms>?) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(LiveConnectRateSms.CREATOR)
    )

    /**
     * If data or its smsRates is null the list is null; otherwise each network entry maps to one
     * LiveConnectRateSms, keeping the same order.
     */
    constructor(data: RateTableData.RateTableSms?) : this(
            data?.rateUnit,
            data?.smsRates?.map { LiveConnectRateSms(it) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(rateUnit)
        // Written after the unit string, which matches the read order of the Parcel constructor.
        writeTypedList(smsRates)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTableSms> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTableSms = LiveConnectRateTableSms(parcel)
        override fun newArray(size: Int): Array<LiveConnectRateTableSms?> = arrayOfNulls(size)
    }
}
