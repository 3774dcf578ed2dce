/*
 * Forwards the release, receiver and token calls to an M800PushManager so that PushManagerFacade's
 * callers never hold the SDK type.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.PushManagerFacade
import com.m800.sdk.push.M800PushManager
import com.m800.sdk.push.PushReceiver

class M800PushManagerFacade(private val pushManager: M800PushManager) : PushManagerFacade {
    override fun release() {
        pushManager.release()
    }

    override fun setPushReceiver(receiver: PushReceiver) {
        pushManager.setPushReceiver(receiver)
    }

    override fun updateToken() {
        // The facade's singular updateToken delegates to the manager's plural updateTokens.
        pushManager.updateTokens()
    }
}
