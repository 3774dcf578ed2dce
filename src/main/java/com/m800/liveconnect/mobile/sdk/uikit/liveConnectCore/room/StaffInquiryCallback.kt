/*
 * Bridges ApiResponseCallback to a CompletableDeferred so that a suspended awaiter resumes with
 * the response or with its failure.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

import kotlinx.coroutines.CompletableDeferred

class StaffInquiryCallback<T>(
    private val deferred: CompletableDeferred<ApiResponse<T>>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<T>>(context) {
  override fun onApiResponseResult(data: ApiResponse<T>?, throwable: Throwable?) {
    // A throwable takes priority and fails the deferred.
    throwable?.let {
      deferred.completeExceptionally(it)
    }?: let {
      // With no throwable, data must be non-null, or the !! throws.
      deferred.complete(data!!)
    }
  }
}
