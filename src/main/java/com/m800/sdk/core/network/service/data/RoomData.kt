/*
 * Declares the data holders for room and conference requests and results, each annotated with
 * MSonConverterData for the MSon converter. Where MSonField is present, it gives the key a
 * property maps to, which sometimes differs from the Kotlin name. Request classes are built by
 * callers, and most result classes expose mutable properties with defaults. RoomResult and
 * ConferenceStatusResult nest ParticipantResult, cursor and history types. CursorResult also
 * implements Parcelable, with writeToParcel and createFromParcel sharing one fixed field order.
 */
package com.m800.sdk.core.network.service.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import java.util.Date

/**
 * The private constructor on this abstract class means it can never be instantiated, and nothing
 * outside it can subclass it. It serves only as a namespace for the nested classes below.
 */
abstract class RoomData private constructor() {

    /**
     * icon, backgroundImage and customData are plain constructor parameters, not properties, so
     * the class body declares same-named properties to hold their converted values.
     */
    @MSonConverterData
    class CreateRoomRequest(var subject: String? = null,
                            var customKey: String? = null,
                            icon: Uri? = null,
                            backgroundImage: Uri? = null,
                            var type: Int = 0,
                            customData: Map<String, Any>? = null,
                            var directParticipant : String? = null) {
        var icon: String? = null
        var backgroundImage: String? = null
        var customData: Map<String, Any>? = null

        /**
         * The init block is needed because the constructor parameters shadow the body properties
         * of the same name; assigning through this copies each argument across.
         */
        init {
            this.icon = icon?.toString()
            this.backgroundImage = backgroundImage?.toString()
            this.customData = customData
        }
    }

    @MSonConverterData
    class CreateRoomRequestV2(var type: Int = 0,
                            var destinationEID: String? = null,
                            var destinationNumber: String? = null) {

    }

    /**
     * subject and participants are non-null and must be supplied, while description and icon may
     * be null. isPublic maps to the key "public".
     */
    @MSonConverterData
    class CreateGroupRoomRequest(
            @MSonField(name = "subject")
            var subject: String,

            @MSonField(name = "participants")
            var participants: List<String>,

            @MSonField(name = "public")
            var isPublic: Boolean,

            @MSonField(name = "description")
            var description: String?,

            @MSonField(name = "icon")
            var icon: String?
    )

    /**
     * eid and phoneNumber carry no MSonField and keep their own names, while joinedTime maps to
     * "joined". The two media flags start as false.
     */
    @MSonConverterData
    class ParticipantResult {
        var eid: String? = null
        var phoneNumber: String? = null

        @MSonField(name = "joined")
        var joinedTime: Date? = null
        @MSonField(name = "inviter")
        var inviter: String? = null

        @MSonField(name = "joinStatus")
        var joinStatus: String? = null

        @MSonField(name = "roomRole")
        var roomRole : String? = null

        @MSonField("microphoneMute")
        var microphoneMute = false

        @MSonField("cameraOpen")
        var cameraOpen = false
    }

    /**
     * Every permission flag starts as false, so a room whose operationSet lacks a flag reads as
     * not permitting that action.
     */
    @MSonConverterData
    class OperationSetResult {
        var editDisplayName: Boolean = false
        var editDescription: Boolean = false
        var addMember: Boolean = false
        var kickMember: Boolean = false
        var leaveRoom: Boolean = false
        var canChat: Boolean = false
        var canCall: Boolean = false
        var deleteRoom: Boolean = false
        var changeOwner: Boolean = false
    }

    @MSonConverterData
    class ConferenceStatusResult {
        var presenter: String? = null
        var isRecording: Boolean = false
        @MSonField(name = "recordingEventList")
        var recordingEventList: List<HistoryData.HistoryRecordingEventResult>? = null
        @MSonField(name = "participants")
        var participants: List<ParticipantResult>? = null
        var muteOnEntry: Boolean = false
        /**
         * The Kotlin name capitalises the M in UnMute, but the key stays "allowParticipantUnmute".
         */
        @MSonField("allowParticipantUnmute")
        var allowParticipantUnMute: Boolean = false
        @MSonField("weblinkSetting")
        var webLinkSetting: ConferenceWebLinkResult? = null
    }

