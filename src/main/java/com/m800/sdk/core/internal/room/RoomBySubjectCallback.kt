/*
 * Network callback for the rooms-by-subject request: it turns each returned room record into an
 * M800Room using the provisioned service name and completes the shared deferred with that list. On
 * failure the deferred gets null and the cause goes into the shared error reference, so a null
 * result has to be read together with that reference.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.util.RoomUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class RoomBySubjectCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<List<M800Room>?>,
    private val impl: M800RoomManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(context) {

    override fun onApiResponseResult(data: ApiResponse<List<RoomData.RoomResult>>?, throwable: Throwable?) {
        // Set before the deferred completes, so the error is already in place when a waiter
        // resumes; a null throwable clears any earlier value.
        apiThrowable.element = throwable
        when {
            throwable != null -> deferred.complete(null)
            else -> {
                // An empty result list still completes with an empty list, not null.
                data?.result
                    ?.map { RoomUtils.createM800Room(it, impl.m800Context.provision.serviceName) }
                    ?.let { deferred.complete(it) }
                    ?: run {
                        // A successful call with no result list counts as invalid data.
                        apiThrowable.element = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                        deferred.complete(null)
                    }
            }
        }
    }
}
