/*
 * Uploads a log file as gzip: the whole file is read into memory, compressed into a byte array and
 * posted as application/gzip through the core's FileService to the given URL. The GZIP stream is
 * closed by use before the bytes are taken, which writes the gzip trailer; taking them earlier
 * would give a truncated archive. A missing service reports false with INVALID_DATA. Non-2xx
 * replies report false with a NETWORK_ERROR holding code, body, message and error body; transport
 * failures pass the throwable through.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal suspend fun M800FileManagerImpl.uploadLogFile(file: File, url: String, callback: (Boolean, Throwable?) -> Unit) {
    val bytes = file.readBytes()
    val outputStream = ByteArrayOutputStream()

    GZIPOutputStream(outputStream).use {
        it.write(bytes)
    }

    val compressedBytes = outputStream.toByteArray()
    val requestBody = RequestBody.create("application/gzip".toMediaTypeOrNull(), compressedBytes)

    val fileService = getFileService()
    if (fileService == null) {
        callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }

    val call = fileService.uploadLog(url, requestBody)
    call.enqueue(object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val exception = if (!response.isSuccessful) {
                M800ApiErrorException(M800Error.NETWORK_ERROR,
                        "code=${response.code()}, body=${response.body()} " +
                               "message=${response.message()}, errorBody=${response.errorBody()}")
            } else {
                null
            }
            callback(response.isSuccessful, exception)
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback(false, t)
        }
    })
}
