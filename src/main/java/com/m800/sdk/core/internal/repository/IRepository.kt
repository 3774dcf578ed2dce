package com.m800.sdk.core.internal.repository

import kotlinx.coroutines.flow.Flow

/**
 * Data kept locally and refreshed from the server: [stream] emits the stored list whenever it
 * changes, [fetch] refreshes it.
 */
interface IRepository<T> {
    val stream: Flow<List<T>>

    suspend fun fetch()
}
