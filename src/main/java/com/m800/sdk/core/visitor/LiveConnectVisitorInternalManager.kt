/*
 * Internal contract for reading cached tags; the result is nullable.
 */
package com.m800.sdk.core.visitor

internal interface LiveConnectVisitorInternalManager {
    fun getCachedTags(): List<LiveConnectTag>?
}
