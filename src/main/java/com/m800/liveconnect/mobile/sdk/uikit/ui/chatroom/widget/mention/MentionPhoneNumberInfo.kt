/*
 * Holds a phone-number mention and makes it Parcelable: writeToParcel writes showName,
 * formattedName and phoneNumber in that order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. A null string read from the parcel becomes an empty
 * string.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class MentionPhoneNumberInfo(
    override var showName: String,
    override var formattedName: String,
    var phoneNumber: String
) : MentionInfo(MentionType.PHONE_NUMBER) {

    /**
     * The read order must match writeToParcel; changing one side alone shifts every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showName)
        parcel.writeString(formattedName)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MentionPhoneNumberInfo> {
        override fun createFromParcel(parcel: Parcel): MentionPhoneNumberInfo {
            return MentionPhoneNumberInfo(parcel)
        }

        override fun newArray(size: Int): Array<MentionPhoneNumberInfo?> {
            return arrayOfNulls(size)
        }
    }
}
