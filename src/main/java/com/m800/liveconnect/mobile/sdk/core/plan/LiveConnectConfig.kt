/*
 * Holds an account's plan, billing, wallet and settings values, built either from a network config
 * result or from an Android Parcel. The network-result constructor maps raw plan and account
 * strings through fromValue and wraps each nested settings object. writeToParcel and the parcel
 * constructor must handle the same fields in the same order, and CREATOR connects them for
 * Android. Nullable longs and dates travel in the parcel as 0 for null, while nullable booleans
 * and ints use tagged values.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.network.data.ConfigData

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
	val serviceCreateTime: Date?
) : Parcelable {

	// Zero stands for a missing long or date value in the parcel.
	constructor(parcel: Parcel) : this(
		packagePlan = parcel.readString(),
		premium = (parcel.readValue(Boolean::class.java.classLoader) as? Boolean),
		retainedBefore = parcel.readLong().let {
			// A stored value of exactly 0 also comes back as null, since it cannot be told apart
			// from a missing one.
			if (it == 0L) null else it
		},
		planType = parcel.readString()?.let {
			// Reverses writeToParcel, which stores the enum's value string; a null string leaves
			// the field null without calling fromValue.
			LiveConnectPlanType.fromValue(it)
		},
		accountType = parcel.readString()?.let {
			LiveConnectAccountType.fromValue(it)
		},
		enableAutoTopUp = (parcel.readValue(Boolean::class.java.classLoader) as? Boolean),
		enableAutoPayment = (parcel.readValue(Boolean::class.java.classLoader) as? Boolean),
		serviceSuspendTime = parcel.readLong().takeIf { it != 0L }
			?.let {
                // The parcel holds epoch milliseconds. A Date at the epoch itself (time 0) is
                // written as 0 and comes back as null.
                Date(it)
            },
		nextBillingTime = parcel.readLong().takeIf { it != 0L }
			?.let {
                Date(it)
            },
		walletBalance = (parcel.readValue(Int::class.java.classLoader) as? Int),
		walletThreshold = (parcel.readValue(Int::class.java.classLoader) as? Int),
		walletExpiryDate = parcel.readLong().takeIf { it != 0L }?.let { Date(it) },
		status = parcel.readParcelable(LiveConnectConfigStatus::class.java.classLoader),
		featureSetting = parcel.readParcelable(LiveConnectBillingFeatureSetting::class.java.classLoader),
		freeFeatureSetting = parcel.readParcelable(LiveConnectConfigFreeFeatureSetting::class.java.classLoader),
		callRecordingSetting = parcel.readParcelable(LiveConnectCallRecordingSetting::class.java.classLoader),
		securitySetting = parcel.readParcelable(LiveConnectSecuritySetting::class.java.classLoader),
		serviceCreateTime = parcel.readLong().takeIf { it != 0L }?.let { Date(it) }
	)

	/**
	 * Constructs a [LiveConnectConfig] with the specified config data.
	 * @param data [ConfigData.GetConfigResult] containing the config data.
	 */
    constructor(data: ConfigData.GetConfigResult?) : this(
		data?.packagePlan,
		data?.premium,
		data?.retainedBefore,
		data?.planType?.let {
            // The raw strings from the network result go through the same fromValue mapping that
            // the parcel path uses.
            LiveConnectPlanType.fromValue(it)
        },
		data?.accountType?.let {
            // Status and the four settings objects below are always constructed, even when data is
            // null, so this constructor never leaves them null.
            LiveConnectAccountType.fromValue(it)
        },
		data?.enableAutoTopup,
		data?.enableAutoPayment,
		data?.serviceSuspendTime,
		data?.nextBillingTime,
		data?.walletBalance,
		data?.walletThreshold,
		data?.walletExpiryDate,
		LiveConnectConfigStatus(data?.status),
		LiveConnectBillingFeatureSetting(data?.chargingFeatureSetting),
		LiveConnectConfigFreeFeatureSetting(data?.freeFeatureSetting),
		LiveConnectCallRecordingSetting(data?.callRecordingSetting),
		LiveConnectSecuritySetting(data?.securitySetting),
		data?.serviceCreateTime
	)

    override fun describeContents(): Int {
		// Zero reports no special contents, such as file descriptors, in the parcel.
		return 0
	}

    /**
     * Field order and encoding here must match the Parcel constructor exactly; reordering or
     * adding a field on one side only corrupts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(packagePlan)
		// writeValue writes a type tag, so null survives and is read back with readValue.
		parcel.writeValue(premium)
		// Null is stored as 0 because writeLong has no null form.
		parcel.writeLong(retainedBefore ?: 0)
		parcel.writeString(planType?.value)
		parcel.writeString(accountType?.value)
		parcel.writeValue(enableAutoTopUp)
		parcel.writeValue(enableAutoPayment)
		parcel.writeLong(serviceSuspendTime?.time ?: 0)
		parcel.writeLong(nextBillingTime?.time ?: 0)
		parcel.writeValue(walletBalance)
		parcel.writeValue(walletThreshold)
		parcel.writeLong(walletExpiryDate?.time ?: 0)
		// writeParcelable records null with a marker, which readParcelable turns back into null.
		parcel.writeParcelable(status, flags)
		parcel.writeParcelable(featureSetting, flags)
		parcel.writeParcelable(freeFeatureSetting, flags)
		parcel.writeParcelable(callRecordingSetting, flags)
		parcel.writeParcelable(securitySetting, flags)
		parcel.writeLong(serviceCreateTime?.time ?: 0)
	}

    /**
     * Android looks up a static field named CREATOR, which this named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectConfig> {

        override fun createFromParcel(parcel: Parcel): LiveConnectConfig {
			return LiveConnectConfig(parcel)
		}

    override fun newArray(size: Int): Array<LiveConnectConfig?> {
			// Each slot starts as null for the framework to fill.
			return arrayOfNulls(size)
		}
	}

}
