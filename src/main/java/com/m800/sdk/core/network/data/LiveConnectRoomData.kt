/*
 * Defines the room payloads for live connect: MarkReadRequest is sent to mark a room read, and
 * ConversationData is received to describe one conversation. ConversationData nests types from
 * HistoryData, InquiryData, StaffProfileData and RoomData for the last message, last call,
 * inquiry, last staff pickup, participants, operation set and cursors. The sealed class only
 * groups these types; neither nested class extends it.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.network.service.data.RoomData
import java.util.Date

internal sealed class LiveConnectRoomData {

    /**
     * All three fields are nullable and default to null, so a request can be built before the room
     * id, sequence number or timestamp is known.
     */
    @MSonConverterData
    class MarkReadRequest(
        @MSonField(name = "roomId")
        var roomId: String? = null,
        @MSonField(name = "seq")
        var seq: Long? = null,
        @MSonField(name = "msgTs")
        var msgTs: Long? = null
    )

    @MSonConverterData
    class ConversationData {
        /**
         * The primitive flags and counters below default to false or 0, so an absent value reads
         * the same as an explicit false or zero.
         */
        var active: Boolean = false
        var id: String? = null
        var backgroundImage: String? = null
        var creator: String? = null
        var description: String? = null
        var icon: String? = null
        var lastUpdatedMessage: HistoryData.HistoryBaseResult? = null
        var lastUpdated: Date? = null
        var subject: String? = null
        var unreadCount: Int = 0
        /**
         * pinned, serviceID and imCursors have private setters, so code outside the class can read
         * them but cannot assign them.
         */
        var pinned: Boolean = false
            private set
        /**
         * Backticks let the Kotlin keyword public be used as the property name.
         */
        var `public`: Boolean = false
        var notificationPreference: Int = 0
        var mentioned: Boolean = false
        var participated: Boolean = false
        var inquiry: InquiryData.GetInquiryDataResult? = null
        var lastUpdatedCallMessage: HistoryData.HistoryCallResult? = null
        var lastPickedUpStaff: StaffProfileData.Result? = null
        var type: Int = 0
        var participants: List<InquiryData.ParticipantResult>? = null
        var operationSet: RoomData.OperationSetResult? = null
        var serviceID: String? = null
            private set
        var imCursors: List<RoomData.CursorResult>? = null
            private set
        /**
         * The values are typed Any, so callers must check each value's type before using it.
         */
        var customData: Map<String, Any>? = null

        /**
         * createdTime is bound to the key "created" rather than to its property name.
         */
        @MSonField(name = "created")
        var createdTime: Date? = null
        var owner: String? = null
        var customKey: String? = null
    }
}
