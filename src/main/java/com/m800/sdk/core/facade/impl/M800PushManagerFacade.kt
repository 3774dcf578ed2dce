/*
 * Forwards push handling to the push manager with no state or logic of its own. Type detection and
 * room-id lookup read the given intent, and release and receiver setup pass straight through.
 */
package com.m800.sdk.core.facade.impl

import android.content.Intent

import com.m800.sdk.core.facade.PushManagerFacade
import com.m800.sdk.core.push.M800PushManager
import com.m800.sdk.core.push.PushReceiver
import com.m800.sdk.core.push.PushType

class M800PushManagerFacade(private val pushManager: M800PushManager) : PushManagerFacade {

    override fun getPushType(intent: Intent): PushType = pushManager.getPushType(intent)

    override fun getSystemNotificationRoomId(intent: Intent): String = pushManager.getSystemNotificationRoomId(intent)

    override fun handPushNotification(intent: Intent) = pushManager.handPushNotification(intent)

    override fun release() = pushManager.release()

    override fun setPushReceiver(receiver: PushReceiver) = pushManager.setPushReceiver(receiver)

    /**
     * The facade's updateToken maps to the manager's updateTokens.
     */
    override fun updateToken() = pushManager.updateTokens()
}
