/*
 * Forwards each Boolean emitted by a collected flow to the view model's fetchLiveConnection,
 * making one call per value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import kotlinx.coroutines.flow.FlowCollector

class FetchJobCollector(private val viewModel: ConnectionViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.fetchLiveConnection(value)
    }
}
