/*
 * A read-only model of a chat message, defined only as interfaces and enums, with no behaviour of
 * its own; implementations supply every value. The top-level interface exposes identity, ordering,
 * direction, delivery status and content type. It hands the details of each kind of content to
 * nested interfaces: files, replies, forwards, SMS, email, link previews, calls, system events,
 * prechat, display and advanced rich content. Almost every getter is nullable, while the top-level
 * is- flags are plain Booleans, so callers must null-check details but can read flags directly.
 * Nested types refer to one another: CallRecordingEvent lists FileInfo, CallInfo holds a list of
 * CallInfo, and AdvancedInfo holds a list of AdvancedInfo.
 */
package com.m800.sdk.core.message

import java.util.Date

interface M800Message {
    fun getMessageID(): String?
    fun getSequence(): Long?
    fun getDirection(): M800Message.Direction?
    fun getOutgoingStatus(): M800Message.OutgoingStatus?
    fun getText(): String?
    fun getContentType(): M800Message.ContentType?
    fun getSenderEID(): String?
    fun getRoomID(): String?
    fun getDate(): Date?
    fun getFileInfoList(): List<M800Message.FileInfo>?
    fun getReplyInfo(): M800Message.ReplyInfo?
    fun getForwardInfo(): M800Message.ForwardInfo?
    fun getDeletedDate(): Date?
    fun getEditedDate(): Date?
    fun getSmsInfo(): M800Message.SmsInfo?
    fun getEmailInfo(): M800Message.EmailInfo?
    fun getLinkPreviewInfoList(): List<M800Message.LinkPreviewInfo>?
    fun getSystemInfo(): M800Message.SystemInfo?
    fun getCallInfo(): M800Message.CallInfo?
    fun isDeleted(): Boolean
    /**
     * The deleted and edited flags are non-null, but getDeletedDate and getEditedDate are
     * nullable, so a true flag does not by itself guarantee a date to show.
     */
    fun isEdited(): Boolean
    fun isReplied(): Boolean
    fun getDisplayInfo(): M800Message.DisplayInfo?
    fun getAdvancedInfoList(): List<M800Message.AdvancedInfo>?
    fun getError(): M800Message.ErrorType?
    fun getPrechatInfo(): M800Message.PrechatInfo?
    fun getInquiryID(): String?
    fun isMentioned(): Boolean
    fun isLinkFetched(): Boolean
    /**
     * Returns the same ChannelType enum that PrechatSourceOmni.getChannelType uses.
     */
    fun getChannelType(): M800Message.ChannelType?
    fun getPinnedDate(): Date?
    fun isPinned(): Boolean

    /**
     * getError returns one of these three values or null.
     */
    enum class ErrorType {
        TOO_MANY_REPLY,
        SMS_NO_BALANCE,
        SMS_NO_CREDIT
    }
    /**
     * UNKNOWN is a real member, so code that branches on direction has to handle it as well as
     * null.
     */
    enum class Direction {
        INCOMING, OUTGOING, UNKNOWN
    }
    /**
     * Ordinals follow declaration order, so DELIVERY_FAILED has a lower ordinal than DELIVERED,
     * RECEIVED and READ; keep that in mind before comparing statuses by ordinal or inserting
     * members.
     */
    enum class OutgoingStatus {
        PROCESSING, DELIVERING, DELIVERY_FAILED, DELIVERED, RECEIVED, READ
    }
    /**
     * Shared by the message and by ReplyInfo.getContentType; INVALID and UNSUPPORTED sit beside
     * the real kinds, and any exhaustive when over this enum breaks when a member is added.
     */
    enum class ContentType {
        INVALID, TEXT, FILE, UNSUPPORTED, ADVANCED, PRECHAT, CALL, SYSTEM, SMS, EMAIL
    }

    /**
     * Separate from ContentType even though both declare EMAIL, so the two values cannot be
     * compared directly.
     */
    enum class ChannelType {
        INVALID, MAAIICONNECT, FACEBOOK, WHATSAPP, WECHAT,
        LINE, GOOGLEBIZ, THIRDPARTY, EMAIL
    }

    /**
     * PrechatSource.getSourceType returns this non-null; CAMPAIGN, TAG, TOLLFREE, WEBLINK and OMNI
     * each have a matching nullable getter on PrechatSource, while DIRECT and INVALID have none.
     */
    enum class PrechatSourceType {
        INVALID, CAMPAIGN, TAG, DIRECT, TOLLFREE, WEBLINK, OMNI
    }

