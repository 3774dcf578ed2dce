package com.m800.sdk.core.internal.remoteconfig

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Read accessors return null when the remote config lacks the key or it cannot be parsed.
 */
interface M800RemoteConfigManager {
    fun getConfig(key: String): String?

    fun getForceRegion(environment: String): String?

    /**
     * The feature's current state; the flow takes the new value whenever the config is refreshed.
     */
    fun isFeatureEnable(feature: M800WhiteListFeature): MutableStateFlow<Boolean>

    fun isForceIgnoreWhiteList(): Boolean

    fun getLogToken(): M800LogToken?

    /**
     * The callback runs on a background thread and receives null on success.
     */
    fun refresh(projectId: String, callback: (throwable: Throwable?) -> Unit)
}
