/*
 * Defines the data shapes for service-related network payloads as classes nested in one sealed
 * parent, which none of them extends. The parent therefore acts only as a namespace. Seventeen of
 * the nineteen classes carry @MSonConverterData, and every property has a default, so each class
 * can be built with no arguments. Where a payload key differs from the property name, @MSonField
 * gives the key. Several classes are composed of others: Result holds StatusResult, a string-keyed
 * map of AppearanceResult, FreeFeatureSettingData and a list of CallToActionResult, and
 * VisitorWidgetInfoResult reuses the same appearance map type.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

import java.util.Date

sealed class ServiceData {

    /**
     * Top-level service record; every reference-typed property is nullable and starts null, so
     * readers must handle each being absent.
     */
    @MSonConverterData
    internal class Result{
        @MSonField(name = "id")
        var serviceId: String? = null
        var defaultLanguage: String? = null
        var supportedLanguages: List<String>? = null
        var timezone: String? = null
        var status: StatusResult? = null
        var appearances: Map<String,AppearanceResult>? = null
        var freeFeatureSetting: FreeFeatureSettingData? = null
        var callToActions:List<CallToActionResult>? = null

    }


    @MSonConverterData
    class FreeFeatureSettingData {
        /**
         * Unlike most siblings this class is public; each flag starts false and stays false unless
         * set.
         */
        var prechat: Boolean = false
        var postchat: Boolean = false
        var directStaffRouting: Boolean = false

        var cookie: Boolean = false
        var detailedDestinations: Boolean = false
    }

    @MSonConverterData
    internal class CallToActionResult{
        var tag:String? = null
        var buttonId:String? = null
        var function:String? = null
    }

    @MSonConverterData
    internal class StatusResult {
        var enabled: Boolean = false
        var suspended: Boolean = false
    }

    @MSonConverterData
    internal class AppearanceResult {
        var enterpriseName: String? = null
        var default: Boolean = false
        var masterColor: String? = null
        var icons: List<String>? = null
        var chatBackgrounds: List<String>? = null
        var callBackgrounds: List<AppearanceBackground>? = null
        var callBackgroundSoundOff:Boolean = false
        /**
         * Nested object holding Int positions for icons and chat backgrounds, and a list of Ints
         * for call backgrounds.
         */
        var enableIndex : AppearanceEnableIndex? = null
    }

    @MSonConverterData
    internal class AppearanceEnableIndex{
        var icons: Int = 0
        var chatBackgrounds: Int = 0
        var callBackgrounds: List<Int>? =null
    }

    @MSonConverterData
    internal class AppearanceBackground{
        /**
         * These are val properties initialized to null, so Kotlin code cannot assign them after
         * construction.
         */
        val videoUrl:String? = null
        val imageUrl:String? = null
    }

    @MSonConverterData
    internal class FeatureSettingsResult {
        var prechat: Boolean = false
        var tagLimit: Int = 0
        var staffLimit: Int = 0
        var onDutyLimit: Int = 0
        var destinationLimit: Int = 0
        var routingRuleLimit: Int = 0
    }


    @MSonConverterData
    class PrechatFieldResult {
        var field: String? = null
        var localizedField: String? = null
        var displayType: String? = null
        var value: String? = null
        var valueValidator: String? = null
        var valueDefault: String? = null

        /**
         * The property gets an "is" prefix while the payload key stays "mandatory".
         */
        @MSonField(name = "mandatory")
        var isMandatory: Boolean = false
    }

    @MSonConverterData
    internal class SmartRoutingSettingResult {
        var location: String? = null
        var language: Int = 0
        var percentage: Boolean = false
        var time: Boolean = false
    }

    /**
     * All four constructor parameters default to null, so a caller can name only the ones it has:
     * QueryOrCreateRoomRequest(visitorEID = x) leaves the other three null.
     */
    @MSonConverterData
    internal class QueryOrCreateRoomRequest (var staffEID:String? = null,
                                             var visitorEID:String? = null ,
                                             var phoneNumber: String? = null,
                                             var virtualNumber: String? = null)

    @MSonConverterData
    internal class EngagementRelationQueryData (var visitorPSTN: String? = null,
                                                var accessNumberID: String? = null)

    @MSonConverterData
    internal class EngagementRelationResult{
        @MSonField(name = "roomID")
        var roomId: String? = null
        var visitor: String? = null
        /**
         * Values are typed Any, so each reader must check and cast them itself.
         */
        var prepareCallResponse: Map<String, Any>? = null
    }

    @MSonConverterData
    internal class EngagementInquiryResult{
        var inquiryID: String? = null
        /**
         * Reuses the conversation shape from LiveConnectRoomData instead of defining a new one
         * here.
         */
        var conversation: LiveConnectRoomData.ConversationData? = null
    }

    @MSonConverterData
    internal class ThirdPartyLoginResult{
        var grantType: String? = null
        var url: String? = null
    }

    @MSonConverterData
    internal class TranslationSettingResult{
        var internalRoomEnable: Boolean = false
        var inquiryExternalRoomEnable: Boolean = false
        var spaceConferenceRoomEnable: Boolean = false
    }

    internal class ServiceWidgetStatusResult{
        var status: ServiceWidgetStatus? = null
    }

    internal class ServiceWidgetStatus{
        var suspendedAt: String? = null
        var terminatedAt: String? = null
        var suspended: Boolean = false
        var terminated: Boolean = false
        /**
         * Starts true, while suspended and terminated start false, so a freshly built status reads
         * as enabled; StatusResult.enabled, by contrast, starts false.
         */
        var enabled: Boolean = true
    }

    @MSonConverterData
    internal class VisitorWidgetInfoResult {
        var id: String? = null
        @MSonField(name = "createdAt")
        var createdTime: Date? = null
        @MSonField(name = "updatedAt")
        var updatedTime: Date? = null
        var appearances: Map<String,AppearanceResult>? = null
        /**
         * Starts true, whereas AppearanceResult.default starts false.
         */
        var isDefault: Boolean = true
        var widgetName: String? = null
        var orderedPostChatFormFields: List<String>? = null
        var orderedPreChatFormFields: List<String>? = null
        @MSonField(name = "prechatFormEnable")
        var preChatFormEnable: Boolean = false
        @MSonField(name = "postchatFormEnable")
        var postChatFormEnable: Boolean = false
    }
}
