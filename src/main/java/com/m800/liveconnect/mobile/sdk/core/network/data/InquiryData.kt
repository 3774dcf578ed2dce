package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.call.internal.service.CallEntryData
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

/**
 * Groups the request and response models of the inquiry endpoints. The class is sealed and has no
 * members of its own; each nested class is a separate model handled by the MSon converter.
 */
sealed class InquiryData {

    /**
     * A model object class holds value for create inquiry request data.
     */
    @MSonConverterData
    class CreateInquiryRequest(
        @MSonField(name = "fromSIP")
        var fromSip: String? = null,
        @MSonField(name = "noSIP")
        val noSip: Boolean = true,
        @MSonField(name = "tagID")
        var tagId: String? = null,
        @MSonField(name = "staff")
        // staff entry id
        var staffEId: String? = null,
        var channel: String? = null,
        var destType: List<String>? = null,
        var language: String? = null,
        var location: String? = null,
        var prechat: MutableList<CreateInquiryPrechatData>? = null,
        var deviceFeatures: DeviceFeatures = DeviceFeatures()
    ) {
        /**
         * Declared in the body, not the constructor, so callers cannot set it and every
         * create-inquiry request carries the same fixed value.
         */
        val clientVersion: String = "1.1"
    }

    /**
     * A model object class holds value for create inquiry data result.
     */
    @MSonConverterData
    class CreateInquiryDataResult {
        var destType: String? = null
        /**
         * The wire name "inquiryID" differs in case from the property, so this mapping is needed;
         * the other fields here are read under their own names.
         */
        @MSonField(name = "inquiryID")
        var inquiryId: String? = null
        var numbers: List<String>? = null
        var ongoing: String? = null
        var targets: List<String>? = null
    }

    /**
     * A model object class holds value for create inquiry result data.
     */
    @MSonConverterData
    class CreateInquiryResult {
        /**
         * Holds only the conversation; any other fields in the response are not modeled here.
         */
        var conversation: LiveConnectRoomData.ConversationData? = null
    }

    /**
     * A model object class holds value for participant data.
     */
    @MSonConverterData
    class ParticipantResult {
        /**
         * Both flags default to false, so a participant whose response omits them reads as camera
         * closed and microphone unmuted.
         */
        var cameraOpen = false
        /**
         * Maps the wire name "eid" onto the mixed-case property name.
         */
        @MSonField(name = "eid")
        var eId: String? = null
        var joinStatus: String? = null
        var joined: Date? = null
        var microphoneMute = false
        var roomRole: String? = null
    }

    /**
     * A model object class holds value for create inquiry room result data.
     */
    @MSonConverterData
    class CreateInquiryRoomResult {
        var active = false
        var backgroundImage: String? = null
        var created: Date? = null
        var icon: String? = null
        var id: String? = null
        var participants: List<ParticipantResult>? = null
        var subject: String? = null
        /**
         * Stays 0 when the response has no type, so 0 cannot be told apart from a missing value.
         */
        var type: Int = 0
    }

    /**
     * A model object class holds value for prechat data.
     */
    @MSonConverterData
    class CreateInquiryPrechatData(
        data: ServiceData.PrechatFieldResult?
    ) {
        var field: String? = null
        var localizedField: String? = null
        var value: String? = null
        var displayType: String? = null

        /**
         * Copies the prechat field values one by one. With a null source all four properties stay
         * null, so the object can still be built empty.
         */
        init {
            data?.let {
                field = it.field
                localizedField = it.localizedField
                value = it.value
                displayType = it.displayType
            }
        }
    }

    /**
     * A model object class holds value for get inquiry room result data.
     */
    @MSonConverterData
    class GetInquiryRoomResult {
        var id: String? = null
    }

