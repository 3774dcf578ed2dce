/*
 * Read-only contract over a chat message. getMessage returns the underlying M800Message, and the
 * other getters expose its ids, direction, dates, delivery status and content. Nested interfaces
 * model the optional parts: files, call, system event, SMS, reply, forward, link previews,
 * advanced content and prechat data. Nested enums give the fixed value sets shared across them.
 * Parts that may be absent are typed nullable, while list getters return plain List values.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.message.M800Message
import java.util.Date

interface MessageFacade {
    /**
     * A Kotlin when expression over this enum must cover all nine constants, INVALID and
     * UNSUPPORTED included.
     */
    enum class ContentTypeFacade {
        INVALID, TEXT, FILE, UNSUPPORTED, ADVANCED, PRECHAT, CALL, SYSTEM, SMS
    }

    enum class DirectionFacade {
        INCOMING, OUTGOING, UNKNOWN
    }

    /**
     * Six outgoing status values, of which DELIVERY_FAILED is the only one naming a failure.
     */
    enum class OutgoingStatusFacade {
        PROCESSING, DELIVERING, DELIVERY_FAILED, DELIVERED, RECEIVED, READ
    }

    enum class ChannelTypeFacade {
        INVALID, MAAIICONNECT, FACEBOOK, WHATSAPP, WECHAT
    }

    /**
     * getError returns this type as non-null, so each call yields one of these three constants.
     */
    enum class ErrorTypeFacade {
        TOO_MANY_REPLY, SMS_NO_BALANCE, SMS_NO_CREDIT
    }

    /**
     * PrechatSourceFacade.getSourceType returns this type and may return null.
     */
    enum class PrechatSourceTypeFacade {
        INVALID, CAMPAIGN, TAG, DIRECT, TOLLFREE, WEBLINK, OMNI
    }

    /**
     * Gives access to the SDK's own M800Message object behind this facade.
     */
    fun getMessage(): M800Message

    fun getMessageID(): String

    fun getDirection(): DirectionFacade

    /**
     * Display info may be null, unlike the id and date getters that follow it.
     */
    fun getDisplayInfo(): DisplayInfoFacade?

    fun getSenderEID(): String

    fun getRoomID(): String

    fun getDate(): Date

    /**
     * The edited and deleted dates are typed non-null, while isEdited and isDeleted report the
     * matching flags separately.
     */
    fun getEditedDate(): Date

    fun getDeletedDate(): Date

    fun getOutgoingStatus(): OutgoingStatusFacade

    fun getContentType(): ContentTypeFacade

    fun getText(): String

    fun getFileInfoList(): List<FileInfoFacade>

    /**
     * The call, system, SMS, reply and forward parts are all nullable, and each is described by
     * its own nested interface below.
     */
    fun getCallInfo(): CallInfoFacade?

    fun getSystemInfo(): SystemInfoFacade?

    fun getSmsInfo(): SmsInfoFacade?

    fun getReplyInfo(): ReplyInfoFacade?

    fun getForwardInfo(): ForwardInfoFacade?

    fun isMentioned(): Boolean

    fun isReplied(): Boolean

    fun isDeleted(): Boolean

    fun isEdited(): Boolean

    fun isLinkFetched(): Boolean

    fun getLinkPreviewInfoList(): List<LinkPreviewInfoFacade>

    fun getAdvancedInfoList(): List<AdvancedInfoFacade>

    fun getPrechatInfo(): PrechatInfoFacade?

    fun getChannelType(): ChannelTypeFacade

    fun getError(): ErrorTypeFacade

    /**
     * The sequence is nullable here, whereas ReplyInfoFacade.getSequence returns a non-null Long.
     */
    fun getSequence(): Long?

    interface FileInfoFacade {
        // File categories, with VOICE_MAIL listed separately from AUDIO.
        enum class FileTypeFacade {
            INVALID, AUDIO, IMAGE, VIDEO, OTHER, VOICE_MAIL
        }

        fun getFileID(): String

        fun getType(): FileTypeFacade

        fun getMimeType(): String

        fun getName(): String

        fun getSize(): Long

        fun getPath(): String

        fun getDownloadUrl(): String

        fun getPreviewUrl(): String

        fun getThumbnail(): String

        fun getThumbnailSize(): Long

        fun isPrivate(): Boolean

        // The duration is the only nullable value in this interface.
        fun getDuration(): Long?
    }

    /**
     * Details of a call message, mostly as Strings. getDetailHistoryList returns further
     * CallInfoFacade values, so call details can nest inside one another.
     */
    interface CallInfoFacade {
        fun getCallId(): String

        fun getCallType(): String

        fun getChannel(): String

        fun getDestType(): String

        fun getCalledParty(): String

        fun getStatus(): String

        fun getMediaType(): String

        /**
         * The call duration is a non-null Int, unlike the nullable Long durations on files and
         * replies.
         */
        fun getCallDuration(): Int

        fun getCallTime(): Date

        fun getCallEndTime(): Date

        fun getCallLabel(): String

        fun getLastResponseCode(): String

        fun getCallee(): String

        fun getCaller(): String

        fun getByeReason(): String

        fun getTransferorEid(): String

        fun getTransfereeEid(): String

        fun getTransferTargetEid(): String

        fun getVnType(): String

        fun getVirtualNumber(): String

        fun getFromType(): String

        fun getFromEid(): String

        fun getFromPstn(): String

        fun getFromPstnCountryCode(): String

        fun getToType(): String

        fun getToEid(): String

        fun getToPstn(): String

        fun getToPstnCountryCode(): String

        fun getToTrunkNumber(): String

        fun isRecording(): Boolean

        /**
         * Each recording event carries its own list of FileInfoFacade files.
         */
        fun getRecordingEventList(): List<CallRecordingEventFacade>

        fun getDetailHistoryList(): List<CallInfoFacade>

        fun isFromInquiry(): Boolean

        fun getTransferredRoomId(): String

        /**
         * Both IP locations are non-null and use CallLocationDetailFacade, which has the same
         * three fields as the Parcelable LocationDetailFacade.
         */
        fun getToIPLocation(): CallLocationDetailFacade

        fun getFromIPLocation(): CallLocationDetailFacade
    }

    interface CallLocationDetailFacade {
        fun getRegionCode(): String

        fun getProvince(): String

        fun getCity(): String
    }

    interface CallRecordingEventFacade {
        fun getRecorderEID(): String

        fun getFileList(): List<FileInfoFacade>

        fun getStartAt(): Date

        fun getEndAt(): Date
    }

    interface SystemInfoFacade {
        fun getEventType(): String

        fun getEventKey(): String

        /**
         * The event content is an untyped map, so readers must cast its values.
         */
        fun getContent(): Map<String, Any>
    }

    interface SmsInfoFacade {
        fun getSender(): String

        fun getRecipient(): String

        fun getSenderInfo(): String

        fun getRecipientInfo(): String

        fun getCount(): Int
    }

    /**
     * Summary of the message being replied to, with file fields flattened onto it instead of a
     * FileInfoFacade. File size, count and duration are nullable.
     */
    interface ReplyInfoFacade {
        fun getMessageID(): String

        fun getDate(): Date

        fun getText(): String

        fun getContentType(): ContentTypeFacade

        fun getSenderEID(): String

        fun getFileID(): String

        fun getFileType(): FileInfoFacade.FileTypeFacade

        fun getFileMimeType(): String

        fun getFileName(): String

        fun getFileSize(): Long?

        fun getFileCount(): Int?

        fun getFileDownloadUrl(): String

        fun getFileDuration(): Long?

        fun getFilePreviewUrl(): String

        fun isEdited(): Boolean

        fun isDeleted(): Boolean

        fun getSequence(): Long
    }

    /**
     * The forward source, given by an eid and a room id.
     */
    interface ForwardInfoFacade {
        fun getForwardEid(): String

        fun getForwardRoomId(): String

    }

    /**
     * Advanced content node; getAdvancedList returns child nodes of the same type, so nodes can
     * form a tree.
     */
    interface AdvancedInfoFacade {
        enum class AdvancedTypeFacade {
            INVALID, BUBBLE, CAROUSEL, QUICK_REPLY, LIST, TEXT, IMAGE, VIDEO, BUTTON
        }

        fun getType(): AdvancedTypeFacade

        fun getTitle(): String

        fun getText(): String

        /**
         * The action is nullable; when present, AdvancedActionFacade supplies its type and the
         * text, url or phone it uses.
         */
        fun getAction(): AdvancedActionFacade?

        fun getAdvancedList(): List<AdvancedInfoFacade>

        fun getFileUrl(): String
    }

    interface AdvancedActionFacade {
        enum class ActionTypeFacade {
            INVALID, POSTBACK, OPEN_URL, CALL_PSTN, CALL_MC, TRANSFER_INQUIRY, CLOSE_INQUIRY
        }

        fun getType(): ActionTypeFacade

        fun getText(): String

        fun getUrl(): String

        fun getPhone(): String
    }

    /**
     * All three prechat parts are nullable.
     */
    interface PrechatInfoFacade {
        fun getProfile(): PrechatProfileFacade?

        fun getOmniProfile(): PrechatOmniProfileFacade?

        fun getSource(): PrechatSourceFacade?
    }

    interface PrechatProfileFacade {
        fun getEid(): String

        fun getLastName(): String

        fun getFirstName(): String

        fun getSubdomain(): String

        fun getCompanyName(): String

        fun getMessage(): String

        fun getSubject(): String

        fun getEmails(): List<PrechatEmailFacade>

        fun getPhones(): List<PrechatPhoneFacade>

        fun getIcon(): String

        fun getDepartmentName(): String

        fun getJobTitle(): String
    }

    /**
     * The source type and every source-specific getter are nullable.
     */
    interface PrechatSourceFacade {
        fun getSourceType(): PrechatSourceTypeFacade?

        fun getCampaign(): PrechatSourceCampaignFacade?

        fun getTag(): PrechatSourceTagFacade?

        fun getTollFree(): PrechatSourceTollFreeFacade?

        fun getWeblink(): PrechatSourceWeblinkFacade?

        fun getOmni(): PrechatSourceOmniFacade?
    }

    interface PrechatSourceWeblinkFacade {
        fun getWeblinkUrl(): String
    }

    interface PrechatSourceCampaignFacade {
        fun getDate(): Date

        fun getName(): String

        fun getStaffEid(): String
    }

    interface PrechatSourceTagFacade {
        fun getName(): String
    }

    interface PrechatSourceTollFreeFacade {
        fun getVirtualNumber(): String
    }

    interface PrechatSourceOmniFacade {
        /**
         * Uses the same ChannelTypeFacade as MessageFacade.getChannelType.
         */
        fun getChannelType(): ChannelTypeFacade

        fun getChannelName(): String
    }

    interface PrechatOmniProfileFacade {
        fun getPhone(): String

        fun getAvatarUrl(): String

        fun getLocale(): String

        fun getGender(): String

        fun getLastName(): String

        fun getFirstName(): String

        fun getName(): String
    }

    /**
     * Each phone carries its own verified flag.
     */
    interface PrechatPhoneFacade {
        fun getPhone(): String

        fun isVerified(): Boolean
    }

    /**
     * Each email carries its own verified flag.
     */
    interface PrechatEmailFacade {
        fun getEmail(): String

        fun isVerified(): Boolean
    }

    interface LinkPreviewInfoFacade {
        fun getImageList(): List<String>

        fun getSiteName(): String

        fun getTitle(): String

        fun getDescription(): String
    }

    /**
     * getRoomType returns a raw Int code rather than an enum.
     */
    interface DisplayInfoFacade {
        fun getAvatarUrl(): String

        fun getSenderName(): String

        fun getRoomName(): String

        fun getRoomType(): Int

        fun getStyledText(): String
    }
}
