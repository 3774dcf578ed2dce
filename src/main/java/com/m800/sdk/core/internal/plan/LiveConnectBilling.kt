/*
 * Gathers a billing result's plan name, premium flag, partner id and seven nested setting objects
 * into one Parcelable value. The secondary constructor passes each possibly-null part of
 * PlanData.GetBillingResult to the matching wrapper constructor. Five of those wrappers are
 * therefore non-null on that path even when the result itself is null, while smsInboxSetting and
 * partnerId stay null. writeToParcel and CREATOR.createFromParcel must use the same field order
 * and the same 0/1 presence flag before each nullable non-string field.
 */
package com.m800.sdk.core.internal.plan

import com.m800.sdk.core.plan.LiveConnectBillingFeatureSetting
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import com.m800.sdk.core.network.data.ConfigData
import com.m800.sdk.core.network.data.PlanData

@Keep
data class LiveConnectBilling(
    @Keep
    val packagePlan: String?,

    @Keep
    val premium: Boolean?,

    val featureSetting: LiveConnectBillingFeatureSetting?,

     val premiumPlanQuota: LiveConnectBillingPremiumPlanQuota?,

     val maaiiConnectBillingCRMSetting: MaaiiConnectBillingCRMSetting?,

     val aiSuggestLabelSetting: LiveConnectAiSuggestLabelSetting?,

     val summarySetting: LiveConnectSummarySetting?,

     val openaiSetting: LiveConnectOpenaiSetting?,

     val smsInboxSetting: ConfigData.SmsInboxSetting?,

     val partnerId: String?
) : Parcelable {
    /** @suppress */
    constructor(result: PlanData.GetBillingResult?) : this(
        packagePlan = result?.packagePlan,
        premium = result?.premium,
        featureSetting = LiveConnectBillingFeatureSetting(result?.chargingFeatureSetting),
        premiumPlanQuota = LiveConnectBillingPremiumPlanQuota(result?.premiumPlanQuota),
        maaiiConnectBillingCRMSetting = MaaiiConnectBillingCRMSetting(result?.crmSetting),
        aiSuggestLabelSetting = LiveConnectAiSuggestLabelSetting(result?.suggestLabelSetting),
        summarySetting = LiveConnectSummarySetting(result?.summarySetting),
        openaiSetting = LiveConnectOpenaiSetting(result?.openaiSetting),
        smsInboxSetting = result?.smsInboxSetting,
        partnerId = result?.partnerId
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes packagePlan, then premium, then the seven nested objects in declaration order, then
     * partnerId. Each nullable non-string field gets an int flag ahead of its data: 0 means absent
     * and 1 means present. For example, premium false writes 1 then 0, while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packagePlan)
        if (premium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (premium) 1 else 0)
        }
        // Nested objects write their fields inline through their own writeToParcel rather than
        // writeParcelable, so no class name is stored. The reader must therefore call the matching
        // creator directly.
        if (featureSetting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            featureSetting.writeToParcel(parcel, flags)
        }
        if (premiumPlanQuota == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            premiumPlanQuota.writeToParcel(parcel, flags)
        }
        if (maaiiConnectBillingCRMSetting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maaiiConnectBillingCRMSetting.writeToParcel(parcel, flags)
        }
        if (aiSuggestLabelSetting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aiSuggestLabelSetting.writeToParcel(parcel, flags)
        }
        if (summarySetting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            summarySetting.writeToParcel(parcel, flags)
        }
        if (openaiSetting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            openaiSetting.writeToParcel(parcel, flags)
        }
        if (smsInboxSetting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            smsInboxSetting.writeToParcel(parcel, flags)
        }
        // partnerId goes last without a flag because writeString and readString already carry
        // null.
        parcel.writeString(partnerId)
    }


    /**
     * The CRM setting is read through parcelableCreator, which finds that class's CREATOR, while
     * the other nested types are read through their CREATOR objects directly.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectBilling> {
        override fun createFromParcel(parcel: Parcel): LiveConnectBilling {
            // Kotlin evaluates arguments left to right, so each readInt flag is consumed just
            // before the object it guards. Reordering these arguments, or the writes in
            // writeToParcel, would shift every later read onto the wrong bytes.
            return LiveConnectBilling(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else LiveConnectBillingFeatureSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectBillingPremiumPlanQuota.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<MaaiiConnectBillingCRMSetting>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectAiSuggestLabelSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectSummarySetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveConnectOpenaiSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ConfigData.SmsInboxSetting.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveConnectBilling?> {
            return arrayOfNulls(size)
        }
    }
}
