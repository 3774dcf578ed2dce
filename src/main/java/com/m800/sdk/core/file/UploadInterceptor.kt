/*
 * Puts a progress-reporting UploadRequestBody in place of the request body and stores it under the
 * file id in the shared map before proceeding, so cancelFileUpload can find it mid-transfer. As an
 * application interceptor it runs once per call, and onTransferStarted fires whether or not there
 * is a body.
 */
package com.m800.sdk.core.file

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

class UploadInterceptor(
        private val mFileId: String,
        private val mUploadFileMap: ConcurrentHashMap<String, UploadRequestBody>,
        private val mListener: ProgressListener): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBody = request.body
        if (requestBody != null) {
            // wrap the body so progress can be reported and the upload cancelled
            request = request.newBuilder()
                    .method(request.method,
                            UploadRequestBody(requestBody, mListener).also { mUploadFileMap[mFileId] = it })
                    .build()
        }

        mListener.onTransferStarted()
        return chain.proceed(request)
    }
}
