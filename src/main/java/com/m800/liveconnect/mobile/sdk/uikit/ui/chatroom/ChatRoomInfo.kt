/*
 * Bundles a room id with an optional room object so they can pass through a Parcel. The id is
 * written as a string and the room as a nested Parcelable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.room.LiveConnectRoom

data class ChatRoomInfo(
  var roomId: String,
  var room: LiveConnectRoom? = null
) : Parcelable {

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(roomId)
    parcel.writeParcelable(room, flags)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ChatRoomInfo> = object : Parcelable.Creator<ChatRoomInfo> {

      override fun createFromParcel(parcel: Parcel): ChatRoomInfo {
        // roomId is non-null when it is written, so readString returns a value and the !! holds.
        // The room is read with this class's class loader and may come back null.
        return ChatRoomInfo(roomId = parcel.readString()!!, room = parcel.readParcelable(ChatRoomInfo::class.java.classLoader))
      }

      override fun newArray(size: Int): Array<ChatRoomInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
