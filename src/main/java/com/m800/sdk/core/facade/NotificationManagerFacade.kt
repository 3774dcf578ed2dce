package com.m800.sdk.core.facade

import com.m800.sdk.core.network.noti.LiveConnectNotificationPolicy
import com.m800.sdk.core.noti.M800PushToken

/**
 * Facade of Notification Manager.
 *
 */
interface NotificationManagerFacade {

    /**
     * message is the raw push payload map.
     */
    fun handlePushNotification(message: Map<String, Any>)

    /**
     * Add a listener for notifications of the given type.
     */
    fun registerListener(type: String, listener: FacadeNotificationListener, policy: LiveConnectNotificationPolicy)

    /**
     * The listener is nullable; passing null is allowed by the signature for the given type.
     */
    fun unregisterListener(type: String, listener: FacadeNotificationListener?)

    /**
     * Updates the push notification tokens.
     *
     * @param tokens list of available push notification tokens.
     * @param callback callback used to notify the result of the operation.
     */
    fun updatePushToken(tokens: List<M800PushToken>, callback: (result: Boolean?, error: Throwable?) -> Unit)


    /**
     * Updates the app language.
     */
    fun updateAppLanguage(language: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Updates the user's device password option.
     */
    fun updatePassCodeLockEnabled(enabled: Boolean, callback: (result: Boolean?, error: Throwable?) -> Unit)
}
