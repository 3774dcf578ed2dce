/*
 * Holds the classes that the MSON converter fills from a message push notification.
 * NotificationHelper.genMessage wraps the notification map in a JSONObject, converts it to
 * IMNotification, and builds an M800MessageImpl only when events is non-empty. The nested classes
 * form one tree: IMNotification holds IMNotificationPayload entries, and those reach files,
 * replies, advanced content, prechat, email, transcript, translation, contact, display and summary
 * data. Some types, such as IMNotificationFile and IMNotificationTranslationInfo, appear at more
 * than one place in the tree. A key absent from the JSON keeps the default written here.
 */
package com.m800.sdk.message.internal.notification

import com.m800.sdk.core.internal.network.mson.MSonConverterData

/**
 * A message as a push notification carries it: the room it belongs to and its events, each with
 * the message fields flattened. Every field may be missing, so all are nullable. Times are in
 * nanoseconds, the schedule conference times in milliseconds.
 */
class NotificationData {

    /**
     * Every nested class carries this marker so the MSON converter can fill it. This class is the
     * root that NotificationHelper asks the converter for.
     */
    @MSonConverterData
    class IMNotification {
        var roomId: String? = null
        var inquiryId: String? = null
        var sid: String? = null
        /**
         * When this is null or empty, NotificationHelper returns no message, so a notification
         * without events yields nothing.
         */
        var events: List<IMNotificationPayload>? = null
    }

    @MSonConverterData
    class IMNotificationPayload {
        var msgId: String? = null
        var eventTs: Long? = null
        var eventSeq: Long? = null
        var fromEid: String? = null
        var toEid: String? = null
        var toSeq: Long? = null
        var toTs: Long? = null
        var msgType: Int? = null
        var channel: Int? = null
        var msgText: String? = null
        var payload: String? = null
        /**
         * An event carries a list of files, whereas IMNotificationReply carries a single file plus
         * a fileCount.
         */
        var file: List<IMNotificationFile>? = null
        var msgForward: IMNotificationForward? = null
        var msgReplied: IMNotificationReply? = null
        var msgAdvanced: List<IMNotificationAdvancedInfo>? = null
        var prechatInfo: IMNotificationPrechatInfo? = null
        var email: IMNotificationEmailInfo? = null
        var transcript: IMNotificationTranscriptInfo? = null
        /**
         * The same type appears again on IMNotificationReply, so a replied-to message carries its
         * own translation data separately from the event's.
         */
        var translation: IMNotificationTranslationInfo? = null
        var contact: IMNotificationContactInfo? = null
        var displayInfo: IMNotificationDisplayInfo? = null
        var chatSummary: IMNotificationChatSummaryInfo? = null
        /**
         * Unlike the nullable fields, these two flags default to false, so a payload that omits
         * them reads as false rather than unknown.
         */
        var isStreaming: Boolean = false
        var isPrivate: Boolean = false
    }

    /**
     * Serves both as an element of a payload's file list and as the one file of a reply. Any
     * field, including size and duration, may be absent.
     */
    @MSonConverterData
    class IMNotificationFile {
        var id: String? = null
        var type: Int? = null
        var name: String? = null
        var mimetype: String? = null
        var size: Long? = null
        var duration: Long? = null
        var previewurl: String? = null
        var downloadurl: String? = null
    }

    @MSonConverterData
    class IMNotificationForward {
        var fromEid: String? = null
        var fromRoom: String? = null
    }

    /**
     * The fields describe the message being replied to, not the event that carries this object.
     */
    @MSonConverterData
    class IMNotificationReply {
        var eventId: String? = null
        var senderEid: String? = null
        var msgType: Int? = null
        var text: String? = null
        var file: IMNotificationFile? = null
        var fileCount: Int? = null
        /**
         * updated and deleted default to false when the JSON leaves them out.
         */
        var updated: Boolean = false
        var deleted: Boolean = false
        var translation: IMNotificationTranslationInfo? = null
    }

    /**
     * items holds more of this same type, so advanced content can nest as deep as the JSON goes.
     * Code that walks it has to recurse.
     */
    @MSonConverterData
    class IMNotificationAdvancedInfo {
        var type: Int? = null
        var title: String? = null
        var text: String? = null
        var footer: String? = null
        var fileUrl: String? = null
        /**
         * action and acl are optional objects; when absent they stay null instead of falling back
         * to defaults.
         */
        var action: IMNotificationAdvancedAction? = null
        var acl: IMNotificationAcl? = null
        var items: List<IMNotificationAdvancedInfo>? = null
    }

    @MSonConverterData
    class IMNotificationAdvancedAction {
        var type: Int? = null
        var text: String? = null
        var url: String? = null
        var phone: String? = null
        /**
         * An action may carry calendar details, a schedule reference, both or neither. Nothing
         * here ties either one to the action's type.
         */
        var icsInfo: IMNotificationScheduleConfIcsInfo? = null
        var scheduleConfInfo: IMNotificationScheduleConfInfo? = null
    }

    @MSonConverterData
    class IMNotificationAcl {
        /**
         * Both flags default to false, so a missing acl field reads as not blocked.
         */
        var blockVisitor: Boolean = false
        var blockStaff: Boolean = false
    }

