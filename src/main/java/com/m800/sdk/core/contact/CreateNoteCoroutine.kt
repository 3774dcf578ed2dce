/*
 * Enqueues a create-note request and hands its outcome to the caller through CreateNoteCallback.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.data.NoteData

internal suspend fun M800ContactManagerImpl.createNoteRequest(note: NoteData.CreateNoteRequest, callback: (result: M800Note?, throwable: Throwable?) -> Unit) {
    getContactService()?.createNote(note)
            ?.enqueue(CreateNoteCallback(callback, m800Context))
            ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
