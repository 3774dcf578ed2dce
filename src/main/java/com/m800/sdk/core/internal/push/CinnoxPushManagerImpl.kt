/*
 * Hands push tokens, incoming push messages and notification clicks to the core's push module. The
 * module is read from the core on every access. It is null when the core has no push manager or
 * has one of another type, and then each call does nothing, while click handling returns false. A
 * clicked notification given as JSON is turned into an Intent and goes through the same path as an
 * Intent.
 */
package com.m800.sdk.core.internal.push

import android.content.Intent
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.noti.CinnoxPushType
import com.m800.sdk.core.push.CinnoxPushManager
import com.m800.sdk.push.ManufacturerType
import com.m800.sdk.push.internal.M800PushManagerImpl
import org.json.JSONObject

/**
 * The push entry for apps that receive the pushes themselves: tokens and messages are handed to
 * the push module of the core, when it is present.
 */
internal class CinnoxPushManagerImpl(
    private val m800Core: M800Base,
    private val logger: M800Logger
) : CinnoxInternalPushManager, CinnoxPushManager {

    private val TAG = "CinnoxPushManagerImpl"

    /**
     * Read fresh each time, so a push manager set on the core later is still used.
     */
    private val pushModule: M800PushManagerImpl?
        get() = m800Core.pushManager as? M800PushManagerImpl

    override fun registerListener(listener: CinnoxInternalPushListener) {
        pushModule?.registerListener(listener)
    }

    override fun unregisterListener(listener: CinnoxInternalPushListener) {
        pushModule?.unregisterListener(listener)
    }

    override fun handleClickedSystemNotification(intent: Intent): Boolean {
        // False when there is no push module to handle the click.
        return pushModule?.handleClickedSystemNotification(intent) ?: false
    }

    override fun updateToken(type: CinnoxPushType, token: String) {
        logger.i(TAG, "updateToken type: $type")
        // The push module's notification callback handles tokens; if that callback is null, the
        // token is dropped without a log beyond the line above.
        pushModule?.mNotificationCallback?.updateToken(type.toManufacturerType(), token)
    }

    override fun handlePushNotification(type: CinnoxPushType, data: JSONObject) {
        logger.i(TAG, "handlePushNotification type: $type")
        // Goes through the same notification callback as tokens, so it is dropped in the same
        // cases.
        pushModule?.mNotificationCallback?.onPushMessage(type.toManufacturerType(), data)
    }

    /**
     * The payload's fields are put into the intent extras, where the push module reads them.
     */
    override fun handleClickedSystemNotification(type: CinnoxPushType, data: JSONObject): Boolean {
        val intent = Intent()
        // Each value is stored as a string through optString, so {"roomId":"r1","count":2} gives
        // the extras roomId="r1" and count="2".
        data.keys().forEach { key ->
            intent.putExtra(key, data.optString(key))
        }
        return handleClickedSystemNotification(intent)
    }

    override fun release() {
        // Calls the core's push manager directly rather than through the cast, so release runs for
        // any push manager type.
        m800Core.pushManager?.release()
    }

    /**
     * The when has no else branch, so adding a CinnoxPushType entry will not compile until it is
     * mapped here.
     */
    private fun CinnoxPushType.toManufacturerType(): ManufacturerType = when (this) {
        CinnoxPushType.FCM -> ManufacturerType.FCM
        CinnoxPushType.XIAOMI -> ManufacturerType.XIAOMI
        CinnoxPushType.HUAWEI -> ManufacturerType.HUAWEI
    }
}