    @MSonConverterData
    class IMNotificationScheduleConfIcsInfo {
        var subject: String? = null
        var description: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var confLink: String? = null
        var alertTime: Long? = null
        var participants: List<IMNotificationScheduleConfParticipant>? = null
    }

    @MSonConverterData
    class IMNotificationScheduleConfParticipant {
        var eid: String? = null
        var email: String? = null
        /**
         * Unlike the other Boolean fields in these classes, isHost is nullable, so a missing value
         * stays null and is distinct from false.
         */
        var isHost: Boolean? = null
    }

    @MSonConverterData
    class IMNotificationScheduleConfInfo {
        var scheduleId: String? = null
        var roomId: String? = null
    }

    @MSonConverterData
    class IMNotificationPrechatInfo {
        /**
         * Groups four optional parts of the prechat data, each of which can be missing on its own.
         */
        var prechat: IMNotificationPrechatProfile? = null
        var source: IMNotificationPrechatSource? = null
        var omniProfile: IMNotificationPrechatOmniProfile? = null
        var metaDataFields: List<IMNotificationPrechatMetaDataField>? = null
    }

    @MSonConverterData
    class IMNotificationPrechatProfile {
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
         * Each phone and email entry carries its own verified flag, which defaults to false.
         */
        var phones: List<IMNotificationPrechatPhone>? = null
        var emails: List<IMNotificationPrechatEmail>? = null
        var subdomain: String? = null
    }

    @MSonConverterData
    class IMNotificationPrechatPhone {
        var phone: String? = null
        var verified: Boolean = false
    }

    @MSonConverterData
    class IMNotificationPrechatEmail {
        var email: String? = null
        var verified: Boolean = false
    }

    @MSonConverterData
    class IMNotificationPrechatSource {
        var type: Int? = null
        var weblink: IMNotificationPrechatSourceWeblink? = null
        var tag: IMNotificationPrechatSourceTag? = null
        var tollfree: IMNotificationPrechatSourceTollFree? = null
        var omni: IMNotificationPrechatSourceOmni? = null
    }

    @MSonConverterData
    class IMNotificationPrechatSourceWeblink {
        var weblinkUrl: String? = null
    }

    @MSonConverterData
    class IMNotificationPrechatSourceTag {
        var name: String? = null
    }

    @MSonConverterData
    class IMNotificationPrechatSourceTollFree {
        var virtualNumber: String? = null
    }

    @MSonConverterData
    class IMNotificationPrechatSourceOmni {
        var type: Int? = null
        var channelName: String? = null
        var platformName: String? = null
    }

    @MSonConverterData
    class IMNotificationPrechatOmniProfile {
        var name: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var avatarUrl: String? = null
        var locale: String? = null
        var gender: String? = null
    }

    @MSonConverterData
    class IMNotificationPrechatMetaDataField {
        var name: String? = null
        var fieldKey: String? = null
        var value: String? = null
    }

    @MSonConverterData
    class IMNotificationEmailInfo {
        var subject: String? = null
        /**
         * from, to, cc and bcc all use IMNotificationEmailUserInfo. The recipient fields are
         * lists, while from is a single entry.
         */
        var from: IMNotificationEmailUserInfo? = null
        var to: List<IMNotificationEmailUserInfo>? = null
        var cc: List<IMNotificationEmailUserInfo>? = null
        var bcc: List<IMNotificationEmailUserInfo>? = null
        var messageId: String? = null
        var inReplyTo: String? = null
        var references: List<String>? = null
        var plainBody: String? = null
        var htmlBody: String? = null
        /**
         * Both flags default to false when absent.
         */
        var exceedStorageQuota: Boolean = false
        var dkimVerifyFailed: Boolean = false
    }

    @MSonConverterData
    class IMNotificationEmailUserInfo {
        var name: String? = null
        var address: String? = null
    }

    @MSonConverterData
    class IMNotificationTranscriptInfo {
        var isTranscripting: Boolean = false
        var transcriptResult: String? = null
        var transcriptErrorCode: Int? = null
    }

    @MSonConverterData
    class IMNotificationTranslationInfo {
        var shouldTranslate: Boolean = false
        var translationSuccess: Boolean = false
        /**
         * Both maps are string-to-string. Keys and values are taken as the JSON sends them.
         */
        var translationMap: Map<String, String>? = null
        var visitorEID: String? = null
        var visitorLanguage: String? = null
        var roomLanguages: List<String>? = null
        var maxRoomLanguage: Long? = null
        var participantLanguageMap: Map<String, String>? = null
        var provider: String? = null
        var translateSeconds: Long? = null
        var errorMessage: String? = null
    }

    @MSonConverterData
    class IMNotificationContactInfo {
        var eid: String? = null
        var url: String? = null
    }

    @MSonConverterData
    class IMNotificationDisplayInfo {
        /**
         * roomType is a non-null Int defaulting to 0, so a missing room type reads the same as a
         * sent 0.
         */
        var roomType: Int = 0
        var roomName: String? = null
        var senderName: String? = null
        var avatarUrl: String? = null
        var styledText: String? = null
    }

    @MSonConverterData
    class IMNotificationChatSummaryInfo {
        /**
         * status, type and errorCode stay raw Ints, so callers have to interpret them.
         */
        var status: Int? = null
        var type: Int? = null
        var result: String? = null
        var errorCode: Int? = null
    }
}
