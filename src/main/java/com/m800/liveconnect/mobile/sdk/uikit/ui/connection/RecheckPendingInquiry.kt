/*
 * Waits 50 seconds, then fetches pending connections again only if the inquiry list still has
 * entries; a null or empty list ends the check.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun ConnectionViewModel.recheckPendingInquiry() {
    logger.d("LC#${CoroutineScope::class.java.simpleName}", "Recheck pending connection job scheduled")
    delay(50000)

    if (inquiryConnectionsLiveData.value.isNullOrEmpty()) return

    logger.d("LC#${CoroutineScope::class.java.simpleName}", "Rechecking pending connection")

    fetchPendingConnection()
}
