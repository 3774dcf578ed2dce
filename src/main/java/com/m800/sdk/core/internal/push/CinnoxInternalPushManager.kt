package com.m800.sdk.core.internal.push

import android.content.Intent

/**
 * Routes clicks on the SDK's system notifications to the listeners that open the room.
 */
interface CinnoxInternalPushManager {
    fun registerListener(listener: CinnoxInternalPushListener)

    fun unregisterListener(listener: CinnoxInternalPushListener)

    /**
     * Returns true when the intent came from one of the SDK's notifications and was handled.
     */
    fun handleClickedSystemNotification(intent: Intent): Boolean
}
