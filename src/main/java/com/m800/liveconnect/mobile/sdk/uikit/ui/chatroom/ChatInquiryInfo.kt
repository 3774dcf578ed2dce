/*
 * Carries an optional inquiry between Android components by writing it into a Parcel and
 * rebuilding it through CREATOR; the inquiry must itself be Parcelable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.room.LiveConnectInquiry

data class ChatInquiryInfo(
  var inquiry: LiveConnectInquiry? = null
) : Parcelable {

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    // A null inquiry is written as a null marker and readParcelable returns null for it.
    parcel.writeParcelable(inquiry, flags)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ChatInquiryInfo> = object : Parcelable.Creator<ChatInquiryInfo> {

      override fun createFromParcel(parcel: Parcel): ChatInquiryInfo {
        return ChatInquiryInfo(
          parcel.readParcelable(ChatInquiryInfo::class.java.classLoader)
        )
      }

      override fun newArray(size: Int): Array<ChatInquiryInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
