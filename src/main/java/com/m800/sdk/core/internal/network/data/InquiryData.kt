/*
 * Defines the request and result holders exchanged for inquiries, nested inside an abstract class
 * whose private constructor keeps it a namespace that is never instantiated. Results nest:
 * GetInquiryResult wraps a GetInquiryDataResult, which extends GetBaseInquiryDataResult and points
 * to status, room, visitor, staff, entry, vendor, transfer and destination holders defined here.
 * Most Parcelable holders write a single int 1 and rebuild a fresh default instance, so their
 * properties do not survive a parcel; the rest write each property and read it back in the same
 * order. In those, an optional number or nested parcelable is preceded by a presence int (0 for
 * null, or 1 then the value). Any change to a write sequence must be matched in its creator.
 */
package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.internal.network.service.data.ContactData
import java.util.Date
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.network.service.data.LabelData
import java.util.ArrayList
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.data.VisitorProfileData

private const val SDK_PROTOCOL_VERSION = "1.1"

// Data holders for inquiry requests and results.
abstract class InquiryData private constructor() {
    @MSonConverterData
    class CreateInquiryRequest(
            @field:MSonField(name = "fromSIP")
            var fromSip: String? = null,
            @field:MSonField(name = "noSIP")
            val noSip: Boolean = true,
            @field:MSonField(name = "tagID")
            var tagId: String? = null,
            @field:MSonField(name = "staff")
            var staffEId: String? = null,
            var channel: String? = null,
            var destType: List<String>? = null,
            var language: String? = null,
            var location: String? = null,
            var prechat: List<InquiryData.CreateInquiryPrechatData>? = null,
            var deviceFeatures: DeviceFeatures = DeviceFeatures(true, true),
            var visitorPlatform: String) {
        /**
         * Declared in the class body rather than the constructor, so callers cannot set it; every
         * instance holds "1.1".
         */
        val clientVersion: String = "1.1"
    }

    /**
     * Result of creating an inquiry: the target list, the conversation room, a session id and
     * WebRTC call setup values (TURN server info and ICE transport type). visitorTimeoutDuration
     * stays 0 when nothing sets it.
     */
    @MSonConverterData
    class CreateInquiryResult {
        var targets: List<String>? = null
        /**
         * Same ConversationData type that LiveConnectRoomData uses for rooms, so a created
         * inquiry's room can be handled like any other room.
         */
        var conversation: LiveConnectRoomData.ConversationData? = null
        var sessionId: String? = null
        var turnServerInfo: CallEntryData.TurnServerInfo? = null
        var iceTransportsType: String? = null
        var visitorTimeoutDuration: Int = 0
    }

    /**
     * One participant of a room, the element type of ConversationData.participants. eId carries
     * the name "eid", and cameraOpen and microphoneMute default to false.
     */
    @MSonConverterData
    class ParticipantResult {
        @field:MSonField(name = "eid")
        var eId: String? = null
        var joinStatus: String? = null
        var joined: Date? = null
        var roomRole: String? = null
        var cameraOpen: Boolean = false
        var microphoneMute: Boolean = false
    }

    /**
     * Pre-chat entry sent in CreateInquiryRequest.prechat. It is built by copying the four fields
     * of a ServiceData.PrechatFieldResult.
     */
    @MSonConverterData
    class CreateInquiryPrechatData {

        var field: String? = null
        var localizedField: String? = null
        var value: String? = null
        var displayType: String? = null

        /**
         * A null source leaves field, localizedField, value and displayType all null, so a caller
         * can pass a missing result without checking it first.
         */
        constructor(data: ServiceData.PrechatFieldResult?) {
            if (data != null) {
                field = data.field
                localizedField = data.localizedField
                value = data.value
                displayType = data.displayType
            }
        }
    }

    /**
     * Room reference of an inquiry, held in GetBaseInquiryDataResult.room. writeToParcel writes
     * only the int 1, and createFromParcel consumes that int and returns a new instance, so id is
     * null after a round trip.
     */
    @MSonConverterData
    class GetInquiryRoomResult : Parcelable {

        var id: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        /**
         * Separate Creator class whose instance the companion exposes as CREATOR.
         */
        class Creator : Parcelable.Creator<GetInquiryRoomResult> {
            override fun createFromParcel(source: Parcel): GetInquiryRoomResult {
                source.readInt()
                return GetInquiryRoomResult()
            }

            override fun newArray(size: Int): Array<GetInquiryRoomResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryRoomResult> = Creator()
        }
    }

    /**
     * Visitor details of an inquiry: contact and CRM contact records, detail, identity, device and
     * vendor profiles, network location, journey events and source flags. Only the marker is
     * parcelled, so after a round trip every property is back at its default: null, or false for
     * isContact, contactExists and fromWebLink.
     */
    @MSonConverterData
    class GetInquiryVisitorResult : Parcelable {
        var translationLanguage: String? = null
        @field:MSonField(name = "fromSIP")
        var fromSip: String? = null
        var isContact: Boolean = false
        /**
         * contact and crmContact share the type ContactData.GetContactDataResult and are filled
         * independently.
         */
        var contact: ContactData.GetContactDataResult? = null
        var crmContact: ContactData.GetContactDataResult? = null
        var detailProfile: VisitorProfileData.VisitorDetailProfile? = null
        var contactExists: Boolean = false
        var identityProfile: GetInquiryVisitorProfileResult? = null
        var ip: String? = null
        var location: String? = null
        var locationDetail: LocationDetail? = null
        var suggestEId: String? = null
        var platform: String? = null
        var sourceName: String? = null
        /**
         * Journey events in the order given, each with type-specific content in
         * GetVisitorJourneyContentResult.
         */
        var journey: List<GetVisitorJourneyResult>? = null
        @field:MSonField(name = "eid")
        var eId: String? = null
        @field:MSonField(name = "fromPSTN")
        var fromPstn: String? = null
        @field:MSonField(name = "fromWeblink")
        var fromWebLink: Boolean = false
        @field:MSonField(name = "weblinkSourceType")
        var webLinkSourceType: String? = null
        var deviceFeatures: DeviceFeatures? = null
        var mergeStatus: String? = null
        var identityDeviceProfile: VisitorProfileData.VisitorIdentityDeviceProfile? = null
        var vendorProfile: VisitorProfileData.VisitorVendorProfile? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<GetInquiryVisitorResult> {
            override fun createFromParcel(source: Parcel): GetInquiryVisitorResult {
                source.readInt()
                return GetInquiryVisitorResult()
            }

            override fun newArray(size: Int): Array<GetInquiryVisitorResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVisitorResult> = Creator()
        }
    }

