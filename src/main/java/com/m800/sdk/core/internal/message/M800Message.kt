/*
 * Defines the read-only data model of a chat message as a tree of interfaces. The top-level
 * interface exposes mostly nullable scalars plus optional nested info objects, and each nested
 * interface groups the fields of one kind of content or metadata. Most enums that carry a wire
 * string or int have a fromValue that maps raw input back to a constant; some return null for
 * unknown input, others a fallback constant, so callers must know which kind they call. The nested
 * types reuse each other: ReplyInfo reuses ContentType and FileInfo.FileType, and AdvancedInfo and
 * CallInfo hold lists of their own type. The only declared behaviour is in those companions and in
 * TranslationInfo's two functions.
 */
package com.m800.sdk.core.internal.message

import java.util.Date

/**
 * Every member is a read-only val, and nearly all are nullable. The is* flags are non-null
 * Booleans, though, so every implementation must give them a concrete true or false.
 */
interface M800Message {
    val messageID: String?
    val serviceID: String?
    val sequence: Long?
    val date: Date?
    val inquiryID: String?
    val contentType: ContentType?
    val text: String?
    val payload: String?
    val channelType: ChannelType?
    val direction: Direction?
    val errorInfo: Map<String, Any>?
    val error: ErrorType?
    val outgoingStatus: OutgoingStatus?
    val roomID: String?
    val senderEID: String?
    val recipientEID: String?
    val callInfo: CallInfo?
    val fileInfoList: List<FileInfo>?
    val advancedInfoList: List<AdvancedInfo>?
    val systemInfo: SystemInfo?
    val smsInfo: SmsInfo?
    val emailInfo: EmailInfo?
    val replyInfo: ReplyInfo?
    val updatedDate: Date?
    val pinnedDate: Date?
    val deletedDate: Date?
    val prechatInfo: PrechatInfo?
    val displayInfo: DisplayInfo?
    val transcriptInfo: TranscriptInfo?
    val translationInfo: TranslationInfo?
    val linkPreviewInfoList: List<LinkPreviewInfo>?
    val threadInfo: ThreadInfo?
    val contactInfo: ContactInfo?
    val chatSummaryInfo: ChatSummaryInfo?
    val isPinned: Boolean
    val isDeleted: Boolean
    val isUpdated: Boolean
    val isLinkFetched: Boolean
    val isMentioned: Boolean
    val isStreaming: Boolean
    val isPrivate: Boolean
    val isReplied: Boolean
    /**
     * extraInfo and forwardInfo are nullable like the other info objects, so readers must
     * null-check before reaching templatePayload or the forward ids.
     */
    val extraInfo: ExtraInfo?
    val forwardInfo: ForwardInfo?

    enum class ContentType {
        // ContentType is also the type of ReplyInfo.contentType, so a new constant affects both
        // the message and its reply summary, and any exhaustive when over this enum stops
        // compiling until the constant is handled.
        INVALID, TEXT, FILE, UNSUPPORTED, ADVANCED, PRECHAT, CALL, SYSTEM,
        SMS, EMAIL, CHANNEL_INFO, CONTACT, SUMMARY
    }

    /**
     * UNKNOWN is a real constant while the direction property is also nullable, so an unknown
     * direction can reach callers either way.
     */
    enum class Direction {
        INCOMING, OUTGOING, UNKNOWN
    }

    /**
     * ChannelType is shared with PrechatSourceOmni.channelType, so both places accept the same set
     * of channels.
     */
    enum class ChannelType {
        INVALID, MAAIICONNECT, FACEBOOK, WHATSAPP, WECHAT, LINE, GOOGLEBIZ, THIRDPARTY, EMAIL, WOZTELL
    }

    /**
     * Unlike most enums below, ErrorType has no code field or fromValue here.
     */
    enum class ErrorType {
        TOO_MANY_REPLY, SMS_NO_BALANCE, SMS_NO_CREDIT, SMS_INSUFFICIENT_BALANCE, SMS_CONTENT_INVALID, SMS_NUMBER_REMOVED
    }

    enum class OutgoingStatus {
        PROCESSING, DELIVERING, DELIVERY_FAILED, DELIVERED, RECEIVED, READ
    }

    enum class PrechatSourceType {
        INVALID, CAMPAIGN, TAG, DIRECT, TOLLFREE, WEBLINK, OMNI, JOURNEY
    }

