package com.m800.liveconnect.mobile.sdk.core.noti

import com.m800.sdk.push.PushReceiver

/**
 * Thin public entry for push setup; all work is delegated.
 */
interface LiveConnectPushManager {
    /**
     * Update device token to server
     */
    fun updateToken()

    /**
     * Set Push receiver.
     * <br></br>In general, we will help to set the built-in push receiver, and please set this function only if you use your custom push receiver.
     *
     * @param receiver The custom push receiver
     */
    fun setPushReceiver(receiver: PushReceiver)

    /**
     * Release Push receiver
     */
    fun release()
}
