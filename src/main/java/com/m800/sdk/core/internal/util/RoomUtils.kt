/*
 * Turns a server room result into an M800Room. createM800Room builds each property group from the
 * result's own fields and from its loose customData map, then passes them all to M800RoomImpl. The
 * extension readers fetch single customData entries with safe casts, so a missing map, a missing
 * key or a value of another type gives null rather than an error; the inquiry reader is the
 * exception. The last-message history type is picked from the runtime subclass of the HistoryData
 * result. Nothing here keeps state, so the helpers can be called in any order.
 */
package com.m800.sdk.core.internal.util

import android.net.Uri

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.ConfProperties
import com.m800.sdk.core.internal.room.DisplayProperties
import com.m800.sdk.core.internal.room.HistoryProperties
import com.m800.sdk.core.internal.room.InquiryProperties
import com.m800.sdk.core.internal.room.M800OperationSetImpl
import com.m800.sdk.core.internal.room.M800ParticipantImpl
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.M800RoomImpl
import com.m800.sdk.core.internal.room.RoomInfo
import com.m800.sdk.core.internal.room.RoomProperties
import com.m800.sdk.core.internal.room.SmsInboxProperties
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800IMHistoryImpl
import com.m800.sdk.core.internal.room.history.M800MessageContentType
import com.m800.sdk.core.internal.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.LiveConnectDateUtil

import java.util.Date

/**
 * Every member lives in the companion object, so callers reach them through the class name without
 * making an instance.
 */
