/*
 * Declares token refresh, registration of a PushReceiver, and a synchronous release.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.push.PushReceiver

interface PushManagerFacade {
    fun updateToken()

    fun setPushReceiver(receiver: PushReceiver)

    fun release()
}
