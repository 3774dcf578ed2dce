/*
 * Defines a reconnection manager whose only operation is release.
 */
package com.m800.sdk.message.internal.network

interface ReconnectionManager {

    fun release()
}