    /**
     * Identity and device profile of a visitor. ts and tzOffset are nullable, so a missing value
     * stays distinct from 0. anms is the only property with a non-null default, and it starts as
     * true. The parcel form carries only the marker, as with the other visitor holders.
     */
    @MSonConverterData
    class GetInquiryVisitorProfileResult : Parcelable {

        var eid: String? = null
        var sid: String? = null
        var updatedAt: Date? = null
        var ts: Long? = null
        var lastLocation: String? = null
        var lastIp: String? = null
        var screenSize: String? = null
        var platform: String? = null
        var tzOffset: Int? = null
        var language: String? = null
        var userAgent: String? = null
        var svcHome: String? = null
        var timezone: String? = null
        var svcRole: String? = null
        var svcType: String? = null
        var did: String? = null
        var userHome: String? = null
        var osVersion: String? = null
        var deviceType: String? = null
        var region: String? = null
        var browserVersion: String? = null
        var anms: Boolean = true

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<GetInquiryVisitorProfileResult> {
            override fun createFromParcel(source: Parcel): GetInquiryVisitorProfileResult {
                source.readInt()
                return GetInquiryVisitorProfileResult()
            }

            override fun newArray(size: Int): Array<GetInquiryVisitorProfileResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVisitorProfileResult> = Creator()
        }
    }

    /**
     * One journey event: a start value, a type, the inquiry id (named "inquiryid") and its
     * content. start is a nullable Long, so "no start" stays distinct from 0. Unlike the visitor
     * holders, this class is not Parcelable.
     */
    @MSonConverterData
    class GetVisitorJourneyResult {
        var start: Long? = null
        var type: String? = null
        @field:MSonField(name = "inquiryid")
        var inquiryId: String? = null
        var content: GetVisitorJourneyContentResult? = null
    }

    // Nested result holders for visitor journey content and for vendor data of several messaging
    // channels and email. The Parcelable holders write only a marker value; their properties are
    // not carried through the parcel.
    @MSonConverterData
    class GetVisitorJourneyContentResult {
        /**
         * Every property is a nullable String left null unless set, and the class is not
         * Parcelable.
         */
        var accessNumber: String? = null
        var accessNumberId: String? = null
        var accessNumberName: String? = null
        var callerNumber: String? = null
        var channelName: String? = null
        var channelSourceEmail: String? = null
        var channelSourceName: String? = null
        var closePhoneNumber: String? = null
        var closeStaffName: String? = null
        var destinationName: String? = null
        var displayCaseNumber: String? = null
        var inquiryType: String? = null
        var keypress: String? = null
        var mappingContact: String? = null
        var menuName: String? = null
        var phoneNumber: String? = null
        var staffId: String? = null
        var staffName: String? = null
        var tagId: String? = null
        var tagName: String? = null
        var title: String? = null
        var transferChannelType: String? = null
        var transferTo: String? = null
        var transfererId: String? = null
        var transfererName: String? = null
        var url: String? = null
    }

    @MSonConverterData
    class GetInquiryVendorDataResult : Parcelable {
        @MSonField(name = "facebook")
        var facebook: GetInquiryVendorDataFacebookResult? = null

        @MSonField(name = "whatsapp")
        var whatsapp: GetInquiryVendorDataWhatsappResult? = null

        @MSonField(name = "wechat")
        var wechat: GetInquiryVendorDataWechatResult? = null

        @MSonField(name = "line")
        var line: GetInquiryVendorDataLineResult? = null

        @MSonField(name = "woztell")
        var woztell: GetInquiryVendorDataWoztellResult? = null