    /**
     * Sizes are non-null Longs while the duration is nullable; the download and the preview each
     * carry their own URL, expiry date and header map.
     */
    interface FileInfo {
        enum class FileType {
            INVALID, AUDIO, IMAGE, VIDEO, OTHER, VOICE_MAIL
        }
        fun isPrivate(): Boolean
        fun getFileID(): String?
        fun getThumbnail(): String?
        fun getName(): String?
        fun getMimeType(): String?
        fun getType(): M800Message.FileInfo.FileType?
        fun getPath(): String?
        fun getDownloadUrl(): String?
        fun getPreviewUrl(): String?
        fun getSize(): Long
        fun getThumbnailSize(): Long
        fun getDuration(): Long?
        fun getDownloadExpiredAt(): Date?
        fun getPreviewExpiredAt(): Date?
        fun getDownloadHeaders(): Map<String, String>?
        fun getPreviewHeaders(): Map<String, String>?
    }

    /**
     * A flattened view of the replied-to message: the file getters describe a single file, and
     * getFileCount gives the total. getSequence is non-null here, whereas the message's own
     * getSequence is nullable.
     */
    interface ReplyInfo {
        fun getMessageID(): String?
        fun getText(): String?
        fun getContentType(): M800Message.ContentType?
        fun getFileName(): String?
        fun getFileType(): M800Message.FileInfo.FileType?
        fun getFileMimeType(): String?
        fun getFileCount(): Int?
        fun getFileSize(): Long?
        fun getFileDuration(): Long?
        fun getFilePreviewUrl(): String?
        fun getFilePreviewHeaders(): Map<String, String>?
        fun getFilePreviewExpiredAt(): Date?
        fun getFileDownloadUrl(): String?
        fun getFileThumbnail(): String?
        fun getFileID(): String?
        fun isDeleted(): Boolean
        fun isEdited(): Boolean
        fun getDate(): Date?
        fun getSequence(): Long
        fun getSenderEID(): String?
    }

    interface ForwardInfo {
        fun getForwardEid(): String?
        fun getForwardRoomId(): String?
    }

    /**
     * getCount is a non-null Int; sender and recipient each have a raw value and an info string,
     * and only the recipient also has an EID.
     */
    interface SmsInfo {
        fun getSenderInfo(): String?
        fun getSender(): String?
        fun getRecipientEId(): String?
        fun getRecipientInfo(): String?
        fun getRecipient(): String?
        fun getCount(): Int
    }

    /**
     * Address and name pair used for from, to, cc and bcc in EmailInfo.
     */
    interface EmailUserInfo {
        fun getAddress(): String?
        fun getName(): String?
    }

    /**
     * Plain and HTML bodies are separate nullable fields, so either one may be absent;
     * isExceedStorageQuota is non-null.
     */
    interface EmailInfo {
        fun getMessageId(): String?
        fun getFrom(): EmailUserInfo?
        fun getTo(): List<EmailUserInfo>?
        fun getCc(): List<EmailUserInfo>?
        fun getBcc(): List<EmailUserInfo>?
        fun getSubject(): String?
        fun getInReplyTo(): String?
        fun getReferences(): List<String>?
        fun getPlainBody(): String?
        fun getHtmlBody(): String?
        fun isExceedStorageQuota(): Boolean
    }

    interface LinkPreviewInfo {
        fun getUrl(): String?
        fun getTitle(): String?
        fun getDescription(): String?
        fun getSiteName(): String?
        fun getImageList(): List<String>?
    }

    /**
     * The recorder EID and the file list are non-null, while the start and end dates are nullable,
     * so an event may exist without an end time.
     */
    interface CallRecordingEvent {
        fun getRecorderEID(): String
        fun getStartAt(): Date?
        fun getEndAt(): Date?
        fun getFileList(): List<FileInfo>
    }

    /**
     * Returned by both getFromIPLocation and getToIPLocation; all four fields are nullable.
     */
    interface CallLocationDetail {
        fun getRegionCode(): String?
        fun getSubDivision(): String?
        fun getCity(): String?
        fun getProvince(): String?
    }

    /**
     * Mixes non-null strings (id, from and to fields, caller, status, bye reason) with nullable
     * ones. Fields such as status, call type and media type are plain Strings rather than enums,
     * so they are compared as text.
     */
    interface CallInfo {
        fun getCallId(): String
        fun getCallLabel(): String?
        fun getMediaType(): String?
        fun getChannel(): String?
        fun getVnType(): String?
        fun getVirtualNumber(): String?
        fun getCallType(): String?
        fun getDestType(): String?

        fun getFromEid(): String
        fun getFromType(): String
        fun getFromPstn(): String
        fun getFromPstnCountryCode(): String?
        fun getFromIPLocation(): CallLocationDetail?
        fun getTransferorEid(): String?
        fun getTransferredRoomId(): String?
        fun getTransfereeEid(): String?
        fun getTransferTargetEid(): String?
        fun getFromCLI(): String

        fun getToEid(): String
        fun getToType(): String
        fun getToTrunkNumber(): String
        fun getToPstn(): String
        fun getToPstnCountryCode(): String
        fun getToIPLocation(): CallLocationDetail?
        fun getToIdd(): String