    /**
     * The constants are not in numeric order, since UNRECOGNIZED_RECORDING (9012201) comes after
     * 9012202. fromValue matches each code explicitly, so order does not matter, but a new
     * constant needs its own when branch or its code will decode as NOT_FOUND.
     */
    enum class TranscriptErrorType(val code: Int) {
        RECORDING_IS_LESS_THAN_5_SECONDS(9012202),
        NOT_FOUND(9012203),
        STORAGE_IS_FULL(9012204),
        UNRECOGNIZED_RECORDING(9012201),
        INSUFFICIENT_BALANCE(8200999);
        companion object {
            // 0 and null mean no error; any other unknown code is treated as NOT_FOUND
            fun fromValue(value: Int?): TranscriptErrorType? =
                when(value) {
                    // Trace: fromValue(9012204) passes the 0 branch, equals STORAGE_IS_FULL.code
                    // and returns STORAGE_IS_FULL, while fromValue(123) misses every branch and
                    // reaches else.
                    0 -> null
                    RECORDING_IS_LESS_THAN_5_SECONDS.code -> RECORDING_IS_LESS_THAN_5_SECONDS
                    NOT_FOUND.code -> NOT_FOUND
                    STORAGE_IS_FULL.code -> STORAGE_IS_FULL
                    UNRECOGNIZED_RECORDING.code -> UNRECOGNIZED_RECORDING
                    INSUFFICIENT_BALANCE.code -> INSUFFICIENT_BALANCE
                    // The null branch can come after the numeric ones because a null subject never
                    // equals an Int code. Codes must stay distinct, since the first matching
                    // branch wins.
                    null -> null
                    else -> NOT_FOUND
                }
        }
    }

    /**
     * detailHistoryList holds further CallInfo objects of the same shape, so code walking a call's
     * history must expect nesting.
     */
    interface CallInfo {
        val callId: String?
        val callType: String?
        val status: CallInfoStatus?
        val mediaType: CallInfoMediaType?
        val callTime: Date?
        val callEndTime: Date?
        val callDuration: Int
        /**
         * callDuration is a non-null Int while totalDuration is Int?, so only the latter can show
         * that a value is absent.
         */
        val caller: String?
        val callee: String?
        val channel: CallInfoChannel?
        val calledParty: String?
        val destType: CallInfoDestType?
        val fromCLI: String?
        val fromPstn: String?
        val fromPstnCountryCode: String?
        val fromType: CallInfoSourceType?
        val fromEid: String?
        val fromIPLocation: CallLocationDetail?
        val toPstn: String?
        val toPstnCountryCode: String?
        val toIdd: String?
        val toEid: String?
        val toTrunkNumber: String?
        val toType: CallInfoSourceType?
        val toIPLocation: CallLocationDetail?
        val transferorEid: String?
        val transfereeEid: String?
        val transferredRoomId: String?
        val totalDuration: Int?
        val transcriptError: TranscriptErrorType?
        val transcriptEventList : List<CallTranscriptEvent>?
        val callLabel: String?
        val conferenceId: String?
        val detailHistoryList: List<CallInfo>?
        val recordingEventList: List<CallRecordingEvent>?
        val isRecording: Boolean
        /**
         * isTranscripting and transcriptError also appear on TranscriptInfo, with the same
         * TranscriptErrorType decoding.
         */
        val isTranscripting: Boolean
        val lastResponseCode: String?
        val byeReason: CallInfoByeReason?
        val toConference: Map<String, Any>?
        val virtualNumber: String?
        val isFromInquiry: Boolean
        /**
         * vnType is decoded from the short wire codes in CallInfoVnType below.
         */
        val vnType: CallInfoVnType?
        val transferTargetEid: String?

        enum class CallInfoSourceType(val value: String) {
            // pstn, ivr and voicemail also occur in CallInfoDestType, but the two enums are
            // distinct types, so their constants never compare equal.
            PSTN("pstn"),
            IVR("ivr"),
            VOICEMAIL("voicemail"),
            EID("eid");

            companion object {
                /**
                 * The == comparison is case-sensitive and null-safe: "pstn" yields PSTN, while
                 * "PSTN", an unknown string or null all yield null.
                 */
                fun fromValue(value: String?): CallInfoSourceType? =
                    values().find { it.value == value }
            }
        }

