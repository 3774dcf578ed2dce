package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.repository.database.BusyData

internal class BusyListChangedNotifier(
    private val staffManager: LiveConnectStaffManagerImpl,
    private val busyList: List<BusyData>
) {
    fun notifyListeners() {
        // Listeners are held by reference; a reference that yields null is skipped silently, and
        // every listener gets the same list.
        for (listenerRef in staffManager.listeners) {
            val listener = listenerRef.get()
            listener?.onBusyListChanged(busyList)
        }
    }
}
