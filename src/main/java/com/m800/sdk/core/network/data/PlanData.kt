package com.m800.sdk.core.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import java.util.Date

/**
 * None of the nested classes extends PlanData, so this sealed class has no subtypes and acts only
 * as a namespace. A `when` over PlanData therefore has no branches to match.
 */
sealed class PlanData {

    /**
     * Every property has a default, so an instance built with no arguments reads as a non-premium
     * plan with no sub-settings. Callers must null-check the three nested settings before use.
     */
    @MSonConverterData
    class GetBillingResult {
        var premium: Boolean = false
        var packagePlan: String? = null
        var partnerId: String? = null
        var premiumPlanQuota: PremiumPlanQuotaData? = null
        var crmSetting: CRMSettingData? = null
        var chargingFeatureSetting: ChargingFeatureSettingData? = null
        var suggestLabelSetting: ConfigData.SuggestLabelSetting? = null
        var summarySetting: ConfigData.SummarySetting? = null
        var openaiSetting: ConfigData.OpenaiSetting? = null
        var smsInboxSetting: ConfigData.SmsInboxSetting? = null
    }

    @MSonConverterData
    class PremiumPlanQuotaData {
        /**
         * This field also exists in ChargingFeatureSettingData. The two are separate values, and
         * nothing here keeps them equal.
         */
        var historyMaxQueryDays = 0
        var fileQuota: Long = 0
    }

    @MSonConverterData
    class ChargingFeatureSettingData {
        /**
         * Every flag defaults to false and every limit to 0. An instance left at its defaults
         * therefore grants no feature and no allowance.
         */
        var imEnable: Boolean = false
        var videoCallEnable: Boolean = false
        var callOnnetEnable: Boolean = false
        var callOffnetEnable: Boolean = false
        var fileStorageLimit: Long = 0
        var staffLimit: Int = 0
        var tagLimit: Int = 0
        var advertisementLimit: Int = 0
        var destinationLimit: Int = 0
        var historyMaxQueryDays = 0
        var conferenceCallEnable: Boolean = false
        var conferenceCallQuota = 0
        var fileSharingEnable: Boolean = false
        var screenSharingEnable: Boolean = false
        var webDeviceLimit = 0
        var mobileDeviceLimit = 0
        var analyticsMaxQueryDays = 0
        var analyticsEnableDownload: Boolean = false
        var analyticsEnableRead: Boolean = false
        var callForwarding: Boolean = false
        var staffDestination: Boolean = false
        var iddDestination: Boolean = false
        var editWidgetIcon: Boolean = false
        var editAdvertisement: Boolean = false
        var staffContactListForVisitor: Boolean = false
        /**
         * This is Long while most other limits are Int, so copying it into an Int field can
         * truncate.
         */
        var onnetMinutesLimit: Long = 0
        var dynamicRouting: Boolean = false
        var languageRouting: Boolean = false
        var audioNoteEnable: Boolean = false
        var videoCallRecordingEnable: Boolean = false
        var videoConferenceEnable: Boolean = false
        var voiceCallRecordingEnable: Boolean = false
        var smsEnable: Boolean = false
        var sipTrunkDestination: Boolean = false
        var mobileVisitor: Boolean = false
        var clientCli: Boolean = false
        var serviceCli: Boolean = false
        var tollFreeVisitor: Boolean = false
        var weblinkAndQrCode: Boolean = false
        var webVisitor: Boolean = false
        var disablePoweredBy: Boolean = false
        var openaiEnable: Boolean = false
        var translationEnable: Boolean = false
    }

    @MSonConverterData
    class CRMSettingData {
        /**
         * Unlike the other settings, these flags are nullable Booleans. That keeps "not given"
         * (null) apart from an explicit false, so read them with `== true` and not as plain
         * Booleans.
         */
        var enabled: Boolean? = null
        var fqdn: String? = null
        var type: String? = null
        var autoSync: Boolean? = null
        var mode: String? = null
    }

    /**
     * Both values default to 0. Any ratio such as usage / quota must guard against a zero quota.
     */
    @MSonConverterData
    class UsageData {
        var usage: Long = 0
        var quota: Long = 0
    }

