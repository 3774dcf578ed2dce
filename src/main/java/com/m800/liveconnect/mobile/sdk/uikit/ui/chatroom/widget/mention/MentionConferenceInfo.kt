/*
 * Holds a conference mention and lets Android pass it through a Parcel. The Parcel constructor
 * reads showName, formattedName and avatar in the order writeToParcel writes them, so the two must
 * change together. A null name reads back as "", while avatar may stay null. The type is fixed to
 * CONFERENCE and is never written.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class MentionConferenceInfo(
    override var showName: String,
    override var formattedName: String,
    var avatar: String?
) : MentionInfo(MentionType.CONFERENCE) {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showName)
        parcel.writeString(formattedName)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MentionConferenceInfo> {
        override fun createFromParcel(parcel: Parcel): MentionConferenceInfo = MentionConferenceInfo(parcel)

        override fun newArray(size: Int): Array<MentionConferenceInfo?> = arrayOfNulls(size)
    }
}
