/*
 * Models one entry of message and call history as read from JSON, with a result class for each
 * kind of entry and smaller classes for their nested objects. HistoryBaseResult holds the fields
 * that all entries share. HistoryCallResult, HistoryIMResult, HistorySmsResult and
 * HistorySystemResult extend it, and HistoryMSonConverter picks among them by the entry's "type"
 * string, which matches the HISTORY_DATA_TYPE_* constants here. The other classes are plain
 * holders marked MSonConverterData whose MSonField annotations name the JSON key of each annotated
 * property. Only HistoryIMFileResult is also Parcelable, so it can be passed between Android
 * components.
 */
package com.m800.sdk.core.network.service.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date
import java.util.LinkedHashMap

/**
 * These are the values of the JSON "type" key that HistoryMSonConverter dispatches on. Each entry
 * class repeats its value in a companion TYPE constant, so a change here must be made there too.
 */
const val HISTORY_DATA_TYPE_CALL = "call"
const val HISTORY_DATA_TYPE_IM = "im"
const val HISTORY_DATA_TYPE_SMS = "sms"
const val HISTORY_DATA_TYPE_SYSTEM = "system"

/**
 * It is abstract, has a private constructor and is extended by none of its nested classes, so it
 * is never instantiated and only groups the result types.
 */
abstract class HistoryData private constructor() {

    /**
     * This is the static type that HistoryMSonConverter returns; callers learn the kind of entry
     * from its runtime subclass. Being open is what lets the four entry classes inherit these
     * shared fields.
     */
    @MSonConverterData
    open class HistoryBaseResult {

        /**
         * Kotlin names differ from the wire keys here and below (fromSvcID, inquiryID, roomID), so
         * a property can be renamed without changing the key, as long as its MSonField name is
         * left alone.
         */
        @MSonField(name = "fromSvcID")
        var fromServiceId: String? = null

        @MSonField(name = "inquiryID")
        var inquiryId: String? = null

        @MSonField(name = "roomID")
        var roomId: String? = null

        /**
         * seq starts as null, not 0, so code that compares or sorts by seq must handle null.
         */
        @MSonField(name = "seq")
        var seq: Long? = null

        @MSonField(name = "createdAt")
        var createdAt: Date? = null

        /**
         * hid and type carry no MSonField annotation, unlike the fields above, so no explicit key
         * name is given for them.
         */
        var hid: String? = null

        var type: String? = null

    }

    /**
     * System entries add event fields. eventType, eventKey and content have no MSonField
     * annotation, and content is an untyped map whose values must be cast by whoever reads them.
     */
    @MSonConverterData
    class HistorySystemResult : HistoryBaseResult() {

        /**
         * fromEId is declared again in the SMS, call and IM classes rather than once in
         * HistoryBaseResult, so a change to its key must be made in each of them.
         */
        @MSonField(name = "fromEID")
        var fromEId: String? = null

        var eventType: String? = null

        var eventKey: String? = null

        var content: Map<String, Any>? = null

        /**
         * opContent is a separate HistoryOpContentResult with its own hid, type, roomID and seq,
         * kept apart from this entry's base fields.
         */
        @MSonField(name = "opContent")
        var opContent: HistoryOpContentResult? = null

        @MSonField(name = "status")
        var status: String? = null

        /**
         * isPinned is a non-null Boolean that starts at false, while pinnedAt is nullable; the
         * same pair recurs in the SMS, call and IM entries.
         */
        @MSonField(name = "isPinned")
        var isPinned: Boolean = false

        @MSonField(name = "pinnedAt")
        var pinnedAt: Date? = null

        companion object {

            /**
             * Same string as HISTORY_DATA_TYPE_SYSTEM.
             */
            const val TYPE = "system"
        }
    }

    /**
     * This is not a HistoryBaseResult subclass, so HistoryMSonConverter's type dispatch never
     * selects it; here it is reached through the opContent field of a system entry.
     */
    @MSonConverterData
    class HistoryOpContentResult {

        @MSonField(name = "conferenceID")
        var conferenceId: String? = null

        @MSonField(name = "createdAt")
        var createdAt: Date? = null

        /**
         * contentMap holds raw values of any type, like the content map of HistorySystemResult.
         */
        @MSonField(name = "contentMap")
        var contentMap: Map<String, Any>? = null

        @MSonField(name = "hid")
        var hid: String? = null

        @MSonField(name = "type")
        var type: String? = null

        @MSonField(name = "roomID")
        var roomId: String? = null

        @MSonField(name = "seq")
        var seq: Long? = null

    }

    /**
     * SMS entries. HistoryIMSmsResult repeats the text, sender, recipient, segment and status keys
     * on its own, so the two classes hold the same keys separately.
     */
    @MSonConverterData
    class HistorySmsResult : HistoryBaseResult() {

