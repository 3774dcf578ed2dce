/*
 * Holds a plan and billing configuration built from a server config result and passed between
 * Android components as a Parcelable. The secondary constructor maps a ConfigData.GetConfigResult
 * field by field, turning plan and account type strings into enums through fromValue and wrapping
 * each nested setting in its own type. The Parcel constructor and writeToParcel form a pair that
 * must read and write the same fields in the same order. Nullable longs and dates travel as raw
 * longs, with 0 standing for null.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.ConfigData
import java.util.Date

data class LiveConnectConfig(
    val packagePlan: String?,
    val premium: Boolean?,
    val retainedBefore: Long? = null,
    val planType: LiveConnectPlanType?,
    val accountType: LiveConnectAccountType?,
    val enableAutoTopUp: Boolean?,
    val enableAutoPayment: Boolean?,
    val serviceSuspendTime: Date?,
    val nextBillingTime: Date?,
    val walletBalance: Int?,
    val walletThreshold: Int?,
    val walletExpiryDate: Date?,
    val status: LiveConnectConfigStatus?,
    val featureSetting: LiveConnectBillingFeatureSetting?,
    val freeFeatureSetting: LiveConnectConfigFreeFeatureSetting?,
    val callRecordingSetting: LiveConnectCallRecordingSetting?,
    val securitySetting: LiveConnectSecuritySetting?,
    val serviceCreateTime: Date?,
    val signUpInfo: LiveConnectSignUpInfo?,
    val packageVersion: String?
) : Parcelable {

    /**
     * The nested setting constructors are called even when result is null, so status,
     * featureSetting, freeFeatureSetting, callRecordingSetting, securitySetting and signUpInfo
     * always get an object here, while the scalar fields become null. fromValue only runs when the
     * type string is present.
     */
    constructor(result: ConfigData.GetConfigResult?) : this(
        packagePlan = result?.packagePlan,
        premium = result?.premium,
        retainedBefore = result?.retainedBefore,
        planType = result?.planType?.let(LiveConnectPlanType::fromValue),
        accountType = result?.accountType?.let(LiveConnectAccountType::fromValue),
        enableAutoTopUp = result?.enableAutoTopup,
        enableAutoPayment = result?.enableAutoPayment,
        serviceSuspendTime = result?.serviceSuspendTime,
        nextBillingTime = result?.nextBillingTime,
        walletBalance = result?.walletBalance,
        walletThreshold = result?.walletThreshold,
        walletExpiryDate = result?.walletExpiryDate,
        status = LiveConnectConfigStatus(result?.status),
        featureSetting = LiveConnectBillingFeatureSetting(result?.chargingFeatureSetting),
        freeFeatureSetting = LiveConnectConfigFreeFeatureSetting(result?.freeFeatureSetting),
        callRecordingSetting = LiveConnectCallRecordingSetting(result?.callRecordingSetting),
        securitySetting = LiveConnectSecuritySetting(result?.securitySetting),
        serviceCreateTime = result?.serviceCreateTime,
        signUpInfo = LiveConnectSignUpInfo(result?.signUpInfo),
        packageVersion = result?.packageVersion
    )

    /**
     * Fields are read in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field means changing both places. Booleans and Ints go through readValue so
     * that a written null comes back as null; the as? cast also yields null if the stored value
     * has another type.
     */
    constructor(parcel: Parcel) : this(
        packagePlan = parcel.readString(),
        premium = parcel.readValue(Boolean::class.java.classLoader) as? Boolean?,
        retainedBefore = parcel.readNullableLong(),
        planType = parcel.readString()?.let(LiveConnectPlanType::fromValue),
        accountType = parcel.readString()?.let(LiveConnectAccountType::fromValue),
        enableAutoTopUp = parcel.readValue(Boolean::class.java.classLoader) as? Boolean?,
        enableAutoPayment = parcel.readValue(Boolean::class.java.classLoader) as? Boolean?,
        serviceSuspendTime = parcel.readDate(),
        nextBillingTime = parcel.readDate(),
        walletBalance = parcel.readValue(Int::class.java.classLoader) as? Int?,
        walletThreshold = parcel.readValue(Int::class.java.classLoader) as? Int?,
        walletExpiryDate = parcel.readDate(),
        status = parcel.readParcelable(LiveConnectConfigStatus::class.java.classLoader),
        featureSetting = parcel.readParcelable(LiveConnectBillingFeatureSetting::class.java.classLoader),
        freeFeatureSetting = parcel.readParcelable(LiveConnectConfigFreeFeatureSetting::class.java.classLoader),
        callRecordingSetting = parcel.readParcelable(LiveConnectCallRecordingSetting::class.java.classLoader),
        securitySetting = parcel.readParcelable(LiveConnectSecuritySetting::class.java.classLoader),
        serviceCreateTime = parcel.readDate(),
        signUpInfo = parcel.readParcelable(LiveConnectSignUpInfo::class.java.classLoader),
        packageVersion = parcel.readString()
    )

    /**
     * No nested value here carries a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A retainedBefore of 0 is written the same as null, so it comes back as null. For example, 0L
     * is written and then read back as null, and a Date at epoch 0 also round-trips to null. Enums
     * are written as their value strings and are re-parsed on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(packagePlan)
        writeValue(premium)
        writeLong(retainedBefore ?: 0)
        writeString(planType?.value)
        writeString(accountType?.value)
        writeValue(enableAutoTopUp)
        writeValue(enableAutoPayment)
        writeDate(serviceSuspendTime)
        writeDate(nextBillingTime)
        writeValue(walletBalance)
        writeValue(walletThreshold)
        writeDate(walletExpiryDate)
        writeParcelable(status, flags)
        writeParcelable(featureSetting, flags)
        writeParcelable(freeFeatureSetting, flags)
        writeParcelable(callRecordingSetting, flags)
        writeParcelable(securitySetting, flags)
        writeDate(serviceCreateTime)
        writeParcelable(signUpInfo, flags)
        writeString(packageVersion)
    }

    /**
     * Android finds the Parcelable factory through this CREATOR name. The private helpers keep the
     * 0-for-null long encoding in one place for both directions.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectConfig> {
        // A stored 0 stands for null.
        private fun Parcel.readNullableLong(): Long? = readLong().let { if (it == 0L) null else it }
        /**
         * A stored 0 gives null rather than Date(0), so the epoch instant itself cannot survive a
         * round trip.
         */
        private fun Parcel.readDate(): Date? = readLong().let { if (it == 0L) null else Date(it) }
        private fun Parcel.writeDate(date: Date?) = writeLong(date?.time ?: 0L)

        override fun createFromParcel(parcel: Parcel): LiveConnectConfig {
            return LiveConnectConfig(parcel)
        }

        /**
         * Returns an array filled with nulls for the framework to populate with createFromParcel
         * results.
         */
        override fun newArray(size: Int): Array<LiveConnectConfig?> {
            return arrayOfNulls(size)
        }
    }
}
