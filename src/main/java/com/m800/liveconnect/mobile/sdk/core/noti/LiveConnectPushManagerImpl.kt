/*
 * Passes each push manager call straight to PushManagerFacade, covering token update, receiver
 * replacement and release, and keeps no state of its own.
 */
package com.m800.liveconnect.mobile.sdk.core.noti

import com.m800.liveconnect.mobile.sdk.core.facade.PushManagerFacade
import com.m800.sdk.push.PushReceiver

internal class LiveConnectPushManagerImpl(private val pushManager: PushManagerFacade) :LiveConnectPushManager{
    override fun updateToken() {
        pushManager.updateToken()
    }

    override fun setPushReceiver(receiver: PushReceiver) {
        pushManager.pushReceiver = receiver
    }

    override fun release() {
        pushManager.release()
    }
}
