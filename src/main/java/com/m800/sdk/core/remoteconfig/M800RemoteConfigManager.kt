/*
 * Reads cached remote config strings, derives a force region and whitelist decisions from them,
 * and refreshes them per project asynchronously.
 */
package com.m800.sdk.core.remoteconfig

interface M800RemoteConfigManager {
    fun getConfig(key: String): String?

    fun getForceRegion(environment: String): String?

    fun isFeatureEnable(feature: M800WhiteListingFeature.WhiteListFeature): Boolean?

    fun isForceIgnoreWhiteList(): Boolean

    fun refresh(projectId: String, callback: (throwable: Throwable?) -> Unit)
}
