/*
 * Turns the raw API answer for switching a direct call into a conference into the (result, error)
 * callback form. Exactly one of the two arguments is non-null.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.SwitchConferenceResult

/**
 * Hands the switch-to-conference answer to the caller's callback: the error when the request
 * failed, otherwise the refused numbers and the invitee balance flag.
 */
internal class SwitchDirectCallToConferenceCallback(
    private val callback: (SwitchConferenceResult?, Throwable?) -> Unit,
    private val impl: M800CallManagerImpl,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<RoomData.SwitchDirectCallToConferenceResult>>(m800Context) {

    override fun onApiResponseResult(
        data: ApiResponse<RoomData.SwitchDirectCallToConferenceResult>?,
        throwable: Throwable?
    ) {
        // On failure the error is logged through the manager's logger and passed on with a null
        // result.
        if (throwable != null) {
            impl.logger.errorException(impl.TAG, "switchDirectCallToConference failed", throwable)
            callback(null, throwable)
            return
        }
        // A missing body or result still counts as success: the caller gets an empty list of
        // refused numbers and false for the balance flag.
        val result = data?.result
        callback(
            SwitchConferenceResult(
                invalidNumbers = result?.invalidNumbers ?: emptyList(),
                isInviteeOutOfBalance = result?.inviteeOutOfBalance ?: false
            ),
            null
        )
    }
}