internal class RoomUtils {
    companion object {
        private const val ROOM_CUSTOM_DATA_KEY_CONF_ID = "confId"
        private const val ROOM_CUSTOM_DATA_KEY_DIAL_STRING = "dialString"
        private const val ROOM_CUSTOM_DATA_KEY_ORIGIN_ROOM_SUBJECT = "originRoomSubject"
        private const val ROOM_CUSTOM_DATA_KEY_ORIGIN_ROOM_ID = "originRoomId"
        private const val ROOM_CUSTOM_DATA_KEY_INQUIRY_ID = "inquiryId"
        /**
         * This holds the same text as the SMS inbox phone key below, so the room properties and
         * the SMS inbox properties both get one customData entry.
         */
        private const val ROOM_CUSTOM_DATA_KEY_PHONE_NUMBER = "phoneNumber"
        private const val ROOM_CUSTOM_DATA_KEY_INQUIRY = "inquiry"
        /**
         * These two keys are looked up inside the nested map stored under "inquiry", not in
         * customData itself.
         */
        private const val ROOM_CUSTOM_DATA_INQUIRY_KEY_ID = "id"
        private const val ROOM_CUSTOM_DATA_INQUIRY_KEY_CREATED_TIME = "createTime"
        private const val ROOM_CUSTOM_DATA_KEY_SMS_INBOX_VISITOR_EID = "visitorEID"
        private const val ROOM_CUSTOM_DATA_KEY_SMS_INBOX_PHONE_NUMBER = "phoneNumber"
        private const val ROOM_CUSTOM_DATA_KEY_SMS_INBOX_VIRTUAL_NUMBER = "virtualNumber"

        /**
         * A null createdTime falls back to the current time. A null room id, or any participant
         * missing eid or joinedTime, throws NullPointerException and aborts the whole build.
         */
        fun createM800Room(result: RoomData.RoomResult, serviceName: String): M800Room {
            // The unnamed 0 is the unread count, passed by position, so reordering the RoomInfo
            // parameters changes what it means.
            val roomInfo = RoomInfo(
                createdTime = result.createdTime ?: Date(),
                creator = result.creator,
                customKey = result.customKey,
                mentioned = result.mentioned,
                0,
                isPublic = result.public,
                type = result.type,
                updatedTime = result.lastUpdated,
                translationEnable = result.translationEnable
            )

            // Every participant is built as an ANONYMOUS CinnoxUser whatever the server sent. A
            // null participant list gives an empty list, not null.
            val roomParticipants = result.participants?.map {
                M800ParticipantImpl(
                    user = CinnoxUser(eId = it.eid!!, type = CinnoxUserType.ANONYMOUS),
                    time = it.joinedTime!!,
                    role = it.roomRole,
                    joinStatus = it.joinStatus,
                    isMicrophoneMute = it.microphoneMute,
                    isOpenCamera=it.cameraOpen,
                    phoneNumber=it.phoneNumber,
                    inviter=it.inviter,
                    source = it.source
                )
            } ?: listOf()

            // The unnamed 0L is passed by position, like the unread count above.
            // notificationPreference is put through a string template, so a null value becomes the
            // text "null", not a null field.
            val properties = RoomProperties(
                subject = result.subject,
                owner = result.owner,
                description = result.description,
                isParticipated = result.participated,
                notificationPreference = "${result.notificationPreference}",
                0L,
                isPinned = result.pinned,
                readOnly = result.getReadOnlyFromCustomData(),
                isActive = result.active,
                phoneNumber = result.getPhoneNumberFromCustomData(),
                isHidden = result.hidden
            )

            // An unmatched HistoryData subclass, or no last message at all, leaves lastMessage
            // null.
            val lastUpdatedMessage: M800History? = result.lastUpdatedMessage?.let {
                when (it) {
                    is HistoryData.HistoryCallResult -> M800CallHistoryImpl(it)
                    is HistoryData.HistoryIMResult -> it.toImOrSmsHistory()
                    is HistoryData.HistorySystemResult -> M800SystemHistoryImpl(it)
                    is HistoryData.HistorySmsResult -> M800SmsHistoryImpl(it)
                    else -> null
                }
            }

            // Despite their names, the call and conference readers use dedicated result fields,
            // not customData.
            val historyProperties = HistoryProperties(
                lastMessage = lastUpdatedMessage,
                lastCallMessage = result.getLastCallMessageFromCustomData(),
                lastConfMessage = result.getLastConfMessageFromCustomData(),
                cursor = result.imCursors
            )

            // Without an operation set from the server the room gets null here, not an empty set.
            val operationSet = result.operationSet?.let { M800OperationSetImpl(it) }

            // Empty image strings are treated as absent
            val icon = result.icon.takeIf { !it.isNullOrEmpty() }
            val backgroundImage = result.backgroundImage.takeIf { !it.isNullOrEmpty() }

            // Uri.parse does not validate its input, so any non-empty string becomes a Uri. For
            // example, "" was already turned into null above and yields a null icon.
            val displayProperties = DisplayProperties(
                icon = icon?.let { Uri.parse(icon) },
                backgroundImage = backgroundImage?.let {
                    Uri.parse(backgroundImage)
                }
            )

            // Each field is null on its own when its key is missing or its value is not a String.
            val confProperties = ConfProperties(
                confId = result.getConferenceIdFromCustomData(),
                dialString = result.getDialStringFromCustomData(),
                originRoomId = result.getOriginalRoomIdFromCustomData(),
                originRoomSubject = result.getOriginRoomSubjectFromCustomData(),
                inquiryId = result.getInquiryIdFromCustomData()
            )
            // This is always a non-null object, even when customData has no SMS entries.
            val smsInfo = result.getSmsInboxInfoFromCustomData()

            return M800RoomImpl(
                serviceName = serviceName,
                id = result.id!!,
                roomInfo = roomInfo,
                participants = roomParticipants,
                roomProperties = properties,
                historyProperties = historyProperties,
                operationSet = operationSet,
                displayProperties = displayProperties,
                inquiryProperties = result.getInquiryDataFromCustomData(),
                confProperties = confProperties,
                smsInboxProperties = smsInfo
            )
        }

        /**
         * The key "readOnly" is written inline. A value stored as the string "true" fails the
         * Boolean cast and gives null.
         */
        fun RoomData.RoomResult.getReadOnlyFromCustomData(): Boolean? {
            return if (this.customData != null) {
                this.customData?.get("readOnly") as? Boolean
            } else {
                null
            }
        }

        /**
         * Reads lastUpdatedCallMessage on the result, not customData, and wraps it only when it is
         * present.
         */
        fun RoomData.RoomResult.getLastCallMessageFromCustomData(): M800CallHistory? {
            return if (this.lastUpdatedCallMessage != null) {
                M800CallHistoryImpl(data = this.lastUpdatedCallMessage!!)
            } else {
                null
            }
        }

        /**
         * Reads lastUpdatedConfMessage on the result and wraps it as a system history entry when
         * it is present.
         */
        fun RoomData.RoomResult.getLastConfMessageFromCustomData(): M800SystemHistory? {
            return if (this.lastUpdatedConfMessage != null) {
                M800SystemHistoryImpl(data = this.lastUpdatedConfMessage!!)
            } else {
                null
            }
        }

        /**
         * Gives the "confId" entry only when it is a String. A numeric id, for instance, gives
         * null.
         */
        fun RoomData.RoomResult.getConferenceIdFromCustomData(): String? {
            return if (this.customData != null) {
                this.customData?.get(ROOM_CUSTOM_DATA_KEY_CONF_ID) as? String
            } else {
                null
            }
        }

        /**
         * Same safe-cast pattern as the conference id, for the dial string entry.
         */
        fun RoomData.RoomResult.getDialStringFromCustomData(): String? {
            return if (this.customData != null) {
                this.customData?.get(ROOM_CUSTOM_DATA_KEY_DIAL_STRING) as? String
            } else {
                null
            }
        }

        /**
         * Same safe-cast pattern, for the subject of the room this one came from.
         */
        fun RoomData.RoomResult.getOriginRoomSubjectFromCustomData(): String? {
            return if (this.customData != null) {
                this.customData?.get(ROOM_CUSTOM_DATA_KEY_ORIGIN_ROOM_SUBJECT) as? String
            } else {
                null
            }
        }

        /**
         * Same safe-cast pattern, for the id of the room this one came from.
         */
        fun RoomData.RoomResult.getOriginalRoomIdFromCustomData(): String? {
            return if (this.customData != null) {
                this.customData?.get(ROOM_CUSTOM_DATA_KEY_ORIGIN_ROOM_ID) as? String
            } else {
                null
            }
        }

        /**
         * This top-level "inquiryId" entry feeds ConfProperties. It is separate from the id inside
         * the nested "inquiry" map.
         */
        fun RoomData.RoomResult.getInquiryIdFromCustomData(): String? {
            return if (this.customData != null) {
                this.customData?.get(ROOM_CUSTOM_DATA_KEY_INQUIRY_ID) as? String
            } else {
                null
            }
        }

        /**
         * Shares its key with the SMS inbox phone number, so both readers return the same value.
         */
        fun RoomData.RoomResult.getPhoneNumberFromCustomData(): String? {
            return if (this.customData != null) {
                this.customData?.get(ROOM_CUSTOM_DATA_KEY_PHONE_NUMBER) as? String
            } else {
                null
            }
        }

        /**
         * Always returns an InquiryProperties, with null fields when the "inquiry" entry is
         * missing or is not a map. The casts on id and createTime are plain casts, so a non-String
         * value there throws ClassCastException. createTime is parsed as ISO 8601 by LiveConnectDateUtil.
         */
        fun RoomData.RoomResult.getInquiryDataFromCustomData(): InquiryProperties {
            // Only the outer value is checked as a Map. Its key and value types are not checked at
            // runtime.
            val map = this.customData?.get(ROOM_CUSTOM_DATA_KEY_INQUIRY)
                as? Map<String, Any?>
            val id = map?.get(ROOM_CUSTOM_DATA_INQUIRY_KEY_ID) as String?
            val createdTime = map?.let {
                it[ROOM_CUSTOM_DATA_INQUIRY_KEY_CREATED_TIME] as String?
            }?.let { LiveConnectDateUtil.fromIso8601(it) }
            return InquiryProperties(
                inquiryId = id,
                inquiryCreateTime = createdTime
            )
        }

        /**
         * Each entry is read on its own, so a room may end up with only some of the three values
         * set.
         */
        fun RoomData.RoomResult.getSmsInboxInfoFromCustomData(): SmsInboxProperties {
            val visitorEid = this.customData?.get(ROOM_CUSTOM_DATA_KEY_SMS_INBOX_VISITOR_EID) as? String
            val phoneNumber = this.customData?.get(ROOM_CUSTOM_DATA_KEY_SMS_INBOX_PHONE_NUMBER) as? String
            val virtualNumber = this.customData?.get(ROOM_CUSTOM_DATA_KEY_SMS_INBOX_VIRTUAL_NUMBER) as? String
            // The arguments are passed by position in the order virtual number, phone number,
            // visitor eid, so they must match the constructor's parameter order.
            return SmsInboxProperties(virtualNumber, phoneNumber, visitorEid)
        }

        /**
         * Any msgContentType other than the SMS value, null included, gives an IM history.
         */
        fun HistoryData.HistoryIMResult.toImOrSmsHistory(): M800History {
            return if (msgContentType == M800MessageContentType.SMS.value) {
                M800SmsHistoryImpl(this)
            } else {
                M800IMHistoryImpl(this)
            }
        }
    }
}
