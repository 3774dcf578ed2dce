/*
 * Acts as a coroutine flow collector for busy-list updates: each emitted List<BusyData> is handed
 * to the staff manager's notifyBusyListChanged on the main dispatcher, and emit suspends until
 * that call returns.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.repository.database.BusyData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class BusyListCollector(private val staffManager: LiveConnectStaffManagerImpl): FlowCollector<List<BusyData>> {

    override suspend fun emit(value: List<BusyData>) {
        withContext(Dispatchers.Main) {
            staffManager.notifyBusyListChanged(value)
        }
    }
}
