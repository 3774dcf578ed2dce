/*
 * Sends a request asynchronously and completes the given deferred exactly once on each path: an
 * empty string on a network failure or body read error, and the body text otherwise. A null or
 * empty body is reported as {"code": 0}, the text the region ping accepts as success, so an empty
 * reply counts as a good ping.
 */
package com.m800.sdk.core.network.csd

import com.m800.sdk.core.logger.M800Logger
import kotlinx.coroutines.CompletableDeferred
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

private fun M800CsdManager.enqueueContent(request: Request, uri: String, deferred: CompletableDeferred<String>) {
    (mockOkClient ?: okClient).newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            M800Logger.shareInstance().warnException("M800CSD", "Request $uri fail.", e)
            deferred.complete("")
        }
        override fun onResponse(call: Call, response: Response) {
            var message = try {
                response.body?.string()
            } catch (e: IOException) {
                M800Logger.shareInstance().warnException("M800CSD", "Request $uri fail.", e)
                deferred.complete("")
                return
            }
            if (message == null || message == "") {
                message = "{\"code\": 0}"
            }

            deferred.complete(message)
        }
    })
}
