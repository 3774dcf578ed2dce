/*
 * Wraps a request body so its bytes pass through CountingSink on the way to the network. Each
 * write first forwards, then throws IOException if cancelUpload was called, which aborts the
 * upload; otherwise it adds the byte count and reports progress at most once per 100 ms, e.g.
 * writes at 0, 40 and 120 ms report at 0 and 120 only. The first write always reports, since the
 * last update time starts at 0. Content type and length come unchanged from the wrapped body.
 */
package com.m800.sdk.core.internal.file

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class UploadRequestBody(private val mOriginalRequest: RequestBody,
                        private val mListener: ProgressListener) : RequestBody() {
    @Volatile
    private var mIsCanceled = false
    private var mLastUpdateTime: Long = 0

    override fun contentType(): MediaType? {
        return mOriginalRequest.contentType()
    }

    override fun contentLength(): Long {
        return mOriginalRequest.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        val progressSink = CountingSink(sink).buffer()
        mOriginalRequest.writeTo(progressSink)
        progressSink.flush()
    }

    fun cancelUpload() {
        mIsCanceled = true
    }

    inner class CountingSink(sink: Sink) : ForwardingSink(sink) {

        private var mBytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            if (mIsCanceled) {
                throw IOException("cancel upload")
            }

            mBytesWritten += byteCount
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastUpdateTime >= 100) {
                mLastUpdateTime = currentTime
                mListener.onTransferProgress(mBytesWritten, contentLength())
            }
        }
    }
}
