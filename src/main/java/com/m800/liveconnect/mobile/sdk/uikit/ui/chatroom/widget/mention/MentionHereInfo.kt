/*
 * Holds a HERE mention and lets Android pass it through a Parcel. The Parcel constructor reads
 * showName and formattedName in the order writeToParcel writes them, so the two must change
 * together. A null reads back as "", and the type is not written.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class MentionHereInfo(
    override var showName: String,
    override var formattedName: String
) : MentionInfo(MentionType.HERE) {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showName)
        parcel.writeString(formattedName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MentionHereInfo> {
        override fun createFromParcel(parcel: Parcel): MentionHereInfo = MentionHereInfo(parcel)

        override fun newArray(size: Int): Array<MentionHereInfo?> = arrayOfNulls(size)
    }
}