    /**
     * A model object class holds value for get inquiry visitor result data.
     */
    @MSonConverterData
    class GetInquiryVisitorResult {
        var contact: ContactData.GetContactDataResult? = null
        /**
         * These booleans default to false, so a missing field reads as false rather than unknown.
         */
        var contactExists: Boolean = false
        var detailProfile: VisitorProfileData.VisitorDetailProfile? = null
        var deviceFeatures: DeviceFeatures? = null
        /**
         * Several fields here have explicit wire names because their case differs from the
         * property names, such as "eid", "fromPSTN", "fromSIP", "fromWeblink" and
         * "weblinkSourceType".
         */
        @MSonField(name = "eid")
        var eId: String? = null
        @MSonField(name = "fromPSTN")
        var fromPstn: String? = null
        @MSonField(name = "fromSIP")
        var fromSip: String? = null
        @MSonField(name = "fromWeblink")
        var fromWebLink: Boolean = false
        var identityDeviceProfile: VisitorProfileData.VisitorIdentityDeviceProfile? = null
        var identityProfile: GetInquiryVisitorProfileResult? = null
        var ip: String? = null
        var isContact: Boolean = false
        var journey: List<GetVisitorJourneyResult>? = null
        var location: String? = null
        var locationDetail: LocationDetail? = null
        var mergeStatus: String? = null
        var platform: String? = null
        var sourceName: String? = null
        var suggestEId: String? = null
        var vendorProfile: VisitorProfileData.VisitorVendorProfile? = null
        @MSonField(name = "weblinkSourceType")
        var webLinkSourceType: String? = null
    }

    /**
     * A model object class holds value for get inquiry visitor result profile data.
     */
    @MSonConverterData
    class GetInquiryVisitorProfileResult {
        /**
         * Defaults to true, so a response that leaves this field out reads as set rather than
         * unset.
         */
        var anms: Boolean = true
        var browserVersion: String? = null
        var deviceType: String? = null
        var did: String? = null
        var eid: String? = null
        var language: String? = null
        var lastIp: String? = null
        var lastLocation: String? = null
        var osVersion: String? = null
        var platform: String? = null
        var region: String? = null
        var screenSize: String? = null
        var sid: String? = null
        var svcHome: String? = null
        var svcRole: String? = null
        var svcType: String? = null
        var timezone: String? = null
        /**
         * Held as a nullable Long, unlike the Date fields, so the raw number is kept as received.
         */
        var ts: Long? = null
        var tzOffset: Int? = null
        var updatedAt: Date? = null
        var userAgent: String? = null
        var userHome: String? = null
    }

    /**
     *  A model object class holds value for get journey result.
     */
    @MSonConverterData
    class GetVisitorJourneyResult {
        var content: GetVisitorJourneyContentResult? = null
        /**
         * Kept as a raw nullable Long, not converted to a Date like the other time fields.
         */
        var start: Long? = null
        var type: String? = null
    }

    /**
     * A model object class holds value for get journey content result.
     */
    @MSonConverterData
    class GetVisitorJourneyContentResult {
        var accessNumber: String? = null
        var accessNumberId: String? = null
        var accessNumberName: String? = null
        var callerNumber: String? = null
        var channelName: String? = null
        var closePhoneNumber: String? = null
        var closeStaffName: String? = null
        var destinationName: String? = null
        var displayCaseNumber: String? = null
        var inquiryType: String? = null
        var mappingContact: String? = null
        var phoneNumber: String? = null
        var staffId: String? = null
        var staffName: String? = null
        var tagId: String? = null
        var tagName: String? = null
        var title: String? = null
        var transfererId: String? = null
        var transfererName: String? = null
        var url: String? = null
    }

    /**
     *  A model object class holds value for get inquiry vendor result.
     */
    @MSonConverterData
    class GetInquiryVendorDataResult {
        /**
         * The explicit names match the property names; only one vendor block may be filled, and
         * the others stay null.
         */
        @MSonField(name = "facebook")
        var facebook: GetInquiryVendorDataFacebookResult? = null
        @MSonField(name = "wechat")
        var wechat: GetInquiryVendorDataWechatResult? = null
        @MSonField(name = "whatsapp")
        var whatsapp: GetInquiryVendorDataWhatsappResult? = null
    }

    /**
     * A model object class holds value for get inquiry vendor facebook result.
     */
    @MSonConverterData
    class GetInquiryVendorDataFacebookResult {
        @MSonField(name = "fanPageID")
        var fanPageID: String? = null
        @MSonField(name = "fanPageName")
        var fanPageName: String? = null
        @MSonField(name = "senderID")
        var senderID: String? = null
    }

    /**
     * A model object class holds value for get inquiry vendor whatsapp result.
     */
    @MSonConverterData
    class GetInquiryVendorDataWhatsappResult {
        @MSonField(name = "businessID")
        var businessID: String? = null
        @MSonField(name = "displayName")
        var displayName: String? = null
        @MSonField(name = "senderID")
        var senderID: String? = null
        @MSonField(name = "senderName")
        var senderName: String? = null
    }

