/*
 * Turns a server room record into the SDK's room object. createM800Room wraps each participant as
 * an anonymous user, treats blank icon and background URLs as absent, and picks a history
 * implementation that matches the last message's subtype. It also puts the text fields into a
 * string map keyed by getter-style names. Before building M800RoomImpl, it merges the last call
 * message into custom data through addLastCallMessageToCustomData.
 */
package com.m800.sdk.core.util

import android.net.Uri
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.room.M800ParticipantImpl
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.room.M800RoomImpl
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import java.util.Date

internal class RoomUtils {
    companion object {
        fun createM800Room(result: RoomData.RoomResult, serviceId: String): M800Room {
            // A null participant list gives an empty list. Each participant that is present needs
            // a non-null eid and joinedTime, or the !! throws NullPointerException.
            val participants = if (result.participants != null) {
                result.participants.map {
                    M800ParticipantImpl(
                            user = M800User(it.eid!!,
                                    type = M800UserType.ANONYMOUS),
                            joinedAt = it.joinedTime!!,
                            roomRole = it.roomRole,
                            joinStatus = it.joinStatus,
                            isMuted = it.microphoneMute,
                            isCameraOpen = it.cameraOpen,
                            phoneNumber = it.phoneNumber,
                            inviter = it.inviter
                    )
                }
            } else {
                listOf<M800ParticipantImpl>()
            }

            // An empty string counts as no URL, so Uri.parse runs only on non-blank text.
            val iconUrl = if (result.icon.isNullOrEmpty()) null else result.icon
            val backgroundImageUrl = if (result.backgroundImage.isNullOrEmpty()) null else result.backgroundImage
            // A null message, or a subtype outside these four, leaves the room with no last
            // message.
            val lastMessage: M800History? = when (val historyData = result.lastUpdatedMessage) {
                is HistoryData.HistoryCallResult -> M800CallHistoryImpl(historyData)
                is HistoryData.HistoryIMResult -> M800IMHistoryImpl(historyData)
                is HistoryData.HistorySystemResult -> M800SystemHistoryImpl(historyData)
                is HistoryData.HistorySmsResult -> M800SmsHistoryImpl(historyData)
                else -> null
            }

            val properties = mutableMapOf<String, String?>()
            properties["getSubject"] = result.subject
            properties["getDescription"] = result.description
            properties["getCreator"] = result.creator
            properties["getOwner"] = result.owner
            properties["getCustomKey"] = result.customKey
            // The string template stores the value as text, so true becomes "true".
            properties["participated"] = "${result.participated}"

            // A null id throws NullPointerException, and a missing creation time falls back to the
            // current time.
            return M800RoomImpl(serviceId,
                    result.id!!,
                    result.createdTime ?: Date(),
                    properties,
                    result.public,
                    iconUrl?.let { Uri.parse(it) },
                    backgroundImageUrl?.let { Uri.parse(it) },
                    result.type,
                    result.active,
                    participants,
                    addLastCallMessageToCustomData(
                            result.customData,
                            result.lastUpdatedCallMessage),
                    lastMessage,
                    0,
                    result.lastUpdated
            )
        }

        /**
         * Works on a copy, so the caller's map is never changed. With a call message present, the
         * message goes under "lastCallMessage", and a new map is created if customData was null.
         * For example, null customData plus a call message gives a one-entry map, while null for
         * both gives null.
         */
        fun addLastCallMessageToCustomData(customData: Map<String, Any?>?, lastUpdatedCallMessage: HistoryData.HistoryCallResult?): MutableMap<String, Any?>? {
            val newCustomData = customData?.toMutableMap()
            return if (lastUpdatedCallMessage != null) {
                val room = newCustomData ?: mutableMapOf()
                room["lastCallMessage"] = M800CallHistoryImpl(lastUpdatedCallMessage)
                room
            } else {
                newCustomData
            }
        }
    }
}