        enum class CallInfoDestType(val value: String) {
            STAFF("staff"),
            PSTN("pstn"),
            TRUNK("trunk"),
            IVR("ivr"),
            VOICEMAIL("voicemail"),
            ACD("acd");

            companion object {
                /**
                 * Same null-returning exact lookup as CallInfoSourceType; STAFF, TRUNK and ACD
                 * exist only in this enum.
                 */
                fun fromValue(value: String?): CallInfoDestType? =
                    values().find { it.value == value }
            }
        }

        enum class CallInfoChannel(val value: String) {
            DIRECTORY("directory"),
            /**
             * This is the only camelCase wire value in the enum. Matching is exact, so
             * "virtualnumber" decodes to null.
             */
            VIRTUAL_NUMBER("virtualNumber"),
            WEB_LINK("weblink"),
            CAMPAIGN("campaign"),
            OMNI_CHANNEL("omnichannel");

            companion object {
                fun fromValue(value: String?): CallInfoChannel? =
                    values().find { it.value == value }
            }
        }

        enum class CallInfoVnType(val value: String) {
            /**
             * Wire codes differ from the constant names, so valueOf("TF") would throw
             * IllegalArgumentException. fromValue("TF") returns VIRTUAL_NUMBER and
             * fromValue("DID") returns LOCAL_NUMBER.
             */
            VIRTUAL_NUMBER("TF"),
            LOCAL_NUMBER("DID");

            companion object {
                fun fromValue(value: String?): CallInfoVnType? =
                    values().find { it.value == value }
            }
        }

        enum class CallInfoStatus(val value: String) {
            CALL_ENDED("Call Ended"),
            DECLINED("Declined"),
            BUSY("Busy"),
            NOT_ANSWERED("Not Answered"),
            CANCELLED("Cancelled"),
            ABANDONED("Abandoned"),
            CALLER_HUNG_UP("Caller hung up"),
            ABANDONED_ON_HOLD("Abandoned on hold"),
            UNREACHABLE("Unreachable"),
            CALL_FAILED("Call Failed"),
            UNKNOWN("Unknown");

            companion object {
                /**
                 * Never returns null: a missed match or null input yields UNKNOWN. The strings
                 * have spaces and mixed case, so "Call Ended" gives CALL_ENDED but "call ended"
                 * gives UNKNOWN.
                 */
                fun fromValue(value: String?): CallInfoStatus = values().find { it.value == value } ?: UNKNOWN
            }
        }

        enum class CallInfoMediaType(val value: String) {
            Audio("audio"),
            Video("video");

            companion object {
                /**
                 * Falls back to Audio, not null, so a missing value or one like "VIDEO" reads as
                 * audio; only an exact "video" gives Video.
                 */
                fun fromValue(value: String?): CallInfoMediaType = values().find { it.value == value } ?: Audio
            }
        }

        /**
         * Each value equals its constant's name, so the lookup in effect matches on the name.
         */
        enum class CallInfoByeReason(val value: String) {
            UNALLOCATED_NUMBER("UNALLOCATED_NUMBER"),
            NORMAL_CLEARING("NORMAL_CLEARING"),
            USER_BUSY("USER_BUSY"),
            NO_USER_RESPONSE("NO_USER_RESPONSE"),
            NO_ANSWER("NO_ANSWER"),
            SUBSCRIBER_ABSENT("SUBSCRIBER_ABSENT"),
            CALL_REJECTED("CALL_REJECTED"),
            INVALID_NUMBER_FORMAT("INVALID_NUMBER_FORMAT"),
            NORMAL_TEMPORARY_FAILURE("NORMAL_TEMPORARY_FAILURE"),
            INCOMPATIBLE_DESTINATION("INCOMPATIBLE_DESTINATION"),
            MANDATORY_IE_MISSING("MANDATORY_IE_MISSING"),
            RECOVERY_ON_TIMER_EXPIRE("RECOVERY_ON_TIMER_EXPIRE"),
            ORIGINATOR_CANCEL("ORIGINATOR_CANCEL"),
            BLIND_TRANSFER("BLIND_TRANSFER"),
            ATTENDED_TRANSFER("ATTENDED_TRANSFER"),
            MEDIA_TIMEOUT("MEDIA_TIMEOUT"),
            TERMINATED_FROM_SERVER("TERMINATED_FROM_SERVER"),
            ABANDONED_IVR_MENU("ABANDONED_IVR_MENU"),
            ABANDONED_ON_HOLD("ABANDONED_ON_HOLD"),
            ABANDONED_VOICEMAIL("ABANDONED_VOICEMAIL"),
            CALLER_LEFT_VOICEMAIL("CALLER_LEFT_VOICEMAIL"),
            CALL_FORWARD("CALL_FORWARD"),
            ENDED_IN_IVR("ENDED_IN_IVR"),
            TRANSFERRED_FROM_IVR("TRANSFERRED_FROM_IVR"),
            ENDED_IN_CALL_SYSTEM("ENDED_IN_CALL_SYSTEM"),
            TRANSFERRED_FROM_CALL_SYSTEM("TRANSFERRED_FROM_CALL_SYSTEM"),
            OCS_NOT_ENOUGH_BALANCE("OCS_NOT_ENOUGH_BALANCE"),
            CALL_REJECTED_NOT_SUPPORT_WEBRTC("CALL_REJECTED_NOT_SUPPORT_WEBRTC"),
            CALL_REJECTED_NO_MIC_PERMISSION("CALL_REJECTED_NO_MIC_PERMISSION"),
            CALL_REJECTED_NO_MIC("CALL_REJECTED_NO_MIC"),
            CALL_REJECTED_NO_CAMERA_PERMISSION("CALL_REJECTED_NO_CAMERA_PERMISSION"),
            CALL_REJECTED_NO_CAMERA("CALL_REJECTED_NO_CAMERA"),
            UNSPECIFIED("UNSPECIFIED");

