/*
 * A list row for contact screens: either a section Header or a Contact entry wrapping an
 * M800Contact, with optional header text and header position. It is Parcelable: writeToParcel
 * writes the type name, header, position and contact in a fixed order, and CREATOR reads them back
 * in the same order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import com.m800.sdk.core.internal.contact.M800Contact

data class ContactViewModel(
  val modelType: ModeType,
  val header: String = "",
  val headerPosition: Int = -1,
  var contact: M800Contact,
) : ViewModel(), Parcelable {

  val contactData get() = contact

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(modelType.name)
    parcel.writeString(header)
    parcel.writeInt(headerPosition)
    parcel.writeParcelable(contact, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  enum class ModeType {
    Header,
    Contact,
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ContactViewModel> {
      // Fields must be read in the same order writeToParcel wrote them. A null string or contact
      // in the parcel makes the !! throw.
      override fun createFromParcel(parcel: Parcel) = ContactViewModel(
        ModeType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(ContactViewModel::class.java.classLoader)!!,
      )

      override fun newArray(size: Int): Array<ContactViewModel?> {
        return arrayOfNulls(size)
      }
    }
  }
}
