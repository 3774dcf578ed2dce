/*
 * Wraps a note record so that its properties and its parceling both defer to that record.
 * writeToParcel delegates to the record, and CREATOR reads back through M800NoteImpl's creator, so
 * the record must write the layout that creator expects.
 */
package com.m800.sdk.core.contact

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class LiveConnectNoteImpl(private val data: M800Note): LiveConnectNote {
    companion object CREATOR : Parcelable.Creator<LiveConnectNote> {
        override fun createFromParcel(source: Parcel): LiveConnectNote {
            // Always rebuilds the record as M800NoteImpl, whatever concrete type was written.
            val note = M800NoteImpl.CREATOR.createFromParcel(source)
            return LiveConnectNoteImpl(note)

        }

        override fun newArray(size: Int): Array<LiveConnectNote?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override val note: String?
        get() = data.note

    override val reporter: String?
        get() = data.reporter

    override val noteId: String?
        get() = data.noteId

    override val updateAt: Date?
        get() = data.updateAt

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }
}