            companion object {
                /**
                 * Unlike the other lookups here, the input is uppercased first, and
                 * String.uppercase uses the root locale, so "normal_clearing" matches
                 * NORMAL_CLEARING. A null input makes value?.uppercase() null, which matches no
                 * constant and falls back to UNSPECIFIED.
                 */
                fun fromValue(value: String?): CallInfoByeReason = values().find { it.value == value?.uppercase() } ?: UNSPECIFIED
            }
        }
    }

    /**
     * Each recording event carries its own FileInfo list, so one call can reference several
     * recordings through recordingEventList.
     */
    interface CallRecordingEvent {
        val recorderEID: String?
        val startAt: Date?
        val endAt: Date?
        val fileList: List<FileInfo>?
    }

    interface CallTranscriptEvent {
        val fileList: List<FileInfo>?
    }

    /**
     * The same shape serves both fromIPLocation and toIPLocation of CallInfo.
     */
    interface CallLocationDetail {
        val regionCode: String?
        val province: String?
        val city: String?
        val subDivision: String?
    }

    /**
     * size and thumbnailSize are non-null Longs while duration is nullable. The download and
     * preview URLs each come with a separate header map and expiry Date.
     */
    interface FileInfo {
        val fileID: String?
        val type: FileType?
        val size: Long
        val name: String?
        val path: String?
        val mimeType: String?
        val thumbnail: String?
        val thumbnailSize: Long
        val duration: Long?
        val isPrivate: Boolean
        val downloadUrl: String?
        val downloadHeaders: Map<String, String>?
        val downloadExpiredAt: Date?
        val previewUrl: String?
        val previewUrlListV3: List<String>?
        val downloadUrlListV3: List<String>?
        val previewHeaders: Map<String, String>?
        val previewExpiredAt: Date?

        enum class FileType {
            // FileType is reused by ReplyInfo.fileType, so a new constant affects reply summaries
            // too.
            INVALID, AUDIO, IMAGE, VIDEO, OTHER, VOICE_MAIL;
        }
    }

    /**
     * advancedList holds more AdvancedInfo objects, so these structures can nest to any depth and
     * walking them means recursion.
     */
    interface AdvancedInfo {
        val type: AdvancedType?
        val text: String?
        val title: String?
        val footer: String?
        val action: AdvancedAction?
        val advancedList: List<AdvancedInfo>?
        val aclInfo: AclInfo?
        val fileUrl: String?

        enum class AdvancedType {
            INVALID, BUBBLE, CAROUSEL, QUICK_REPLY, LIST, TEXT, IMAGE, VIDEO, BUTTON, AUDIO
        }
    }

    /**
     * ActionType sits beside both plain fields (text, url, phone) and the structured
     * scheduleConfInfo and icsInfo, all on one object.
     */
    interface AdvancedAction {
        val type: ActionType?
        val text: String?
        val url: String?
        val phone: String?
        val scheduleConfInfo: ScheduleConfInfo?
        val icsInfo: ScheduleConfIcsInfo?

