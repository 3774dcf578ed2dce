/*
 * Models a chat message as a read-only set of properties, with each kind of payload (call, file,
 * email, SMS, system event, prechat form, reply, advanced layout) declared as a nested interface
 * or enum inside it. Implementations supply the values; the only behaviour here is in the
 * companion lookups of the call-related enums. Those lookups turn wire strings into constants by
 * scanning values() and comparing each entry's string value. Each lookup picks its own result for
 * input it cannot match: a fixed constant for some, null for others.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.room.LiveConnectRoomType
import java.util.Date
import java.util.Locale

/**
 * The list-typed properties are declared non-null, so callers can iterate them without null
 * checks, while most scalar properties are nullable and need handling.
 */
interface LiveConnectMessage {
    val message: M800Message?
    val messageID: String?
    val roomID: String?
    val date: Date?
    val advancedInfoList: List<LiveConnectAdvancedInfo>
    val channelType: LiveConnectChannelType?
    val callInfo: LiveConnectCallInfo?
    val contentType: LiveConnectContentType?
    val deletedDate: Date?
    val direction: LiveConnectDirection?
    val displayInfo: LiveConnectDisplayInfo?
    val error: LiveConnectErrorType?
    val isMentioned: Boolean
    val fileInfoList: List<LiveConnectFileInfo>
    val forwardInfo: LiveConnectForwardInfo?
    val outgoingStatus: LiveConnectOutgoingStatus?
    val isDeleted: Boolean
    val isEdited: Boolean
    val isReplied: Boolean
    val editedDate: Date?
    val pinnedDate: Date?
    val replyInfo: LiveConnectReplyInfo?
    val sequence: Long?
    val smsInfo: LiveConnectSmsInfo?
    val emailInfo: LiveConnectEmailInfo?
    val systemInfo: LiveConnectSystemInfo?
    val senderEID: String?
    val text: String?
    val prechatInfo: LiveConnectPrechatInfo?
    val isLinkFetched: Boolean
    val linkPreviewInfoList: List<LiveConnectLinkPreviewInfo>
    val isPinned: Boolean

    /**
     * advancedList holds more items of this same type, so an advanced layout forms a tree of any
     * depth, and a recursive walk stops where an item's list has no entries.
     */
    interface LiveConnectAdvancedInfo {
        enum class LiveConnectAdvancedType {
            INVALID, BUBBLE, CAROUSEL, QUICK_REPLY, LIST, TEXT, IMAGE, VIDEO, BUTTON, AUDIO
        }

        val type: LiveConnectAdvancedType?
        val title: String?
        val text: String?
        val fileUrl: String?
        val advancedList: List<LiveConnectAdvancedInfo>
        val action: LiveConnectAdvancedAction?
        val aclInfo: LiveConnectAclInfo?
    }

    enum class LiveConnectChannelType {
        INVALID, MAAIICONNECT, FACEBOOK, WHATSAPP, WECHAT, LINE, GOOGLEBIZ, THIRDPARTY, EMAIL
    }

    /**
     * All four fields are non-null, unlike most of this interface, so an implementation must
     * supply a string for text, phone and url whatever the action type is.
     */
    interface LiveConnectAdvancedAction {
        enum class LiveConnectActionType {
            INVALID, POSTBACK, OPEN_URL, CALL_PSTN, CALL_MC, TRANSFER_INQUIRY, CLOSE_INQUIRY
        }

        val type: LiveConnectActionType
        val text: String
        val phone: String
        val url: String
    }

    interface LiveConnectCallInfo {
        /**
         * Unlike the other call enums, these values are mixed-case phrases with spaces.
         */
        enum class LiveConnectCallInfoStatus(val value: String?) {
            CALL_ENDED("Call Ended"), DECLINED("Declined"), BUSY("Busy"), NOT_ANSWERED("Not Answered"), CANCELLED("Cancelled"), ABANDONED(
                "Abandoned"
            ),
            ABANDONED_ON_HOLD("Abandoned on hold"), UNREACHABLE("Unreachable"), CALL_FAILED("Call Failed"), UNKNOWN("Unknown");
            companion object {
                /**
                 * The comparison is exact and case-sensitive, and no entry has a null value, so
                 * null and any unmatched text give UNKNOWN. For example, "Busy" gives BUSY, while
                 * "BUSY" gives UNKNOWN.
                 */
                fun fromValue(status: String?): LiveConnectCallInfoStatus {
                    for (liveConnectStatus in values()) {
                        if (liveConnectStatus.value == status)
                            return liveConnectStatus
                    }
                    return UNKNOWN
                }
            }
        }

