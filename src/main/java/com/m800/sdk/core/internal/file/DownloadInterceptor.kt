/*
 * An OkHttp interceptor that wraps a successful download body in a DownloadResponseBody writing to
 * mFile. It registers that body in the shared map under mFileId, so the download can later be
 * cancelled through the map.
 */
package com.m800.sdk.core.internal.file

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(private val mFileId: String,
                          private val mDownloadFileMap: ConcurrentHashMap<String, DownloadResponseBody>,
                          private val mFile: File,
                          private val mListener: ProgressListener): Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // A non-200 response passes through without onTransferStarted; a 200 response with no body
        // still fires it but is not wrapped.
        if (originalResponse.code == 200) {
            mListener.onTransferStarted()
            if (originalResponse.body != null) {
                val responseBuilder = originalResponse.newBuilder()
                val downloadResponseBody = DownloadResponseBody(originalResponse.body!!, mFile, mListener)
                mDownloadFileMap.put(mFileId, downloadResponseBody)
                return responseBuilder.body(downloadResponseBody).build()
            }
        }
        return originalResponse
    }
}
