/*
 * OkHttp interceptor that, on a 200 response with a body, tells the listener the transfer started
 * and swaps the body for a DownloadResponseBody that writes to the target file. That body is
 * stored in the shared map under the file ID, replacing any earlier entry, so the download can be
 * cancelled later.
 */
package com.m800.sdk.core.file

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

internal class DownloadInterceptor(
    fileId: String,
    downloadFileMap: ConcurrentHashMap<String, DownloadResponseBody>,
    file: File,
    listener: ProgressListener
) : Interceptor {
    private val mFileId: String = fileId
    private val mDownloadFileMap: ConcurrentHashMap<String, DownloadResponseBody> = downloadFileMap
    private val mFile: File = file
    private val mListener: ProgressListener = listener

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        // Only status 200 is wrapped; any other code, such as 206 or 404, passes through untouched
        // and the listener is never notified.
        if (originalResponse.code == 200) {
            mListener.onTransferStarted()

            originalResponse.body?.let { body ->
                return originalResponse
                    .newBuilder()
                    .body(
                        DownloadResponseBody(
                            originalResponse = body,
                            file = mFile,
                            listener = mListener
                        ).also {
                            // Keep the body so the download can be cancelled by file ID
                            mDownloadFileMap[mFileId] = it
                        }
                    )
                    .build()
            }
        }

        // Reached for non-200 codes or a null body.
        return originalResponse
    }
}
