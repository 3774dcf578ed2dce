/*
 * Groups the request and result bodies of the message endpoints as nested classes marked
 * @MSonConverterData. Apart from the constructor parameters of PinMessageRequest and
 * SendSmsRequest and the transcript flag, the properties are mutable and nullable with a default
 * of null. A MessageRequest is assembled from the smaller request classes: its target, its display
 * info, its mentions and a MessagePayloadRequest. The payload in turn references the file, link
 * preview, advanced, prechat, email, contact, forward, reply and transcript classes. MessageResult
 * reuses MessagePayloadRequest for the message it returns and nests itself for bulk results.
 */
package com.m800.sdk.message.internal.service

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import java.util.Date

/**
 * Request and result bodies of the message endpoints in [MessageService]. Timestamps (ts, retry,
 * start) are in nanoseconds; the other times are epoch milliseconds.
 */
class MessageData {

    /**
     * BackendStubTest reads this value from the result of the websocket OTP request and appends it
     * as the last path segment of the IM URL.
     */
    @MSonConverterData
    class GetOtpResult {
        var otp: String? = null
    }

    /**
     * An event sent to one room (sendEvent), to several rooms or users (sendBulkMessage), or as an
     * email (sendEmail).
     */
    @MSonConverterData
    class MessageRequest {
        var id: String? = null
        /**
         * Unlike the other fields here, this is a timestamp, so it is counted in nanoseconds.
         */
        var retry: Long? = null
        var type: Int? = null
        var to: MessageToRequest? = null
        var displayInfo: MessageDisplayInfoRequest? = null
        var notification: MessageMentionRequest? = null
        var msg: MessagePayloadRequest? = null
        /**
         * Holds one entry per target room of a bulk send, each naming the message created there.
         */
        var bulkRoomInfo: Map<String, MessageIdRequest>? = null
        /**
         * Like bulkRoomInfo, but with one entry per target user.
         */
        var bulkEidInfo: Map<String, MessageIdRequest>? = null
    }

    /**
     * The target of an event: the message it refers to (seq, ts) and where it goes.
     */
    @MSonConverterData
    class MessageToRequest {
        /**
         * Together with ts, this points at an existing message.
         */
        var seq: Long? = null
        var ts: Long? = null
        var inquiry: String? = null
        var eid: String? = null
        var roomId: String? = null
    }

    /**
     * The message a bulk send creates in one target room or for one target user.
     */
    @MSonConverterData
    class MessageIdRequest {
        var id: String? = null
        var inquiryId: String? = null
        /**
         * Each bulk target can carry its own display info, separate from the request's top-level
         * displayInfo.
         */
        var displayInfo: MessageDisplayInfoRequest? = null
    }

    @MSonConverterData
    class MessageDisplayInfoRequest {
        var roomType: Int? = null
        var roomName: String? = null
        var senderName: String? = null
        var avatarUrl: String? = null
        var styledText: String? = null
    }

    /**
     * room is set when the whole room is mentioned, eid lists the mentioned users.
     */
    @MSonConverterData
    class MessageMentionRequest {
        var room: String? = null
        var eid: List<String>? = null
    }

    @MSonConverterData
    class MessagePayloadRequest {
        /**
         * A numeric type code on the payload, separate from the request's own type.
         */
        var type: Int? = null
        var text: String? = null
        /**
         * A list, so one payload can carry several files.
         */
        var file: List<MessageFileRequest>? = null
        var ogp: MessageLinkPreviewInfoRequest? = null
        var advanced: List<MessageAdvancedInfoRequest>? = null
        var prechatInfo: MessagePrechatInfoRequest? = null
        var email: MessageEmailInfoRequest? = null
        var contact: MessageContactInfoRequest? = null
        var forward: MessageForwardRequest? = null
        var replied: MessageReplyRequest? = null
        var transcript: MessageTranscriptInfoRequest? = null
        /**
         * A free-form string carried as is.
         */
        var payload: String? = null
        var isPrivate: Boolean? = null
    }

    @MSonConverterData
    class MessageForwardRequest {
        var fromEid: String? = null
        var fromRoom: String? = null
    }

    /**
     * Written with constructor properties, so it can be built in one call with named arguments;
     * because every parameter has a default, a no-argument constructor also exists.
     */
    @MSonConverterData
    class MessageLinkPreviewInfoRequest(
        var url: String? = null,
        var title: String? = null,
        var type: String? = null,
        var siteName: String? = null,
        var description: String? = null,
        var image: List<String>? = null,
        var video: String? = null,
        var audio: String? = null
    )

