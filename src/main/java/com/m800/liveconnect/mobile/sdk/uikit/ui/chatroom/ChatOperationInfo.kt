/*
 * Flattens the chat screen's read-only and show-latest flags and an optional source Page into a
 * Parcel. CREATOR reads the fields back in the exact write order, so both methods must change
 * together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

data class ChatOperationInfo(
  var readOnly: Boolean = false,
  var showLatestMessage: Boolean = false,
  val fromPage: Page? = null,
  val isSendSms: Boolean = false
) : Parcelable {

  // isSendSms is not parceled and comes back as false
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeInt(if (readOnly) 1 else 0)
    parcel.writeInt(if (showLatestMessage) 1 else 0)
    // The page is written as a presence int followed by its enum name. A null page writes only 0,
    // while a set page writes 1 and then its name.
    if (fromPage != null) {
      parcel.writeInt(1)
      parcel.writeString(fromPage.name)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ChatOperationInfo> = object : Parcelable.Creator<ChatOperationInfo> {

      override fun createFromParcel(parcel: Parcel): ChatOperationInfo {
        return ChatOperationInfo(
          readOnly = (parcel.readInt() != 0),
          showLatestMessage = (parcel.readInt() != 0),
          fromPage = if (parcel.readInt() != 0) Page.valueOf(parcel.readString()!!) else null
        )
      }

      override fun newArray(size: Int): Array<ChatOperationInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