        enum class LiveConnectCallInfoSourceType(val value: String?) {
            PSTN("pstn"), EID("eid");

            companion object {
                /**
                 * This returns null, not a default, when nothing matches, including for null
                 * input. Its "pstn" value is the same string that LiveConnectCallInfoDestType.PSTN
                 * uses, but the two are separate enums.
                 */
                fun fromValue(type: String?): LiveConnectCallInfoSourceType? {
                    for (liveConnectSourceType in values()) {
                        if (liveConnectSourceType.value == type)
                            return liveConnectSourceType
                    }
                    return null
                }
            }
        }

        enum class LiveConnectCallInfoDestType(val value: String?) {
            STAFF("staff"), PSTN("pstn"), TRUNK("trunk"), IVR("ivr");

            companion object {
                /**
                 * An exact, case-sensitive match is required; null or unknown text such as "Staff"
                 * gives null.
                 */
                fun fromValue(type: String?): LiveConnectCallInfoDestType? {
                    for (liveConnectDestType in values()) {
                        if (liveConnectDestType.value == type)
                            return liveConnectDestType
                    }
                    return null
                }
            }
        }

        /**
         * The casing of the values is not uniform ("virtualNumber" is camel case, "weblink" is all
         * lower case), and matching is exact, so "webLink" gives null.
         */
        enum class LiveConnectCallInfoChannel(val value: String?) {
            DIRECTORY("directory"), VIRTUAL_NUMBER("virtualNumber"), WEB_LINK("weblink"), CAMPAIGN(
                "campaign"
            ),
            OMNI_CHANNEL("omnichannel");

            companion object {
                fun fromValue(channel: String?): LiveConnectCallInfoChannel? {
                    for (liveConnectChannel in values()) {
                        if (liveConnectChannel.value == channel)
                            return liveConnectChannel
                    }
                    return null
                }
            }
        }

        enum class LiveConnectCallInfoVnType(val value: String?) {
            VIRTUAL_NUMBER("TF"), LOCAL_NUMBER("DID");

            companion object {
                /**
                 * Only the exact strings "TF" and "DID" map to constants; anything else, including
                 * lower case or null, gives null.
                 */
                fun fromValue(type: String?): LiveConnectCallInfoVnType? {
                    for (liveConnectCallInfoVnType in values()) {
                        if (liveConnectCallInfoVnType.value == type)
                            return liveConnectCallInfoVnType
                    }
                    return null
                }
            }
        }

        enum class LiveConnectCallInfoMediaType(val value: String?) {
            Audio("audio"), Video("video");

            companion object {
                /**
                 * Unmatched input falls back to Audio rather than null, so null or a value such as
                 * "screen" parses the same as a genuine "audio".
                 */
                fun fromValue(type: String?): LiveConnectCallInfoMediaType {
                    for (liveConnectCallInfoMediaType in values()) {
                        if (liveConnectCallInfoMediaType.value == type)
                            return liveConnectCallInfoMediaType
                    }
                    return Audio
                }
            }
        }

        enum class LiveConnectCallInfoByeReason(val value: String?) {
            UNALLOCATED_NUMBER("UNALLOCATED_NUMBER"), NORMAL_CLEARING("NORMAL_CLEARING"), USER_BUSY(
                "USER_BUSY"
            ),
            NO_USER_RESPONSE("NO_USER_RESPONSE"), NO_ANSWER("NO_ANSWER"), SUBSCRIBER_ABSENT("SUBSCRIBER_ABSENT"), CALL_REJECTED(
                "CALL_REJECTED"
            ),
            INVALID_NUMBER_FORMAT("INVALID_NUMBER_FORMAT"), NORMAL_TEMPORARY_FAILURE("NORMAL_TEMPORARY_FAILURE"), INCOMPATIBLE_DESTINATION(
                "INCOMPATIBLE_DESTINATION"
            ),
            MANDATORY_IE_MISSING("MANDATORY_IE_MISSING"), RECOVERY_ON_TIMER_EXPIRE("RECOVERY_ON_TIMER_EXPIRE"), ORIGINATOR_CANCEL(
                "ORIGINATOR_CANCEL"
            ),
            BLIND_TRANSFER("BLIND_TRANSFER"), ATTENDED_TRANSFER("ATTENDED_TRANSFER"), MEDIA_TIMEOUT("MEDIA_TIMEOUT"), TERMINATED_FROM_SERVER(
                "TERMINATED_FROM_SERVER"
            ),
            ABANDONED_IVR_MENU("ABANDONED_IVR_MENU"), ABANDONED_ON_HOLD("ABANDONED_ON_HOLD"), ABANDONED_VOICEMAIL(
                "ABANDONED_VOICEMAIL"
            ),
            CALL_FORWARD("CALL_FORWARD"), UNSPECIFIED("UNSPECIFIED");

