/*
 * Carries an inquiry's display data across Android process and component boundaries by flattening
 * it into a Parcel and rebuilding it in the companion creator. writeToParcel and createFromParcel
 * read and write fields by position, so the two must keep the same field order. The host value is
 * computed from the source link each time it is read and is never parcelled.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.uikit.utils.toInt
import com.m800.liveconnect.mobile.sdk.uikit.utils.UriUtils
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryImpl
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomImpl
import com.m800.sdk.core.visitor.LiveConnectChannelType

// Holds room, contacts & inquiry information; the staff lists are not parcelled
data class InquiryData(
        var inquiry: LiveConnectInquiry,

        val inquiryId: String,
        val inquiryChannel: LiveConnectChannelType,
        val isDirectHunting: Boolean,
        val visitorEid: String?,
        var visitorName: String?,
        val initStaffName: String?,
        val time: Long,

        val talkingTime: Long,
        val location: String?,
        val sourceLink: String?,
        val room: LiveConnectRoom? = null,

        val firstName: String? = null,
        val lastName: String? = null,
        val avatarUrl: String? = null,
        val fromPstn: String? = null,
        val lastPickupStaffName: String? = null,
        var activeJoinedStaffList: List<M800Contact>? = null,
        var historyJoinedStaffList: List<M800Contact>? = null

) : Parcelable {

    /**
     * Recomputed from sourceLink through UriUtils on every access, so it always follows the
     * current link.
     */
    val host: String
        get() = UriUtils.getHost(sourceLink)

    /**
     * Fields are written in a fixed order that createFromParcel reads back by position. Changing
     * one side without the other shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(inquiryId)
        dest.writeString(inquiryChannel.value)
        // The boolean is stored as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(if (isDirectHunting) 1 else 0)

        dest.writeString(visitorEid)
        dest.writeString(visitorName)
        dest.writeString(initStaffName)

        dest.writeLong(time)
        dest.writeLong(talkingTime)

        // The inquiry writes itself in the middle of the stream, right after talkingTime. The
        // reader must rebuild it at exactly this point.
        inquiry.writeToParcel(dest, flags)

        dest.writeString(location)
        dest.writeString(sourceLink)

        // A 1 or 0 presence flag comes before the room, and the reader reads the room only when
        // the flag is 1.
        dest.writeInt((room != null).toInt())
        if (room != null) {
            dest.writeParcelable(room, flags)
        }

        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(avatarUrl);
        dest.writeString(fromPstn);
        // Neither staff list is written, so both come back null after a restore.
        dest.writeString(lastPickupStaffName);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InquiryData> {
        override fun createFromParcel(source: Parcel?): InquiryData {
            if (source == null) {
                throw RuntimeException("No Parcel in InquiryData")
            }

            // A null id read from the parcel becomes an empty string.
            val inquiryId = source.readString() ?: ""

            // A null channel string is looked up as an empty string. The `!!` throws if fromValue
            // finds no matching channel type.
            val inquiryChannel = LiveConnectChannelType.fromValue(source.readString() ?: "")!!
            val isDirectHunting = source.readInt() == 1
            val visitorEid = source.readString()
            val visitorName = source.readString()
            val initStaffName = source.readString()

            val time = source.readLong()
            val talkingTime = source.readLong()

            // The restored inquiry is always rebuilt through LiveConnectInquiryImpl's creator,
            // whatever concrete type was written.
            val inquiry = LiveConnectInquiryImpl.CREATOR.createFromParcel(source)

            val location = source.readString()
            val sourceLink = source.readString()

            var room: LiveConnectRoom? = null
            if (source.readInt() == 1) {
                // LiveConnectRoomImpl's class loader is used to resolve the parcelled room class.
                room = source.readParcelable(LiveConnectRoomImpl::class.java.classLoader)
            }

            val firstName = source.readString()
            val lastName = source.readString()
            val avatarUrl = source.readString()
            val fromPstn = source.readString()
            val lastPickupStaffName = source.readString()
            // The staff lists are omitted here, so they take their null defaults.
            return InquiryData(inquiry, inquiryId, inquiryChannel, isDirectHunting, visitorEid, visitorName, initStaffName, time, talkingTime, location, sourceLink, room, firstName, lastName, avatarUrl, fromPstn, lastPickupStaffName)
        }

        /**
         * Required by Parcelable.Creator. It returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<InquiryData?> {
            return arrayOfNulls(size)
        }
    }

}
