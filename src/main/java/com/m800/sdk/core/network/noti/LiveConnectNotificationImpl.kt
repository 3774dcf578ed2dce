/*
 * Adapts a PresenceMessageModel to the LiveConnectNotification interface by reading the wrapped
 * model on every property access, with nothing cached. toJsonString turns the model back into
 * indented JSON through the MSON converter registry.
 */
package com.m800.sdk.core.network.noti

import com.m800.sdk.core.MSON
import com.m800.sdk.core.facade.PresenceMessageModel
import org.json.JSONObject
import java.util.Date

class LiveConnectNotificationImpl(private val message: PresenceMessageModel) : LiveConnectNotification {
    /**
     * Each getter uses !!, so reading a property whose model field is null throws
     * NullPointerException.
     */
    override val nId: String
        get() = message.eId!!
    override val type: String
        get() = message.type!!
    override val content: String
        get() = message.content!!
    override val sound: String
        get() = message.sound!!
    override val badge: Int
        get() = message.badge
    override val data: Map<String, Any>
        get() = message.data!!
    /**
     * ts goes to the Date(Long) constructor, so it is read as milliseconds since the epoch.
     */
    override val tS: Date
        get() = Date(message.ts)

    fun toJsonString(): String {
        val jobj = JSONObject()
        // If no converter is registered, the safe call skips it and the method returns "{}";
        // toString(2) indents nested JSON by two spaces.
        MSON.getConverter(PresenceMessageModel::class.java)?.toJsonValue(jobj, message, null)
        return jobj.toString(2)
    }
}
