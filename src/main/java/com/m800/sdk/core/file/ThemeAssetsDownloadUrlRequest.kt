/*
 * Requests theme asset download URLs from the file service and routes the reply through
 * ThemeAssetsDownloadUrlCallback. With no service it reports INVALID_DATA to the callback at once,
 * without a request.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.file.filedata.M800FileDataImpl

internal suspend fun M800FileManagerImpl.getThemeAssetsDownloadUrlRequest(
    callback: (List<M800FileDataImpl>?, Throwable?) -> Unit
) {
    val csdService = getFileService()
    if (csdService != null) {
        // m800Core must be an M800InternalCore, or the cast below throws.
        csdService.getThemeAssetsDownloadURl().enqueue(
            ThemeAssetsDownloadUrlCallback(
                impl = this,
                callback = callback,
                m800Context = (m800Core as M800InternalCore).m800Context
            )
        )
    } else {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
