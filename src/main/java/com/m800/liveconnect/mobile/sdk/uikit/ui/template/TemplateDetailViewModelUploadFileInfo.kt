/*
 * Requests upload info for one file from the default core's file manager and hands the result to a
 * CompletableDeferred, so a coroutine caller can await it. A non-null result completes the
 * deferred normally, and anything else completes it exceptionally.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.file.M800FileUploadInfo
import com.m800.sdk.core.internal.file.M800UploadFile

import kotlinx.coroutines.CompletableDeferred

/**
 * Throws synchronously, instead of completing the deferred, when the default instance is absent or
 * is not a LiveConnectInternalCore.
 */
internal fun uploadFileInfo(
    fileInfo: M800UploadFile,
    uploadFileInfoCallback: CompletableDeferred<M800FileUploadInfo>
) {
    (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.let { liveConnectCore ->
        liveConnectCore.fileManager?.retrieveFileUploadInfo(
            false,
            "",
            listOf(fileInfo)
        ) { uploadInfo, error ->
            // hand the upload info (or the failure) over to the waiting caller
            if (uploadInfo != null) {
                uploadFileInfoCallback.complete(uploadInfo)
            } else {
                // When the callback gives neither upload info nor an error, this fallback
                // INVALID_DATA exception still completes the deferred, so an awaiting caller does
                // not wait forever.
                uploadFileInfoCallback.completeExceptionally(error ?: M800ApiErrorException(M800Error.INVALID_DATA, "No upload info"))
            }
        }
    } ?: throw M800ApiErrorException(
        M800Error.INVALID_DATA,
        "LiveConnectCore is null"
    )
}