        @MSonField(name = "fromEID")
        var fromEId: String? = null

        @MSonField(name = "isPinned")
        var isPinned: Boolean = false

        @MSonField(name = "pinnedAt")
        var pinnedAt: Date? = null

        @MSonField(name = "isUpdated")
        var isUpdated: Boolean = false

        @MSonField(name = "updatedAt")
        var updatedAt: Date? = null

        @MSonField(name = "msgID")
        var msgID: String? = null

        @MSonField(name = "recipient")
        var recipient: String? = null

        @MSonField(name = "recipientCountryCode")
        var recipientCountryCode: String? = null

        @MSonField(name = "recipientInfo")
        var recipientInfo: String? = null

        /**
         * segmentCount and textSize start as null rather than 0.
         */
        @MSonField(name = "segmentCount")
        var segmentCount: Int? = null

        @MSonField(name = "sender")
        var sender: String? = null

        @MSonField(name = "senderInfo")
        var senderInfo: String? = null

        @MSonField(name = "smsIDList")
        var smsIDList: List<String>? = null

        @MSonField(name = "status")
        var status: String? = null

        @MSonField(name = "text")
        var text: String? = null

        @MSonField(name = "textSize")
        var textSize: Long? = null

        @MSonField(name = "encoding")
        var encoding: String? = null

        @MSonField(name = "version")
        var version: String? = null

        companion object {

            const val TYPE = "sms"
        }
    }

    /**
     * Call entries. Many properties here, such as callDuration, callType, callee, caller, status
     * and content, have no MSonField annotation, while callTime is annotated with the key
     * callDate, so its property name and wire key differ.
     */
    @MSonConverterData
    class HistoryCallResult : HistoryBaseResult() {

        /**
         * callDuration is a non-null Int that starts at 0, whereas totalDuration further down is
         * nullable.
         */
        var callDuration: Int = 0

        @MSonField(name = "callID")
        var callId: String? = null

        var callType: String? = null

        @MSonField(name = "callDate")
        var callTime: Date? = null

        var callEndTime: Date? = null

        var callee: String? = null

        var caller: String? = null

        var callLabel: String? = null

        var mediaType: String? = null

        var byeReason: String? = null

        var status: String? = null

        /**
         * content is the nested HistoryCallContentResult, which has its own callId, status,
         * callType and callEndTime alongside this entry's fields.
         */
        var content: HistoryCallContentResult? = null

        /**
         * A call entry can hold a list of further HistoryCallResult entries, so the shape is
         * recursive and code that walks it must follow detailHistoryList down each level.
         */
        var detailHistoryList: List<HistoryCallResult>? = null

        /**
         * From caller-id in call request
         */
        @MSonField(name = "fromCLI")
        var fromCLI: String? = null

        var lastResponseCode: String? = null

        @MSonField(name = "fromEID")
        var fromEId: String? = null

        @MSonField(name = "toEID")
        var toEId: String? = null

        @MSonField(name = "toIDD")
        var toIdd: String? = null

        @MSonField(name = "toTrunkNumber")
        var toTrunkNumber: String? = null

        @MSonField(name = "virtualNumber")
        var virtualNumber: String? = null

        @MSonField(name = "groupID")
        var groupId: String? = null

        @MSonField(name = "isPinned")
        var isPinned: Boolean = false

        @MSonField(name = "pinnedAt")
        var pinnedAt: Date? = null

        var releaseParty: String? = null

        /**
         * Recording and transcript events reuse HistoryIMFileResult for their files, so those
         * files can also be parcelled.
         */
        @MSonField(name = "recordingEventList")
        var recordingEventList: List<HistoryRecordingEventResult>? = null

        @MSonField(name = "isRecording")
        var isRecording: Boolean = false

        @MSonField(name = "isTranscripting")
        var isTranscripting: Boolean = false

        @MSonField(name = "transcriptEventList")
        var transcriptEventList: List<HistoryTranscriptEventResult>? = null

        @MSonField(name = "transcriptErrorCode")
        var transcriptErrorCode: Int? = null

        /**
         * The wire key here is conferenceId, while HistoryOpContentResult uses conferenceID; the
         * two keys differ only in case.
         */
        @MSonField(name = "conferenceId")
        var conferenceId: String? = null

        @MSonField(name = "totalDuration")
        var totalDuration: Int? = null

        /**
         * toConference is an untyped map, so its values need casting when read.
         */
        @MSonField(name = "toConference")
        var toConference: Map<String, Any>? = null

        /**
         * summaryInfo reuses the IM HistoryIMSummaryResult shape.
         */
        @MSonField(name = "summaryInfo")
        var summaryInfo: HistoryIMSummaryResult? = null

        @MSonField(name = "isUpdated")
        var isUpdated: Boolean = false

        @MSonField(name = "updatedAt")
        var updatedAt: Date? = null

