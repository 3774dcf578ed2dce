/*
 * The local side of the busy repository. The stream is the DAO's table flow, created once per
 * instance, and save replaces the table's contents.
 */
package com.m800.sdk.core.internal.repository.datasource

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.repository.database.BusyDataDao
import kotlinx.coroutines.flow.Flow

internal class BusyLocalDataSource(
    private val dao: BusyDataDao,
    private val logger: M800Logger
) {
    val stream: Flow<List<BusyData>> = dao.getAll()

    suspend fun save(list: List<BusyData>) {
        logger.d(TAG, "save busy list, size = ${list.size}")
        // Replaces the rows rather than merging them, so an empty list clears the table.
        dao.replaceAll(list)
    }

    private companion object {
        const val TAG = "BusyLocalDataSource"
    }
}
