/*
 * Forwards every chunk of a wrapped request body to the network while counting bytes for the
 * listener. cancelUpload only sets a flag, and the next chunk write then throws IOException, which
 * aborts the OkHttp call. Content type and length come from the wrapped body, so the listener gets
 * whatever length the wrapped body reports.
 */
package com.m800.sdk.core.file

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class UploadRequestBody(
        private val mOriginalRequest: RequestBody,
        private val mListener: ProgressListener
): RequestBody() {

    /**
     * Volatile because cancelUpload runs on a different thread from the one writing the body.
     */
    @Volatile
    private var mIsCanceled: Boolean = false
    /**
     * Held on the body rather than the sink, and starting at 0, so the first chunk always reports.
     */
    private var mLastUpdateTime: Long = 0
    
    fun cancelUpload() {
        mIsCanceled = true
    }

    override fun contentLength(): Long {
        return mOriginalRequest.contentLength()
    }

    override fun contentType(): MediaType? {
        return mOriginalRequest.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // Bytes are counted as the buffer hands them on to CountingSink, and flush pushes the
        // remainder through before writeTo returns.
        val countingSink = CountingSink(sink).buffer()
        mOriginalRequest.writeTo(countingSink)
        countingSink.flush()
    }

    inner class CountingSink(sink: Sink) : ForwardingSink(sink) {

        private var mBytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            // The check comes after the chunk has already been passed on.
            if (mIsCanceled) throw IOException("cancel upload")

            mBytesWritten += byteCount
            // mBytesWritten belongs to one sink, so each writeTo counts from zero; e.g. writes at
            // 1000, 1050 and 1120 ms report at 1000 and 1120 ms, so a final chunk may go
            // unreported.
            val currentTimeMillis = System.currentTimeMillis()
            // report progress at most every 100 ms
            if (currentTimeMillis - mLastUpdateTime >= 100) {
                mLastUpdateTime = currentTimeMillis
                mListener.onTransferProgress(mBytesWritten, contentLength())
            }
        }
    }
}