        companion object {

            const val TYPE = "call"
        }

    }

    @MSonConverterData
    class HistoryRecordingEventResult {

        @MSonField(name = "startAt")
        var startAt: Date? = null

        @MSonField(name = "endAt")
        var endAt: Date? = null

        @MSonField(name = "recorderEID")
        var recorderEID: String? = null

        @MSonField(name = "files")
        var files: List<HistoryIMFileResult>? = null
    }

    /**
     * Only byeReason is annotated, with the all-lower-case key byereason; the other properties
     * carry no MSonField annotation.
     */
    @MSonConverterData
    class HistoryCallContentResult {

        var callId: String? = null

        var type: String? = null

        @MSonField(name = "byereason")
        var byeReason: String? = null

        var status: String? = null

        /**
         * callDuration is a Long here but callDurationMin is an Int. Both start at 0, as does
         * transferTimes.
         */
        var callDuration: Long = 0

        var callDurationMin: Int = 0

        var callEndTime: Date? = null

        var vnType: String? = null

        var virtualNumber: String? = null

        /**
         * from and to describe the two parties with the same HistoryCallEitherSideResult type.
         */
        var from: HistoryCallEitherSideResult? = null

        var to: HistoryCallEitherSideResult? = null

        var transferorEid: String? = null

        var transfereeEid: String? = null

        var transferTargetEid: String? = null

        var callType: String? = null

        var scenario: HistoryScenarioResult? = null

        var transferTimes: Int = 0

    }

    /**
     * Only subDivision is annotated, mapping the lower-case key subdivision onto a camel-case
     * property.
     */
    @MSonConverterData
    class HistoryCallLocationDetailResult {

        var regionCode: String? = null

        var province: String? = null

        var city: String? = null

        @MSonField(name = "subdivision")
        var subDivision: String? = null

        /**
         * The empty constructor leaves all four fields null, and the four-argument one sets them
         * all in one call, so a value can be built in code.
         */
        constructor()

        constructor(
            regionCode: String?,
            province: String?,
            city: String?,
            subDivision: String?,
        ) {
            this.regionCode = regionCode
            this.province = province
            this.city = city
            this.subDivision = subDivision
        }
    }

    /**
     * eId maps the key eid, and the rest have no MSonField annotation. ipLocDetail nests a
     * HistoryCallLocationDetailResult.
     */
    @MSonConverterData
    class HistoryCallEitherSideResult {

        @MSonField(name = "eid")
        var eId: String? = null

        var pstn: String? = null

        var pstnCountryCode: String? = null

        var serviceId: String? = null

        var region: String? = null

        var type: String? = null

        var ipLocDetail: HistoryCallLocationDetailResult? = null
    }

    /**
     * isInquiry is a non-null Boolean that starts at false; the other fields are nullable strings.
     */
    @MSonConverterData
    class HistoryScenarioResult {

        var calledParty: String? = null

        var channel: String? = null

        var mediaType: String? = null

        var destType: String? = null

        var isInquiry: Boolean = false

    }

    /**
     * IM entries. content carries the full payload with its Int type, while msgContentType beside
     * it is a string; the two are separate fields and are not derived from each other here.
     */
    @MSonConverterData
    class HistoryIMResult : HistoryBaseResult() {

        @MSonField(name = "content")
        var content: HistoryIMPayloadResult? = null

        @MSonField(name = "msgID")
        var msgId: String? = null

        /**
         * The message's content type, one of the M800MessageContentType values.
         */
        @MSonField(name = "msgContentType")
        var msgContentType: String? = null

        @MSonField(name = "fromEID")
        var fromEId: String? = null

        @MSonField(name = "toEID")
        var toEId: String? = null

        @MSonField(name = "isPinned")
        var isPinned: Boolean = false

        @MSonField(name = "pinnedAt")
        var pinnedAt: Date? = null

        @MSonField(name = "isUpdated")
        var isUpdated: Boolean = false

        @MSonField(name = "updatedAt")
        var updatedAt: Date? = null

        /**
         * Deletion, update and pin each come as a non-null flag that starts at false plus a
         * nullable timestamp.
         */
        @MSonField(name = "isDeleted")
        var isDeleted: Boolean = false

        @MSonField(name = "deletedAt")
        var deletedAt: Date? = null

        /**
         * isPrivate here is a non-null Boolean, unlike the nullable isPrivate of
         * HistoryIMFileResult.
         */
        @MSonField(name = "isPrivate")
        var isPrivate: Boolean = false

        companion object {

            const val TYPE = "im"
        }
    }

    /**
     * In this payload seq and ts are Longs and type is an Int, and replySeqs lists further seq
     * values as Longs.
     */
    @MSonConverterData
    class HistoryIMPayloadResult {

        @MSonField(name = "from")
        var from: HistoryIMFromResult? = null