    /**
     * A model object class holds value for get inquiry vendor wechat result.
     */
    @MSonConverterData
    class GetInquiryVendorDataWechatResult {
        @MSonField(name = "openId")
        var openId: String? = null
        @MSonField(name = "publicAccAppId")
        var publicAccAppId: String? = null
        @MSonField(name = "publicAccWeChatId")
        var publicAccWeChatId: String? = null
        @MSonField(name = "sourceName")
        var sourceName: String? = null
    }

    /**
     * A model object class holds value for get inquiry prechat result.
     */
    @MSonConverterData
    class GetInquiryPrechatResult {
        var displayType: String? = null
        var field: String? = null
        var value: String? = null
    }

    /**
     * A model object class holds value for inquiry status result.
     */
    @MSonConverterData
    class InquiryStatusResult {
        var time: Date? = null
        var trigger: String? = null
    }

    /**
     * A model object class holds value for get inquiry status result.
     */
    @MSonConverterData
    class GetInquiryStatusResult {
        /**
         * Each status stays null until the response includes that stage, so a null means the stage
         * was not reported.
         */
        var assigned: InquiryStatusResult? = null
        var closed: InquiryStatusResult? = null
        var missed: InquiryStatusResult? = null
        var notified: InquiryStatusResult? = null
        var transferMissed: InquiryStatusResult? = null
        var transferNotified: InquiryStatusResult? = null
        var transferred: InquiryStatusResult? = null
        var transferringCanceled: InquiryStatusResult? = null
    }

    /**
     * A model object class holds value for inquiry destination result.
     */
    @MSonConverterData
    class InquiryDestinationResult {
        var createdAt: Date? = null
        var displayName: String? = null
        var id: String? = null
        var languages: List<String>? = null
        var locations: List<String>? = null
        var phoneTargets: List<String>? = null
        var service: String? = null
        var staffTargets: List<String>? = null
        var trunkTargets: List<String>? = null
        var types: List<String>? = null
        var updatedAt: Date? = null
    }

    /**
     * A model object class holds value for get inquiry staff result.
     */
    @MSonConverterData
    class GetInquiryStaffResult {
        var hunted: InquiryDestinationResult? = null
        var notified: InquiryDestinationResult? = null
        var pickedUp: InquiryDestinationResult? = null
    }

    /**
     * A model object class holds value for get inquiry entry result.
     */
    @MSonConverterData
    class GetInquiryEntryResult {
        @MSonField(name = "destinationID")
        var destinationId: String? = null
        var type: String? = null
    }

    /**
     * A model object class holds value for get inquiry data result.
     */
    @MSonConverterData
    class GetInquiryDataResult {
        /**
         * Shares the StaffProfileData models for the access number and channel instead of defining
         * inquiry-specific ones.
         */
        var accessNumber: StaffProfileData.StaffAccessNumberData? = null
        var agent: GetInquiryStaffResult? = null
        var alterDestinations: List<InquiryDestinationResult>? = null

        @MSonField(name = "channel")
        var channel: StaffProfileData.StaffChannelData? = null
        var createdAt: Date? = null
        var currentDestination: InquiryDestinationResult? = null
        var currentStatus: String? = null
        var displayCaseNumber: String? = null
        var entry: GetInquiryEntryResult? = null
        /**
         * Nests the same type, so a grouped inquiry can hold further inquiries of the same shape.
         */
        var group: List<GetInquiryDataResult>? = null
        var hasVoicemail: Boolean = false
        var id: String? = null
        var initChannel: String? = null
        var language: String? = null
        var lastStaffHuntingStartedAt: Date? = null
        var missedTimeout: Date? = null
        var missedTimeoutCurrentDest: Date? = null
        var omniType: String? = null
        /**
         * Nullable so that a missing timeout is kept apart from a timeout of zero.
         */
        var perDestinationTimeoutSec: Int? = null
        var prechat: List<InquiryData.GetInquiryPrechatResult>? = null
        var room: InquiryData.GetInquiryRoomResult? = null
        var service: String? = null
        var sourceLink: String? = null
        var staffId: String? = null
        var status: GetInquiryStatusResult? = null
        var tag: TagData.Result? = null
        @MSonField(name = "toSIP")
        var toSip: String? = null
        var totalDestinationTimeoutSec: Int? = null
        var transfer: InquiryData.GetInquiryTransferResult? = null
        var updatedAt: Date? = null
        @MSonField(name = "vendorData")
        var vendorData: InquiryData.GetInquiryVendorDataResult? = null
        var visitor: InquiryData.GetInquiryVisitorResult? = null
        var voicemailFile: HistoryData.HistoryIMFileResult? = null

    }

