/*
 * Carries the premium plan limits, the number of days of history that can be queried and the file
 * quota, as a Parcelable. Both fields are nullable and go through writeValue and readValue, which
 * store a type tag with each value so that null is kept. The Parcel constructor reads in the same
 * order as writeToParcel writes.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.network.data.PlanData

data class LiveConnectBillingPremiumPlanQuota(
   val historyMaxQueryDays: Int?,
   val fileQuota: Long?,
) : Parcelable {

   constructor(parcel: Parcel) : this(
      parcel.readValue(Int::class.java.classLoader) as? Int,
      parcel.readValue(Long::class.java.classLoader) as? Long
   )

   internal constructor(data: PlanData.PremiumPlanQuotaData?) : this(
      data?.historyMaxQueryDays,
      data?.fileQuota
   )

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeValue(historyMaxQueryDays)
      parcel.writeValue(fileQuota)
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