        @MSonField(name = "msg")
        var msg: HistoryIMMessageResult? = null

        @MSonField(name = "notification")
        var notification: HistoryIMMentionResult? = null

        @MSonField(name = "to")
        var to: HistoryIMToResult? = null

        @MSonField(name = "replySeqs")
        var replySeqs: List<Long>? = null

        @MSonField(name = "id")
        var id: String? = null

        @MSonField(name = "seq")
        var seq: Long? = null

        @MSonField(name = "ts")
        var ts: Long? = null

        @MSonField(name = "type")
        var type: Int? = null

        @MSonField(name = "version")
        var version: String? = null
    }

    @MSonConverterData
    class HistoryIMFromResult {

        @MSonField(name = "device")
        var device: String? = null

        @MSonField(name = "eid")
        var eid: String? = null

        @MSonField(name = "region")
        var region: String? = null

        @MSonField(name = "service")
        var service: String? = null
    }

    /**
     * Unlike the sender side, this also carries inquiry, room, seq, ts and hid.
     */
    @MSonConverterData
    class HistoryIMToResult {

        @MSonField(name = "device")
        var device: String? = null

        @MSonField(name = "eid")
        var eid: String? = null

        @MSonField(name = "inquiry")
        var inquiry: String? = null

        @MSonField(name = "room")
        var room: String? = null

        @MSonField(name = "seq")
        var seq: Long? = null

        @MSonField(name = "ts")
        var ts: Long? = null

        @MSonField(name = "hid")
        var hid: String? = null
    }

    /**
     * eid is a list of strings here, not a single eid as in the from and to objects.
     */
    @MSonConverterData
    class HistoryIMMentionResult {

        @MSonField(name = "eid")
        var eid: List<String>? = null

        @MSonField(name = "room")
        var room: String? = null
    }

    /**
     * Every part of a message is nullable except isStreaming, which starts at false. file is a
     * list, while email, forward, ogp and the other parts are single objects.
     */
    @MSonConverterData
    class HistoryIMMessageResult {

        @MSonField(name = "advanced")
        var advanced: List<HistoryIMAdvancedResult>? = null

        @MSonField(name = "channel")
        var channel: Int? = null

        @MSonField(name = "email")
        var email: HistoryIMEmailResult? = null

        @MSonField(name = "file")
        var file: List<HistoryIMFileResult>? = null

        @MSonField(name = "forward")
        var forward: HistoryIMForwardResult? = null

        @MSonField(name = "ogp")
        var ogp: HistoryIMLinkPreviewInfoResult? = null

        @MSonField(name = "prechatInfo")
        var prechatInfo: HistoryIMPrechatResult? = null

        @MSonField(name = "replied")
        var replied: HistoryIMReplyResult? = null

        @MSonField(name = "text")
        var text: String? = null

        @MSonField(name = "type")
        var type: Int? = null

        /**
         * payload is kept as a raw string rather than parsed into a nested object.
         */
        @MSonField(name = "payload")
        var payload: String? = null

        @MSonField(name = "contact")
        var contact: HistoryIMContactResult? = null

        @MSonField(name = "isStreaming")
        var isStreaming: Boolean = false

        @MSonField(name = "transcript")
        var transcript: HistoryIMTranscriptResult? = null

        @MSonField(name = "translation")
        var translation: HistoryIMTranslationResult? = null

        @MSonField(name = "chatSummary")
        var chatSummary: HistoryIMSummaryResult? = null

        @MSonField(name = "sms")
        var sms: HistoryIMSmsResult? = null
    }

    /**
     * The singular keys audio, image and video map onto list properties, and site_name maps onto
     * siteName, so each of these property names differs from its key.
     */
    @MSonConverterData
    class HistoryIMLinkPreviewInfoResult {

        @MSonField(name = "audio")
        var audios: List<String>? = null

        @MSonField(name = "description")
        var description: String? = null

        @MSonField(name = "image")
        var images: List<String>? = null

        @MSonField(name = "site_name")
        var siteName: String? = null

        @MSonField(name = "title")
        var title: String? = null

        @MSonField(name = "type")
        var type: String? = null

        @MSonField(name = "url")
        var url: String? = null

        @MSonField(name = "video")
        var videos: List<String>? = null

        @MSonField(name = "videoId")
        var videoId: String? = null
    }

    /**
     * metaDataFields is a list of HistoryIMPrechatMetaDataFieldResult, a class built from
     * constructor properties rather than body fields.
     */
    @MSonConverterData
    class HistoryIMPrechatResult {

        @MSonField(name = "omniProfile")
        var omniProfile: HistoryIMPrechatOmniProfileResult? = null

        @MSonField(name = "prechat")
        var prechat: HistoryIMPrechatProfileResult? = null

        @MSonField(name = "source")
        var source: HistoryIMPrechatSourceResult? = null

