/*
 * Wraps the premium plan's history query limit in days and its file quota as a Parcelable with
 * nullable fields, built from network data or a Parcel.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.PlanData

data class LiveConnectBillingPremiumPlanQuota(val historyMaxQueryDays: Int?,
                                              val fileQuota: Long?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Long::class.java.classLoader) as? Long) {
    }

    /**
     * A null data source yields both fields null instead of failing.
     */
    constructor(data: PlanData.PremiumPlanQuotaData?) : this(data?.historyMaxQueryDays, data?.fileQuota)

    /**
     * Int then Long via writeValue; the Parcel constructor reads them back in this order and casts
     * with as?, so a value of the wrong type becomes null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(historyMaxQueryDays)
        parcel.writeValue(fileQuota)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectBillingPremiumPlanQuota> {
        override fun createFromParcel(parcel: Parcel): LiveConnectBillingPremiumPlanQuota {
            return LiveConnectBillingPremiumPlanQuota(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectBillingPremiumPlanQuota?> {
            return arrayOfNulls(size)
        }
    }
}
