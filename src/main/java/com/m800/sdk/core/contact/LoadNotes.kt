/*
 * Loads the notes of one contact from the contact service held by impl, paged by optional offset
 * and limit. It reports them through the callback as M800Note objects or as a throwable. The
 * contactId is checked before any request is built, and offset and limit are passed on even when
 * null.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.NoteData

suspend fun loadNotes(
    impl: M800ContactManagerImpl,
    callback: (notes: List<M800Note>?, throwable: Throwable?) -> Unit,
    contactId: String?,
    offset: Int?,
    limit: Int?
) {
    val service = impl.getContactService()
    if (service != null) {
        // A null contactId is reported through the callback, and no request is sent.
        val call = service.getNotes(
            eId = contactId ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "contactId is null")),
            filterOffset = offset,
            filterLimit = limit
        )
        call.enqueue(object :
            ApiResponseCallback<ApiResponse<List<NoteData.GetNoteResult>>>(
                impl.m800Context
            ) {
            override fun onApiResponseResult(
                data: ApiResponse<List<NoteData.GetNoteResult>>?,
                throwable: Throwable?
            ) {
                // Errors from the call are forwarded unchanged and return ends the handler, so the
                // callback runs once.
                if (throwable != null) {
                    callback(null, throwable)
                    return
                }
                val result = data?.result
                if (result != null) {
                    // map keeps the service order, so the note at index 0 of the result stays
                    // first, and an empty result gives an empty list, not an error.
                    val notes = result.map {
                        M800NoteImpl(it) as M800Note
                    }
                    callback(notes, null)
                } else {
                    callback(
                        null, M800ApiErrorException(
                            M800Error.INVALID_DATA, "No result"
                        )
                    )
                }
            }
        })
    } else {
        callback(
            null, M800ApiErrorException(
                M800Error.INVALID_DATA, "Can not find service for csd"
            )
        )
    }
}
