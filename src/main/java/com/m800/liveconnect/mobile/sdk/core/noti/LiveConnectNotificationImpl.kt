/*
 * Presents a PresenceMessageModel as a LiveConnectNotification by reading message fields on each
 * access, and can print the message as JSON indented by two spaces.
 */
package com.m800.liveconnect.mobile.sdk.core.noti

import com.m800.liveconnect.mobile.sdk.core.facade.PresenceMessageModel
import com.m800.liveconnect.mobile.sdk.core.facade.impl.MSON
import org.json.JSONObject
import java.util.Date

internal class LiveConnectNotificationImpl(private val message: PresenceMessageModel) : LiveConnectNotification {
    /**
     * Getters that use !! throw NullPointerException when the matching message field is null.
     */
    override val nId: String
        get() = message.eId!!
    override val badge: Int
        get() = message.badge
    override val content: String
        get() = message.content!!
    override val data: Map<String, Any>?
        get() = message.data as Map<String, Any>?
    override val sound: String
        get() = message.sound!!
    override val ts: Date
        get() = Date(message.ts)
    override val type: String
        get() = message.type!!

    fun toJsonString(): String {
        val jobj = JSONObject()
        // If MSON has no converter for the model, nothing is written and the result is an empty
        // object.
        MSON.getConverter(PresenceMessageModel::class.java)?.toJsonValue(jobj, message, null)
        return jobj.toString(2)
    }
}
