package com.m800.sdk.message.internal.notification

import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.message.internal.content.M800MessageImpl
import org.json.JSONObject

/**
 * Turns the data of a message push notification into a message.
 */
internal object NotificationHelper {
    private const val TAG = "NotificationHelper"

    /**
     * Returns null when there is no current user or the data can't be read as a message
     * notification.
     */
    fun genMessage(currentUserEid: String?, data: Map<String, Any>, logger: M800Logger): M800MessageImpl? {
        currentUserEid ?: return null
        return try {
            val notification = MSON.getConverter(NotificationData.IMNotification::class.java)
                .fromJsonValue(JSONObject(data)) ?: return null
            if (notification.events.isNullOrEmpty()) {
                null
            } else {
                M800MessageImpl(notification, currentUserEid)
            }
        } catch (e: Exception) {
            logger.errorException(TAG, "genMessage error", e)
            null
        }
    }
}
