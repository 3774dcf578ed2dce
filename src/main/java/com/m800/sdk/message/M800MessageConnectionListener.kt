/*
 * Declares a callback reporting moves between three message connection states.
 */
package com.m800.sdk.message

interface M800MessageConnectionListener {
    fun onMessageConnectionChange(state: M800ConnectionState)

    enum class M800ConnectionState {
        CONNECTED, DISCONNECTED, CONNECTING
    }
}
