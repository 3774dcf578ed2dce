/*
 * Reports the outcome of a legacy delete-files API call to the caller's lambda as a success flag
 * plus error, logging failures through the file manager's logger.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class DeleteLegacyFilesResponseCallback(context: M800Context,
                                        private val callback: (success: Boolean, error: Throwable?) -> Unit,
                                        private val impl: M800FileManagerImpl)
    : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // Success means only that no throwable arrived; the returned data, even when null, is
        // ignored.
        if (throwable != null) {
            impl.mLogger.errorException(impl.TAG, "deleteLegacyFiles response error", throwable)
            callback(false, throwable)
        } else {
            callback(true, null)
        }
    }
}
