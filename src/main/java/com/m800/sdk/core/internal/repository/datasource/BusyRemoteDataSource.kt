/*
 * Reads the service's busy statuses through a Retrofit callback and suspends until it answers. The
 * callback is bridged to a deferred by deferize, and await either returns the list or rethrows the
 * call's error. The statuses are then mapped to BusyData rows for BusyLocalDataSource.
 */
package com.m800.sdk.core.internal.repository.datasource

import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.util.deferize

/**
 * Reads the service's busy reasons from the server.
 */
internal class BusyRemoteDataSource(
    private val core: M800InternalCore,
    private val logger: M800Logger
) {
    /**
     * Throws when the service is not reachable or the request fails. Entries without an id are
     * dropped.
     */
    suspend fun fetch(): List<BusyData> {
        // If the service is missing, this throws before any request is made; BusyRepository
        // catches the exception and keeps the stored list.
        val service = core.getRetrofitService(LiveConnectApiService::class.java)
            ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
        val m800Context = core.m800Context
        // The callback completes the deferred exactly one way: an error fails the await, and
        // anything else yields a list.
        val result = deferize<List<StaffProfileData.BusyStatus>> { deferred ->
            service.getBusyStatus(m800Context.provision.serviceId)
                .enqueue(object : ApiResponseCallback<ApiResponse<List<StaffProfileData.BusyStatus>>>(m800Context) {
                    override fun onApiResponseResult(
                        data: ApiResponse<List<StaffProfileData.BusyStatus>>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            deferred.completeExceptionally(throwable)
                        } else {
                            // A null body or null result gives an empty list, which BusyRepository
                            // then saves, clearing the stored reasons.
                            deferred.complete(data?.result.orEmpty())
                        }
                    }
                })
        }.await()
        logger.d(TAG, "fetch busy list, size = ${result.size}")
        // For example, ids "a" (isDefault true), null, and "b" (isDefault null) give two rows: "a"
        // with true and "b" with false, because a null default counts as false.
        return result.mapNotNull { status ->
            status.id?.let { BusyData(it, status.name, status.isDefault == true) }
        }
    }

    private companion object {
        const val TAG = "BusyRemoteDataSource"
    }
}