        @MSonField(name = "metaDataFields")
        var metaDataFields: List<HistoryIMPrechatMetaDataFieldResult>? = null
    }

    @MSonConverterData
    class HistoryIMPrechatProfileResult {

        @MSonField(name = "companyName")
        var companyName: String? = null

        @MSonField(name = "department")
        var department: String? = null

        @MSonField(name = "eid")
        var eid: String? = null

        /**
         * emails and phones are lists whose items each carry a verified flag that starts at false.
         */
        @MSonField(name = "emails")
        var emails: List<HistoryIMPrechatEmailResult>? = null

        @MSonField(name = "firstName")
        var firstName: String? = null

        @MSonField(name = "icon")
        var icon: String? = null

        @MSonField(name = "jobTitle")
        var jobTitle: String? = null

        @MSonField(name = "lastName")
        var lastName: String? = null

        @MSonField(name = "message")
        var message: String? = null

        @MSonField(name = "phones")
        var phones: List<HistoryIMPrechatPhoneResult>? = null

        @MSonField(name = "subdomain")
        var subdomain: String? = null

        @MSonField(name = "subject")
        var subject: String? = null

        /**
         * Each CustomFieldDetail item holds only string fields, including its createdAt.
         */
        @MSonField(name = "customFieldDetail")
        var customFieldDetail: List<CustomFieldDetail>? = null
    }

    @MSonConverterData
    class HistoryIMPrechatEmailResult {

        @MSonField(name = "email")
        var email: String? = null

        @MSonField(name = "verified")
        var verified: Boolean = false
    }

    @MSonConverterData
    class HistoryIMPrechatPhoneResult {

        @MSonField(name = "phone")
        var phone: String? = null

        @MSonField(name = "verified")
        var verified: Boolean = false
    }

    /**
     * type is an Int, and campaign, omni, tag, tollfree and weblink are separate nested objects,
     * any of which may be null.
     */
    @MSonConverterData
    class HistoryIMPrechatSourceResult {

        @MSonField(name = "campaign")
        var campaign: HistoryIMPrechatSourceCampaignResult? = null

        @MSonField(name = "omni")
        var omni: HistoryIMPrechatSourceOmniResult? = null

        @MSonField(name = "tag")
        var tag: HistoryIMPrechatSourceTagResult? = null

        @MSonField(name = "tollfree")
        var tollfree: HistoryIMPrechatSourceTollFreeResult? = null

        @MSonField(name = "type")
        var type: Int? = null

        @MSonField(name = "weblink")
        var weblink: HistoryIMPrechatSourceWeblinkResult? = null

        /**
         * journey reuses InquiryData.GetVisitorJourneyResult rather than a class defined here.
         */
        @MSonField(name = "journey")
        var journey: List<InquiryData.GetVisitorJourneyResult>? = null
    }

    @MSonConverterData
    class HistoryIMPrechatSourceWeblinkResult {

        @MSonField(name = "weblinkUrl")
        var weblinkUrl: String? = null
    }

    @MSonConverterData
    class HistoryIMPrechatSourceCampaignResult {

        @MSonField(name = "date")
        var date: Date? = null

        @MSonField(name = "name")
        var name: String? = null

        @MSonField(name = "staffEid")
        var staffEid: String? = null
    }

    @MSonConverterData
    class HistoryIMPrechatSourceTagResult {

        @MSonField(name = "name")
        var name: String? = null
    }

    @MSonConverterData
    class HistoryIMPrechatSourceTollFreeResult {

        @MSonField(name = "virtualNumber")
        var virtualNumber: String? = null
    }

    @MSonConverterData
    class HistoryIMPrechatSourceOmniResult {

        @MSonField(name = "channelName")
        var channelName: String? = null

        @MSonField(name = "type")
        var type: Int? = null

        @MSonField(name = "platformName")
        var platformName: String? = null
    }

    @MSonConverterData
    class HistoryIMPrechatOmniProfileResult {

        @MSonField(name = "avatarUrl")
        var avatarUrl: String? = null

        @MSonField(name = "firstName")
        var firstName: String? = null

        @MSonField(name = "gender")
        var gender: String? = null

        @MSonField(name = "lastName")
        var lastName: String? = null

        @MSonField(name = "locale")
        var locale: String? = null

        @MSonField(name = "name")
        var name: String? = null

        @MSonField(name = "phone")
        var phone: String? = null
    }

    /**
     * This holds a single file plus fileCount, rather than the file list of
     * HistoryIMMessageResult, and its deleted, hide and updated flags start at false.
     */
    @MSonConverterData
    class HistoryIMReplyResult {

        @MSonField(name = "eventId")
        var eventId: String? = null

        @MSonField(name = "eventType")
        var eventType: Int? = null

        @MSonField(name = "senderEid")
        var senderEid: String? = null

