/*
 * Gathers a rate table's currency and its onnet, offnet, SMS and campaign sections into one
 * Parcelable value. The network result is converted section by section through each section's own
 * internal constructor, and the Parcel path writes and reads the sections as nested Parcelables in
 * one fixed order.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.RateTableData

data class LiveConnectRateTable(
    val currency: String?,
    val onnet: LiveConnectRateTableOnnet?,
    val offnet: LiveConnectRateTableOffnet?,
    val sms: LiveConnectRateTableSms?,
    val campaign: LiveConnectRateTableCampaign?
): Parcelable {

    /**
     * Each section is constructed even when result or that section is null, so values built here
     * hold non-null section objects whose fields may be null.
     */
    internal constructor(result: RateTableData.GetRateTableResult?) : this(
        result?.currency,
        LiveConnectRateTableOnnet(result?.onnet),
        LiveConnectRateTableOffnet(result?.offnet),
        LiveConnectRateTableSms(result?.sms),
        LiveConnectRateTableCampaign(result?.campaign)
    )

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(LiveConnectRateTableOnnet::class.java.classLoader),
        parcel.readParcelable(LiveConnectRateTableOffnet::class.java.classLoader),
        parcel.readParcelable(LiveConnectRateTableSms::class.java.classLoader),
        parcel.readParcelable(LiveConnectRateTableCampaign::class.java.classLoader)
    )

    /**
     * The order here must match the Parcel constructor; nested sections receive flags unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeParcelable(onnet, flags)
        parcel.writeParcelable(offnet, flags)
        parcel.writeParcelable(sms, flags)
        parcel.writeParcelable(campaign, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTable> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTable {
            return LiveConnectRateTable(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateTable?> {
            return arrayOfNulls(size)
        }
    }
}