            companion object {
                /**
                 * The input is upper-cased with the default locale before the comparison, so
                 * "normal_clearing" matches NORMAL_CLEARING. Null input skips the loop, and both
                 * null and unmatched text give UNSPECIFIED.
                 */
                fun fromValue(value: String?): LiveConnectCallInfoByeReason {
                    if (value != null) {
                        for (liveConnectType in values()) {
                            if (liveConnectType.value == value.uppercase(Locale.getDefault()))
                                return liveConnectType
                        }
                    }
                    return UNSPECIFIED
                }
            }
        }

        val mediaType: LiveConnectCallInfoMediaType?
        val byeReason: LiveConnectCallInfoByeReason?
        val callId: String?
        val detailHistoryList: List<LiveConnectCallInfo>
        val status: LiveConnectCallInfoStatus?
        val callDuration: Int
        val toEid: String?
        val recordingEventList: List<LiveConnectCallRecordingEvent>
        val caller: String?
        val callEndTime: Date?
        val channel: LiveConnectCallInfoChannel?
        val toIPLocation: LiveConnectLocationDetailInfo?
        val toPstn: String?
        val transferredRoomId: String?
        val callee: String?
        val vnType: LiveConnectCallInfoVnType?
        val callLabel: String?
        val isFromInquiry: Boolean
        val fromEid: String?
        val destType: LiveConnectCallInfoDestType?
        val fromType: LiveConnectCallInfoSourceType?
        val callType: String?
        val transferorEid: String?
        val callTime: Date?
        val fromPstnCountryCode: String?
        val isRecording: Boolean
        val toType: LiveConnectCallInfoSourceType?
        val toPstnCountryCode: String?
        val fromIPLocation: LiveConnectLocationDetailInfo?
        val calledParty: String?
        val fromPstn: String?
        val virtualNumber: String?
        val transferTargetEid: String?
        val lastResponseCode: String?
        val transfereeEid: String?
        val toTrunkNumber: String?
    }

    /**
     * Unlike most of the message fields, both timestamps and the recorder id are non-null.
     */
    interface LiveConnectCallRecordingEvent {
        val startAt: Date
        val endAt: Date
        val fileList: List<LiveConnectFileInfo>
        val recorderEID: String
    }

    enum class LiveConnectContentType {
        INVALID, TEXT, FILE, UNSUPPORTED, ADVANCED, PRECHAT, CALL, SYSTEM, SMS, EMAIL
    }

    enum class LiveConnectDirection {
        INCOMING, OUTGOING, UNKNOWN
    }

    interface LiveConnectDisplayInfo {
        val avatarUrl: String?
        val senderName: String?
        val roomName: String?
        val styledText: String?
        val roomType: LiveConnectRoomType?
    }

    enum class LiveConnectErrorType {
        TOO_MANY_REPLY, SMS_NO_BALANCE, SMS_NO_CREDIT
    }

    interface LiveConnectEmailInfo {

        val from: LiveConnectEmailUserInfo
        val to: List<LiveConnectEmailUserInfo>
        val cc: List<LiveConnectEmailUserInfo>
        val bcc: List<LiveConnectEmailUserInfo>
        val subject: String
        val plainBody: String
        val htmlBody: String
        val isExceedStorageQuota: Boolean
        val inReplyTo: String
        val references: List<String>
        val messageId: String

    }

    interface LiveConnectEmailUserInfo {

        val address: String
        val name: String
    }

    /**
     * size and thumbnailSize are non-null Longs, while duration is nullable, so a missing duration
     * reads as null rather than a number.
     */
    interface LiveConnectFileInfo {
        enum class LiveConnectFileType {
            INVALID, AUDIO, IMAGE, VIDEO, OTHER, VOICE_MAIL
        }

