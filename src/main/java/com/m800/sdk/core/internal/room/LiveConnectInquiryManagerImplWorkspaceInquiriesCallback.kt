/*
 * Turns the workspace inquiry API callback into completion of a CompletableDeferred. A throwable
 * fails the deferred, and otherwise the response completes it, so a suspended caller resumes with
 * either outcome.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.InquiryData.GetWorkspaceInquiryDataResult
import kotlinx.coroutines.CompletableDeferred

internal class LiveConnectInquiryManagerImplWorkspaceInquiriesCallback(
    private val deferred: CompletableDeferred<ApiResponse<GetWorkspaceInquiryDataResult>>,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<GetWorkspaceInquiryDataResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<GetWorkspaceInquiryDataResult>?, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            // When no throwable is passed, the response is required; a null here throws and leaves
            // the deferred uncompleted.
            deferred.complete(data!!)
        }
    }
}
