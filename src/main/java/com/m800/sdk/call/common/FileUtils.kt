/*
 * Copies a bundled asset into the app's private files directory under the same name and returns
 * that File, or null if an IOException occurs. Data moves in BUFFER_SIZE chunks, and the finally
 * block closes the input and flushes and closes the output on every exit path, including the early
 * return of an existing file.
 */
package com.m800.sdk.call.common

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal object FileUtils {

    val TAG = FileUtils::class.java.simpleName

    fun copyFileFromAsset(context: Context, filename: String): File? {
        var input: InputStream? = null
        var output: OutputStream? = null

        return try {
            input = context.assets.open(filename)
            val outputFile = File(context.filesDir.absolutePath, filename)

            // An already copied file is reused as it is
            if (outputFile.exists()) {
                return outputFile
            }

            output = FileOutputStream(outputFile)
            val buffer = ByteArray(BUFFER_SIZE)
            var len = 0

            // Each read fills at most BUFFER_SIZE bytes and may return fewer. Only the first len
            // bytes are written. A value of -1 marks the end of the stream.
            while (true) {
                len = input.read(buffer)
                if (len == -1) {
                    break
                }
                output.write(buffer, 0, len)
            }

            outputFile
        } catch (e: IOException) {
            Log.e(TAG, "Failed to copy file from asset!", e)
            null
        } finally {
            input?.close()

            output?.run {
                flush()
                close()
            }
        }
    }
}
