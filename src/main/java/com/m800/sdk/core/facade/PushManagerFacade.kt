package com.m800.sdk.core.facade

import android.content.Intent

import com.m800.sdk.core.push.PushReceiver
import com.m800.sdk.core.push.PushType

interface PushManagerFacade {

    /**
     * Reads the push kind from the Intent that launched or woke the app.
     */
    fun getPushType(intent: Intent): PushType

    /**
     * Null when the Intent carries no room.
     */
    fun getSystemNotificationRoomId(intent: Intent): String?

    /**
     * Used to update push token.
     */
    fun updateToken()

    /**
     * Should be called when entering foreground or awake from background.
     * This function will check push for receiving push
     */
    fun handPushNotification(intent: Intent)

    /**
     * Release resource
     */
    fun release()

    /**
     * Set notification listener to observe notification channel
     */
    fun setPushReceiver(receiver: PushReceiver)


}
