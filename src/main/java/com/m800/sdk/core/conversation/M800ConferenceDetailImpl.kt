/*
 * Wraps a ConferenceStatusResult and exposes it through the M800ConferenceDetail getters. Each
 * getter reads the wrapped result again on every access, so list getters build new lists each
 * time. Parceling turns the whole result into one JSON string through the shared MSON converter,
 * and createFromParcel parses that string back into a new wrapper.
 */
package com.m800.sdk.core.conversation

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.MSON
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.network.service.data.RoomData.ConferenceStatusResult
import com.m800.sdk.core.room.M800Participant
import com.m800.sdk.core.room.M800ParticipantImpl
import com.m800.sdk.core.room.history.M800RecordingEventHistory
import com.m800.sdk.core.room.history.M800RecordingEventHistoryImpl
import org.json.JSONObject

/**
 * API method
 * [M800ConversationManager.getConferenceDetail]
 * Implementation
 * [M800ConferenceDetail]
 */

@Suppress("unused")
class M800ConferenceDetailImpl(private val conferenceStatusData: ConferenceStatusResult) :
    M800ConferenceDetail {

    override fun describeContents(): Int {
        return 0
    }

    override val participantList: List<M800Participant> get() {
        // A null participants field yields an empty list. The `!!` on eid and joinedTime makes
        // reading the list throw if any participant lacks either value. Every user is created with
        // type ANONYMOUS.
        return conferenceStatusData.participants?.map { participant ->
            val user = M800User(participant.eid!!, M800UserType.ANONYMOUS)

            M800ParticipantImpl(user,
                participant.joinedTime!!,
                participant.roomRole,
                participant.joinStatus,
                participant.microphoneMute,
                participant.cameraOpen,
                participant.phoneNumber,
                participant.inviter)
        } ?: listOf()
    }

    override val presenterEid: String? get() {
        return conferenceStatusData.presenter
    }

    override val recordingEventList: List<M800RecordingEventHistory> get() {
        return conferenceStatusData.recordingEventList?.map {
            M800RecordingEventHistoryImpl(it)
        } ?: listOf()
    }

    override val webLinkInfo: M800ConferenceWebLinkInfo get() {
        // A null webLinkSetting still returns a non-null wrapper, and that wrapper's getters then
        // return null.
        return M800ConferenceWebLinkInfoImpl(conferenceStatusData.webLinkSetting)
    }

    override val isAllowParticipantUnMute: Boolean get() {
        return conferenceStatusData.allowParticipantUnMute
    }

    override val isMuteOnEntry: Boolean get() {
        return conferenceStatusData.muteOnEntry
    }

    override val isRecording: Boolean get() {
        return conferenceStatusData.isRecording
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val jsonObject = JSONObject()
        // If no converter is registered, nothing is copied into the object, and an empty JSON
        // object is written.
        conferenceStatusDataConverter?.toJsonValue(jsonObject, conferenceStatusData, null)
        dest?.writeString(jsonObject.toString())
    }

    companion object CREATOR : Parcelable.Creator<M800ConferenceDetailImpl> {

        /**
         * The converter is looked up once, when the companion is initialized, and is shared by
         * writeToParcel and createFromParcel.
         */
        private val conferenceStatusDataConverter: MSonConverter<ConferenceStatusResult>? =
            MSON.getConverter(ConferenceStatusResult::class.java)

        override fun createFromParcel(parcel: Parcel): M800ConferenceDetailImpl {
            val jsonString = parcel.readString()
            // A missing converter falls back to a default ConferenceStatusResult instead of null.
            val data = conferenceStatusDataConverter?.fromJsonValue(JSONObject(jsonString)) ?: ConferenceStatusResult()
            return M800ConferenceDetailImpl(data)
        }

        override fun newArray(size: Int): Array<M800ConferenceDetailImpl?> {
            return arrayOfNulls(size)
        }
    }
}
