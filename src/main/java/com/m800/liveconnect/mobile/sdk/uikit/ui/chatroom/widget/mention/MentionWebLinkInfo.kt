/*
 * Holds a web link chosen for a mention, with its display and formatted names. It is parcelled
 * under MentionType.WEB_LINK.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class MentionWebLinkInfo(
    override var showName: String,
    override var formattedName: String,
    var webLink: String
): MentionInfo(MentionType.WEB_LINK) {

    /**
     * The field order must match writeToParcel: showName, formattedName, then webLink. Any null
     * read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showName)
        parcel.writeString(formattedName)
        parcel.writeString(webLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MentionWebLinkInfo> {
        override fun createFromParcel(parcel: Parcel): MentionWebLinkInfo {
            return MentionWebLinkInfo(parcel)
        }

        override fun newArray(size: Int): Array<MentionWebLinkInfo?> {
            return arrayOfNulls(size)
        }
    }
}
