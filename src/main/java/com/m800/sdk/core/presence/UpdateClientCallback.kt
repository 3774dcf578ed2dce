/*
 * Bridges the topic-request response to a CompletableDeferred. A throwable completes it
 * exceptionally with that error. Otherwise it completes with the response object, which whoever
 * awaits the deferred receives.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.NotificationData
import kotlinx.coroutines.CompletableDeferred

internal class UpdateClientCallback(
    private val completable: CompletableDeferred<Any>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<NotificationData.UpdateClientResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<NotificationData.UpdateClientResult>?, throwable: Throwable?) {
        throwable?.run {
            completable.completeExceptionally(this)
            return
        }

        // Requires data to be non-null whenever no throwable is given, because the !! throws
        // otherwise.
        completable.complete(data!!)
    }
}
