/*
 * Models a chat message as a read-only interface. Almost every property is nullable, so an
 * implementation may leave any field unset. Structured content hangs off the message as nested
 * interfaces and enums: call, prechat, reply, file, link preview, SMS, system, display, forward
 * and advanced rich content. Only the enums nested in LiveConnectCallInfo carry wire strings and a
 * fromValue lookup, each a linear scan of values(). Some lookups fall back to a default entry when
 * nothing matches, while others return null, so callers must handle both outcomes.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType
import java.util.Date

interface LiveConnectMessage {

  /**
   * The wrapped facade object. Like every object-typed property in this interface it is nullable,
   * so readers must handle its absence.
   */
  val message: MessageFacade?

  val messageID: String?

  val roomID: String?

  val senderEID: String?

  val text: String?

  val systemInfo: LiveConnectSystemInfo?
  val callInfo: LiveConnectCallInfo?
  val replyInfo: LiveConnectReplyInfo?
  val advancedInfoList: List<LiveConnectAdvancedInfo>?
  val prechatInfo: LiveConnectPrechatInfo?
  val displayInfo: LiveConnectDisplayInfo?
  val forwardInfo: LiveConnectForwardInfo?
  val linkPreviewInfoList: List<LiveConnectLinkPreviewInfo>?
  val fileInfoList: List<LiveConnectFileInfo>?
  val smsInfo: LiveConnectSmsInfo?

  val isMentioned: Boolean
  /**
   * These flags are non-null, unlike most properties here, so an implementation must pick a value
   * even when the source data lacks one.
   */
  val isReplied: Boolean
  val isLinkFetched: Boolean
  /**
   * Uses the same LiveConnectChannelType enum as LiveConnectPrechatSourceOmni.channelType.
   */
  val channelType: LiveConnectChannelType?

  val sequence: Long?

  val direction: LiveConnectDirection?

  val outgoingStatus: LiveConnectOutgoingStatus?

  val error: LiveConnectErrorType?

  val contentType: LiveConnectContentType?

  val date: Date?

  val isEdited: Boolean

  /**
   * Nothing here ties the flags to their dates, so isEdited may be true while editedDate is null;
   * readers should check both.
   */
  val editedDate: Date?

  val isDeleted: Boolean

  /**
   * Same pairing as isEdited/editedDate: isDeleted can be true while deletedDate is null.
   */
  val deletedDate: Date?

  // Additional information such as subject, email, phone number of MobileChat account
  interface LiveConnectPrechatProfile {
    /**
     * Primary identity for this MobileChat account
     */
    val eid: String?

    /**
     * First name of the MobileChat account
     */
    val firstName: String?

    /**
     * Last name of the MobileChat account
     */
    val lastName: String?

    /**
     * Company name of the MobileChat account
     */
    val companyName: String?

    /**
     * Department of the MobileChat account
     */
    val departmentName: String?

    /**
     * Job title of the MobileChat account
     */
    val jobTitle: String?

    /**
     * Any additional message
     */
    val message: String?

    /**
     * Subject of the chat
     */
    val subject: String?

    /**
     * Subdomain where the chat is created
     */
    val subdomain: String?

    /**
     * Emails tied to this contact
     */
    val emails: List<LiveConnectPrechatEmail>?

    /**
     * Phones tied to this contact
     */
    val phones: List<LiveConnectPrechatPhone>?

    val icon: String?
  }

  /**
   * Kept separate from LiveConnectPrechatProfile and exposes a single phone string rather than a
   * list of verified phones.
   */
  interface LiveConnectPrechatOmniProfile {
    /**
     * Name of the contact
     */
    val name: String?

    /**
     * First name of the contact
     */
    val firstName: String?

    /**
     * Last name of the contact
     */
    val lastName: String?

    /**
     * Gender of the contact
     */
    val gender: String?

    /**
     * Locale of the contact
     */
    val locale: String?

    /**
     * Profile picture of the contact
     */
    val avatarUrl: String?

    /**
     * Phone number of the contact
     */
    val phone: String?
  }

  /**
   * isVerified is non-null, so an email always reports a verification state even when its address
   * is null.
   */
  interface LiveConnectPrechatEmail {
    /**
     * Email address
     */
    val email: String?

    /**
     * Verification state of the email
     */
    val isVerified: Boolean
  }

  /**
   * Mirrors LiveConnectPrechatEmail: the phone string is nullable but isVerified always has a
   * value.
   */
  interface LiveConnectPrechatPhone {
    /**
     * Phone value
     */
    val phone: String?

    /**
     * Verification state of the phone
     */
    val isVerified: Boolean
  }

  /**
   * sourceType names the kind of source, and there is one property per kind. Nothing in this
   * interface forces only the matching property to be set, so readers choose which one to use
   * based on sourceType.
   */
  interface LiveConnectPrechatSource {
    val sourceType: LiveConnectPrechatSourceType?
    val campaign: LiveConnectPrechatSourceCampaign?
    val tag: LiveConnectPrechatSourceTag?
    val tollFree: LiveConnectPrechatSourceTollFree?
    val weblink: LiveConnectPrechatSourceWeblink?
    val omni: LiveConnectPrechatSourceOmni?
  }

  interface LiveConnectPrechatSourceCampaign {
    /**
     * Name of the campaign
     */
    val name: String?

    val staffEid: String?

    val date: Date?
  }

  interface LiveConnectPrechatSourceTag {
    /**
     * Name of the tag
     */
    val name: String?
  }

  interface LiveConnectPrechatSourceTollFree {
    /**
     * Dialed number
     */
    val virtualNumber: String?
  }

  /**
   * Paired with LiveConnectPrechatSourceType.WEBLINK.
   */
  interface LiveConnectPrechatSourceWeblink {
    val weblinkUrl: String?
  }

  interface LiveConnectPrechatSourceOmni {
    /**
     * Value of the channel eg. whatsapp
     */
    val channelType: LiveConnectChannelType?

    /**
     * Name of the channel
     */
    val channelName: String?
  }

  /**
   * Groups the three prechat parts. Any of them may be null independently.
   */
  interface LiveConnectPrechatInfo {
    val profile: LiveConnectPrechatProfile?
    val omniProfile: LiveConnectPrechatOmniProfile?
    val source: LiveConnectPrechatSource?
  }

  /**
   * From/to fields come in parallel sets: type, eid, PSTN number, country code and IP location.
   * detailHistoryList holds further LiveConnectCallInfo objects, so call info can nest and code
   * that walks it must recurse.
   */
  interface LiveConnectCallInfo {
    val status: LiveConnectCallInfoStatus?
    val callId: String?
    val callType: String?
    val channel: LiveConnectCallInfoChannel?
    val virtualNumber: String?
    val vnType: LiveConnectCallInfoVnType?
    val fromType: LiveConnectCallInfoSourceType?
    val fromEid: String?
    val fromPstn: String?
    val fromPstnCountryCode: String?
    val fromIPLocation: LiveConnectLocationDetailInfo?
    val toEid: String?
    val toPstn: String?
    val toPstnCountryCode: String?
    val toIPLocation: LiveConnectLocationDetailInfo?
    val destType: LiveConnectCallInfoDestType?
    val toType: LiveConnectCallInfoSourceType?
    val caller: String?
    val callee: String?
    val calledParty: String?
    val callTime: Date?
    val callEndTime: Date?
    val mediaType: LiveConnectCallInfoMediaType?
    val callDuration: Int
    /**
     * Parsed through LiveConnectCallInfoByeReason.fromValue, whose fallback is UNSPECIFIED.
     */
    val byeReason: LiveConnectCallInfoByeReason?
    val lastResponseCode: String?
    val transferredRoomId: String?
    val transferorEid: String?
    val transfereeEid: String?
    val transferTargetEid: String?
    val detailHistoryList: List<LiveConnectCallInfo>?
    val isRecording: Boolean
    /**
     * Each recording event carries its own file list, reusing LiveConnectFileInfo.
     */
    val recordingEventList: List<LiveConnectCallRecordingEvent>?
    val toTrunkNumber: String?
    val callLabel: String?
    val isFromInquiry: Boolean

    /**
     * The value strings are human-readable phrases with spaces and mixed case, not the constant
     * names.
     */
    enum class LiveConnectCallInfoStatus(val value: String) {
      CALL_ENDED("Call Ended"),
      DECLINED("Declined"),
      BUSY("Busy"),
      NOT_ANSWERED("Not Answered"),
      CANCELLED("Cancelled"),
      ABANDONED("Abandoned"),
      ABANDONED_ON_HOLD("Abandoned on hold"),
      UNREACHABLE("Unreachable"),
      CALL_FAILED("Call Failed"),
      UNKNOWN("Unknown");

      companion object {
        /**
         * Compares case-sensitively against value. For example, "Call Ended" gives CALL_ENDED, but
         * "call ended" or null falls through to UNKNOWN, so this never returns null.
         */
        fun fromValue(value: String?): LiveConnectCallInfoStatus {
          return values().firstOrNull {
            it.value == value
          } ?: LiveConnectCallInfoStatus.UNKNOWN
        }
      }
    }

    enum class LiveConnectCallInfoChannel(val value: String) {
      DIRECTORY("directory"),
      VIRTUAL_NUMBER("virtualNumber"),
      WEB_LINK("weblink"),
      CAMPAIGN("campaign"),
      OMNI_CHANNEL("omnichannel");

      companion object {
        /**
         * Unlike the status lookup, an unmatched or null input yields null rather than a default
         * entry.
         */
        fun fromValue(value: String?): LiveConnectCallInfoChannel? {
          return values().firstOrNull {
            it.value == value
          }
        }
      }
    }

    /**
     * The constant names do not match their codes, so parse with fromValue, not valueOf.
     */
    enum class LiveConnectCallInfoVnType(val value: String) {
      VIRTUAL_NUMBER("TF"),
      LOCAL_NUMBER("DID");

      companion object {
        /**
         * "TF" maps to VIRTUAL_NUMBER and "DID" to LOCAL_NUMBER. Any other string, including a
         * differently cased one, returns null.
         */
        fun fromValue(value: String?): LiveConnectCallInfoVnType? {
          return values().firstOrNull {
            it.value == value
          }
        }
      }
    }

    enum class LiveConnectCallInfoSourceType(val value: String) {
      PSTN("pstn"),
      EID("eid");

      companion object {
        /**
         * Exact match on "pstn" or "eid". Anything else returns null.
         */
        fun fromValue(value: String?): LiveConnectCallInfoSourceType? {
          return values().firstOrNull {
            it.value == value
          }
        }
      }
    }

    enum class LiveConnectCallInfoDestType(val value: String) {
      STAFF("staff"),
      PSTN("pstn"),
      TRUNK("trunk"),
      IVR("ivr");

      companion object {
        /**
         * Exact lowercase match. For example, "IVR" returns null while "ivr" returns IVR.
         */
        fun fromValue(value: String?): LiveConnectCallInfoDestType? {
          return values().firstOrNull {
            it.value == value
          }
        }
      }
    }

    enum class LiveConnectCallInfoMediaType(val value: String) {
      Audio("audio"),
      Video("video");

      companion object {
        /**
         * Falls back to Audio, so the result is never null. Because matching is case-sensitive,
         * "Video" or null both yield Audio, and only "video" yields Video.
         */
        fun fromValue(value: String?): LiveConnectCallInfoMediaType {
          return values().firstOrNull {
            it.value == value
          } ?: Audio
        }
      }
    }

    enum class LiveConnectCallInfoByeReason(val value: String) {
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
      CALL_FORWARD("CALL_FORWARD"),
      UNSPECIFIED("UNSPECIFIED");

      companion object {
        /**
         * Upper-cases the input before comparing, so "normal_clearing" matches NORMAL_CLEARING. A
         * null or unknown input yields UNSPECIFIED, so this never returns null.
         */
        fun fromValue(value: String?): LiveConnectCallInfoByeReason {
          return values().firstOrNull {
            it.value == value?.toUpperCase()
          } ?: UNSPECIFIED
        }
      }
    }
  }

  interface LiveConnectCallRecordingEvent {
    val startAt: Date?
    val endAt: Date?
    val recorderEID: String?
    val fileList: List<LiveConnectFileInfo>?
  }

  interface LiveConnectLocationDetailInfo {
    val regionCode: String?
    val city: String?
    val province: String?
  }

  /**
   * advancedList may hold further LiveConnectAdvancedInfo items, forming a tree. Code that renders
   * or copies it must recurse.
   */
  interface LiveConnectAdvancedInfo {
    val type: LiveConnectAdvancedType?
    val text: String?
    val title: String?
    val fileUrl: String?
    val action: LiveConnectAdvancedAction?
    val advancedList: List<LiveConnectAdvancedInfo>?

    enum class LiveConnectAdvancedType {
      // INVALID is the first constant here and in several other enums in this interface, giving
      // them a non-null placeholder entry.
      INVALID,
      BUBBLE,
      CAROUSEL,
      QUICK_REPLY,
      LIST,
      TEXT,
      IMAGE,
      VIDEO,
      BUTTON
    }
  }

  interface LiveConnectAdvancedAction {
    val type: LiveConnectActionType?
    val text: String?
    val url: String?
    val phone: String?

    enum class LiveConnectActionType {
      INVALID,
      POSTBACK,
      OPEN_URL,
      CALL_PSTN,
      CALL_MC,
      TRANSFER_INQUIRY,
      CLOSE_INQUIRY
    }
  }

  /**
   * Holds a snapshot of the replied-to message with flattened file fields. Unlike the message's
   * own nullable sequence, sequence here is a non-null Long.
   */
  interface LiveConnectReplyInfo {
    val senderEID: String?
    val messageID: String?
    val contentType: LiveConnectContentType?
    val text: String?
    val fileType: LiveConnectFileInfo.LiveConnectFileType?
    val fileCount: Int?
    val fileName: String?
    val filePreviewUrl: String?
    val fileDuration: Long?
    val fileDownloadUrl: String?
    val fileMimeType: String?
    val fileID: String?
    val fileSize: Long?
    val sequence: Long
    val date: Date?
    val isEdited: Boolean
    val isDeleted: Boolean
  }

  interface LiveConnectDisplayInfo {
    val senderName: String?
    val avatarUrl: String?
    val roomName: String?
    val roomType: LiveConnectRoomType?
    val styledText: String?
  }

  interface LiveConnectForwardInfo {
    val forwardRoomId: String?
    val forwardEid: String?
  }

  interface LiveConnectLinkPreviewInfo {
    val title: String?
    val description: String?
    val siteName: String?
    val imageList: List<String>?
  }

  interface LiveConnectSmsInfo {
    val sender: String?
    val recipient: String?
    val senderInfo: String?
    val recipientInfo: String?
    val count: Int
  }

  /**
   * size and thumbnailSize are non-null Longs while duration is nullable, so a missing duration
   * can be told apart from zero.
   */
  interface LiveConnectFileInfo {
    val mimeType: String?
    val isPrivate: Boolean
    val type: LiveConnectFileType?
    val name: String?
    val path: String?
    val size: Long
    val previewUrl: String?
    val duration: Long?
    val thumbnail: String?
    val thumbnailSize: Long
    val downloadUrl: String?
    val fileID: String?

    enum class LiveConnectFileType {
      INVALID,
      AUDIO,
      IMAGE,
      VIDEO,
      OTHER,
      VOICE_MAIL
    }
  }

  /**
   * content values are typed as Any, so consumers must check and cast each entry according to
   * eventType or eventKey.
   */
  interface LiveConnectSystemInfo {
    val eventType: String?
    val eventKey: String?
    val content: Map<String, Any>?
  }

  /**
   * This and the following top-level enums carry no wire string or fromValue lookup, unlike the
   * enums inside LiveConnectCallInfo.
   */
  enum class LiveConnectPrechatSourceType {
    INVALID,
    CAMPAIGN,
    TAG,
    DIRECT,
    TOLLFREE,
    WEBLINK,
    OMNI
  }

  enum class LiveConnectChannelType {
    INVALID,
    MAAIICONNECT,
    FACEBOOK,
    WHATSAPP,
    WECHAT
  }

  enum class LiveConnectContentType {
    INVALID,
    TEXT,
    FILE,
    UNSUPPORTED,
    ADVANCED,
    PRECHAT,
    CALL,
    SYSTEM,
    SMS
  }

  enum class LiveConnectErrorType {
    TOO_MANY_REPLY,
    SMS_NO_BALANCE,
    SMS_NO_CREDIT
  }

  enum class LiveConnectOutgoingStatus {
    PROCESSING,
    DELIVERING,
    DELIVERY_FAILED,
    DELIVERED,
    RECEIVED,
    READ
  }

  /**
   * UNKNOWN gives a non-null option when direction cannot be determined, even though the property
   * itself is also nullable.
   */
  enum class LiveConnectDirection {
    INCOMING,
    OUTGOING,
    UNKNOWN
  }
}
