/*
 * Holds a service name; invoking it inside a coroutine fetches that service's staff contacts from
 * the network through ContactUtils.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils

internal class ConnectionOnResumeServiceLambda(
    private val serviceName: String,
) {
    suspend operator fun invoke() {
        ContactUtils.getStaffContactsFromNetwork(serviceName)
    }
}
