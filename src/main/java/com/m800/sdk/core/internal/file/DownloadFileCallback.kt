/*
 * Handles one download request as a Retrofit callback and settles a CompletableDeferred with the
 * resulting error, or with null on success. Transport failures and non-2xx responses both call
 * onTransferFailed and complete the deferred with the error. A successful response goes to the
 * file manager together with the temp and target files.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DownloadFileCallback(
        private val impl: M800FileManagerImpl,
        private val fileId: String,
        private val downloadUrl: String,
        private val listener: ProgressListener,
        private val deferred: CompletableDeferred<Throwable?>,
        private val tempFile: File,
        private val file: File) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        impl.mLogger.errorException(impl.TAG, "download downloadFile fileId: $fileId, downloadUrl: $downloadUrl onFailure error", t)
        listener.onTransferFailed()
        deferred.complete(t)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            impl.mLogger.i(impl.TAG, "download downloadFile fileId: $fileId, downloadUrl: $downloadUrl response success")
            // Whatever handleDownloadSuccess returns, a Throwable or null, completes the deferred,
            // so errors while saving the body also reach the waiter.
            deferred.complete(impl.handleDownloadSuccess(response, tempFile, file, listener))
        } else {
            // For example, an HTTP 404 becomes a NETWORK_ERROR exception whose text includes
            // "error code: 404" and the response message.
            val e = M800ApiErrorException(M800Error.NETWORK_ERROR,
                    "downloadFile error code: ${response.code()}, message: ${response.message()}")
            impl.mLogger.errorException(impl.TAG, "download downloadFile fileId: $fileId, downloadUrl: $downloadUrl response error", e)
            listener.onTransferFailed()
            deferred.complete(e)
        }
    }
}