        @MSonField(name = "msgType")
        var msgType: Int? = null

        @MSonField(name = "text")
        var text: String? = null

        @MSonField(name = "file")
        var file: HistoryIMFileResult? = null

        @MSonField(name = "fileCount")
        var fileCount: Int? = null

        @MSonField(name = "deleted")
        var deleted: Boolean = false

        @MSonField(name = "hide")
        var hide: Boolean = false

        @MSonField(name = "updated")
        var updated: Boolean = false

        /**
         * translation reuses HistoryIMTranslationResult, the same type as a message's own
         * translation.
         */
        @MSonField(name = "translation")
        var translation: HistoryIMTranslationResult? = null
    }

    @MSonConverterData
    class HistoryIMForwardResult {

        @MSonField(name = "fromEid")
        var fromEid: String? = null

        @MSonField(name = "fromRoom")
        var fromRoom: String? = null
    }

    /**
     * A contact card sent in an IM: the contact's eid and the link to it.
     */
    @MSonConverterData
    class HistoryIMContactResult {

        @MSonField(name = "eid")
        var eid: String? = null

        @MSonField(name = "url")
        var url: String? = null
    }

    /**
     * to, cc and bcc are lists of name-and-address pairs while from is a single one; references is
     * a list of strings and inReplyTo a single string.
     */
    @MSonConverterData
    class HistoryIMEmailResult {

        @MSonField(name = "to")
        var to: List<HistoryIMEmailUserInfoResult>? = null

        @MSonField(name = "cc")
        var cc: List<HistoryIMEmailUserInfoResult>? = null

        @MSonField(name = "bcc")
        var bcc: List<HistoryIMEmailUserInfoResult>? = null

        @MSonField(name = "from")
        var from: HistoryIMEmailUserInfoResult? = null

        @MSonField(name = "subject")
        var subject: String? = null

        @MSonField(name = "plainBody")
        var plainBody: String? = null

        @MSonField(name = "htmlBody")
        var htmlBody: String? = null

        /**
         * exceedStorageQuota and dkimVerifyFailed are non-null flags that start at false.
         */
        @MSonField(name = "exceedStorageQuota")
        var exceedStorageQuota: Boolean = false

        @MSonField(name = "references")
        var references: List<String>? = null

        @MSonField(name = "inReplyTo")
        var inReplyTo: String? = null

        @MSonField(name = "messageId")
        var messageId: String? = null

        @MSonField(name = "dkimVerifyFailed")
        var dkimVerifyFailed: Boolean = false
    }

    @MSonConverterData
    class HistoryIMEmailUserInfoResult {

        @MSonField(name = "name")
        var name: String? = null

        @MSonField(name = "address")
        var address: String? = null
    }

    /**
     * This file holder is used by messages, recordings and transcripts. It also implements
     * Parcelable by hand, so the write order in writeToParcel and the read order in the Parcel
     * constructor must list the same fields in the same order with matching read and write calls.
     */
    @MSonConverterData
    class HistoryIMFileResult : Parcelable {

        @MSonField(name = "type")
        var type: Int? = null

        @MSonField(name = "id")
        var id: String? = null

        @MSonField(name = "name")
        var name: String? = null

        /**
         * The key mimeType maps to mimetype, and previewUrl and downloadUrl below map to
         * previewurl and downloadurl; these property names differ in case from their keys.
         */
        @MSonField(name = "mimeType")
        var mimetype: String? = null

        @MSonField(name = "size")
        var size: Long? = null

        @MSonField(name = "previewUrl")
        var previewurl: String? = null

        @MSonField(name = "downloadUrl")
        var downloadurl: String? = null

        @MSonField(name = "duration")
        var duration: Long? = null

        /**
         * It is nullable but starts at false. A Parcel round trip still restores null if null was
         * written.
         */
        @MSonField(name = "isPrivate")
        var isPrivate: Boolean? = false

        /**
         * Each URL has its own header map and expiry value: previewHeaders goes with
         * previewExpireMilliTs, and downloadHeaders with downloadExpireMilliTs.
         */
        @MSonField(name = "previewHeaders")
        var previewHeaders: Map<String, String>? = null

        @MSonField(name = "previewExpireMilliTs")
        var previewExpireMilliTs: Long? = null

        @MSonField(name = "downloadHeaders")
        var downloadHeaders: Map<String, String>? = null

        @MSonField(name = "downloadExpireMilliTs")
        var downloadExpireMilliTs: Long? = null

        /**
         * The empty constructor is also the one the Parcel constructor delegates to before it
         * reads the fields.
         */
        constructor()

