/*
 * Maps a reply that holds a list of notes into note objects, and reports them or an error through
 * the stored callback.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800NoteImpl
import com.m800.sdk.core.contact.M800Note
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.NoteData

internal class GetNotesCallback(
    private val callback: (result: List<M800Note>?, error: Throwable?) -> Unit,
    context: M800Context) : ApiResponseCallback<ApiResponse<List<NoteData.GetNoteResult>>>(context) {

    /**
     * The error check comes first, so a failed call never touches the data. Null data or a null
     * result gives INVALID_DATA, while an empty list is passed on as an empty success.
     */
    override fun onApiResponseResult(data: ApiResponse<List<NoteData.GetNoteResult>>?, error: Throwable?) {
        if (error != null) {
            callback(null, error)
            return
        }

        val result = data?.result
        if (result != null) {
            // map keeps the notes in the order they arrived.
            callback(result.map { M800NoteImpl(it) }, null)
        } else {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        }
    }
}