    @MSonConverterData
    class ConferenceWebLinkResult {
        var link: String? = null
        /**
         * These two flags start as true, unlike the other Boolean flags in this file, which start
         * as false.
         */
        var smsVerifyRequired: Boolean = true
        var enable: Boolean = true
    }

    @MSonConverterData
    class RoomResult {
        var id: String? = null
        @MSonField(name = "created")
        var createdTime: Date? = null
        var creator: String? = null

        var unreadCount: Int = 0
        var notificationPreference: Int = 0
            /**
             * The private setter means callers can read notificationPreference but only code
             * inside RoomResult can assign it.
             */
            private set
        var description: String? = null
        var icon: String? = null
        var backgroundImage: String? = null
        var subject: String? = null
        var lastUpdated: Date? = null
        var lastUpdatedMessage: HistoryData.HistoryBaseResult? = null
        var lastUpdatedCallMessage: HistoryData.HistoryCallResult? = null
        var participants: List<ParticipantResult>? = null

        /**
         * The backticks let the keyword public serve as the property name.
         */
        var `public`: Boolean = false
        var mentioned: Boolean = false
        var customKey: String? = null
        var customData: Map<String, Any>? = null

        var owner: String? = null
        var operationSet: OperationSetResult? = null
        var active: Boolean = false
        var imCursors: List<CursorResult>? = null
            /**
             * As with notificationPreference, imCursors can be read from outside but not
             * reassigned.
             */
            private set

        var participated: Boolean = false
        var type: Int = 0

    }

    /**
     * Pairs a page of CursorResult entries with offset, count, total and code values.
     */
    @MSonConverterData
    class CursorsResult {
        var cid: String? = null
        var offset: Int = 0
        var count: Int = 0
        var total: Int = 0
        var code: Int = 0

        var result: List<CursorResult>? = null
    }

