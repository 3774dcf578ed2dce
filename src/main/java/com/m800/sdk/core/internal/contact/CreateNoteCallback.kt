/*
 * Converts a note response from ApiResponseCallback into one callback invocation. The callback
 * receives an M800NoteImpl wrapping the result, or an error, and never both.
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

internal class CreateNoteCallback(
    private val callback: (M800Note?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<NoteData.GetNoteResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<NoteData.GetNoteResult>?,
        throwable: Throwable?
    ) {
        // Order is significant. A throwable is reported even if data exists. A response whose
        // result is null is reported as an INVALID_DATA "No result" error rather than a null note.
        when {
            throwable != null -> callback.invoke(null, throwable)
            data?.result != null -> callback.invoke(
                M800NoteImpl(data.result),
                null
            )
            else -> callback.invoke(
                null,
                M800ApiErrorException(
                    M800Error.INVALID_DATA, "No result"
                )
            )
        }
    }
}
