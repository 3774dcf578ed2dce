/*
 * Exposes an M800Note as a parcelable LiveConnectNote. The getters read through to the wrapped
 * note and writeToParcel delegates to it, while the CREATOR rebuilds a note with
 * M800NoteImpl.CREATOR and wraps it again.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.contact.M800Note
import com.m800.sdk.core.contact.M800NoteImpl
import java.util.Date

internal class LiveConnectNoteImpl(private val data: M800Note) : LiveConnectNote {
    override fun describeContents(): Int {
        return 0
    }

    override fun getNoteId(): String? {
        return data.noteId
    }

    override fun getNote(): String? {
        return data.note
    }

    override fun getReporter(): String? {
        return data.reporter
    }

    override fun getUpdateAt(): Date? {
        return data.updateAt
    }

    /**
     * Writing is left to the wrapped note, so the parcel holds that note's layout, which
     * createFromParcel hands to M800NoteImpl.CREATOR to read back.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectNote> {
        override fun createFromParcel(source: Parcel?): LiveConnectNote {
            val data = M800NoteImpl.CREATOR.createFromParcel(source)
            return LiveConnectNoteImpl(data)
        }

        override fun newArray(size: Int): Array<LiveConnectNote?> {
            return arrayOfNulls(size)
        }
    }
}
