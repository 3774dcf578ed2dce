/*
 * Groups the room types: MarkReadRequest holds a nullable room id, sequence number and message
 * timestamp, and ConversationData holds a room's settings, last messages, cursors and flags.
 * ConversationData links to InquiryData through participants and inquiry, and
 * InquiryData.CreateInquiryResult.conversation holds a ConversationData.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.network.service.data.RoomData
import java.util.Date
import com.m800.sdk.core.network.data.StaffProfileData

/**
 * Abstract with a private constructor, so it only groups nested types and is never built from
 * outside.
 */
abstract class LiveConnectRoomData private constructor() {
    @MSonConverterData
    class MarkReadRequest(
        @MSonField(name="roomId")
        var roomId: String? = null,

        @MSonField(name="seq")
        var seq: Long? = null,

        @MSonField(name="msgTs")
        var msgTs: Long? = null
    )

    @MSonConverterData
    class ConversationData {
        var active = false
        var backgroundImage: String? = null
        var icon: String? = null
        var subject: String? = null
        var id: String? = null

        var customKey: String? = null
        /**
         * Values are typed Any, so callers must check each value's type before use.
         */
        var customData: Map<String, Any>? = null
        var description: String? = null

        /**
         * Kotlin name createdTime; the annotation names it "created".
         */
        @MSonField(name="created") var createdTime: Date? = null
        var owner: String? = null
        var lastPickedUpStaff: StaffProfileData.Result? = null
        var lastUpdated: Date? = null
        /**
         * The last message, call message and conference message are held separately, each with its
         * own HistoryData type.
         */
        var lastUpdatedMessage: HistoryData.HistoryBaseResult? = null
        var lastUpdatedCallMessage: HistoryData.HistoryCallResult? = null
        var lastUpdatedConfMessage: HistoryData.HistorySystemResult? = null
        var type = 0
        var imCursors: List<RoomData.CursorResult>? = null
            /**
             * imCursors, hidden, pinned, translationEnable and serviceID have private setters, so
             * callers can read them but cannot assign them.
             */
            private set
        var hidden = false
            private set
        var unreadCount = 0
        var mentioned = false
        var participated = false
        var operationSet: RoomData.OperationSetResult? = null
        var pinned = false
            private set
        /**
         * Backticks let the word public serve as a property name.
         */
        var `public` = false
        var translationEnable = false
            private set
        var creator : String? = null
        var notificationPreference = 0
        var participants: List<InquiryData.ParticipantResult>? = null
        var inquiry: InquiryData.GetInquiryDataResult? = null
        var serviceID: String? = null
            private set
        val pinnedAt = ""
    }
}
