/*
 * A mention placed in input text: the MentionInfo plus the start and end offsets it covers, made
 * Parcelable. The Parcel constructor reads the fields in the order writeToParcel writes them. It
 * throws if the stored MentionInfo reads back as null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class InputMentionInfo(
        var mentionInfo: MentionInfo,
        var start: Int,
        var end: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(MentionInfo::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mentionInfo, flags)
        parcel.writeInt(start)
        parcel.writeInt(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputMentionInfo> {
        override fun createFromParcel(parcel: Parcel): InputMentionInfo {
            return InputMentionInfo(parcel)
        }

        override fun newArray(size: Int): Array<InputMentionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
