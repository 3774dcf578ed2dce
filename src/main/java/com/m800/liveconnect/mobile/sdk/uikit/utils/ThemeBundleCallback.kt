/*
 * Builds a callback that logs any error, then always completes the deferred with the
 * theme.bundle.zip entry, or null when the list is null or lacks it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.file.filedata.M800FileData
import kotlinx.coroutines.CompletableDeferred

internal fun ThemeBundleCallback(deferred: CompletableDeferred<M800FileData?>) =
    fun(data: List<M800FileData>?, caught: Throwable?) {
        caught?.let {
            logger.errorException(deferred.TAG, "downloadCustomData, getThemeAssetsDownloadURl error", it)
        }

        deferred.complete(data?.find { it.filename == "theme.bundle.zip" })
    }
