/*
 * Defines the contract for a message connection: listener registration, connecting and
 * disconnecting, and sending encoded message bytes.
 */
package com.m800.sdk.message.internal.network

import com.m800.sdk.message.M800MessageConnectionListener

interface MessageConnection {

    fun registerConnectionListener(listener: M800MessageConnectionListener)

    fun unRegisterConnectionListener(listener: M800MessageConnectionListener)

    fun connect(isReconnect: Boolean? = null)

    fun disconnect()

    fun sendMessage(messageEvent: ByteArray): Boolean
}
