/*
 * Wraps an M800Note and forwards every LiveConnectNote property to it. Parcelling nests the note
 * as a Parcelable, and CREATOR reads it back using this class's class loader.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800Note
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

internal class LiveConnectNoteImpl(private val data: M800Note) : LiveConnectNote {
    override val noteId: String?
        get() = data.noteId
    override val reporter: String?
        get() = data.reporter
    override val updateAt: Date?
        get() = data.updateAt
    override val note: String?
        get() = data.note

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectNoteImpl> {
        override fun createFromParcel(parcel: Parcel): LiveConnectNoteImpl {
            // The !! throws NullPointerException when the nested note reads back as null, instead
            // of building a wrapper around nothing.
            return LiveConnectNoteImpl(parcel.readParcelable(LiveConnectNoteImpl::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<LiveConnectNoteImpl?> {
            return arrayOfNulls(size)
        }
    }
}