        @MSonField(name = "email")
        var email: GetInquiryVendorDataEmailResult? = null

        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataResult> = object : Parcelable.Creator<GetInquiryVendorDataResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataResult { source.readInt(); return GetInquiryVendorDataResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataResult?> { return arrayOfNulls(size) }
            }
        }
    }

    @MSonConverterData
    class GetInquiryVendorDataFacebookResult : Parcelable {
        @MSonField(name = "senderID")
        var senderID: String? = null

        @MSonField(name = "fanPageID")
        var fanPageID: String? = null

        @MSonField(name = "fanPageName")
        var fanPageName: String? = null

        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataFacebookResult> = object : Parcelable.Creator<GetInquiryVendorDataFacebookResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataFacebookResult { source.readInt(); return GetInquiryVendorDataFacebookResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataFacebookResult?> { return arrayOfNulls(size) }
            }
        }
    }

    /**
     * WhatsApp business id, sender id and name, display name, supplier, and a nested conversation
     * record.
     */
    @MSonConverterData
    class GetInquiryVendorDataWhatsappResult : Parcelable {
        @MSonField(name = "businessID")
        var businessID: String? = null

        @MSonField(name = "senderID")
        var senderID: String? = null

        @MSonField(name = "senderName")
        var senderName: String? = null

        @MSonField(name = "displayName")
        var displayName: String? = null

        @MSonField(name = "supplier")
        var supplier: String? = null

        @MSonField(name = "conversation")
        var conversation: GetInquiryVendorDataConversationResult? = null

        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataWhatsappResult> = object : Parcelable.Creator<GetInquiryVendorDataWhatsappResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataWhatsappResult { source.readInt(); return GetInquiryVendorDataWhatsappResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataWhatsappResult?> { return arrayOfNulls(size) }
            }
        }
    }

    /**
     * Conversation record inside GetInquiryVendorDataWhatsappResult.conversation. isExpired and
     * expirationTimestamp are nullable, so an unknown value stays distinct from false and 0.
     */
    @MSonConverterData
    class GetInquiryVendorDataConversationResult : Parcelable {
        @MSonField(name = "openId")
        var openId: String? = null

        @MSonField(name = "isExpired")
        var isExpired: Boolean? = null

        @MSonField(name = "expirationTimestamp")
        var expirationTimestamp: Long? = null

        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataConversationResult> = object : Parcelable.Creator<GetInquiryVendorDataConversationResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataConversationResult { source.readInt(); return GetInquiryVendorDataConversationResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataConversationResult?> { return arrayOfNulls(size) }
            }
        }
    }

    /**
     * WeChat open id, public account WeChat id and app id, and source name.
     */
    @MSonConverterData
    class GetInquiryVendorDataWechatResult : Parcelable {
        @MSonField(name = "openId")
        var openId: String? = null

        @MSonField(name = "publicAccWeChatId")
        var publicAccWeChatId: String? = null

        @MSonField(name = "publicAccAppId")
        var publicAccAppId: String? = null

        @MSonField(name = "sourceName")
        var sourceName: String? = null

        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataWechatResult> = object : Parcelable.Creator<GetInquiryVendorDataWechatResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataWechatResult { source.readInt(); return GetInquiryVendorDataWechatResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataWechatResult?> { return arrayOfNulls(size) }
            }
        }
    }

    /**
     * LINE channel name, id, secret and token, plus the user name and user id.
     */
    @MSonConverterData
    class GetInquiryVendorDataLineResult : Parcelable {
        @MSonField(name = "channelName")
        var channelName: String? = null

        @MSonField(name = "channelID")
        var channelID: String? = null

        @MSonField(name = "channelSecret")
        var channelSecret: String? = null

        @MSonField(name = "channelToken")
        var channelToken: String? = null

        @MSonField(name = "userName")
        var userName: String? = null

        @MSonField(name = "userID")
        var userID: String? = null

        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataLineResult> = object : Parcelable.Creator<GetInquiryVendorDataLineResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataLineResult { source.readInt(); return GetInquiryVendorDataLineResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataLineResult?> { return arrayOfNulls(size) }
            }
        }
    }

    @MSonConverterData
    class GetInquiryVendorDataWoztellResult : Parcelable {
        var businessID: String? = null
        var channelName: String? = null
        var channelId: String? = null
        var platformType: String? = null
        var normalizedPlatformType: String? = null
        var channelSecret: String? = null
        var accessToken: String? = null

        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataWoztellResult> = object : Parcelable.Creator<GetInquiryVendorDataWoztellResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataWoztellResult { source.readInt(); return GetInquiryVendorDataWoztellResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataWoztellResult?> { return arrayOfNulls(size) }
            }
        }
    }

    /**
     * Email source data: source type and name, first message id and subject, and three
     * GetEmailResult address records for the visitor, MTA and external sides.
     */
    @MSonConverterData
    class GetInquiryVendorDataEmailResult : Parcelable {
        var sourceType: String? = null
        var sourceName: String? = null
        var firstEmailMessageId: String? = null
        var firstEmailSubject: String? = null
        var visitorEmail: GetEmailResult? = null
        var mtaEmail: GetEmailResult? = null
        var externalEmail: GetEmailResult? = null

        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataEmailResult> = object : Parcelable.Creator<GetInquiryVendorDataEmailResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataEmailResult { source.readInt(); return GetInquiryVendorDataEmailResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataEmailResult?> { return arrayOfNulls(size) }
            }
        }
    }

    /**
     * Name and address pair, used for each of the three addresses in
     * GetInquiryVendorDataEmailResult.
     */
    @MSonConverterData
    class GetEmailResult : Parcelable {
        var name: String? = null
        var address: String? = null

        override fun describeContents() = 0

        // Only a marker is parcelled; the fields are not written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GetEmailResult> {
            override fun createFromParcel(parcel: Parcel): GetEmailResult {
                parcel.readInt()
                return GetEmailResult()
            }

            override fun newArray(size: Int): Array<GetEmailResult?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Pre-chat answer returned with an inquiry, the element type of GetInquiryDataResult.prechat.
     * Unlike CreateInquiryPrechatData, it has no localizedField.
     */
    @MSonConverterData
    class GetInquiryPrechatResult : Parcelable {
        var field: String? = null
        var value: String? = null
        var displayType: String? = null

        override fun describeContents() = 0

        // Only a marker is parcelled; the fields are not written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryPrechatResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryPrechatResult {
                parcel.readInt()
                return GetInquiryPrechatResult()
            }

            override fun newArray(size: Int): Array<GetInquiryPrechatResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One status event: when it happened and what triggered it. It fills each slot of
     * GetInquiryStatusResult.
     */
    @MSonConverterData
    class InquiryStatusResult : Parcelable {
        var time: Date? = null
        var trigger: String? = null

        override fun describeContents() = 0

        // Only a marker is parcelled; the fields are not written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InquiryStatusResult> {
            override fun createFromParcel(parcel: Parcel): InquiryStatusResult {
                parcel.readInt()
                return InquiryStatusResult()
            }

            override fun newArray(size: Int): Array<InquiryStatusResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Status record of an inquiry with one optional InquiryStatusResult per status kind. A kind
     * that is never set stays null.
     */
    @MSonConverterData
    class GetInquiryStatusResult : Parcelable {
        var updatedAt: Date? = null
        var assigned: InquiryStatusResult? = null
        var transferMissed: InquiryStatusResult? = null
        var transferringCanceled: InquiryStatusResult? = null
        var notified: InquiryStatusResult? = null
        var missed: InquiryStatusResult? = null
        var closed: InquiryStatusResult? = null
        var transferred: InquiryStatusResult? = null
        var transferNotified: InquiryStatusResult? = null

        override fun describeContents() = 0

        // Only a marker is parcelled; the fields are not written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryStatusResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryStatusResult {
                parcel.readInt()
                return GetInquiryStatusResult()
            }

            override fun newArray(size: Int): Array<GetInquiryStatusResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Destination record with ids, display name, target lists, locations, languages, bot and
     * strategy types, a notify count and a category. Unlike most holders here, it parcels every
     * property. createFromParcel passes its reads as constructor arguments, which Kotlin evaluates
     * left to right, so the argument order must match the write order exactly.
     */
    @MSonConverterData
    data class InquiryDestinationResult(
            var time: Date? = null,
            var createdAt: Date? = null,
            var updatedAt: Date? = null,
            var id: String? = null,
            var service: String? = null,
            var types: List<String>? = null,
            var displayName: String? = null,
            var phoneTargets: List<String>? = null,
            var targets: List<String>? = null,
            var staffTargets: List<String>? = null,
            var trunkTargets: List<String>? = null,
            var locations: List<String>? = null,
            var languages: List<String>? = null,
            var type: String? = null,
            var botType: String? = null,
            var strategyType: String? = null,
            var notifyCount: Int? = null,
            var category: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A Date goes through writeSerializable. A null date comes back as null from
            // readSerializable and the Date? cast.
            out.writeSerializable(time)
            out.writeSerializable(createdAt)
            out.writeSerializable(updatedAt)
            out.writeString(id)
            out.writeString(service)
            // writeStringList paired with createStringArrayList keeps a null list distinct from an
            // empty one.
            out.writeStringList(types)
            out.writeString(displayName)
            out.writeStringList(phoneTargets)
            out.writeStringList(targets)
            out.writeStringList(staffTargets)
            out.writeStringList(trunkTargets)
            out.writeStringList(locations)
            out.writeStringList(languages)
            out.writeString(type)
            out.writeString(botType)
            out.writeString(strategyType)
            // A presence flag precedes the value; null is written as the flag 0 only.
            val notifyCount = this.notifyCount
            if (notifyCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(notifyCount)
            }
            out.writeString(category)
        }

        companion object CREATOR : Parcelable.Creator<InquiryDestinationResult> {
            override fun createFromParcel(parcel: Parcel): InquiryDestinationResult {
                // Worked example: notifyCount 3 was written as 1 then 3, so the flag read gives 1
                // and the next readInt yields 3. A null count was written as 0 alone, so only one
                // int is consumed and category is read next.
                return InquiryDestinationResult(parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<InquiryDestinationResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Result and request holders for inquiry staff, entry, voicemail transcript, last updated message
    // and data requests.

    @MSonConverterData
    data class GetInquiryStaffResult(
        var hunted: InquiryDestinationResult? = null,
        var notified: InquiryDestinationResult? = null,
        var pickedUp: InquiryDestinationResult? = null,
        var activeJoined: List<String>? = null,
        var historyJoined: List<String>? = null,
        var joinedDisplayInfo: MutableMap<String, String>? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order: for each of hunted, notified and pickedUp, either 1 followed by the nested
         * destination, or 0 alone; then the two joined lists; then joinedDisplayInfo. The ?: run
         * branch runs only when the property is null. Each let block ends in writeToParcel or
         * forEach, and both return Unit, which is never null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            hunted?.let { hunted ->
                dest.writeInt(1)
                hunted.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }
            notified?.let { notified ->
                dest.writeInt(1)
                notified.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }

            pickedUp?.let { pickedUp ->
                dest.writeInt(1)
                pickedUp.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }

            dest.writeStringList(activeJoined)
            dest.writeStringList(historyJoined)
            // The map is written as 1, the entry count, then key and value strings in iteration
            // order, or as 0 alone when null. Example: {"k": "v"} is written as 1, 1, "k", "v".
            joinedDisplayInfo?.let { joinedDisplayInfo ->
                dest.writeInt(1)
                dest.writeInt(joinedDisplayInfo.size)
                joinedDisplayInfo.forEach { entry ->
                    dest.writeString(entry.key)
                    dest.writeString(entry.value)
                }
            } ?: run { dest.writeInt(0) }
        }

        /**
         * Reads back in exactly the writeToParcel order. The nested destinations are rebuilt
         * through InquiryDestinationResult.CREATOR, which consumes exactly what that class wrote.
         */
        internal class Creator : Parcelable.Creator<GetInquiryStaffResult> {

            override fun createFromParcel(source: Parcel): GetInquiryStaffResult {
                val hunted = if (source.readInt() == 0) null
                else InquiryDestinationResult.CREATOR.createFromParcel(source)
                val notified = if (source.readInt() == 0) null
                else InquiryDestinationResult.CREATOR.createFromParcel(source)
                val pickedUp = if (source.readInt() == 0) null
                else InquiryDestinationResult.CREATOR.createFromParcel(source)
                val activeJoined: List<String>? = source.createStringArrayList()
                val historyJoined: List<String>? = source.createStringArrayList()
                // The count read first sizes the LinkedHashMap and sets how many key/value pairs
                // follow. The map keeps the entries in the order they were written.
                val joinedDisplayInfo = if (source.readInt() == 0) null
                else {
                    val size = source.readInt()
                    // Entries are read as written, without rejecting null keys or values
                    val result = LinkedHashMap<String?, String?>(size)
                    repeat(size) { result[source.readString()] = source.readString() }
                    @Suppress("UNCHECKED_CAST")
                    result as MutableMap<String, String>
                }
                return GetInquiryStaffResult(
                    hunted,
                    notified,
                    pickedUp,
                    activeJoined,
                    historyJoined,
                    joinedDisplayInfo
                )
            }

            override fun newArray(size: Int): Array<GetInquiryStaffResult?> {
                return arrayOfNulls(size)
            }

        }

        internal companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryStaffResult> = Creator()
        }

    }

    /**
     * Entry point of an inquiry: a type and a destination id named "destinationID". Only the
     * marker is parcelled, so both come back null.
     */
    @MSonConverterData
    class GetInquiryEntryResult : Parcelable {

        var type: String? = null

        @MSonField(name = "destinationID")
        var destinationId: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        internal class Creator : Parcelable.Creator<GetInquiryEntryResult> {

            override fun createFromParcel(source: Parcel): GetInquiryEntryResult {
                source.readInt()
                return GetInquiryEntryResult()
            }

            override fun newArray(size: Int): Array<GetInquiryEntryResult?> {
                return arrayOfNulls(size)
            }
        }

        internal companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryEntryResult> = Creator()
        }

    }

    /**
     * Query filters for listing inquiries, visible only inside this module. Paging defaults to
     * offset 0 and limit 10; every other filter is nullable and starts null. The date bounds are
     * Strings, and channels maps a key to a list of values.
     */
    @MSonConverterData
    internal class GetInquiryDataRequest(
        var status: String? = null,
        var offset: Int = 0,
        var limit: Int = 10,
        var histories: Boolean? = null,
        var inquiryId: String? = null,
        var voicemail: Boolean? = null,
        var staffHandledPartyName: List<String>? = null,
        var caseId: String? = null,
        var originType: String? = null,
        var channels: Map<String, List<String>>? = null,
        var duration: Int? = null,
        var createdStartAt: String? = null,
        var createdEndAt: String? = null,
        var destinations: List<String>? = null,
        var destinationId: List<String>? = null,
        var handleParties: List<String>? = null,
        var labelOp: String? = null,
        var labelIds: List<String>? = null,
        var agentIdleTime: Int? = null,
        var enquiryInCall: Boolean? = null,
        var closedBy: String? = null,
        var closedStartAt: String? = null,
        var closedEndAt: String? = null,
        var sort: String? = null
    )

    /**
     * Voicemail transcript text or an error code. transcriptErrorCode is nullable, so "no code"
     * stays distinct from 0. Neither value survives the marker-only parcel.
     */
    @MSonConverterData
    class GetInquiryVoicemailTranscriptResult : Parcelable {

        @MSonField(name = "transcriptResult")
        var transcriptResult: String? = null

        @MSonField(name = "transcriptErrorCode")
        var transcriptErrorCode: Int? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        internal class Creator : Parcelable.Creator<GetInquiryVoicemailTranscriptResult> {
            override fun createFromParcel(source: Parcel): GetInquiryVoicemailTranscriptResult {
                source.readInt()
                return GetInquiryVoicemailTranscriptResult()
            }

            override fun newArray(size: Int): Array<GetInquiryVoicemailTranscriptResult?> {
                return arrayOfNulls(size)
            }


        }

        internal companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVoicemailTranscriptResult> = Creator()
        }


    }

    /**
     * Creation time, sender eid and sentBy of an inquiry's last updated message. Only the marker
     * is parcelled.
     */
    @MSonConverterData
    class GetInquiryLastUpdatedMessageResult : Parcelable {

        var createdAt: Date? = null

        var fromEID: String? = null

        var sentBy: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        internal class Creator : Parcelable.Creator<GetInquiryLastUpdatedMessageResult> {
            override fun createFromParcel(source: Parcel): GetInquiryLastUpdatedMessageResult {
                source.readInt()
                return GetInquiryLastUpdatedMessageResult()
            }

            override fun newArray(size: Int): Array<GetInquiryLastUpdatedMessageResult?> {
                return arrayOfNulls(size)
            }
        }

        internal companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryLastUpdatedMessageResult> = Creator()
        }
    }


    /**
     * Inquiry fields shared by list and detail views. The class is open so GetInquiryDataResult
     * can extend it, and GetInquiryPayloadResult.inquiryViewModel holds this base type. The class
     * is not Parcelable, though several of its nested holders are.
     */
    @MSonConverterData
    open class GetBaseInquiryDataResult {
        var id: String? = null
        var tag: TagData.Result? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var archived: Boolean = false
        var status: GetInquiryStatusResult? = null
        var room: GetInquiryRoomResult? = null
        var staffId: String? = null
        var visitor: GetInquiryVisitorResult? = null
        var agent: GetInquiryStaffResult? = null
        var channel: StaffProfileData.StaffChannelData? = null
        var vendorData: GetInquiryVendorDataResult? = null
        var missedTimeout: Date? = null

        var lastStaffHuntingStartedAt: Date? = null

        var missedTimeoutCurrentDest: Date? = null

        var originSourceType: String? = null

        /**
         * missedException, visitorHasNeverReplied, hasIvrPark and ivrParkExtendedStaffTargets have
         * private setters, so callers can read them but cannot assign them.
         */
        var missedException: String? = null
            private set

        var metaData: Map<String, String>? = null

        var visitorHasNeverReplied = false
            private set

        var hasPreChat: Boolean = false

        var hasPostChat: Boolean = false

        var hasVoicemail: Boolean = false

        var omniType: String? = null

        var accessNumber: StaffProfileData.StaffAccessNumberData? = null

        var isVoicemailTranscripting: Boolean = false

        var currentStatus: String? = null

        var perDestinationTimeoutSec: Int? = null

        var totalDestinationTimeoutSec: Int? = null

        var initChannel: String? = null
        var entry: GetInquiryEntryResult? = null
        var currentDestination: InquiryDestinationResult? = null
        var alterDestinations: List<InquiryDestinationResult>? = null
        /**
         * Nullable, so "no index" stays distinct from index 0 into alterDestinations.
         */
        var currentAlterDestIndex: Int? = null
        var displayCaseNumber: String? = null
        var hasIvrPark: Boolean = false
            private set
        var ivrParkExtendedStaffTargets: List<String>? = null
            private set
        var language: String? = null
        var sourceLink: String? = null
    }

    /**
     * Full inquiry record: the base fields plus service, voicemail file, transfer state and
     * history, hunted staff targets, labels, SIP target (named "toSIP"), an in-call flag, last
     * message, pre-chat answers and voicemail transcript.
     */
    @MSonConverterData
    class GetInquiryDataResult : GetBaseInquiryDataResult() {
        var service: String? = null
        var voicemailFile: HistoryData.HistoryIMFileResult? = null

        var transfer: GetInquiryTransferResult? = null
        var transferHistory: List<GetTransferHistoryResult>? = null
        var huntedStaffTargetsHistory: List<String>? = null
        var labels: List<LabelData.LabelResult>? = null

        @MSonField(name = "toSIP")
        var toSip: String? = null

        var inCall: Boolean = false
        var lastUpdatedMessage: GetInquiryLastUpdatedMessageResult? = null
        var prechat: List<GetInquiryPrechatResult>? = null
        @MSonField(name = "voicemailTranscriptResult")
        var voicemailTranscriptResult: GetInquiryVoicemailTranscriptResult? = null
        /**
         * Holds records of this same type, so a group can nest further groups.
         */
        var group: List<GetInquiryDataResult>? = null
    }

    /**
     * Transfer inquiry data model
     * [isBlindTransfer] is true if doing blind transfer; otherwise (consultative transfer) is false
     */
    @MSonConverterData
    internal class TransferInquiryRequest(
        var staff: String? = null, // Target staff if transfer to that staff
        var tagID: String? = null, // Target tag if transfer to that tag
        @MSonField(name = "destinationID")
        var queueId: String? = null, // Target queue ID
        @MSonField(name = "isChatBlindTransfer")
        var isBlindTransfer: Boolean
    )

    /**
     * Pick-up request. eId is required and named "eid"; replyChannel is optional.
     */
    @MSonConverterData
    class PickUpInquiryRequest(
        @MSonField(name = "eid")
        var eId: String,
        var replyChannel: String? = null
    )

    /**
     * Every property is non-null with no default, so all four, including the nested
     * EngagementEmailData, must be supplied at construction.
     */
    @MSonConverterData
    class QueryOrCreateEngagementRoomData(
        // Engagement information
        var visitorEID: String,
        var visitorEmail: EngagementEmailData,
        var staffEID: String,
        var channelID: String
    )

    /**
     * Name and address pair for QueryOrCreateEngagementRoomData; both are required.
     */
    @MSonConverterData
    class EngagementEmailData(
        // Engagement email information
        var name: String,
        var address: String
    )

    /**
     * Top-level wrapper holding the inquiry record and the staff profile last picked up; each
     * starts null.
     */
    @MSonConverterData
    class GetInquiryResult {
        var inquiry: GetInquiryDataResult? = null
        var lastPickedUpStaff: StaffProfileData.Result? = null
    }

    /**
     * Payload with transfer, trigger, room, channel and push fields plus a base inquiry record.
     * contact is declared non-null and starts as an empty map. inquiryId carries the name
     * "inquiry". Only the marker is parcelled, so all these values are lost in a round trip.
     */
    @MSonConverterData
    class GetInquiryPayloadResult : Parcelable {
        var transferType: String? = null
        var trigger: String? = null
        var roomId: String? = null
        var roomType: String? = null
        var inquiryViewModel: GetBaseInquiryDataResult? = null
        var channel: String? = null
        var contact: Map<String, String> = emptyMap()
        var pushType: String? = null
        @MSonField(name = "inquiry")
        var inquiryId: String? = null

        override fun describeContents(): Int {
            return 0
        }

        // Only a marker is written; the fields are not parcelled
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<GetInquiryPayloadResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryPayloadResult {
                parcel.readInt()
                return GetInquiryPayloadResult()
            }

            override fun newArray(size: Int): Array<GetInquiryPayloadResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryPayloadResult> = Creator()
        }
    }


    @MSonConverterData
    data class GetInquiryTransferResult(

        var staff: String? = null,

        var trigger: String? = null,

        var originalHunted: InquiryOriginalHuntedResult? = null,

        var originalCurrentDestinationID: String? = null,

        @field:MSonField(name = "tagID") var tagId: String? = null,

        var accessNumber: String? = null,

        var pstn: String? = null,

        var transferType: String? = null): Parcelable {

        override fun describeContents() = 0

        /**
         * Write order: staff, trigger, a presence int with the nested InquiryOriginalHuntedResult,
         * then originalCurrentDestinationID, tagId, accessNumber, pstn and transferType.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(staff)
                writeString(trigger)

                // Presence flag precedes the optional nested parcelable
                val hunted = originalHunted
                if (hunted == null) {
                    writeInt(0)

                } else {
                    writeInt(1)
                    hunted.writeToParcel(this, flags)
                }


                writeString(originalCurrentDestinationID)
                writeString(tagId)
                writeString(accessNumber)
                writeString(pstn)
                writeString(transferType)
            }
        }

        class Creator : Parcelable.Creator<GetInquiryTransferResult> {

            override fun newArray(size: Int) = arrayOfNulls<GetInquiryTransferResult>(size)

            /**
             * readInt() != 0 decides the nested read: a written 1 yields a record, and a written 0
             * yields null before originalCurrentDestinationID is read.
             * InquiryOriginalHuntedResult.CREATOR is that class's companion object.
             */
            override fun createFromParcel(parcel: Parcel): GetInquiryTransferResult {
                return parcel.run {

                   GetInquiryTransferResult(readString(),
                                            readString(),
                                            if (readInt() != 0) { InquiryOriginalHuntedResult.CREATOR.createFromParcel(this) } else { null },
                                            readString(),
                                            readString(),
                                            readString(),
                                            readString(),
                                            readString())

                }

            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryTransferResult> = Creator()

        }
    }

    @MSonConverterData
    data class GetTransferHistoryResult(

        var inquiryType: String? = null,

        var inquiryChannel: String? = null,

        var channel: String? = null,

        var createdAt: Date? = null,

        var destinationInfo: DestinationInfoResult? = null): Parcelable {

        override fun describeContents() = 0

        /**
         * Writes three strings, then createdAt as a serializable, then a presence int before the
         * nested DestinationInfoResult.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(inquiryType)
                writeString(inquiryChannel)
                writeString(channel)
                writeSerializable(createdAt)

                // Presence flag precedes the optional nested parcelable
                val info = destinationInfo
                if (info == null) {
                    writeInt(0)

                } else {
                    writeInt(1)
                    info.writeToParcel(this, flags)
                }
            }
        }

        class Creator : Parcelable.Creator<GetTransferHistoryResult> {

            override fun newArray(size: Int) = arrayOfNulls<GetTransferHistoryResult>(size)

            /**
             * Reads in the same order. DestinationInfoResult.CREATOR consumes exactly the list,
             * strings and count flag that its writeToParcel produced.
             */
            override fun createFromParcel(parcel: Parcel): GetTransferHistoryResult {
                return parcel.run {

                    GetTransferHistoryResult(readString(),
                                             readString(),
                                             readString(),
                                             readSerializable() as Date?,
                                             if (readInt() != 0) { DestinationInfoResult.CREATOR.createFromParcel(this) } else { null })

                }

            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetTransferHistoryResult> = Creator()

        }
    }

    /**
     * Original hunted destination stored in GetInquiryTransferResult.originalHunted.
     */
    @MSonConverterData
    data class InquiryOriginalHuntedResult(
            var time: Date? = null,
            var destinationID: String? = null,
            var type: String? = null,
            var version: Int = 0,
            var targets: List<String>? = null,
            var types: List<String>? = null,
            var staffTargets: List<String>? = null
    ) : Parcelable {
        /**
         * version is a non-null Int with default 0 and is written directly, with no presence flag,
         * unlike the nullable counts elsewhere in this file.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(time)
            parcel.writeString(destinationID)
            parcel.writeString(type)
            parcel.writeInt(version)
            parcel.writeStringList(targets)
            parcel.writeStringList(types)
            parcel.writeStringList(staffTargets)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InquiryOriginalHuntedResult> {
            /**
             * Arguments are read left to right in the write order: the date, two strings, the int,
             * then three string lists.
             */
            override fun createFromParcel(parcel: Parcel): InquiryOriginalHuntedResult {
                return InquiryOriginalHuntedResult(
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<InquiryOriginalHuntedResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Inquiry lists grouped as pending, transferring and missed; each list starts null.
     */
    @MSonConverterData
    class GetWorkspaceInquiryDataResult(
            var pending: List<GetInquiryDataResult>? = null,
            var transferring: List<GetInquiryDataResult>? = null,
            var missed: List<GetInquiryDataResult>? = null
    )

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
     * Client capability flags, sent in CreateInquiryRequest and held in GetInquiryVisitorResult.
     * Both flags default to true.
     */
    @MSonConverterData
    data class DeviceFeatures(val webrtcSupport: Boolean = true, val callSupport: Boolean = true) : Parcelable {
        /**
         * Each Boolean is written as an int, 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (webrtcSupport) 1 else 0)
            parcel.writeInt(if (callSupport) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeviceFeatures> {
            /**
             * Any non-zero int reads back as true. Example: (true, false) is written as 1, 0 and
             * reads back as (true, false).
             */
            override fun createFromParcel(parcel: Parcel): DeviceFeatures {
                return DeviceFeatures(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DeviceFeatures?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * accept is nullable, so an unset reply is not the same as false.
     */
    @MSonConverterData
    class ReplyInquiryRequest {
        var accept: Boolean? = null
    }

    @MSonConverterData
    data class DestinationInfoResult(
            @MSonField(name = "destType") var types: List<String>? = null,
            @MSonField(name = "destBotType") var botType: String? = null,
            @MSonField(name = "destId") var id: String? = null,
            @MSonField(name = "destName") var displayName: String? = null,
            var category: String? = null,
            var strategyType: String? = null,
            var notifyCount: Int? = null
    ) : Parcelable {
        /**
         * Order: the type list, then botType, id, displayName, category and strategyType, then the
         * notifyCount flag and the value when present.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(types)
            parcel.writeString(botType)
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(category)
            parcel.writeString(strategyType)
            // Presence flag first, then the value when present
            val notifyCount = this.notifyCount
            if (notifyCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(notifyCount)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DestinationInfoResult> {
            /**
             * Example: notifyCount null was written as 0, so the flag read returns 0 and no second
             * int is consumed; notifyCount 5 was written as 1, 5 and reads back as 5.
             */
            override fun createFromParcel(parcel: Parcel): DestinationInfoResult {
                return DestinationInfoResult(
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DestinationInfoResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Region code, province, city and subdivision strings, written and read in that order. A null
     * string round-trips as null.
     */
    @MSonConverterData
    data class LocationDetail(
        val regionCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        val subdivision: String? = null
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(regionCode)
            dest.writeString(province)
            dest.writeString(city)
            dest.writeString(subdivision)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LocationDetail> {
            override fun createFromParcel(source: Parcel): LocationDetail =
                LocationDetail(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<LocationDetail>(size)
        }
    }

    /**
     * A handling party of an inquiry: destination type, target, and the target's display name.
     */
    @MSonConverterData
    class InquiryHandleParty : Parcelable {

        @MSonField(name = "destType")
        var destType: String? = null

        @MSonField(name = "target")
        var target: String? = null

        @MSonField(name = "targetName")
        var targetName: String? = null

        // Only a marker value is parcelled; the properties are not carried over.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InquiryHandleParty> =
                object : Parcelable.Creator<InquiryHandleParty> {
                    override fun createFromParcel(source: Parcel): InquiryHandleParty {
                        source.readInt()
                        return InquiryHandleParty()
                    }

                    override fun newArray(size: Int) = arrayOfNulls<InquiryHandleParty>(size)
                }
        }
    }

    /**
     * Label ids for a label update; null by default.
     */
    @MSonConverterData
    class UpdateLabelRequest(@MSonField(name = "labelIds") var labelIds: List<String>? = null)

    /**
     * Labels returned by a label update, plus the ids the response lists as not existing.
     */
    @MSonConverterData
    class UpdateLabelResult {
        @MSonField(name = "labels")
        var labels: List<LabelData.LabelResult>? = null

        @MSonField(name = "notExistIds")
        var notExistIds: List<String>? = null
    }

    /**
     * caseId has no default, so it must be supplied.
     */
    @MSonConverterData
    class UpdateCaseIdRequest(var caseId: String)

    data class CustomChannelInfo(
        val enabled: Boolean? = null,
        val messageType: String? = null,
        val advancedIMType: String? = null,
        val messages: ArrayList<CustomChannelInfoMessages>? = null,
        val timeoutDuration: String? = null
    ) : Parcelable {
        /**
         * enabled is written as two ints, presence then value: null writes 0, false writes 1, 0,
         * and true writes 1, 1. messages is written as a presence int, the size, then each message
         * in list order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (enabled == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (enabled) 1 else 0)
            }
            dest.writeString(messageType)
            dest.writeString(advancedIMType)
            if(messages == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(messages.size)
                messages.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            dest.writeString(timeoutDuration)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CustomChannelInfo> {
            override fun createFromParcel(source: Parcel): CustomChannelInfo {
                // enabled is read before the constructor call so that its one or two ints are
                // consumed first; the remaining values are read in argument order.
                val enabled = if (source.readInt() == 0) { null } else { (source.readInt() != 0) }
                return CustomChannelInfo(
                    enabled,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        // size2 comes from the count written before the messages; list2 is
                        // presized to it and filled in order.
                        val size2 = source.readInt()
                        val list2 = ArrayList<CustomChannelInfoMessages>(size2)
                        for (i in 0 until size2) {
                            list2.add(CustomChannelInfoMessages.CREATOR.createFromParcel(source))
                        }
                        list2
                    } else {
                        null
                    },
                    source.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CustomChannelInfo>(size)
        }
    }

    /**
     * Message entry of CustomChannelInfo. type and channel are nullable ints, each written as
     * presence plus value. Example: type 2, text null, channel null writes 1, 2, a null string,
     * then 0.
     */
    data class CustomChannelInfoMessages(
        val type: Int? = null,
        val text: String? = null,
        val channel: Int? = null
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(type)
            }
            dest.writeString(text)
            if (channel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(channel)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CustomChannelInfoMessages> {
            /**
             * The two flag tests are written differently (== 0 and != 0), but both read the value
             * only when the flag was 1.
             */
            override fun createFromParcel(source: Parcel): CustomChannelInfoMessages =
                CustomChannelInfoMessages(
                    if (source.readInt() == 0) { null } else { source.readInt()
                    },
                    source.readString(),
                    if (source.readInt() != 0) { source.readInt() } else { null }
                )

            override fun newArray(size: Int) = arrayOfNulls<CustomChannelInfoMessages>(size)

        }
    }
}
