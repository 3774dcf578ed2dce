/*
 * Holds a billing result as a Parcelable: the package plan, the premium flag, the feature settings
 * and the premium quota. The internal constructor copies these from PlanData.GetBillingResult. The
 * Parcel constructor must read the four fields in the same order that writeToParcel writes them.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.network.data.PlanData

data class LiveConnectBilling(
   val packagePlan: String?,
   val premium: Boolean?,
   val featureSetting: LiveConnectBillingFeatureSetting?,
   val premiumPlanQuota: LiveConnectBillingPremiumPlanQuota?
) : Parcelable {

   constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
      parcel.readParcelable(LiveConnectBillingFeatureSetting::class.java.classLoader),
      parcel.readParcelable(LiveConnectBillingPremiumPlanQuota::class.java.classLoader)
   )

   /**
    * featureSetting and premiumPlanQuota are always non-null objects here, even when result is
    * null, because the nested constructors are called with the null data.
    */
   internal constructor(result: PlanData.GetBillingResult?) :
      this(
         result?.packagePlan,
         result?.premium,
         LiveConnectBillingFeatureSetting(result?.chargingFeatureSetting),
         LiveConnectBillingPremiumPlanQuota(result?.premiumPlanQuota)
      )

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(packagePlan)
      // writeValue is used for the nullable Boolean, so a null premium is kept and readValue
      // returns it as null.
      parcel.writeValue(premium)
      parcel.writeParcelable(featureSetting, flags)
      parcel.writeParcelable(premiumPlanQuota, flags)
   }

   companion object CREATOR : Parcelable.Creator<LiveConnectBilling> {
      override fun createFromParcel(parcel: Parcel): LiveConnectBilling {
         return LiveConnectBilling(parcel)
      }

      override fun newArray(size: Int): Array<LiveConnectBilling?> {
         return arrayOfNulls(size)
      }
   }

}