    /**
     * All three constructor parameters default to null, so a body can be built empty and filled in
     * later through the vars.
     */
    @MSonConverterData
    class GeneratorJwtFormDataBody(var service: String? = null,
                                   var subdomain: String? = null,
                                   var data: PurchaseData? = null)

    /**
     * Unlike the body that carries it, these properties are vals. A PurchaseData cannot be changed
     * after construction, so build a new instance to alter a field.
     */
    @MSonConverterData
    class PurchaseData(
            val accountType: String? = null,
            val firstName: String? = null,
            val lastName: String? = null,
            val email: String? = null,
            val subdomain: String? = null,
            val company: String? = null,
            val location: String? = null,
            val region: String? = null,
            val recurringCycle: String? = null,
            val numOfLicence: Int = 0,
            val callingCode: String? = null,
            val phone: String? = null,
            val websiteURL: String? = null,
            val serviceID: String? = null,
            val eid: String? = null,
            val message: String? = null)

    /**
     * expireAt is kept as a String, not a Date. Callers must parse it themselves before comparing
     * times.
     */
    @MSonConverterData
    class GeneratorJwtFormDataResult(var jwt: String? = null,
                                     var expireAt: String? = null)

    /**
     * Every section is nullable, and each one can be absent independently of the others.
     */
    @MSonConverterData
    class MyPlanApiResult(
            val campaignInfo: CampaignInfo? = null,
            val destinationInfo: DestinationInfo? = null,
            val directoryInfo: DirectoryInfo? = null,
            val externalContactInfo: ExternalContactInfo? = null,
            val omniChannelInfo: OmniChannelInfo? = null,
            val packagePlanInfo: PackagePlanInfo? = null,
            val staffInfo: StaffInfo? = null,
            val virtualNumberInfo: VirtualNumberInfo? = null
    )

    /**
     * All counters default to 0, so a missing quota and a real zero quota look the same.
     */
    @MSonConverterData
    class PackagePlanInfo(
            val audioCallQuota: Int = 0,
            val audioCallUsage: Int = 0,
            val audioCallPackageInfo: AudioCallPackageInfo? = null,
            val currency: String? = null,
            val isOrderFormPending: Boolean = false,
            val licenses: Int = 0,
            val licensesCostPerAgent: Int = 0,
            val monthlyFee: Int = 0,
            val nextPaymentDate: Date? = null,
            val planType: String? = null,
            val storageQuota: Int = 0,
            val storageUsage: Int = 0,
            val videoCallQuota: Int = 0,
            val videoCallUsage: Int = 0,
            val videoCallPackageInfo: VideoCallPackageInfo? = null,
            val billingCycle: String? = null
    )

    /**
     * Only this class is a data class. It alone gets value-based equals, hashCode, toString and
     * copy. The other classes here compare by identity.
     */
    @MSonConverterData
    data class VirtualNumberInfo (
            val monthlyFee: Int = 0,
            val pendingNumbers: Int = 0,
            val status: String? = null,
            val totalNumbers: Int = 0,
            val usage: Int = 0
    )

    @MSonConverterData
    class CampaignInfo (
            val monthlyFee: Int = 0,
            val status: String? = null,
            val usage: Int = 0
    )

    @MSonConverterData
    class DestinationInfo (
        val quota: Int = 0,
        val usage: Int = 0
    )

    @MSonConverterData
    class DirectoryInfo (
            val quota: Int = 0,
            val status: String? = null,
            val usage: Int = 0,
            val widgetInstalled: Boolean = false
    )

    @MSonConverterData
    class ExternalContactInfo (
            val quota: Int = 0,
            val usage: Int = 0
    )

    @MSonConverterData
    class OmniChannelInfo (
            val monthlyFee: Int = 0,
            val status: String? = null,
            val totalChannels: Int = 0,
            val usage: Int = 0
    )

    @MSonConverterData
    class StaffInfo (
            val quota: Int = 0,
            val usage: Int = 0
    )

    @MSonConverterData
    class AudioCallPackageInfo (
            val quota: Int = 0,
            val price: Int = 0
    )

    @MSonConverterData
    class VideoCallPackageInfo (
        val quota: Int = 0,
        val price: Int = 0
    )

}
