/*
 * Declares the request and result payloads exchanged with the server for chat rooms, conferences
 * and read cursors, as classes nested inside a sealed class. Every nested class carries
 * MSonConverterData for the MSon converter, and an MSonField annotation pins the wire key of a
 * field. Request classes take their values through constructors, while most result classes expose
 * mutable properties with defaults so the converter can fill them after construction. CursorResult
 * is the only Parcelable here; its write and read methods must keep the same field order.
 */
package com.m800.sdk.core.internal.network.service.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import java.util.Date
import com.m800.sdk.core.network.service.data.HistoryData

/**
 * No nested class extends RoomData, so it only groups the payloads, and its private constructor
 * keeps it from being instantiated.
 */
sealed class RoomData private constructor() {

    /**
     * The property isPublic is written under the key public, and description and icon may be null.
     */
    @MSonConverterData
    class CreateGroupRoomRequest(
        @field:MSonField(name = "subject") var subject: String,
        @field:MSonField(name = "participants") var participants: List<String>,
        @field:MSonField(name = "public") var isPublic: Boolean,
        @field:MSonField(name = "description") var description: String?,
        @field:MSonField(name = "icon") var icon: String?
    )

    @MSonConverterData
    class ParticipantResult {
        var eid: String? = null
        var phoneNumber: String? = null

        @field:MSonField(name = "joinStatus")
        var joinStatus: String? = null
        @field:MSonField(name = "roomRole")
        var roomRole: String? = null
        @field:MSonField(name = "inviter")
        var inviter: String? = null
        /**
         * The join time arrives under the key joined and is held as joinedTime.
         */
        @field:MSonField(name = "joined")
        var joinedTime: Date? = null
        @field:MSonField(name = "cameraOpen")
        var cameraOpen: Boolean = false
        @field:MSonField(name = "microphoneMute")
        var microphoneMute: Boolean = false
        @field:MSonField(name = "source")
        var source: String? = null
    }

    /**
     * Every flag starts false, so any flag the converter leaves unset reads as the operation being
     * denied.
     */
    @MSonConverterData
    class OperationSetResult {
        var canChat = false
        var canCall = false
        var addMember = false
        var kickMember = false
        var editDisplayName = false
        var editDescription = false
        var changeOwner = false
        var deleteRoom = false
        var leaveRoom = false
    }

    @MSonConverterData
    internal class ConferenceStatusResult {
        var muteOnEntry = false
        /**
         * The wire key spells Unmute in lower case, unlike the Kotlin property name.
         */
        @field:MSonField(name = "allowParticipantUnmute")
        var allowParticipantUnMute = false
        var isRecording = false
        var presenter: String? = null
        @field:MSonField(name = "participants")
        var participants: List<ParticipantResult>? = null
        @field:MSonField(name = "weblinkSetting")
        var webLinkSetting: ConferenceWebLinkResult? = null
        @field:MSonField(name = "recordingEventList")
        var recordingEventList: List<HistoryData.HistoryRecordingEventResult>? = null
    }

    /**
     * Unlike the other flags in this file, enable and smsVerifyRequired default to true.
     */
    @MSonConverterData
    internal class ConferenceWebLinkResult {
        var enable = true
        var smsVerifyRequired = true
        var link: String? = null
    }

    @MSonConverterData
    class SwitchDirectCallToConferenceResult {
        var inviteeOutOfBalance = false

        /**
         * Defaults to an empty list rather than null, so callers can iterate it without a null
         * check.
         */
        var invalidNumbers: List<String> = emptyList()

        var conferenceRoom: RoomResult? = null
    }

    /**
     * notificationPreference, imCursors and translationEnable have private setters, so code
     * outside this class cannot reassign them.
     */
    @MSonConverterData
    class RoomResult {
        var id: String? = null
        var subject: String? = null
        var description: String? = null
        var customKey: String? = null
        var creator: String? = null
        var owner: String? = null
        var public = false
        var icon: String? = null
        var backgroundImage: String? = null
        var type = 0
        @field:MSonField(name = "created")
        var createdTime: Date? = null
        var lastUpdated: Date? = null
        var hidden = false
        var active = false
        var participated = false
        var notificationPreference = 0
            private set
        var customData: Map<String, Any>? = null
        var operationSet: OperationSetResult? = null
        var unreadCount = 0
        var mentioned = false

        var participants: List<ParticipantResult>? = null
        var imCursors: List<CursorResult>? = null
            private set

        var lastUpdatedMessage: HistoryData.HistoryBaseResult? = null
        var lastUpdatedCallMessage: HistoryData.HistoryCallResult? = null
        var lastUpdatedConfMessage: HistoryData.HistorySystemResult? = null

        var translationEnable = false
            private set
        /**
         * Non-null with a default, unlike the other string fields in this class.
         */
        var pinnedAt: String = ""
        var pinned: Boolean = false
    }