        val size: Long
        val fileID: String?
        val mimeType: String?
        val name: String?
        val path: String?
        val type: LiveConnectFileType?
        val thumbnail: String?
        val thumbnailSize: Long
        val previewUrl: String?
        val downloadUrl: String?
        val isPrivate: Boolean
        val duration: Long?
    }

    interface LiveConnectForwardInfo {
        val forwardRoomId: String?
        val forwardEid: String?
    }

    interface LiveConnectLinkPreviewInfo {
        val siteName: String
        val imageList: List<String>
        val title: String
        val description: String
    }

    interface LiveConnectLocationDetailInfo {
        val regionCode: String?
        val city: String?
        val province: String?
        val subdivision: String?
    }

    interface LiveConnectPrechatInfo {
        val profile: LiveConnectPrechatProfile?
        val omniProfile: LiveConnectPrechatOmniProfile?
        val source: LiveConnectPrechatSource?
    }

    interface LiveConnectSmsInfo {
        val senderInfo: String
        val sender: String
        val recipientInfo: String
        val recipient: String
        val count: Int
    }

    /**
     * content is an untyped map whose keys and values may both be null, so readers must cast and
     * null-check each entry; eventKey, by contrast, is non-null.
     */
    interface LiveConnectSystemInfo {
        val eventType: String?
        val content: Map<String?, Any?>

        val eventKey: String
    }

    enum class LiveConnectOutgoingStatus {
        PROCESSING, DELIVERING, DELIVERY_FAILED, DELIVERED, RECEIVED, READ
    }

    interface LiveConnectPrechatPhone {
        val phone: String
        val isVerified: Boolean
    }

    interface LiveConnectPrechatEmail {
        val email: String
        val isVerified: Boolean
    }

    interface LiveConnectPrechatSource {
        val sourceType: LiveConnectPrechatSourceType?
        val campaign: LiveConnectPrechatSourceCampaign?
        val tag: LiveConnectPrechatSourceTag?
        val tollFree: LiveConnectPrechatSourceTollFree?
        val weblink: LiveConnectPrechatSourceWeblink?
        val omni: LiveConnectPrechatSourceOmni?
    }

    enum class LiveConnectPrechatSourceType {
        INVALID, CAMPAIGN, TAG, DIRECT, TOLLFREE, WEBLINK, OMNI
    }

    interface LiveConnectPrechatProfile {
        val subject: String
        val message: String
        val firstName: String
        val lastName: String
        val icon: String
        val phones: List<LiveConnectPrechatPhone>
        val emails: List<LiveConnectPrechatEmail>
        val companyName: String
        val departmentName: String
        val eid: String
        val jobTitle: String
        val subdomain: String
    }

    interface LiveConnectPrechatOmniProfile {
        val name: String?
        val firstName: String?
        val lastName: String?
        val phone: String?
        val avatarUrl: String?
        val gender: String?
        val locale: String?
    }

    interface LiveConnectPrechatSourceCampaign {
        val name: String?
        val staffEid: String?
        val date: Date?
    }

    interface LiveConnectPrechatSourceOmni {
        val channelType: LiveConnectChannelType?
        val channelName: String?
    }

    interface LiveConnectPrechatSourceTag {
        val name: String?
    }

    interface LiveConnectPrechatSourceTollFree {
        val virtualNumber: String?
    }

    interface LiveConnectPrechatSourceWeblink {
        val weblinkUrl: String?
    }

    interface LiveConnectAclInfo {
        val isBlockStaff: Boolean
        val isBlockVisitor: Boolean
    }

    /**
     * The replied-to message is flattened here into scalar file fields instead of a
     * LiveConnectFileInfo list. Most of those fields are nullable, whereas sequence, isDeleted and
     * isEdited always carry a value.
     */
    interface LiveConnectReplyInfo {
        val date: Date?
        val contentType: LiveConnectContentType?
        val messageID: String?
        val senderEID: String?
        val text: String?
        val sequence: Long
        val isDeleted: Boolean
        val isEdited: Boolean
        val fileName: String?
        val fileType: LiveConnectFileInfo.LiveConnectFileType?
        val fileMimeType: String?
        val fileSize: Long?
        val fileDuration: Long?
        val filePreviewUrl: String?
        val fileDownloadUrl: String?
        val fileThumbnail: String?
        val fileCount: Int?
        val fileID: String?
    }
}
