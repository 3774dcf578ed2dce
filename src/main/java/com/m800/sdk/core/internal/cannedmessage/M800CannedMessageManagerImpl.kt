/*
 * Fetches one page of canned messages in a coroutine on the IO dispatcher, so the callback runs
 * off the caller's thread. The request resolves the Retrofit service from the core and sends the
 * provisioned service ID. It then awaits the response, maps each result into M800CannedMessage and
 * wraps the list with the response total. Success arrives as (response, null); any exception along
 * the way is logged and arrives as (null, error).
 */
package com.m800.sdk.core.internal.cannedmessage

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.awaitResponse
import com.m800.sdk.core.internal.network.service.CannedMessageService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class M800CannedMessageManagerImpl(private val m800Core: M800Base) : M800CannedMessageManager {
    private val TAG = "M800CannedMessageManagerImpl"
    /**
     * The constructor requires m800Core to be an M800InternalCore; otherwise this cast throws
     * ClassCastException.
     */
    private val mLogger: M800Logger = (m800Core as M800InternalCore).logger
    private val mM800Context: M800Context = (m800Core as M800InternalCore).m800Context

    override fun getCannedMessages(
        permissionType: M800CannedMessagePermissionType,
        limit: Int,
        offset: Int,
        callback: (M800CannedMessageResponse?, Throwable?) -> Unit
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val service = getCannedMessageService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")

                // The interface defaults apply here, so PERSONAL with no limit or offset sends
                // "personal", 100, 0.
                val call = service.getCannedMessages(
                    mM800Context.provision.serviceId,
                    permissionType.value,
                    limit,
                    offset
                )

                val apiResponse = call.awaitResponse(mM800Context)
                // A null response and a null result list both end as INVALID_DATA.
                val cannedMessages =
                    apiResponse?.result ?: throw M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "getCannedMessages response result is null"
                    )

                val messages = cannedMessages.map { M800CannedMessage(it) }
                callback(
                    M800CannedMessageResponse(messages, apiResponse.total),
                    null
                )

            } catch (e: Exception) {
                // Only Exception is caught, so an Error thrown inside the coroutine is not
                // reported through the callback.
                mLogger.errorException(TAG, "getCannedMessages error", e)
                callback(null, e)
            }

        }

    }


    private suspend fun getCannedMessageService(): CannedMessageService? {
        return (m800Core as M800InternalCore).getRetrofitService(CannedMessageService::class.java)
    }
}