        fun getCaller(): String
        fun getCallee(): String?
        fun getCalledParty(): String?

        fun getStatus(): String
        /**
         * The duration is a non-null Int, while the start and end times are nullable.
         */
        fun getCallDuration(): Int
        fun getCallTime(): Date?
        fun getCallEndTime(): Date?
        fun getByeReason(): String
        fun getLastResponseCode(): String?

        fun isFromInquiry(): Boolean

        /**
         * The history is a non-null list of CallInfo, so entries can hold histories of their own;
         * the recording list, by contrast, is nullable.
         */
        fun getDetailHistoryList(): List<M800Message.CallInfo>
        fun getRecordingEventList(): List<M800Message.CallRecordingEvent>?
        fun isRecording(): Boolean
    }

    /**
     * getContent is an untyped Map<String, Any>, so callers cast each value themselves.
     */
    interface SystemInfo {
        fun getEventKey(): String?
        fun getEventType(): String?
        fun getContent(): Map<String, Any>?
    }

    /**
     * The profile, source and omni profile are each optional.
     */
    interface PrechatInfo {
        fun getProfile(): PrechatProfile?
        fun getSource(): M800Message.PrechatSource?
        fun getOmniProfile(): M800Message.PrechatOmniProfile?
    }

    interface PrechatProfile {
        fun getEid(): String?
        fun getSubject(): String?
        fun getMessage(): String?
        fun getSubdomain(): String?
        fun getJobTitle(): String?
        fun getFirstName(): String?
        fun getLastName(): String?
        fun getCompanyName(): String?
        fun getDepartmentName(): String?
        fun getIcon(): String?
        fun getPhones(): List<PrechatPhone>?
        fun getEmails(): List<PrechatEmail>?
    }

    interface PrechatSource {
        fun getSourceType(): M800Message.PrechatSourceType
        fun getCampaign(): PrechatSourceCampaign?
        fun getTag(): PrechatSourceTag?
        fun getTollFree(): PrechatSourceTollFree?
        fun getWeblink(): PrechatSourceWeblink?
        fun getOmni(): PrechatSourceOmni?
    }

    /**
     * Name and staff EID are non-null, while the date is nullable.
     */
    interface PrechatSourceCampaign {
        fun getName(): String
        fun getDate(): Date?
        fun getStaffEid(): String
    }

    interface PrechatSourceTollFree {
        fun getVirtualNumber(): String
    }

    interface PrechatSourceTag {
        fun getName(): String?
    }

    interface PrechatSourceWeblink {
        fun getWeblinkUrl(): String?
    }

    interface PrechatSourceOmni {
        fun getChannelType(): M800Message.ChannelType?
        fun getChannelName(): String?
    }

    interface PrechatOmniProfile {
        fun getFirstName(): String?
        fun getLastName(): String?
        fun getName(): String?
        fun getAvatarUrl(): String?
        fun getGender(): String?
        fun getPhone(): String?
        fun getLocale(): String?
    }

    interface PrechatPhone {
        fun getPhone(): String?
        fun isVerified(): Boolean
    }

    interface PrechatEmail {
        fun getEmail(): String?
        fun isVerified(): Boolean
    }

    /**
     * getRoomType is a raw Int, not an enum.
     */
    interface DisplayInfo {
        fun getRoomType(): Int
        fun getRoomName(): String?
        fun getSenderName(): String?
        fun getAvatarUrl(): String?
        fun getStyledText(): String?
    }

    /**
     * Recursive through getAdvancedList; each node can carry its own action and ACL.
     */
    interface AdvancedInfo {
        enum class AdvancedType {
            INVALID, BUBBLE, CAROUSEL, QUICK_REPLY, LIST,
            TEXT, IMAGE, VIDEO, BUTTON, AUDIO
        }
        fun getType(): M800Message.AdvancedInfo.AdvancedType?
        fun getTitle(): String?
        fun getText(): String?
        fun getFileUrl(): String?
        fun getAction(): M800Message.AdvancedAction?
        fun getAdvancedList(): List<AdvancedInfo>?
        fun getAclInfo(): M800Message.AclInfo?
    }

    /**
     * One shape covers every action type; URL, text and phone are all nullable, and which of them
     * is set is left to the implementation.
     */
    interface AdvancedAction {
        enum class ActionType {
            INVALID, POSTBACK, OPEN_URL, CALL_PSTN, CALL_MC, TRANSFER_INQUIRY, CLOSE_INQUIRY
        }
        fun getType(): M800Message.AdvancedAction.ActionType?
        fun getUrl(): String?
        fun getText(): String?
        fun getPhone(): String?
    }

    /**
     * Two non-null blocking flags.
     */
    interface AclInfo {
        fun isBlockStaff(): Boolean
        fun isBlockVisitor(): Boolean
    }
}
