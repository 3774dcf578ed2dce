package com.m800.sdk.core.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date

/**
 * Holds the payload types for the config response; none of them extends ConfigData, which only
 * groups them.
 */
sealed class ConfigData {
    @MSonConverterData
    class GetConfigResult {
        var premium: Boolean = false
        var packageVersion: String? = null
        var packagePlan: String? = null
        /**
         * The JSON key is "createdAt"; renaming the Kotlin property does not change the mapping.
         */
        @MSonField(name = "createdAt")
        var serviceCreateTime: Date? = null
        var serviceSuspendTime: Date? = null
        var nextBillingTime: Date? = null
        /**
         * Nullable, so null means no value was given, not zero.
         */
        var retainedBefore: Long? = null
        @MSonField(name = "signupInfo")
        var signUpInfo: SignUpInfo? = null
        var freeFeatureSetting: FreeFeatureSetting? = null
        var callRecordingSetting: CallRecordingSetting? = null
        var chargingFeatureSetting: PlanData.ChargingFeatureSettingData? = null
        var securitySetting: SecuritySetting? = null
        var planType: String? = null
        var enableAutoTopup: Boolean? = null
        var enableAutoPayment: Boolean? = null
        var status: Status? = null
        /**
         * walletBalance and walletThreshold are nullable, so null means no value and must not be
         * read as zero.
         */
        var walletBalance: Int? = null
        var walletExpiryDate: Date? = null
        var walletThreshold: Int? = null
        var accountType: String? = null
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
         * Every flag defaults to false, so a missing flag reads as disabled.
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
        /**
         * Non-null with a default of 0, unlike the nullable twin in SecuritySetting, so a missing
         * value reads as 0 here.
         */
        var passwordReuseLimit: Int = 0
    }

    @MSonConverterData
    class SecuritySetting {
        /**
         * Every field is nullable, so null means the value was not set and is not the same as
         * false or 0.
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
        /**
         * Maps the JSON key "ownerEid" onto ownerEId, so renaming the property leaves the wire
         * name unchanged.
         */
        @MSonField(name = "ownerEid")
        var ownerEId: String? = null
        var isPaid: Boolean = false
        var packageVersion: String? = null
        /**
         * A value of -1 means the count was never set; zero is a real value, so callers must tell
         * the two apart.
         */
        var remainingFreeTrialVerifyDays: Int = -1
        var remainingFreeTrialDays: Int = -1
        var remainingDeletedDays: Int = -1
    }
}
