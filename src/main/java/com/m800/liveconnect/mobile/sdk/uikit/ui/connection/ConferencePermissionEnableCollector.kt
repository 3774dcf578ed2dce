/*
 * Flow collector for the conference-call permission flag, called on each value the flow emits.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ConferencePermissionEnableCollector(private val scope: CoroutineScope, private val fragment: ConnectionFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        logger.i("LC#${CoroutineScope::class.java.simpleName}", "checkConferencePermissionEnable, conferenceCallEnable = ${value}")
        // Only a true value makes the fragment build its badge view; a false value is just logged.
        if (value) {
            fragment.initBadgeView()
        }
    }
}
