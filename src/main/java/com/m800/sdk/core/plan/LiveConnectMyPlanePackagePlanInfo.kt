/*
 * Snapshots an account's package plan: call and storage quotas and usage, licence and fee figures,
 * the next payment date, and nested audio and video call package details. The internal constructor
 * copies a PlanData.PackagePlanInfo. writeToParcel and the parcel constructor move all sixteen
 * fields through a Parcel in one fixed order. Nullable numbers and flags go through writeValue so
 * that null survives the round trip.
 */
package com.m800.sdk.core.plan

import com.m800.sdk.core.internal.plan.LiveConnectAudioCallPackageInfo
import com.m800.sdk.core.internal.plan.LiveConnectVideoCallPackageInfo
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.PlanData
import java.util.Date

class LiveConnectMyPlanePackagePlanInfo(
    val audioCallQuota: Int?,
    val audioCallUsage: Int?,
    val currency: String?,
    val isOrderFormPending: Boolean?,
    val licenses: Int?,
    val licensesCostPerAgent: Int?,
    val monthlyFee: Int?,
    val nextPaymentDate: Date?,
    val planType: String?,
    val storageQuota: Int?,
    val storageUsage: Int?,
    val videoCallQuota: Int?,
    val videoCallUsage: Int?,
    val billingCycle: String?,
    val audioCallPackageInfo: LiveConnectAudioCallPackageInfo?,
    val videoCallPackageInfo: LiveConnectVideoCallPackageInfo?
) : Parcelable {

    /**
     * Each read must line up with the matching write in writeToParcel. Adding, removing or
     * reordering a field on one side alone shifts every later value, and the as? casts then yield
     * null or misplaced values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Date::class.java.classLoader) as? Date,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(LiveConnectAudioCallPackageInfo::class.java.classLoader) as? LiveConnectAudioCallPackageInfo,
        parcel.readValue(LiveConnectVideoCallPackageInfo::class.java.classLoader) as? LiveConnectVideoCallPackageInfo

    )

    /**
     * When result is null every scalar field becomes null, but both package info objects are still
     * constructed from null input, so audioCallPackageInfo and videoCallPackageInfo are never null
     * on this path.
     */
    internal constructor(result: PlanData.PackagePlanInfo?) : this(
        result?.audioCallQuota,
        result?.audioCallUsage,
        result?.currency,
        result?.isOrderFormPending,
        result?.licenses,
        result?.licensesCostPerAgent,
        result?.monthlyFee,
        result?.nextPaymentDate,
        result?.planType,
        result?.storageQuota,
        result?.storageUsage,
        result?.videoCallQuota,
        result?.videoCallUsage,
        result?.billingCycle,
        LiveConnectAudioCallPackageInfo(result?.audioCallPackageInfo),
        LiveConnectVideoCallPackageInfo(result?.videoCallPackageInfo)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(audioCallQuota)
        parcel.writeValue(audioCallUsage)
        parcel.writeString(currency)
        parcel.writeValue(isOrderFormPending)
        parcel.writeValue(licenses)
        parcel.writeValue(licensesCostPerAgent)
        parcel.writeValue(monthlyFee)
        // Date is Serializable, so writeValue stores it as a serialized object, unlike
        // LiveConnectConfigStatus, which stores epoch millis.
        parcel.writeValue(nextPaymentDate)
        parcel.writeString(planType)
        parcel.writeValue(storageQuota)
        parcel.writeValue(storageUsage)
        parcel.writeValue(videoCallQuota)
        parcel.writeValue(videoCallUsage)
        parcel.writeString(billingCycle)
        // These nested objects are written with writeValue, so their types must be ones
        // Parcel.writeValue accepts, and they are read back with their own class loaders.
        parcel.writeValue(audioCallPackageInfo)
        parcel.writeValue(videoCallPackageInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectMyPlanePackagePlanInfo> {
        override fun createFromParcel(parcel: Parcel): LiveConnectMyPlanePackagePlanInfo {
            return LiveConnectMyPlanePackagePlanInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectMyPlanePackagePlanInfo?> {
            return arrayOfNulls(size)
        }
    }
}
