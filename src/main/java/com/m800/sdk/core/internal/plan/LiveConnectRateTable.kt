/*
 * Holds a rate table with a currency and on-net, off-net, SMS and campaign sections, built either
 * from a network RateTableData.GetRateTableResult or from a Parcel. Each section is its own
 * Parcelable, so writeToParcel nests them and the Parcel constructor reads them back in the same
 * order.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateTable(
        val currency: String?,
        val onnet: LiveConnectRateTableOnnet?,
        val offnet: LiveConnectRateTableOffnet?,
        val sms: LiveConnectRateTableSms?,
        val campaign: LiveConnectRateTableCampaign?) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * shift every later value onto the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable<LiveConnectRateTableOnnet>(LiveConnectRateTableOnnet::class.java.classLoader),
            parcel.readParcelable<LiveConnectRateTableOffnet>(LiveConnectRateTableOffnet::class.java.classLoader),
            parcel.readParcelable<LiveConnectRateTableSms>(LiveConnectRateTableSms::class.java.classLoader),
            parcel.readParcelable<LiveConnectRateTableCampaign>(LiveConnectRateTableCampaign::class.java.classLoader))

    /**
     * Every section object is created even when data is null, so the sections then hold only null
     * fields rather than being null themselves.
     */
    constructor(data: RateTableData.GetRateTableResult?) : this(
            currency = data?.currency,
            onnet = LiveConnectRateTableOnnet(data?.onnet),
            offnet = LiveConnectRateTableOffnet(data?.offnet),
            sms = LiveConnectRateTableSms(data?.sms),
            campaign = LiveConnectRateTableCampaign(data?.campaign))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(currency)
            writeParcelable(onnet, flags)
            writeParcelable(offnet, flags)
            writeParcelable(sms, flags)
            writeParcelable(campaign, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the creator when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectRateTable> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTable {
            return LiveConnectRateTable(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateTable?> {
            return arrayOfNulls(size)
        }
    }
}
