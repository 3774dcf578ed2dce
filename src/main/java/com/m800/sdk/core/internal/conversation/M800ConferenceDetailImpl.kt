/*
 * Wraps a RoomData.ConferenceStatusResult and exposes it through M800ConferenceDetail, mostly
 * reading fields straight through. The list getters build new participant and recording-event
 * objects on each call, and give an empty list when the source list is null. For Parcel transport,
 * writeToParcel serializes the whole result to one JSON string with the companion's MSON
 * converter. createFromParcel parses that string back with the same converter, so the two methods
 * must stay in step.
 */
package com.m800.sdk.core.internal.conversation

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.M800Participant
import com.m800.sdk.core.internal.room.M800ParticipantImpl
import com.m800.sdk.core.room.history.M800RecordingEventHistory
import com.m800.sdk.core.room.history.M800RecordingEventHistoryImpl

import org.json.JSONObject

internal class M800ConferenceDetailImpl(private val conferenceStatusData: RoomData.ConferenceStatusResult) :
        M800ConferenceDetail {

    companion object CREATOR : Parcelable.Creator<M800ConferenceDetailImpl> {

        /**
         * Looked up once for the class. If it is null, writes produce "{}" and reads fall back to
         * a default ConferenceStatusResult.
         */
        private val conferenceStatusDataConverter = MSON.getConverter(RoomData.ConferenceStatusResult::class.java)

        override fun createFromParcel(parcel: Parcel): M800ConferenceDetailImpl {
            return M800ConferenceDetailImpl(conferenceStatusDataConverter?.fromJsonValue(JSONObject(parcel.readString()))
                    ?: RoomData.ConferenceStatusResult())
        }

        override fun newArray(size: Int): Array<M800ConferenceDetailImpl?> {
            return arrayOfNulls(size)
        }

    }

    override fun getWebLinkInfo(): M800ConferenceWebLinkInfo {
        // Builds a new wrapper on every call; if webLinkSetting is null, every getter of the
        // wrapper returns null.
        return M800ConferenceWebLinkInfoImpl(conferenceStatusData.webLinkSetting)
    }

    override fun getParticipantList(): List<M800Participant> {
        // Every participant gets CinnoxUserType.ANONYMOUS whatever its data. A participant with a
        // null eid or joinedTime makes !! throw NullPointerException, which fails the whole call.
        return conferenceStatusData.participants?.map {
            M800ParticipantImpl(
                    CinnoxUser(it.eid!!, CinnoxUserType.ANONYMOUS),
                    it.joinedTime!!,
                    it.roomRole,
                    it.joinStatus,
                    it.microphoneMute,
                    it.cameraOpen,
                    it.phoneNumber,
                    it.inviter,
                    it.source)
        } ?: listOf()
    }

    override fun getRecordingEventList(): List<M800RecordingEventHistory> {
        return conferenceStatusData.recordingEventList?.map { M800RecordingEventHistoryImpl(it) } ?: listOf()
    }

    override fun getPresenterEid(): String? {
        return conferenceStatusData.presenter
    }

    override fun isRecording(): Boolean {
        return conferenceStatusData.isRecording
    }

    override fun isMuteOnEntry(): Boolean {
        return conferenceStatusData.muteOnEntry
    }

    override fun isAllowParticipantUnMute(): Boolean {
        return conferenceStatusData.allowParticipantUnMute
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JSONObject().also { conferenceStatusDataConverter?.toJsonValue(it, conferenceStatusData, null) }.toString())
    }

}
