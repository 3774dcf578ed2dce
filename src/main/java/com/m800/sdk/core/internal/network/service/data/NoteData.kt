/*
 * Nests two note holders in NoteData, which serves only as a namespace since neither extends it.
 */
package com.m800.sdk.core.internal.network.service.data

import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import kotlinx.parcelize.Parcelize
import java.util.Date

sealed class NoteData {

    @MSonConverterData
    @Parcelize
    data class GetNoteResult(
        var noteId: String? = null,
        var reporter: String? = null,
        var updatedAt: Date? = null,
        var note: String? = null
    ) : Parcelable

    @MSonConverterData
    class CreateNoteRequest(var contactId: String? = null, var note: String? = null)
}
