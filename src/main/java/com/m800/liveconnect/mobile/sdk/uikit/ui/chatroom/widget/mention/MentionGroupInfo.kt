/*
 * Holds a group mention and lets Android pass it through a Parcel. The Parcel constructor reads
 * showName, formattedName, roomId and avatar in the order writeToParcel writes them. Null strings
 * read back as "", except avatar. MentionEditText.search builds these from rooms, and
 * insertMention tags them with "#".
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class MentionGroupInfo(
    override var showName: String,
    override var formattedName: String,
    var roomId: String,
    var avatar: String?
) : MentionInfo(MentionType.GROUP) {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showName)
        parcel.writeString(formattedName)
        parcel.writeString(roomId)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MentionGroupInfo> {
        override fun createFromParcel(parcel: Parcel): MentionGroupInfo = MentionGroupInfo(parcel)

        override fun newArray(size: Int): Array<MentionGroupInfo?> = arrayOfNulls(size)
    }
}