    /**
     * The two *ExpireMilliTs fields are epoch milliseconds, and each header map sits beside the
     * URL of the same kind.
     */
    @MSonConverterData
    class MessageFileRequest(
        var type: Int? = null,
        var id: String? = null,
        var name: String? = null,
        var mimeType: String? = null,
        var size: Long? = null,
        var previewUrl: String? = null,
        var previewHeaders: Map<String, String>? = null,
        var previewExpireMilliTs: Long? = null,
        var downloadUrl: String? = null,
        var downloadHeaders: Map<String, String>? = null,
        var downloadExpireMilliTs: Long? = null,
        var duration: Long? = null
    )

    /**
     * items uses this same type, so advanced content can nest to any depth.
     */
    @MSonConverterData
    class MessageAdvancedInfoRequest {
        var type: Int? = null
        var title: String? = null
        var text: String? = null
        var footer: String? = null
        var fileUrl: String? = null
        /**
         * A single action per advanced item; the action carries either calendar details or a
         * scheduled conference reference.
         */
        var action: MessageAdvancedActionRequest? = null
        var acl: MessageAclRequest? = null
        var items: List<MessageAdvancedInfoRequest>? = null
    }

    @MSonConverterData
    class MessageAdvancedActionRequest {
        var type: Int? = null
        var text: String? = null
        var url: String? = null
        var phone: String? = null
        var icsInfo: MessageScheduleConfIcsInfoRequest? = null
        var scheduleConfInfo: MessageScheduleConfInfoRequest? = null
    }

    @MSonConverterData
    class MessageAclRequest {
        var blockVisitor: Boolean? = null
        var blockStaff: Boolean? = null
    }

    @MSonConverterData
    class MessageScheduleConfIcsInfoRequest {
        var subject: String? = null
        var description: String? = null
        /**
         * startTime, endTime and alertTime are plain Long values, in epoch milliseconds as the
         * class comment sets out.
         */
        var startTime: Long? = null
        var endTime: Long? = null
        var confLink: String? = null
        var alertTime: Long? = null
        /**
         * Each participant has its own host flag, so the list can mark more than one host.
         */
        var participants: List<MessageScheduleConfParticipantRequest>? = null
    }

    @MSonConverterData
    class MessageScheduleConfParticipantRequest {
        var eid: String? = null
        var email: String? = null
        var host: Boolean? = null
    }

    @MSonConverterData
    class MessageScheduleConfInfoRequest {
        var roomId: String? = null
        var scheduleId: String? = null
    }

    @MSonConverterData
    class MessagePrechatInfoRequest {
        /**
         * These three parts are independent, and each can be absent.
         */
        var prechat: MessagePrechatProfileRequest? = null
        var source: MessagePrechatSourceRequest? = null
        var omniProfile: MessagePrechatOmniProfileRequest? = null
    }

    @MSonConverterData
    class MessagePrechatProfileRequest {
        var eid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var companyName: String? = null
        var department: String? = null
        var jobTitle: String? = null
        var subject: String? = null
        var message: String? = null
        var icon: String? = null
        /**
         * Each phone, like each email below, carries its own verified flag.
         */
        var phones: List<MessagePrechatPhoneRequest>? = null
        var emails: List<MessagePrechatEmailRequest>? = null
        var subdomain: String? = null
    }

    @MSonConverterData
    class MessagePrechatPhoneRequest {
        var phone: String? = null
        var verified: Boolean? = null
    }

    @MSonConverterData
    class MessagePrechatEmailRequest {
        var email: String? = null
        var verified: Boolean? = null
    }

    @MSonConverterData
    class MessagePrechatSourceRequest {
        /**
         * A numeric type alongside one optional object per source kind, plus a journey list of
         * steps.
         */
        var type: Int? = null
        var weblink: MessagePrechatSourceWeblinkRequest? = null
        var campaign: MessagePrechatSourceCampaignRequest? = null
        var tag: MessagePrechatSourceTagRequest? = null
        var tollfree: MessagePrechatSourceTollFreeRequest? = null
        var omni: MessagePrechatSourceOmniRequest? = null
        var journey: List<MessagePrechatSourceJourneyRequest>? = null
    }

    @MSonConverterData
    class MessagePrechatSourceWeblinkRequest {
        var weblinkUrl: String? = null
    }

    @MSonConverterData
    class MessagePrechatSourceCampaignRequest {
        var name: String? = null
        /**
         * One of only two Date-typed fields in these bodies; the other is PinMessageRequest.date.
         */
        var date: Date? = null
        var staffEid: String? = null
    }

