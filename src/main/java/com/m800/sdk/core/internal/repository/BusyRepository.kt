package com.m800.sdk.core.internal.repository

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.repository.datasource.BusyLocalDataSource
import com.m800.sdk.core.internal.repository.datasource.BusyRemoteDataSource
import kotlinx.coroutines.flow.Flow

/**
 * The busy reasons as stored on the device; [fetch] replaces them with the server's list. A
 * failed fetch keeps what is stored.
 */
internal class BusyRepository(
    private val remoteDataSource: BusyRemoteDataSource,
    private val localDataSource: BusyLocalDataSource,
    private val logger: M800Logger,
) : IRepository<BusyData> {

    override val stream: Flow<List<BusyData>>
        get() = localDataSource.stream

    override suspend fun fetch() {
        try {
            localDataSource.save(remoteDataSource.fetch())
        } catch (e: Exception) {
            logger.errorException(TAG, "fetch busy list fail.", e)
        }
    }

    private companion object {
        const val TAG = "BusyRepository"
    }
}
