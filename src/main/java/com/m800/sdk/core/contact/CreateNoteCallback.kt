/*
 * Turns the create-note response into one callback call carrying either the new note, wrapped in
 * M800NoteImpl, or an error.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.NoteData

class CreateNoteCallback(private val callback: (result: M800Note?, throwable: Throwable?) -> Unit, context: M800Context)
    : ApiResponseCallback<ApiResponse<NoteData.GetNoteResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<NoteData.GetNoteResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
            return
        }

        if (data?.result != null) {
            callback(M800NoteImpl(data.result), null)
            return
        }

        // A successful call with no result is reported as INVALID_DATA, so the caller never
        // receives two nulls.
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
    }
}
