package com.m800.sdk.core.conversation

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.MSON
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.network.service.data.RoomData.ConferenceWebLinkResult
import org.json.JSONObject

/**
 * The wrapped result may be null. Every getter then returns null instead of throwing.
 */
class M800ConferenceWebLinkInfoImpl(private val conferenceWebLinkResult: ConferenceWebLinkResult?): M800ConferenceWebLinkInfo {
    override fun describeContents(): Int {
        return 0
    }

    override fun getWebLink(): String? {
        return conferenceWebLinkResult?.link
    }

    override fun isEnable(): Boolean? {
        return conferenceWebLinkResult?.enable
    }

    override fun isSMSVerifyRequired(): Boolean? {
        return conferenceWebLinkResult?.smsVerifyRequired
    }

    /**
     * A null string is written when the result is null. The matching createFromParcel always reads
     * one string and rebuilds a null-backed object from it.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (conferenceWebLinkResult != null) {
            val jsonObject =  JSONObject()

            // The fields are serialized as JSON through the shared converter; without a converter
            // this writes "{}".
            conferenceWebLinkResultConverter?.toJsonValue(jsonObject, conferenceWebLinkResult, null)
            dest?.writeString(jsonObject.toString())
        } else {
            dest?.writeString(null)
        }

    }

    companion object CREATOR : Parcelable.Creator<M800ConferenceWebLinkInfoImpl> {

        private val conferenceWebLinkResultConverter: MSonConverter<ConferenceWebLinkResult>? =
            MSON.getConverter(ConferenceWebLinkResult::class.java)

        /**
         * A missing converter produces a default ConferenceWebLinkResult, so the rebuilt object is
         * backed by null only if the original was.
         */
        override fun createFromParcel(parcel: Parcel): M800ConferenceWebLinkInfoImpl {

            val jsonString = parcel.readString() ?: return M800ConferenceWebLinkInfoImpl(null)
            val conferenceWebLinkResult = conferenceWebLinkResultConverter?.fromJsonValue(JSONObject(jsonString))
                    ?: ConferenceWebLinkResult()
            return M800ConferenceWebLinkInfoImpl(conferenceWebLinkResult)
        }

        override fun newArray(size: Int): Array<M800ConferenceWebLinkInfoImpl?> {
            return arrayOfNulls(size)
        }
    }

}
