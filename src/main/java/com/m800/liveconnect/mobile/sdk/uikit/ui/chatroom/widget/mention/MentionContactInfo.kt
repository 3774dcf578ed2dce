/*
 * Holds a contact mention and lets Android pass it through a Parcel. The Parcel constructor reads
 * showName, formattedName, eid and avatar in the order writeToParcel writes them, so the two must
 * change together. Null strings read back as "", except avatar, which may stay null. The type is
 * fixed to CONTACT and is not written.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class MentionContactInfo(
    override var showName: String,
    override var formattedName: String,
    var eid: String,
    var avatar: String?
) : MentionInfo(MentionType.CONTACT) {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showName)
        parcel.writeString(formattedName)
        parcel.writeString(eid)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MentionContactInfo> {
        override fun createFromParcel(parcel: Parcel): MentionContactInfo = MentionContactInfo(parcel)

        override fun newArray(size: Int): Array<MentionContactInfo?> = arrayOfNulls(size)
    }
}
