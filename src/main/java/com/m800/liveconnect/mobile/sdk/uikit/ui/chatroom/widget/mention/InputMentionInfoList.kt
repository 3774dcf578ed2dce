/*
 * Wraps a list of InputMentionInfo as one Parcelable. writeToParcel stores the count and then each
 * item. createFromParcel reads the count and then that many items back in the same order, so an
 * empty list writes only 0.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcel
import android.os.Parcelable

data class InputMentionInfoList(
        var inputMentionInfoList: List<InputMentionInfo>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(inputMentionInfoList.size)
        inputMentionInfoList.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputMentionInfoList> {
        override fun createFromParcel(parcel: Parcel): InputMentionInfoList {
            return InputMentionInfoList(mutableListOf<InputMentionInfo>().apply {
                repeat(parcel.readInt()) {
                    // A null entry read here throws, because !! rejects it.
                    add(parcel.readParcelable(InputMentionInfo::class.java.classLoader)!!)
                }
            })
        }

        override fun newArray(size: Int): Array<InputMentionInfoList?> {
            return arrayOfNulls(size)
        }
    }
}