    /**
     * Every field is nullable with a null default, so an empty CursorResult can be built. The
     * parceled form has no null markers, though, so nulls do not survive a round trip.
     */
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

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes room, eid, six longs, an int, then the email count followed by one seq and ts
         * pair per entry. createFromParcel must read in exactly this order. A null Long is written
         * as 0, so a receivedSeq of null comes back as 0L. A null dest writes nothing.
         */
        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.apply {
                writeString(room)
                writeString(eid)

                writeLong(receivedSeq ?: 0)
                writeLong(receivedMsgTs ?: 0)
                writeLong(receivedTs ?: 0)

                writeLong(displayedSeq ?: 0)
                writeLong(displayedMsgTs ?: 0)
                writeLong(displayedTs ?: 0)

                writeInt(notificationPreference ?: 0)

                // A null list writes a count of 0 and no pairs, the same bytes an empty list
                // produces.
                val emailSize = unreadEmail?.size ?: 0
                writeInt(emailSize)
                unreadEmail?.forEach {
                    writeLong(it.seq ?: 0L)
                    writeLong(it.ts ?: 0L)
                }
            }
        }

        /**
         * The companion object is named CREATOR because Android's Parcelable mechanism looks for a
         * static field by that name to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<CursorResult> {
            /**
             * Mirrors writeToParcel's order. With a null source, every long comes back as 0L,
             * notificationPreference as 0, and the email list as null.
             */
            override fun createFromParcel(source: Parcel?): CursorResult {
                val room = source?.readString()
                val eid = source?.readString()
                val receivedSeq = source?.readLong() ?: 0L
                val receivedMsgTs = source?.readLong() ?: 0L
                val receivedTs = source?.readLong() ?: 0L
                val displayedSeq = source?.readLong() ?: 0L
                val displayedMsgTs = source?.readLong() ?: 0L
                val displayedTs = source?.readLong() ?: 0L
                val notificationPreference = source?.readInt() ?: 0

                // The list is created only when the count is above 0. For example, a written
                // emptyList gives a count of 0, so it is read back as null rather than empty. A
                // count of 2 reads four longs as two seq/ts pairs.
                var email: MutableList<CursorUnreadEmail>? = null
                val emailSize = source?.readInt()
                emailSize?.takeIf { it > 0 }?.apply {
                    email = mutableListOf()
                    for (i in 0 until this) {
                        email?.add(CursorUnreadEmail().also {
                            it.seq = source?.readLong()
                            it.ts = source?.readLong()})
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
                        email)
            }

            /**
             * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int): Array<CursorResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both values are nullable here, but a parcel round trip turns a null seq or ts into 0L.
     */
    @MSonConverterData
    data class CursorUnreadEmail(var seq: Long? = null,
                                 var ts: Long? = null)

    @MSonConverterData
    class UpdateRequest(@MSonField(name = "subject")
                        var subject: String? = null,
                        @MSonField(name = "description")
                        var description: String? = null,
                        @MSonField(name = "icon")
                        var icon: String? = null)

    /**
     * eIds is private with no accessor, so its only outward form is the "participants" key.
     */
    @MSonConverterData
    class ParticipantsRequest(@MSonField(name = "participants")
                              private val eIds: List<String>)

    /**
     * roomIds maps to the key "roomIDs", which uses different capitalisation.
     */
    @MSonConverterData
    class GetLastHistoryRequest(@MSonField(name = "roomIDs")
                                var roomIds: List<String>? = null) {
    }

    /**
     * subject and callout must be supplied; targets may be null.
     */
    @MSonConverterData
    class ConferenceCreateRequest(
            @MSonField(name = "subject")
            var subject: String,
            var targets : List<ConferenceInviteRecipient>?,
            var callout:Boolean) {
    }

    /**
     * Here targets is required, while callout may be left null.
     */
    @MSonConverterData
    class ConferenceParticipantsRequest(
            @MSonField(name = "targets")
            var targets : List<ConferenceInviteRecipient>,
            var callout:Boolean? = null
    )

    @MSonConverterData
    class ConferenceInviteRecipient(@MSonField(name = "eid")
                                    var eId: String? = null,
                                    var phoneNumber: String? = null) {
    }

    @MSonConverterData
    class ConferenceParticipantsAudioStatusRequest(
            @MSonField(name = "eid")
            var eId: String,
            var deviceId: String,
            var mute: Boolean
    ) {
    }

    @MSonConverterData
    class ConferenceSMSInviteRequest(var text: String,
                                     var recipients: List<ConferenceSMSInviteRecipient>) {
    }

    /**
     * phoneNumber is required, while eId is optional and maps to "eid".
     */
    @MSonConverterData
    class ConferenceSMSInviteRecipient(@MSonField(name = "eid")
                                        var eId: String? = null,
                                        var phoneNumber: String) {
    }

    /**
     * All three settings default to null, so a caller can set just the ones it wants to change.
     */
    @MSonConverterData
    class ConferenceWebLinkSetRequest(var refreshLink: Boolean? = null,
                                      var smsVerifyRequired: Boolean? = null,
                                      var enable:Boolean? = null)

    @MSonConverterData
    class ConferenceWebLinkInfoResult(var weblinkSetting: ConferenceWebLinkResult){
    }

    @MSonConverterData
    class ConferenceRecordRequest(@MSonField("start")
                                  var start: Boolean) {
    }

    @MSonConverterData
    class NotificationPreferenceRequest(
            @MSonField(name = "preference")
            var preference: Int = 0) {
    }

    /**
     * cameraTileId defaults to 0, and eId is required and maps to "eid".
     */
    @MSonConverterData
    class CameraTitlesInfo(
            var cameraTileId : Int = 0,
            @MSonField(name = "eid")
            var eId: String
    ) {
    }

    @MSonConverterData
    class CameraTitlesRequest(
            @MSonField(name = "cameraTiles")
            var cameraTiles : List<CameraTitlesInfo>
    ) {
    }

    @MSonConverterData
    class ConferenceParticipantsMuteRequest(
            var mute: Boolean
    ) {
    }

    /**
     * Both fields are optional and default to null.
     */
    @MSonConverterData
    class PinMessageResult(
            @MSonField(name = "pinnedTs")
            var pinnedTs: Long? = null,
            @MSonField(name = "message")
            var message: HistoryData.HistoryBaseResult? = null
    ) {
    }
}
