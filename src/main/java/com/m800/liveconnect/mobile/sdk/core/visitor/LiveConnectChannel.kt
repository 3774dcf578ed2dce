/*
 * Read-only view of a staff channel: its id and display name.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectChannel {
    val id: String
    val displayName: String
}
