/*
 * Gives internal callers the current list of cached tags.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVisitorInternalManager {
    val cachedTags: List<LiveConnectTag>
}
