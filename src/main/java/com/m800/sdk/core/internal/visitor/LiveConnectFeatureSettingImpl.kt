package com.m800.sdk.core.internal.visitor

/**
 * Built from the channel's share email targets.
 */
class LiveConnectFeatureSettingImpl(override val allowList: List<String>) : LiveConnectFeatureSetting
