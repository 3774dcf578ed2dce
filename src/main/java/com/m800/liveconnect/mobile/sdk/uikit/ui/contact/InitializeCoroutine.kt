/*
 * Loads cached contacts for one service through ContactCacheManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

internal suspend fun initializeCoroutine(serviceName: String) {
    ContactCacheManager.loadFromCache(serviceName = serviceName)
}
