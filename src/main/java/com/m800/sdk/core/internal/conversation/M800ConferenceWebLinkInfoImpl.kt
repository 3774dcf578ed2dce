/*
 * Wraps an optional ConferenceWebLinkResult and exposes its link, SMS-verification and enable
 * values, each of which is null when no settings were given. It parcels itself as one JSON string
 * made by a shared MSON converter.
 */
package com.m800.sdk.core.internal.conversation

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.network.service.data.RoomData

import org.json.JSONObject

internal class M800ConferenceWebLinkInfoImpl(private val conferenceWebLinkResult: RoomData.ConferenceWebLinkResult?) :
        M800ConferenceWebLinkInfo {

    companion object CREATOR : Parcelable.Creator<M800ConferenceWebLinkInfoImpl> {

        /**
         * If this converter is null, non-null settings are written as "{}" and read back as a
         * default ConferenceWebLinkResult rather than null.
         */
        private val conferenceWebLinkResultConverter = MSON.getConverter(RoomData.ConferenceWebLinkResult::class.java)

        override fun createFromParcel(parcel: Parcel): M800ConferenceWebLinkInfoImpl {
            // Reads exactly one string; a null string stands for null settings.
            val json = parcel.readString() ?: return M800ConferenceWebLinkInfoImpl(null)
            // Once the JSON parses, a non-null string yields non-null settings, so a round trip
            // keeps present settings present.
            return M800ConferenceWebLinkInfoImpl(conferenceWebLinkResultConverter?.fromJsonValue(JSONObject(json))
                    ?: RoomData.ConferenceWebLinkResult())
        }

        override fun newArray(size: Int): Array<M800ConferenceWebLinkInfoImpl?> {
            return arrayOfNulls(size)
        }

    }

    override fun getWebLink(): String? {
        return conferenceWebLinkResult?.link
    }

    override fun isSMSVerifyRequired(): Boolean? {
        return conferenceWebLinkResult?.smsVerifyRequired
    }

    override fun isEnable(): Boolean? {
        return conferenceWebLinkResult?.enable
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Always writes exactly one string, null when the settings are null, as
        // createFromParcel expects.
        dest.writeString(conferenceWebLinkResult?.let { webLinkResult ->
            JSONObject().also { conferenceWebLinkResultConverter?.toJsonValue(it, webLinkResult, null) }.toString()
        })
    }

}
