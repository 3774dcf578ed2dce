/*
 * Groups the data classes the network layer uses for service configuration, appearance, prechat,
 * routing and engagement payloads, and tags each one @MSonConverterData for the MSon converter.
 * Most properties are mutable and default to null, false or zero, so an instance can start empty
 * and have only the values that are present filled in. A few classes take constructor parameters
 * that all default to null, so they can be built directly with just the values to send.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

/**
 * The nested classes do not extend ServiceData; the sealed class only groups them under one name
 * and has no subclasses here.
 */
internal sealed class ServiceData {
    @MSonConverterData
    class Result {
        /**
         * The field is tagged with the name id, which differs from the property name serviceId, so
         * keep the tag if the property is renamed.
         */
        @MSonField(name = "id")
        var serviceId: String? = null
        var defaultLanguage: String? = null
        var supportedLanguages: List<String>? = null
        var appearances: Map<String, AppearanceResult>? = null
        var timezone: String? = null
        var status: StatusResult? = null
        var freeFeatureSetting: FreeFeatureSettingData? = null
        var callToActions: List<CallToActionResult>? = null

    }

    @MSonConverterData
    class FreeFeatureSettingData {
        /**
         * Every flag defaults to false, so a flag the converter never sets stays off.
         */
        var prechat: Boolean = false
        var postchat: Boolean = false
        var cookie: Boolean = false
        var directStaffRouting: Boolean = false
        var detailedDestinations: Boolean = false
    }

    @MSonConverterData
    class CallToActionResult {
        var buttonId: String? = null
        var tag: String? = null
        var function: String? = null
    }

    @MSonConverterData
    class StatusResult {
        var enabled: Boolean = false
        var suspended: Boolean = false
    }

    @MSonConverterData
    class AppearanceEnableIndex {
        var icons: Int = 0
        var chatBackgrounds: Int = 0
        var callBackgrounds: List<Int>? = null

    }

    @MSonConverterData
    class AppearanceResult {
        var masterColor: String? = null
        var enterpriseName: String? = null
        var chatBackgrounds: List<String>? = null
        var callBackgrounds: List<AppearanceBackground>? = null
        var icons: List<String>? = null
        var default: Boolean = false
        var callBackgroundSoundOff: Boolean = false
        var enableIndex: AppearanceEnableIndex? = null

    }

    @MSonConverterData
    class AppearanceBackground {
        val imageUrl:String? = null
        val videoUrl:String? = null
    }

    @MSonConverterData
    class FeatureSettingsResult {
        var prechat: Boolean = false
        /**
         * The limits are Int, inferred from their 0 initializers, so a limit that is never set
         * reads as 0.
         */
        var onDutyLimit = 0
        var staffLimit = 0
        var tagLimit = 0
        var destinationLimit = 0
        var routingRuleLimit = 0
    }

    @MSonConverterData
    class PrechatFieldResult {
        var field: String? = null
        var localizedField: String? = null
        var value: String? = null

        /**
         * The tag name mandatory differs from the Kotlin property name isMandatory.
         */
        @MSonField(name = "mandatory")
        var isMandatory: Boolean = false
        var valueDefault: String? = null
        var valueValidator: String? = null
        var displayType: String? = null
    }

    @MSonConverterData
    class SmartRoutingSettingResult {
        var percentage: Boolean = false
        var language: Int = 0
        var time: Boolean = false
        var location: String? = null
    }

    /**
     * Both parameters default to null, so QueryCreateVisitorRoomData() with no arguments is also
     * valid, and the same holds for the two single-purpose query classes below.
     */
    @MSonConverterData
    class QueryCreateVisitorRoomData(var phoneNumber: String? = null, var visitorEID: String? = null)

    @MSonConverterData
    class QueryCreateUserRoomData(var phoneNumber: String? = null)

    @MSonConverterData
    class EngagementRelationQueryData(var visitorPSTN: String? = null, var accessNumberID: String? = null)

    @MSonConverterData
    class EngagementRelationResult {
        var visitor: String? = null
        var prepareCallResponse: Map<String, Any>? = null

        /**
         * The tag uses the spelling roomID, while the property is spelled roomId.
         */
        @MSonField(name = "roomID")
        var roomId: String? = null
    }

    @MSonConverterData
    class EngagementInquiryResult {
        var inquiryID: String? = null
        var conversation: LiveConnectRoomData.ConversationData? = null
    }

    @MSonConverterData
    class ThirdPartyLoginResult {
        var url: String? = null
        var grantType: String? = null
    }
}
