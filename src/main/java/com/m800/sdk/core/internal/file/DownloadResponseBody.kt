/*
 * A ResponseBody that drains each chunk read from the wrapped body into a file and reports
 * progress at most once per PROGRESS_INTERVAL milliseconds. It fails with an IOException after
 * cancelDownload, and it closes the file stream at end of stream or on any read error.
 */
package com.m800.sdk.core.internal.file

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

class DownloadResponseBody(private val mOriginalResponse: ResponseBody, file: File, private val mListener: ProgressListener): ResponseBody() {
    /**
     * Volatile so that a cancelDownload call made on another thread is seen by the reading thread.
     */
    @Volatile private var mIsCanceled = false
    /**
     * Opening the stream here creates or truncates the file as soon as the body is built, before
     * any bytes arrive.
     */
    private val mFileOutputStream = FileOutputStream(file)
    private var mLastUpdateTime: Long = 0

    override fun contentLength(): Long {
        return mOriginalResponse.contentLength()
    }

    override fun contentType(): MediaType? {
        return mOriginalResponse.contentType()
    }

    override fun source(): BufferedSource {
        return CountingSource(mOriginalResponse.source()).buffer()
    }

    /**
     * Cancel file download
     */
    fun cancelDownload() {
        mIsCanceled = true
    }

    inner class CountingSource(source: Source) : ForwardingSource(source) {

        private var mBytesRead = 0L

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            try {
                val bytesRead = super.read(sink, byteCount)
                // The flag is checked after the chunk is read, so that chunk is dropped and the
                // catch below closes the file stream.
                if (mIsCanceled) {
                    throw IOException("cancel download")
                }
                if (bytesRead != -1L) {
                    mFileOutputStream.write(sink.readByteArray())
                    mBytesRead += bytesRead
                    val now = System.currentTimeMillis()
                    // mLastUpdateTime starts at 0, so the first chunk always reports; after that,
                    // chunks arriving 50 and 120 ms later report only at 120.
                    if (now - mLastUpdateTime >= PROGRESS_INTERVAL) {
                        mLastUpdateTime = now
                        mListener.onTransferProgress(mBytesRead, contentLength())
                    }

                } else {
                    mFileOutputStream.close()
                }

                return bytesRead
            } catch (e: IOException) {
                mFileOutputStream.close()
                throw e
            }
        }
    }

}
