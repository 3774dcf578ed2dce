/*
 * Carries a billing result as a Parcelable data class: plan name, premium flag, partner id and
 * three nested setting objects. It is built from a network GetBillingResult or from a Parcel, and
 * writeToParcel must keep the field order that the Parcel constructor reads.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.PlanData

data class LiveConnectBilling(
    val packagePlan: String?,
    val premium: Boolean?,
    val featureSetting: LiveConnectBillingFeatureSetting?,
    val premiumPlanQuota: LiveConnectBillingPremiumPlanQuota?,
    val maaiiConnectBillingCRMSetting: MaaiiConnectBillingCRMSetting?,
    val partnerId: String?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable<LiveConnectBillingFeatureSetting>(LiveConnectBillingFeatureSetting::class.java.classLoader),
        parcel.readParcelable<LiveConnectBillingPremiumPlanQuota>(LiveConnectBillingPremiumPlanQuota::class.java.classLoader),
        parcel.readParcelable<MaaiiConnectBillingCRMSetting>(MaaiiConnectBillingCRMSetting::class.java.classLoader),
        parcel.readString()) {
    }

    /**
     * The three nested objects are always constructed, each with a possibly null source, so
     * featureSetting, premiumPlanQuota and the CRM setting are non-null on this path even when
     * result is null.
     */
    constructor(result: PlanData.GetBillingResult?) : this(
        result?.packagePlan,
        result?.premium,
        LiveConnectBillingFeatureSetting(result?.chargingFeatureSetting),
        LiveConnectBillingPremiumPlanQuota(result?.premiumPlanQuota),
        MaaiiConnectBillingCRMSetting(result?.crmSetting),
        result?.partnerId
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packagePlan)
        // writeValue keeps a null premium distinct from false, matching the readValue cast on the
        // way back.
        parcel.writeValue(premium)
        // Nested Parcelables are written with their class name so readParcelable can find each
        // CREATOR with the given class loader.
        parcel.writeParcelable(featureSetting, flags)
        parcel.writeParcelable(premiumPlanQuota, flags)
        parcel.writeParcelable(maaiiConnectBillingCRMSetting, flags)
        parcel.writeString(partnerId)
    }

    override fun describeContents(): Int {
        return 0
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