        constructor(parcel: Parcel) : this() {
            // Nullable numbers and flags go through readValue and a safe cast, so a null written
            // by writeValue comes back as null, and a value of another type also becomes null
            // instead of throwing.
            type = parcel.readValue(Int::class.java.classLoader) as? Int
            id = parcel.readString()
            name = parcel.readString()
            mimetype = parcel.readString()
            size = parcel.readValue(Long::class.java.classLoader) as? Long
            previewurl = parcel.readString()
            downloadurl = parcel.readString()
            duration = parcel.readValue(Long::class.java.classLoader) as? Long
            isPrivate = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            // Maps are read into a fresh LinkedHashMap. A null map written by writeMap comes back
            // as an empty map, not null, so null and empty headers can no longer be told apart
            // after a round trip.
            previewHeaders = LinkedHashMap<String, String>().apply {
                parcel.readMap(this, Map::class.java.classLoader)
            }
            previewExpireMilliTs = parcel.readValue(Long::class.java.classLoader) as? Long
            downloadHeaders = LinkedHashMap<String, String>().apply {
                parcel.readMap(this, Map::class.java.classLoader)
            }
            downloadExpireMilliTs = parcel.readValue(Long::class.java.classLoader) as? Long
        }

        /**
         * This writes in exactly the order the Parcel constructor reads: type, id, name, mimetype,
         * size, the two URLs, duration, isPrivate, then each header map followed by its expiry
         * value. A new field must be added at the same position in both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(type)
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(mimetype)
            parcel.writeValue(size)
            parcel.writeString(previewurl)
            parcel.writeString(downloadurl)
            parcel.writeValue(duration)
            parcel.writeValue(isPrivate)
            parcel.writeMap(previewHeaders)
            parcel.writeValue(previewExpireMilliTs)
            parcel.writeMap(downloadHeaders)
            parcel.writeValue(downloadExpireMilliTs)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android's
         * Parcelable reading looks up.
         */
        companion object CREATOR : Parcelable.Creator<HistoryIMFileResult> {
            override fun createFromParcel(parcel: Parcel): HistoryIMFileResult {
                return HistoryIMFileResult(parcel)
            }

            override fun newArray(size: Int): Array<HistoryIMFileResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * items is a list of HistoryIMAdvancedResult, so advanced content can nest to any depth, and
     * type is an Int.
     */
    @MSonConverterData
    class HistoryIMAdvancedResult {

        @MSonField(name = "acl")
        var acl: HistoryIMAclResult? = null

        @MSonField(name = "action")
        var action: HistoryIMAdvancedActionResult? = null

        @MSonField(name = "fileUrl")
        var fileUrl: String? = null

        @MSonField(name = "items")
        var items: List<HistoryIMAdvancedResult>? = null

        @MSonField(name = "text")
        var text: String? = null

        @MSonField(name = "title")
        var title: String? = null

        @MSonField(name = "type")
        var type: Int? = null

        @MSonField(name = "footer")
        var footer: String? = null
    }

    /**
     * blockStaff and blockVisitor are non-null flags that start at false.
     */
    @MSonConverterData
    class HistoryIMAclResult {

        @MSonField(name = "blockStaff")
        var blockStaff: Boolean = false

        @MSonField(name = "blockVisitor")
        var blockVisitor: Boolean = false
    }

    /**
     * An action may carry icsInfo and scheduleConfInfo beside its phone, text and url.
     */
    @MSonConverterData
    class HistoryIMAdvancedActionResult {

        @MSonField(name = "phone")
        var phone: String? = null

        @MSonField(name = "text")
        var text: String? = null

        @MSonField(name = "type")
        var type: Int? = null

        @MSonField(name = "url")
        var url: String? = null

        @MSonField(name = "icsInfo")
        var icsInfo: HistoryIMScheduleConfIcsInfoResult? = null

        @MSonField(name = "scheduleConfInfo")
        var scheduleConfInfo: HistoryIMScheduleConfInfoResult? = null
    }


    /**
     * SMS part of an IM entry (content.msg.sms).
     */
    @MSonConverterData
    class HistoryIMSmsResult {

        /**
         * These keys repeat fields of the top-level HistorySmsResult, here nested inside an IM
         * message.
         */
        @MSonField(name = "text")
        var text: String? = null

        @MSonField(name = "textSize")
        var textSize: Long? = null

        @MSonField(name = "encoding")
        var encoding: String? = null

        @MSonField(name = "segmentCount")
        var segmentCount: Int? = null

        @MSonField(name = "senderInfo")
        var senderInfo: String? = null

        @MSonField(name = "sender")
        var sender: String? = null

        @MSonField(name = "recipientInfo")
        var recipientInfo: String? = null

        @MSonField(name = "recipient")
        var recipient: String? = null

        @MSonField(name = "recipientCountryCode")
        var recipientCountryCode: String? = null

        @MSonField(name = "status")
        var status: String? = null

        @MSonField(name = "smsIDList")
        var smsIDList: List<String>? = null
    }

    /**
     * Speech-to-text state of a voice message.
     */
    @MSonConverterData
    class HistoryIMTranscriptResult {

        /**
         * isTranscripting is a non-null flag that starts at false, while transcriptErrorCode is
         * nullable.
         */
        @MSonField(name = "isTranscripting")
        var isTranscripting: Boolean = false

        @MSonField(name = "transcriptResult")
        var transcriptResult: String? = null

        @MSonField(name = "transcriptErrorCode")
        var transcriptErrorCode: Int? = null
    }

    /**
     * Translation state of a message; translationMap is keyed by language.
     */
    @MSonConverterData
    class HistoryIMTranslationResult {

        @MSonField(name = "shouldTranslate")
        var shouldTranslate: Boolean = false

        @MSonField(name = "translationSuccess")
        var translationSuccess: Boolean = false

        /**
         * Both maps have string keys and string values. roomLanguages is a list of strings and
         * maxRoomLanguage is a Long.
         */
        @MSonField(name = "translationMap")
        var translationMap: Map<String, String>? = null

        @MSonField(name = "visitorEID")
        var visitorEID: String? = null

        @MSonField(name = "visitorLanguage")
        var visitorLanguage: String? = null

        @MSonField(name = "roomLanguages")
        var roomLanguages: List<String>? = null

        @MSonField(name = "maxRoomLanguage")
        var maxRoomLanguage: Long? = null

        @MSonField(name = "participantLanguageMap")
        var participantLanguageMap: Map<String, String>? = null

        @MSonField(name = "provider")
        var provider: String? = null

        @MSonField(name = "translateSeconds")
        var translateSeconds: Long? = null

        @MSonField(name = "errorMessage")
        var errorMessage: String? = null
    }

    /**
     * Chat summary of a session: status, type, result text and error code.
     */
    @MSonConverterData
    class HistoryIMSummaryResult {

        /**
         * status, type and errorCode are Int codes, and result is the only string.
         */
        @MSonField(name = "status")
        var status: Int? = null

        @MSonField(name = "type")
        var type: Int? = null

        @MSonField(name = "result")
        var result: String? = null

        @MSonField(name = "errorCode")
        var errorCode: Int? = null
    }

    /**
     * One transcript event of a call, with the transcript files it produced.
     */
    @MSonConverterData
    class HistoryTranscriptEventResult {

        /**
         * files reuses HistoryIMFileResult, the same type used for message attachments.
         */
        @MSonField(name = "files")
        var files: List<HistoryIMFileResult>? = null
    }

    /**
     * Calendar (ics) part of a scheduled conference; times are epoch milliseconds.
     */
    @MSonConverterData
    class HistoryIMScheduleConfIcsInfoResult {

        @MSonField(name = "subject")
        var subject: String? = null

        @MSonField(name = "description")
        var description: String? = null

        /**
         * startTime, endTime and alertTime are Longs rather than Dates, unlike most times in these
         * classes.
         */
        @MSonField(name = "startTime")
        var startTime: Long? = null

        @MSonField(name = "endTime")
        var endTime: Long? = null

        @MSonField(name = "confLink")
        var confLink: String? = null

        @MSonField(name = "alertTime")
        var alertTime: Long? = null

        @MSonField(name = "participants")
        var participants: List<HistoryIMScheduleConfParticipantResult>? = null
    }

    /**
     * isHost is a nullable Boolean that starts at null, unlike most flags here, which start at
     * false.
     */
    @MSonConverterData
    class HistoryIMScheduleConfParticipantResult {

        @MSonField(name = "eid")
        var eid: String? = null

        @MSonField(name = "email")
        var email: String? = null

        @MSonField(name = "isHost")
        var isHost: Boolean? = null
    }

    /**
     * Links a scheduleId to a roomId; both are plain strings.
     */
    @MSonConverterData
    class HistoryIMScheduleConfInfoResult {

        @MSonField(name = "scheduleId")
        var scheduleId: String? = null

        @MSonField(name = "roomId")
        var roomId: String? = null
    }

    /**
     * One metadata field sent with a prechat form.
     */
    @MSonConverterData
    class HistoryIMPrechatMetaDataFieldResult(
        @MSonField(name = "name")
        var name: String? = null,
        @MSonField(name = "fieldKey")
        var fieldKey: String? = null,
        @MSonField(name = "value")
        var value: String? = null
    )

    /**
     * One answered custom field of a prechat profile; createdAt is an ISO 8601 string.
     */
    @MSonConverterData
    class CustomFieldDetail(
        @MSonField(name = "fieldKey")
        var fieldKey: String? = null,
        @MSonField(name = "fieldType")
        var fieldType: String? = null,
        @MSonField(name = "fieldName")
        var fieldName: String? = null,
        @MSonField(name = "fieldValue")
        var fieldValue: String? = null,
        @MSonField(name = "createdAt")
        var createdAt: String? = null
    )
}