    /**
     * A model object class holds value for get inquiry result data.
     */
    @MSonConverterData
    class GetInquiryResult {
        var inquiry: GetInquiryDataResult? = null
        var lastPickedUpStaff: StaffProfileData.Result? = null
    }

    /**
     * A model object class holds value for get inquiries result data.
     */
    @MSonConverterData
    class GetInquiriesResult {
        /**
         * Paging fields default to 0 when absent; inquiries stays null rather than empty in that
         * case.
         */
        var count: Int = 0
        var inquiries: List<GetInquiryDataResult>? = null
        var offset: Int = 0
        var total: Int = 0
    }


    /**
    * A model object class holds value for pick up inquiry request.
    */
    @MSonConverterData
    class PickUpInquiryRequest(
        @MSonField(name = "eid")
        var eId: String,
        var replyChannel: String? = null
    )

    /**
     * A model object class holds value for transfer inquiry request data.
     */
    @MSonConverterData
    class TransferInquiryRequest(
        // entry id
        var staff: String? = null,
        var tagID: String? = null
    )

    /**
     * A model object class holds value for inquiry transfer result data.
     */
    @MSonConverterData
    class GetInquiryTransferResult(
        var staff: String? = null,
        var trigger: String? = null,
        var originalHunted: InquiryOriginalHuntedResult? = null,
        var originalCurrentDestinationID: String? = null,

        @MSonField(name = "tagID")
        var tagId: String? = null,
        var accessNumber: String? = null,
        var pstn: String? = null,
        var transferType: String? = null
    )

    /**
     * A model object class holds value for inquiry original hunted result data.
     */
    @MSonConverterData
    class InquiryOriginalHuntedResult(
        var time: Date? = null,
        var destinationID: String? = null,
        var type: String? = null,
        var version: Int = 0,
        var targets: List<String>? = null,
        var types: List<String>? = null,
        var staffTargets: List<String>? = null
    )

    /**
     * A model object class holds value for workspace inquiry data.
     */
    @MSonConverterData
    class GetWorkspaceInquiryDataResult(
        var pending: List<GetInquiryDataResult>? = null,
        var transferring: List<GetInquiryDataResult>? = null,
        var missed: List<GetInquiryDataResult>? = null,
    )

    /**
     * Every count defaults to 0, so a status missing from the response reads as zero inquiries.
     */
    @MSonConverterData
     class GetInquiryCountResult(
         @MSonField(name = "pending")
         var pending: Int = 0,
         @MSonField(name = "ongoing")
         var ongoing: Int = 0,
         @MSonField(name = "missed")
         var missed: Int = 0,
         @MSonField(name = "closed")
         var closed: Int = 0,
         @MSonField(name = "transferring")
         var transferring: Int = 0
         )

    /**
     * Both features default to true, and CreateInquiryRequest builds this by default, so a request
     * that leaves them unset reports support for both.
     */
    @MSonConverterData
    class DeviceFeatures(
        val webrtcSupport: Boolean = true,
        val callSupport: Boolean = true
    ) {
    }

    /**
     * Null leaves the choice unset. Only true and false carry the accept or reject meaning.
     */
    @MSonConverterData
    class ReplyInquiryRequest {
        /**
         * True: accept, False: reject
         */
        var accept: Boolean? = null
    }

    /**
     * fromCallId is required. Each target field is optional, so the request can be built with none
     * or several of them set.
     */
    @MSonConverterData
    class TransferCallRequest(
        val fromCallId: String,
        @MSonField(name = "toEID")
        val toEid: String? = null,
        val toCallId: String? = null,
        val toFixPstn: CallEntryData.TollFreeFixPstn? = null,
    )

    /**
     * Same shape as TransferCallRequest, but the target can also be a tag or an access number
     * instead of a call id.
     */
    @MSonConverterData
    class BlindTransferCallRequest(
        val fromCallId: String,
        @MSonField(name = "toEID")
        val toEid: String? = null,
        val toTag: String? = null,
        val toAccessNumber: String? = null,
        val toFixPstn: CallEntryData.TollFreeFixPstn? = null,
    )

    /**
     * All three parts are nullable, so a partial location from the server can still be read.
     */
    @MSonConverterData
    class LocationDetail(
        val regionCode: String? = null,
        val province: String? = null,
        val city: String? = null
    )
}
