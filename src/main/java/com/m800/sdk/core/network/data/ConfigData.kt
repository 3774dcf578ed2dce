/*
 * Plain data holders for a configuration response that the MSon converter fills in; every class
 * carries @MSonConverterData. GetConfigResult is the root, and most of its properties hold one of
 * the nested setting classes. Where a property name differs from its source key, @MSonField gives
 * that key. SmsInboxSetting is the only class here that can also be passed through an Android
 * Parcel.
 */
package com.m800.sdk.core.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date

/**
 * ConfigData declares no members, and none of its nested classes extends it, so it serves only as
 * a namespace for them.
 */
sealed class ConfigData {
    @MSonConverterData
    class GetConfigResult {
        var premium: Boolean = false
        var packageVersion: String? = null
        var packagePlan: String? = null
        /**
         * The property name differs from the key it is read from, which is "createdAt".
         */
        @MSonField(name = "createdAt")
        var serviceCreateTime: Date? = null
        var serviceSuspendTime: Date? = null
        var nextBillingTime: Date? = null
        var retainedBefore: Long? = null
        @MSonField(name = "signupInfo")
        var signUpInfo: SignUpInfo? = null
        var freeFeatureSetting: FreeFeatureSetting? = null
        var callRecordingSetting: CallRecordingSetting? = null
        /**
         * This property's type comes from PlanData, not from this file.
         */
        var chargingFeatureSetting: PlanData.ChargingFeatureSettingData? = null
        var securitySetting: SecuritySetting? = null
        var planType: String? = null
        var enableAutoTopup: Boolean? = null
        var enableAutoPayment: Boolean? = null
        var status: Status? = null
        var walletBalance: Int? = null
        var walletExpiryDate: Date? = null
        var walletThreshold: Int? = null
        var accountType: String? = null
        var translationSetting: TranslationSetting? = null
        var suggestLabelSetting: SuggestLabelSetting? = null
        var summarySetting: SummarySetting? = null
        var openaiSetting: OpenaiSetting? = null
        var smsInboxSetting: SmsInboxSetting? = null
    }

    @MSonConverterData
    class Status {
        var enabled: Boolean? = null
        var suspended: Boolean? = null
        var suspendedAt: Date? = null
    }

    @MSonConverterData
    class FreeFeatureSetting {
        /**
         * These flags and the limit are non-null with false or 0 defaults, so an unset value
         * cannot be told apart from an explicit false or 0. SecuritySetting holds the same two
         * password-reuse fields as nullables.
         */
        var prechat: Boolean = false
        var prechatFormEnable: Boolean = false
        var postchat: Boolean = false
        var postchatFormEnable: Boolean = false
        var detailedDestinations: Boolean = false
        var saveVisitorInfoAsContact: Boolean = false
        var cookie: Boolean = false
        var directStaffRouting: Boolean = false
        var inquiryCallRecordingEnabled: Boolean = false
        var inquiryCallAutoRecording: Boolean = false
        var conferenceCallRecordingEnabled: Boolean = false
        var conferenceCallAutoRecording: Boolean = false
        var outboundCallRecordingEnabled: Boolean = false
        var outboundCallAutoRecording: Boolean = false
        var internalCallRecordingEnabled: Boolean = false
        var internalCallAutoRecording: Boolean = false
        var passwordReuseEnable: Boolean = false
        var passwordReuseLimit: Int = 0
    }

    @MSonConverterData
    class SecuritySetting {
        /**
         * Every field is nullable, so null means no value was set.
         */
        var passwordErrorEnable: Boolean? = null
        var passwordErrorLimit: Int? = null
        var passwordExpireEnable: Boolean? = null
        var passwordExpireSeconds: Int? = null
        var passwordForceMfa: Boolean? = null
        var passwordReuseEnable: Boolean? = null
        var passwordReuseLimit: Int? = null
        var staffAccessAllowList: Boolean? = null
        var visitorAccessAllowList: Boolean? = null
        var visitorAccessBlockList: Boolean? = null
        var cliAllowList: Boolean? = null
    }

    @MSonConverterData
    class CallRecordingSetting {
        var greetingFiles: List<GreetingFile>? = null
    }

    @MSonConverterData
    class GreetingFile {
        var id: String? = null
        var name: String? = null
        var enabled: Boolean = false
        var downloadUrl: String? = null
    }

    @MSonConverterData
    class SignUpInfo {
        var isOwnerEmailVerify: Boolean = false
        var ownerEmail: String? = null
        @MSonField(name = "ownerEid")
        var ownerEId: String? = null
        var isPaid: Boolean = false
        var packageVersion: String? = null
        /**
         * These counts keep -1 unless a value is set, which lets a caller tell an unset count from
         * a real 0.
         */
        var remainingFreeTrialVerifyDays: Int = -1
        var remainingFreeTrialDays: Int = -1
        var remainingDeletedDays: Int = -1
    }

    @MSonConverterData
    class TranslationSetting {
        var aiEngine: String? = null
        var inquiryExternalRoomEnable: Boolean? = null
        var internalRoomEnable: Boolean? = null
        var spaceConferenceRoomEnable: Boolean? = null
    }

    @MSonConverterData
    class SuggestLabelSetting {
        var aiEngine: String? = null
        var preferredLanguage: String? = null
        var enabled: Boolean? = null
    }

    @MSonConverterData
    class SummarySetting {
        var aiEngine: String? = null
        var chatSummaryEnable: Boolean? = null
        var callSummaryEnable: Boolean? = null
        var customFormatEnable: Boolean? = null
        var customFormatPrompt: String? = null
    }

    @MSonConverterData
    class OpenaiSetting {
        var enable: Boolean? = null
        var apiKey: String? = null
        /**
         * Which features use OpenAI, by feature name, for example "translation" to true.
         */
        var featureLinkMap: Map<String, Boolean>? = null
    }

    @MSonConverterData
    class SmsInboxSetting() : Parcelable {
        var enabled: Boolean? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null flag is written as 0; otherwise 1 followed by 1 or 0.
            val enabled = enabled
            if (enabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For example, null writes [0], true writes [1, 1] and false writes [1, 0].
                parcel.writeInt(if (enabled) 1 else 0)
            }
        }

        /**
         * Returning 0 reports that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SmsInboxSetting> {
                override fun createFromParcel(source: Parcel): SmsInboxSetting = SmsInboxSetting().apply {
                    // The presence int is read first, and the second int is read only when the
                    // first is nonzero. Any nonzero second int becomes true, so [1, 0] restores
                    // false and [0] restores null.
                    enabled = if (source.readInt() == 0) null else source.readInt() != 0
                }

                // Each slot in the new array starts as null.
                override fun newArray(size: Int): Array<SmsInboxSetting?> = arrayOfNulls(size)
            }
        }
    }
}
