/*
 * Packs an inquiry's closed and picked-up flags, plus the id used for loading messages, into a
 * Parcel. CREATOR unpacks them in the same order: closed, then picked up, then the id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.os.Parcel
import android.os.Parcelable

data class ChatInquiryOperationInfo(
  val isClosed: Boolean = false,
  val isPickup: Boolean = false,
  var isMonitorMode: Boolean = false,
  val loadMessageInquiryId: String? = null
) : Parcelable {

  // isMonitorMode is not parceled and comes back as false
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    // Booleans are stored as ints, 1 for true and 0 for false, and any non-zero int reads back as
    // true.
    parcel.writeInt(if (isClosed) 1 else 0)
    parcel.writeInt(if (isPickup) 1 else 0)
    parcel.writeString(loadMessageInquiryId)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ChatInquiryOperationInfo> = object : Parcelable.Creator<ChatInquiryOperationInfo> {

      override fun createFromParcel(parcel: Parcel): ChatInquiryOperationInfo {
        // Kotlin evaluates arguments left to right, so the first readInt fills isClosed and the
        // second fills isPickup, which matches the write order.
        return ChatInquiryOperationInfo(parcel.readInt() != 0, parcel.readInt() != 0, false, parcel.readString())
      }

      override fun newArray(size: Int): Array<ChatInquiryOperationInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
