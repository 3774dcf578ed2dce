/*
 * Runs a single busy list refresh by calling the repository's fetch. BusyTasksDataSource calls it
 * both on a notification and from its hourly loop.
 */
package com.m800.sdk.core.internal.repository.woker

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.repository.IRepository
import com.m800.sdk.core.internal.repository.database.BusyData

/**
 * One refresh of the busy list.
 */
internal class UpdateBusyListWorker(
    private val repository: IRepository<BusyData>,
    private val logger: M800Logger
) {
    suspend fun doWork() {
        logger.d(TAG, "update busy list")
        // With BusyRepository, a failed fetch is logged and swallowed there, so it does not end
        // the hourly loop.
        repository.fetch()
    }

    private companion object {
        const val TAG = "UpdateBusyListWorker"
    }
}
