/*
 * Declares the read-only shape of a chat message as SDK callers see it: one interface of val
 * properties, with nested enums and nested interfaces for each kind of attached detail. Top-level
 * values identify the message and report its state. Grouped detail objects hang off it as further
 * interfaces, such as files, calls, replies, prechat forms, SMS data and rich advanced content.
 * Nothing here holds state or logic: implementations supply every value, and the only rules these
 * declarations fix are nullability and the enum value sets.
 */
package com.m800.sdk.message

import java.util.Date

/**
 * Every member is a val, so code holding this type can read a message but not change it through
 * it.
 */
interface M800Message {

    val roomID: String

    val messageID: String

    val senderEID: String

    val contentType: ContentType

    val direction: Direction

    val date: Date

    /**
     * Typed as a non-null Date, so an implementation must return some date whatever isDeleted
     * reports; editedDate, by contrast, may be null.
     */
    val deletedDate: Date

    val editedDate: Date?

    val sequence: Long?

    val outgoingStatus: OutgoingStatus?

    val channelType: ChannelType

    val isReplied: Boolean

    val isDeleted: Boolean

    val isEdited: Boolean

    val isMentioned: Boolean

    val isLinkFetched: Boolean

    val inquiryID: String

    val text: String

    val error: ErrorType

    /**
     * A non-null list, so a message with no files is expressed as an empty list rather than null.
     */
    val fileInfoList: List<FileInfo>

    /**
     * Like displayInfo, systemInfo, replyInfo, prechatInfo, smsInfo and forwardInfo, this block is
     * itself non-null, while most of the fields inside it are nullable.
     */
    val callInfo: CallInfo

    val displayInfo: DisplayInfo

    val linkPreviewInfoList: List<LinkPreviewInfo>

    val systemInfo: SystemInfo

    val replyInfo: ReplyInfo

    val advancedInfoList: List<AdvancedInfo>

    val prechatInfo: PrechatInfo

    val smsInfo: SmsInfo

    val forwardInfo: ForwardInfo

    /**
     * Also used by ReplyInfo.contentType, so a ReplyInfo reports its kind with the same values as
     * the message itself.
     */
    enum class ContentType {
        INVALID, TEXT, FILE, UNSUPPORTED, ADVANCED, PRECHAT, CALL,
        SYSTEM, SMS
    }

    enum class Direction {
        INCOMING, OUTGOING, UNKNOWN
    }

    /**
     * The message's outgoingStatus is nullable, so the status can be absent as well as take one of
     * these six values.
     */
    enum class OutgoingStatus {
        PROCESSING, DELIVERING, DELIVERY_FAILED, DELIVERED, RECEIVED, READ
    }

    /**
     * Shared by the message's channelType and PrechatSourceOmni.channelType.
     */
    enum class ChannelType {
        INVALID, MAAIICONNECT, FACEBOOK, WHATSAPP, WECHAT
    }

    enum class ErrorType {
        TOO_MANY_REPLY, SMS_NO_BALANCE, SMS_NO_CREDIT
    }

    /**
     * Used only by PrechatSource.sourceType.
     */
    enum class PrechatSourceType {
        INVALID, CAMPAIGN, TAG, DIRECT, TOLLFREE, WEBLINK, OMNI
    }

    interface DisplayInfo {
        val avatarUrl: String

        val senderName: String

        val roomName: String

        val styledText: String

        /**
         * A plain Int rather than an enum, so the set of valid values is left to implementations.
         */
        val roomType: Int
    }

    interface FileInfo {
        val fileID: String

        val name: String

        val mimeType: String

        /**
         * FileType is also used by ReplyInfo.fileType.
         */
        val type: FileType

        val size: Long

        /**
         * Nullable, unlike size, so a file can have no duration at all.
         */
        val duration: Long?

        val downloadUrl: String

        val thumbnail: String

        val thumbnailSize: Long

        val previewUrl: String

        val path: String

        val isPrivate: Boolean

        enum class FileType {
            INVALID, AUDIO, IMAGE, VIDEO, OTHER, VOICE_MAIL
        }
    }

    /**
     * detailHistoryList holds further CallInfo values, so one call record can nest other call
     * records to any depth.
     */
    interface CallInfo {
        val callId: String?

        val caller: String?

        val callee: String?

        val toType: String?

        val fromType: String?

        val callType: String?

        val toIPLocation: CallLocationDetail?

        val fromIPLocation: CallLocationDetail?

        val status: String?

        val lastResponseCode: String?

        val mediaType: String?

        val callDuration: Int

        val channel: String?

        val callEndTime: Date?

        val callTime: Date?

        val callLabel: String?

        val byeReason: String?

        val transfereeEid: String?

        val transferorEid: String?

        val transferTargetEid: String?

        val detailHistoryList: List<CallInfo>?

        val isRecording: Boolean

        /**
         * Each CallRecordingEvent carries its own FileInfo list, so recording files sit two levels
         * below the call.
         */
        val recordingEventList: List<CallRecordingEvent>?

        val virtualNumber: String?

        val vnType: String?

