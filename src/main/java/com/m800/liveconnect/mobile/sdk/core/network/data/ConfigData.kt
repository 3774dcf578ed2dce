/*
 * Describes a service configuration result as plain mutable holders nested in a container that
 * cannot be instantiated. GetConfigResult is the root and refers to Status, CallRecordingSetting
 * (with its GreetingFile list), FreeFeatureSetting, SecuritySetting and a charging setting type
 * from PlanData. Every class has a no-argument constructor and only var properties with initial
 * values, so an instance starts empty and is filled field by field.
 */
package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import java.util.Date

/**
 * The private constructor means no ConfigData instance or outside subclass can be made. Only the
 * nested classes are used, and they are not inner, so each is created on its own.
 */
abstract class ConfigData private constructor() {

    @MSonConverterData
    class GetConfigResult {
        /**
         * The annotation sets the name to createdAt, so this property is paired with that key
         * rather than with its own name.
         */
        @MSonField(name = "createdAt")
        var serviceCreateTime: Date? = null

        /**
         * Each nullable property stays null until set, so null marks a value that was never given,
         * distinct from false or zero.
         */
        var status: Status? = null

        var accountType: String? = null
        var callRecordingSetting: CallRecordingSetting? = null
        var chargingFeatureSetting: PlanData.ChargingFeatureSettingData? = null
        var enableAutoPayment: Boolean? = null
        var enableAutoTopup: Boolean? = null
        var freeFeatureSetting: FreeFeatureSetting? = null
        var nextBillingTime: Date? = null
        var packagePlan: String? = null
        var planType: String? = null
        var premium: Boolean = false
        var retainedBefore: Long? = null
        var securitySetting: SecuritySetting? = null
        var serviceSuspendTime: Date? = null
        var walletBalance: Int? = null
        var walletExpiryDate: Date? = null
        var walletThreshold: Int? = null
    }

    @MSonConverterData
    class Status {
        var enabled: Boolean? = null
        var suspended: Boolean? = null
    }

    @MSonConverterData
    class FreeFeatureSetting {
        /**
         * All flags here default to false and the limit to 0, so an unset value looks the same as
         * an explicit false or 0.
         */
        var conferenceCallAutoRecording: Boolean = false
        var conferenceCallRecordingEnabled: Boolean = false
        var cookie: Boolean = false
        var detailedDestinations: Boolean = false
        var directStaffRouting: Boolean = false
        var inquiryCallAutoRecording: Boolean = false
        var inquiryCallRecordingEnabled: Boolean = false
        var internalCallAutoRecording: Boolean = false
        var internalCallRecordingEnabled: Boolean = false
        var outboundCallAutoRecording: Boolean = false
        var outboundCallRecordingEnabled: Boolean = false
        var passwordReuseEnable: Boolean = false
        var passwordReuseLimit: Int = 0
        var postchat: Boolean = false
        var postchatFormEnable: Boolean = false
        var prechat: Boolean = false
        var prechatFormEnable: Boolean = false
        var saveVisitorInfoAsContact: Boolean = false
    }

    @MSonConverterData
    class SecuritySetting {
        var cliAllowList: Boolean? = null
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
    }

    @MSonConverterData
    class CallRecordingSetting {
        var greetingFiles: List<GreetingFile>? = null
    }

    @MSonConverterData
    class GreetingFile {
        var downloadUrl: String? = null
        var enabled: Boolean = false
        var id: String? = null
        var name: String? = null
    }
}
