/*
 * OkHttp interceptor used by uploadFile: when the request has a body it swaps in an
 * UploadRequestBody, records it in the shared map under the file id so cancelFileUpload can find
 * it, and sends the request on with the same method. onTransferStarted fires before the request
 * proceeds, also for bodiless requests.
 */
package com.m800.sdk.core.internal.file

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UploadInterceptor(private val mFileId: String,
                        private val mUploadFileMap: ConcurrentHashMap<String, UploadRequestBody>,
                        private val mListener: ProgressListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newRequest: Request? = null
        if (request.body != null) {
            newRequest = request.newBuilder().run {
                val body = UploadRequestBody(request.body!!, mListener)
                mUploadFileMap[mFileId] = body
                method(request.method, body).build()
            }
        }

        //Notify the listener the upload starts here
        mListener.onTransferStarted()

        return chain.proceed(newRequest ?: request)
    }
}
