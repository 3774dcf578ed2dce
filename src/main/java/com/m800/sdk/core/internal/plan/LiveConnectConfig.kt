/*
 * Holds one account's plan, billing, wallet and feature configuration, built from a network config
 * result and passed between Android components as a Parcelable. The secondary constructor maps the
 * raw result field by field, turning plan and account type values into enums and wrapping each
 * nested setting in its own type. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order. Most nullable fields are written as an int flag (1 present, 0
 * null) followed by the value, while strings and dates are written directly. A new field must go
 * in the same position in both methods.
 */
package com.m800.sdk.core.internal.plan

import com.m800.sdk.core.plan.LiveConnectBillingFeatureSetting
import com.m800.sdk.core.plan.LiveConnectPlanType
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.ConfigData
import java.util.Date

public data class LiveConnectConfig(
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
    val packageVersion: String?,
    val translationSetting: LiveConnectTranslationSetting?,
    val aiSuggestLabelSetting: LiveConnectAiSuggestLabelSetting?,
    val summarySetting: LiveConnectSummarySetting?,
    val openaiSetting: LiveConnectOpenaiSetting?,
    val smsInboxSetting: ConfigData.SmsInboxSetting?
) : Parcelable {

    /**
     * A null result still gives an instance. Scalar fields such as packagePlan, walletBalance and
     * the dates become null, but every nested setting is built by calling its wrapper constructor
     * with a possibly null argument, so fields such as status and securitySetting are objects here
     * rather than null. planType and accountType stay null when the raw value is null, because
     * fromValue is only called inside let.
     */
    constructor(result: ConfigData.GetConfigResult?) : this(
        result?.packagePlan,
        result?.premium,
        result?.retainedBefore,
        result?.planType?.let { LiveConnectPlanType.fromValue(it) },
        result?.accountType?.let { LiveConnectAccountType.fromValue(it) },
        result?.enableAutoTopup,
        result?.enableAutoPayment,
        result?.serviceSuspendTime,
        result?.nextBillingTime,
        result?.walletBalance,
        result?.walletThreshold,
        result?.walletExpiryDate,
        LiveConnectConfigStatus(result?.status),
        LiveConnectBillingFeatureSetting(result?.chargingFeatureSetting),
        LiveConnectConfigFreeFeatureSetting(result?.freeFeatureSetting),
        LiveConnectCallRecordingSetting(result?.callRecordingSetting),
        LiveConnectSecuritySetting(result?.securitySetting),
        result?.serviceCreateTime,
        LiveConnectSignUpInfo(result?.signUpInfo),
        result?.packageVersion,
        LiveConnectTranslationSetting(result?.translationSetting),
        LiveConnectAiSuggestLabelSetting(result?.suggestLabelSetting),
        LiveConnectSummarySetting(result?.summarySetting),
        LiveConnectOpenaiSetting(result?.openaiSetting),
        result?.smsInboxSetting
    )

    /**
     * Field order here is the wire format read back by createFromParcel, so reordering, adding or
     * removing a write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packagePlan)
        // A nullable Boolean takes one or two ints: true writes 1 then 1, false writes 1 then 0,
        // and null writes a single 0, which the reader takes as absent without reading a second
        // int.
        premium?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (premium) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }


        // The presence flag is written with writeInt but the value with writeLong, so the reader
        // must use readInt then readLong in that order.
        retainedBefore?.let {
            parcel.writeInt(1)
            parcel.writeLong(retainedBefore)
        } ?: run {
            parcel.writeInt(0)
        }

        // Enums are stored by constant name and rebuilt with valueOf, so the reading side needs a
        // constant with the same name. An unknown name makes valueOf throw.
        planType?.let {
            parcel.writeInt(1)
            parcel.writeString(planType.name)
        } ?: run {
            parcel.writeInt(0)
        }

        accountType?.let {
            parcel.writeInt(1)
            parcel.writeString(accountType.name)
        } ?: run {
            parcel.writeInt(0)
        }

        // The lambda parameter shadows the property with its smart-cast non-null value, so the if
        // reads a plain Boolean.
        enableAutoTopUp?.let { enableAutoTopUp ->
            parcel.writeInt(1)
            parcel.writeInt(if (enableAutoTopUp) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        enableAutoPayment?.let { enableAutoPayment ->
            parcel.writeInt(1)
            parcel.writeInt(if (enableAutoPayment) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        // Dates go through writeSerializable, which records null itself, so these fields have no
        // presence flag.
        parcel.writeSerializable(serviceSuspendTime)
        parcel.writeSerializable(nextBillingTime)

        // walletBalance is null, 0 or any Int. Null is told apart from 0 by the flag: 0 writes 1
        // then 0, while null writes only 0.
        walletBalance?.let {
            parcel.writeInt(1)
            parcel.writeInt(walletBalance)
        } ?: run {
            parcel.writeInt(0)
        }

        walletThreshold?.let {
            parcel.writeInt(1)
            parcel.writeInt(walletThreshold)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeSerializable(walletExpiryDate)

        // Each nested setting writes itself after the flag, and the reader must call that same
        // type's CREATOR at the matching position.
        status?.let {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        featureSetting?.let {
            parcel.writeInt(1)
            featureSetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        freeFeatureSetting?.let {
            parcel.writeInt(1)
            freeFeatureSetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        callRecordingSetting?.let {
            parcel.writeInt(1)
            callRecordingSetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        securitySetting?.let {
            parcel.writeInt(1)
            securitySetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // serviceCreateTime sits between securitySetting and signUpInfo, and createFromParcel
        // reads it at that same spot.
        parcel.writeSerializable(serviceCreateTime)

        signUpInfo?.let {
            parcel.writeInt(1)
            signUpInfo.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // writeString records null itself, so packageVersion, like packagePlan, has no separate
        // flag.
        parcel.writeString(packageVersion)

        translationSetting?.let {
            parcel.writeInt(1)
            translationSetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        aiSuggestLabelSetting?.let {
            parcel.writeInt(1)
            aiSuggestLabelSetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        summarySetting?.let {
            parcel.writeInt(1)
            summarySetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        openaiSetting?.let {
            parcel.writeInt(1)
            openaiSetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // smsInboxSetting is kept as the network data type and delegates to that type's own
        // writeToParcel.
        smsInboxSetting?.let {
            parcel.writeInt(1)
            smsInboxSetting.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 means the written content carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectConfig> {
        /**
         * Kotlin evaluates constructor arguments left to right, so these reads run in the order
         * written above. Each conditional reads its flag first and reads the value only when the
         * flag is not 0. For example, a null premium leaves a 0 that is read as the flag, and the
         * next readInt belongs to retainedBefore's flag.
         */
        override fun createFromParcel(parcel: Parcel): LiveConnectConfig {
            return LiveConnectConfig(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else LiveConnectPlanType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else LiveConnectAccountType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else LiveConnectConfigStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectBillingFeatureSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectConfigFreeFeatureSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectCallRecordingSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectSecuritySetting.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else LiveConnectSignUpInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LiveConnectTranslationSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectAiSuggestLabelSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectSummarySetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectOpenaiSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ConfigData.SmsInboxSetting.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Gives the Parcelable framework a typed array of the requested size, with every slot
         * null.
         */
        override fun newArray(size: Int): Array<LiveConnectConfig?> {
            return arrayOfNulls(size)
        }
    }
}
