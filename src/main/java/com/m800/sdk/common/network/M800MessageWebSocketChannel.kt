/*
 * Wraps one web socket channel, which M800NetworkManager creates when this object is constructed,
 * and forwards each M800LongConnectionChannel call to it. Results are returned as they come. The
 * configure, connect, send and disconnect calls all go to that single delegate, so connection
 * state, the configured url, the headers and the callback live only there, and the send results
 * and connection checks come straight from it.
 */
package com.m800.sdk.common.network

internal class M800MessageWebSocketChannel: M800LongConnectionChannel {

    private val mMessageWebSocketChannel: M800LongConnectionChannel

    init {
        mMessageWebSocketChannel = M800NetworkManager.getInstance().createWebSocketChannel()
    }

    override fun configure(
        url: String?,
        headers: Map<String, String>?,
        callback: M800LongConnectionChannel.Callback?
    ) {
        mMessageWebSocketChannel.configure(url, headers, callback)
    }

    override fun connect() {
        mMessageWebSocketChannel.connect()
    }

    override fun disconnect() {
        mMessageWebSocketChannel.disconnect()
    }

    override fun send(message: String): Boolean {
        return mMessageWebSocketChannel.send(message)
    }

    override fun send(message: ByteArray): Boolean {
        return mMessageWebSocketChannel.send(message)
    }

    override fun isConnected(): Boolean {
        return mMessageWebSocketChannel.isConnected()
    }

    override fun isNetworkAvailable(): Boolean {
        return mMessageWebSocketChannel.isNetworkAvailable()
    }
}