        enum class ActionType {
            INVALID, POSTBACK, OPEN_URL, CALL_PSTN, CALL_MC, TRANSFER_INQUIRY,
            CLOSE_INQUIRY, ICS_GENERATE, ADD_SCHEDULE_CONF;
        }

    }

    interface ScheduleConfInfo {
        val scheduleId: String?
        val roomId: String?
    }

    /**
     * startTime and endTime are Dates while alertTime is a nullable Long. participant lists
     * ScheduleConfParticipant entries, each with its own isHost flag.
     */
    interface ScheduleConfIcsInfo {
        val subject: String?
        val description: String?
        val startTime: Date?
        val endTime: Date?
        val confLink: String?
        val alertTime: Long?
        val participant: List<ScheduleConfParticipant>?
    }

    interface ScheduleConfParticipant {
        val isHost: Boolean
        val eid: String?
        val email: String?
    }

    /**
     * content is typed Map<String, Any>, so readers must cast each value to use it.
     */
    interface SystemInfo {
        val eventType: String?
        val eventKey: String?
        val status: String?
        val content: Map<String, Any>?
    }

    /**
     * count is a non-null Int, unlike the nullable strings beside it.
     */
    interface SmsInfo {
        val sender: String?
        val senderInfo: String?
        val recipient: String?
        val recipientEId: String?
        val recipientInfo: String?
        val count: Int
    }

    /**
     * Besides addresses and bodies, EmailInfo holds threading fields (replyToSeq, replyToDate,
     * inReplyTo, references) and two non-null Boolean flags.
     */
    interface EmailInfo {
        val from: EmailUserInfo?
        val to: List<EmailUserInfo>?
        val cc: List<EmailUserInfo>?
        val bcc: List<EmailUserInfo>?
        val subject: String?
        val htmlBody: String?
        val plainBody: String?
        val isExceedStorageQuota: Boolean
        val isDkimVerifyFailed:Boolean
        val replyToSeq: Long?
        val messageId: String?
        val replyToDate: Date?
        val inReplyTo: String?
        val references: List<String>?
    }

    interface EmailUserInfo {
        val name: String?
        val address: String?
    }

    /**
     * Each of the four parts is nullable on its own, so any subset may be present.
     */
    interface PrechatInfo {
        val metaDataField: List<PrechatMetaDataField>?
        val omniProfile: PrechatOmniProfile?
        val profile: PrechatProfile?
        val source: PrechatSource?
    }

    interface PrechatMetaDataField {
        val name: String?
        val fieldKey: String?
        val value: String?
    }

    interface PrechatOmniProfile {
        val avatarUrl: String?
        val name: String?
        val firstName: String?
        val lastName: String?
        val phone: String?
        val locale: String?
        val gender: String?
    }

    interface PrechatProfile {
        val eid: String?
        val emails: List<PrechatEmail>?
        val phones: List<PrechatPhone>?
        val subdomain: String?
        val subject: String?
        val message: String?
        val customFieldDetail: List<PrechatCustomFieldDetail>?
        val firstName: String?
        val lastName: String?
        val icon: String?
        val companyName: String?
        val departmentName: String?
        val jobTitle: String?
    }

    interface PrechatCustomFieldDetail {
        val createdAt: Date?
        val fieldKey: String?
        val fieldName: String?
        val fieldType: String?
        val fieldValue: String?
    }

    interface PrechatPhone {
        val phone: String?
        val isVerified: Boolean
    }

    interface PrechatEmail {
        val email: String?
        val isVerified: Boolean
    }

    /**
     * sourceType is a PrechatSourceType, with one nested object per kind beside it. journeys is
     * the only list among them.
     */
    interface PrechatSource {
        val sourceType: PrechatSourceType?
        val campaign: PrechatSourceCampaign?
        val tag: PrechatSourceTag?
        val tollFree: PrechatSourceTollFree?
        val weblink: PrechatSourceWeblink?
        val omni: PrechatSourceOmni?
        val journeys: List<PrechatSourceJourney>?
    }

    interface PrechatSourceCampaign {
        val name: String?
        val date: Date?
        val staffEid: String?
    }

    interface PrechatSourceTag {
        val name: String?
    }

    interface PrechatSourceTollFree {
        val virtualNumber: String?
    }

    interface PrechatSourceWeblink {
        val weblinkUrl: String?
    }

