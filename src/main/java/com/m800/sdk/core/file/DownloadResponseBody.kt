/*
 * Response body that copies chunks read from the wrapped body into a file and reports throttled
 * progress. Reads pass through CountingSource, which writes each chunk to the file stream, closes
 * that stream at end of input or on any IOException, and checks the cancel flag after every read.
 */
package com.m800.sdk.core.file

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

internal class DownloadResponseBody(
    originalResponse: ResponseBody,
    file: File,
    listener: ProgressListener
) : ResponseBody() {
    /**
     * Volatile so a flag set by cancelDownload on another thread is seen by the reading thread.
     */
    @Volatile
    private var mIsCanceled = false
    private var mLastUpdateTime: Long = 0

    private val mOriginalResponse: ResponseBody = originalResponse

    private val mFileOutputStream: FileOutputStream = FileOutputStream(file)

    private val mListener: ProgressListener = listener

    fun cancelDownload() {
        mIsCanceled = true
    }

    override fun contentLength() = mOriginalResponse.contentLength()

    override fun contentType() = mOriginalResponse.contentType()

    override fun source(): BufferedSource {
        return CountingSource(mOriginalResponse.source()).buffer()
    }

    inner class CountingSource(
        source: Source
    ) : ForwardingSource(source) {
        private var mBytesRead: Long = 0

        override fun read(sink: Buffer, byteCount: Long): Long {
            try {
                val bytesRead = super.read(sink, byteCount)

                // Checked after the read, so a chunk fetched after cancelling is never written and
                // the catch below closes the file.
                if (mIsCanceled) {
                    throw IOException("cancel download")
                }

                if (bytesRead != -1L) {
                    // Drain the read bytes into the target file
                    mFileOutputStream.write(sink.readByteArray())
                    mBytesRead += bytesRead

                    // Report progress at most every 100 ms
                    val now = System.currentTimeMillis()
                    // The first read always reports, since the last time starts at 0; reads at t,
                    // t+60 and t+130 ms report at t and t+130.
                    if (now - mLastUpdateTime >= 100) {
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
