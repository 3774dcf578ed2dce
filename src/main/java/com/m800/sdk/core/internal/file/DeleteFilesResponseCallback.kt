/*
 * Turns the result of a delete-files API call into a success flag and error for the caller's
 * lambda, and logs any error with the file manager's tag first.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class DeleteFilesResponseCallback(context: M800Context,
                                  private val callback: (success: Boolean, error: Throwable?) -> Unit,
                                  private val impl: M800FileManagerImpl)
    : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // Only the throwable decides the outcome; the response data is never read, so a null body
        // still counts as success.
        if (throwable != null) {
            impl.mLogger.errorException(impl.TAG, "deleteFiles response error", throwable)
            callback(false, throwable)
        } else {
            callback(true, null)
        }
    }
}
