/*
 * Holds note request and result models. GetNoteResult can also travel through a Parcel:
 * writeToParcel writes its four fields in a fixed order, and the Parcel constructor reads them
 * back in that same order.
 */
package com.m800.sdk.core.network.service.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.mson.MSonConverterData
import java.util.Date

internal sealed class NoteData {

  @MSonConverterData
  class CreateNoteRequest(
    var contactId: String? = null,
    var note: String? = null
  )

  @MSonConverterData
  class GetNoteResult() : Parcelable {

    var noteId: String? = null
    var reporter: String? = null
    var updatedAt: Date? = null
    var note: String? = null

    /**
     * The reads must follow writeToParcel's order exactly. A missing date is written as 0, so
     * reading 0 gives null; a Date set to the epoch itself also comes back as null.
     */
    constructor(parcel: Parcel) : this() {
      noteId = parcel.readString()
      reporter = parcel.readString()
      val updateTime = parcel.readLong()
      updatedAt = if (updateTime == 0L) null else Date(updateTime)
      note = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(noteId)
      parcel.writeString(reporter)
      parcel.writeLong(updatedAt?.time ?: 0L)
      parcel.writeString(note)
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * The companion is named CREATOR, as Android's Parcelable contract needs. newArray returns an
     * array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<GetNoteResult> {
      override fun createFromParcel(parcel: Parcel): GetNoteResult {
        return GetNoteResult(parcel)
      }

      override fun newArray(size: Int): Array<GetNoteResult?> {
        return arrayOfNulls(size)
      }
    }
  }
}