    @MSonConverterData
    class MessagePrechatSourceTagRequest {
        var name: String? = null
    }

    @MSonConverterData
    class MessagePrechatSourceTollFreeRequest {
        var virtualNumber: String? = null
    }

    @MSonConverterData
    class MessagePrechatSourceOmniRequest {
        var type: Int? = null
        var channelName: String? = null
        var platformName: String? = null
    }

    @MSonConverterData
    class MessagePrechatSourceJourneyRequest {
        var type: String? = null
        /**
         * A journey step's start is a nanosecond timestamp, unlike the epoch-millisecond times
         * elsewhere.
         */
        var start: Long? = null
        var content: MessagePrechatSourceJourneyContentRequest? = null
    }

    @MSonConverterData
    class MessagePrechatSourceJourneyContentRequest {
        var menuName: String? = null
        var keypress: String? = null
        var displayCaseNumber: String? = null
        var accessNumber: String? = null
        var accessNumberName: String? = null
        var transferTo: String? = null
        var callerNumber: String? = null
    }

    @MSonConverterData
    class MessagePrechatOmniProfileRequest {
        var name: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var avatarUrl: String? = null
        var locale: String? = null
        var gender: String? = null
    }

    @MSonConverterData
    class MessageEmailInfoRequest {
        var subject: String? = null
        var from: MessageEmailUserInfoRequest? = null
        var to: List<MessageEmailUserInfoRequest>? = null
        var cc: List<MessageEmailUserInfoRequest>? = null
        var bcc: List<MessageEmailUserInfoRequest>? = null
        var messageId: String? = null
        var inReplyTo: String? = null
        var references: List<String>? = null
        var plainBody: String? = null
        var htmlBody: String? = null
    }

    @MSonConverterData
    class MessageEmailUserInfoRequest {
        var name: String? = null
        var address: String? = null
    }

    @MSonConverterData
    class MessageContactInfoRequest {
        var eid: String? = null
        var url: String? = null
    }

    /**
     * What a reply carries of the replied message; eventId is the replied message's ID.
     */
    @MSonConverterData
    class MessageReplyRequest {
        /**
         * The fields below describe the replied message as it was, including its edit and delete
         * flags.
         */
        var eventId: String? = null
        var senderEid: String? = null
        var msgType: Int? = null
        var text: String? = null
        /**
         * A reply holds a single MessageFileRequest, unlike the payload's list, and fileCount is a
         * separate number next to it.
         */
        var file: MessageFileRequest? = null
        var fileCount: Int? = null
        var updated: Boolean? = null
        var deleted: Boolean? = null
    }

    @MSonConverterData
    class MessageTranscriptInfoRequest {
        /**
         * This is the only property here with a non-null default: it reads false until it is set.
         */
        var isTranscripting: Boolean = false
        var transcriptResult: String? = null
        var transcriptErrorCode: Int? = null
    }

    /**
     * The result of a sent event. For a bulk send, roomResult holds the result of each target room.
     */
    @MSonConverterData
    class MessageResult {
        /**
         * seq and ts are the values of the stored event; ts is in nanoseconds.
         */
        var seq: Long? = null
        var ts: Long? = null
        /**
         * The message comes back in the same type used to send it.
         */
        var msg: MessagePayloadRequest? = null
        /**
         * Each entry is itself a MessageResult, so every target room gets its own seq, ts and msg.
         */
        var roomResult: Map<String, MessageResult>? = null
    }

    @MSonConverterData
    class SubscribeRoomResult {
        /**
         * success comes with an error code and message for when it is not true.
         */
        var success: Boolean? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
    }

    /**
     * seq has no default, so every caller must pass it, even as null; date may be left out.
     */
    @MSonConverterData
    class PinMessageRequest(
        var seq: Long?,
        var date: Date? = null
    )

    @MSonConverterData
    class PinMessageResult {
        var pinnedTs: Long? = null
    }

    /**
     * roomId, text and messageId are non-null and must be given; the other parameters are nullable
     * but have no default, so each one is still passed explicitly.
     */
    @MSonConverterData
    class SendSmsRequest(
        var roomId: String,
        var inquiryId: String?,
        var senderInfo: String?,
        var sender: String?,
        var recipientInfo: String?,
        var recipient: String?,
        var senderName: String?,
        var text: String,
        var messageId: String,
        var recipientEId: String?
    )

    @MSonConverterData
    class SendSmsResult {
        /**
         * The only field returned for a sent SMS.
         */
        var segmentCount: Int? = null
    }
}