    @MSonConverterData
    data class CursorResult(
        var room: String? = null,
        var eid: String? = null,

        var receivedSeq: Long? = null,
        var receivedMsgTs: Long? = null,
        var receivedTs: Long? = null,

        var displayedSeq: Long? = null,
        var displayedMsgTs: Long? = null,
        var displayedTs: Long? = null,

        var notificationPreference: Int? = null,
        var unreadEmail: List<CursorUnreadEmail>? = null
    ) : Parcelable {
        /**
         * Fields go out in a fixed order that createFromParcel reads back one for one, so adding
         * or moving a field means changing both. Null numbers are written as 0, so a null
         * receivedSeq comes back as 0 after a round trip. The email list is written as a count
         * followed by seq and ts pairs; two entries write 2, seq1, ts1, seq2, ts2, and a null list
         * writes a count of 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(room)
            dest.writeString(eid)
            dest.writeLong(receivedSeq?: 0)
            dest.writeLong(receivedMsgTs?: 0)
            dest.writeLong(receivedTs?: 0)
            dest.writeLong(displayedSeq?: 0)
            dest.writeLong(displayedMsgTs?: 0)
            dest.writeLong(displayedTs?: 0)
            dest.writeInt(notificationPreference?: 0)
            dest.writeInt(unreadEmail?.size?: 0)
            unreadEmail?.forEach {
                dest.writeLong(it.seq?: 0)
                dest.writeLong(it.ts?: 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable looks for a static field named CREATOR, which this named companion object
         * provides.
         */
        companion object CREATOR : Parcelable.Creator<CursorResult> {
            /**
             * Reads in the same order writeToParcel writes. A null source gives null strings and 0
             * for every number, and a count of 0 gives a null list, so an empty email list and a
             * null one both come back as null.
             */
            override fun createFromParcel(source: Parcel?): CursorResult {
                val room = source?.readString()
                val eid = source?.readString()
                val receivedSeq = source?.readLong()?: 0
                val receivedMsgTs = source?.readLong()?: 0
                val receivedTs = source?.readLong()?: 0
                val displayedSeq = source?.readLong()?: 0
                val displayedMsgTs = source?.readLong()?: 0
                val displayedTs = source?.readLong()?: 0
                val notificationPreference = source?.readInt()?: 0
                val unreadEmailSize = source?.readInt()
                var unreadEmailList: MutableList<CursorUnreadEmail>? = null
                if (unreadEmailSize != null && unreadEmailSize > 0) {
                    unreadEmailList = mutableListOf()
                    for(i in 0 until unreadEmailSize) {
                        // The non-null assertion holds because this loop runs only when the size
                        // was read from a non-null source.
                        val unreadEmail = CursorUnreadEmail(seq = source!!.readLong(), ts = source?.readLong())
                        unreadEmailList.add(unreadEmail)
                    }
                }
                return CursorResult(room,
                    eid,
                    receivedSeq,
                    receivedMsgTs,
                    receivedTs,
                    displayedSeq,
                    displayedMsgTs,
                    displayedTs,
                    notificationPreference,
                    unreadEmailList)
            }

            /**
             * Creates the typed array that Parcelable uses to hold several CursorResult instances,
             * with every slot starting null.
             */
            override fun newArray(size: Int): Array<CursorResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both values are nullable; when written into a Parcel by CursorResult a null becomes 0.
     */
    @MSonConverterData
    data class CursorUnreadEmail(
        var seq: Long? = null,
        var ts: Long? = null
    )

    @MSonConverterData
    class CursorsResult {
        var code = 0
        var cid: String? = null
        var result: List<CursorResult>? = null
        var total = 0
        var count = 0
        var offset = 0
    }

    /**
     * All fields are nullable with null defaults; translationEnable has no MSonField annotation,
     * unlike the other three.
     */
    @MSonConverterData
    class UpdateRequest(
       @field:MSonField(name = "subject")
       var subject: String? = null,
       @field:MSonField(name = "description")
       var description: String? = null,
       @field:MSonField(name = "icon")
       var icon: String? = null,

       var translationEnable: Boolean? = null
    )

    /**
     * The list is private and has no getter; its only use here is to be written under the key
     * participants.
     */
    @MSonConverterData
    class ParticipantsRequest(
        @field:MSonField(name = "participants")
        private val eIds: List<String>)

    /**
     * The wire key is roomIDs in upper case, while the property is roomIds.
     */
    @MSonConverterData
    class GetLastHistoryRequest(
            @field:MSonField(name = "roomIDs")
            var roomIds: List<String>? = null
    )

    /**
     * targets may be null, while subject and callout are required.
     */
    @MSonConverterData
    class ConferenceCreateRequest(@field:MSonField(name = "subject")
                                  var subject: String,
                                  var targets: List<ConferenceInviteRecipient>?,
                                  var callout: Boolean)

    @MSonConverterData
    class ScheduleConferenceRequest(var subject: String,
                                    var description: String,
                                    var targets: List<ScheduleConferenceResult.Participant>?,
                                    var scheduledStartTime: Long,
                                    var scheduledEndTime: Long
    )

    /**
     * The property eId is written under the key eid.
     */
    @MSonConverterData
    class ConferenceInviteRecipient(
            @field:MSonField(name = "eid")
            var eId: String? = null,
            var phoneNumber: String? = null)

    /**
     * The preference defaults to 0 when none is given.
     */
    @MSonConverterData
    class NotificationPreferenceRequest(@field:MSonField(name = "preference")
                                        var preference: Int = 0)

    @MSonConverterData
    internal class PinMessageResult(@field:MSonField(name = "message")
                                    var message: HistoryData.HistoryBaseResult? = null)

    /**
     * Same shape as HideChatRoomRequest; both carry only a nullable list of room ids.
     */
    @MSonConverterData
    class PinChatRoomRequest (
            var roomIds: List<String>?
    )

    @MSonConverterData
    class HideChatRoomRequest (
        var roomIds: List<String>?
    )

}
