/*
 * Holds a chat participant's eId, display name and avatar URL, all nullable. They are written to a
 * Parcel as three strings, and CREATOR reads them back in the same order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.os.Parcel
import android.os.Parcelable

data class ChatProfileInfo(
  var eId: String? = null,
  var userName: String? = null,
  var avatarUrl: String? = null
) : Parcelable {

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    // Parcel strings carry no field tags, so swapping two writes without swapping the reads would
    // put values in the wrong fields, for example a user name into eId.
    parcel.writeString(eId)
    parcel.writeString(userName)
    parcel.writeString(avatarUrl)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ChatProfileInfo> = object : Parcelable.Creator<ChatProfileInfo> {

      override fun createFromParcel(parcel: Parcel): ChatProfileInfo {
        return ChatProfileInfo(
          eId = parcel.readString(),
          userName = parcel.readString(),
          avatarUrl = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<ChatProfileInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
