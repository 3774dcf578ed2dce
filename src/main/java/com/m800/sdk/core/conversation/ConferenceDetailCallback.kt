/*
 * Turns a conference status reply into an M800ConferenceDetailImpl and completes the deferred that
 * ConferenceDetailCoroutine.run handed over. The error, or null on success, is first stored in the
 * parent's apiThrowable. Both a failure and an empty reply complete with null, so the awaiting
 * code checks apiThrowable to tell them apart.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData

import kotlinx.coroutines.CompletableDeferred

internal class ConferenceDetailCallback(
        private val parent: ConferenceDetailCoroutine,
        private val deferred: CompletableDeferred<M800ConferenceDetailImpl?>,
        m800Context: M800Context
) : ApiResponseCallback<ApiResponse<RoomData.ConferenceStatusResult>>(m800Context) {

    override fun onApiResponseResult(data: ApiResponse<RoomData.ConferenceStatusResult>?,
                                     throwable: Throwable?) {
        // Set before complete, so the error is already in place when the awaiting coroutine
        // resumes.
        parent.apiThrowable.element = throwable
        val staffDetail =
                if (throwable == null) {
                    val response = data?.result
                    // A missing body or result also yields null, while apiThrowable stays null.
                    response?.let { M800ConferenceDetailImpl(response) }
                } else {
                    null
                }
        deferred.complete(staffDetail)
    }
}
