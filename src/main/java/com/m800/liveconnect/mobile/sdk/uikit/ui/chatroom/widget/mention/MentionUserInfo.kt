/*
 * Holds a user picked for a mention: the name shown, the formatted name, the eid and the avatar.
 * It is a Parcelable under MentionType.USER, so it can be passed between Android components.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class MentionUserInfo(
    override var showName: String,
    override var formattedName: String,
    var eid: String,
    var avatar: String?
): MentionInfo(MentionType.USER) {

    /**
     * Reads the fields in the same order writeToParcel writes them. Any null read from the parcel,
     * a null avatar included, comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showName)
        parcel.writeString(formattedName)
        parcel.writeString(eid)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MentionUserInfo> {
        override fun createFromParcel(parcel: Parcel): MentionUserInfo {
            return MentionUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<MentionUserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
