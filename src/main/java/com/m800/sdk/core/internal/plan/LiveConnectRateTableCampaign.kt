/*
 * Carries campaign rate settings (an enable flag, a rate unit and a list of
 * LiveConnectRateCampaign rates) between the network data layer and Parcels, writing and reading
 * the three fields in one fixed order.
 */
package com.m800.sdk.core.internal.plan

import com.m800.sdk.core.plan.LiveConnectRateCampaign
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateTableCampaign(
        val enable: Boolean?,
        val rateUnit: String?,
        val rates: List<LiveConnectRateCampaign>?
) : Parcelable {

    /**
     * readValue with a safe cast keeps a null enable as null, and createTypedArrayList gives null
     * back for a list written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.createTypedArrayList(LiveConnectRateCampaign.CREATOR))

    /**
     * Each network rate becomes one LiveConnectRateCampaign; a null data or null rates leaves
     * rates null, and an empty list stays empty.
     */
    internal constructor(data: RateTableData.RateTableCampaign?) : this(
            enable = data?.enable,
            rateUnit = data?.rateUnit,
            rates = data?.rates?.map { LiveConnectRateCampaign(it) })


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeValue(enable)
            writeString(rateUnit)
            writeTypedList(rates)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTableCampaign> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTableCampaign {
            return LiveConnectRateTableCampaign(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateTableCampaign?> {
            return arrayOfNulls(size)
        }
    }
}
