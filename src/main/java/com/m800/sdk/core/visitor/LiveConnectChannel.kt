/*
 * A staff channel, described by its identifier and its display name.
 */
package com.m800.sdk.core.visitor

interface LiveConnectChannel {
    val id: String
    val displayName: String
}
