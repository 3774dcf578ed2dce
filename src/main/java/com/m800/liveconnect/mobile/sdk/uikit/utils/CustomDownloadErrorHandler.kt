/*
 * Builds an error handler that logs a non-null throwable under the scope's TAG and reports false;
 * a null throwable is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import kotlinx.coroutines.CoroutineScope

internal typealias CustomDownloadErrorHandler = (Throwable?) -> Unit

internal fun CustomDownloadErrorHandler(
    scope: CoroutineScope,
    callback: (success: Boolean) -> Unit
) = fun(caught: Throwable?) {
    caught?.let {
        logger.errorException(scope.TAG, "downloadCustomData, downloadFile error", caught)
        callback(false)
    }
}
