package com.m800.sdk.core.internal.visitor

/**
 * A channel's feature setting; allowList holds the targets the channel's emails are shared with.
 */
interface LiveConnectFeatureSetting {
    val allowList: List<String>
}