        val transferredRoomId: String?

        val destType: String?

        val toEid: String?

        val fromEid: String?

        val calledParty: String?

        val fromCLI: String?

        val fromPstnCountryCode: String?

        val fromPstn: String?

        val toIdd: String?

        val toPstnCountryCode: String?

        val toPstn: String?

        val toTrunkNumber: String?

        val isFromInquiry: Boolean
    }

    /**
     * Its fields are non-null, but CallInfo's toIPLocation and fromIPLocation that hold it are
     * nullable.
     */
    interface CallLocationDetail {
        val city: String

        val province: String

        val regionCode: String
    }

    interface CallRecordingEvent {
        val recorderEID: String?

        val startAt: Date?

        val endAt: Date?

        val fileList: List<FileInfo>?
    }

    interface LinkPreviewInfo {
        val title: String?

        val description: String?

        val url: String?

        val siteName: String?

        val imageList: List<String>?
    }

    /**
     * content is an untyped String-to-Any map, so readers must check the runtime type of each
     * value.
     */
    interface SystemInfo {
        val eventType: String?

        val eventKey: String?

        val content: Map<String, Any>?
    }

    /**
     * Holds its own copy of message-level fields such as messageID, contentType, text, date,
     * isDeleted and isEdited, and gives file details as flat scalars rather than a FileInfo list;
     * its sequence is a non-null Long, while the message's own sequence is nullable.
     */
    interface ReplyInfo {
        val messageID: String

        val contentType: ContentType

        val senderEID: String

        val fileID: String

        val fileName: String

        val fileMimeType: String

        val text: String

        val date: Date

        val sequence: Long

        val fileType: FileInfo.FileType

        val fileSize: Long?

        val fileDuration: Long?

        val fileCount: Int?

        val isDeleted: Boolean

        val isEdited: Boolean

        val fileDownloadUrl: String

        val filePreviewUrl: String
    }

    /**
     * advancedList nests further AdvancedInfo values, so rich content forms a tree, and each node
     * may carry an AdvancedAction.
     */
    interface AdvancedInfo {
        val type: AdvancedType?

        val title: String?

        val text: String?

        val fileUrl: String?

        val advancedList: List<AdvancedInfo>?

        val action: AdvancedAction?

        enum class AdvancedType {
            INVALID, BUBBLE, CAROUSEL, QUICK_REPLY, LIST, TEXT, IMAGE, VIDEO, BUTTON
        }
    }

    interface AdvancedAction {
        val text: String?

        val type: ActionType?

        val url: String?

        val phone: String?

        enum class ActionType {
            INVALID, POSTBACK, OPEN_URL, CALL_PSTN, CALL_MC, TRANSFER_INQUIRY, CLOSE_INQUIRY
        }
    }

    /**
     * All three parts are non-null.
     */
    interface PrechatInfo {
        val profile: PrechatProfile

        val omniProfile: PrechatOmniProfile

        val source: PrechatSource
    }

    interface PrechatProfile {
        val subdomain: String?

        val eid: String?

        val firstName: String?

        val lastName: String?

        val companyName: String?

        val departmentName: String?

        val jobTitle: String?

        val emails: List<PrechatEmail>?

        val phones: List<PrechatPhone>?

        val message: String?

        val icon: String?

        val subject: String?
    }

    /**
     * sourceType has a separate object property for CAMPAIGN, TAG, TOLLFREE, WEBLINK and OMNI;
     * DIRECT and INVALID have no matching property.
     */
    interface PrechatSource {
        val sourceType: PrechatSourceType

        val campaign: PrechatSourceCampaign

        val tag: PrechatSourceTag

        val tollFree: PrechatSourceTollFree

        val weblink: PrechatSourceWeblink

        val omni: PrechatSourceOmni
    }

    interface PrechatSourceWeblink {
        val weblinkUrl: String
    }

    interface PrechatSourceCampaign {
        val staffEid: String?

        val name: String?

        val date: Date?
    }

    interface PrechatSourceTag {
        val name: String?
    }

    interface PrechatSourceTollFree {
        val virtualNumber: String?
    }

    interface PrechatSourceOmni {
        val channelType: ChannelType

        val channelName: String
    }

    interface PrechatOmniProfile {
        val phone: String?

        val name: String?

        val gender: String?

        val avatarUrl: String?

        val firstName: String?

        val lastName: String?

        val locale: String?
    }

    /**
     * PrechatPhone and PrechatEmail pair a nullable value with a non-null verification flag, and
     * PrechatProfile holds them in lists.
     */
    interface PrechatPhone {
        val phone: String?

        val isVerified: Boolean
    }

    interface PrechatEmail {
        val email: String?

        val isVerified: Boolean
    }

    /**
     * count is a non-null Int, while every other field here is nullable.
     */
    interface SmsInfo {
        val sender: String?

        val recipientEId: String?

        val recipient: String?

        val recipientInfo: String?

        val senderInfo: String?

        val count: Int
    }

    interface ForwardInfo {
        val forwardRoomId: String?

        val forwardEid: String?
    }
}
