/*
 * Asks the file service for download info on a list of file ids. It sends them as a JSON array
 * body and routes the reply to RetrieveFileDownloadInfoCallback.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray

internal suspend fun M800FileManagerImpl.retrieveFileDownloadInfoRequest(
    callback: (M800FileDownloadResult?, Throwable?) -> Unit,
    fileIdList: List<*>
) {
    val csdService = getFileService()
    if (csdService != null) {
        // Each list element becomes an array item, e.g. ids a and b serialize to ["a","b"].
        val jsonObjectString = JSONArray(fileIdList).toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())
        csdService.retrieveFileDownloadInfo(
            bossServiceId = (m800Core as M800InternalCore).m800Context.provision.bossServiceId,
            requestBody
        ).enqueue(
            RetrieveFileDownloadInfoCallback(
                impl = this,
                callback = callback,
                m800Context = (m800Core as M800InternalCore).m800Context
            )
        )
    } else {
        // Without a service no request is made, and the callback gets a null result and an
        // INVALID_DATA error at once.
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
