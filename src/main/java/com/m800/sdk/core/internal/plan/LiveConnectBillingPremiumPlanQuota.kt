/*
 * Holds the optional history query-day limit and file quota copied from
 * PlanData.PremiumPlanQuotaData and moves them across Android Parcels. Each nullable field is
 * written as a 0/1 presence flag, followed by its value only when present, and createFromParcel
 * reads the pieces back in the same order, so the two methods must change together.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.PlanData

data class LiveConnectBillingPremiumPlanQuota(
    val historyMaxQueryDays : Int?,
    val fileQuota : Long?) : Parcelable {

    /**
     * A null source yields a quota with both fields null.
     */
    constructor(data : PlanData.PremiumPlanQuotaData?) : this(data?.historyMaxQueryDays, data?.fileQuota)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null limit with a quota of 500 writes 0, then 1, then 500 as a long.
        if (historyMaxQueryDays == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(historyMaxQueryDays)
        }
        if (fileQuota == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(fileQuota)
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectBillingPremiumPlanQuota> {
        override fun createFromParcel(parcel: Parcel): LiveConnectBillingPremiumPlanQuota {
            return LiveConnectBillingPremiumPlanQuota(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LiveConnectBillingPremiumPlanQuota?> {
            return arrayOfNulls(size)
        }
    }


}
