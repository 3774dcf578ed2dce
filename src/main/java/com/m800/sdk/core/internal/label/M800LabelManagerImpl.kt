/*
 * Searches labels of a given type through a label service taken from the core and reports the
 * outcome through one callback as either a result or an error, never both. Each call resolves the
 * service inside a new coroutine and then enqueues the request. The callback runs either from that
 * coroutine or from the response handler, so it may not run on the caller's thread. The raw search
 * result is handed back wrapped in M800SearchLabelImpl.
 */
package com.m800.sdk.core.internal.label

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.LabelService
import com.m800.sdk.core.internal.network.service.data.LabelData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of M800 Label manager
 */
class M800LabelManagerImpl(private val m800Core: M800Base) : M800LabelManager {

    private val TAG = M800LabelManagerImpl::class.java.simpleName

    /**
     * The cast requires the core to be an M800InternalCore; any other M800Base makes construction
     * fail with a ClassCastException.
     */
    private val mLogger: M800Logger = (m800Core as M800InternalCore).logger

    private val mM800Context: M800Context = (m800Core as M800InternalCore).m800Context

    override fun searchLabels(
            type: M800LabelType,
            name: String?,
            recentLimit: Int,
            suggestionLimit: Int,
            allLimit: Int,
            allOffset: Int,
        callback: (M800SearchLabel?, Throwable?) -> Unit) {

        // Each call launches its own coroutine on the IO dispatcher, so the suspending service
        // lookup runs off the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            val labelService = getLabelService()
            // Without a service no request is sent, and the caller gets an INVALID_DATA error
            // instead.
            if (labelService == null) {

                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Can not find service for csd"))
                return@launch
            }

            labelService.searchLabels(mM800Context.provision.serviceId,
                    type.getValue(), name, recentLimit, suggestionLimit, allLimit, allOffset).enqueue(object : ApiResponseCallback<ApiResponse<LabelData.SearchLabelResult>>(mM800Context) {
                        override fun onApiResponseResult(
                                response: ApiResponse<LabelData.SearchLabelResult>?,
                                throwable: Throwable?) {
                            // Transport or API failures are logged and passed to the caller
                            // unchanged.
                            if (throwable != null) {
                                mLogger.errorException(TAG, "searchLabels response error", throwable)
                                callback(null, throwable)
                                return
                            }

                            // A missing response or a response with a null result both become an
                            // INVALID_DATA error with no message; otherwise the raw result is
                            // wrapped without copying its lists.
                            response?.result?.let {
                                callback(M800SearchLabelImpl(it), null)
                            } ?: callback(
                                    null,
                                    M800ApiErrorException(
                                            M800Error.INVALID_DATA))
                        }

                    })
        }

    }

    /**
     * Returns null when the core has no LabelService available; searchLabels turns that into an
     * error.
     */
    private suspend fun getLabelService(): LabelService? {
        return (m800Core as M800InternalCore).getRetrofitService(LabelService::class.java)
    }
}