    /**
     * channelType is the same enum as the message-level channelType.
     */
    interface PrechatSourceOmni {
        val channelType: M800Message.ChannelType?
        val channelName: String?
        val platformName: String?
    }

    interface PrechatSourceJourney {
        val startTime: Date?
        val menuName: String?
        val keypress: String?
        val journeyType: String?
        val displayCaseNumber: String?
        val accessNumber: String?
        val accessNumberName: String?
        val transferTo: String?
        val callerNumber: String?
    }

    /**
     * roomType is a raw non-null Int; no enum or decoder for it is defined here.
     */
    interface DisplayInfo {
        val avatarUrl: String?
        val roomName: String?
        val roomType: Int
        val styledText: String?
        val senderName: String?
    }

    interface AclInfo {
        val isBlockStaff: Boolean
        val isBlockVisitor: Boolean
    }

    /**
     * Holds a summary of another message. File data is flattened into single file* fields plus
     * fileCount rather than a FileInfo list, and sequence is a non-null Long, unlike the message's
     * own nullable sequence.
     */
    interface ReplyInfo {
        val messageID: String?
        val sequence: Long
        val senderEID: String?
        val date: Date?
        val contentType: ContentType?
        val text: String?
        val fileID: String?
        val fileType: FileInfo.FileType?
        val fileSize: Long?
        val fileName: String?
        val fileMimeType: String?
        val fileCount: Int?
        val fileThumbnail: String?
        val fileDuration: Long?
        val fileDownloadUrl: String?
        val filePreviewUrl: String?
        val filePreviewUrlListV3: List<String>?
        val filePreviewHeaders: Map<String, String>?
        val filePreviewExpiredAt: Date?
        val translationInfo: TranslationInfo?
        val isEdited: Boolean
        val isDeleted: Boolean
    }

    interface ThreadInfo {
        val id: String?
    }

    /**
     * Shares TranscriptErrorType with CallInfo, so both decode error codes through the same
     * fromValue.
     */
    interface TranscriptInfo {
        val transcriptError: TranscriptErrorType?
        val isTranscripting: Boolean
        val transcriptText: String?
    }

    /**
     * TranslationInfo is the only nested interface that declares functions, so every
     * implementation must supply shouldTranslate and translationSuccess logic, not just data.
     */
    interface TranslationInfo {
        fun shouldTranslate(): Boolean
        fun translationSuccess(): Boolean
        val visitorEID: String?
        val maxRoomLanguage: Long?
        val provider: String?
        val roomLanguages: List<String>?
        val participantLanguageMap: Map<String, String>?
        val translateSeconds: Long?
        val translatedTime: Date?
        val visitorLanguage: String?
        val translationMap: Map<String, String>?
        val errorMessage: String?
    }

    interface LinkPreviewInfo {
        val url: String?
        val siteName: String?
        val description: String?
        val title: String?
        val videoId: String?
        val imageList: List<String>?
    }

    interface ContactInfo {
        val eid: String?
        val url: String?
    }

    interface ExtraInfo {
        val templatePayload: String?
    }

    /**
     * status and summaryType use enums defined at the M800Message level, and errorCode is a
     * non-null Int.
     */
    interface ChatSummaryInfo {
        val status: ChatSummaryStatus?
        val summaryType: ChatSummaryType?
        val result: String?
        val errorCode: Int
    }

    interface ForwardInfo {
        val forwardRoomId: String?
        val forwardEid: String?
    }

    /**
     * fromValue takes a non-null Int. Both 0 and an unlisted value such as 7 return INVALID, so
     * after decoding an explicit 0 cannot be told apart from an unknown code.
     */
    enum class ChatSummaryStatus(val value: Int) {
        INVALID(0),
        PROCESSING(1),
        SUCCESS(2),
        FAIL(3);

        companion object {
            fun fromValue(value: Int): ChatSummaryStatus = values().find { it.value == value } ?: INVALID
        }
    }

    /**
     * Decodes the same way as ChatSummaryStatus: 2 gives CALL, while 0 or any unlisted int gives
     * INVALID.
     */
    enum class ChatSummaryType(val value: Int) {
        INVALID(0),
        TEXT(1),
        CALL(2),
        CONFERENCE(3);

        companion object {
            fun fromValue(value: Int): ChatSummaryType = values().find { it.value == value } ?: INVALID
        }
    }
}
