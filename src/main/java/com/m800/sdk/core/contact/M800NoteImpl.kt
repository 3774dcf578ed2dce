/*
 * Wraps a GetNoteResult from the note service as an M800Note. Null text fields come back as empty
 * strings, while updateAt stays nullable. To cross a Parcel, the whole wrapped result is written
 * as one JSON string through the MSON converter, and CREATOR parses that string back into a new
 * wrapper.
 */
package com.m800.sdk.core.contact

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.NoteData
import java.util.Date
import org.json.JSONObject

internal class M800NoteImpl(private val data : NoteData.GetNoteResult) : M800Note {

    override val reporter: String
        get() = data.reporter ?: ""

    override val noteId: String
        get() = data.noteId ?: ""

    override val note: String
        get() = data.note ?: ""

    override val updateAt: Date?
        get() = data.updatedAt

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The data is parcelled as a JSON string
        val data = JSONObject()
        converter?.toJsonValue(data, this.data, null)
        dest?.writeString(data.toString())
    }

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that Parcelable reading looks up.
     */
    companion object CREATOR : Parcelable.Creator<M800Note> {
        val converter = MSON.getConverter(NoteData.GetNoteResult::class.java)

        override fun createFromParcel(source: Parcel?): M800Note {
            return source?.readString()?.let {
                // Text that is not JSON throws JSONException, and the !! throws if there is no
                // converter or the conversion returns null.
                M800NoteImpl(converter?.fromJsonValue(JSONObject(it))!!)
            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in M800Note")
        }

        override fun newArray(size: Int): Array<M800Note?> {
            return arrayOfNulls(size)
        }
    }
}
